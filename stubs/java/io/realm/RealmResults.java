// Stands in for Realm's RealmResults (io.realm), which cannot run on this host: the records found,
// in stored order.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
}
