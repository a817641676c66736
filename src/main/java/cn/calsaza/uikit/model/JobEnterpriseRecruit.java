/*
 * Company recruitment item with getters only. positions is a single String, positionNum is an int
 * count, and hurry is an int flag rather than a boolean.
 */
package cn.calsaza.uikit.model;

/**
 * 企业招聘
 */
public class JobEnterpriseRecruit {
    private String enterpriseName;
    private String positions;
    private int positionNum;
    private int hurry;      // 1 急聘
    private String url;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getPositions() {
        return positions;
    }

    public int getPositionNum() {
        return positionNum;
    }

    public int getHurry() {
        return hurry;
    }

    public String getUrl() {
        return url;
    }
}
