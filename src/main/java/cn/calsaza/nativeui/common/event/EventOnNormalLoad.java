/*
 * Immutable single-URL event; the URL is set once in the constructor and exposed by getUrl.
 */
package cn.calsaza.nativeui.common.event;

public class EventOnNormalLoad {
    private final String url;

    public EventOnNormalLoad(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
