package jdr.itembeam.client.render;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12249;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Draws a beam as four outward faces of a square column 0.6 blocks wide, rising from the given
 * point.
 */
@Environment(EnvType.CLIENT)
public class ItemBeamRenderer {
    private static final class_2960 BEAM_TEXTURE =
            class_2960.method_60655("minecraft", "textures/entity/beacon_beam.png");

    private static final float BEAM_RADIUS = 0.3f;

    /**
     * Renders a colored beam with transparency from the given position upward
     *
     * @param matrices Matrix stack for transformations
     * @param vertexConsumers Vertex consumer provider
     * @param x World X coordinate (item's position)
     * @param y World Y coordinate (item's position)
     * @param z World Z coordinate (item's position)
     * @param partialTicks Partial tick time for smooth animation
     * @param color The beam color
     * @param beamHeight Height of the beam in blocks
     * @param transparency Transparency level (0.0 = invisible, 1.0 = fully opaque)
     */
    public static void renderBeam(class_4587 matrices, class_4597 vertexConsumers,
                                  double x, double y, double z, float partialTicks,
                                  Color color, float beamHeight, float transparency) {
        // With no provider nothing is drawn and the matrix stack is left untouched.
        if (vertexConsumers == null) return;

        // This push must stay paired with the pop at the end; an early return between them would
        // leave the stack unbalanced.
        matrices.method_22903();
        matrices.method_22904(x, y, z);

        long time = class_310.method_1551().field_1687.method_75260();

        // Use the beacon beam texture
        class_4588 buffer = vertexConsumers.method_73477(
                class_12249.method_75988(BEAM_TEXTURE, true)
        );

        float rotation = (time + partialTicks) * 0.025f;
        // Java's % keeps the dividend's sign, so the offset lies in (-1, 0]. Example: time 100 and
        // partialTicks 0.5 give rotation 2.5125 and offset -0.5125.
        float textureOffset = -rotation % 1.0f;

        // Get the matrix entry for proper transformations
        class_4587.class_4665 entry = matrices.method_23760();
        float r = color.getRed() / 255f;
        float g = color.getGreen() / 255f;
        float b = color.getBlue() / 255f;
        // Clamped to 0 to 1. Example: 1.3 becomes 1 and -0.2 becomes 0.
        float alpha = Math.max(0f, Math.min(1f, transparency));

        // Draw the four faces of the thin beam
        drawFace(entry, buffer, -BEAM_RADIUS, 0, -BEAM_RADIUS, beamHeight, 1f, 0f, textureOffset, r, g, b, alpha);
        drawFace(entry, buffer, BEAM_RADIUS, 0, -BEAM_RADIUS, beamHeight, 1f, 1f, textureOffset, r, g, b, alpha);
        drawFace(entry, buffer, BEAM_RADIUS, 0, BEAM_RADIUS, beamHeight, 0f, 1f, textureOffset, r, g, b, alpha);
        drawFace(entry, buffer, -BEAM_RADIUS, 0, BEAM_RADIUS, beamHeight, 0f, 0f, textureOffset, r, g, b, alpha);

        matrices.method_22909();
    }

    /**
     * Convenience method that uses a default opacity of 0.5
     */
    public static void renderBeam(class_4587 matrices, class_4597 vertexConsumers,
                                  double x, double y, double z, float partialTicks,
                                  Color color, float beamHeight) {
        renderBeam(matrices, vertexConsumers, x, y, z, partialTicks, color, beamHeight, 0.5f);
    }

    private static void drawFace(class_4587.class_4665 entry, class_4588 buffer,
                                 float x1, float y1, float z1, float height,
                                 float u1, float u2, float v, float r, float g, float b, float a) {
        // The corner is chosen from signs only, so x1 and z1 must be exactly ±BEAM_RADIUS. A zero
        // coordinate falls through to the last branch.
        float x2 = x1 > 0 && z1 < 0 ? BEAM_RADIUS : (x1 > 0 && z1 > 0 ? -BEAM_RADIUS : (x1 < 0 && z1 > 0 ? -BEAM_RADIUS : BEAM_RADIUS));
        float z2 = x1 > 0 && z1 < 0 ? BEAM_RADIUS : (x1 > 0 && z1 > 0 ? BEAM_RADIUS : (x1 < 0 && z1 > 0 ? -BEAM_RADIUS : -BEAM_RADIUS));

        int light = 0xF000F0; // Full brightness

        // Bottom vertices (y1)
        buffer.method_56824(entry, x1, y1, z1).method_22915(r, g, b, a).method_22913(u1, 1 + v).method_60796(0, 0)
                .method_60803(light).method_60831(entry, 0f, 1f, 0f);

        // Top vertices (y1 + height)
        buffer.method_56824(entry, x1, y1 + height, z1).method_22915(r, g, b, a).method_22913(u1, 0 + v).method_60796(0, 0)
                .method_60803(light).method_60831(entry, 0f, 1f, 0f);

        // Top opposite corner
        buffer.method_56824(entry, x2, y1 + height, z2).method_22915(r, g, b, a).method_22913(u2, 0 + v).method_60796(0, 0)
                .method_60803(light).method_60831(entry, 0f, 1f, 0f);

        // Bottom opposite corner
        buffer.method_56824(entry, x2, y1, z2).method_22915(r, g, b, a).method_22913(u2, 1 + v).method_60796(0, 0)
                .method_60803(light).method_60831(entry, 0f, 1f, 0f);
    }
}
