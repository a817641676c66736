/*
 * Wraps the localized texts returned by the server; the site config block is its only content.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 多语言文字
 */
public class MultiLanguageTextResp {
    private TextSiteConfigResp siteConfig;

    public TextSiteConfigResp getSiteConfig() {
        return siteConfig;
    }
}
