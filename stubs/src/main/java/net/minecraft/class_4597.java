// Stand-in for the game's vertex consumer provider; class_4598 keeps one consumer a layer until the game draws them.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_4597 {
    class_4588 method_73477(class_12249 layer);

    class class_4598 implements class_4597 {
        public final Map<class_12249, class_4588> buffers = new LinkedHashMap<>();

        @Override
        public class_4588 method_73477(class_12249 layer) {
            return buffers.computeIfAbsent(layer, l -> new class_4588());
        }
    }
}
