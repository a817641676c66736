/*
 * Label and link for one area, price band or room type, fixed by the constructor; the field area
 * holds the label for all three kinds.
 */
package cn.calsaza.uikit.model;

/**
 * 区域/价位/户型
 */
public class HouseCategory {
    private String area;
    private String link;

    public HouseCategory(String area, String link) {
        this.area = area;
        this.link = link;
    }

    public String getArea() {
        return area;
    }

    public String getLink() {
        return link;
    }
}
