// Stand-in for Mixin's Shadow annotation: a member the target class already has.
package org.spongepowered.asm.mixin;

public @interface Shadow {
}
