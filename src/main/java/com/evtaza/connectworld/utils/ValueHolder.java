package com.evtaza.connectworld.utils;

/**
 * Wraps one API reply so it can be posted through LiveData; value and data are the same reply.
 */
public class ValueHolder<T> {

    public final T value;
    public final T data;

    public ValueHolder(T value) {
        this.value = value;
        this.data = value;
    }
}
