package jdr.itembeam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.util.List;

import jdr.itembeam.config.BeamRule;
import jdr.itembeam.config.RuleManager;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BeamRulesScreenTest {
    private static List<BeamRule> rules() {
        return RuleManager.getInstance().getRules();
    }

    @BeforeEach
    void defaultRulesAndNoScreen() throws IOException {
        // Escape comes first so a screen left open by an earlier test is closed; deleting the
        // config file and loading it then seeds the defaults again.
        Play.run("key ESCAPE");
        Play.config(null);
    }

    private static String open() {
        // The V press is only counted by the key binding, and the screen opens on the tick that
        // follows; the returned text is the printed screen line.
        return Play.run("key V", "tick");
    }

    /** Each visible row as its keyword and y. */
    private static List<String> rows() {
        // A row prints as text "Keyword: VOID" at x y ..., so the keyword starts after the 15
        // prefix characters, and for a one-word keyword token 5 of the space split is the y.
        return Play.lines(Play.run("render"), "text \"Keyword: ").stream()
                .map(row -> row.substring(15, row.indexOf('"', 15)) + " " + row.split(" ")[5]).toList();
    }

    /** What the given children of the rendered screen show, in drawing order. */
    private static List<String> shown(String kind) {
        // Cuts each printed line before " at", leaving what the widget shows, such as field "50".
        return Play.lines(Play.run("render"), kind).stream().map(line -> line.substring(0, line.indexOf(" at"))).toList();
    }

    @Test
    void keyVOpensTheEditorWithARowForEveryRule() {
        assertEquals("screen: Item Beam Rules", open().strip());
        // Rows are 35 px apart from y 125: VOID at 125, MYTHIC at 125 + 35 = 160, on to RARE at
        // 265.
        assertEquals(List.of("VOID 125", "MYTHIC 160", "LEGENDARY 195", "EPIC 230", "RARE 265"), rows());
    }

    @Test
    void addRuleAppendsAnEnabledSavedRuleAndResetsTheFields() throws IOException {
        open();
        // Fields 1 to 3 are the new rule's keyword, colour and opacity in percent; ON 2 turns
        // MYTHIC off before the add, and the file has to show that too.
        Play.run("type 1 GOLD", "type 2 #FFD700", "type 3 60", "click ON 2", "click Add Rule");
        // The new rule follows the five defaults at index 5, enabled, with 60 percent stored as
        // 0.6f.
        assertEquals(new BeamRule("GOLD", "#FFD700", true, 0.6f), rules().get(5));
        assertEquals(rules(), Play.saved());
        List<String> fields = shown("field");
        // After the add, the new-rule fields are the last three drawn and are back to an empty
        // keyword, #FFFFFF and 50.
        assertEquals(List.of("field \"\"", "field \"#FFFFFF\"", "field \"50\""), fields.subList(fields.size() - 3, fields.size()));
    }

    @Test
    void addRuleRefusesBlankKeywordColourWithoutHashAndOpacityOutsideWholePercents() {
        open();
        // Fields keep their text after a refused add, so each of the four attempts has one bad
        // value: a blank keyword, FFFFFF without #, 150 over 100, and 5.5, which is not whole.
        Play.run("type 1", "type 2 #FFD700", "type 3 60", "click Add Rule",
                "type 1 GOLD", "type 2 FFFFFF", "click Add Rule",
                "type 2 #FFD700", "type 3 150", "click Add Rule",
                "type 3 5.5", "click Add Rule");
        assertEquals(5, rules().size());
    }

    @Test
    void rowEditsKeepEachOther() throws IOException {
        open();
        // Fields 6 and 7 are MYTHIC's colour and opacity, field 8 is LEGENDARY's colour, and ON 3
        // is LEGENDARY's toggle.
        Play.run("type 6 #00FF00", "type 7 40", "type 8 #123456", "click ON 3");
        // Both MYTHIC edits survive, and LEGENDARY keeps its new colour through the toggle, along
        // with its default 0.5 opacity.
        assertEquals(new BeamRule("MYTHIC", "#00FF00", true, 0.4f), rules().get(1));
        assertEquals(new BeamRule("LEGENDARY", "#123456", false, 0.5f), rules().get(2));
        assertEquals(rules(), Play.saved());
    }

    @Test
    void rowIgnoresAnInvalidColourOrOpacity() {
        open();
        // Fields 4 and 5 are VOID's colour and opacity; a colour without #, a non-hex one, 101
        // percent and text are each dropped.
        Play.run("type 4 123456", "type 4 #GG", "type 5 101", "type 5 abc");
        assertEquals(new BeamRule("VOID", "#000000", true, 1.0f), rules().get(0));
    }

    @Test
    void toggleSwitchesTheRuleAndItsLabel() {
        open();
        Play.run("click ON 2");
        assertEquals(false, rules().get(1).enabled());
        // Only MYTHIC's toggle reads OFF; the five toggles are drawn in row order.
        assertEquals(List.of("button \"ON\"", "button \"OFF\"", "button \"ON\"", "button \"ON\"", "button \"ON\""),
                shown("button \"O"));
        // OFF names that one button, so no index is needed to switch it back.
        Play.run("click OFF");
        assertEquals(true, rules().get(1).enabled());
    }

    @Test
    void removeDropsThatRowAndTheRowsBelowMoveUp() {
        open();
        // X 2 is MYTHIC's remove button; each row below it moves up one 35 px step.
        Play.run("click X 2");
        assertEquals(List.of("VOID 125", "LEGENDARY 160", "EPIC 195", "RARE 230"), rows());
        // Clicking X 2 again removes whichever rule is now second, LEGENDARY.
        Play.run("click X 2");
        assertEquals(List.of("VOID", "EPIC", "RARE"), rules().stream().map(BeamRule::keyword).toList());
    }

    @Test
    void wheelScrollsOnlyAnOverflowingListAndStopsAtItsEnds() throws IOException {
        open();
        // Five rows fit, so scrolling down leaves them in place.
        Play.run("scroll -1");
        assertEquals("VOID 125", rows().get(0));

        // The editor is closed before the config changes and opened again after it, so its rows
        // are built from the eight rules.
        Play.run("key ESCAPE");
        Play.config("""
                [{"keyword": "A"}, {"keyword": "B"}, {"keyword": "C"}, {"keyword": "D"},
                 {"keyword": "E"}, {"keyword": "F"}, {"keyword": "G"}, {"keyword": "H"}]""");
        open();
        // Only six of the eight rows are drawn; G would sit at 125 + 6 × 35 = 335.
        assertEquals(List.of("A 125", "B 160", "C 195", "D 230", "E 265", "F 300"), rows());
        Play.run("scroll -1");
        // One wheel step down moves the rows up 20 px: B goes from 160 to 140, and A, at 105, is
        // no longer drawn.
        assertEquals(List.of("B 140", "C 175", "D 210", "E 245", "F 280"), rows());
        Play.run("scroll -10");
        // Ten steps would move 200 px but stop at 60: C at 195 - 60 = 135 and H at 370 - 60 = 310.
        assertEquals(List.of("C 135", "D 170", "E 205", "F 240", "G 275", "H 310"), rows());
        Play.run("scroll 10");
        // Scrolling back past the top stops at offset 0.
        assertEquals("A 125", rows().get(0));
    }

    @Test
    void escapeClosesTheEditorAndTheFileHoldsTheEdits() throws IOException {
        open();
        assertEquals("screen: none", Play.run("type 4 #ABCDEF", "key ESCAPE").strip());
        assertNull(class_310.method_1551().currentScreen);
        assertEquals("#ABCDEF", Play.saved().get(0).hexColor());
    }
}
