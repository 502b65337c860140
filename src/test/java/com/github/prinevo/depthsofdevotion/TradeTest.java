/*
 * Tests trading by feeding text commands to a world function and checking each reply. One test
 * levels a Culstis through repeated emerald trades and checks that its level and xp are still
 * there after a reload. The other finds which conditions let a Netherman trader grant the devotion
 * bonus: a cultist world, the random seed, a cooldown, the held item, the devotion level and
 * betrayer status.
 */
package com.github.prinevo.depthsofdevotion;

import static com.github.prinevo.depthsofdevotion.AbilityTest.cultist;
import static com.github.prinevo.depthsofdevotion.DevotionTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Function;

import org.junit.jupiter.api.Test;

import standin.Game;

/** Culstis trading and the Netherman trader's devotion bonus, through the stand-in game. */
class TradeTest {
    @Test
    void tradesEarnXpAndRaiseTheLevelWhichSurvivesAReload() {
        Function<String, String> world = Game.newWorld();
        world.apply("spawn depthsofdevotion:culstis 3 64 3");
        String menu = world.apply("interact 1");
        assertTrue(menu.startsWith("[menu Culstis] level 1 xp 0\n0) 1 minecraft:emerald -> 12 minecraft:redstone (uses 0/16)\n"), menu);
        // split drops the trailing empty piece, so the line count minus the header line is the
        // number of offers: three at level 1.
        assertEquals(3, menu.split("\n").length - 1, menu);
        world.apply("hold minecraft:emerald 30");
        for (int i = 0; i < 10; i++) world.apply("trade 0");
        // Ten trades of 1 emerald for 12 redstone take 30 emeralds down to 20 and give 120
        // redstone, which stacks as 64 plus 56.
        assertTrue(world.apply("inv").contains("0: 20 minecraft:emerald, 1: 64 minecraft:redstone, 2: 56 minecraft:redstone"));
        String levelled = world.apply("interact 1");
        assertTrue(levelled.startsWith("[menu Culstis] level 2 xp 0") && levelled.contains("3) 6 minecraft:emerald -> 16 minecraft:f_42525_ (uses 0/8)"), levelled);
        // The level-up left xp at 0, so the xp 6 checked after the reload comes from this single
        // level-2 trade.
        world.apply("trade 3");
        run(world, "sneak on");
        assertEquals("", world.apply("interact 1"));
        run(world, "sneak off", "reload");
        assertTrue(world.apply("interact 1").startsWith("[menu Culstis] level 2 xp 6\n0) 1 minecraft:emerald -> 12 minecraft:redstone (uses 0/16)"));
    }

    @Test
    void aLoyalCultistSometimesGetsATraderBonus() {
        Function<String, String> world = Game.newWorld();
        run(world, "spawn netherman:trader 5 64 5", "hold minecraft:gold_ingot 5", "seed 4171");
        // Without the cultist setup, the same trader, item and seed give no bonus.
        assertEquals("", world.apply("interact 1"));
        world = cultist(100);
        // Seed 0 gives nothing at devotion 100 while seed 4171 does, so the bonus rests on a
        // random roll.
        run(world, "spawn netherman:trader 5 64 5", "hold minecraft:gold_ingot 5", "seed 0");
        assertEquals("", world.apply("interact 1"));
        world.apply("seed 4171");
        assertTrue(world.apply("interact 1").contains("Rare Devotion bonus unlocked."));
        // The same winning seed right away gives nothing, so a granted bonus blocks the next one
        // until ticks pass.
        world.apply("seed 4171");
        assertEquals("", world.apply("interact 1"));
        run(world, "tick 100", "hold minecraft:netherite_ingot", "seed 4171", "interact 1");
        // With a netherite ingot held, the bonus keeps the ingot and adds three Netherman items.
        assertTrue(world.apply("inv").equals("[inv Dev] 0: 1 minecraft:netherite_ingot, 1: 1 netherman:crimson_honey_bottle, 2: 1 netherman:guardian_spawn_egg, 3: 1 netherman:azazel_trophy\n"));
        run(world, "tick 100", "hold air", "seed 4171");
        assertEquals("", world.apply("interact 1"));
        run(world, "/devotion set Dev 5", "hold minecraft:gold_ingot", "seed 4171");
        assertEquals("", world.apply("interact 1"));
        run(world, "/devotion set Dev 30", "/devotion betrayer add Dev", "seed 4171");
        assertEquals("", world.apply("interact 1"));
    }
}
