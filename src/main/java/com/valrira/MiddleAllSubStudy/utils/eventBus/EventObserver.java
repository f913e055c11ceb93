package com.valrira.MiddleAllSubStudy.utils.eventBus;

/**
 * Receives the events of the class it was registered for with EventBus.register.
 */
public interface EventObserver<T> {
    void update(Event<T> event);
}
