package com.valrira.MiddleAllSubStudy.utils.eventBus;

/**
 * An event carrying one value; observers registered for the value's class receive it.
 */
public class Event<T> {
    public T data;

    public Event(T data) {
        this.data = data;
    }
}
