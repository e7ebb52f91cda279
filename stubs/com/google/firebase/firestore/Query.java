// Stand-in for Firestore's Query (see FirebaseFirestore): filters and orders the local documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Filters one collection's stored documents by equality on each get, comparing numbers as doubles,
 * and returns an already-completed task; unlike Firestore, a second orderBy replaces the first
 * instead of adding a secondary order.
 */
public class Query {
    final FirebaseFirestore firestore;
    final String collection;
    final List<Object[]> filters;
    final String orderField;

    Query(FirebaseFirestore firestore, String collection, List<Object[]> filters, String orderField) {
        this.firestore = firestore;
        this.collection = collection;
        this.filters = filters;
        this.orderField = orderField;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[] {field, value});
        return new Query(firestore, collection, more, orderField);
    }

    public Query orderBy(String field) {
        return new Query(firestore, collection, filters, field);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        Map<String, Map<String, Object>> all = firestore.collections.get(collection);
        if (all != null) {
            for (Map.Entry<String, Map<String, Object>> e : all.entrySet()) {
                boolean match = true;
                for (Object[] f : filters) {
                    Object v = e.getValue().get((String) f[0]);
                    match &= v instanceof Number && f[1] instanceof Number
                            ? ((Number) v).doubleValue() == ((Number) f[1]).doubleValue()
                            : Objects.equals(v, f[1]);
                }
                if (match && (orderField == null || e.getValue().get(orderField) != null)) {
                    docs.add(new QueryDocumentSnapshot(e.getKey(), e.getValue()));
                }
            }
        }
        if (orderField != null) {
            docs.sort((a, b) -> compare(a.get(orderField), b.get(orderField)));
        }
        return Tasks.forResult(new QuerySnapshot(docs));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
