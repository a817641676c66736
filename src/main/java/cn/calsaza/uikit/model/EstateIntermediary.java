/*
 * Agency-store card data, set entirely by the constructor and read afterwards. The rent, sale and
 * team counts are kept as strings, so they are shown as given, without parsing.
 */
package cn.calsaza.uikit.model;

/**
 * 中介门店
 */
public class EstateIntermediary {
    private String logo;
    private String title;
    private boolean top;
    private String rentNum;
    private String sellNum;
    private String teamNum;
    private String detailAddress;
    private String link;

    /**
     * Arguments must follow the field order exactly. rentNum, sellNum and teamNum are adjacent
     * Strings, so swapping two of them still compiles but shows the wrong numbers.
     */
    public EstateIntermediary(String logo, String title, boolean top, String rentNum, String sellNum, String teamNum, String detailAddress, String link) {
        this.logo = logo;
        this.title = title;
        this.top = top;
        this.rentNum = rentNum;
        this.sellNum = sellNum;
        this.teamNum = teamNum;
        this.detailAddress = detailAddress;
        this.link = link;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTop() {
        return top;
    }

    public String getRentNum() {
        return rentNum;
    }

    public String getSellNum() {
        return sellNum;
    }

    public String getTeamNum() {
        return teamNum;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getLink() {
        return link;
    }
}
