// Stand-in for GigaSpaces XAP: matches the entry of a type whose @SpaceId getter returns the id
package com.gigaspaces.query;

import com.gigaspaces.annotation.pojo.SpaceId;

import java.lang.reflect.Method;
import java.util.Objects;

import org.springframework.util.ReflectionUtils;

public class IdQuery<T> {

    private final Class<T> type;
    private final Object id;

    public IdQuery(Class<T> type, Object id) {
        this.type = type;
        this.id = id;
    }

    public boolean matches(Object entry) {
        if (type.isInstance(entry)) {
            for (Method getter : type.getMethods()) {
                if (getter.isAnnotationPresent(SpaceId.class)) {
                    return Objects.equals(id, ReflectionUtils.invokeMethod(getter, entry));
                }
            }
        }
        return false;
    }
}
