// Stand-in for Fabric API's world render events; the stand-in game fires them each frame.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<BeforeEntities> BEFORE_ENTITIES = new Event<>();
    public static final Event<AfterEntities> AFTER_ENTITIES = new Event<>();

    /** The frame being rendered; the mod reads nothing from it. */
    public record Context() {}

    public interface BeforeEntities {
        void beforeEntities(Context context);
    }

    public interface AfterEntities {
        void afterEntities(Context context);
    }
}
