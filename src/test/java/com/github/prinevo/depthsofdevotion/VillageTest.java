/*
 * Tests cult villages by feeding text commands to a cultist world and checking each reply. The
 * tests cover golem kills that convert a village once and the blocks that conversion changes. They
 * also check guards that watch outsiders and spare allies, believers that follow and heal their
 * owner, and Netherman mobs that leave a protected cultist alone unless it is a betrayer.
 */
package com.github.prinevo.depthsofdevotion;

import static com.github.prinevo.depthsofdevotion.AbilityTest.cultist;
import static com.github.prinevo.depthsofdevotion.DevotionTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Function;

import org.junit.jupiter.api.Test;

/** Cult villages, followers and targeting protection, through the stand-in game. */
class VillageTest {
    @Test
    void aCultistKillingTheGolemOfAnEmptiedVillageConvertsItOnce() {
        Function<String, String> world = cultist(100);
        run(world, "/devotion ability sect_believer", "spawn minecraft:iron_golem 5 64 5", "spawn minecraft:villager 30 64 30", "join Bob");
        // While a villager still lives, killing the golem converts nothing and sends this hint
        // instead.
        assertTrue(world.apply("attack 2 200").contains("The village still has living villagers. Convert them all first."));
        run(world, "attack 3 100 4", "spawn minecraft:iron_golem 5 64 5");
        // A golem killed by Bob rather than Dev does not convert the village.
        assertFalse(world.apply("as Bob attack 5 200").contains("cult village"));
        run(world, "block 6 64 6 minecraft:wall_torch[facing=east]", "block 7 64 7 minecraft:chest", "block 8 64 8 minecraft:stone_bricks",
                "block 8 65 8 minecraft:grass", "block 8 75 8 minecraft:grass", "spawn minecraft:iron_golem 5 64 5", "seed 1");
        String converted = world.apply("attack 6 200");
        // The total 203931 is 3 above the 203928 counted in the next test, matching the three
        // placed blocks that change here: the torch, the stone bricks and one of the two grass
        // blocks.
        assertTrue(converted.contains("[chat Dev] The village becomes a cult village. Blocks changed: 203931"), converted);
        // The believer that the ability spawned as #1 is removed after the first Culstis appears.
        assertTrue(converted.contains("[spawn #7 depthsofdevotion:culstis 0.5 64.0 2.5]\n[removed #1 netherman:believer]"), converted);
        // A limit of -1 keeps trailing empty pieces, so pieces minus one counts every occurrence:
        // seven Culstis spawned.
        assertEquals(7, converted.split("depthsofdevotion:culstis", -1).length - 1, converted);
        assertTrue(converted.contains("[spawn #14 netherman:gilded_golem 15.5 64.0 14.5]"), converted);
        // The box is 3 by 12 by 3, or 108 cells: 103 air plus the five placed blocks, of which the
        // chest keeps its type and one grass is left as it was.
        assertTrue(world.apply("blocks 6 64 6 8 75 8").equals("[blocks] minecraft:air 103, minecraft:chest[facing=north,type=single,waterlogged=false] 1, "
                + "minecraft:f_50654_ 1, minecraft:grass 1, minecraft:polished_blackstone_bricks 1, minecraft:soul_wall_torch[facing=east] 1\n"));
        assertTrue(world.apply("blocks 0 63 0 0 63 0").contains("minecraft:crimson_nylium 1"));
        assertTrue(world.apply("blocks 35 55 35 51 55 51").contains("minecraft:f_50706_"));
        assertTrue(world.apply("blocks 36 64 36 36 64 36").contains("minecraft:polished_blackstone_brick_stairs"));
        assertTrue(world.apply("blocks 53 64 43 53 65 43").contains("minecraft:chest[facing=north,type=single,waterlogged=false] 1, minecraft:polished_blackstone_bricks 1"));
        assertTrue(world.apply("nbt 8").contains("DODCultVillage:1b,DODCultVillageId:\"cult_village_"));
        world.apply("reload");
        // The regex strips everything but the captured number, and the trailing \s* eats the
        // newline, so golem holds just the new entity's id.
        String golem = world.apply("spawn minecraft:iron_golem 10 64 10").replaceAll("\\[spawn #(\\d+) .*\\s*", "$1");
        String again = world.apply("attack " + golem + " 200");
        // After the reload the village still counts as converted, so a second golem only dies.
        assertTrue(again.contains("[died #" + golem + " minecraft:iron_golem]") && !again.contains("becomes a cult village"), again);
    }

    @Test
    void aBlockThatMapsToItselfIsNotCounted() {
        Function<String, String> world = cultist(100);
        run(world, "spawn minecraft:iron_golem 5 64 5", "block 6 64 6 minecraft:polished_blackstone_brick_stairs[facing=east]");
        // The stairs are already in their converted form, so they add nothing to the count.
        assertTrue(world.apply("attack 1 200").contains("Blocks changed: 203928"));
    }

    @Test
    void oakLogsPlanksAndStairsBecomeTheirCrimsonForms() {
        Function<String, String> world = cultist(100);
        run(world, "spawn minecraft:iron_golem 5 64 5", "block 6 64 6 minecraft:oak_log", "block 6 65 6 minecraft:oak_planks",
                "block 6 66 6 minecraft:oak_stairs[facing=east]", "attack 1 200");
        assertEquals("[blocks] minecraft:f_50655_ 1, minecraft:f_50667_[facing=east,waterlogged=false] 1, minecraft:f_50695_ 1\n", world.apply("blocks 6 64 6 6 66 6"));
    }

    @Test
    void villageLifeGuardsWarnsAndSparesAllies() {
        Function<String, String> world = cultist(100);
        run(world, "spawn minecraft:iron_golem 5 64 5", "seed 1", "attack 1 200", "join Bob", "spawn minecraft:zombie 20 64 20");
        String watched = run(world, "tick 1", "entities");
        // One tick after Bob joins, a spawned gilded golem already targets him as an outsider.
        assertTrue(watched.contains("netherman:gilded_golem -13.5 64.0 20.5 health 20.0/20.0 target Bob"), watched);
        // Within 80 more ticks the village warns Bob that it is watching.
        assertTrue(world.apply("tick 80").contains("[actionbar Bob] The cult village watches the outsider."));
        assertTrue(world.apply("attack 2 5 Bob").contains("[actionbar Bob] The cult will remember this."));
        run(world, "attack 2 5", "target 9 Dev", "target 10 Bob");
        String after = world.apply("entities");
        // The trader ordered to target Dev holds no target, while the blacksmith keeps its target
        // on Bob.
        assertTrue(after.contains("#2 depthsofdevotion:culstis 14.5 64.0 32.5 health 15.0/20.0") && after.contains("#9 netherman:trader 20.5 64.0 -3.5 health 20.0/20.0\n"), after);
        assertTrue(after.contains("#10 netherman:blacksmith 3.5 64.0 12.5 health 20.0/20.0 target Bob"), after);
    }

    @Test
    void tamedBelieversFollowBuffAndHealTheirOwner() {
        Function<String, String> world = cultist(100);
        run(world, "tick 7", "/devotion ability sect_believer", "tick 1");
        run(world, "tp #1 20 64 0.5", "tick 5");
        // Twenty blocks from its owner, the believer walks back toward Dev's position.
        assertTrue(world.apply("entities").contains("#1 netherman:believer 20.0 64.0 0.5 health 20.0/20.0 walking to 0.5 64.0 0.5"));
        run(world, "tp #1 50 64 0.5", "tick 5");
        // Fifty blocks away, the believer is placed next to its owner instead of walking.
        assertTrue(world.apply("entities").contains("#1 netherman:believer 0.7 64.0 0.2"));
        run(world, "spawn minecraft:zombie 3 64 3", "attack Dev 5 2", "tick 30");
        String buffed = world.apply("entities");
        // Once Dev is hurt, the believer's buffs appear on Dev within 30 ticks.
        assertTrue(buffed.contains("Dev 0.5 64.0 0.5 health 15.0/20.0 effect minecraft:resistance effect minecraft:regeneration"), buffed);
        world.apply("tick 35");
        // Regeneration has raised Dev's health by one point 35 ticks later.
        assertTrue(world.apply("entities").contains("Dev 0.5 64.0 0.5 health 16.0/20.0"));
    }

    @Test
    void nethermanMobsLeaveProtectedCultistsAlone() {
        Function<String, String> world = cultist(100);
        run(world, "spawn netherman:ghastly 5 64 5", "spawn netherman:ghastly 40 64 40", "target 1 Dev");
        // The ghastly ordered to target Dev holds no target, so nothing in the list shows one.
        assertFalse(world.apply("entities").contains("target"));
        assertTrue(world.apply("effect Dev netherman:manipulation 100").contains("was not applied"));
        world.apply("attack 1 1");
        // Dev's hit marks only the ghastly that was struck with an aggro-until tag; the distant
        // ghastly #2 stays unmarked.
        assertTrue(world.apply("nbt 1").contains("DODCultAggroUntil_") && world.apply("nbt 1").contains(":1800L"));
        assertFalse(world.apply("nbt 2").contains("DODCultAggroUntil_"));
        world.apply("/devotion betrayer add Dev");
        // Once Dev is a betrayer, the effect goes through and the refusal message is gone.
        assertEquals("", world.apply("effect Dev netherman:manipulation 100"));
    }
}
