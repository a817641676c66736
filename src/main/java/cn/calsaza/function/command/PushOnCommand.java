/*
 * Binds a PushOnReceiver, which resumes push and stores the registration id in AppInfoModel.
 */
package cn.calsaza.function.command;

import cn.calsaza.function.receiver.PushOnReceiver;

/** 打开推送 */
public class PushOnCommand extends Command {
    public PushOnCommand(PushOnReceiver receiver) {
        super(receiver);
    }
}
