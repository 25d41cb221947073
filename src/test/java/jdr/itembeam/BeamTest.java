package jdr.itembeam;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.util.List;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class BeamTest {
    /** One colour a quad, in the order drawn. */
    private static List<String> colours(String printed) {
        // Keeps the four numbers after "rgba " up to the first vertex, dropping the texture and
        // layer.
        return Play.lines(printed, "quad").stream().map(quad -> quad.substring(quad.indexOf("rgba") + 5, quad.indexOf(" |"))).toList();
    }

    private static List<String> fourTimes(String... colours) {
        // Repeats each colour four times, once for each side of its beam.
        return List.of(colours).stream().flatMap(colour -> List.of(colour, colour, colour, colour).stream()).toList();
    }

    @Test
    void matchingItemsRiseFiftyBlocksInTheirRuleColour() throws IOException {
        Play.config(null);
        // The Common item matches no default rule, so only the MYTHIC and LEGENDARY items give
        // quads.
        String printed = Play.run("join", "camera 10 64 -5",
                "item 12 64 -3 1 Ancient Sword|[MYTHIC]",
                "item 0 70 0 1 Iron Ingot|Common",
                "item 7 60 -5 1 Staff|LEGENDARY",
                "frame");
        String mythic = "quad minecraft:textures/entity/beacon_beam.png translucent rgba 1.00 0.33 0.33 0.75";
        // The sword is 2 east and 2 south of the camera, so its sides span 2 ± 0.3 from y 0 up to
        // 50, with v 1 at the foot and 0 at the top; #FF5555 gives 1.00 0.33 0.33, since 0x55 /
        // 0xFF is 0.333, and 0.75 is the rule's transparency.
        assertEquals(List.of(
                mythic + " | 1.70 0.00 1.70 1.00 1.00 | 1.70 50.00 1.70 1.00 0.00 | 2.30 50.00 1.70 0.00 0.00 | 2.30 0.00 1.70 0.00 1.00",
                mythic + " | 2.30 0.00 1.70 1.00 1.00 | 2.30 50.00 1.70 1.00 0.00 | 2.30 50.00 2.30 1.00 0.00 | 2.30 0.00 2.30 1.00 1.00",
                mythic + " | 2.30 0.00 2.30 0.00 1.00 | 2.30 50.00 2.30 0.00 0.00 | 1.70 50.00 2.30 1.00 0.00 | 1.70 0.00 2.30 1.00 1.00",
                mythic + " | 1.70 0.00 2.30 0.00 1.00 | 1.70 50.00 2.30 0.00 0.00 | 1.70 50.00 1.70 0.00 0.00 | 1.70 0.00 1.70 0.00 1.00"),
                Play.lines(printed, "quad").subList(0, 4));
        // LEGENDARY's #FFAA00 follows at 0.5, with 0xAA / 0xFF rounding to 0.67.
        assertEquals(fourTimes("1.00 0.33 0.33 0.75", "1.00 0.67 0.00 0.50"), colours(printed));
        // The staff is 7 - 10 = -3, 60 - 64 = -4 and -5 - (-5) = 0 from the camera, so its first
        // corner is -3.30 -4.00 -0.30.
        assertEquals(" | -3.30 -4.00 -0.30", Play.lines(printed, "quad").get(4).substring(mythic.length(), mythic.length() + 20));
    }

    @Test
    void firstEnabledRuleWinsCaseSensitiveOnTheWholeTooltipOnly() throws IOException {
        Play.config("""
                [{"keyword": "GEM", "hexColor": "#FF0000", "enabled": false, "transparency": 1},
                 {"keyword": "GEM", "hexColor": "#00FF00", "transparency": 1},
                 {"keyword": "ORE", "hexColor": "#0000FF", "transparency": 1}]""");
        // Only the first two items match: ORE GEM takes the green GEM, since the disabled red GEM
        // is skipped and ORE comes later in the list; +[+ORE+] takes blue; lower case, ORE split
        // over two tooltip lines and a stack of count 0 draw nothing.
        String printed = Play.run("join",
                "item 0 0 0 1 Ruby|ORE GEM",
                "item 1 0 0 1 Ruby|+[+ORE+]",
                "item 2 0 0 1 gem ore",
                "item 3 0 0 1 Ruby OR|E",
                "item 4 0 0 0 GEM",
                "frame");
        assertEquals(fourTimes("0.00 1.00 0.00 1.00", "0.00 0.00 1.00 1.00"), colours(printed));

        // With no world, the frame draws no beams at all.
        class_310.method_1551().field_1687 = null;
        assertEquals("nothing drawn", Play.run("frame").strip());
    }

    @Test
    void badHexDrawsWhiteAndOpacityIsClamped() throws IOException {
        Play.config("""
                [{"keyword": "HIGH", "hexColor": "oops", "transparency": 1.5},
                 {"keyword": "LOW", "hexColor": "#00FF00", "transparency": -0.2}]""");
        String printed = Play.run("join", "item 0 0 0 1 HIGH", "item 1 0 0 1 LOW", "frame");
        // oops is no colour, so white is drawn; 1.5 is clamped to 1.00 and -0.2 to 0.00.
        assertEquals(fourTimes("1.00 1.00 1.00 1.00", "0.00 1.00 0.00 0.00"), colours(printed));
    }
}
