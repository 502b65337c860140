/*
 * Stores a player's single active quest in its own tag in persistent data, separate from the
 * devotion data, and supplies the display text for each quest type. start overwrites the quest and
 * resets its progress. addProgress advances the quest only when the reported type matches the
 * active one, and completion is derived from the stored flag or from progress reaching the goal.
 * clear removes the whole tag, so getType then reads NONE. Each text method switches on the type
 * constants, and any unknown type falls through to a default line.
 */
package com.github.prinevo.depthsofdevotion.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class DODQuestData {
    private static final String ROOT = "DepthsOfDevotionQuest";
    private static final String TYPE = "Type";
    private static final String PROGRESS = "Progress";
    private static final String GOAL = "Goal";
    private static final String REWARD_DEVOTION = "RewardDevotion";
    private static final String COMPLETE = "Complete";

    public static final String NONE = "none";
    public static final String INITIATE_CONVERT = "initiate_convert_villagers";
    public static final String KILL_GOLEMS = "kill_iron_golems";
    public static final String CONVERT_VILLAGERS = "convert_villagers";
    public static final String OFFER_GOLD = "offer_gold";
    public static final String OFFER_EMERALDS = "offer_emeralds";
    public static final String ENSLAVE_PRISONERS = "enslave_prisoners";
    public static final String SACRIFICE_VILLAGERS = "sacrifice_villagers";
    public static final String KILL_MONSTERS = "kill_monsters";
    public static final String KILL_RAIDERS = "kill_raiders";

    private DODQuestData() {
    }

    /**
     * Creates the quest tag on first access, so every reader and writer sees the same tag.
     */
    private static CompoundTag root(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_(ROOT)) {
            data.m_128365_(ROOT, new CompoundTag());
        }
        return data.m_128469_(ROOT);
    }

    public static boolean hasQuest(ServerPlayer player) {
        return !getType(player).equals(NONE);
    }

    public static String getType(ServerPlayer player) {
        String type = root(player).m_128461_(TYPE);
        // A missing or empty stored type reads as NONE, so hasQuest is false after clear or before
        // any start.
        return type == null || type.isEmpty() ? NONE : type;
    }

    public static int getProgress(ServerPlayer player) {
        return root(player).m_128451_(PROGRESS);
    }

    public static int getGoal(ServerPlayer player) {
        return root(player).m_128451_(GOAL);
    }

    public static int getRewardDevotion(ServerPlayer player) {
        // The reward never reads below 1, even when no quest has been started.
        return Math.max(1, root(player).m_128451_(REWARD_DEVOTION));
    }

    public static boolean isComplete(ServerPlayer player) {
        // The comparison only counts while a quest is active, because the goal reads as 0 with no
        // quest and would otherwise look reached.
        return root(player).m_128471_(COMPLETE) || (hasQuest(player) && getProgress(player) >= getGoal(player));
    }

    public static void clear(ServerPlayer player) {
        player.getPersistentData().m_128473_(ROOT);
    }

    /**
     * Any running quest is replaced without checking for one. Goal and reward are raised to at
     * least 1, so a goal of 0 still needs one unit of progress.
     */
    public static void start(ServerPlayer player, String type, int goal, int rewardDevotion) {
        CompoundTag root = root(player);
        root.m_128359_(TYPE, type);
        root.m_128405_(PROGRESS, 0);
        root.m_128405_(GOAL, Math.max(1, goal));
        root.m_128405_(REWARD_DEVOTION, Math.max(1, rewardDevotion));
        root.m_128379_(COMPLETE, false);
    }

    public static void addProgress(ServerPlayer player, String type, int amount) {
        // Progress for other quest types is dropped, so callers can report every kill or offering
        // without first checking which quest is active.
        if (!getType(player).equals(type)) return;
        CompoundTag root = root(player);
        // Negative amounts count as 0 and the total is capped at the goal: with goal 5 and
        // progress 4, adding 3 stores 5 and sets the complete flag.
        int progress = Math.min(getGoal(player), getProgress(player) + Math.max(0, amount));
        root.m_128405_(PROGRESS, progress);
        if (progress >= getGoal(player)) {
            root.m_128379_(COMPLETE, true);
        }
    }

    public static Component status(ServerPlayer player) {
        // The line shows progress, goal and reward, for example "Kill Raiders 2/10 Reward Devotion
        // +4".
        if (!hasQuest(player)) return Component.m_237113_("No active Welcomer quest.");
        return Component.m_237113_(title(getType(player))
                + " " + getProgress(player) + "/" + getGoal(player)
                + " Reward Devotion +" + getRewardDevotion(player));
    }

    public static String title(String type) {
        return switch (type) {
            case INITIATE_CONVERT -> "Initiation: Convert Villagers";
            case KILL_GOLEMS -> "Kill Iron Golems";
            case CONVERT_VILLAGERS -> "Convert Villagers";
            case OFFER_GOLD -> "Offer Gold Ingots";
            case OFFER_EMERALDS -> "Offer Emeralds";
            case ENSLAVE_PRISONERS -> "Enslave Prisoners";
            case SACRIFICE_VILLAGERS -> "Sacrifice Villagers";
            case KILL_MONSTERS -> "Kill Monsters";
            case KILL_RAIDERS -> "Kill Raiders";
            default -> "No Quest";
        };
    }

    /**
     * The caller supplies progress and goal, so this can format counts that differ from the stored
     * ones.
     */
    public static String objective(String type, int progress, int goal) {
        return switch (type) {
            case INITIATE_CONVERT -> "Convert villagers with Conversion Ritual: " + progress + "/" + goal;
            case KILL_GOLEMS -> "Kill iron golems: " + progress + "/" + goal;
            case CONVERT_VILLAGERS -> "Convert villagers with Conversion Ritual: " + progress + "/" + goal;
            case OFFER_GOLD -> "Give gold ingots to the Welcomer: " + progress + "/" + goal;
            case OFFER_EMERALDS -> "Give emeralds to the Welcomer: " + progress + "/" + goal;
            case ENSLAVE_PRISONERS -> "Bind prisoners to Sect Quarry Core: " + progress + "/" + goal;
            case SACRIFICE_VILLAGERS -> "Use Conversion Ritual to sacrifice villagers: " + progress + "/" + goal;
            case KILL_MONSTERS -> "Kill hostile monsters: " + progress + "/" + goal;
            case KILL_RAIDERS -> "Kill raiders: " + progress + "/" + goal;
            default -> "Speak to the Sect Welcomer";
        };
    }

    public static String shortObjective(String type) {
        return switch (type) {
            case INITIATE_CONVERT -> "Convert villagers";
            case KILL_GOLEMS -> "Kill iron golems";
            case CONVERT_VILLAGERS -> "Convert villagers";
            case OFFER_GOLD -> "Bring gold";
            case OFFER_EMERALDS -> "Bring emeralds";
            case ENSLAVE_PRISONERS -> "Enslave prisoners";
            case SACRIFICE_VILLAGERS -> "Sacrifice villagers";
            case KILL_MONSTERS -> "Kill monsters";
            case KILL_RAIDERS -> "Kill raiders";
            default -> "Speak to Welcomer";
        };
    }

    /**
     * Checks run in order: with no quest, the cultist flag picks between the two messages; a
     * complete quest gets the reward line whatever its type; only an active, unfinished quest
     * reaches the type-specific instructions.
     */
    public static String dialogue(String type, boolean hasQuest, boolean complete, boolean cultist) {
        if (!hasQuest) {
            return cultist
                    ? "Azazel wants work done. Take the order, finish it, and come back for payment."
                    : "You are not marked yet. Convert villagers through the ritual and I will open the path.";
        }

        if (complete) {
            return "The task is finished. Take your reward and wait for the next order.";
        }

        return switch (type) {
            case INITIATE_CONVERT -> "Look at a villager and use Conversion Ritual. Win the seal timing three times.";
            case KILL_GOLEMS -> "Iron golems protect the village. Kill them and return when the count is done.";
            case CONVERT_VILLAGERS -> "Use Conversion Ritual on villagers. Each completed ritual creates a Believer.";
            case OFFER_GOLD -> "Hold gold ingots and speak to me again. I will take only what the task needs.";
            case OFFER_EMERALDS -> "Hold emeralds and speak to me again. Bring the village's trade symbol here.";
            case ENSLAVE_PRISONERS -> "Assign prisoners to your Sect Quarry Core. Overcapacity sacrifices do not count.";
            case SACRIFICE_VILLAGERS -> "Use Conversion Ritual on villagers and choose the sacrifice route when offered.";
            case KILL_MONSTERS -> "Kill hostile monsters. Any normal hostile monster counts.";
            case KILL_RAIDERS -> "Kill pillagers, vindicators, evokers, witches, or other raiders.";
            default -> "Finish the exact objective and return to me.";
        };
    }
}
