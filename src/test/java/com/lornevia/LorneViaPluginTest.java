package com.lornevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import server.ConsoleServer;

class LorneViaPluginTest {

    private static final Path CONFIG = Path.of("plugins/LorneVia/config.yml");
    private static final String OTHER = "\\{minecraft:(?!mending)\\w+=";

    /** Starts the plug-in with a new config.yml, and blocks mending. */
    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        run("reload");
        assertEquals("blocking-enabled: true\nblocked-enchantments: []\n", Files.readString(CONFIG));
        run("lornevia block Minecraft:Mending");
    }

    private static String run(String line) throws Exception {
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
        assertEquals("blocking-enabled: true\nblocked-enchantments: ['minecraft:mending']\n", Files.readString(CONFIG));
        assertEquals("Blocked Enchantments:\n- minecraft:mending\n", run("lornevia list"));
        Files.writeString(CONFIG, "blocked-enchantments: [Minecraft:Sharpness]\n");
        run("lornevia reload");
        assertEquals("Blocked Enchantments:\n- minecraft:sharpness\n", run("lornevia list"));
    }

    @Test
    void disabledBlockingChangesNothing() throws Exception {
        // Each toggle is read back from config.yml.
        run("lornevia disable");
        run("lornevia reload");
        assertEquals("  bow {minecraft:mending=1}\n", run("join alice bow,mending=1"));
        assertEquals("  bow {minecraft:mending=1}\n", run("open bow,mending=1"));
        run("lornevia enable");
        run("lornevia reload");
        assertTrue(run("open bow,mending=2").matches("  bow " + OTHER + "2}\n"));
    }

    @Test
    void usageShowsForMissingOrUnknownSubcommand() throws Exception {
        for (String line : new String[] {"lornevia", "lornevia foo", "lornevia block", "lornevia unblock"}) {
            assertTrue(run(line).startsWith("/lornevia block <enchantment> | unblock <enchantment> | list"));
        }
    }

    @Test
    void tabCompletes() throws Exception {
        assertEquals("[block]\n", run("tab lornevia BL"));
        assertEquals("[minecraft:mending]\n", run("tab lornevia block minecraft:m"));
        assertEquals("[minecraft:mending]\n", run("tab lornevia unblock "));
        assertEquals("[]\n", run("tab lornevia list "));
    }

    @Test
    void joinSwapsBlockedEnchantments() throws Exception {
        assertTrue(run("join alice bow,mending=2 bow,unbreaking=3 enchanted_book,mending=4").matches("  bow " + OTHER
                + "2}\n  bow \\{minecraft:unbreaking=3}\n  enchanted_book \\{} stored " + OTHER + "4}\n"));
        for (String key : "unbreaking sharpness efficiency fortune silk_touch protection infinity".split(" ")) {
            run("lornevia block minecraft:" + key);
        }
        assertEquals("  bow {}\n", run("join bob bow,mending=1"));
    }

    @Test
    void villagerTradesAreSwappedAndKeepTheirTerms() throws Exception {
        assertTrue(run("trade bow,mending=1").matches("bow " + OTHER + "1} for emerald \\{}, max uses 12,"
                + " experience reward true, villager experience 5, price multiplier 0.05\n"));
    }

    @Test
    void playersOnlineAtStartAreScannedTwentyTicksLater() throws Exception {
        // Lets the scans of earlier plug-ins pass.
        Bukkit.getScheduler().runTaskLater(null, () -> { }, 21).get();
        run("lornevia disable");
        run("join carol bow,mending=1");
        run("lornevia enable");
        run("reload");
        Bukkit.getScheduler().runTaskLater(null, () -> { }, 19).get();
        assertEquals("  bow {minecraft:mending=1}\n", run("inv carol"));
        Bukkit.getScheduler().runTaskLater(null, () -> { }, 2).get();
        assertTrue(run("inv carol").matches("  bow " + OTHER + "1}\n"));
    }
}
