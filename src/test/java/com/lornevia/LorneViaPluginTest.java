/*
 * Drives the plug-in end to end by handing lines to the console server and comparing what each
 * line prints. Every test begins from a freshly created default config with mending blocked, so
 * the join, open, inventory and trade checks expect mending to be replaced by some other
 * enchantment at the same level.
 */
package com.lornevia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.enchantments.Enchantment;
import org.junit.jupiter.api.*;

import server.ConsoleServer;

class LorneViaPluginTest {

    private static final Path CONFIG = Path.of("plugins/LorneVia/config.yml");
    /**
     * Matches a map opening whose first key is not MENDING, standing for the swapped-in
     * enchantment; each use appends the expected level.
     */
    private static final String OTHER = "\\{(?!MENDING)\\w+=";
    private static final String UNCHANGED_BOW = "  BOW {MENDING=1}\n";

    /** Starts the plug-in with a new config.yml, and blocks mending. */
    @BeforeEach
    void start() throws Exception {
        // Without this, reload would keep an earlier test's file and the default check below would
        // fail.
        Files.deleteIfExists(CONFIG);
        run("reload");
        assertEquals("blocking-enabled: true\nblocked-enchantments: []\n", Files.readString(CONFIG));
        run("lornevia block Minecraft:Mending");
    }

    private static String run(String line) throws Exception {
        // Only System.out is captured, which is where the console sender and the server print, so
        // the string holds what that line printed.
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        ConsoleServer.run(line);
        System.setOut(stdout);
        return out.toString();
    }

    @Test
    void blockUnblockListAndReload() throws Exception {
        run("lornevia block minecraft:sharpness");
        run("lornevia unblock MINECRAFT:SHARPNESS");
        assertTrue(Files.readString(CONFIG).endsWith("blocked-enchantments: ['minecraft:mending']\n"));
        assertEquals("Blocked Enchantments:\n- minecraft:mending\n", run("lornevia list"));
        // Overwrites the file so that reload must read a mixed-case key from disk and list it
        // lowercase.
        Files.writeString(CONFIG, "blocked-enchantments: [Minecraft:Sharpness]\n");
        run("lornevia reload");
        assertEquals("Blocked Enchantments:\n- minecraft:sharpness\n", run("lornevia list"));
    }

    @Test
    void usageShowsForMissingOrUnknownSubcommand() throws Exception {
        for (String line : new String[] {"lornevia", "lornevia foo", "lornevia block", "lornevia unblock"}) {
            assertTrue(run(line).startsWith("/lornevia block <enchantment> |"));
        }
    }

    @Test
    void tabCompletes() throws Exception {
        assertEquals("[block]\n", run("tab lornevia BL"));
        assertEquals("[minecraft:mending]\n", run("tab lornevia block minecraft:m"));
        // The split keeps the trailing empty word, and every blocked key starts with the empty
        // string.
        assertEquals("[minecraft:mending]\n", run("tab lornevia unblock "));
        assertEquals("[]\n", run("tab lornevia list "));
    }

    @Test
    void joinSwapsBlockedEnchantments() throws Exception {
        // Unbreaking stays, as one level if it is the replacement too.
        assertTrue(run("join alice bow,mending=2,unbreaking=3 enchanted_book,mending=4").matches("  BOW \\{UNBREAKING=3"
                + "(, \\w+=2)?}\n  ENCHANTED_BOOK \\{} stored " + OTHER + "4}\n"));
        // With all enchantments blocked, nothing is left to swap to, so the mending is expected to
        // drop off.
        for (Enchantment enchantment : Enchantment.values()) run("lornevia block " + enchantment.getKey());
        assertEquals("  BOW {}\n", run("join bob bow,mending=1"));
    }

    @Test
    void villagerTradesAreSwappedAndKeepTheirTerms() throws Exception {
        assertTrue(run("trade bow,mending=1").matches("BOW " + OTHER + "1} for EMERALD \\{}, uses 12/12, xp reward true,"
                + " villager xp 5, price x0.05, demand 3, special price -2\n"));
    }

    @Test
    void disabledBlockingChangesNothingAndStartScansOnlinePlayersTwentyTicksLater() throws Exception {
        waitTicks(21); // lets the scans of earlier plug-ins pass
        run("lornevia disable");
        run("reload");
        assertEquals(UNCHANGED_BOW, run("join carol bow,mending=1"));
        assertEquals(UNCHANGED_BOW, run("open bow,mending=1"));
        waitTicks(21);
        assertEquals(UNCHANGED_BOW, run("inv carol"));
        run("lornevia enable");
        run("reload");
        // The test expects the scan 20 ticks after reload: at 15 ticks the bow is still unchanged,
        // and at 21 it has been swapped.
        waitTicks(15);
        assertEquals(UNCHANGED_BOW, run("inv carol"));
        waitTicks(6);
        assertTrue(run("inv carol").matches("  BOW " + OTHER + "1}\n"));
        assertTrue(run("open bow,mending=2").matches("  BOW " + OTHER + "2}\n"));
    }

    private static void waitTicks(long ticks) throws Exception {
        // The no-op goes on the single scheduler thread, so get returns once the ticks, at 50 ms
        // each, have passed and any tasks due earlier have run.
        Bukkit.getScheduler().runTaskLater(null, () -> { }, ticks).get();
    }
}
