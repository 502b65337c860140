// Stand-in for Minecraft 1.20.1's TagKey: a named set of values.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final ResourceLocation location;
    private final Set<T> values;

    public TagKey(ResourceLocation location, Set<T> values) {
        this.location = location;
        this.values = values;
    }

    public boolean contains(T value) {
        return values.contains(value);
    }
}
