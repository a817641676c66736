/*
 * Rental listing for the home page, fully set by the constructor. Price, area, rent type, room and
 * distance are display strings, and top is the only field that is not a String.
 */
package cn.calsaza.uikit.model;

/**
 * 租房
 */
public class EstateRentInfo {
    private String title;
    private String estateShowUrl;
    private String unitPrice;
    private String area;
    private String rentType;
    private String room;
    private String distance;
    private String community;
    private boolean top;
    private String url;

    /**
     * Nine of the ten parameters are Strings, so top is the only one the compiler checks by
     * position. EstateRentPresenter passes lists of these on to its adapter.
     */
    public EstateRentInfo(String title, String estateShowUrl, String unitPrice, String area, String rentType, String room, String distance, String community, boolean top, String url) {
        this.title = title;
        this.estateShowUrl = estateShowUrl;
        this.unitPrice = unitPrice;
        this.area = area;
        this.rentType = rentType;
        this.room = room;
        this.distance = distance;
        this.community = community;
        this.top = top;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getEstateShowUrl() {
        return estateShowUrl;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getArea() {
        return area;
    }

    public String getRentType() {
        return rentType;
    }

    public String getRoom() {
        return room;
    }

    public String getDistance() {
        return distance;
    }

    public String getCommunity() {
        return community;
    }

    public boolean isTop() {
        return top;
    }

    public String getUrl() {
        return url;
    }
}
