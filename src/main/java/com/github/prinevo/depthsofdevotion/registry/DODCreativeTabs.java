/*
 * Adds the cult camp core item to creative tabs as the game builds each tab's contents.
 */
package com.github.prinevo.depthsofdevotion.registry;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "depthsofdevotion", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class DODCreativeTabs {
    private DODCreativeTabs() {
    }

    @SubscribeEvent
    public static void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only three tab keys match; for every other tab the event passes through with nothing
        // added, so the item appears once in each of those three.
        if (event.getTabKey() == CreativeModeTabs.f_256791_
                || event.getTabKey() == CreativeModeTabs.f_256788_
                || event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.m_246326_(DODItems.CULT_CAMP_CORE.get());
        }
    }
}
