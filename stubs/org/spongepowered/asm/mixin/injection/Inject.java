// Stand-in for Mixin's Inject annotation: a handler the target method calls.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
    String[] method();

    At[] at();

    boolean cancellable() default false;
}
