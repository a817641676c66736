/*
 * Agent record with getters only: avatar, name, rent, sale and deal counts as strings, job title
 * and link. Its values come from reflective parsing such as Gson's, which matches JSON keys to
 * field names.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 经纪人
 */
public class EstateManagerResp {
    private String avatarUrl;
    private String name;
    private String rentNum;
    private String sellNum;
    private String dealNum;
    private String jobTitle;
    private String link;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getName() {
        return name;
    }

    public String getRentNum() {
        return rentNum;
    }

    public String getSellNum() {
        return sellNum;
    }

    public String getDealNum() {
        return dealNum;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getLink() {
        return link;
    }
}
