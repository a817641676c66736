/*
 * Reads the context and badge string from params under fully qualified key strings and applies the
 * count to the app icon through ShortcutBadger.
 */
package cn.calsaza.function.receiver;

import android.content.Context;
import android.text.TextUtils;

import cn.calsaza.function.listener.ResultListener;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 设置桌面图标角标数字，0或非数字时清除
 */
public class BadgeReceiver implements Receiver {
    @Override
    public void action(Map<String, Object> params, ResultListener<Object> callback) {
        Context context = (Context) params.get("cn.calsaza.business.Constant.activity");
        String badge = (String) params.get("cn.calsaza.business.Constant.badgeCount");
        // Example: "5" gives 5, while null, "" or "5a" gives 0, which clears the badge.
        int count = TextUtils.isEmpty(badge) || !TextUtils.isDigitsOnly(badge) ? 0 : Integer.parseInt(badge);
        ShortcutBadger.applyCount(context.getApplicationContext(), count);
    }
}
