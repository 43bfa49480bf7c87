/*
 * Runs the plugin end to end. Each test starts a local HTTP server from ModrinthStub that answers
 * with the given version list and points the update check at it. It captures everything printed,
 * then drives spawns, joins and commands through ExampleServer.run. Every test must call enable
 * first, because disable stops both the plugin and that server and restores System.out. The config
 * file on disk is shared, so enable deletes it and the plugin writes a fresh one.
 */
package technik.minimobs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.*;

import stub.*;

class MiniMobsTest {
    static final Path CONFIG = Path.of("plugins/MiniMobs/config.yml"), BSTATS = Path.of("plugins/bStats/config.yml");
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final PrintStream console = System.out;
    HttpServer modrinth;
    MiniMobs plugin;

    void enable(String... versions) throws Exception {
        // Port 0 lets the system pick a free port, which the next lines read back.
        modrinth = ModrinthStub.start(0, versions);
        // Turns off bStats' check that its package was relocated, which an unshaded test build
        // would fail.
        System.setProperty("bstats.relocatecheck", "false");
        System.setProperty("modrinth.api", "http://localhost:" + modrinth.getAddress().getPort());
        Files.deleteIfExists(CONFIG);
        // Redirected before enabling so the startup banner is captured.
        System.setOut(new PrintStream(out, true));
        plugin = new MiniMobs();
        plugin.setEnabled(true);
    }

    void printed(String text) {
        assertTrue(out.toString().contains(text), out::toString);
    }

    void says(String line, String text) throws Exception {
        out.reset();
        ExampleServer.run(line);
        printed(text);
    }

    @AfterEach
    void disable() {
        plugin.setEnabled(false);
        modrinth.stop(0);
        System.setOut(console);
    }

    @Test
    void enablePrintsBannerChecksForUpdateAndSavesConfigs() throws Exception {
        Files.deleteIfExists(BSTATS);
        // Newest first, so 1.2.0 is the one expected as latest.
        enable("1.2.0", "1.1.0");
        printed("Created by: [technik]");
        printed("Version: 1.0.0");
        assertEquals("1.2.0", plugin.getLatestVersion());
        assertTrue(Files.exists(CONFIG) && Files.exists(BSTATS));
    }

    @Test
    void failedUpdateCheckLeavesNoUpdateInfo() throws Exception {
        // With no versions at all, the plugin reports both lines and keeps no latest version.
        enable();
        printed("An error occurred while fetching latest version!");
        printed("Invalid project ID.");
        assertNull(plugin.getLatestVersion());
        // With the server gone, enabling again prints only the invalid-ID line and not the fetch
        // error.
        modrinth.stop(0);
        out.reset();
        plugin.setEnabled(true);
        printed("Invalid project ID.");
        assertFalse(out.toString().contains("An error occurred"));
        // This socket is bound but never answers, so the update check must give up within nine
        // seconds.
        try (var silent = new java.net.ServerSocket(0)) {
            System.setProperty("modrinth.api", "http://localhost:" + silent.getLocalPort());
            assertTimeoutPreemptively(java.time.Duration.ofSeconds(9), () -> plugin.setEnabled(true));
        }
    }

    @Test
    void onlyOperatorIsToldOfNewerVersion() throws Exception {
        enable("1.2.0");
        says("join Alex op", "New version of MiniMobs is now available!");
        printed("'https://modrinth.com/plugin/mini-mobs/version/1.2.0'");
        out.reset();
        ExampleServer.run("join Bob");
        // Bob, lacking the op word, got nothing. With latestVersion equal to the running 1.0.0,
        // even an operator is told nothing.
        plugin.latestVersion = "1.0.0";
        ExampleServer.run("join Alex op");
        assertEquals("", out.toString());
    }

    @Test
    void onlyListedMobIsRescaledOnSpawn() throws Exception {
        enable();
        says("spawn ZOMBIE", "ZOMBIE 0.5");
        says("spawn COW", "COW 1.0");
        says("spawn CREEPER", "CREEPER 0.6");
        // A negative spawnchance leaves even the listed ZOMBIE at 1.0.
        Files.writeString(CONFIG, "spawnchance: -1\nallowed-mobs: {ZOMBIE: 0.5}");
        plugin.reloadConfig();
        says("spawn ZOMBIE", "ZOMBIE 1.0");
    }

    @Test
    void reloadReadsEditedConfigOtherUseGetsUsage() throws Exception {
        enable();
        says("spawn ZOMBIE", "ZOMBIE 0.5");
        // Takes effect through the reload command; spawnchance 100 then gives the new 0.3.
        Files.writeString(CONFIG, "spawnchance: 100\nallowed-mobs: {ZOMBIE: 0.3}");
        says("minimobs reload", "config reloaded!");
        says("spawn ZOMBIE", "ZOMBIE 0.3");
        says("minimobs", "Usage: /minimobs reload");
    }

    @Test
    void disableUnregistersListenersAndSaysFarewell() throws Exception {
        enable();
        // A second instance keeps its own listeners. After the first is disabled, ZOMBIE is still
        // scaled to 0.5, and only disabling the second leaves 1.0.
        MiniMobs other = new MiniMobs();
        other.setEnabled(true);
        out.reset();
        plugin.setEnabled(false);
        printed("Version: 1.0.0");
        says("spawn ZOMBIE", "ZOMBIE 0.5");
        other.setEnabled(false);
        says("spawn ZOMBIE", "ZOMBIE 1.0");
    }
}
