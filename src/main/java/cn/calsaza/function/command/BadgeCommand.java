package cn.calsaza.function.command;

import cn.calsaza.function.listener.ResultListener;
import cn.calsaza.function.receiver.BadgeReceiver;

import java.util.Map;

/** 设置桌面图标角标 */
public class BadgeCommand implements Command {
    private final BadgeReceiver receiver;

    public BadgeCommand(BadgeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void execute(Map<String, Object> params, ResultListener<Object> callback) {
        receiver.action(params, callback);
    }
}
