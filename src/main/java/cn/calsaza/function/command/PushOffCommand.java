package cn.calsaza.function.command;

import cn.calsaza.function.listener.ResultListener;
import cn.calsaza.function.receiver.PushOffReceiver;

import java.util.Map;

/** 关闭推送 */
public class PushOffCommand implements Command {
    private final PushOffReceiver receiver;

    public PushOffCommand(PushOffReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void execute(Map<String, Object> params, ResultListener<Object> callback) {
        receiver.action(params, callback);
    }
}
