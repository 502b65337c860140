// Stand-in for Minecraft 1.20.1's CreativeModeTabs: the tabs this mod names, under their field names, and the stand-in's full list.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256788_ = key("f_256788_");
    public static final ResourceKey<CreativeModeTab> f_256791_ = key("f_256791_");
    public static final ResourceKey<CreativeModeTab> f_256869_ = key("f_256869_");
    public static final ResourceKey<CreativeModeTab> SEARCH = key("search");
    public static final List<ResourceKey<CreativeModeTab>> ALL = List.of(f_256788_, f_256791_, f_256869_, SEARCH);

    private CreativeModeTabs() {
    }

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.m_135785_(new ResourceLocation("minecraft", "creative_mode_tab"), new ResourceLocation("minecraft", name));
    }
}
