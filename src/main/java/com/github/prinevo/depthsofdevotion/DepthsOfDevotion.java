/*
 * Entry point the mod loader constructs: it attaches the block, item and block-entity registries
 * to the mod event bus, registers the common config spec, sets up networking and entity
 * registration, then logs that loading finished.
 */
package com.github.prinevo.depthsofdevotion;

import com.github.prinevo.depthsofdevotion.config.DODConfig;
import com.github.prinevo.depthsofdevotion.network.DODNetwork;
import com.github.prinevo.depthsofdevotion.registry.DODBlockEntities;
import com.github.prinevo.depthsofdevotion.registry.DODBlocks;
import com.github.prinevo.depthsofdevotion.registry.DODItems;
import com.github.prinevo.depthsofdevotion.registry.DODModEntities;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(DepthsOfDevotion.MODID)
public final class DepthsOfDevotion {
    public static final String MODID = "depthsofdevotion";
    public static final Logger LOGGER = LogUtils.getLogger();

    public DepthsOfDevotion(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();

        // Deferred registers are attached to the mod bus during construction so their entries
        // exist when the registry events fire.
        DODBlocks.BLOCKS.register(modBus);
        DODItems.ITEMS.register(modBus);
        DODBlockEntities.BLOCK_ENTITIES.register(modBus);
        context.registerConfig(ModConfig.Type.COMMON, DODConfig.SPEC);

        DODNetwork.register();
        DODModEntities.register(modBus);
        LOGGER.info("Depths of Devotion loaded");
    }

    /**
     * Pairs the mod id as namespace with the given path, so callers name their own resources
     * without repeating the id.
     */
    public static ResourceLocation prefix(String path) {
        return ResourceLocation.m_214293_(MODID, path);
    }
}
