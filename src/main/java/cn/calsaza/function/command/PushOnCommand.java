package cn.calsaza.function.command;

import cn.calsaza.function.listener.ResultListener;
import cn.calsaza.function.receiver.PushOnReceiver;

import java.util.Map;

/** 打开推送 */
public class PushOnCommand implements Command {
    private final PushOnReceiver receiver;

    public PushOnCommand(PushOnReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void execute(Map<String, Object> params, ResultListener<Object> callback) {
        receiver.action(params, callback);
    }
}
