// Stand-in game: does the loader's and the game's part for the mod, driven by commands read one a line.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_12249;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4588;

/**
 * Loads the mod's entrypoints, then reads standard input one line at a time and runs each line as
 * a command that sets client state directly, fires tick listeners or fires the world-render
 * listeners; a bad line prints "cannot" with the line and the reason, and the loop moves on to the
 * next line. A frame prints each group of four buffered vertices as one quad and then empties the
 * buffers, so every frame shows only what was drawn since the last one.
 */
public class Game {
    private static final int KEY_ESCAPE = 256;

    public static void main(String[] args) throws Exception {
        load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            command(line);
        }
    }

    /** Reads fabric.mod.json from the class path and runs its main, then its client entrypoints. */
    public static void load() throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Game.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Fabric Loader gathers entrypoints from the fabric.mod.json of every mod and also accepts
        // object entries with an adapter or Class::member references, and it allows either list to
        // be missing; this reads only the first /fabric.mod.json on the class path, builds each
        // named class with its no-argument constructor, and fails with a NullPointerException if
        // the "main" or "client" array is absent.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    private static Object create(JsonElement name) throws ReflectiveOperationException {
        return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
    }

    public static void command(String line) {
        class_310 client = class_310.method_1551();
        class_437 screen = client.currentScreen;
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "join" -> {
                    client.field_1687 = new class_310.World();
                    client.field_1724 = new class_1297(0, 0, 0);
                    client.field_1773.camera.position = new class_243(0, 0, 0);
                }
                case "camera" -> client.field_1773.camera.position =
                        new class_243(number(words[1]), number(words[2]), number(words[3]));
                case "item" -> {
                    if (client.field_1687 == null) throw new IllegalStateException("no world");
                    String[] item = line.trim().split(" +", 6);
                    List<class_2561> tooltip = new ArrayList<>();
                    for (String text : (item.length > 5 ? item[5] : "").split("\\|")) {
                        String[] parts = text.split("\\+", -1);
                        class_2561 tooltipLine = class_2561.method_30163(parts[0]);
                        for (int i = 1; i < parts.length; i++) tooltipLine.append(class_2561.method_30163(parts[i]));
                        tooltip.add(tooltipLine);
                    }
                    client.field_1687.entities.add(new class_1542(number(item[1]), number(item[2]), number(item[3]),
                            new class_1799(Integer.parseInt(item[4]), tooltip)));
                }
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        if (client.field_1687 != null) client.field_1687.time++;
                        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
                    }
                }
                case "frame" -> frame(client, words.length > 1 ? (float) number(words[1]) : 0);
                case "key" -> {
                    int code = words[1].equals("ESCAPE") ? KEY_ESCAPE
                            : words[1].matches("[A-Za-z]") ? Character.toUpperCase(words[1].charAt(0)) : -1;
                    if (code < 0) throw new IllegalStateException("no key " + words[1]);
                    if (screen == null) {
                        client.keyBindings.stream().filter(binding -> binding.keyCode == code).forEach(class_304::press);
                    } else if (code == KEY_ESCAPE) {
                        screen.method_25419();
                    }
                }
                case "type" -> {
                    List<class_342> fields = children(screen, class_342.class);
                    int n = Integer.parseInt(words[1]);
                    if (n < 1 || n > fields.size()) throw new IllegalStateException("no text field " + n);
                    String[] typed = line.trim().split(" ", 3);
                    fields.get(n - 1).method_1852(typed.length > 2 ? typed[2] : "");
                }
                case "click" -> {
                    int last = words.length - 1;
                    int k = last > 1 && words[last].matches("\\d+") ? Integer.parseInt(words[last--]) : 1;
                    String label = String.join(" ", List.of(words).subList(1, last + 1));
                    List<class_4185> buttons = children(screen, class_4185.class).stream()
                            .filter(button -> button.label.getString().equals(label)).toList();
                    if (k < 1 || k > buttons.size()) throw new IllegalStateException("no button " + label + " " + k);
                    buttons.get(k - 1).press();
                }
                case "scroll" -> open(screen).method_25401(320, 180, 0, number(words[1]));
                case "render" -> open(screen).method_25394(new class_332(), 0, 0, 0);
                default -> throw new IllegalStateException("unknown command");
            }
        } catch (IllegalStateException | IndexOutOfBoundsException | NumberFormatException e) {
            System.out.println("cannot " + line.trim() + ": " + e.getMessage());
        }
    }

    private static double number(String text) {
        return Double.parseDouble(text);
    }

    private static class_437 open(class_437 screen) {
        if (screen == null) throw new IllegalStateException("no screen");
        return screen;
    }

    private static <T> List<T> children(class_437 screen, Class<T> type) {
        return open(screen).children.stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** BEFORE_ENTITIES, AFTER_ENTITIES, then draws and empties the entity buffers, a line a quad. */
    private static void frame(class_310 client, float tickProgress) {
        client.tickProgress = tickProgress;
        WorldRenderEvents.Context context = new WorldRenderEvents.Context();
        WorldRenderEvents.BEFORE_ENTITIES.listeners().forEach(listener -> listener.beforeEntities(context));
        WorldRenderEvents.AFTER_ENTITIES.listeners().forEach(listener -> listener.afterEntities(context));
        Map<class_12249, class_4588> buffers = client.method_22940().method_23000().buffers;
        int quads = 0;
        for (Map.Entry<class_12249, class_4588> buffer : buffers.entrySet()) {
            List<double[]> vertices = buffer.getValue().vertices;
            for (int first = 0; first + 3 < vertices.size(); first += 4, quads++) {
                double[] v = vertices.get(first);
                StringBuilder quad = new StringBuilder(String.format(Locale.ROOT, "quad %s %s rgba %.2f %.2f %.2f %.2f",
                        buffer.getKey().texture(), buffer.getKey().translucent() ? "translucent" : "opaque", v[5], v[6], v[7], v[8]));
                for (int i = first; i < first + 4; i++) {
                    v = vertices.get(i);
                    quad.append(String.format(Locale.ROOT, " | %.2f %.2f %.2f %.2f %.2f", v[0], v[1], v[2], v[3], v[4]));
                }
                System.out.println(quad);
            }
        }
        if (quads == 0) System.out.println("nothing drawn");
        buffers.clear();
    }
}
