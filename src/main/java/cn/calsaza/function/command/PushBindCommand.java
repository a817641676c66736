package cn.calsaza.function.command;

import cn.calsaza.function.listener.ResultListener;
import cn.calsaza.function.receiver.PushBindReceiver;

import java.util.Map;

/** 推送绑定用户 */
public class PushBindCommand implements Command {
    private final PushBindReceiver receiver;

    public PushBindCommand(PushBindReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void execute(Map<String, Object> params, ResultListener<Object> callback) {
        receiver.action(params, callback);
    }
}
