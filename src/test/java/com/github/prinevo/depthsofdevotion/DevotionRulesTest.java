package com.github.prinevo.depthsofdevotion;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Function;

import org.junit.jupiter.api.Test;

import standin.Game;

class DevotionRulesTest {
    @Test
    void crossingAThresholdAnnouncesTheRankAndDevotionIsCappedAtTheMaximum() {
        Function<String, String> world = Game.newWorld();
        String up = world.apply("/devotion add 30");
        assertTrue(up.contains("New cult rank unlocked: Believer"), up);
        assertTrue(up.contains("Now: 30/100 Devotion | Believer"), up);

        String same = world.apply("/devotion add 5");
        assertFalse(same.contains("New cult rank unlocked"), same);

        String capped = world.apply("/devotion add 500");
        assertTrue(capped.contains("Now: 100/100 Devotion | Chosen of Azazel"), capped);
        String down = world.apply("/devotion decrease 500");
        assertTrue(down.contains("Now: 0/100 Devotion | Outsider"), down);
    }
}
