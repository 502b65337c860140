/*
 * Client-only mod-bus subscriber that pairs the CULSTIS entity type from DODModEntities with
 * BelieverRenderer when renderers are registered. Each renderer it creates is built from the
 * context the event supplies. The private constructor leaves only the static handler.
 */
package com.github.prinevo.depthsofdevotion.client;

import com.benji.netherman.client.renderer.BelieverRenderer;
import com.github.prinevo.depthsofdevotion.registry.DODModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "depthsofdevotion", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class DODClientEntityEvents {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(DODModEntities.CULSTIS.get(), context -> new BelieverRenderer(context));
    }

    private DODClientEntityEvents() {}
}
