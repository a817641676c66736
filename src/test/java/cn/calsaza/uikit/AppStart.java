/*
 * Starts the app's launcher activity as a first start would, prints the visible text of its screen
 * and saves a PNG of it. The activity class comes from the launch intent, so it follows the
 * manifest. After the first fragment has a view, any activity the screen started is built, and the
 * first entry of its list is tapped. The main looper then runs for about a second before the
 * window is measured, laid out and drawn at 1080×1920 onto a white bitmap.
 */
package cn.calsaza.uikit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.calsaza.testing.PageBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): the backend stand-in comes up with the app (TestHNApplication), the
 * launcher activity starts under Robolectric, what its screen shows is printed and a screenshot
 * is saved as target/start-screen.png. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp") // the window it prints and saves, from the first start
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(FragmentActivity.class), launch).setup();
        FragmentActivity activity = controller.get();
        // The fragment list is read again on each poll, and it must hold a fragment that has
        // already created its view.
        PageBridge.waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty()
                && activity.getSupportFragmentManager().getFragments().get(0).getView() != null);
        // A first start has no city yet: the home opens the city picker, and the first city is chosen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Nothing started, or an intent without a component, skips the picker step.
        if (next != null && next.getComponent() != null) {
            Activity picker = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // The first ListView in depth-first order is used. Without one, no entry is chosen and
            // the start continues.
            ListView cities = find(picker.getWindow().getDecorView(), ListView.class);
            if (cities != null) {
                // The list is filled after its data arrives, so its adapter is polled until it has
                // at least one item.
                PageBridge.waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
                System.out.println("== " + picker.getClass().getSimpleName() + " opened; choosing "
                        + cities.getAdapter().getItem(0));
                // A null view and id 0 reach the list's item click listener as position 0.
                cities.performItemClick(null, 0, 0);
            }
        }
        controller.windowFocusChanged(true);
        // There are 50 rounds, each sleeping 20 ms of real time and advancing the looper 20 ms, so
        // background answers and delayed posts get about a second of each.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly the bitmap's size, so the drawing
        // fills the 1080×1920 canvas.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Areas that no view paints would otherwise stay transparent in the ARGB_8888 bitmap.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // The relative path resolves against the working directory. Without a target folder there,
        // the FileOutputStream throws FileNotFoundException.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }

    /**
     * Returns the view itself if it matches, else the first match in its children in pre-order
     * depth-first order, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * An invisible or gone view is skipped with its whole subtree, so a visible child under a
     * hidden parent is not printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // TextView subclasses such as buttons are printed as well. Text is trimmed, newlines
            // become spaces, and empty text prints nothing.
            String text = String.valueOf(((TextView) view).getText()).trim();
            if (!text.isEmpty()) {
                System.out.println("  " + text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
