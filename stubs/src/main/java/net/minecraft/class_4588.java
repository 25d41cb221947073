// Stand-in for the game's vertex consumer: keeps each vertex as x y z u v r g b a until drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4588 {
    public final List<double[]> vertices = new ArrayList<>();
    private double[] vertex;

    public class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
        vertex = new double[] {entry.x() + x, entry.y() + y, entry.z() + z, 0, 0, 1, 1, 1, 1};
        vertices.add(vertex);
        return this;
    }

    public class_4588 method_22915(float r, float g, float b, float a) {
        vertex[5] = r;
        vertex[6] = g;
        vertex[7] = b;
        vertex[8] = a;
        return this;
    }

    public class_4588 method_22913(float u, float v) {
        vertex[3] = u;
        vertex[4] = v;
        return this;
    }

    public class_4588 method_60796(int u, int v) {
        return this;
    }

    public class_4588 method_60803(int light) {
        return this;
    }

    public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        return this;
    }
}
