/*
 * Holds one immutable rule linking a tooltip keyword to a hex colour, an enabled flag and a
 * transparency; the with-methods return altered copies, and the getters derive a drawable colour
 * and a bounded alpha.
 */
package jdr.itembeam.config;

import java.awt.Color;

public record BeamRule(String keyword, String hexColor, boolean enabled, float transparency) {

    public Color getColor() {
        try {
            return Color.decode(hexColor);
        } catch (NumberFormatException e) {
            System.err.println("Invalid hex color format: " + hexColor);
            // An unparsable string gives white instead of an exception, so one bad entry does not
            // stop matching or drawing.
            return Color.WHITE;
        }
    }

    // methoden om immutable waardes te updaten + helper
    public BeamRule withEnabled(boolean newEnabled) {
        return new BeamRule(keyword, hexColor, newEnabled, transparency);
    }

    public BeamRule withTransparency(float newTransparency) {
        return new BeamRule(keyword, hexColor, enabled, newTransparency);
    }

    public BeamRule withHexColor(String newHexColor) {
        return new BeamRule(keyword, newHexColor, enabled, transparency);
    }


    public float getClampedTransparency() {
        // Example: 1.4 gives 1.0, -0.2 gives 0.0, and 0.35 is unchanged.
        return Math.max(0.0f, Math.min(1.0f, transparency));
    }
}
