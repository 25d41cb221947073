/*
 * Checks that loading the mod prints its greeting to standard error, registers the open_gui key on
 * V, and makes an item matching a default rule draw a beam.
 */
package jdr.itembeam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import net.minecraft.class_304;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class LoadTest {
    @Test
    void modLoadsThroughItsModJsonAndDrawsABeam() throws IOException {
        // LOAD_LOG is standard error captured while the game loaded; it doubles as the failure
        // message.
        assertTrue(Play.LOAD_LOG.contains("Hello Fabric world!"), Play.LOAD_LOG);
        class_304 binding = class_310.method_1551().keyBindings.stream()
                .filter(key -> key.translationKey.equals("key.itembeam.open_gui")).findFirst().orElseThrow();
        assertEquals(GLFW.GLFW_KEY_V, binding.keyCode);

        Play.config(null);
        String printed = Play.run("join", "item 1 2 3 1 Blade|[RARE]", "frame");
        // Four quads make exactly one beam.
        assertEquals(4, Play.lines(printed, "quad").size(), printed);
    }
}
