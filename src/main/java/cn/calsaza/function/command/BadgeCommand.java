/*
 * Binds a BadgeReceiver so executing the command sets the app icon badge count.
 */
package cn.calsaza.function.command;

import cn.calsaza.function.receiver.BadgeReceiver;

/** 设置桌面图标角标 */
public class BadgeCommand extends Command {
    public BadgeCommand(BadgeReceiver receiver) {
        super(receiver);
    }
}
