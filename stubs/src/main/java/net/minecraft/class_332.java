// Stand-in for the game's draw context: prints each thing drawn that is not wholly outside the scissor.
package net.minecraft;

public class class_332 {
    private int[] scissor;

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        draw(String.format("fill #%08X", color), x1, y1, x2 - x1, y2 - y1);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void method_44380() {
        scissor = null;
    }

    void draw(String what, int x, int y, int width, int height) {
        if (scissor != null && (x >= scissor[2] || y >= scissor[3] || x + width <= scissor[0] || y + height <= scissor[1])) return;
        System.out.println(what + " at " + x + " " + y + " size " + width + " " + height);
    }
}
