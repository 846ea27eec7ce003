package j4;

import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the event bus library: posts each event to the registered subscribers' public
 * onEvent methods whose parameter takes it.
 */
public final class d {
    private static final d DEFAULT = new d();
    private final CopyOnWriteArrayList<Object> subscribers = new CopyOnWriteArrayList<>();

    public static d b() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        subscribers.addIfAbsent(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void e(Object event) {
        for (Object subscriber : subscribers) {
            for (Method method : subscriber.getClass().getMethods()) {
                if (method.getName().equals("onEvent") && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Could not deliver " + event, e);
                    }
                }
            }
        }
    }
}
