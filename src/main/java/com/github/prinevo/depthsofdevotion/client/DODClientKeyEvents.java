/*
 * Declares five keybindings that have no key assigned, and turns presses of them into text
 * commands sent to the server. The mappings are built once as static fields. The mod-bus handler
 * registers them during key-mapping registration, and the handlers below depend on that step.
 * After that, a Forge-bus client-tick handler drains each mapping's queued presses and sends one
 * "devotion ability" command per press. The two nested classes listen on different buses, and both
 * read the same shared static fields.
 */
package com.github.prinevo.depthsofdevotion.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class DODClientKeyEvents {
    /**
     * All five share one category and the in-game conflict context, so they are grouped together
     * and only clash with other in-game bindings.
     */
    public static final KeyMapping CONVERT_VILLAGER = key("key.depthsofdevotion.convert_villager");
    public static final KeyMapping AZAZEL_WIND = key("key.depthsofdevotion.azazel_wind");
    public static final KeyMapping AZAZEL_ARROWS = key("key.depthsofdevotion.azazel_arrows");
    public static final KeyMapping MIDAS_PRISON = key("key.depthsofdevotion.midas_prison");
    public static final KeyMapping AZAZEL_FRACTURE = key("key.depthsofdevotion.azazel_fracture");

    // Unbound by default (-1 is the unknown key code).
    private static KeyMapping key(String name) {
        return new KeyMapping(
                name,
                KeyConflictContext.IN_GAME,
                InputConstants.Type.KEYSYM,
                -1,
                "key.categories.depthsofdevotion");
    }

    /**
     * Registration must list every mapping declared above; one left out here is never drained in
     * the tick handler.
     */
    @Mod.EventBusSubscriber(
            modid = "depthsofdevotion", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ModBus {
        @SubscribeEvent
        public static void registerKeys(RegisterKeyMappingsEvent event) {
            event.register(CONVERT_VILLAGER);
            event.register(AZAZEL_WIND);
            event.register(AZAZEL_ARROWS);
            event.register(MIDAS_PRISON);
            event.register(AZAZEL_FRACTURE);
        }
    }

    @Mod.EventBusSubscriber(
            modid = "depthsofdevotion", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class ForgeBus {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Filtering to one phase runs the drain once per tick rather than twice.
            if (event.phase != TickEvent.Phase.END) return;

            Minecraft mc = Minecraft.m_91087_();
            // Skips the whole tick while either link in the chain is null, so presses stay queued
            // until a command can be sent.
            if (mc.f_91074_ == null || mc.f_91074_.f_108617_ == null) return;

            // Each queued key press is sent to the server as an ability command.
            while (CONVERT_VILLAGER.m_90859_()) {
                mc.f_91074_.f_108617_.m_246623_("devotion ability convert_villager");
            }

            while (AZAZEL_WIND.m_90859_()) {
                mc.f_91074_.f_108617_.m_246623_("devotion ability azazel_wind");
            }

            while (AZAZEL_ARROWS.m_90859_()) {
                mc.f_91074_.f_108617_.m_246623_("devotion ability azazel_arrows");
            }

            while (MIDAS_PRISON.m_90859_()) {
                mc.f_91074_.f_108617_.m_246623_("devotion ability midas_prison");
            }

            while (AZAZEL_FRACTURE.m_90859_()) {
                mc.f_91074_.f_108617_.m_246623_("devotion ability azazel_fracture");
            }
        }
    }

    private DODClientKeyEvents() {}
}
