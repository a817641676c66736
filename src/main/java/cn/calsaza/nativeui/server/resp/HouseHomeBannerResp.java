/*
 * Server banner item: an image URL and the link it opens, the same pair the Banner model holds.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 广告图
 */
public class HouseHomeBannerResp {
    private String picUrl;
    private String link;

    public String getPicUrl() {
        return picUrl;
    }

    public String getLink() {
        return link;
    }
}
