/*
 * Lets the user write a post with a title and a body and sends it through
 * HNClientFactory.sendPost. onCreate wires up the two edit texts and the post button. post trims
 * both fields, shows the matching hint toast if either is empty, and only then sends. On success
 * the new post's URL is broadcast as EventOnPostSuccess on the default EventBus and the screen
 * closes; on failure the error message is toasted and the screen stays open so the user can try
 * again.
 */
package cn.calsaza.nativeui.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.calsaza.nativeui.common.callback.HNCallback;
import cn.calsaza.nativeui.common.error.HNError;
import cn.calsaza.nativeui.common.event.EventOnPostSuccess;
import cn.calsaza.nativeui.server.client.HNClientFactory;
import cn.calsaza.uikit.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 发帖页：标题与内容，发布成功后网页打开新帖
 */
public class PostActivity extends Activity {

    private EditText mTitleET;
    private EditText mContentET;

    /**
     * A null activity is ignored, so callers need no check of their own.
     */
    public static void open(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, PostActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        ((TextView) findViewById(R.id.tv_screens_title)).setText(R.string.screens_post_title);
        findViewById(R.id.tv_screens_back).setOnClickListener(v -> finish());
        mTitleET = findViewById(R.id.et_post_title);
        mContentET = findViewById(R.id.et_post_content);
        findViewById(R.id.btn_post).setOnClickListener(v -> post());
    }

    private void post() {
        // Because both fields are trimmed, a field holding only spaces, e.g. "   ", counts as
        // empty in the checks below.
        String title = mTitleET.getText().toString().trim();
        String content = mContentET.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, R.string.screens_post_title_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.screens_post_content_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        new HNClientFactory().sendPost(title, content, new HNCallback<String, HNError>() {
            @Override
            public void onSuccess(String url) {
                // The event is posted before finish, so subscribers get the URL before this screen
                // closes.
                EventBus.getDefault().post(new EventOnPostSuccess(url));
                finish();
            }

            @Override
            public void onFail(HNError error) {
                Toast.makeText(PostActivity.this, error.msg(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
