/*
 * Checks the post screen opened by postTieba. Pressing publish with an empty title or empty
 * content shows the matching hint toast and keeps the screen open. With both fields filled, the
 * post is sent, the screen closes and the WebView loads the new post.
 */
package cn.calsaza.nativeui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {

    /** postTieba → 发帖页；空标题/空内容提示，发布后网页打开新帖 */
    @Test
    public void postIsSentAndThePageLoadsIt() {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        BridgeWebView webView = load.findViewById(R.id.bwv_content);

        PageBridge.call(webView, "postTieba", null);
        PostActivity post = Robolectric.buildActivity(PostActivity.class, shadowOf(load).getNextStartedActivity()).setup().get();
        EditText title = post.findViewById(R.id.et_post_title);
        EditText content = post.findViewById(R.id.et_post_content);

        // With both fields empty the title hint appears, so the title is checked before the
        // content.
        post.findViewById(R.id.btn_post).performClick();
        assertEquals(post.getString(R.string.screens_post_title_hint), ShadowToast.getTextOfLatestToast());
        title.setText("二手自行车");
        post.findViewById(R.id.btn_post).performClick();
        assertEquals(post.getString(R.string.screens_post_content_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());

        content.setText("九成新，自提");
        post.findViewById(R.id.btn_post).performClick();
        // Publishing completes asynchronously, so the test waits for the screen to finish before
        // reading the loaded URL.
        PageBridge.waitFor(post::isFinishing);
        String loaded = shadowOf(PageBridge.systemView(webView)).getLastLoadedUrl();
        // The expected prefix is built from the api_ip string resource plus /post/; the loaded URL
        // is the failure message.
        assertTrue(loaded, loaded.startsWith("http://" + post.getString(R.string.api_ip) + "/post/"));
    }
}
