/*
 * Runs the plug-in end to end on the stub Server and checks the exact text it prints. Every test
 * feeds console lines such as join, grant and slash commands through run and compares what comes
 * back, writing config.yml into its own temporary folder either before the first run or before a
 * reload.
 */
package de.dordalor.togetheradvancements;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {

    @TempDir
    Path dir;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    /** Returns what the console lines printed; the first call starts the server. */
    private String run(String... lines) throws Exception {
        // Deferring start-up lets a test write config.yml before onEnable reads it.
        if (server == null)
            server = new Server(dir.toFile(), new PrintStream(out, true, UTF_8));
        for (String line : lines)
            server.run(line);
        String printed = out.toString(UTF_8);
        out.reset();
        return printed;
    }

    /**
     * For example count("bob", 1) gives "[bob] §6Advancements §8| §61 §7out of §64 ..."; every
     * test expects the same total of 4.
     */
    private static String count(String to, int done) {
        return "[" + to + "] §6Advancements §8| §6" + done + " §7out of §64 §7advancements are completed!\n";
    }

    private Path config() throws Exception {
        return Files.createDirectories(dir.resolve("plugins/TogetherAdvancements")).resolve("config.yml");
    }

    @Test
    void enableKeepsConfigValuesAndFallsBackToEnglish() throws Exception {
        Files.writeString(config(), "language: xx\n");
        assertEquals("[WARNING] [TogetherAdvancements] §cInvalid language specified. Using English for now.\n"
                + "[INFO] [TogetherAdvancements] Plugin was enabled successfully.\n" + count("console", 0)
                + "[INFO] [TogetherAdvancements] Plugin is now disabled.\n", run("/advancements", "stop"));
        // The saved file keeps the invalid language as written, adds the missing default prefix
        // and gains the header line.
        assertEquals("# Possible values for language: en, de\nlanguage: xx\nprefix: '&6Advancements &8| '\n", Files.readString(config()));
    }

    @Test
    void advancementsCountsOnlinePlayersWithoutRootsAndRecipes() throws Exception {
        // bob's smelt_iron is not counted because he is offline, and alice's root and recipe are
        // skipped, leaving 1.
        run("join bob", "grant bob story/smelt_iron", "quit bob", "join alice", "grant alice story/root",
                "grant alice story/mine_stone", "grant alice recipes/misc/iron_nugget");
        assertEquals(count("alice", 1), run("alice /advancements"));
    }

    @Test
    void reloadAnswersInTheLanguageOfTheChangedConfig() throws Exception {
        // Starting first means the new config is read only by the reload command.
        run();
        Files.writeString(config(), "language: DE\nprefix: '&aX '\n");
        assertEquals("[console] §aX §7Config wurde neugeladen.\n", run("/advancementsreload"));
        Files.writeString(config(), "language: fr\nprefix: '&6Advancements &8| '\n");
        assertEquals("[console] §6Advancements §8| §cInvalid language specified. Using English for now.\n"
                + count("console", 0),
                run("/advancementsreload", "/advancements"));
    }

    @Test
    void completedAdvancementIsSharedSilently() throws Exception {
        run("join alice", "join bob");
        String made = " has made the advancement [";
        // bob also completes mine_stone here, yet only alice's announcement appears, so the
        // sharing runs with announcements turned off.
        assertEquals("[alice] alice" + made + "story/mine_stone]\n[bob] alice" + made + "story/mine_stone]\n"
                + count("alice", 1) + count("bob", 1), run("grant alice story/mine_stone"));
        // The rule is back on; a root has no count message; bob has both, so granting them says nothing.
        assertEquals("[alice] alice" + made + "story/root]\n[bob] alice" + made + "story/root]\n",
                run("grant alice story/root", "grant bob story/mine_stone", "grant bob story/root"));
        // A recipe is not shared.
        assertTrue(run("grant alice recipes/misc/iron_nugget", "grant bob recipes/misc/iron_nugget")
                .endsWith("[bob] bob" + made + "recipes/misc/iron_nugget]\n"));
    }

    @Test
    void joinSharesBothWays() throws Exception {
        run("join bob", "grant bob story/smelt_iron", "quit bob", "join alice", "grant alice story/mine_stone");
        // Empty output shows that bob's join gave each player the other's advancement without any
        // announcement, so the later grants have nothing left to award.
        assertEquals("", run("join bob", "grant alice story/smelt_iron", "grant bob story/mine_stone"));
    }
}
