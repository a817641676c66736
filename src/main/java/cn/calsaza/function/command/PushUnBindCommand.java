package cn.calsaza.function.command;

import cn.calsaza.function.listener.ResultListener;
import cn.calsaza.function.receiver.PushUnBindReceiver;

import java.util.Map;

/** 推送解绑用户 */
public class PushUnBindCommand implements Command {
    private final PushUnBindReceiver receiver;

    public PushUnBindCommand(PushUnBindReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void execute(Map<String, Object> params, ResultListener<Object> callback) {
        receiver.action(params, callback);
    }
}
