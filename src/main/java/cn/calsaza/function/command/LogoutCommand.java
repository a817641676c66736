/*
 * Binds a LogoutReceiver, which revokes the WeChat authorization and reports through AuthListener.
 */
package cn.calsaza.function.command;

import cn.calsaza.function.receiver.LogoutReceiver;

/** 退出第三方登录 */
public class LogoutCommand extends Command {
    public LogoutCommand(LogoutReceiver receiver) {
        super(receiver);
    }
}
