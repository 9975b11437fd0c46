/*
 * Carries an event through EventBus: a fixed integer code that tells subscribers what happened,
 * and an optional payload of type T that can be replaced later.
 */
package com.evmetro.znj.util;

public class EventBean<T> {

    private final int eventCode;
    private T data;

    public EventBean(int eventCode) {
        this.eventCode = eventCode;
    }

    public EventBean(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
