// Stands in for Realm's RealmQuery (io.realm), which cannot run on this host: reads the stored
// records of one class into model objects.
package io.realm;

import com.google.gson.JsonElement;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (JsonElement record : Realm.records(realm.fileOf(clazz))) {
            results.add(Realm.GSON.fromJson(record, clazz));
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
