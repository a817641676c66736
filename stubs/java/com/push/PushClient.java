// Stand-in for the push service client SDK (the push service itself can't be had here).
// Keeps the device's registration, alias and on/off state in SharedPreferences; registering and
// setting an alias need a network connection, as they would with the service.
package com.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.UUID;

public final class PushClient {
    private final Context context;
    private final SharedPreferences sp;

    private PushClient(Context context) {
        this.context = context;
        this.sp = context.getSharedPreferences("push_client", Context.MODE_PRIVATE);
    }

    public static PushClient get(Context context) {
        return new PushClient(context.getApplicationContext());
    }

    /** The device's registration id, "" until registered. */
    public String getRegistrationId() {
        return sp.getString("registration_id", "");
    }

    /** Registers the device when needed and turns delivery on; false without a network. */
    public boolean resume() {
        if (!online()) {
            return false;
        }
        if (getRegistrationId().isEmpty()) {
            sp.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        sp.edit().putBoolean("stopped", false).apply();
        return true;
    }

    /** Turns delivery off. */
    public void stop() {
        sp.edit().putBoolean("stopped", true).apply();
    }

    /** Binds the registered device to a user; false when not registered, without an alias or a network. */
    public boolean setAlias(String alias) {
        if (TextUtils.isEmpty(alias) || getRegistrationId().isEmpty() || !online()) {
            return false;
        }
        sp.edit().putString("alias", alias).apply();
        return true;
    }

    public void deleteAlias() {
        sp.edit().remove("alias").apply();
    }

    private boolean online() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
