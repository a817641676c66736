/*
 * Agent card data, fixed by the constructor and read through getters. The rent, sell and deal
 * counts are strings shown as given.
 */
package cn.calsaza.uikit.model;

/**
 * 经纪人
 */
public class EstateManager {
    private String avatarUrl;
    private String name;
    private String rentNum;
    private String sellNum;
    private String dealNum;
    private String jobTitle;
    private String link;

    /**
     * All seven parameters are Strings, so the compiler cannot catch a swapped pair. Keep call
     * sites in the order avatar, name, rent, sell, deal, job title, link.
     */
    public EstateManager(String avatarUrl, String name, String rentNum, String sellNum, String dealNum, String jobTitle, String link) {
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.rentNum = rentNum;
        this.sellNum = sellNum;
        this.dealNum = dealNum;
        this.jobTitle = jobTitle;
        this.link = link;
    }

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
