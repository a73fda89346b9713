/* Stand-in for the LitePal library (not served by any registry): only the members this app calls. */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The rows matching the where clause, as new instances of modelClass, in id order. */
    public synchronized <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions);
    }
}
