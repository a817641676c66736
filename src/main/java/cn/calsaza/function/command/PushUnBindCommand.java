/*
 * Binds a PushUnBindReceiver, which removes the push alias from the client.
 */
package cn.calsaza.function.command;

import cn.calsaza.function.receiver.PushUnBindReceiver;

/** 推送解绑用户 */
public class PushUnBindCommand extends Command {
    public PushUnBindCommand(PushUnBindReceiver receiver) {
        super(receiver);
    }
}
