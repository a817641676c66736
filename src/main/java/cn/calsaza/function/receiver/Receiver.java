/*
 * One-method contract: do the work from named parameters and report through a result listener.
 */
package cn.calsaza.function.receiver;

import cn.calsaza.function.listener.ResultListener;

import java.util.Map;

/**
 * 命令的接收者，真正执行工作
 */
public interface Receiver {
    void action(Map<String, Object> params, ResultListener<Object> callback);
}
