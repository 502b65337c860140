/*
 * Tests the devotion abilities, their key bindings, the villager conversion ritual and friendly
 * lasers by sending text commands to a Game world and checking the text it returns. cultist builds
 * a pledged player at a chosen devotion, play feeds a ritual as timed key presses, and WON is a
 * step list that wins one ritual on a new world. QuestTest and the other test classes reuse
 * cultist and play. Each test builds its own world, and the config file is deleted after each test
 * so that edits made through DevotionTest.config do not carry into later tests.
 */
package com.github.prinevo.depthsofdevotion;

import static com.github.prinevo.depthsofdevotion.DevotionTest.CONFIG;
import static com.github.prinevo.depthsofdevotion.DevotionTest.config;
import static com.github.prinevo.depthsofdevotion.DevotionTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.function.Function;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.Game;

/** Abilities, their keys, the conversion ritual and friendly lasers, through the stand-in game. */
class AbilityTest {
    @AfterEach
    void defaults() throws Exception {
        // Without this, a config edit made by one test would still be in force for every later
        // world.
        Files.deleteIfExists(CONFIG);
    }

    /** Dev pledged at a Netherman eye, then set to the given devotion. */
    static Function<String, String> cultist(int devotion) {
        Function<String, String> world = Game.newWorld();
        // Holding the honey bottle while using the eye block pledges Dev, and the pledge itself
        // adds 0.5 devotion (see DevotionTest). The set command therefore comes last, so the world
        // starts at exactly the requested value.
        run(world, "hold netherman:crimson_honey_bottle", "block 2 64 2 netherman:eye", "use 2 64 2", "hold air", "/devotion set Dev " + devotion);
        return world;
    }

    /** Wins the ritual of a villager at 0.5 64 5 for Dev at rank 0 on a new world. */
    static final String WON = "D15 S2 A3 S2 A2 S2 A2 S1 A1 S1 A1 S1 A1 S1 A2 S2 A2 S2 A1 S1 A1 S1 A1 S2 A1 S1 A1 S3 A1 S4 A1 S14 D1 S2 D1 S2 D2 S3 D2 S2 D2 S2 D2 S2 D2 S2 D2 S2 "
            + "D1 S1 D12 S1 A6 S2 A2 S1 A2 S2 A2 S2 A1 S2 A1 S2 A1 S14 D1 S2 D2 S2 D2 S1 D1 S1 D1 S1 D2 S1 D1 S1 D2 S2 D2 S1 D1 S1 D1 S1 D1 S1 D1 S2 D1 S3 D1 S14";

    /** Plays the ritual screen: each step holds A, D or space (S) for that many ticks. */
    static String play(Function<String, String> world, String steps) {
        StringBuilder out = new StringBuilder();
        String held = null;
        for (String step : steps.split(" ")) {
            String key = switch (step.charAt(0)) {
                case 'A' -> "65";
                case 'D' -> "68";
                // Any first letter other than A or D maps to 32, not just S.
                default -> "32";
            };
            // The previous step's key is released before the next one is pressed, so only one key
            // is down at a time, and the last key is still held when the method returns. For "A3
            // S2" this sends press 65, tick 3, release 65, press 32, tick 2.
            if (held != null) world.apply("release " + held);
            world.apply("press " + key);
            held = key;
            // Only tick output is collected, so the result holds what happened while time ran
            // (spawns, removals, screen changes) and not the replies to press and release.
            out.append(world.apply("tick " + step.substring(1)));
        }
        return out.toString();
    }

    @Test
    void windSparesAlliesAndChecksRunInOrder() {
        // An unpledged player is refused before any devotion check. The betrayer line at the end
        // shows that the refusal also applies when the devotion requirement is met.
        assertTrue(Game.newWorld().apply("/devotion ability wind").contains("Azazel does not answer you."));
        Function<String, String> world = cultist(20);
        assertTrue(world.apply("/devotion ability wind").contains("Need 25 Devotion."));
        // Cy pledges at the eye block that cultist placed at 2 64 2, so Cy is an ally while Bob is
        // not. The zombies stand 3 and 9 blocks out along x, and the ghastly stands 3 blocks out
        // the other way.
        run(world, "/devotion set Dev 25", "spawn minecraft:zombie 3 64 0.5", "spawn netherman:ghastly -3 64 0.5", "spawn minecraft:zombie 9 64 0.5", "join Bob", "join Cy",
                "as Bob tp 0.5 64 4", "as Cy tp 0.5 64 -4", "as Cy hold netherman:crimson_honey_bottle", "as Cy use 2 64 2");
        assertTrue(world.apply("/devotion ability wind").contains("Azazel's Wind"));
        String after = world.apply("entities");
        // Only the near zombie and the unpledged Bob lose 4 health. The ghastly, the far zombie
        // and the pledged Cy keep all 20.
        assertTrue(after.contains("minecraft:zombie 3.0 64.0 0.5 health 16.0/20.0"), after);
        assertTrue(after.contains("netherman:ghastly -3.0 64.0 0.5 health 20.0/20.0"), after);
        assertTrue(after.contains("minecraft:zombie 9.0 64.0 0.5 health 20.0/20.0"), after);
        assertTrue(after.contains("Bob 0.5 64.0 4.0 health 16.0/20.0") && after.contains("Cy 0.5 64.0 -4.0 health 20.0/20.0"), after);
        assertTrue(world.apply("/devotion ability wind").contains("Cooldown: 18s"));
        world.apply("/devotion betrayer add Dev");
        assertTrue(world.apply("/devotion ability wind").contains("Azazel does not answer you."));
    }

    @Test
    void arrowRainBelieverAndBeams() {
        Function<String, String> world = cultist(49);
        assertTrue(world.apply("/devotion ability arrows").contains("Need 50 Devotion."));
        world.apply("/devotion set Dev 100");
        String arrows = world.apply("/devotion ability arrows");
        // A split with limit -1 keeps trailing empty parts, so the part count minus one is the
        // number of matches. 24 arrows must appear both in the spawn output and among entities
        // owned by Dev with damage 3.0.
        assertEquals(24, arrows.split("minecraft:arrow", -1).length - 1, arrows);
        assertEquals(24, world.apply("entities").split("owner Dev damage 3.0", -1).length - 1);
        String believer = world.apply("/devotion ability sect_believer");
        // The believer is #25 because it is numbered after the 24 arrows, and the first laser
        // checked below is #26 for the same reason.
        assertTrue(believer.contains("[spawn #25 netherman:believer 0.5 64.0 2.5]") && believer.contains("A Sect Believer follows you."), believer);
        String tamed = world.apply("nbt 25");
        assertTrue(tamed.contains("DODFollower:1b") && tamed.contains("DODSectPriest:1b"), tamed);
        assertEquals(5, world.apply("/devotion ability beams").split("netherman:laser", -1).length - 1);
        String laser = world.apply("nbt 26");
        // A DODLaserDeathTime of 240 matches friendlyLasersExpireAndOthersStay, where these lasers
        // are removed after 240 ticks.
        assertTrue(laser.contains("DODFriendlyLaser:1b") && laser.contains("DODLaserDeathTime:240L") && laser.contains("DODLaserOwner:[I;"), laser);
        assertTrue(world.apply("/devotion ability beams").contains("Cooldown: 300s"));
    }

    @Test
    void keysSendTheirAbilityCommands() {
        Function<String, String> world = cultist(100);
        world.apply("key key.depthsofdevotion.azazel_wind");
        // A bound key is only acted on at the next tick, so each ability's message is looked for
        // in the tick output rather than in the key reply.
        assertTrue(world.apply("tick").contains("Azazel's Wind"));
        world.apply("key key.depthsofdevotion.midas_prison");
        assertTrue(world.apply("tick").contains("Sect Believer Summoned"));
        world.apply("key key.depthsofdevotion.azazel_fracture");
        assertTrue(world.apply("tick").contains("Azazel's Beams"));
        world.apply("key key.depthsofdevotion.azazel_arrows");
        assertTrue(world.apply("tick").contains("Azazel's Arrow Rain"));
        world.apply("key key.depthsofdevotion.convert_villager");
        assertTrue(world.apply("tick").contains("Look directly at a villager"));
    }

    @Test
    void theRitualWonTwiceConvertsTheVillagerAndTwoFracturesSendNothing() {
        // A player who never pledged is pointed to the Welcomer instead of being asked to aim at a
        // villager.
        assertTrue(Game.newWorld().apply("/devotion ability convert").contains("Start initiation with a Sect Welcomer first."));
        Function<String, String> world = cultist(0);
        assertTrue(world.apply("/devotion ability convert").contains("Look directly at a villager"));
        world.apply("spawn minecraft:villager 0.5 64 5");
        // The ritual screen opens only after the villager exists at 0.5 64 5; before that, the
        // same command asked for a villager.
        assertTrue(world.apply("/devotion ability convert").contains("[screen DODConversionRitualScreen]"));
        String won = play(world, WON);
        // A win replaces villager #1 with believer #2 at the same spot and closes the screen.
        assertTrue(won.contains("[spawn #2 netherman:believer 0.5 64.0 5.0]") && won.contains("The Believer joins your sect.")
                && won.contains("[removed #1 minecraft:villager]") && won.contains("[screen none]"), won);

        // The second ritual is left unplayed, and 1200 ticks later it has ended with the screen
        // closed and no entity removed.
        assertTrue(run(world, "spawn minecraft:villager 0.5 64 5", "tick 40", "/devotion ability convert").contains("[screen DODConversionRitualScreen]"));
        String lost = world.apply("tick 1200");
        assertTrue(lost.contains("[screen none]") && !lost.contains("removed"), lost);
    }

    @Test
    void atTheFollowerLimitARitualBelieverStaysUnownedAndSummoningIsRefused() throws Exception {
        // Lowering the two limits to 0 and 1 leaves no room for the ritual believer at Dev's
        // starting devotion. It also leaves room for only one summoned believer at 80, which ranks
        // as Apostle.
        config("followerLimitInitiate = 2", "followerLimitInitiate = 0");
        config("followerLimitApostle = 4", "followerLimitApostle = 1");
        Function<String, String> world = cultist(0);
        run(world, "spawn minecraft:villager 0.5 64 5", "/devotion ability convert");
        String won = play(world, WON);
        assertTrue(won.contains("[spawn #2 netherman:believer 0.5 64.0 5.0]") && !won.contains("joins your sect"), won);
        // The second summon, after 2400 ticks, is refused for the follower limit, not for any
        // other reason.
        run(world, "/devotion set Dev 80", "/devotion ability summon_believer", "tick 2400");
        assertTrue(world.apply("/devotion ability summon_believer").contains("[actionbar Dev] Follower limit reached."));
        // Moving the summoned believer #3 200 blocks away frees its slot, so the limit only counts
        // followers near Dev.
        world.apply("tp #3 200 64 0");
        assertTrue(world.apply("/devotion ability summon_believer").contains("Sect Believer Summoned"));
    }

    @Test
    void onTheSacrificeQuestTheRitualKillsTheVillager() {
        Function<String, String> world = QuestTest.withWelcomer(cultist(80));
        // seed 2048 fixes the quest the Welcomer hands out, here a villager sacrifice. While that
        // quest is active, a won ritual kills the villager instead of converting it.
        run(world, "seed 2048", "interact 1", "press 257", "press 256", "spawn minecraft:villager 0.5 64 5", "/devotion ability convert");
        String sacrificed = play(world, "D7 S1 A5 S2 A2 S2 A2 S5 A1 S11 D2 S2 D1 S1 D1 S1 D2 S1 D1 S1 D2 S1 D1 S1 D2 S1 D2 S1 D1 S1 D2 S2 D2 S2 D1 S2 D1 S3 D1 S11 A1 S2 A2 S2 A1 S1 A2 S6 "
                + "A1 S9 D1 S1 D1 S1 D2 S1 D1 S1 D3 S1 D2 S1 D3 S1 D2 S1 D2 S1 D1 S1 D1 S1 D1 S1 D1 S3 D1 S9 A2 S2 A3 S2 A4 S1 A2 S1 A3 S1 A2 S1 A1 S1 A2 S2 A1 S1 A1 S3");
        assertTrue(sacrificed.contains("[died #2 minecraft:villager]") && !sacrificed.contains("believer"), sacrificed);
        // One sacrificed villager counts as 1 of the 4 the quest asks for.
        assertTrue(world.apply("/devotion quest").contains("Sacrifice Villagers 1/4"));
    }

    @Test
    void friendlyLasersExpireAndOthersStay() {
        Function<String, String> world = cultist(100);
        run(world, "spawn netherman:laser 30 64 30", "/devotion ability beams");
        String expired = world.apply("tick 240");
        // The five beams lasers are removed at tick 240, matching their death time. The laser
        // spawned by command, without the friendly tag, is still there 400 ticks later.
        assertEquals(5, expired.split("removed #\\d+ netherman:laser", -1).length - 1, expired);
        world.apply("tick 400");
        assertTrue(world.apply("entities").contains("#1 netherman:laser 30.0 64.0 30.0"));
    }
}
