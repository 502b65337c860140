// Stand-in host: loads the mod as Forge does (once per JVM) and runs one world from typed console lines.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import com.benji.netherman.NetherExp;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class World implements Function<String, String> {
    private static final String MOD_PACKAGE = "com/github/prinevo/depthsofdevotion/";
    private static final String MIXIN_PACKAGE = "com.github.prinevo.depthsofdevotion.mixin.";
    private static final List<KeyMapping> KEYS = new ArrayList<>();
    private static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERER_PROVIDERS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, Object> RENDERERS = new LinkedHashMap<>();
    private static final List<ModConfig> CONFIGS = new ArrayList<>();
    private static String loadReport;

    private final StringBuilder out = new StringBuilder();
    private final MinecraftServer server = new MinecraftServer(this::print);
    private final ServerLevel level = new ServerLevel(server, RandomSource.m_216335_(0L));
    private final Map<UUID, Integer> permissions = new LinkedHashMap<>();

    private World() {
        // Each config, whatever its type, is read from the config folder whenever a world is made;
        // Forge reads server configs from the world's serverconfig folder when the server starts.
        for (ModConfig config : CONFIGS) config.getSpec().load(Path.of("config").resolve(config.getFileName()));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        ServerPlayer dev = addPlayer("Dev", 4);
        Minecraft client = Minecraft.reset();
        client.out = this::print;
        client.f_91073_ = level;
        client.serverPlayer = dev;
        client.f_91074_ = new LocalPlayer(new ClientPacketListener(command -> command(client.serverPlayer, command)));
        out.append(loadReport);
    }

    /** Loads the mod on the first call, then makes a new world with a fresh player Dev. */
    public static synchronized Function<String, String> create() {
        if (loadReport == null) loadReport = load();
        return new World();
    }

    // ---- Loading, as Forge does ----

    private static String load() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StringBuilder report = new StringBuilder();
        try {
            // A launcher in the same JVM (mvn -q exec:java) may have set slf4j-simple's default level to warn.
            System.setProperty("org.slf4j.simpleLogger.log.com.github.prinevo", "info");
            System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
            IEventBus nethermanBus = new Bus();
            IEventBus modBus = new Bus();
            NetherExp.register(nethermanBus);
            Class<?> modClass = null;
            for (Class<?> type : modClasses()) {
                if (type.isAnnotationPresent(Mod.class)) modClass = type;
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
            if (modClass == null) throw new IllegalStateException("No @Mod class in the mod's output");
            String modId = modClass.getAnnotation(Mod.class).value();
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modBus, modId);
            modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            CONFIGS.addAll(context.configs);

            List<IForgeRegistry<?>> order = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.MOB_EFFECTS,
                    ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.ENTITY_TYPES);
            for (IForgeRegistry<?> registry : order) {
                nethermanBus.post(new RegisterEvent(registry));
                modBus.post(new RegisterEvent(registry));
            }
            modBus.post(new EntityAttributeCreationEvent());
            Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs = new LinkedHashMap<>();
            for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
                BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
                modBus.post(event);
                tabs.put(tab, event.entries);
            }
            modBus.post(new RegisterKeyMappingsEvent(KEYS));
            modBus.post(new EntityRenderersEvent.RegisterRenderers(RENDERER_PROVIDERS));
            RENDERER_PROVIDERS.forEach((type, provider) -> RENDERERS.put(type, provider.m_174009_(new EntityRendererProvider.Context())));
            boolean connected = true;
            for (Class<?> type : modClasses()) {
                for (var field : type.getDeclaredFields()) {
                    if (field.getType() == SimpleChannel.class && Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        connected &= ((SimpleChannel) field.get(null)).connect();
                    }
                }
            }

            report.append("[loaded ").append(modId).append("] blocks ").append(keys(ForgeRegistries.BLOCKS, modId))
                    .append("; items ").append(keys(ForgeRegistries.ITEMS, modId))
                    .append("; block entity types ").append(keys(ForgeRegistries.BLOCK_ENTITY_TYPES, modId))
                    .append("; entity types ").append(ForgeRegistries.ENTITY_TYPES.getKeys().stream()
                            .filter(id -> id.m_135827_().equals(modId))
                            .map(id -> id + " (max health " + DefaultAttributes.m_22297_(ForgeRegistries.ENTITY_TYPES.getValue(id)).m_22245_(Attributes.f_22276_) + ")")
                            .collect(Collectors.joining(", ")))
                    .append("; key mappings ").append(KEYS.stream().map(KeyMapping::m_90860_).collect(Collectors.joining(", ")))
                    .append("; renderers ").append(RENDERERS.entrySet().stream()
                            .map(e -> ForgeRegistries.ENTITY_TYPES.getKey(e.getKey()) + " -> " + e.getValue().getClass().getSimpleName())
                            .collect(Collectors.joining(", ")))
                    .append("; tabs ").append(tabs.entrySet().stream()
                            .map(e -> e.getKey().m_135782_() + " " + e.getValue().stream().map(s -> String.valueOf(ForgeRegistries.ITEMS.getKey(s.m_41720_()))).toList())
                            .collect(Collectors.joining(", ")))
                    .append("; channel ").append(connected ? "connected" : "refused").append('\n');
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mod", e);
        } finally {
            System.setErr(err);
        }
        String logged = log.toString(StandardCharsets.UTF_8);
        StringBuilder lines = new StringBuilder();
        logged.lines().forEach(line -> lines.append("[log] ").append(line).append('\n'));
        return lines.append(report).toString();
    }

    private static String keys(IForgeRegistry<?> registry, String modId) {
        return registry.getKeys().stream().filter(id -> id.m_135827_().equals(modId)).map(ResourceLocation::toString).collect(Collectors.joining(", "));
    }

    /** The mod's own classes (the stand-in and the mixins left out), found beside its mods.toml. */
    private static List<Class<?>> modClasses() throws ReflectiveOperationException {
        try {
            var url = World.class.getClassLoader().getResource("META-INF/mods.toml");
            Path root = Path.of(url.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root.resolve(MOD_PACKAGE))) {
                // Forge leaves the order of same-priority listeners from different classes unspecified; this host takes reverse name order.
                for (Path file : files.sorted(java.util.Comparator.reverseOrder()).toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '/');
                    if (!name.endsWith(".class")) continue;
                    String className = name.substring(0, name.length() - 6).replace('/', '.');
                    if (className.startsWith(MIXIN_PACKAGE)) continue;
                    classes.add(Class.forName(className, false, World.class.getClassLoader()));
                }
            }
            return classes;
        } catch (IOException | URISyntaxException e) {
            throw new ClassNotFoundException("the mod's output", e);
        }
    }

    // ---- The console ----

    private void print(String line) {
        out.append(line).append('\n');
    }

    @Override
    public String apply(String line) {
        try {
            try {
                run(Minecraft.m_91087_().serverPlayer, line.trim());
            } finally {
                SimpleChannel.flush();
            }
        } catch (RuntimeException e) {
            print("[error] " + e);
        }
        String printed = out.toString();
        out.setLength(0);
        return printed;
    }

    private ServerPlayer addPlayer(String name, int permission) {
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
        // Players start at a fixed spot, 0.5 64 0.5 with yaw 0 and pitch 0, not at the level's
        // spawn point as in the game.
        player.m_7678_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        server.m_6846_().m_11314_().add(player);
        level.m_7967_(player);
        permissions.put(player.m_20148_(), permission);
        return player;
    }

    private void command(ServerPlayer player, String command) {
        try {
            server.m_129892_().m_82094_().execute(command, new CommandSourceStack(server, player, permissions.getOrDefault(player.m_20148_(), 0)));
        } catch (CommandSyntaxException e) {
            print("[error] " + e.getMessage());
        }
    }

    private void run(ServerPlayer player, String line) {
        if (line.isEmpty() || line.startsWith("#")) return;
        if (line.startsWith("/")) {
            command(player, line.substring(1));
            return;
        }
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "say" -> say(player, line.substring(3).trim());
            case "tick" -> {
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < n; i++) tick();
            }
            case "block" -> level.m_7731_(pos(a, 1), state(a[4]), 3);
            case "village" -> level.villages.add(pos(a, 1));
            case "spawn" -> spawn(a);
            case "seed" -> level.f_46441_.m_188584_(Long.parseLong(a[1]));
            case "join" -> {
                if (server.m_6846_().m_11255_(a[1]) != null) throw new IllegalArgumentException("Player " + a[1] + " is already here");
                addPlayer(a[1], 0);
            }
            case "as" -> run(playerNamed(a[1]), line.substring(line.indexOf(a[1], 2) + a[1].length()).trim());
            case "op" -> permissions.put(player.m_20148_(), Integer.parseInt(a[1]));
            case "creative" -> player.creative = on(a[1]);
            case "sneak" -> player.m_20260_(on(a[1]));
            case "hold" -> {
                Item item = "air".equals(a[1]) ? null : item(a[1]);
                player.m_150109_().m_6836_(player.m_150109_().f_35977_, item == null ? ItemStack.f_41583_ : new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1));
            }
            case "tp" -> {
                Entity moved = a[1].startsWith("#") ? entity(a[1]) : player;
                int at = moved == player ? 1 : 2;
                moved.m_7678_(Double.parseDouble(a[at]), Double.parseDouble(a[at + 1]), Double.parseDouble(a[at + 2]),
                        a.length > at + 3 ? Float.parseFloat(a[at + 3]) : moved.m_146908_(), a.length > at + 4 ? Float.parseFloat(a[at + 4]) : moved.m_146909_());
            }
            case "place" -> place(player, pos(a, 1), a[4]);
            case "use" -> use(player, pos(a, 1));
            case "interact" -> interact(player, entity(a[1]));
            case "attack" -> attack(player, a);
            case "target" -> ((Mob) entity(a[1])).m_6710_(living(a[2]));
            case "effect" -> effect(a);
            case "trade" -> trade(player, Integer.parseInt(a[1]));
            case "respawn" -> respawn(player);
            case "reload" -> reload();
            case "key" -> key(a[1]);
            case "press" -> screen().m_7933_(Integer.parseInt(a[1]), 0, 0);
            case "release" -> screen().m_7920_(Integer.parseInt(a[1]), 0, 0);
            case "shot" -> shot(a[1]);
            case "entities" -> entities();
            case "nbt" -> print("[nbt " + describe(who(a[1])) + "] " + who(a[1]).getPersistentData());
            case "blocks" -> blocks(pos(a, 1), pos(a, 4));
            case "inv" -> inventory(a.length > 1 ? playerNamed(a[1]) : player);
            case "container" -> container(pos(a, 1));
            default -> print("[error] Unknown verb: " + a[0]);
        }
    }

    private static boolean on(String value) {
        if (!value.equals("on") && !value.equals("off")) throw new IllegalArgumentException("Expected on or off, got " + value);
        return value.equals("on");
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static ResourceLocation id(String text) {
        ResourceLocation id = ResourceLocation.m_135820_(text);
        if (id == null) throw new IllegalArgumentException("Invalid id: " + text);
        return id;
    }

    private static Block block(String text) {
        Block block = ForgeRegistries.BLOCKS.getValue(id(text));
        if (block == null) throw new IllegalArgumentException("Unknown block: " + text);
        return block;
    }

    /** A block id with optional properties, e.g. minecraft:wall_torch[facing=east]. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState state(String text) {
        int open = text.indexOf('[');
        BlockState state = block(open < 0 ? text : text.substring(0, open)).m_49966_();
        if (open < 0) return state;
        for (String pair : text.substring(open + 1, text.length() - 1).split(",")) {
            String[] kv = pair.split("=");
            BlockState changed = null;
            for (net.minecraft.world.level.block.state.properties.Property property : state.m_61147_()) {
                if (!property.m_61708_().equals(kv[0])) continue;
                for (Object value : property.values()) {
                    if (value.toString().equalsIgnoreCase(kv[1])) changed = state.m_61124_(property, (Comparable) value);
                }
            }
            if (changed == null) throw new IllegalArgumentException("No property value " + pair + " for " + text.substring(0, open));
            state = changed;
        }
        return state;
    }

    private static Item item(String text) {
        Item item = ForgeRegistries.ITEMS.getValue(id(text));
        if (item == null) throw new IllegalArgumentException("Unknown item: " + text);
        return item;
    }

    private ServerPlayer playerNamed(String name) {
        ServerPlayer player = server.m_6846_().m_11255_(name);
        if (player == null) throw new IllegalArgumentException("No player named " + name);
        return player;
    }

    private Entity entity(String number) {
        Entity entity = level.m_6815_(Integer.parseInt(number.replace("#", "")));
        if (entity == null) throw new IllegalArgumentException("No entity #" + number);
        return entity;
    }

    /** An entity number or a player name. */
    private Entity who(String text) {
        return Character.isDigit(text.replace("#", "").charAt(0)) ? entity(text) : playerNamed(text);
    }

    private LivingEntity living(String text) {
        if (who(text) instanceof LivingEntity living) return living;
        throw new IllegalArgumentException(text + " is not a living entity");
    }

    private static String describe(Entity entity) {
        return entity instanceof Player player ? player.m_36316_().getName() : "#" + entity.m_19879_() + " " + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
    }

    private void say(ServerPlayer player, String text) {
        ServerChatEvent event = new ServerChatEvent(player, Component.m_237113_(text));
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            // The typed text is broadcast, not whatever message the event holds after its
            // listeners ran, whereas Forge broadcasts the event's message.
            server.m_6846_().m_240416_(Component.m_237113_("<" + player.m_36316_().getName() + "> " + text), false);
        }
    }

    private void tick() {
        // The time goes up before the start event here, so start listeners see the new time; in
        // the game it goes up inside the level's tick, after the start event, so they see the old
        // time.
        level.setGameTime(level.m_46467_() + 1);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
        for (Entity entity : new ArrayList<>(level.entities.values())) {
            if (entity.m_213877_()) continue;
            // The level counts an entity's age before its tick, as ServerLevel does.
            entity.f_19797_++;
            if (entity instanceof Player player) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            if (!(entity instanceof LivingEntity living) || !MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living))) entity.m_8119_();
            if (entity instanceof Player player) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        for (BlockEntity blockEntity : new ArrayList<>(level.blockEntities.values())) tickBlockEntity(blockEntity);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        Minecraft client = Minecraft.m_91087_();
        // The client's tick follows the level's on the same thread with no network between them,
        // whereas in the game the integrated server and the client tick on their own threads.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (client.f_91080_ != null) client.f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        SimpleChannel.flush();
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockState state = level.m_8055_(blockEntity.m_58899_());
        if (level.m_7702_(blockEntity.m_58899_()) != blockEntity || !(state.m_60734_() instanceof EntityBlock entityBlock)) return;
        BlockEntityTicker<T> ticker = entityBlock.m_142354_(level, state, (net.minecraft.world.level.block.entity.BlockEntityType<T>) blockEntity.m_58903_());
        if (ticker != null) ticker.m_155252_(level, blockEntity.m_58899_(), state, blockEntity);
    }

    private void spawn(String[] a) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id(a[1]));
        Entity entity = type == null ? null : type.m_20615_(level);
        if (entity == null) throw new IllegalArgumentException("Cannot spawn " + a[1]);
        entity.m_7678_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), 0.0F, 0.0F);
        if (entity instanceof Mob mob) mob.m_6518_(level, level.m_6436_(entity.m_20183_()), MobSpawnType.COMMAND, null, null);
        level.m_7967_(entity);
    }

    private void place(ServerPlayer player, BlockPos pos, String itemId) {
        if (!(item(itemId) instanceof BlockItem blockItem)) throw new IllegalArgumentException(itemId + " is not a block item");
        BlockState old = level.m_8055_(pos);
        if (!old.m_60795_()) throw new IllegalStateException("Cannot place " + itemId + " into " + ForgeRegistries.BLOCKS.getKey(old.m_60734_()));
        // The block's default state goes in and no item is used up, whereas the game asks the
        // block for its state from the placement context and takes the item from the stack outside
        // creative.
        BlockState state = blockItem.m_40614_().m_49966_();
        level.m_7731_(pos, state, 3);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, player))) level.m_7731_(pos, old, 3);
    }

    private void use(ServerPlayer player, BlockPos pos) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        BlockState state = level.m_8055_(pos);
        // Only the block's use runs and its result is dropped, whereas the game goes on to the
        // held item's use on the block when the block passes.
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult());
    }

    private void interact(ServerPlayer player, Entity target) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        target.m_6096_(player, InteractionHand.MAIN_HAND);
    }

    private void attack(ServerPlayer player, String[] a) {
        Entity target = who(a[1]);
        float amount = Float.parseFloat(a[2]);
        DamageSource source;
        if (a.length > 3) {
            Entity by = who(a[3]);
            source = by instanceof Player p ? level.m_269111_().m_269075_(p) : level.m_269111_().m_269333_((LivingEntity) by);
        } else {
            source = level.m_269111_().m_269075_(player);
        }
        // The target is hurt by the typed amount alone; no attack event is posted, and the held
        // weapon, enchantments and knockback play no part, unlike a player's attack in Forge.
        target.m_6469_(source, amount);
    }

    private void effect(String[] a) {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(id(a[2]));
        if (effect == null) throw new IllegalArgumentException("Unknown effect: " + a[2]);
        boolean applied = living(a[1]).m_7292_(new MobEffectInstance(effect, a.length > 3 ? Integer.parseInt(a[3]) : 200));
        if (!applied) print("[effect] " + a[2] + " was not applied to " + describe(who(a[1])));
    }

    private void trade(ServerPlayer player, int offer) {
        if (!(player.f_36096_ instanceof MerchantMenu menu)) throw new IllegalStateException("No merchant menu is open");
        if (!menu.trade(offer)) print("[error] Offer " + offer + " cannot be taken");
    }

    private void respawn(ServerPlayer old) {
        ServerPlayer fresh = replacePlayer(old);
        // Only the clone event is posted, with no death flag, whereas Forge also posts a respawn
        // event once the new player is in place.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old));
    }

    /** A new player object for the same player, at the spawn point, in the old one's place. */
    private ServerPlayer replacePlayer(ServerPlayer old) {
        ServerPlayer fresh = new ServerPlayer(server, level, old.m_36316_());
        fresh.m_7678_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        // Only creative mode carries over, whereas the game's respawn also copies state from the
        // old player, such as the inventory when it is kept.
        fresh.creative = old.creative;
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        players.set(players.indexOf(old), fresh);
        fresh.m_20234_(old.m_19879_());
        level.entities.put(fresh.m_19879_(), fresh);
        if (Minecraft.m_91087_().serverPlayer == old) Minecraft.m_91087_().serverPlayer = fresh;
        return fresh;
    }

    /** Saves and loads every entity, block entity, saved data and player through their own save and load code. */
    private void reload() {
        for (Entity entity : new ArrayList<>(level.entities.values())) {
            CompoundTag tag = entity.m_20240_(new CompoundTag());
            if (entity instanceof ServerPlayer player) {
                replacePlayer(player).m_20258_(tag);
                continue;
            }
            Entity fresh = entity.m_6095_().m_20615_(level);
            fresh.m_20258_(tag);
            // The reloaded entity keeps its number, so #n in later lines still finds it, whereas
            // entities the game loads from disk get new numbers.
            fresh.m_20234_(entity.m_19879_());
            level.entities.put(fresh.m_19879_(), fresh);
        }
        for (Map.Entry<BlockPos, BlockEntity> entry : new ArrayList<>(level.blockEntities.entrySet())) {
            BlockEntity fresh = BlockEntity.m_155241_(entry.getKey(), level.m_8055_(entry.getKey()), entry.getValue().m_187480_());
            level.blockEntities.put(entry.getKey(), fresh);
        }
        level.m_8895_().m_78151_();
        print("[reload] " + level.entities.size() + " entities, " + level.blockEntities.size() + " block entities");
    }

    private void key(String name) {
        for (KeyMapping key : KEYS) {
            if (key.m_90860_().equals(name)) {
                key.press();
                return;
            }
        }
        throw new IllegalArgumentException("No key mapping " + name);
    }

    private net.minecraft.client.gui.screens.Screen screen() {
        net.minecraft.client.gui.screens.Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen == null) throw new IllegalStateException("No screen is open");
        return screen;
    }

    private void shot(String file) {
        net.minecraft.client.gui.screens.Screen screen = screen();
        int scale = 2;
        BufferedImage image = new BufferedImage(screen.f_96543_ * scale, screen.f_96544_ * scale, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(image, scale);
        graphics.m_280509_(0, 0, screen.f_96543_, screen.f_96544_, 0xFF3A5F2A);
        screen.m_88315_(graphics, screen.f_96543_ / 2, screen.f_96544_ / 2, 0.0F);
        try {
            ImageIO.write(image, "png", new File(file));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        print("[shot " + file + "] " + image.getWidth() + "x" + image.getHeight() + ": " + String.join(" | ", graphics.texts));
    }

    private void entities() {
        for (Entity entity : level.entities.values()) {
            StringBuilder line = new StringBuilder(String.format(Locale.ROOT, "#%d %s %.1f %.1f %.1f",
                    entity.m_19879_(), entity instanceof Player p ? p.m_36316_().getName() : ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()),
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
            if (entity.m_7770_() != null) line.append(" \"").append(entity.m_7770_().getString()).append('"');
            if (entity instanceof LivingEntity living) {
                line.append(String.format(Locale.ROOT, " health %.1f/%.1f", living.m_21223_(), living.m_21233_()));
                living.m_21221_().keySet().forEach(effect -> line.append(" effect ").append(ForgeRegistries.MOB_EFFECTS.getKey(effect)));
            }
            if (entity instanceof Mob mob && mob.m_5448_() != null) line.append(" target ").append(describe(mob.m_5448_()));
            if (entity.m_20094_() > 0) line.append(" fire ").append(entity.m_20094_());
            if (entity.m_20184_().m_82556_() > 0.0D) line.append(String.format(Locale.ROOT, " motion %.2f %.2f %.2f", entity.m_20184_().f_82479_, entity.m_20184_().f_82480_, entity.m_20184_().f_82481_));
            if (entity instanceof Mob mob && mob.m_21573_().target != null) {
                line.append(String.format(Locale.ROOT, " walking to %.1f %.1f %.1f", mob.m_21573_().target.f_82479_, mob.m_21573_().target.f_82480_, mob.m_21573_().target.f_82481_));
            }
            if (entity instanceof net.minecraft.world.entity.item.ItemEntity item) {
                line.append(" item ").append(item.m_32055_().m_41613_()).append(' ').append(ForgeRegistries.ITEMS.getKey(item.m_32055_().m_41720_()));
            }
            if (entity instanceof net.minecraft.world.entity.projectile.Arrow arrow && arrow.m_19749_() != null) {
                line.append(" owner ").append(describe(arrow.m_19749_())).append(" damage ").append(arrow.m_36789_());
            }
            print(line.toString());
        }
    }

    private void blocks(BlockPos from, BlockPos to) {
        Map<String, Integer> counts = new TreeMap<>();
        for (BlockPos pos : BlockPos.m_121940_(from, to)) {
            BlockState state = level.m_8055_(pos);
            String properties = state.m_61147_().stream().map(p -> p.m_61708_() + "=" + state.m_61143_((net.minecraft.world.level.block.state.properties.Property) p))
                    .collect(Collectors.joining(","));
            counts.merge(ForgeRegistries.BLOCKS.getKey(state.m_60734_()) + (properties.isEmpty() ? "" : "[" + properties + "]"), 1, Integer::sum);
        }
        print("[blocks] " + counts.entrySet().stream().map(e -> e.getKey() + " " + e.getValue()).collect(Collectors.joining(", ")));
    }

    private void inventory(ServerPlayer player) {
        print("[inv " + player.m_36316_().getName() + "] " + slots(player.m_150109_()));
    }

    private void container(BlockPos pos) {
        if (!(level.m_7702_(pos) instanceof Container container)) throw new IllegalArgumentException("No container at " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_());
        print("[container] " + slots(container));
    }

    private static String slots(Container container) {
        List<String> slots = new ArrayList<>();
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_()) slots.add(i + ": " + stack.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        }
        return slots.isEmpty() ? "empty" : String.join(", ", slots);
    }
}
