// Stand-in for Minecraft 1.20.1's Holder: a registered value's reference and its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Unlike Minecraft, keys here always name minecraft:root as registry, not the value's registry.
 */
public interface Holder<T> {
    final class Reference<T> implements Holder<T> {
        private final IForgeRegistry<T> registry;
        private final T value;

        public Reference(IForgeRegistry<T> registry, T value) {
            this.registry = registry;
            this.value = value;
        }

        public ResourceKey<T> m_205785_() {
            ResourceLocation id = registry.getKey(value);
            if (id == null) throw new IllegalStateException("Trying to access unbound value: " + value);
            return ResourceKey.m_135785_(new ResourceLocation("minecraft", "root"), id);
        }
    }
}
