/*
 * Rental listing that HNHomeAClientFactory.getEstateRentList parses from each element of info's
 * "list" array. It has no setters, so Gson fills its fields by name. Price, area, room and
 * distance stay as the strings sent, and top is the only boolean, read through isTop.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 租房
 */
public class EstateRentResp {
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
