// Stand-in for the game's widget base: a rectangle that draws itself as one line of text.
package net.minecraft;

public abstract class Widget {
    public final int x, y, width, height;

    Widget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    abstract String describe();

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.draw(describe(), x, y, width, height);
    }
}
