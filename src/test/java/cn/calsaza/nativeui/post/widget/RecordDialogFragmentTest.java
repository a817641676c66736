/*
 * Checks the voice recording dialog opened by invokeRecord: it is shown under the tag
 * "dynamicRecord", one tap starts recording and the next stops it. The main looper's clock is
 * advanced between taps. A 300 ms clip therefore yields the too-short hint, and a 3 s clip yields
 * the done text with 3.
 */
package cn.calsaza.nativeui.post.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecordDialogFragmentTest {

    /** invokeRecord → 录音框；点按开始、再点停止，过短则提示 */
    @Test
    public void recordsAVoiceClip() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        BridgeWebView webView = load.findViewById(R.id.bwv_content);

        PageBridge.call(webView, "invokeRecord", null);
        // Looked up through the platform FragmentManager by the tag the handler uses.
        RecordDialogFragment dialog = (RecordDialogFragment) load.getFragmentManager().findFragmentByTag("dynamicRecord");
        assertTrue(dialog.getDialog().isShowing());
        TextView hint = dialog.getView().findViewById(R.id.tv_record_hint);

        record(dialog, Duration.ofMillis(300));
        assertEquals(load.getString(R.string.screens_record_too_short), hint.getText().toString());
        record(dialog, Duration.ofSeconds(3));
        // The format argument is 3L, so the done text is formatted from a whole-second long.
        assertEquals(load.getString(R.string.screens_record_done, 3L), hint.getText().toString());
    }

    private static void record(RecordDialogFragment dialog, Duration duration) {
        TextView button = dialog.getView().findViewById(R.id.btn_record);
        button.performClick();
        // After the first tap the button reads stop, confirming recording started before time
        // advances.
        assertEquals(dialog.getString(R.string.screens_record_stop), button.getText().toString());
        // Moves the main looper's clock forward by the duration and runs the tasks that fall due
        // in that span.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        button.performClick();
    }
}
