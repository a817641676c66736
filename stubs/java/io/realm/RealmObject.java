// Stands in for Realm's RealmObject (io.realm), which cannot run on this host: the base of the
// model classes, whose declared fields are a record's fields.
package io.realm;

public abstract class RealmObject {
}
