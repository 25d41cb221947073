// Stand-in for the game's button, made through its builder; the game presses it.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 extends Widget {
    public final class_2561 label;
    private final Consumer<class_4185> onPress;

    private class_4185(Builder builder) {
        super(builder.x, builder.y, builder.width, builder.height);
        this.label = builder.label;
        this.onPress = builder.onPress;
    }

    public static Builder method_46430(class_2561 label, Consumer<class_4185> onPress) {
        return new Builder(label, onPress);
    }

    public void press() {
        onPress.accept(this);
    }

    @Override
    String describe() {
        return "button \"" + label.getString() + "\"";
    }

    public static class Builder {
        private final class_2561 label;
        private final Consumer<class_4185> onPress;
        /**
         * Unset, these stay 0, while the game's builder starts at 150 by 20.
         */
        private int x, y, width, height;

        private Builder(class_2561 label, Consumer<class_4185> onPress) {
            this.label = label;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(this);
        }
    }
}
