/*
 * Holds three raw JSON strings, one per login platform, stored and returned unparsed. Readers must
 * parse them and handle null for a platform never set.
 */
package cn.calsaza.business.model;

/**
 * 第三方登录参数，每项是一段JSON文本
 */
public class LoginInfoModel {
    /** {"appid":"..","appkey":".."} */
    private String qq;
    /** {"appid":"..","appsecret":".."} */
    private String wechat;
    /** {"akey":"..","skey":".."} */
    private String sina;

    public String getQQ() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getSina() {
        return sina;
    }

    public void setSina(String sina) {
        this.sina = sina;
    }
}
