/*
 * Checks that the friendly lasers from the beams ability, handled by DODLaserMixin, hurt and
 * ignite a hostile mob near Dev every fourth tick. A sect believer, a pledged player and a far-off
 * zombie are left unharmed.
 */
package com.github.prinevo.depthsofdevotion;

import static com.github.prinevo.depthsofdevotion.AbilityTest.cultist;
import static com.github.prinevo.depthsofdevotion.DevotionTest.run;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Function;

import org.junit.jupiter.api.Test;

/** DODLaserMixin, applied by the stand-in host with the Mixin runtime. */
class LaserMixinTest {
    @Test
    void friendlyLasersBurnHostilesEveryFourthTickAndSpareAllies() {
        Function<String, String> world = cultist(100);
        run(world, "/devotion ability sect_believer", "tp #1 -2.3 64 6.5", "spawn minecraft:zombie 0.5 64 4.5", "join Bob", "as Bob tp -0.9 64 5.5",
                "as Bob hold netherman:crimson_honey_bottle", "as Bob use 2 64 2", "spawn minecraft:zombie 20 64 20", "spawn netherman:laser 20 64 20",
                "/devotion ability beams", "tick 3");
        // After 3 ticks the near zombie is untouched. The fourth tick costs it 3 health and sets
        // 40 ticks of fire, and 4 ticks later it has lost 3 more, going from 17 to 14.
        assertTrue(world.apply("entities").contains("#2 minecraft:zombie 0.5 64.0 4.5 health 20.0/20.0\n"));
        world.apply("tick");
        String hit = world.apply("entities");
        assertTrue(hit.contains("#2 minecraft:zombie 0.5 64.0 4.5 health 17.0/20.0 fire 40"), hit);
        assertTrue(hit.contains("#1 netherman:believer -2.3 64.0 6.5 health 20.0/20.0") && hit.contains("Bob -0.9 64.0 5.5 health 20.0/20.0"), hit);
        assertTrue(hit.contains("#4 minecraft:zombie 20.0 64.0 20.0 health 20.0/20.0"), hit);
        world.apply("tick 4");
        assertTrue(world.apply("entities").contains("#2 minecraft:zombie 0.5 64.0 4.5 health 14.0/20.0"));
    }
}
