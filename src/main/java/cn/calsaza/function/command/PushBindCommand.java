/*
 * Binds a PushBindReceiver, which resumes push and sets the user id as the alias.
 */
package cn.calsaza.function.command;

import cn.calsaza.function.receiver.PushBindReceiver;

/** 推送绑定用户 */
public class PushBindCommand extends Command {
    public PushBindCommand(PushBindReceiver receiver) {
        super(receiver);
    }
}
