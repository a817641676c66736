/*
 * Second-hand listing as the server returns it. It has getters only, and nothing in the class
 * assigns the fields, so they hold whatever deserialization filled in or their defaults.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 二手房
 */
public class EstateResoldResp {
    private String title;
    private String resoldShowUrl;
    private String area;
    private String room;
    private String totalPrice;
    private String averagePrice;
    private String community;
    /**
     * fullView and video are ints here but booleans in EstateResoldInfo, so building one from the
     * other needs a conversion.
     */
    private int fullView;
    private int video;
    private boolean top;
    private String url;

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

    public int getFullView() {
        return fullView;
    }

    public int getVideo() {
        return video;
    }

    public boolean isTop() {
        return top;
    }

    public String getUrl() {
        return url;
    }
}
