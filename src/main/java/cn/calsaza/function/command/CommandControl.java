/*
 * Invoker with no state of its own; doCommand only calls execute on the given command.
 */
package cn.calsaza.function.command;

import cn.calsaza.function.listener.ResultListener;

import java.util.Map;

/**
 * 命令的调用者
 */
public class CommandControl {
    public void doCommand(Command command, Map<String, Object> params, ResultListener<Object> callback) {
        command.execute(params, callback);
    }
}
