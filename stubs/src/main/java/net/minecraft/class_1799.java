// Stand-in for the game's item stack: a count and its tooltip lines, the name first.
package net.minecraft;

import java.util.List;

public class class_1799 {
    private final int count;
    private final List<class_2561> tooltip;

    public class_1799(int count, List<class_2561> tooltip) {
        this.count = count;
        this.tooltip = tooltip;
    }

    public boolean method_7960() {
        return count <= 0;
    }

    public List<class_2561> method_7950(class_1792.class_9635 context, class_1297 player, class_1836 type) {
        return tooltip;
    }
}
