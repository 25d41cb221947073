/*
 * Tests the shared RuleManager against its config file: the defaults written when no file exists,
 * a rewrite after each add, update or remove, lenient reading of partial or broken files, and
 * indices out of range. Each test first loads a config through Play.config, which replaces the
 * rules another test left behind.
 */
package jdr.itembeam;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import jdr.itembeam.config.BeamRule;
import jdr.itembeam.config.RuleManager;

import org.junit.jupiter.api.Test;

class RuleManagerTest {
    private final RuleManager manager = RuleManager.getInstance();

    @Test
    void seedsFiveDefaultsAndRewritesTheFileOnEveryChange() throws IOException {
        List<BeamRule> defaults = List.of(
                new BeamRule("VOID", "#000000", true, 1.0f),
                new BeamRule("MYTHIC", "#FF5555", true, 0.75f),
                new BeamRule("LEGENDARY", "#FFAA00", true, 0.5f),
                new BeamRule("EPIC", "#FF55FF", true, 0.35f),
                new BeamRule("RARE", "#55FFFF", true, 0.2f));
        // Deleting the file and loading seeds these five rules and writes them out.
        assertEquals(defaults, Play.config(null));
        assertEquals(defaults, Play.saved());

        manager.addRule(new BeamRule("GOLD", "#FFD700", true, 0.6f));
        assertEquals(manager.getRules(), Play.saved());
        manager.updateRule(0, new BeamRule("VOID", "#111111", false, 0.9f));
        assertEquals(manager.getRules(), Play.saved());
        manager.removeRule(1);
        assertEquals(manager.getRules(), Play.saved());
        // Five defaults, one added and one removed leave five.
        assertEquals(5, Play.saved().size());
    }

    @Test
    void readsPartialEntriesSkipsOthersAndKeepsTheRulesOnNullOrAnUnreadableFile() throws IOException {
        // Missing fields become an empty keyword, #FFFFFF, enabled and 0.5; the entries 7, "GEM"
        // and [] are not objects and are skipped.
        List<BeamRule> read = List.of(new BeamRule("", "#FFFFFF", true, 0.5f), new BeamRule("GEM", "#123456", false, 0.3f));
        assertEquals(read, Play.config("""
                [{"keyword": null, "hexColor": null, "enabled": null, "transparency": null}, 7, "GEM", [],
                 {"keyword": "GEM", "hexColor": "#123456", "enabled": false, "transparency": 0.3}]"""));
        // A literal null, cut-off JSON and a lone object instead of an array each leave the last
        // rules loaded in place.
        assertEquals(read, Play.config("null"));
        assertEquals(read, Play.config("[{\"keyword\": \"GE"));
        assertEquals(read, Play.config("{\"keyword\": \"ORE\"}"));
    }

    @Test
    void outOfRangeChangesLeaveTheRulesAndTheFileAlone() throws IOException {
        String file = "[{\"keyword\": \"GEM\"}]";
        // Copied so the expected list stays fixed whatever list getRules hands back.
        List<BeamRule> rules = List.copyOf(Play.config(file));
        manager.removeRule(1);
        manager.removeRule(-1);
        manager.updateRule(1, new BeamRule("ORE", "#000000", true, 1f));
        assertEquals(rules, manager.getRules());
        // The file keeps its exact hand-written text, so neither the load nor the refused changes
        // rewrote it.
        assertEquals(file, Files.readString(Play.CONFIG));
    }
}
