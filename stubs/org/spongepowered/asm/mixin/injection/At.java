// Stand-in for Mixin's At annotation: where in the target method a handler is called.
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();
}
