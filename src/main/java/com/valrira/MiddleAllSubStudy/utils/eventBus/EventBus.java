package com.valrira.MiddleAllSubStudy.utils.eventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-app events between screens: an observer registers for a class, and each broadcast event is
 * delivered, on the caller's thread, to the observers registered for the class of its data.
 */
public class EventBus {
    private static final EventBus BUS = new EventBus();

    private final Map<Class<?>, List<EventObserver<?>>> observers = new HashMap<>();

    public static EventBus getBus() {
        return BUS;
    }

    public synchronized <T> void register(EventObserver<T> observer, Class<T> type) {
        List<EventObserver<?>> list = observers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(type, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    /** Removes the observer from every class it was registered for. */
    public synchronized void unRegister(Object observer) {
        for (List<EventObserver<?>> list : observers.values()) {
            list.remove(observer);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void broadcastEvent(Event event) {
        if (event == null || event.data == null) {
            return;
        }
        List<EventObserver<?>> targets;
        synchronized (this) {
            List<EventObserver<?>> list = observers.get(event.data.getClass());
            if (list == null) {
                return;
            }
            // A copy, so an observer may unregister while being told.
            targets = new ArrayList<>(list);
        }
        for (EventObserver observer : targets) {
            observer.update(event);
        }
    }
}
