/*
 * Quick-menu entry from the server: a label and its link, with getters only.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 快捷菜单，link为tel:时拨打电话
 */
public class HouseMenuResp {
    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
