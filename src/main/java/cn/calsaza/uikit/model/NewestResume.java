/*
 * Latest-resume item with getters only and no setters or constructor. age is the only int; the
 * expected position and location are plain text.
 */
package cn.calsaza.uikit.model;

/**
 * 最新简历
 */
public class NewestResume {
    private String name;
    private int age;
    private String expectPosition;
    private String expectLocation;
    private String url;

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getExpectPosition() {
        return expectPosition;
    }

    public String getExpectLocation() {
        return expectLocation;
    }

    public String getUrl() {
        return url;
    }
}
