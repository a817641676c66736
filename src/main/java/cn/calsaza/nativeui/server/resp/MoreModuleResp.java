/*
 * Server record carrying one enabled home-module code, read through its single getter.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 后台开启的首页模块（house、article…）
 */
public class MoreModuleResp {
    private String code;

    public String getCode() {
        return code;
    }
}
