/*
 * Immutable event carrying one URL, fixed at construction and read through getUrl.
 */
package cn.calsaza.nativeui.common.event;

public class EventOnLoadHome {
    private final String url;

    public EventOnLoadHome(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
