// Stand-in for Forge's IEventBus: hands each posted event to the static handlers registered for its type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public interface IEventBus {
    /** Registers the class's static @SubscribeEvent methods, whatever their visibility. */
    void register(Class<?> subscriber);

    void post(Event event);

    static IEventBus create() {
        List<Method> handlers = new ArrayList<>();
        return new IEventBus() {
            @Override
            public void register(Class<?> subscriber) {
                for (Method method : subscriber.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                        method.setAccessible(true);
                        handlers.add(method);
                    }
                }
            }

            @Override
            public void post(Event event) {
                for (Method handler : handlers) {
                    // Handlers run in registration order, without Forge's priorities or
                    // cancellation.
                    if (handler.getParameterTypes()[0].isInstance(event)) {
                        try {
                            handler.invoke(null, event);
                        } catch (ReflectiveOperationException e) {
                            // A handler's own exception arrives wrapped here; Forge rethrows it
                            // unwrapped.
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        };
    }
}
