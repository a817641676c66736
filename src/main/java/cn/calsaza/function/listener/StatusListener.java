/*
 * Implementers only need start and end; success and fail fall back to end unless overridden.
 */
package cn.calsaza.function.listener;

/**
 * 耗时操作的状态回调：调用方实现start和end，success和fail都以end结束
 */
public interface StatusListener {
    void start();

    void end();

    default void success() {
        end();
    }

    default void fail() {
        end();
    }
}
