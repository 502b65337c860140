/*
 * Tests the Sect Welcomer: where and how often it spawns, its dialogue screen, and the quests it
 * gives and pays for. withWelcomer adds a village at the origin and ticks until the flagged
 * Welcomer appears as #1; AbilityTest's sacrifice test builds on it too. The seed command fixes
 * which quest is handed out, so each test sets a seed before accepting to get a known quest kind.
 */
package com.github.prinevo.depthsofdevotion;

import static com.github.prinevo.depthsofdevotion.AbilityTest.cultist;
import static com.github.prinevo.depthsofdevotion.AbilityTest.play;
import static com.github.prinevo.depthsofdevotion.DevotionTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Function;

import org.junit.jupiter.api.Test;

import standin.Game;

/** The Sect Welcomer, its dialogue screen and its quests, through the stand-in game. */
class QuestTest {
    /** The world with a village at the origin and the flagged Welcomer (#1) that its player's ticks brought. */
    static Function<String, String> withWelcomer(Function<String, String> world) {
        world.apply("village 0 64 0");
        // The assertion makes a missing spawn fail here, before any caller relies on the Welcomer
        // being #1.
        assertTrue(world.apply("tick 4000").contains("[spawn #1 netherman:welcomer"));
        return world;
    }

    @Test
    void aWelcomerSpawnsOnlyInAVillageAndOnlyOnce() {
        Function<String, String> world = Game.newWorld();
        world.apply("");
        // Without a village, 4000 ticks bring no Welcomer.
        assertEquals("", world.apply("tick 4000"));
        world.apply("village 0 64 0");
        String spawned = world.apply("tick 4000");
        // Exactly one Welcomer spawns, it carries DODQuestWelcomer and a name, and 8000 more ticks
        // bring no second one.
        assertEquals(1, spawned.split("netherman:welcomer", -1).length - 1, spawned);
        assertTrue(world.apply("entities").contains("netherman:welcomer") && world.apply("nbt 1").contains("DODQuestWelcomer:1b"));
        assertTrue(world.apply("entities").contains("\"Sect Welcomer\""));
        assertEquals("", world.apply("tick 8000"));
    }

    @Test
    void theDialogueShowsTheQuestAndAnUnflaggedWelcomerIsLeftAlone() {
        Function<String, String> world = withWelcomer(Game.newWorld());
        assertTrue(world.apply("interact 1").contains("[screen DODWelcomerDialogueScreen]"));
        String shot = world.apply("shot welcomer.png");
        // The dialogue text is checked from the screenshot output.
        assertTrue(shot.contains(": Initiation | You are not marked yet.") && shot.contains("A covenant begins with obedience. | ENTER: ACCEPT"), shot);
        world.apply("press 256");
        // A Welcomer spawned by command lacks the DODQuestWelcomer flag, so interacting with it
        // gives nothing.
        world.apply("spawn netherman:welcomer 5 64 5");
        assertEquals("", world.apply("interact 2"));
    }

    @Test
    void theInitiationMakesACultistAndACultistTaskTakesOfferings() {
        Function<String, String> world = withWelcomer(Game.newWorld());
        String accepted = run(world, "interact 1", "press 257");
        // Accepting closes the dialogue and reopens it at once, now showing the initiation task of
        // three conversions.
        assertTrue(accepted.endsWith("[screen none]\n[screen DODWelcomerDialogueScreen]\n"), accepted);
        assertTrue(world.apply("shot welcomer.png").contains("Convert villagers with Conversion Ritual: 0/3 | 0/3 | ENTER: CLOSE"));
        world.apply("press 257");
        String[] rituals = {
            "D13 A5 S1 A2 S2 A2 S2 A2 S2 A2 S2 A1 S1 A1 S2 A1 S2 A1 S4 A1 S17 D1 S2 D2 S3 D2 S2 D1 S1 D1 S1 D1 S1 D1 S1 D1 S1 D1 S1 D1 S1 D1 S1 D1 S1 D1 S1 D1 S2 D2 S3 D1 S1 D9 S2 A3 S1 A2 S1 A1 S1 A1 S2 A2 S3 A1 S4 A1 S9 D1 S2 D1 S1 D1 S1 D1 S1 D1 S1 D1 S1 D2 S1 D1 S1 D2 S2 D2 S1 D2 S2 D2 S2 D1 S1 D1 S3 D1 S3 D1 S10 A2 S3 A2 S1",
            "D6 S4 A2 S1 A1 S2 A1 S1 A1 S3 A1 S4 A1 S14 D1 S2 D1 S1 D1 S2 D1 S1 D1 S1 D1 S2 D2 S2 D2 S2 D2 S2 D2 S2 D2 S2 D1 S1 D1 S2 D1 S2 D1 S2 D1 S6 D1 S4 D6 A4 S1 A1 S2 A1 S1 A1 S3 A1 S12 D1 S2 D1 S1 D1 S1 D1 S1 D1 S1 D2 S2 D3 S2 D2 S1 D2 S2 D2 S2 D2 S3 D1 S2 D1 S15 A1 S1 A1 S1 A1 S1 A1 S1 A2 S2",
            "S4 A1 S14 D1 S2 D1 S2 D1 S1 D1 S2 D2 S2 D1 S1 D1 S1 D2 S2 D2 S2 D2 S2 D2 S2 D1 S2 D2 S3 D1 S2 D1 S6 D1 S9 A1 S2 A1 S2 A1 S1 A1 S1 D2 S2 A2 S2 A1 S14 D1 S2 D2 S2 D2 S2 D2 S1 D2 S1 D1 S1 D2 S2 D2 S1 D2 S2 D2 S3 D1 S2 D1 S15 A1 S1 A1 S1 A1 S1 A2 S2 A2 S1 A2 S1 A1 S1 A1"};
        // The step lists are played in order, one for each conversion, and each must end with the
        // villager removed.
        for (String ritual : rituals) {
            assertTrue(run(world, "tick 40", "spawn minecraft:villager 0.5 64 5", "/devotion ability convert").contains("[screen DODConversionRitualScreen]"));
            assertTrue(play(world, ritual).contains("minecraft:villager]\n"));
        }
        assertTrue(world.apply("/devotion quest").contains("Initiation: Convert Villagers 3/3 Reward Devotion +2"));
        run(world, "tp 30 64 30", "interact 1");
        // Thirty blocks from the Welcomer, pressing only closes the screen and nothing is claimed.
        assertEquals("[screen none]\n", world.apply("press 257"));
        run(world, "tp 0.5 64 0.5", "interact 1");
        String claimed = world.apply("press 257");
        // Claiming the initiation first gives 5 and the cultist rank, then the quest's own 2, so 0
        // becomes 5 and then 7.
        assertTrue(claimed.contains("Devotion +5 -> 5") && claimed.contains("You are now a cultist.") && claimed.contains("Devotion +2 -> 7"), claimed);
        assertTrue(world.apply("inv").contains("0: 12 minecraft:gold_ingot, 1: 6 minecraft:f_42593_"));
        assertTrue(world.apply("/devotion quest").contains("No active Welcomer quest."));

        // seed 0 fixes the next quest as an offering of 19 gold ingots.
        run(world, "seed 0", "press 257");
        assertTrue(world.apply("/devotion quest").contains("Offer Gold Ingots 0/19 Reward Devotion +5"));
        world.apply("press 257");
        assertTrue(world.apply("interact 1").contains("[screen DODWelcomerDialogueScreen]"));
        // Opening the dialogue takes all 12 ingots toward the 19.
        assertTrue(world.apply("inv").equals("[inv Dev] 1: 6 minecraft:f_42593_\n"));
        assertTrue(world.apply("/devotion quest").contains("Offer Gold Ingots 12/19"));
        run(world, "press 256", "creative on", "hold minecraft:gold_ingot 10", "interact 1");
        // In creative mode the 10 held ingots are still in the inventory after the offering.
        assertTrue(world.apply("inv").contains("0: 10 minecraft:gold_ingot"));
        String reward = world.apply("press 257");
        // The reward adds 5, taking 7 to 12, and the cultist message is not repeated.
        assertTrue(reward.contains("Devotion +5 -> 12") && !reward.contains("You are now a cultist."), reward);
        assertTrue(world.apply("inv").contains("2: 2 minecraft:netherite_scrap, 3: 6 minecraft:diamond, 4: 3 netherman:crimson_honey_bottle"));
    }

    @Test
    void killsOfTheRightKindCountAndAnIncompleteQuestCannotBeClaimed() {
        Function<String, String> world = withWelcomer(cultist(30));
        // seed 5 gives a quest to kill raiders.
        run(world, "seed 5", "interact 1", "press 257", "press 256");
        String quest = world.apply("/devotion quest");
        assertTrue(quest.contains("Kill Raiders 0/"), quest);
        // The zombie kill does not count, and the pillager kill counts once.
        run(world, "spawn minecraft:zombie 5 64 5", "attack 2 100", "spawn minecraft:pillager 5 64 5", "attack 3 100");
        assertTrue(world.apply("/devotion quest").contains("Kill Raiders 1/"));
        // A pillager killed through attack with the extra argument 2 adds nothing to the count.
        run(world, "spawn minecraft:pillager 5 64 5", "attack 4 100 2");
        assertTrue(world.apply("/devotion quest").contains("Kill Raiders 1/"));
        // Trying to claim an unfinished quest leaves it active at the same count.
        run(world, "interact 1", "press 257");
        assertTrue(world.apply("/devotion quest").contains("Kill Raiders 1/"));
    }

    @Test
    void aPrisonerChainedOnTheEnslaveQuestCountsOnce() {
        Function<String, String> world = withWelcomer(cultist(80));
        // The second interaction finds the prisoner already chained, so the quest counts it only
        // once.
        run(world, "seed 256", "interact 1", "press 257", "press 256", "place 4 64 4 depthsofdevotion:cult_camp_core",
                "spawn netherman:villager_prisoner 6 64 4", "interact 2", "interact 2");
        assertTrue(world.apply("/devotion quest").contains("Enslave Prisoners 1/4"));
    }
}
