/*
 * Server entry for one area, price band or room type: a label in area plus its link.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 区域/价位/户型
 */
public class HouseCategoryResp {
    private String area;
    private String link;

    public String getArea() {
        return area;
    }

    public String getLink() {
        return link;
    }
}
