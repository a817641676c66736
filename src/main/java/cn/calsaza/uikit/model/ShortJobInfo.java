/*
 * Short-term job item used for both postings and job seekers, with getters only. Salary, area and
 * publish date are kept as display strings.
 */
package cn.calsaza.uikit.model;

/**
 * 短工招聘 / 短工求职
 */
public class ShortJobInfo {
    private String title;
    private String salary;
    private String area;
    private String publishDate;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getSalary() {
        return salary;
    }

    public String getArea() {
        return area;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getUrl() {
        return url;
    }
}
