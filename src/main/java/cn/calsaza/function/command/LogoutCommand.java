package cn.calsaza.function.command;

import cn.calsaza.function.listener.ResultListener;
import cn.calsaza.function.receiver.LogoutReceiver;

import java.util.Map;

/** 退出第三方登录 */
public class LogoutCommand implements Command {
    private final LogoutReceiver receiver;

    public LogoutCommand(LogoutReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void execute(Map<String, Object> params, ResultListener<Object> callback) {
        receiver.action(params, callback);
    }
}
