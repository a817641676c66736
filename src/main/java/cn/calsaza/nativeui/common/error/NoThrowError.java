/*
 * Immutable HNError holding a code and a message; the Throwable constructor uses -1 as the code
 * and the throwable's string form as the message.
 */
package cn.calsaza.nativeui.common.error;

/**
 * 不抛出的错误：HTTP状态码、服务端state，或客户端自身检查的-1
 */
public class NoThrowError implements HNError {
    private final int code;
    private final String msg;

    public NoThrowError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public NoThrowError(Throwable t) {
        // String.valueOf gives "null" for a null throwable, and otherwise a string such as
        // "java.io.IOException: timeout".
        this(-1, String.valueOf(t));
    }

    @Override
    public int code() {
        return code;
    }

    @Override
    public String msg() {
        return msg;
    }
}
