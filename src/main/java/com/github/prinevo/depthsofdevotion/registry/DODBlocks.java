/*
 * Queues the cult camp core block in a deferred register for the depthsofdevotion namespace; its
 * CultCampCoreBlock is built only when the register fires, from a property chain seeded from
 * Blocks.f_50735_.
 */
package com.github.prinevo.depthsofdevotion.registry;

import com.github.prinevo.depthsofdevotion.block.CultCampCoreBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class DODBlocks {
    private DODBlocks() {
    }

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "depthsofdevotion");

    /**
     * The last property lambda ignores its state argument and returns 5 for every block state; the
     * id cult_camp_core is shared with the item and block entity entries.
     */
    public static final RegistryObject<Block> CULT_CAMP_CORE =
            BLOCKS.register("cult_camp_core", () ->
                    new CultCampCoreBlock(
                            BlockBehaviour.Properties.m_60926_(Blocks.f_50735_)
                                    .m_60978_(6.0F)
                                    .m_60999_()
                                    .m_60953_(state -> 5)
                    ));
}
