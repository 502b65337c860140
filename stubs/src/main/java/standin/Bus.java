// Stand-in host: the event bus that calls listeners by event type, in priority order.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class Bus implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> consumer, int order) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            // Only static methods are taken, even when an object is registered, and they are
            // called with no instance; Forge's bus takes an object's instance methods and a
            // class's static ones.
            if (annotation == null || !Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1) continue;
            method.setAccessible(true);
            add(annotation.priority(), annotation.receiveCanceled(), method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException r) throw r;
                    if (e.getCause() instanceof Error err) throw err;
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(priority, receiveCanceled, eventType, event -> consumer.accept((T) event));
    }

    private void add(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> consumer) {
        listeners.add(new Listener(priority, receiveCanceled, type, consumer, listeners.size()));
        listeners.sort(Comparator.comparing(Listener::priority).thenComparingInt(Listener::order));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (!listener.type().isInstance(event)) continue;
            if (event.isCanceled() && !listener.receiveCanceled()) continue;
            listener.consumer().accept(event);
        }
        return event.isCanceled();
    }
}
