/*
 * House-viewing activity as the server returns it, with getters only and no member that assigns
 * the fields.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 看房活动
 */
public class HouseActivityResp {
    private String activityImgUrl;
    private String title;
    /**
     * signNum and both dates arrive as strings, the same types HouseActivity uses, so they pass
     * across without parsing.
     */
    private String signNum;
    private String beginDate;
    private String endDate;
    private String link;

    public String getActivityImgUrl() {
        return activityImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSignNum() {
        return signNum;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getLink() {
        return link;
    }
}
