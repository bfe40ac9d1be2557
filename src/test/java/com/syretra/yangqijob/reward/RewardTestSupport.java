package com.syretra.yangqijob.reward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.syretra.yangqijob.AppTestSupport;
import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.MainActivity;
import com.syretra.yangqijob.fragment.TaskFragment;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.MMKVUtils;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the reward tests share: the seeded user logged in with ads ready, the task tab, dialogs and texts. */
abstract class RewardTestSupport extends AppTestSupport {
    /**
     * Token of the seeded user, who has coin check-in and a balance of 300 coins.
     */
    static final String TOKEN = "tk_demo_13800000001";

    /**
     * The seeded user (coin check-in) logged in, and the ad SDKs initialised as the splash does after consent.
     * Frames come only as app time is let pass: the screens' endless animations would otherwise move app
     * time on by themselves (a frame each) while the looper idles, and a reward video could close before
     * its reward's HTTP reply is in.
     */
    static void loggedInWithAds() {
        ShadowChoreographer.setPaused(true);
        MMKVUtils.put("is_new_redbag", 1);
        MMKVUtils.put("is_new_main", 1);
        enteredFromSplash();
        loggedInAs(TOKEN);
        // The ad SDKs are initialised only after login, in the order the splash uses.
        MyApp.getInstance().initLibs();
        runFor(500);
    }

    /**
     * The main screen switched to its task tab ("零花"), tapped once the screen's first loads are in, as a
     * person would: the tab then loads again, and this waits until those loads are in too.
     */
    static View taskTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View task = tab(main, TaskFragment.class).requireView();
        ViewGroup strip = task.findViewById(R.id.line_signlist);
        // The first wait covers the main screen's own loads. Switching tabs loads the tab again,
        // so the wait for quiet is repeated.
        waitForQuiet("the main screen", () -> strip.getChildCount() > 0);
        main.switchPage(1);
        waitForQuiet("the task tab", () -> strip.getChildCount() > 0);
        return task;
    }

    /** Waits until the condition holds and no call was out for 0.3 s (each call starts a thread first). */
    private static void waitForQuiet(String what, BooleanSupplier ready) {
        // A one-element array, so the lambda can update the start of the quiet period.
        long[] quietSince = {0};
        waitFor(what, () -> {
            // Not being ready, or any call still out, restarts the quiet period.
            if (!ready.getAsBoolean() || httpBusy()) {
                quietSince[0] = 0;
            } else if (quietSince[0] == 0) {
                quietSince[0] = System.currentTimeMillis();
            }
            // 300 ms is measured in wall-clock time, because the replies come from real threads.
            return quietSince[0] > 0 && System.currentTimeMillis() - quietSince[0] > 300;
        });
        // A final idle runs whatever the last replies posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits through a reward video. The video closes half a second (app time) after it rewards, and the
     * screen shows the reward only if the reward's HTTP reply came in before, so app time stands still
     * while one of the app's HTTP calls is out (for two seconds at most).
     */
    static void waitThroughVideo(String what, BooleanSupplier condition) {
        // The 20 s deadline is wall-clock time; app time moves only in the steps below.
        long deadline = System.currentTimeMillis() + 20000;
        long busySince = 0;
        while (true) {
            // Idling runs the tasks already due without moving app time on.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            long now = System.currentTimeMillis();
            if (now > deadline) throw new AssertionError("timed out waiting for " + what + " (last toast: " + lastToast() + ")");
            try {
                Thread.sleep(20);   // HttpUtils.post enqueues the call from a thread of its own
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            if (!httpBusy()) {
                busySince = 0;
            } else if (busySince == 0) {
                busySince = now;
            }
            // App time moves on 25 ms at a time only while no call is out, or once a call has been
            // out for more than 2 s, so a call that hangs cannot freeze the clock.
            if (busySince == 0 || now - busySince > 2000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            }
        }
    }

    /** Whether a call of the app's HTTP client (HttpUtils) is out. */
    private static boolean httpBusy() {
        try {
            // Reads the client's private static field; a null client means no call has been made
            // yet, which counts as idle.
            Field field = HttpUtils.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            // Running and queued calls both count. A call whose thread has not enqueued it yet is
            // not seen, hence the sleep above.
            return client != null && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The newest showing dialog of the type whose texts contain the text (any text when null), or null. */
    static <T extends Dialog> T showing(Class<T> type, String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the end of the list, so the newest matching dialog wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            // getShownDialogs() also keeps dialogs that were dismissed, so isShowing() filters
            // them out.
            if (type.isInstance(d) && d.isShowing()
                    && (text == null || texts(d.getWindow().getDecorView()).contains(text))) {
                return type.cast(d);
            }
        }
        return null;
    }

    /** Every text shown in the view and below it, joined with "|". */
    static String texts(View view) {
        // Each text ends with "|", so that neighbouring texts do not run together into a false
        // match.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }

    /** Drags a finger across the whole view, row by row. */
    static void scratch(View view) {
        // All events share one timestamp; only their positions matter to the view.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows are 10 px apart and the bottom edge is included; each row is one stroke from the
        // left edge to the right.
        for (int y = 0; y <= view.getHeight(); y += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, view.getWidth(), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.getWidth(), view.getHeight(), 0));
    }
}
