// Stand-in for Mixin's Mixin annotation: names the class a mixin is applied to.
package org.spongepowered.asm.mixin;

public @interface Mixin {
    Class<?>[] value();
}
