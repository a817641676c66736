package cn.calsaza.function.command;

import cn.calsaza.function.listener.ResultListener;

import java.util.Map;

/**
 * 命令：把参数交给它的接收者执行，结果通过callback返回（callback可为null）
 */
public interface Command {
    void execute(Map<String, Object> params, ResultListener<Object> callback);
}
