// Stand-in for Forge 47's ModConfig: only the members this mod and the stand-in host use.
package net.minecraftforge.fml.config;

import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * A config a mod registered: its type, its spec and the mod it belongs to. The host keeps these
 * and loads each spec from {@link #getFileName()} in the config folder.
 */
public class ModConfig {
    public enum Type {
        COMMON
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    /** The file name Forge gives the config, e.g. depthsofdevotion-common.toml. */
    public String getFileName() {
        return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }
}
