/*
 * Checks that invokePrivateChat starts ChatActivity and that the activity shows the from and to
 * ids joined by an arrow. The intent LoadActivity starts is handed unchanged to a new
 * ChatActivity. The check therefore covers both the extras LoadActivity writes and how
 * ChatActivity reads them.
 */
package cn.calsaza.nativeui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /** invokePrivateChat {from,to} → 私聊页显示这两个用户 */
    @Test
    public void privateChatOpensForBothUsers() {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        BridgeWebView webView = load.findViewById(R.id.bwv_content);

        PageBridge.call(webView, "invokePrivateChat", "{\"from\":\"1001\",\"to\":\"2002\"}");

        // With from 1001 and to 2002 the text is "1001 → 2002", sender first.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(load).getNextStartedActivity()).setup().get();
        assertEquals("1001 → 2002", ((TextView) chat.findViewById(R.id.tv_screens_stand_in)).getText().toString());
    }
}
