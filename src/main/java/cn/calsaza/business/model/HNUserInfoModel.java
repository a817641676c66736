/*
 * Plain bean over five string fields, all null until set. No value is checked, trimmed or
 * converted here.
 */
package cn.calsaza.business.model;

/**
 * 网页登录完成时传来的用户信息
 */
public class HNUserInfoModel {
    private String userId;
    private String nickName;
    private String userName;
    private String avatarUrl;
    /** 交友用户ID，纯数字时才连接聊天服务 */
    private String datingUserId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Returned as stored: this getter does no digit check, so the numeric rule in the field
     * comment is left to whoever reads it.
     */
    public String getDatingUserId() {
        return datingUserId;
    }

    public void setDatingUserId(String datingUserId) {
        this.datingUserId = datingUserId;
    }
}
