/*
 * Agency store record with getters only: logo, title, a top flag, rent, sale and team counts kept
 * as strings, address and link. With no setters or constructor, its fields are filled by
 * reflection, as Gson does in BaseServerClient.parseList, where JSON keys must match the field
 * names.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 中介门店
 */
public class EstateIntermediaryResp {
    private String logo;
    private String title;
    private boolean top;
    private String rentNum;
    private String sellNum;
    private String teamNum;
    private String detailAddress;
    private String link;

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
