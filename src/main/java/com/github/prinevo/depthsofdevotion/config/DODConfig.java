/*
 * Defines the mod's Forge config spec from one static block. A single builder groups entries into
 * three sections, devotion, abilities and sect_camp, by pushing and popping a path, then builds
 * SPEC after every handle is assigned. Other code reads each public handle for its current value.
 * Field names often differ from the key strings passed to the builder, and those keys are what
 * appear in the config file. Numeric entries list their default, then minimum, then maximum, and
 * tick counts follow the game's 20 ticks per second.
 */
package com.github.prinevo.depthsofdevotion.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class DODConfig {
    /**
     * Assigned last in the static block, because build only includes entries already defined on
     * the builder.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Default 100.0, allowed range 1.0 to 100000.0, so the configured maximum can never be zero or
     * negative.
     */
    public static final ForgeConfigSpec.DoubleValue MAX_DEVOTION;
    public static final ForgeConfigSpec.BooleanValue ENABLE_PVP_DEVOTION;
    public static final ForgeConfigSpec.BooleanValue CULTISTS_PROTECT_EACH_OTHER;
    public static final ForgeConfigSpec.BooleanValue OWNED_STATUES_ATTACK_PLAYERS;
    public static final ForgeConfigSpec.BooleanValue CHAT_CORRUPTION_ENABLED;
    /**
     * Plain string entry with no range or format constraint in this spec; its default is a
     * namespaced item id.
     */
    public static final ForgeConfigSpec.ConfigValue<String> PLEDGE_ITEM_ID;
    public static final ForgeConfigSpec.IntValue WORSHIP_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue BETRAYER_FORGIVENESS_TICKS;
    public static final ForgeConfigSpec.DoubleValue WORSHIP_GAIN;
    public static final ForgeConfigSpec.DoubleValue PLEDGE_GAIN;
    public static final ForgeConfigSpec.DoubleValue PLAYER_KILL_GAIN;
    public static final ForgeConfigSpec.DoubleValue CULTIST_KILL_LOSS;
    public static final ForgeConfigSpec.DoubleValue BELIEVER_KILL_LOSS;
    public static final ForgeConfigSpec.DoubleValue PRISONER_CAMP_GAIN;
    public static final ForgeConfigSpec.DoubleValue PRISONER_ASSIGN_DEVOTION;
    /**
     * Integer entry, unlike the double-valued devotion amounts around it, so only whole numbers
     * are accepted; default 25, range 0 to 100000.
     */
    public static final ForgeConfigSpec.IntValue BELIEVER_RECRUIT_DEVOTION;

    /**
     * Three tiered limits, defaulting to 2, 4 and 6, each allowed 0 to 100.
     */
    public static final ForgeConfigSpec.IntValue FOLLOWER_LIMIT_INITIATE;
    public static final ForgeConfigSpec.IntValue FOLLOWER_LIMIT_APOSTLE;
    public static final ForgeConfigSpec.IntValue FOLLOWER_LIMIT_CHOSEN;

    public static final ForgeConfigSpec.IntValue WIND_BURST_COOLDOWN;
    public static final ForgeConfigSpec.IntValue WHEEL_DASH_COOLDOWN;
    public static final ForgeConfigSpec.IntValue ARROW_STORM_COOLDOWN;
    public static final ForgeConfigSpec.IntValue PULL_ATTACK_COOLDOWN;
    public static final ForgeConfigSpec.IntValue PRAY_WARD_COOLDOWN;
    public static final ForgeConfigSpec.IntValue MIDAS_RING_COOLDOWN;
    public static final ForgeConfigSpec.IntValue PRISON_CAGE_COOLDOWN;
    public static final ForgeConfigSpec.IntValue STATUE_SERVANT_COOLDOWN;
    public static final ForgeConfigSpec.IntValue AZAZEL_FRACTURE_COOLDOWN;
    public static final ForgeConfigSpec.DoubleValue WIND_BURST_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue WHEEL_DASH_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue ARROW_STORM_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue PULL_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue MIDAS_RING_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue PRISON_CAGE_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue AZAZEL_FRACTURE_DAMAGE;
    public static final ForgeConfigSpec.IntValue STATUE_SERVANT_LIFETIME;
    public static final ForgeConfigSpec.IntValue PRISON_CAGE_LIFETIME;
    public static final ForgeConfigSpec.IntValue CAMP_GENERATE_TICKS;
    public static final ForgeConfigSpec.DoubleValue CAMP_RARE_REWARD_CHANCE;
    public static final ForgeConfigSpec.IntValue CAMP_RADIUS;
    public static final ForgeConfigSpec.IntValue CAMP_MAX_PRISONERS;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // push opens the devotion section, so every entry until the matching pop is stored under
        // it, for example devotion.maxDevotion.
        b.push("devotion");
        MAX_DEVOTION = b.defineInRange("maxDevotion", 100.0, 1.0, 100000.0);
        ENABLE_PVP_DEVOTION = b.define("enablePvpDevotion", false);
        CULTISTS_PROTECT_EACH_OTHER = b.define("cultistsProtectEachOther", true);
        OWNED_STATUES_ATTACK_PLAYERS = b.define("ownedStatuesAttackPlayers", false);
        CHAT_CORRUPTION_ENABLED = b.define("chatCorruptionEnabled", true);
        PLEDGE_ITEM_ID = b.define("pledgeItemId", "netherman:crimson_honey_bottle");
        // Default 120 ticks is 6 seconds; the range 20 to 72000 spans one second to one hour.
        WORSHIP_COOLDOWN_TICKS = b.defineInRange("worshipCooldownTicks", 120, 20, 72000);
        // Default 12000 ticks is 10 minutes; the ceiling of 168000 ticks is 140 minutes.
        BETRAYER_FORGIVENESS_TICKS = b.defineInRange("betrayerForgivenessTicks", 12000, 20, 168000);
        WORSHIP_GAIN = b.defineInRange("worshipGain", 0.1, 0.0, 100.0);
        PLEDGE_GAIN = b.defineInRange("pledgeGain", 0.5, 0.0, 100.0);
        PLAYER_KILL_GAIN = b.defineInRange("playerKillGain", 1.0, 0.0, 100.0);
        CULTIST_KILL_LOSS = b.defineInRange("cultistKillLoss", 2.0, 0.0, 100.0);
        BELIEVER_KILL_LOSS = b.defineInRange("believerKillLoss", 1.0, 0.0, 100.0);
        PRISONER_CAMP_GAIN = b.defineInRange("prisonerCampGain", 0.5, 0.0, 100.0);
        PRISONER_ASSIGN_DEVOTION = b.defineInRange("prisonerAssignDevotion", 0.5, 0.0, 100.0);
        BELIEVER_RECRUIT_DEVOTION = b.defineInRange("believerRecruitDevotion", 25, 0, 100000);
        FOLLOWER_LIMIT_INITIATE = b.defineInRange("followerLimitInitiate", 2, 0, 100);
        FOLLOWER_LIMIT_APOSTLE = b.defineInRange("followerLimitApostle", 4, 0, 100);
        FOLLOWER_LIMIT_CHOSEN = b.defineInRange("followerLimitChosen", 6, 0, 100);
        b.pop();

        b.push("abilities");
        // Handle and key names diverge in this section: this field reads azazelWindCooldownTicks.
        // STATUE_SERVANT fields map to sectPriest keys and PRISON_CAGE fields to midasPrison keys.
        // Renaming a key changes the file entry that is read.
        WIND_BURST_COOLDOWN = b.defineInRange("azazelWindCooldownTicks", 360, 20, 72000);
        WHEEL_DASH_COOLDOWN = b.defineInRange("unusedWheelDashCooldownTicks", 360, 20, 72000);
        ARROW_STORM_COOLDOWN = b.defineInRange("azazelArrowsCooldownTicks", 700, 20, 72000);
        PULL_ATTACK_COOLDOWN = b.defineInRange("unusedPullAttackCooldownTicks", 700, 20, 72000);
        PRAY_WARD_COOLDOWN = b.defineInRange("unusedPrayerWardCooldownTicks", 1200, 20, 72000);
        // Default 1800 ticks is 90 seconds.
        MIDAS_RING_COOLDOWN = b.defineInRange("midasRingCooldownTicks", 1800, 20, 72000);
        PRISON_CAGE_COOLDOWN = b.defineInRange("midasPrisonCooldownTicks", 1800, 20, 72000);
        STATUE_SERVANT_COOLDOWN = b.defineInRange("sectPriestCooldownTicks", 2400, 20, 72000);
        // Default 6000 ticks is five minutes, the longest cooldown default in this section.
        AZAZEL_FRACTURE_COOLDOWN = b.defineInRange("azazelFractureCooldownTicks", 6000, 20, 72000);
        WIND_BURST_DAMAGE = b.defineInRange("azazelWindDamage", 4.0, 0.0, 100.0);
        WHEEL_DASH_DAMAGE = b.defineInRange("unusedWheelDashDamage", 5.0, 0.0, 100.0);
        ARROW_STORM_DAMAGE = b.defineInRange("azazelArrowsDamage", 3.0, 0.0, 100.0);
        PULL_ATTACK_DAMAGE = b.defineInRange("unusedPullAttackDamage", 4.0, 0.0, 100.0);
        MIDAS_RING_DAMAGE = b.defineInRange("midasRingDamage", 3.0, 0.0, 100.0);
        PRISON_CAGE_DAMAGE = b.defineInRange("midasPrisonDamage", 3.0, 0.0, 100.0);
        // All damage entries share the range 0.0 to 100.0; this one has the highest default at
        // 8.0.
        AZAZEL_FRACTURE_DAMAGE = b.defineInRange("azazelFractureDamage", 8.0, 0.0, 100.0);
        STATUE_SERVANT_LIFETIME = b.defineInRange("sectPriestLifetimeTicks", 2400, 20, 72000);
        // Default 200 ticks is 10 seconds, against a default prison cooldown of 1800 ticks.
        PRISON_CAGE_LIFETIME = b.defineInRange("midasPrisonLifetimeTicks", 200, 20, 72000);
        b.pop();

        b.push("sect_camp");
        // Default 8, range 1 to 64.
        CAMP_RADIUS = b.defineInRange("campRadius", 8, 1, 64);
        CAMP_MAX_PRISONERS = b.defineInRange("campMaxPrisoners", 6, 1, 128);
        // Default 12000 ticks is 10 minutes; the minimum of 200 ticks is 10 seconds.
        CAMP_GENERATE_TICKS = b.defineInRange("campGenerateTicks", 12000, 200, 72000);
        // Probability bounded to 0.0 through 1.0, so the default 0.08 is an 8 percent chance.
        CAMP_RARE_REWARD_CHANCE = b.defineInRange("campRareRewardChance", 0.08, 0.0, 1.0);
        b.pop();
        // Built only after the last pop, so all three sections are closed when the spec is frozen.
        SPEC = b.build();
    }

    /**
     * Private constructor: the class only holds static handles and is never instantiated.
     */
    private DODConfig() {
    }
}
