/*
 * Registers the item form of the cult camp core, a BlockItem that places the block from DODBlocks,
 * in a deferred item register.
 */
package com.github.prinevo.depthsofdevotion.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class DODItems {
    private DODItems() {
    }

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "depthsofdevotion");

    /**
     * The block is looked up inside the supplier so it resolves after block registration, not when
     * this class loads.
     */
    public static final RegistryObject<Item> CULT_CAMP_CORE =
            ITEMS.register("cult_camp_core",
                    () -> new BlockItem(DODBlocks.CULT_CAMP_CORE.get(), new Item.Properties()));
}
