// Stand-in for GigaSpaces XAP: matches the entry of a type whose @SpaceId getter returns the id
package com.gigaspaces.query;

import com.gigaspaces.annotation.pojo.SpaceId;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Objects;

import org.springframework.util.ReflectionUtils;

public class IdQuery<T> {

    private final Class<T> type;
    private final Object id;
    private final Method idGetter;

    public IdQuery(Class<T> type, Object id) {
        this.type = type;
        this.id = id;
        this.idGetter = Arrays.stream(type.getMethods())
                .filter(method -> method.isAnnotationPresent(SpaceId.class)).findFirst().orElse(null);
    }

    /**
     * XAP's IdQuery has no such method; the space itself resolves the id.
     */
    public boolean matches(Object entry) {
        return type.isInstance(entry) && idGetter != null
                && Objects.equals(id, ReflectionUtils.invokeMethod(idGetter, entry));
    }
}
