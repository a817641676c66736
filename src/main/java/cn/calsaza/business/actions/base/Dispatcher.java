/*
 * Static registry from each activity to its named stores. Every action fans out to all stores of
 * its sending activity, in the order their keys were first registered. Stores must be registered
 * before that activity sends actions, and unregister drops all of them at once.
 */
package cn.calsaza.business.actions.base;

import android.app.Activity;

import cn.calsaza.business.actions.AppAction;
import cn.calsaza.business.store.base.Store;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 每个页面注册的Store，动作发给发出它的页面的所有Store
 */
public final class Dispatcher {
    private static final Map<Activity, Map<String, Store<AppAction>>> STORES = new HashMap<>();

    private Dispatcher() {
    }

    @SuppressWarnings("unchecked")
    public static void register(Activity activity, String key, Store<?> store) {
        Map<String, Store<AppAction>> stores = STORES.get(activity);
        if (stores == null) {
            stores = new LinkedHashMap<>();
            STORES.put(activity, stores);
        }
        // An existing key is replaced in place and keeps its original position in the
        // LinkedHashMap.
        stores.put(key, (Store<AppAction>) store);
    }

    public static void unregister(Activity activity) {
        STORES.remove(activity);
    }

    public static void dispatch(AppAction action) {
        Map<String, Store<AppAction>> stores = STORES.get(action.getActivity());
        // No stores for this activity, as after unregister, means the action is ignored.
        if (stores == null) {
            return;
        }
        for (Store<AppAction> store : stores.values()) {
            store.onAction(action);
        }
    }
}
