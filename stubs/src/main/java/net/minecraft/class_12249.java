// Stand-in for the game's render layer: its texture and whether it is translucent.
package net.minecraft;

public record class_12249(class_2960 texture, boolean translucent) {
    public static class_12249 method_75988(class_2960 texture, boolean translucent) {
        return new class_12249(texture, translucent);
    }
}
