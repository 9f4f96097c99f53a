/*
 * Stand-in for Realm's RealmQuery (io.realm), which no registry serves: filters the objects of one
 * class in the in-memory Realm stand-in by field values.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        fields.add(field);
        values.add(value);
        return this;
    }

    public E findFirst() {
        for (E object : Realm.objects(clazz)) {
            if (matches(object)) {
                return object;
            }
        }
        return null;
    }

    private boolean matches(E object) {
        for (int i = 0; i < fields.size(); i++) {
            if (!values.get(i).equals(Realm.valueOf(object, fields.get(i)))) {
                return false;
            }
        }
        return true;
    }
}
