// Stands in for Realm's DynamicRealm (io.realm), which cannot run on this host: the store as a
// migration sees it.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
