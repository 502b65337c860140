// Stand-in for Forge's ForgeRegistries: the registries this mod uses.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new Registry<>("block");
    public static final IForgeRegistry<Item> ITEMS = new Registry<>("item");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Registry<>("block_entity_type");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Registry<>("entity_type");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new Registry<>("mob_effect");

    private ForgeRegistries() {
    }

    /** A registry: one value per id, in registration order. */
    public static final class Registry<V> implements IForgeRegistry<V> {
        public final String name;
        private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
        private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

        Registry(String name) {
            this.name = name;
        }

        @Override
        public ResourceLocation getKey(V value) {
            // An unregistered value gives null, whereas Forge's defaulted registries give their
            // default key.
            return byValue.get(value);
        }

        @Override
        public V getValue(ResourceLocation key) {
            // An unknown or null id gives null, whereas Forge's block and item registries give air
            // instead.
            return key == null ? null : byKey.get(key);
        }

        @Override
        public void register(ResourceLocation key, V value) {
            if (byKey.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key + " in " + name);
            byKey.put(key, value);
            byValue.put(value, key);
        }

        @Override
        public Collection<ResourceLocation> getKeys() {
            return byKey.keySet();
        }
    }
}
