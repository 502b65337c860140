// Stand-in for Forge's FMLJavaModLoadingContext: the mod bus and the configs a mod registers.
package net.minecraftforge.fml.javafmlmod;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private final IEventBus modBus;
    private final String modId;
    public final List<ModConfig> configs = new ArrayList<>();

    public FMLJavaModLoadingContext(IEventBus modBus, String modId) {
        this.modBus = modBus;
        this.modId = modId;
    }

    public IEventBus getModEventBus() {
        return modBus;
    }

    /**
     * Only lists it; Forge has this on ModLoadingContext, whose tracker loads it.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }
}
