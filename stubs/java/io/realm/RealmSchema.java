// Stands in for Realm's RealmSchema (io.realm), which cannot run on this host: the stored classes.
package io.realm;

import com.google.gson.JsonArray;

import java.io.File;

public class RealmSchema {
    /** Adds a class with no records. */
    public RealmObjectSchema create(String className) {
        File file = Realm.file(className);
        Realm.write(file, new JsonArray());
        return new RealmObjectSchema(file);
    }

    /** The stored class, or null when there is none. */
    public RealmObjectSchema get(String className) {
        File file = Realm.file(className);
        return file.exists() ? new RealmObjectSchema(file) : null;
    }
}
