/*
 * Immutable event pairing the chosen SiteCityResp with the fromPost flag; CitySelectActivity posts
 * it when a list row is tapped.
 */
package cn.calsaza.nativeui.common.event;

import cn.calsaza.nativeui.server.resp.SiteCityResp;

public class EventOnSelectCity {
    private final SiteCityResp siteCity;
    private final boolean fromPost;

    public EventOnSelectCity(SiteCityResp siteCity, boolean fromPost) {
        this.siteCity = siteCity;
        this.fromPost = fromPost;
    }

    public SiteCityResp getSiteCity() {
        return siteCity;
    }

    public boolean isFromPost() {
        return fromPost;
    }
}
