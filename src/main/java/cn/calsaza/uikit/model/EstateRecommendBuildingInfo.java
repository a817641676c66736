/*
 * Building listing used for both recommended and new houses, fully set by the constructor and
 * read-only afterwards. Its text fields are shown as given. Three booleans record whether a video,
 * a panorama and a sand table exist.
 */
package cn.calsaza.uikit.model;

/**
 * 楼盘（推荐/新房），saleState：1待售 2在售 3售罄 4尾盘
 */
public class EstateRecommendBuildingInfo {
    private String title;
    private String recommendShowUrl;
    private String area;
    private String unitPrice;
    /**
     * saleState is a String, so the codes 1 to 4 listed above are held as text, not as an int.
     */
    private String saleState;
    private boolean video;
    private boolean fullView;
    private boolean sandTable;
    private String address;
    private String distance;
    private String phone;
    private String url;

    /**
     * Twelve parameters. The three booleans sit together between saleState and address, and the
     * Strings on either side of them can be swapped without a compile error, so follow the field
     * order.
     */
    public EstateRecommendBuildingInfo(String title, String recommendShowUrl, String area, String unitPrice, String saleState, boolean video, boolean fullView, boolean sandTable, String address, String distance, String phone, String url) {
        this.title = title;
        this.recommendShowUrl = recommendShowUrl;
        this.area = area;
        this.unitPrice = unitPrice;
        this.saleState = saleState;
        this.video = video;
        this.fullView = fullView;
        this.sandTable = sandTable;
        this.address = address;
        this.distance = distance;
        this.phone = phone;
        this.url = url;
    }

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

    public boolean isVideo() {
        return video;
    }

    public boolean isFullView() {
        return fullView;
    }

    public boolean isSandTable() {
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
