/*
 * Immutable pair of a banner image URL and the link it opens, both set by the constructor.
 */
package cn.calsaza.uikit.model;

/**
 * 广告图
 */
public class Banner {
    private String bannerUrl;
    private String link;

    public Banner(String bannerUrl, String link) {
        this.bannerUrl = bannerUrl;
        this.link = link;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getLink() {
        return link;
    }
}
