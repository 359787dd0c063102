/*
 * Keeps one service object per class in a map keyed by the class's string form. Callers register
 * an implementation under a type and later fetch it, cast to that type.
 */
package com.brabelia.mobilesurveysdk.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ServiceLocator {
    private Map<String, Object> services;

    private final String getKey(Object type) {
        // String.valueOf of a Class gives "class " or "interface " followed by its full name; any
        // other object is keyed by its runtime class.
        return type instanceof Class?String.valueOf(type):String.valueOf(type.getClass());
    }

    public final <T> void register(Class<T> type, Object service) {
        String key = this.getKey(type);
        // Registering the same type again replaces the earlier service.
        this.services.put(key, service);
    }

    public final <T> T get(Class<T> type) {
        String key = this.getKey(type);
        Object service = this.services.get(key);
        // A missing or null entry yields null, which is logged and ends the call with an
        // exception.
        T result = (T)(service instanceof Object ? service:null);
        if(result == null) {
            LogUtils.logger.fail("Service is not registered: " + key);
            throw null;
        } else {
            return result;
        }
    }

    public ServiceLocator() {
        this.services = new LinkedHashMap<>();
    }
}
