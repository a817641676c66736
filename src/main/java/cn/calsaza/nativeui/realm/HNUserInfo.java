/*
 * Realm object for the signed-in user. It stores string fields for user ids, names, the avatar URL
 * and a chat token. Only userId and chatToken can be read back through getters. nickName, userName
 * and avatarUrl have only setters, and encodeUserId and cookieKey have neither.
 */
package cn.calsaza.nativeui.realm;

import io.realm.RealmObject;

/**
 * 已登录的用户和聊天token
 */
public class HNUserInfo extends RealmObject {
    private String userId;
    private String encodeUserId;
    private String cookieKey;
    private String nickName;
    private String userName;
    private String chatToken;
    private String avatarUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getChatToken() {
        return chatToken;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
