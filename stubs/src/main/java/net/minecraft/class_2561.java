// Stand-in for the game's text: its own content and its nested parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2561 {
    private final String content;
    private final List<class_2561> parts = new ArrayList<>();

    private class_2561(String content) {
        this.content = content;
    }

    public static class_2561 method_30163(String content) {
        return new class_2561(content);
    }

    /**
     * Own content only; the game's getString also includes the appended parts.
     */
    public String getString() {
        return content;
    }

    public List<class_2561> method_10855() {
        return parts;
    }

    public class_2561 append(class_2561 part) {
        parts.add(part);
        return this;
    }
}
