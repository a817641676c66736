/*
 * Two-outcome request callback: onSuccess receives data of type T, and onFail receives an error of
 * type E.
 */
package cn.calsaza.nativeui.common.callback;

/**
 * 请求结果回调
 */
public interface HNCallback<T, E> {
    void onSuccess(T data);

    void onFail(E error);
}
