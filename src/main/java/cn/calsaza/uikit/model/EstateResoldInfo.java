/*
 * Second-hand listing for the UI, fully set by the constructor and read through getters. It
 * carries the same data as EstateResoldResp, with price, area and room kept as display strings.
 */
package cn.calsaza.uikit.model;

/**
 * 二手房
 */
public class EstateResoldInfo {
    private String title;
    private String resoldShowUrl;
    private String area;
    private String room;
    private String totalPrice;
    private String averagePrice;
    private String community;
    /**
     * fullView and video are booleans here but ints in EstateResoldResp, so building this from a
     * response requires a conversion.
     */
    private boolean fullView;
    private boolean video;
    private boolean top;
    private String url;

    /**
     * Parameter order follows the fields. The booleans fullView, video and top are adjacent and
     * can be swapped silently, as can the run of Strings before them.
     */
    public EstateResoldInfo(String title, String resoldShowUrl, String area, String room, String totalPrice, String averagePrice, String community, boolean fullView, boolean video, boolean top, String url) {
        this.title = title;
        this.resoldShowUrl = resoldShowUrl;
        this.area = area;
        this.room = room;
        this.totalPrice = totalPrice;
        this.averagePrice = averagePrice;
        this.community = community;
        this.fullView = fullView;
        this.video = video;
        this.top = top;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getResoldShowUrl() {
        return resoldShowUrl;
    }

    public String getArea() {
        return area;
    }

    public String getRoom() {
        return room;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public String getCommunity() {
        return community;
    }

    public boolean isFullView() {
        return fullView;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isTop() {
        return top;
    }

    public String getUrl() {
        return url;
    }
}
