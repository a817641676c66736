/*
 * Subclasses only choose the receiver. execute forwards the params map and callback to it
 * unchanged, so all behaviour and key handling lives in the receiver.
 */
package cn.calsaza.function.command;

import cn.calsaza.function.listener.ResultListener;
import cn.calsaza.function.receiver.Receiver;

import java.util.Map;

/**
 * 命令：把参数交给它的接收者执行，结果通过callback返回（callback可为null）
 */
public abstract class Command {
    private final Receiver receiver;

    protected Command(Receiver receiver) {
        this.receiver = receiver;
    }

    public void execute(Map<String, Object> params, ResultListener<Object> callback) {
        receiver.action(params, callback);
    }
}
