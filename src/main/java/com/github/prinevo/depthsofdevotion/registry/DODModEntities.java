/*
 * Defines the culstis mob type in a deferred entity register under the depthsofdevotion namespace;
 * calling register with the mod event bus attaches that register so the type is created during
 * registration.
 */
package com.github.prinevo.depthsofdevotion.registry;

import com.github.prinevo.depthsofdevotion.entity.DODCulstisEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class DODModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "depthsofdevotion");

    /**
     * The explicit type argument fixes the builder's generic type, so the built type matches
     * EntityType<DODCulstisEntity>; the string id passed last repeats the namespace and the
     * culstis path.
     */
    public static final RegistryObject<EntityType<DODCulstisEntity>> CULSTIS =
            ENTITIES.register("culstis", () -> EntityType.Builder.<DODCulstisEntity>m_20704_(
                            DODCulstisEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(8)
                    .m_20717_(3)
                    .m_20712_("depthsofdevotion:culstis"));

    private DODModEntities() {}

    public static void register(IEventBus modBus) {
        ENTITIES.register(modBus);
    }
}
