/*
 * House-viewing activity shown in the UI and set by the constructor. It mirrors HouseActivityResp
 * field for field, with every value a string.
 */
package cn.calsaza.uikit.model;

/**
 * 看房活动
 */
public class HouseActivity {
    private String activityImgUrl;
    private String title;
    private String signNum;
    private String beginDate;
    private String endDate;
    private String link;

    /**
     * All six parameters are Strings, so beginDate and endDate in particular can be swapped
     * without a compile error.
     */
    public HouseActivity(String activityImgUrl, String title, String signNum, String beginDate, String endDate, String link) {
        this.activityImgUrl = activityImgUrl;
        this.title = title;
        this.signNum = signNum;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.link = link;
    }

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
