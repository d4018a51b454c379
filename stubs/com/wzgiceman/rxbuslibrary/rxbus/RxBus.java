/*
 * Stand-in for the RxBus library (com.wzgiceman.rxbuslibrary, not on Maven Central): a process-wide
 * event bus. register() collects an object's @Subscribe methods, post() hands the event to every
 * registered method whose code and parameter type match, on the thread its ThreadMode names.
 */
package com.wzgiceman.rxbuslibrary.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RxBus {
    private static final RxBus defaultInstance = new RxBus();
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public static RxBus getDefault() {
        return defaultInstance;
    }

    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                methods.add(method);
            }
        }
        if (methods.isEmpty()) {
            throw new RuntimeException(subscriber.getClass() + " has no @Subscribe method");
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unRegister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        post(-1, event);
    }

    public void post(int code, final Object event) {
        Map<Object, List<Method>> snapshot;
        synchronized (this) {
            snapshot = new LinkedHashMap<>(subscribers);
        }
        for (Map.Entry<Object, List<Method>> entry : snapshot.entrySet()) {
            for (Method method : entry.getValue()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe.code() != code || !method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                final Object subscriber = entry.getKey();
                final Method target = method;
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            target.invoke(subscriber, event);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                };
                if (subscribe.threadMode() == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(call);
                } else {
                    call.run();
                }
            }
        }
    }
}
