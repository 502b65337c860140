/*
 * Tests the quarry core and its block entity by sending text commands to a Game world. Placing a
 * core makes its owner, and use prints the status line. Cultists chain prisoners to an owned core
 * nearby. Periodic upkeep keeps one manipulator and pulls prisoners in, and rewards go to a chest
 * above the core and survive a reload. Settings such as the prisoner cap and the reward interval
 * are lowered through DevotionTest.config before the world is made, and the file is deleted after
 * each test.
 */
package com.github.prinevo.depthsofdevotion;

import static com.github.prinevo.depthsofdevotion.AbilityTest.cultist;
import static com.github.prinevo.depthsofdevotion.DevotionTest.CONFIG;
import static com.github.prinevo.depthsofdevotion.DevotionTest.config;
import static com.github.prinevo.depthsofdevotion.DevotionTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.function.Function;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The Sect Quarry Core: placing, status, prisoners, upkeep, rewards and saving, through the stand-in game. */
class CampTest {
    @AfterEach
    void defaults() throws Exception {
        Files.deleteIfExists(CONFIG);
    }

    @Test
    void placingMakesTheOwnerAndUseShowsTheStatus() {
        Function<String, String> world = cultist(10);
        assertTrue(world.apply("place 4 64 4 depthsofdevotion:cult_camp_core").contains("[actionbar Dev] Sect Quarry established."));
        // With no chest at 4 65 4, the status reports it missing and the manipulator as preparing.
        // After the chest is placed and 20 ticks pass, Bob sees it linked and active, with the
        // owner named relative to the viewer.
        assertTrue(world.apply("use 4 64 4").contains("[chat Dev] Sect Quarry | Owner: you | Prisoners: 0/6 | Manipulator: preparing | Chest: missing above core"));
        run(world, "place 4 65 4 minecraft:chest", "join Bob", "tick 20");
        assertTrue(world.apply("as Bob use 4 64 4").contains("[chat Bob] Sect Quarry | Owner: another cultist | Prisoners: 0/6 | Manipulator: active | Chest: linked"));
    }

    @Test
    void placingOnATakenSpotIsRefused() {
        Function<String, String> world = cultist(10);
        run(world, "place 7 64 -3 depthsofdevotion:cult_camp_core", "join Eve");
        // A second core on an occupied spot fails with an error, and the first owner stays.
        assertTrue(world.apply("as Eve place 7 64 -3 depthsofdevotion:cult_camp_core").startsWith("[error] "));
        assertTrue(world.apply("use 7 64 -3").contains("Owner: you"));
    }

    @Test
    void cultistsChainPrisonersNearTheirCore() throws Exception {
        config("campMaxPrisoners = 6", "campMaxPrisoners = 2");
        Function<String, String> world = cultist(10);
        world.apply("spawn netherman:villager_prisoner 10 64 4");
        // A prisoner needs an owned core nearby before it can be chained. Six blocks from the core
        // at 4 64 4 counts as nearby once the core exists.
        assertTrue(world.apply("interact 1").contains("No owned Sect Quarry Core nearby."));
        world.apply("place 4 64 4 depthsofdevotion:cult_camp_core");
        String chained = world.apply("interact 1");
        assertTrue(chained.contains("Devotion +0.5 -> 10.5") && chained.contains("Prisoner chained to your sect quarry."), chained);
        assertTrue(world.apply("nbt 1").contains("DODAssignedToCamp:1b,DODCampOwner:[I;"));
        assertTrue(world.apply("interact 1").contains("This prisoner is already chained to a sect."));
        run(world, "spawn netherman:piglin_prisoner 10 64 5", "interact 2", "spawn netherman:piglin_prisoner 10 64 6");
        // With the cap lowered to 2 and two prisoners already chained, a third is killed instead
        // of chained.
        assertTrue(world.apply("interact 3").contains("[died #3 netherman:piglin_prisoner]\n[actionbar Dev] Extra prisoner sacrificed."));
        run(world, "join Bob", "spawn netherman:piglin_prisoner 10 64 7", "/devotion betrayer add Dev");
        // Bob never pledged and Dev is now a betrayer, so both interactions produce no output at
        // all.
        assertEquals("", world.apply("as Bob interact 5"));
        assertEquals("", world.apply("interact 5"));
    }

    @Test
    void upkeepKeepsOneManipulatorAndChainsPrisonersInReach() throws Exception {
        config("campMaxPrisoners = 6", "campMaxPrisoners = 1");
        Function<String, String> world = cultist(10);
        run(world, "place 4 64 4 depthsofdevotion:cult_camp_core", "spawn minecraft:villager 15 64 15", "spawn netherman:villager_prisoner 9 64 4");
        // The first upkeep after 20 ticks spawns the manipulator one block up and east of the core
        // and chains the prisoner 5 blocks away. The plain villager at 15 64 15 is only given a
        // motion toward the core.
        String first = world.apply("tick 20");
        assertTrue(first.contains("[spawn #3 netherman:manipulator 5.5 65.0 4.5]") && first.contains("A prisoner was chained to your sect quarry."), first);
        assertTrue(world.apply("entities").contains("#1 minecraft:villager 15.0 64.0 15.0 health 20.0/20.0 motion -0.15 0.00 -0.16"));
        run(world, "tp #3 14 65 4", "tick 20");
        // At 14 blocks out the manipulator walks back. At 30 blocks (the next step) it is put
        // straight back on its spot, and the prisoner moved to 19 64 19 is pulled onto the top of
        // the core.
        assertTrue(world.apply("entities").contains("#3 netherman:manipulator 14.0 65.0 4.0 health 20.0/20.0 walking to 5.5 65.0 4.5"));
        run(world, "tp #3 30 65 4", "tp #2 19 64 19", "tick 20");
        String kept = world.apply("entities");
        assertTrue(kept.contains("#3 netherman:manipulator 5.5 65.0 4.5") && kept.contains("#2 netherman:villager_prisoner 4.5 65.0 4.5"), kept);
        run(world, "place 14 64 4 depthsofdevotion:cult_camp_core", "tick 20", "tick 20");
        // A second core at 14 64 4 gets its own manipulator, so the one-manipulator rule holds per
        // core.
        assertTrue(world.apply("entities").contains("#4 netherman:manipulator 15.5 65.0 4.5"));
        run(world, "join Bob", "as Bob attack 3 100", "tick 20");
        assertTrue(world.apply("use 4 64 4").contains("Manipulator: respawning in"));
        // A killed manipulator is shown as respawning and comes back at the same spot once the
        // 6000 ticks have run.
        assertTrue(world.apply("tick 6000").contains("[spawn #6 netherman:manipulator 5.5 65.0 4.5]"));
        run(world, "as Bob attack 2 100", "spawn netherman:piglin_prisoner 9 64 5");
        // Killing the chained prisoner frees the single slot, so the new prisoner is chained at
        // the next upkeep.
        assertTrue(world.apply("tick 20").contains("A prisoner was chained to your sect quarry."));
    }

    @Test
    void rewardsGoToTheChestAboveAndSurviveAReload() throws Exception {
        config("campGenerateTicks = 12000", "campGenerateTicks = 200");
        Function<String, String> world = cultist(10);
        run(world, "place 4 64 4 depthsofdevotion:cult_camp_core", "spawn netherman:villager_prisoner 9 64 4", "tick 20");
        // With no chest and the interval cut to 200 ticks, the reward drops as an item just above
        // the core.
        assertTrue(world.apply("tick 200").contains("minecraft:item 4.5 65.1 4.5"));
        world.apply("place 4 65 4 minecraft:chest");
        String status = world.apply("use 4 64 4");
        // The reload keeps all 4 entities and both block entities, and the status line reads the
        // same afterwards, so the core's state is saved and loaded.
        assertEquals("[reload] 4 entities, 2 block entities\n", world.apply("reload"));
        assertEquals(status, world.apply("use 4 64 4"));
        assertTrue(world.apply("entities").contains("#3 minecraft:item 4.5 65.1 4.5 item "));
        world.apply("tick 400");
        // Once a chest is linked, the next reward lands in its first slot.
        assertTrue(world.apply("container 4 65 4").contains("[container] 0: "));
    }
}
