// Stand-in for GigaSpaces XAP: the changes to apply to an entry in the space
package com.gigaspaces.client;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

public class ChangeSet {

    private final Map<String, Long> increments = new LinkedHashMap<>();

    public ChangeSet increment(String path, long delta) {
        increments.merge(path, delta, Long::sum);
        return this;
    }

    /**
     * Edits the passed object directly; in XAP the space applies the change.
     */
    public void apply(Object entry) {
        BeanWrapper bean = new BeanWrapperImpl(entry);
        increments.forEach((path, delta) ->
                bean.setPropertyValue(path, ((Number) bean.getPropertyValue(path)).longValue() + delta));
    }
}
