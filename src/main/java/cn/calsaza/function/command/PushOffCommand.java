/*
 * Binds a PushOffReceiver, which stops push and reports true to a non-null callback.
 */
package cn.calsaza.function.command;

import cn.calsaza.function.receiver.PushOffReceiver;

/** 关闭推送 */
public class PushOffCommand extends Command {
    public PushOffCommand(PushOffReceiver receiver) {
        super(receiver);
    }
}
