/*
 * Runs the Welcomer quest loop. In the level keyed by Level.f_46428_, players occasionally get a
 * flagged Sect Welcomer spawned nearby. Interacting with one applies any held offering and sends a
 * packet describing the current quest. Screen actions come back through handleWelcomerAction,
 * which either starts a quest (an initiation for non-cultists, a devotion-weighted random task for
 * cultists) or claims a finished one and pays out items. Progress comes from deaths, prisoner
 * interactions, offerings and conversion rituals, all passed to DODQuestData under a quest type
 * string.
 */
package com.github.prinevo.depthsofdevotion.event;

import com.benji.netherman.NetherExp;
import com.benji.netherman.entity.BelieverEntity;
import com.benji.netherman.entity.WelcomerEntity;
import com.github.prinevo.depthsofdevotion.data.DODData;
import com.github.prinevo.depthsofdevotion.data.DODQuestData;
import com.github.prinevo.depthsofdevotion.network.DODNetwork;
import com.github.prinevo.depthsofdevotion.network.S2COpenWelcomerScreenPacket;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "depthsofdevotion", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DODQuestEvents {

    /**
     * Persistent-data flag set only on Welcomers spawned here; only flagged Welcomers block new
     * spawns, open the quest screen or accept screen actions.
     */
    public static final String QUEST_WELCOMER = "DODQuestWelcomer";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // A spawn attempt happens only on every 400th counter value of a server player's end-phase
        // tick.
        if (!(event.player instanceof ServerPlayer player) || event.phase != TickEvent.Phase.END || player.f_19797_ % 400 != 0) {
            return;
        }

        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        if (player.m_9236_().m_46472_() != Level.f_46428_) {
            return;
        }

        if (!level.m_8802_(player.m_20183_())) {
            return;
        }

        List<WelcomerEntity> existing = level.m_6443_(
                WelcomerEntity.class,
                player.m_20191_().m_82400_(96.0D),
                welcomer -> welcomer.getPersistentData().m_128471_(QUEST_WELCOMER)
        );

        // A flagged Welcomer within the 96.0 box blocks the spawn. Otherwise the level random draw
        // with bound 4 must come up 0, so roughly one attempt in four continues.
        if (!existing.isEmpty() || level.f_46441_.m_188503_(4) != 0) {
            return;
        }

        WelcomerEntity welcomer = NetherExp.WELCOMER.get().m_20615_(level);
        if (welcomer == null) {
            return;
        }

        // Each of x and z is offset by a bound-17 draw minus 8, so a draw of 3 gives −5. The
        // Heightmap lookup then replaces the height for that column.
        BlockPos base = player.m_20183_().m_7918_(
                level.f_46441_.m_188503_(17) - 8,
                0,
                level.f_46441_.m_188503_(17) - 8
        );

        BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, base);
        // Centred on the block with +0.5 on x and z, with a random facing from a random float
        // times 360.
        welcomer.m_7678_(top.m_123341_() + 0.5D, top.m_123342_(), top.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        welcomer.getPersistentData().m_128379_(QUEST_WELCOMER, true);
        welcomer.m_21530_();
        welcomer.m_6593_(Component.m_237113_("Sect Welcomer").m_130940_(ChatFormatting.DARK_RED));
        welcomer.m_20340_(true);
        level.m_7967_(welcomer);
    }

    /**
     * Highest priority, and the flagged-Welcomer branch cancels with SUCCESS, so the quest screen
     * is reported as the result of the interaction.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onInteractEntity(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !(player.m_9236_() instanceof ServerLevel)) {
            return;
        }

        Entity target = event.getTarget();

        if (target instanceof WelcomerEntity welcomer && welcomer.getPersistentData().m_128471_(QUEST_WELCOMER)) {
            // The offering is applied before the screen is built, so the packet already carries
            // the new progress.
            handleOffering(player, event);
            openWelcomer(player, welcomer);
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
            return;
        }

        // A prisoner counts only while the quest is enslave_prisoners, only once per player
        // through the countedKey flag, and only if it carries DODAssignedToCamp.
        if (DODQuestData.getType(player).equals("enslave_prisoners") && isPrisoner(target)) {
            if (!player.getPersistentData().m_128471_(countedKey(target))) {
                if (target.getPersistentData().m_128471_("DODAssignedToCamp")) {
                    addPrisonerProgress(player, target);
                    player.m_5661_(Component.m_237113_("Prisoner counted for Welcomer quest.").m_130940_(ChatFormatting.GOLD), true);
                }
            }
        }
    }

    private static void handleOffering(ServerPlayer player, PlayerInteractEvent.EntityInteract event) {
        String type = DODQuestData.getType(player);
        ItemStack hand = player.m_21120_(event.getHand());

        // Each offering type accepts only its own item in the hand used; holding anything else
        // changes nothing.
        if (type.equals("offer_gold") && hand.m_150930_(Items.f_42417_)) {
            giveOffering(player, hand, "offer_gold");
        }

        if (type.equals("offer_emeralds") && hand.m_150930_(Items.f_42616_)) {
            giveOffering(player, hand, "offer_emeralds");
        }
    }

    private static void giveOffering(ServerPlayer player, ItemStack hand, String type) {
        // Takes only what the quest still needs. With a goal of 20, progress of 14 and a stack of
        // 10, it gives 6 and leaves 4 in the hand.
        int need = DODQuestData.getGoal(player) - DODQuestData.getProgress(player);
        int give = Math.min(need, hand.m_41613_());

        // Zero or negative once the goal is met or when the hand is empty, so nothing is taken or
        // added.
        if (give <= 0) {
            return;
        }

        // When m_7500_ is true the stack is left as it is, but progress is still added.
        if (!player.m_7500_()) {
            hand.m_41774_(give);
        }

        DODQuestData.addProgress(player, type, give);
    }

    /**
     * Ignores ids that are not flagged Welcomers in the player's level, and Welcomers farther than
     * 12 (squared 144).
     */
    public static void handleWelcomerAction(ServerPlayer player, int welcomerId, String action) {
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        Entity entity = level.m_6815_(welcomerId);
        if (!(entity instanceof WelcomerEntity welcomer) || !welcomer.getPersistentData().m_128471_(QUEST_WELCOMER)) {
            return;
        }

        if (player.m_20280_(welcomer) > 12.0D * 12.0D) {
            return;
        }

        // accept works only with no active quest, and claim only with a complete one. Any other
        // string, or an action not allowed right now, just reopens the screen with current data.
        if ("accept".equals(action) && !DODQuestData.hasQuest(player)) {
            startQuest(player);
        }

        if ("claim".equals(action) && DODQuestData.hasQuest(player) && DODQuestData.isComplete(player)) {
            claimQuest(player);
        }

        openWelcomer(player, welcomer);
    }

    private static void openWelcomer(ServerPlayer player, WelcomerEntity welcomer) {
        boolean hasQuest = DODQuestData.hasQuest(player);
        boolean complete = DODQuestData.isComplete(player);
        String type = DODQuestData.getType(player);

        // Without a quest, the text depends on cultist status, while progress and goal in the
        // packet are whatever DODQuestData returns anyway.
        String title = hasQuest ? DODQuestData.title(type) : (DODData.isCultist(player) ? "New Order" : "Initiation");
        String objective = hasQuest ? DODQuestData.objective(type, DODQuestData.getProgress(player), DODQuestData.getGoal(player)) : (DODData.isCultist(player) ? "Press ENTER to receive a task" : "Press ENTER to begin initiation");
        String dialogue = DODQuestData.dialogue(type, hasQuest, complete, DODData.isCultist(player));
        String reward = hasQuest ? "Reward: Devotion +" + DODQuestData.getRewardDevotion(player) + " + items" : "Reward: Cultist mark + Devotion";

        DODNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new S2COpenWelcomerScreenPacket(
                welcomer.m_19879_(),
                hasQuest,
                complete,
                title,
                dialogue,
                objective,
                DODQuestData.getProgress(player),
                DODQuestData.getGoal(player),
                reward
        ));
    }

    private static void startQuest(ServerPlayer player) {
        // Non-cultists always get the initiation quest, whatever their devotion.
        if (!DODData.isCultist(player)) {
            DODQuestData.start(player, "initiate_convert_villagers", 3, 2);
            return;
        }

        // Devotion is floored, then sets the roll bound: 4 below 25, 6 from 25, 8 from 75.
        // Devotion 30.9 floors to 30 and adds offer_emeralds and kill_raiders to the pool. The
        // last two types need 75.
        int devotion = (int) Math.floor(DODData.getDevotion(player));
        int roll = player.m_217043_().m_188503_(devotion >= 75 ? 8 : devotion >= 25 ? 6 : 4);

        if (roll == 0) {
            // Both numbers passed to start are a base plus a random draw; offer_gold's first
            // number, for example, is 8 plus a bound-17 draw.
            DODQuestData.start(player, "kill_iron_golems", 1 + player.m_217043_().m_188503_(3), 2 + player.m_217043_().m_188503_(4));
        } else if (roll == 1) {
            DODQuestData.start(player, "convert_villagers", 2 + player.m_217043_().m_188503_(5), 1 + player.m_217043_().m_188503_(5));
        } else if (roll == 2) {
            DODQuestData.start(player, "offer_gold", 8 + player.m_217043_().m_188503_(17), 1 + player.m_217043_().m_188503_(5));
        } else if (roll == 3) {
            DODQuestData.start(player, "kill_monsters", 8 + player.m_217043_().m_188503_(9), 2 + player.m_217043_().m_188503_(4));
        } else if (roll == 4) {
            DODQuestData.start(player, "offer_emeralds", 6 + player.m_217043_().m_188503_(11), 2 + player.m_217043_().m_188503_(4));
        } else if (roll == 5) {
            DODQuestData.start(player, "kill_raiders", 3 + player.m_217043_().m_188503_(5), 3 + player.m_217043_().m_188503_(3));
        } else if (roll == 6) {
            DODQuestData.start(player, "enslave_prisoners", 1 + player.m_217043_().m_188503_(4), 3 + player.m_217043_().m_188503_(3));
        } else {
            DODQuestData.start(player, "sacrifice_villagers", 1 + player.m_217043_().m_188503_(4), 3 + player.m_217043_().m_188503_(3));
        }
    }

    public static void completeConversionRitual(ServerPlayer player, int villagerId) {
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        Entity entity = level.m_6815_(villagerId);
        // Requires a villager within 12 (squared 144) of the player.
        if (!(entity instanceof Villager villager) || player.m_20280_(villager) > 12.0D * 12.0D) {
            return;
        }

        boolean initiateConvert = DODQuestData.getType(player).equals("initiate_convert_villagers");
        boolean sacrifice = DODQuestData.getType(player).equals("sacrifice_villagers");

        // Non-cultists may only convert while on the initiation quest.
        if (!DODData.isCultist(player) && !initiateConvert) {
            return;
        }

        // The sacrifice path adds one progress and returns before any believer is made or the
        // villager is removed here.
        if (sacrifice) {
            villager.m_6469_(player.m_269291_().m_269425_(), 1000.0F);
            DODQuestData.addProgress(player, "sacrifice_villagers", 1);
            level.m_5594_(null, villager.m_20183_(), SoundEvents.f_12557_, SoundSource.PLAYERS, 0.8F, 0.6F);
            return;
        }

        // The believer takes the villager's position and rotation, so it is placed before the
        // villager is removed. Only cultists below their follower limit get it as a follower.
        BelieverEntity believer = NetherExp.BELIEVER.get().m_20615_(level);
        if (believer != null) {
            believer.m_7678_(villager.m_20185_(), villager.m_20186_(), villager.m_20189_(), villager.m_146908_(), villager.m_146909_());
            believer.m_21530_();
            level.m_7967_(believer);

            if (DODData.isCultist(player) && DODFollowerEvents.canOwnMore(player)) {
                DODFollowerEvents.tameBeliever(player, believer, false);
            }
        }

        // The villager is removed whether or not a believer could be created.
        villager.m_146870_();
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12563_, SoundSource.PLAYERS, 0.5F, 0.8F);

        if (initiateConvert) {
            DODQuestData.addProgress(player, "initiate_convert_villagers", 1);
        }

        // The two conversion types are distinct strings, so at most one of the two progress calls
        // runs per ritual.
        if (DODQuestData.getType(player).equals("convert_villagers")) {
            DODQuestData.addProgress(player, "convert_villagers", 1);
        }
    }

    public static void completeVillagerConversion(ServerPlayer player, int villagerId) {
        // Runs the same ritual under a second name.
        completeConversionRitual(player, villagerId);
    }

    /** Counts the prisoner toward enslave_prisoners and marks it counted, so it counts once per player. */
    public static void addPrisonerProgress(ServerPlayer player, Entity prisoner) {
        if (DODQuestData.getType(player).equals("enslave_prisoners")) {
            player.getPersistentData().m_128379_(countedKey(prisoner), true);
        }
        DODQuestData.addProgress(player, "enslave_prisoners", 1);
    }

    private static String countedKey(Entity prisoner) {
        // Stored on the player: DODQuestCounted_ followed by the prisoner's UUID with its four
        // hyphens removed, leaving 32 hex characters.
        return "DODQuestCounted_" + prisoner.m_20148_().toString().replace("-", "");
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // Only deaths whose source's m_7639_ is a ServerPlayer report progress.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) {
            return;
        }

        Entity dead = event.getEntity();

        if (dead instanceof IronGolem) {
            DODQuestData.addProgress(player, "kill_iron_golems", 1);
        }

        if (dead instanceof Raider) {
            DODQuestData.addProgress(player, "kill_raiders", 1);
        }

        // Raiders are left out here, so a raider kill counts only toward kill_raiders.
        if (dead instanceof Monster && !(dead instanceof Raider)) {
            DODQuestData.addProgress(player, "kill_monsters", 1);
        }

        if (dead instanceof Villager) {
            DODQuestData.addProgress(player, "sacrifice_villagers", 1);
        }
    }

    private static void claimQuest(ServerPlayer player) {
        int devotionReward = DODQuestData.getRewardDevotion(player);
        // Read before setCultist below, so a first claim is given the non-repeat reward.
        boolean wasCultist = DODData.isCultist(player);

        // On a first claim the player becomes a cultist and gets 5 extra devotion on top of the
        // quest's reward.
        if (!wasCultist) {
            DODData.setCultist(player, true);
            DODData.setBetrayer(player, false);
            DODData.addDevotion(player, 5.0D, true);
            player.m_213846_(Component.m_237113_("Azazel accepts you. You are now a cultist.").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
        }

        DODData.addDevotion(player, devotionReward, true);
        // giveReward reads devotion after both additions, so this claim's own devotion can lift
        // the player into a higher item tier.
        giveReward(player, devotionReward, wasCultist);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12496_, SoundSource.PLAYERS, 1.0F, 0.8F);

        // Clears the finished quest so the player can take another task.
        DODQuestData.clear(player);
    }

    private static void giveReward(ServerPlayer player, int devotionReward, boolean repeatQuest) {
        double devotion = DODData.getDevotion(player);

        // Tiers: a reward of 5 or more, or devotion of 75 or more, gives the top tier; 3 or more,
        // or 25 or more, the middle; anything else the base. A reward of 2 at devotion 30 gets the
        // middle tier.
        if (devotionReward >= 5 || devotion >= 75.0D) {
            // Repeat claims by existing cultists get 2 of this item instead of 1.
            add(player, new ItemStack(Items.f_42419_, repeatQuest ? 2 : 1));
            add(player, new ItemStack(Items.f_42415_, 6));
            add(player, new ItemStack(NetherExp.CRIMSON_HONEY_BOTTLE.get(), 3));

            // The spawn egg needs devotion of 100 or more and is only checked inside the top tier.
            if (devotion >= 100.0D) {
                add(player, new ItemStack(NetherExp.GUARDIAN_SPAWN_EGG.get(), 1));
            }
        } else if (devotionReward >= 3 || devotion >= 25.0D) {
            add(player, new ItemStack(Items.f_41912_, 3));
            add(player, new ItemStack(Items.f_42584_, 6));
            add(player, new ItemStack(NetherExp.CRIMSON_HONEY_BOTTLE.get(), 1));
        } else {
            add(player, new ItemStack(Items.f_42417_, 12));
            add(player, new ItemStack(Items.f_42593_, 6));
        }
    }

    private static boolean isPrisoner(Entity entity) {
        // Matches by class-name suffix, so any class whose name ends with either string counts as
        // a prisoner.
        String name = entity.getClass().getName();
        return name.endsWith("VillagerPrisonerEntity") || name.endsWith("PiglinPrisonerEntity");
    }

    private static void add(ServerPlayer player, ItemStack stack) {
        // Falls back to m_36176_ only when m_36054_ returns false.
        if (!player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }
    }

    private DODQuestEvents() {
    }
}
