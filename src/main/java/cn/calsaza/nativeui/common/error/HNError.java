/*
 * Describes a request failure as a numeric code plus a message.
 */
package cn.calsaza.nativeui.common.error;

/**
 * 请求错误：错误码与错误信息
 */
public interface HNError {
    int code();

    String msg();
}
