/*
 * Builds an editor for the beam rules held by RuleManager: a fixed header with keyword, hex and
 * opacity inputs and an Add Rule button, and below it a scrolling list with one row of controls
 * per rule. Row listeners and the add button write changes straight into RuleManager, and the
 * screen saves them only when it closes. Adding, toggling, removing and scrolling each rebuild the
 * whole widget set through method_25426, which carries over the header's typed text and recomputes
 * the scroll limit and row positions. Rendering clips the rows to the band between clipTop and
 * clipBottom, then draws the header and a scrollbar over it.
 */
package jdr.itembeam.client.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import jdr.itembeam.config.BeamRule;
import jdr.itembeam.config.RuleManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7842;

@Environment(EnvType.CLIENT)
public class BeamRulesScreen extends class_437 {

    /**
     * The three header inputs outlive a rebuild so that their typed text can be copied into the
     * new fields; they are null only before the first build.
     */
    private class_342 keywordField, hexField, opacityField;
    private final RuleManager ruleManager;
    /**
     * Header labels collected here are drawn a second time, unclipped, in renderHeaderElements,
     * because the scissor band used in rendering hides everything above clipTop.
     */
    private final List<class_7842> headerWidgets = new ArrayList<>();
    private class_4185 addButton;

    /**
     * The number of pixels the rule list is shifted up, kept within 0..maxScroll. When every row
     * fits, maxScroll is 0, which turns off wheel scrolling and the scrollbar.
     */
    private double scrollOffset = 0;
    private int maxScroll = 0;

    // Layout constants
    private static final int SCROLL_SPEED = 20;
    private static final int MIN_WIDTH = 600;
    private static final int MAX_CONTENT_WIDTH = 800;
    private static final int PADDING = 20;
    /**
     * Each rule takes 35 pixels vertically; its 20-pixel controls leave a 15-pixel gap before the
     * next row.
     */
    private static final int ROW_HEIGHT = 35;
    /**
     * Rule rows and the scissor band both start at this y, so every header widget must end above
     * 120; the add button currently ends at 115 (50 + 45 + 20).
     */
    private static final int HEADER_HEIGHT = 120;

    public BeamRulesScreen() {
        super(class_2561.method_30163("Item Beam Rules"));
        this.ruleManager = RuleManager.getInstance();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.method_37067();
        // headerWidgets is refilled on every build, so clearing it stops labels from earlier
        // builds from being redrawn.
        this.headerWidgets.clear();

        // With field_22789 = 854, contentWidth = min(800, 814) = 800 and contentX = 27, which
        // centers the content.
        int contentWidth = Math.min(MAX_CONTENT_WIDTH, this.field_22789 - PADDING * 2);
        int contentX = (this.field_22789 - contentWidth) / 2;

        // Calculate clipping bounds
        this.clipTop = HEADER_HEIGHT;
        this.clipBottom = this.field_22790 - PADDING;

        // === HEADER SECTION (Fixed position) ===
        int currentY = PADDING;

        // Title
        int titleWidth = this.field_22793.method_27525(this.field_22785);
        class_7842 titleWidget = new class_7842((this.field_22789 - titleWidth) / 2, currentY,
                titleWidth, 20, this.field_22785, this.field_22793);
        this.method_37063(titleWidget);
        headerWidgets.add(titleWidget);
        currentY += 30;

        // Input fields row
        int inputY = currentY;
        // For contentWidth 800, inputWidth = 760 / 3 = 253, so the three columns start at
        // contentX, contentX + 263 and contentX + 526. Labels sit at inputY and fields 18 pixels
        // below.
        int inputWidth = (contentWidth - PADDING * 2) / 3;
        int inputHeight = 20;
        int spacing = 10;

        // Keyword field. Rebuilds keep what was typed into the three input fields.
        String typedKeyword = this.keywordField == null ? "" : this.keywordField.method_1882();
        // Before the first build the fields are null, so the defaults "", "#FFFFFF" and "50"
        // apply.
        String typedHex = this.hexField == null ? "#FFFFFF" : this.hexField.method_1882();
        String typedOpacity = this.opacityField == null ? "50" : this.opacityField.method_1882();
        int keywordX = contentX;
        class_7842 keywordLabel = new class_7842(keywordX, inputY, inputWidth, 15, class_2561.method_30163("Keyword"), this.field_22793);
        this.method_37063(keywordLabel);
        headerWidgets.add(keywordLabel);

        this.keywordField = new class_342(this.field_22793, keywordX, inputY + 18,
                inputWidth, inputHeight, class_2561.method_30163("Keyword"));
        this.keywordField.method_1852(typedKeyword);
        this.method_37063(this.keywordField);

        // Hex field
        int hexX = keywordX + inputWidth + spacing;
        class_7842 hexLabel = new class_7842(hexX, inputY, inputWidth, 15, class_2561.method_30163("Hex Color"), this.field_22793);
        this.method_37063(hexLabel);
        headerWidgets.add(hexLabel);

        this.hexField = new class_342(this.field_22793, hexX, inputY + 18,
                inputWidth, inputHeight, class_2561.method_30163("#FFFFFF"));
        this.hexField.method_1852(typedHex);
        this.method_37063(this.hexField);

        // Opacity field
        int opacityX = hexX + inputWidth + spacing;
        class_7842 opacityLabel = new class_7842(opacityX, inputY, inputWidth, 15, class_2561.method_30163("Opacity %"), this.field_22793);
        this.method_37063(opacityLabel);
        headerWidgets.add(opacityLabel);

        this.opacityField = new class_342(this.field_22793, opacityX, inputY + 18,
                inputWidth, inputHeight, class_2561.method_30163("50"));
        this.opacityField.method_1852(typedOpacity);
        this.method_37063(this.opacityField);

        // Add button
        int buttonWidth = 100;
        // A click adds a rule only when the keyword is not blank, the hex passes isValidHex and
        // the opacity is a whole number from 0 to 100. Otherwise nothing happens and the inputs
        // keep their text.
        this.addButton = class_4185.method_46430(class_2561.method_30163("Add Rule"), button -> {
                    String keyword = keywordField.method_1882();
                    String hex = hexField.method_1882();
                    String opacityText = opacityField.method_1882();

                    if (!keyword.isBlank() && isValidHex(hex) && isValidOpacityPercentage(opacityText)) {
                        // "75" becomes 0.75f; the percentage check above guarantees that parseInt
                        // succeeds here.
                        float opacity = Integer.parseInt(opacityText) / 100.0f;
                        // Always create new rules as enabled
                        ruleManager.addRule(new BeamRule(keyword, hex, true, opacity));

                        // The fields are reset before the rebuild, so the rebuild copies the
                        // defaults, not the values just added, into the new fields.
                        keywordField.method_1852("");
                        hexField.method_1852("#FFFFFF");
                        opacityField.method_1852("50");
                        this.method_25426(); // Refresh the screen
                    }
                }).method_46434((this.field_22789 - buttonWidth) / 2, inputY + 45, buttonWidth, 20)
                .method_46431();
        this.method_37063(addButton);

        // === SCROLLABLE RULES SECTION ===
        List<BeamRule> rules = ruleManager.getRules();
        // availableHeight equals clipBottom - clipTop. Example: field_22790 = 300 gives 160
        // visible pixels; 10 rules need 350, so maxScroll = 190.
        int listStartY = HEADER_HEIGHT;
        int availableHeight = this.field_22790 - listStartY - PADDING;
        int totalContentHeight = rules.size() * ROW_HEIGHT;

        // Calculate max scroll
        this.maxScroll = Math.max(0, totalContentHeight - availableHeight);
        // Re-clamping matters when a removal or resize shrinks the list: with 9 rules left, an
        // offset of 190 becomes 155 (315 - 160).
        this.scrollOffset = class_3532.method_15350(this.scrollOffset, 0, this.maxScroll);

        // Render scrollable rule rows
        for (int i = 0; i < rules.size(); i++) {
            BeamRule rule = rules.get(i);
            // Example with scrollOffset 0 and clipBottom 280: rows 0 to 3 start at 120, 155, 190
            // and 225 and are built. Row 4 would start at 260 and end at 295, so it gets no
            // widgets at all, like any row not wholly inside the band.
            int rowY = (int) (listStartY + i * ROW_HEIGHT - scrollOffset);

            // Only render rows that are visible
            if (rowY >= clipTop && rowY + ROW_HEIGHT <= clipBottom) {
                addRuleRow(rule, i, contentX, rowY, contentWidth);
            }
        }
    }

    /**
     * Listeners capture this row's index at build time and edit the rule that stands there now. Any
     * change to the list's order or size needs a rebuild, or an index would point at a different rule.
     */
    private void addRuleRow(BeamRule rule, int index, int x, int y, int width) {
        // Row layout from x: keyword label 120, gap 10, hex field 80, gap 10, opacity field 50,
        // then the "%" label. The toggle (35 wide) starts 20 after the opacity field, then a gap
        // of 10 and the remove button (25 wide), which comes to 360 pixels in all.
        int rowHeight = 20;
        int spacing = 10;

        // Keyword display (read-only text)
        int keywordWidth = 120;
        // Keywords longer than 12 characters are cut to 12 and followed by "...", so
        // "diamond_sword_x" shows as "diamond_swor...".
        String keywordText = rule.keyword().length() > 12 ?
                rule.keyword().substring(0, 12) + "..." : rule.keyword();

        class_7842 keywordLabel = new class_7842(x, y + 5, keywordWidth, rowHeight, class_2561.method_30163("Keyword: " + keywordText), this.field_22793);
        this.method_37063(keywordLabel);

        // Hex field (editable)
        int hexX = x + keywordWidth + spacing;
        int hexWidth = 80;
        class_342 ruleHexField = new class_342(this.field_22793, hexX, y, hexWidth, rowHeight, class_2561.method_30163("Hex Color"));
        ruleHexField.method_1852(rule.hexColor());
        ruleHexField.method_1863(text -> {
            // The listener runs on every text change and commits each valid intermediate value.
            // Typing "#FF8800" after "#" stores "#F", then "#FF", and so on up to "#FF8800".
            // Invalid text is ignored, so the last valid color stays.
            if (isValidHex(text)) {
                // Create a new rule with updated hex color, preserve transparency and enabled state
                BeamRule updatedRule = ruleManager.getRules().get(index).withHexColor(text);
                ruleManager.updateRule(index, updatedRule);
            }
        });
        this.method_37063(ruleHexField);

        // Opacity field (editable percentage)
        int opacityX = hexX + hexWidth + spacing;
        int opacityWidth = 50;
        class_342 ruleOpacityField = new class_342(this.field_22793, opacityX, y, opacityWidth, rowHeight, class_2561.method_30163("Opacity"));
        // A stored transparency of 0.5f shows as 50, and rounding turns 0.333f into 33.
        int currentOpacity = Math.round(rule.transparency() * 100);
        ruleOpacityField.method_1852(String.valueOf(currentOpacity));
        ruleOpacityField.method_1863(text -> {
            // An empty field or a value such as "150" fails the check and leaves the rule
            // unchanged; typing "50" commits 0.05 and then 0.5.
            if (isValidOpacityPercentage(text)) {
                float newOpacity = Integer.parseInt(text) / 100.0f;
                // Create a new rule with updated transparency, preserve hex color and enabled state
                BeamRule updatedRule = ruleManager.getRules().get(index).withTransparency(newOpacity);
                ruleManager.updateRule(index, updatedRule);
            }
        });
        this.method_37063(ruleOpacityField);

        // % symbol
        class_7842 percentLabel = new class_7842(opacityX + opacityWidth + 2, y + 5, 10, rowHeight, class_2561.method_30163("%"), this.field_22793);
        this.method_37063(percentLabel);

        // Toggle button (on/off)
        int toggleX = opacityX + opacityWidth + 20;
        int toggleWidth = 35;
        // The label reflects the enabled state at build time, which is why the toggle rebuilds the
        // screen.
        String toggleText = rule.enabled() ? "ON" : "OFF";

        class_4185 toggleButton = class_4185.method_46430(class_2561.method_30163(toggleText), button -> {
                    // Create a new rule with toggled enabled state, preserve all other values
                    BeamRule current = ruleManager.getRules().get(index);
                    ruleManager.updateRule(index, current.withEnabled(!current.enabled()));
                    this.method_25426(); // Refresh to update displays
                }).method_46434(toggleX, y, toggleWidth, rowHeight)
                .method_46431();
        this.method_37063(toggleButton);

        // Remove button
        int removeX = toggleX + toggleWidth + spacing;
        int removeWidth = 25;

        class_4185 removeButton = class_4185.method_46430(class_2561.method_30163("X"), button -> {
                    // Removing shifts every later rule down one index: after removing index 2, the
                    // rule that was at 3 sits at 2. The rebuild recreates the rows so that each
                    // listener again matches its rule.
                    ruleManager.removeRule(index);
                    this.method_25426(); // Refresh the screen
                }).method_46434(removeX, y, removeWidth, rowHeight)
                .method_46431();
        this.method_37063(removeButton);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling is handled only when the list overflows. Each unit of verticalAmount moves the
        // list 20 pixels, and positive values move toward the top: offset 40 becomes 20. The
        // screen then rebuilds, because rows are positioned only during a build.
        if (maxScroll > 0) {
            this.scrollOffset = class_3532.method_15350(this.scrollOffset - verticalAmount * SCROLL_SPEED, 0, maxScroll);
            this.method_25426(); // Refresh to update widget positions
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * The order of steps matters. The scissor band hides everything that super draws outside
     * clipTop..clipBottom, header widgets included. The header widgets are therefore drawn again
     * after the scissor is removed, and the scrollbar is drawn last, on top.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Render background manually
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0101010);

        // Enable scissor test for clipping
        context.method_44379(0, clipTop, this.field_22789, clipBottom);

        // Render scrollable content
        super.method_25394(context, mouseX, mouseY, delta);

        // Disable scissor test
        context.method_44380();

        // Render header elements (non-clipped)
        renderHeaderElements(context, mouseX, mouseY, delta);

        // Render scrollbar if needed
        if (maxScroll > 0) {
            renderScrollbar(context);
        }
    }

    /**
     * Draws the labels in headerWidgets plus the three inputs and the Add Rule button, which are
     * kept in their own fields rather than in that list.
     */
    private void renderHeaderElements(class_332 context, int mouseX, int mouseY, float delta) {
        // Render header widgets (elements that were added before rules)
        for (class_7842 widget : headerWidgets) {
            widget.method_25394(context, mouseX, mouseY, delta);
        }

        // Render input fields
        this.keywordField.method_25394(context, mouseX, mouseY, delta);
        this.hexField.method_25394(context, mouseX, mouseY, delta);
        this.opacityField.method_25394(context, mouseX, mouseY, delta);
        this.addButton.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * The track sits 15 pixels from the right edge and spans the clip band.
     */
    private void renderScrollbar(class_332 context) {
        int scrollbarX = this.field_22789 - 15;
        int scrollbarY = clipTop;
        int scrollbarHeight = clipBottom - clipTop;
        int scrollbarWidth = 6;

        // Background
        context.method_25294(scrollbarX, scrollbarY, scrollbarX + scrollbarWidth, scrollbarY + scrollbarHeight, 0x40000000);

        // Scroll indicator
        if (maxScroll > 0) {
            // The thumb's length is the track length times visible height over total height, with
            // a minimum of 10 pixels. A 160-pixel track with maxScroll 190 gives 160 * 160 / 350 =
            // 73.
            int indicatorHeight = Math.max(10, (int) ((double) scrollbarHeight * scrollbarHeight / (scrollbarHeight + maxScroll)));
            // The thumb moves over the remaining 87 pixels in proportion to scrollOffset /
            // maxScroll. At offset 190 it starts at 120 + 87 = 207 and ends at clipBottom, 280.
            int indicatorY = (int) (scrollbarY + (scrollOffset / maxScroll) * (scrollbarHeight - indicatorHeight));
            context.method_25294(scrollbarX, indicatorY, scrollbarX + scrollbarWidth, indicatorY + indicatorHeight, 0x80FFFFFF);
        }
    }

    @Override
    public void method_25419() {
        // Edits only change the rules held in RuleManager. This is the screen's only call to save,
        // and it runs before the close is passed to super.
        this.ruleManager.save();
        super.method_25419();
    }

    /**
     * Requires a leading "#" and text that Color.decode accepts. "#FFFFFF" passes, and so do short
     * forms such as "#F" or "#FFF". "#GG0000", a bare "#" and "#FFFFFFFF" fail.
     */
    private boolean isValidHex(String hex) {
        if (!hex.startsWith("#")) return false;
        try { Color.decode(hex); return true; }
        catch (NumberFormatException e) { return false; }
    }

    /**
     * Accepts any whole number from 0 to 100 in a form that parseInt takes, such as "050" or
     * "+50"; decimals such as "50.5" and blank text fail.
     */
    private boolean isValidOpacityPercentage(String opacity) {
        try {
            int value = Integer.parseInt(opacity);
            return value >= 0 && value <= 100;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Required fields for clipping
    private int clipTop, clipBottom;
}
