/*
 * Immutable event holding one URL, given at construction and returned by getUrl.
 */
package cn.calsaza.nativeui.common.event;

public class EventOnPostSuccess {
    private final String url;

    public EventOnPostSuccess(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
