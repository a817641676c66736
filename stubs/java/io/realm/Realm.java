// Stands in for Realm (io.realm), which cannot run on this host (native library, bytecode
// transform): the records of each class are kept as JSON in the app's files folder, beside the
// stored schema version.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public class Realm {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static Context sContext;
    private static RealmConfiguration sConfiguration;
    private boolean mClosed;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        sConfiguration = configuration;
    }

    /** A fresh store takes the configured version; an older one is migrated to it first. */
    public static Realm getDefaultInstance() {
        File versionFile = file("version");
        long newVersion = sConfiguration.schemaVersion;
        if (!versionFile.exists()) {
            versionFile.getParentFile().mkdirs();
        } else {
            long oldVersion = read(versionFile, Long.class);
            // An older configured version than the stored one is accepted here; Realm throws
            // IllegalArgumentException instead.
            if (oldVersion >= newVersion) {
                return new Realm();
            }
            sConfiguration.migration.migrate(new DynamicRealm(), oldVersion, newVersion);
        }
        write(versionFile, newVersion);
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        // Runs the block directly, with no commit or rollback: a throwing block leaves earlier
        // writes in place, unlike Realm, which cancels the transaction.
        transaction.execute(this);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Appends the object's fields as a new record of its class. */
    public <E extends RealmObject> E copyToRealm(E object) {
        File file = fileOf(object.getClass());
        JsonArray records = records(file);
        records.add(GSON.toJsonTree(object));
        write(file, records);
        // Returns the argument itself; Realm returns a managed copy.
        return object;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        write(fileOf(clazz), new JsonArray());
    }

    public void close() {
        mClosed = true;
    }

    File fileOf(Class<?> clazz) {
        if (mClosed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
        return file(clazz.getSimpleName());
    }

    static File file(String name) {
        return new File(new File(sContext.getFilesDir(), "default.realm"), name + ".json");
    }

    static JsonArray records(File file) {
        return file.exists() ? read(file, JsonArray.class) : new JsonArray();
    }

    static <T> T read(File file, Class<T> type) {
        try (Reader reader = new FileReader(file)) {
            return GSON.fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(File file, Object value) {
        try (Writer writer = new FileWriter(file)) {
            GSON.toJson(value, writer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
