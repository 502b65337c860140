/*
 * Keeps each server player's cult state in a nested tag under the player's persistent data: a
 * cultist flag, a timed betrayer flag, a devotion score, and worship timing. Devotion is clamped
 * to zero through the configured maximum and mapped to ranks 0 to 5 by fixed thresholds. Raising
 * devotion through addDevotion announces rank-ups in chat. Reading the betrayer state can write to
 * the tag, because it fills in a missing deadline and clears the flag once that deadline passes.
 * tick drives that expiry and the worship countdown, and copyForRespawn carries the state onto a
 * respawned player.
 */
package com.github.prinevo.depthsofdevotion.data;

import com.github.prinevo.depthsofdevotion.config.DODConfig;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class DODData {
    private static final String ROOT = "DepthsOfDevotion";
    private static final String CULTIST = "Cultist";
    private static final String BETRAYER = "Betrayer";
    private static final String BETRAYER_UNTIL = "BetrayerUntil";
    private static final String DEVOTION = "Devotion";
    private static final String WORSHIP_COOLDOWN = "WorshipCooldown";
    private static final String LAST_WORSHIP = "LastWorship";

    private DODData() {
    }

    /**
     * Creates the nested tag the first time it is needed, so every getter and setter in this class
     * reads and writes the same stored tag.
     */
    public static CompoundTag root(ServerPlayer player) {
        CompoundTag persisted = player.getPersistentData();
        if (!persisted.m_128441_(ROOT)) {
            persisted.m_128365_(ROOT, new CompoundTag());
        }
        return persisted.m_128469_(ROOT);
    }

    public static boolean isCultist(ServerPlayer player) {
        // A player counts as a cultist if either key is set, so a flag stored only under the
        // top-level key still counts.
        return root(player).m_128471_(CULTIST) || player.getPersistentData().m_128471_("AzazelCultist");
    }

    public static void setCultist(ServerPlayer player, boolean value) {
        root(player).m_128379_(CULTIST, value);
        // Writes both keys so they never disagree after a call to this method.
        player.getPersistentData().m_128379_("AzazelCultist", value);
    }

    public static boolean isBetrayer(ServerPlayer player) {
        CompoundTag root = root(player);
        if (!root.m_128471_(BETRAYER)) return false;

        long until = root.m_128454_(BETRAYER_UNTIL);
        // A betrayer flag with no stored deadline gets one lazily: with current time 1000 and
        // forgiveness of 6000 ticks, the deadline becomes 7000.
        if (until <= 0L) {
            until = player.m_284548_().m_46467_() + DODConfig.BETRAYER_FORGIVENESS_TICKS.get();
            root.m_128356_(BETRAYER_UNTIL, until);
        }

        // At time 7000 or later the flag and deadline are both removed, so the expiry is stored
        // and later reads do not repeat it.
        if (player.m_284548_().m_46467_() >= until) {
            root.m_128379_(BETRAYER, false);
            root.m_128473_(BETRAYER_UNTIL);
            return false;
        }

        return true;
    }

    public static void setBetrayer(ServerPlayer player, boolean value) {
        CompoundTag root = root(player);
        root.m_128379_(BETRAYER, value);
        if (value) {
            root.m_128356_(BETRAYER_UNTIL, player.m_284548_().m_46467_() + DODConfig.BETRAYER_FORGIVENESS_TICKS.get());
        } else {
            root.m_128473_(BETRAYER_UNTIL);
        }
    }

    /**
     * Unlike isBetrayer, this never writes; a missing deadline reads as 0 ticks left, and a passed
     * deadline is floored at 0.
     */
    public static long getBetrayerTicksLeft(ServerPlayer player) {
        if (!root(player).m_128471_(BETRAYER)) return 0L;
        long until = root(player).m_128454_(BETRAYER_UNTIL);
        if (until <= 0L) return 0L;
        return Math.max(0L, until - player.m_284548_().m_46467_());
    }

    public static double getDevotion(ServerPlayer player) {
        return root(player).m_128459_(DEVOTION);
    }

    public static boolean hasDevotion(ServerPlayer player, double amount) {
        return getDevotion(player) >= amount;
    }

    public static void setDevotion(ServerPlayer player, double amount) {
        // Every devotion write goes through this clamp, so a negative result is stored as 0.
        root(player).m_128347_(DEVOTION, clamp(amount, 0.0D, DODConfig.MAX_DEVOTION.get()));
    }

    public static void addDevotion(ServerPlayer player, double amount) {
        addDevotion(player, amount, false);
    }

    public static void addDevotion(ServerPlayer player, double amount, boolean announce) {
        // Ranks are compared on the clamped values, so gains that only push against the maximum
        // announce nothing new.
        double oldDevotion = getDevotion(player);
        int oldRank = rankFromValue(oldDevotion);

        setDevotion(player, oldDevotion + amount);

        double newDevotion = getDevotion(player);
        int newRank = rankFromValue(newDevotion);

        if (announce && amount != 0.0D) {
            player.m_213846_(Component.m_237113_("Devotion " + signed(amount) + " -> " + format(newDevotion)).m_130940_(ChatFormatting.DARK_RED));
        }

        // A single gain can skip ranks: going from 8 to 28 moves rank 0 to rank 2 and only
        // "Believer" is announced.
        if (newRank > oldRank) {
            player.m_213846_(Component.m_237113_("New cult rank unlocked: " + rankName(newRank)).m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
            player.m_213846_(Component.m_237113_("Open Minecraft Controls and bind your unlocked Depths of Devotion ability keys.").m_130940_(ChatFormatting.RED));
        }
    }

    public static void decreaseDevotion(ServerPlayer player, double amount) {
        // Taking the absolute value means that both 5 and -5 subtract 5.
        addDevotion(player, -Math.abs(amount), false);
    }

    public static int rank(ServerPlayer player) {
        return rankFromValue(getDevotion(player));
    }

    /**
     * The thresholds are fixed and do not follow MAX_DEVOTION, so a configured maximum below 100
     * keeps rank 5 out of reach.
     */
    public static int rankFromValue(double devotion) {
        if (devotion >= 100.0D) return 5;
        if (devotion >= 75.0D) return 4;
        if (devotion >= 50.0D) return 3;
        if (devotion >= 25.0D) return 2;
        if (devotion >= 10.0D) return 1;
        return 0;
    }

    public static String rankName(ServerPlayer player) {
        return rankName(rank(player));
    }

    public static String rankName(int rank) {
        return switch (rank) {
            case 1 -> "Initiate";
            case 2 -> "Believer";
            case 3 -> "Vessel";
            case 4 -> "Apostle";
            case 5 -> "Chosen of Azazel";
            default -> "Outsider";
        };
    }

    public static ChatFormatting rankColor(ServerPlayer player) {
        return switch (rank(player)) {
            case 1 -> ChatFormatting.DARK_RED;
            case 2 -> ChatFormatting.RED;
            case 3 -> ChatFormatting.DARK_RED;
            case 4 -> ChatFormatting.RED;
            case 5 -> ChatFormatting.DARK_RED;
            default -> ChatFormatting.GRAY;
        };
    }

    public static Component display(ServerPlayer player) {
        ChatFormatting color = rankColor(player);
        String base = format(getDevotion(player)) + "/" + format(DODConfig.MAX_DEVOTION.get())
                + " Devotion | " + rankName(player);
        // Calling isBetrayer first can expire the flag, so an ended betrayal shows the cultist or
        // unpledged text instead.
        if (isBetrayer(player)) {
            // Ticks are converted at 20 per second with integer division, so 1239 ticks shows as
            // 61s.
            long seconds = getBetrayerTicksLeft(player) / 20L;
            base += " | Betrayer " + seconds + "s";
        } else if (isCultist(player)) {
            base += " | Cultist";
        } else {
            base += " | Not pledged";
        }
        return Component.m_237113_(base).m_130940_(color);
    }

    public static int getWorshipCooldown(ServerPlayer player) {
        return root(player).m_128451_(WORSHIP_COOLDOWN);
    }

    public static void setWorshipCooldown(ServerPlayer player, int ticks) {
        // A negative cooldown is stored as 0.
        root(player).m_128405_(WORSHIP_COOLDOWN, Math.max(0, ticks));
    }

    public static long getLastWorship(ServerPlayer player) {
        return root(player).m_128454_(LAST_WORSHIP);
    }

    public static void setLastWorship(ServerPlayer player, long time) {
        root(player).m_128356_(LAST_WORSHIP, Math.max(0L, time));
    }

    public static void tick(ServerPlayer player) {
        int cooldown = getWorshipCooldown(player);
        if (cooldown > 0) {
            // Each call counts the cooldown down by one until it reaches 0, so the cooldown
            // measures calls to tick.
            setWorshipCooldown(player, cooldown - 1);
        }
        // Called for its side effect of expiring the betrayer state
        isBetrayer(player);
    }

    public static void copyForRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer) {
        if (oldPlayer.getPersistentData().m_128441_(ROOT)) {
            // The whole tag moves over, including devotion, betrayer deadline and cooldown, so
            // respawning keeps the deadline unchanged.
            newPlayer.getPersistentData().m_128365_(ROOT, oldPlayer.getPersistentData().m_128469_(ROOT).m_6426_());
        }
        if (oldPlayer.getPersistentData().m_128471_("AzazelCultist")) {
            newPlayer.getPersistentData().m_128379_("AzazelCultist", true);
        }
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    private static String signed(double value) {
        return value > 0.0D ? "+" + format(value) : format(value);
    }

    public static String format(double value) {
        // Values within 0.0001 of a whole number print without decimals, so 12.00003 becomes "12".
        // Other values print with one decimal, so 12.34 becomes "12.3". Locale.ROOT always gives a
        // dot as the decimal separator.
        if (Math.abs(value - Math.rint(value)) < 0.0001D) return Integer.toString((int) Math.rint(value));
        return String.format(Locale.ROOT, "%.1f", value);
    }
}
