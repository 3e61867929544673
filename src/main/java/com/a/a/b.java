package com.a.a;

import com.event.bus.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event bus: hands each finished request's name to the @Subscribe methods of the registered
 * objects, on the thread that posts it.
 */
public class b {
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    /** Delivery is on the posting thread, which is all that i.a asks for. */
    public b(i thread) {
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void onRequestFinished(String request) {
        for (Object subscriber : subscribers) {
            for (Method method : subscriber.getClass().getMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)
                        && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0] == String.class) {
                    try {
                        method.invoke(subscriber, request);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
