/*
 * One-to-one chat screen between two chat users. open passes only the users' ids, as string
 * extras. onCreate sets the title, wires up the back button and shows the two ids as "from → to".
 */
package cn.calsaza.nativeui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.calsaza.uikit.R;

import io.rong.imlib.model.UserInfo;

/**
 * 私聊页：from 与 to 两个用户
 */
public class ChatActivity extends Activity {

    private static final String EXTRA_FROM = "extra from";
    private static final String EXTRA_TO = "extra to";

    public static void open(Activity activity, UserInfo from, UserInfo to) {
        // A null activity makes open do nothing; from and to are dereferenced, so both must be
        // non-null.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra(EXTRA_FROM, from.getUserId());
        intent.putExtra(EXTRA_TO, to.getUserId());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screens_stand_in);
        ((TextView) findViewById(R.id.tv_screens_title)).setText(R.string.screens_chat_title);
        findViewById(R.id.tv_screens_back).setOnClickListener(v -> finish());
        // 会话界面来自聊天SDK，此处以文字视图代替，显示双方
        ((TextView) findViewById(R.id.tv_screens_stand_in)).setText(
                getIntent().getStringExtra(EXTRA_FROM) + " → " + getIntent().getStringExtra(EXTRA_TO));
    }
}
