// Stand-in for the game's item: only the tooltip context made from a world's registry access.
package net.minecraft;

public class class_1792 {
    public record class_9635(Object registries) {
        public static class_9635 method_59530(Object registries) {
            return new class_9635(registries);
        }
    }
}
