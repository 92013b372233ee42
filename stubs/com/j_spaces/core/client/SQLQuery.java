// Stand-in for GigaSpaces XAP: reads an empty clause (every entry of the type) or "property < number"
package com.j_spaces.core.client;

import java.math.BigDecimal;

import org.springframework.beans.BeanWrapperImpl;

public class SQLQuery<T> {

    private final Class<T> type;
    private final String where;
    private final String[] clause;

    public SQLQuery(Class<T> type, String where) {
        this.type = type;
        this.where = where;
        // Only "name < number" is parsed here, whereas XAP accepts full SQL where clauses with
        // parameters.
        this.clause = where.split("<");
    }

    public Class<T> getType() {
        return type;
    }

    public boolean matches(Object entry) {
        if (!type.isInstance(entry)) {
            return false;
        }
        if (where.isBlank()) {
            return true;
        }
        Object value = new BeanWrapperImpl(entry).getPropertyValue(clause[0].trim());
        return value != null && new BigDecimal(value.toString()).compareTo(new BigDecimal(clause[1].trim())) < 0;
    }

    @Override
    public String toString() {
        return "SQLQuery[" + type.getName() + " where " + where + "]";
    }
}
