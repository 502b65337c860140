// Stand-in for the Netherman mod's NetherExp: its registry objects under netherman ids, written from this mod's calls alone.
package com.benji.netherman;

import com.benji.netherman.entity.BelieverEntity;
import com.benji.netherman.entity.BlacksmithEntity;
import com.benji.netherman.entity.DoctorEntity;
import com.benji.netherman.entity.GhastlyEntity;
import com.benji.netherman.entity.GildedGolemEntity;
import com.benji.netherman.entity.GuardianEntity;
import com.benji.netherman.entity.LaserEntity;
import com.benji.netherman.entity.ManipulatorEntity;
import com.benji.netherman.entity.PiglinPrisonerEntity;
import com.benji.netherman.entity.StatueBossunitEntity;
import com.benji.netherman.entity.StatueEntity;
import com.benji.netherman.entity.TraderEntity;
import com.benji.netherman.entity.VillagerPrisonerEntity;
import com.benji.netherman.entity.WelcomerEntity;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Declares deferred registrations under the netherman namespace: eight blocks, each paired with a
 * block item of the same name, four plain items, fourteen entity types and one mob effect. Nothing
 * reaches the game registries until register attaches the four DeferredRegisters to a mod event
 * bus, and the RegistryObjects resolve only after that registration has run. Every entity type
 * here is built the same way, as a creature with a 0.6 by 1.95 box, whatever its class.
 */
public final class NetherExp {
    public static final String MODID = "netherman";
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    private static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MODID);

    public static final RegistryObject<Block> NETHER_SPAWNER = block("nether_spawner");
    public static final RegistryObject<Block> AZAZEL_TROPHY = block("azazel_trophy");
    public static final RegistryObject<Block> TOTEMUS = block("totemus");
    public static final RegistryObject<Block> STATUE_STAND = block("statue_stand");
    public static final RegistryObject<Block> EYE = block("eye");
    public static final RegistryObject<Block> BLACKSTONE_COLUMN = block("blackstone_column");
    public static final RegistryObject<Block> BLACKSTONE_PLANT = block("blackstone_plant");
    public static final RegistryObject<Block> BLACKSTONE_AXON = block("blackstone_axon");

    public static final RegistryObject<Item> CRIMSON_HONEY_BOTTLE = item("crimson_honey_bottle");
    public static final RegistryObject<Item> GUARDIAN_SPAWN_EGG = item("guardian_spawn_egg");
    public static final RegistryObject<Item> MANIPULATOR_STICK = item("manipulator_stick");
    public static final RegistryObject<Item> CHANCE_TOTEM = item("chance_totem");

    public static final RegistryObject<EntityType<BelieverEntity>> BELIEVER = entity("believer", BelieverEntity::new);
    public static final RegistryObject<EntityType<LaserEntity>> LASER = entity("laser", LaserEntity::new);
    public static final RegistryObject<EntityType<ManipulatorEntity>> MANIPULATOR = entity("manipulator", ManipulatorEntity::new);
    public static final RegistryObject<EntityType<WelcomerEntity>> WELCOMER = entity("welcomer", WelcomerEntity::new);
    public static final RegistryObject<EntityType<DoctorEntity>> DOCTOR = entity("doctor", DoctorEntity::new);
    public static final RegistryObject<EntityType<TraderEntity>> TRADER = entity("trader", TraderEntity::new);
    public static final RegistryObject<EntityType<BlacksmithEntity>> BLACKSMITH = entity("blacksmith", BlacksmithEntity::new);
    public static final RegistryObject<EntityType<GildedGolemEntity>> GILDED_GOLEM = entity("gilded_golem", GildedGolemEntity::new);
    public static final RegistryObject<EntityType<VillagerPrisonerEntity>> VILLAGER_PRISONER = entity("villager_prisoner", VillagerPrisonerEntity::new);
    public static final RegistryObject<EntityType<PiglinPrisonerEntity>> PIGLIN_PRISONER = entity("piglin_prisoner", PiglinPrisonerEntity::new);
    public static final RegistryObject<EntityType<GhastlyEntity>> GHASTLY = entity("ghastly", GhastlyEntity::new);
    public static final RegistryObject<EntityType<GuardianEntity>> GUARDIAN = entity("guardian", GuardianEntity::new);
    public static final RegistryObject<EntityType<StatueEntity>> STATUE = entity("statue", StatueEntity::new);
    public static final RegistryObject<EntityType<StatueBossunitEntity>> STATUE_BOSSUNIT = entity("statue_bossunit", StatueBossunitEntity::new);

    public static final RegistryObject<MobEffect> MANIPULATION = EFFECTS.register("manipulation", MobEffect::new);

    private NetherExp() {
    }

    /** Attaches Netherman's registers to its mod bus, as its own mod constructor would. */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        ENTITIES.register(modBus);
        EFFECTS.register(modBus);
    }

    private static RegistryObject<Block> block(String name) {
        RegistryObject<Block> block = BLOCKS.register(name, () -> new Block(BlockBehaviour.Properties.m_284310_()));
        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
        return block;
    }

    private static RegistryObject<Item> item(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    private static <T extends Entity> RegistryObject<EntityType<T>> entity(String name, EntityType.EntityFactory<T> factory) {
        return ENTITIES.register(name, () -> EntityType.Builder.m_20704_(factory, MobCategory.CREATURE).m_20699_(0.6F, 1.95F).m_20712_(MODID + ":" + name));
    }
}
