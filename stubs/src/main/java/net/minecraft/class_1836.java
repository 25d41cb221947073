// Stand-in for the game's tooltip type.
package net.minecraft;

public class class_1836 {
    public static final class_1836 field_41071 = new class_1836();
}
