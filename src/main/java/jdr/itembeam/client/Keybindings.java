/*
 * Registers one key binding, "key.itembeam.open_gui", with V as its default key, through Fabric's
 * KeyBindingHelper, and keeps the returned binding in openGuiKey. Code that reads openGuiKey must
 * run after register(), because the field stays null until then.
 */
package jdr.itembeam.client;

import jdr.itembeam.ItemBeam;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class Keybindings {

    public static class_304 openGuiKey;

    public static void register() {

        // Key to open GUI (default: V)
        openGuiKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.itembeam.open_gui",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_V,
                        class_304.class_11900.method_74698(class_2960.method_60655(ItemBeam.MOD_ID, "main"))
                )
        );
    }
}
