/*
 * Single-method interface, so callers can pass a lambda.
 */
package cn.calsaza.function.listener;

/**
 * 结果回调
 */
public interface ResultListener<T> {
    void onResult(T result);
}
