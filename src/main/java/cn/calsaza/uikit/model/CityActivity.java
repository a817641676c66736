/*
 * Same-city activity item with getters only; no member assigns its fields.
 */
package cn.calsaza.uikit.model;

/**
 * 同城活动
 */
public class CityActivity {
    private String userAvatarUrl;
    private String activityDate;
    private String activityImgUrl;
    private String title;
    /**
     * signNum is an int here, unlike the String signNum of HouseActivity, and price is kept as
     * text.
     */
    private int signNum;
    private int feetype;    // 1 收费，其它免费
    private String price;
    private String link;

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public String getActivityImgUrl() {
        return activityImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getSignNum() {
        return signNum;
    }

    public int getFeetype() {
        return feetype;
    }

    public String getPrice() {
        return price;
    }

    public String getLink() {
        return link;
    }
}
