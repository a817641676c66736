// Stands in for Realm's RealmObjectSchema (io.realm), which cannot run on this host: field changes
// act on every stored record of the class.
package io.realm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.File;

public class RealmObjectSchema {
    private final File file;

    RealmObjectSchema(File file) {
        this.file = file;
    }

    /** Gives each record the field as null (our fields are Strings); a value already held stays. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        JsonArray records = Realm.records(file);
        for (JsonElement record : records) {
            if (!record.getAsJsonObject().has(fieldName)) {
                record.getAsJsonObject().add(fieldName, JsonNull.INSTANCE);
            }
        }
        Realm.write(file, records);
        return this;
    }

    /** Moves each record's value to the new field name. */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        JsonArray records = Realm.records(file);
        for (JsonElement record : records) {
            JsonObject object = record.getAsJsonObject();
            object.add(newFieldName, object.remove(currentFieldName));
        }
        Realm.write(file, records);
        return this;
    }
}
