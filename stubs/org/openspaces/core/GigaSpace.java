// Stand-in for GigaSpaces XAP: an in-memory space in this process
package org.openspaces.core;

import com.gigaspaces.client.ChangeSet;
import com.gigaspaces.query.IdQuery;
import com.j_spaces.core.client.SQLQuery;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class GigaSpace {

    private final List<Object> entries = new ArrayList<>();

    /**
     * Always appends, whereas XAP's default write updates an entry that has the same id.
     */
    public synchronized void write(Object entry) {
        entries.add(entry);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T[] readMultiple(SQLQuery<T> query, int maxEntries) {
        return entries.stream().filter(query::matches).limit(maxEntries)
                .toArray(size -> (T[]) Array.newInstance(query.getType(), size));
    }

    public synchronized <T> void change(IdQuery<T> query, ChangeSet changeSet) {
        entries.stream().filter(query::matches).forEach(changeSet::apply);
    }

    public synchronized <T> void clear(IdQuery<T> query) {
        entries.removeIf(query::matches);
    }
}
