/*
 * Estate listing that HNHomeAClientFactory parses for the recommend list; it has getters only, so
 * Gson fills it by field name. saleState arrives as a string code, as the class comment lists,
 * while video, fullView and sandTable are ints. Price, area and distance stay as the strings sent.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 楼盘（推荐/新房），saleState：1待售 2在售 3售罄 4尾盘
 */
public class EstateRecommendResp {
    private String title;
    private String recommendShowUrl;
    private String area;
    private String unitPrice;
    /**
     * Compare it as a string, e.g. "2", not as the int 2.
     */
    private String saleState;
    private int video;
    private int fullView;
    private int sandTable;
    private String address;
    private String distance;
    private String phone;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getRecommendShowUrl() {
        return recommendShowUrl;
    }

    public String getArea() {
        return area;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getSaleState() {
        return saleState;
    }

    public int getVideo() {
        return video;
    }

    public int getFullView() {
        return fullView;
    }

    public int getSandTable() {
        return sandTable;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getPhone() {
        return phone;
    }

    public String getUrl() {
        return url;
    }
}
