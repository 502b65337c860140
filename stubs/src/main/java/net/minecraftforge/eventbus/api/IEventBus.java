// Stand-in for Forge's IEventBus: listeners by event type and priority.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers every static @SubscribeEvent method of the class. */
    void register(Object target);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

    /** Returns true when the event ended cancelled. */
    boolean post(Event event);
}
