// Stand-in for the game's text field: its listener runs whenever the text changes, setting included.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends Widget {
    private String text = "";
    private Consumer<String> listener = text -> {};

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height);
    }

    public void method_1852(String text) {
        this.text = text;
        listener.accept(text);
    }

    public String method_1882() {
        return text;
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    @Override
    String describe() {
        return "field \"" + text + "\"";
    }
}
