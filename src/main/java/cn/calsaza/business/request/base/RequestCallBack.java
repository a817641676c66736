/*
 * Failure reports the code as text, e.g. AppConfigRequest passes String.valueOf(error.code()).
 */
package cn.calsaza.business.request.base;

/**
 * 请求结果回调：成功时为JSON文本
 */
public interface RequestCallBack {
    void onSuccess(String jsonString);

    void onFail(String errCode, String errMsg);
}
