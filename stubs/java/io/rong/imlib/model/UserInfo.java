// Stand-in for the chat service SDK's user model (io.rong.imlib.model.UserInfo).
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private final String userId;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
