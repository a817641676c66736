/*
 * Pairs the page's image string, fixed at construction, with a reply callback that stays null
 * until setFunction is called, so it must be set before anyone answers through getFunction.
 */
package cn.calsaza.business.model;

import cn.calsaza.uiplatform.webview.CallBackFunction;

/**
 * 网页要保存的图片数据和应答网页的回调
 */
public class ImageDataModel {
    private final String imageData;
    private CallBackFunction function;

    public ImageDataModel(String imageData) {
        this.imageData = imageData;
    }

    public String getImageData() {
        return imageData;
    }

    public CallBackFunction getFunction() {
        return function;
    }

    public void setFunction(CallBackFunction function) {
        this.function = function;
    }
}
