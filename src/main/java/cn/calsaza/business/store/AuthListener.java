/*
 * LogoutReceiver calls onSuccess(true) on success and passes the SDK action code as errCode on
 * failure.
 */
package cn.calsaza.business.store;

/**
 * 第三方授权（退出）结果回调
 */
public interface AuthListener {
    void onSuccess(boolean status);

    void onFail(String errCode, String errMsg);
}
