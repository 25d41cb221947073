// Stand-in for the game's client: what the mod reads of it, driven by standin.Game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** The world and the player; null until a world is joined. */
    public World field_1687;
    public class_1297 field_1724;
    public final GameRenderer field_1773 = new GameRenderer();
    public final List<class_304> keyBindings = new ArrayList<>();
    public class_437 currentScreen;
    public float tickProgress;
    private final class_4597.class_4598 entityBuffers = new class_4597.class_4598();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public TickCounter method_61966() {
        return ignoreFreeze -> tickProgress;
    }

    public BufferBuilders method_22940() {
        return () -> entityBuffers;
    }

    /** Makes the screen current (null closes it), initialised with the GUI size 640 x 360. */
    public void method_1507(class_437 screen) {
        // Unlike the game, the screen being replaced gets no removed() call, and null with no
        // world stays null instead of opening the title screen.
        currentScreen = screen;
        System.out.println("screen: " + (screen == null ? "none" : screen.field_22785.getString()));
        if (screen != null) screen.open(640, 360);
    }

    public static class World {
        public final List<class_1297> entities = new ArrayList<>();
        public final Object registries = new Object();
        public long time;

        public Iterable<class_1297> method_18112() {
            return entities;
        }

        public Object method_30349() {
            return registries;
        }

        public long method_75260() {
            return time;
        }
    }

    public static class GameRenderer {
        public final Camera camera = new Camera();

        public Camera method_19418() {
            return camera;
        }
    }

    public static class Camera {
        public class_243 position = new class_243(0, 0, 0);

        public class_243 method_71156() {
            return position;
        }
    }

    public interface TickCounter {
        float method_60637(boolean ignoreFreeze);
    }

    public interface BufferBuilders {
        class_4597.class_4598 method_23000();
    }
}
