// Stand-in for the game's text widget.
package net.minecraft;

public class class_7842 extends Widget {
    private final class_2561 text;

    /**
     * textRenderer is unused; the game's widget draws with it.
     */
    public class_7842(int x, int y, int width, int height, class_2561 text, class_327 textRenderer) {
        super(x, y, width, height);
        this.text = text;
    }

    @Override
    String describe() {
        return "text \"" + text.getString() + "\"";
    }
}
