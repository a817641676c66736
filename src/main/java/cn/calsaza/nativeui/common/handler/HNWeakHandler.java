/*
 * Handler base class that holds its target through a WeakReference, so pending messages do not
 * keep the target alive. Subclasses implement the two-argument handleMessage, which runs on the
 * given looper only while the target is still reachable.
 */
package cn.calsaza.nativeui.common.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用持有目标的Handler，目标被回收后不再处理消息
 */
public abstract class HNWeakHandler<T> extends Handler {
    private final WeakReference<T> mTarget;

    public HNWeakHandler(Looper looper, T target) {
        super(looper);
        mTarget = new WeakReference<>(target);
    }

    @Override
    public final void handleMessage(Message msg) {
        T target = mTarget.get();
        if (target != null) {
            handleMessage(target, msg);
        }
    }

    protected abstract void handleMessage(T target, Message msg);
}
