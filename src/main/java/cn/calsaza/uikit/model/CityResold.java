/*
 * Same-city second-hand item with getters only. price is an int, and priceType separates the
 * negotiable case from a fixed price.
 */
package cn.calsaza.uikit.model;

/**
 * 同城二手
 */
public class CityResold {
    private String resoldItemShowUrl;
    private String title;
    private int priceType;  // 1 面议
    private int price;
    private String publishDate;
    private String url;

    public String getResoldItemShowUrl() {
        return resoldItemShowUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getPrice() {
        return price;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getUrl() {
        return url;
    }
}
