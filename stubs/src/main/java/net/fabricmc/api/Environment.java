// Stand-in for Fabric Loader's annotation that marks a type as belonging to one environment.
package net.fabricmc.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Environment {
    EnvType value();
}
