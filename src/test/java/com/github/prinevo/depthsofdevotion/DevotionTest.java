/*
 * Tests mod loading, the common config file, the /devotion command and the rules that change
 * devotion, by sending text to a Game world. It also holds helpers that the other test classes
 * import: CONFIG is the path of the written config, config rewrites one setting in it, and run
 * sends several commands and joins their replies. A config edit only reaches worlds created after
 * it, and each test class deletes the file after every test.
 */
package com.github.prinevo.depthsofdevotion;

import static com.github.prinevo.depthsofdevotion.AbilityTest.cultist;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Function;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.Game;

/** The start, the config, /devotion and the devotion rules, through the stand-in game. */
class DevotionTest {
    static final Path CONFIG = Path.of("config/depthsofdevotion-common.toml");

    /** Edits the written config; the next world is started with it. */
    static void config(String from, String to) throws Exception {
        // Making a world first ensures the file has been written. The edit then applies to the
        // next world, so callers must run this before creating the world they test.
        Game.newWorld();
        String text = Files.readString(CONFIG);
        // Fails when the from text is missing, so a renamed key or changed default breaks the test
        // here instead of the replace silently doing nothing.
        assertTrue(text.contains(from), from);
        Files.writeString(CONFIG, text.replace(from, to));
    }

    /** Back to the defaults for the next test's world. */
    @AfterEach
    void defaults() throws Exception {
        Files.deleteIfExists(CONFIG);
    }

    static String run(Function<String, String> world, String... lines) {
        StringBuilder out = new StringBuilder();
        // Replies are joined in command order with nothing between them, so an assertion can match
        // text from any of the commands.
        for (String line : lines) out.append(world.apply(line));
        return out.toString();
    }

    @Test
    void theModLoadsItsRegistrationsAndCulstisSpawns() {
        Function<String, String> world = Game.newWorld();
        // An empty command returns the world's startup output, which lists what the mod
        // registered.
        String loaded = world.apply("");
        assertTrue(loaded.contains("Depths of Devotion loaded"), loaded);
        assertTrue(loaded.contains("blocks depthsofdevotion:cult_camp_core; items depthsofdevotion:cult_camp_core; block entity types depthsofdevotion:cult_camp_core"), loaded);
        assertTrue(loaded.contains("entity types depthsofdevotion:culstis (max health 20.0)"), loaded);
        assertTrue(loaded.contains("key.depthsofdevotion.convert_villager, key.depthsofdevotion.azazel_wind, key.depthsofdevotion.azazel_arrows, key.depthsofdevotion.midas_prison, key.depthsofdevotion.azazel_fracture;"), loaded);
        assertTrue(loaded.contains("renderers depthsofdevotion:culstis -> BelieverRenderer"), loaded);
        assertEquals(3, loaded.split("\\[depthsofdevotion:cult_camp_core\\]", -1).length - 1, loaded);
        assertTrue(loaded.contains("minecraft:search []"), loaded);
        assertTrue(run(world, "spawn depthsofdevotion:culstis 3 64 3", "entities").contains("depthsofdevotion:culstis 3.0 64.0 3.0 health 20.0/20.0"));
    }

    @Test
    void anEditedConfigIsUsedAfterTheNextStartAndAnOutOfRangeValueFallsBack() throws Exception {
        Game.newWorld();
        String written = Files.readString(CONFIG);
        assertTrue(written.contains("[devotion]") && written.contains("[abilities]") && written.contains("[sect_camp]"), written);
        // Two defaults are checked as written, so changing either default breaks this test.
        assertTrue(written.contains("campRareRewardChance = 0.08") && written.contains("midasPrisonDamage = 3.0"), written);
        // Four settings change at once. maxDevotion caps the later add at 50, and
        // worshipCooldownTicks = 5 is out of range, so the file shows 120 again after the next
        // start.
        Files.writeString(CONFIG, written.replace("maxDevotion = 100.0", "maxDevotion = 50.0").replace("worshipCooldownTicks = 120", "worshipCooldownTicks = 5")
                .replace("chatCorruptionEnabled = true", "chatCorruptionEnabled = false").replace("enablePvpDevotion = false", "enablePvpDevotion = true"));
        Function<String, String> world = cultist(0);
        assertTrue(world.apply("/devotion add 80").contains("Now: 50/50 Devotion"));
        assertTrue(Files.readString(CONFIG).contains("worshipCooldownTicks = 120"));
        world.apply("join Bob");
        // With chat corruption off, Dev's message reaches Bob unchanged. With PvP devotion on,
        // killing the unpledged Bob earns the kill message.
        assertTrue(world.apply("say praise").contains("[chat Bob] <Dev> praise"));
        assertTrue(world.apply("attack Bob 100").contains("Azazel accepts the kill."));
    }

    @Test
    void devotionCommandBranches() {
        Function<String, String> world = Game.newWorld();
        world.apply("join Bob");
        // A new player stands at 0 of the default maximum of 100, ranked Outsider and not pledged.
        assertTrue(world.apply("/devotion").contains("[chat Dev] Dev: 0/100 Devotion | Outsider | Not pledged"));
        assertTrue(world.apply("/devotion get Bob").contains("[chat Dev] Bob: 0/100"));
        assertTrue(world.apply("/devotion quest").contains("No active Welcomer quest."));
        String add = world.apply("/devotion add Bob 12");
        // Changing another player's devotion is reported to both the sender and the target.
        assertTrue(add.contains("[chat Dev] Changed Bob by 12.0. Now: 12/100") && add.contains("[chat Bob] Your Devotion changed by 12.0."), add);
        assertTrue(world.apply("/devotion decrease Bob 2").contains("Changed Bob by -2.0. Now: 10/100"));
        // 80 devotion ranks as Apostle.
        assertTrue(world.apply("/devotion set Dev 80").contains("[chat Dev] Set Dev to 80/100 Devotion | Apostle"));
        assertTrue(world.apply("/devotion betrayer add Bob").contains("Added betrayer status for Bob"));
        // The default forgiveness of 12000 ticks shows as 600s, since 12000 / 20 = 600.
        assertTrue(world.apply("/devotion get Bob").contains("| Betrayer 600s"));
        assertTrue(world.apply("/devotion betrayer remove Bob").contains("Removed betrayer status for Bob"));
        assertTrue(world.apply("/devotion ability fly").contains("Unknown devotion ability."));
        // Bob's add and betrayer commands end in an error, so these subcommands need more than a
        // plain player has.
        assertTrue(world.apply("as Bob /devotion add 10").startsWith("[error]"));
        assertTrue(world.apply("as Bob /devotion betrayer add Dev").startsWith("[error]"));
        assertTrue(world.apply("/devotion get Nobody").contains("[error] No player was found"));
        assertTrue(world.apply("/devotion set 5").startsWith("[error]"));
    }

    @Test
    void theBetrayerWindowEndsAndRespawnKeepsCultData() throws Exception {
        // With forgiveness at 40 ticks, the status reads 0s after 39 ticks and is gone after the
        // 40th.
        config("betrayerForgivenessTicks = 12000", "betrayerForgivenessTicks = 40");
        Function<String, String> world = Game.newWorld();
        run(world, "/devotion set Dev 30", "/devotion betrayer add Dev", "tick 39");
        assertTrue(world.apply("/devotion").contains("| Betrayer 0s"));
        world.apply("tick");
        assertTrue(world.apply("/devotion").contains("30/100 Devotion | Believer | Not pledged"));
        // The pledge adds 0.5, taking 30 to 30.5, and both the pledge and the devotion survive the
        // respawn.
        run(world, "hold netherman:crimson_honey_bottle", "block 2 64 2 netherman:eye", "use 2 64 2", "respawn");
        assertTrue(world.apply("/devotion").contains("30.5/100 Devotion | Believer | Cultist"));
    }

    @Test
    void pledgingAndWorshipAtSacredBlocks() {
        Function<String, String> world = Game.newWorld();
        run(world, "hold netherman:crimson_honey_bottle 2", "block 2 64 2 netherman:totemus", "block 3 64 3 minecraft:stone");
        // Using a plain stone block with the bottle gives no output.
        assertEquals("", world.apply("use 3 64 3"));
        assertTrue(world.apply("use 2 64 2").contains("You pledged yourself to Azazel."));
        // The pledge uses up one of the two bottles held.
        assertTrue(world.apply("inv").contains("1 netherman:crimson_honey_bottle"));
        run(world, "hold air", "sneak on");
        // Sneaking with an empty hand worships. Right after the pledge, the 120-tick cooldown
        // shows as 6s (120 / 20).
        assertTrue(world.apply("use 2 64 2").contains("[actionbar Dev] Worship cooldown: 6s"));
        world.apply("tick 120");
        String worship = world.apply("use 2 64 2");
        // Worship adds 0.1, taking the 0.5 from the pledge to 0.6.
        assertTrue(worship.contains("Devotion +0.1 -> 0.6") && worship.contains("You worship Azazel."), worship);
        run(world, "join Bob", "as Bob creative on", "as Bob hold netherman:crimson_honey_bottle", "as Bob use 2 64 2");
        // In creative mode Bob still has the bottle after pledging.
        assertTrue(world.apply("inv Bob").contains("1 netherman:crimson_honey_bottle"));
    }

    @Test
    void killsChangeDevotion() {
        Function<String, String> world = Game.newWorld();
        run(world, "/devotion set Dev 20", "join Bob", "spawn netherman:believer 2 64 2");
        String believer = world.apply("attack 2 100");
        // Killing a believer costs 1 and makes Dev a betrayer, taking 20 to 19, which ranks as
        // Initiate.
        assertTrue(believer.contains("You betrayed the cult. Devotion -1.0"), believer);
        assertTrue(world.apply("/devotion").contains("19/100 Devotion | Initiate | Betrayer 600s"));
        run(world, "as Bob hold netherman:crimson_honey_bottle", "block 3 64 3 netherman:eye", "as Bob use 3 64 3");
        // Killing the pledged Bob costs 2.
        assertTrue(world.apply("attack Bob 100").contains("You killed a cultist. Devotion -2.0"));
        run(world, "respawn", "hold netherman:crimson_honey_bottle", "use 3 64 3", "join Cy");
        // Cy never pledged and PvP devotion is off by default, so this kill earns nothing.
        assertFalse(world.apply("attack Cy 100").contains("Azazel accepts the kill."));
    }

    @Test
    void rankedCultistsSpeakInTheirRank() {
        Function<String, String> world = cultist(60);
        world.apply("join Bob");
        String chat = world.apply("say praise");
        // At 60 devotion a pledged speaker's chat carries the Vessel rank tag, while the unpledged
        // Bob speaks in the plain form.
        assertTrue(chat.contains("[chat Bob] [Vessel] Dev: praise"), chat);
        assertTrue(world.apply("as Bob say hi").contains("[chat Dev] <Bob> hi"));
    }
}
