// Stands in for Realm's RealmMigration (io.realm), which cannot run on this host.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
