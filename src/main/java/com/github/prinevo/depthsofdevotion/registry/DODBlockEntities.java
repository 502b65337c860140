/*
 * Declares the cult camp core block entity type in a deferred register under the depthsofdevotion
 * namespace, tying the block from DODBlocks to CultCampCoreBlockEntity instances.
 */
package com.github.prinevo.depthsofdevotion.registry;

import com.github.prinevo.depthsofdevotion.block.entity.CultCampCoreBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class DODBlockEntities {
    private DODBlockEntities() {
    }

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "depthsofdevotion");

    /**
     * The block is fetched inside the supplier, not at class load, because the block registry must
     * already be filled when this supplier runs.
     */
    public static final RegistryObject<BlockEntityType<CultCampCoreBlockEntity>> CULT_CAMP_CORE =
            BLOCK_ENTITIES.register("cult_camp_core", () ->
                    BlockEntityType.Builder.m_155273_(CultCampCoreBlockEntity::new, DODBlocks.CULT_CAMP_CORE.get()).m_58966_(null));
}
