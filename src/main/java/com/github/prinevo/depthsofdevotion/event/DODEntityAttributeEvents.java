/*
 * Registers the culstis attribute set on the mod event bus, which Forge requires before a living
 * entity of that type can be created.
 */
package com.github.prinevo.depthsofdevotion.event;

import com.github.prinevo.depthsofdevotion.entity.DODCulstisEntity;
import com.github.prinevo.depthsofdevotion.registry.DODModEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "depthsofdevotion", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class DODEntityAttributeEvents {
    private DODEntityAttributeEvents() {
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Builds the attribute set from createAttributes and binds it to the registered culstis
        // type.
        event.put(DODModEntities.CULSTIS.get(), DODCulstisEntity.createAttributes().m_22265_());
    }
}
