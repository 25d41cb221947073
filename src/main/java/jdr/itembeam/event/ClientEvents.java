/*
 * Draws coloured beams over item entities whose tooltip text contains a rule keyword, in two steps
 * per rendered frame. Before entities are drawn, it matches each item entity in the client world
 * against the rules in order and stores camera-relative positions in a shared list. After
 * entities, it renders one beam per stored entry. A separate end-of-tick hook opens the rules
 * screen from a key binding.
 */
package jdr.itembeam.event;

import java.awt.Color;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jdr.itembeam.client.Keybindings;
import jdr.itembeam.client.gui.BeamRulesScreen;
import jdr.itembeam.client.render.ItemBeamRenderer;
import jdr.itembeam.config.BeamRule;
import jdr.itembeam.config.RuleManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * Client-side event handler voor ItemBeam.
 */
@Environment(EnvType.CLIENT)
public class ClientEvents {
    
    // Beams collected before entities, drawn after entities
    private static final List<BeamRenderData> EXTRACTED_BEAMS = new CopyOnWriteArrayList<>();

    public static void registerWorldRender() {
        // Register BEFORE_ENTITIES for extraction (logic) only
        WorldRenderEvents.BEFORE_ENTITIES.register(context -> {
            // Cleared first so beams from the previous frame are never redrawn, even when the
            // handler returns early below.
            EXTRACTED_BEAMS.clear();
            
            class_310 client = class_310.method_1551();
            // If either field is null, the list stays empty and nothing is drawn this frame.
            if (client.field_1687 == null || client.field_1724 == null) return;

            class_243 cameraPos = client.field_1773.method_19418().method_71156();

            // Extract beam data
            for (class_1297 entity : client.field_1687.method_18112()) {
                if (entity instanceof class_1542 itemEntity) {
                    class_1799 itemStack = itemEntity.method_6983();
                    // Empty stacks are skipped before any tooltip is built.
                    if (itemStack.method_7960()) continue;

                    List<class_2561> tooltip =
                        itemStack.method_7950(class_1792.class_9635.method_59530(client.field_1687.method_30349()),
                                client.field_1724, class_1836.field_41071);

                    String fullTooltipText = extractAllText(tooltip);
                    
                    for (BeamRule rule : RuleManager.getInstance().getRules()) {
                        // The match is a case-sensitive substring search over the joined tooltip,
                        // so "RARE" also matches "RARELY", and an empty keyword matches every
                        // item.
                        if (rule.enabled() && fullTooltipText.contains(rule.keyword())) {
                            Color color = rule.getColor();
                            
                            // Calculate render position relative to camera
                            double x = itemEntity.method_23317() - cameraPos.method_10216();
                            double y = itemEntity.method_23318() - cameraPos.method_10214();
                            double z = itemEntity.method_23321() - cameraPos.method_10215();
                            
                            // Transparency is clamped here, so a stored value of 1.4 reaches the
                            // renderer as 1.0.
                            EXTRACTED_BEAMS.add(new BeamRenderData(x, y, z, color, rule.getClampedTransparency()));
                            break; // first matching rule wins
                        }
                    }
                }
            }
        });

        // Register AFTER_ENTITIES for rendering (GPU commands)
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            // No matches this frame means no buffer or matrix work at all.
            if (EXTRACTED_BEAMS.isEmpty()) return;

            class_310 client = class_310.method_1551();
            // The same partial-tick value is passed to every beam drawn this frame.
            float partialTicks = client.method_61966().method_60637(true);
            
            class_4597.class_4598 bufferSource = client.method_22940().method_23000();
            // Reuse a single stack for all beams
            class_4587 matrices = new class_4587();

            for (BeamRenderData data : EXTRACTED_BEAMS) {
                ItemBeamRenderer.renderBeam(
                    matrices, 
                    bufferSource, 
                    data.x, data.y, data.z, 
                    partialTicks, 
                    data.color, 
                    50.0f,
                    data.transparency
                );
            }
            
        });
    }

    /**
     * Extracts all text content from tooltip lines (including nested components).
     * This ensures that keywords in formatted text (e.g. [MYTHIC]) are found.
     */
    private static String extractAllText(List<class_2561> tooltip) {
        // Lines are joined with a trailing space each, so the end of one line and the start of the
        // next cannot merge into a false keyword; lines "Sword" and "RARE" give "Sword RARE ".
        StringBuilder fullText = new StringBuilder();
        for (class_2561 line : tooltip) {
            String lineText = extractTextContent(line);
            if (!lineText.isEmpty()) {
                fullText.append(lineText).append(" ");
            }
        }
        return fullText.toString();
    }

    /**
     * Recursively extracts text content from a text component and its siblings.
     */
    private static String extractTextContent(class_2561 text) {
        StringBuilder result = new StringBuilder();
        // Get the string for this level's content
        result.append(text.getString());
        
        // Recursively get content from siblings
        for (class_2561 sibling : text.method_10855()) {
            // Depth-first: each sibling's text, followed by its own siblings' text, comes after
            // this component's text.
            result.append(extractTextContent(sibling));
        }
        return result.toString();
    }

    @Environment(EnvType.CLIENT)
    private record BeamRenderData(double x, double y, double z, Color color, float transparency) {}

    public static void registerKeyInput() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop repeats while the call keeps returning true, opening a fresh rules screen
            // each time.
            while (Keybindings.openGuiKey.method_1436()) {
                client.method_1507(new BeamRulesScreen());
            }
        });
    }

}
