package com.syretra.yangqijob;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.syretra.yangqijob.activity.MainActivity;
import com.syretra.yangqijob.core.status.AppStatus;
import com.syretra.yangqijob.core.status.AppStatusManager;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.TokenUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import launcher.HostRunner;

/**
 * What every test shares: the backend stand-in (one per JVM, reset before each test), a public IP in
 * CACHE_IP so that no run reaches the public IP services, and waiting for the app's HTTP replies.
 */
@RunWith(HostRunner.class)
public abstract class AppTestSupport {
    protected BackendServer backend;

    @Before
    public void startBackend() {
        // The backend is shared across the JVM, so reset clears users, codes and reports left by
        // earlier tests.
        backend = BackendServer.start();
        backend.reset();
        // This IP is what AccountTest expects to see in the device report.
        MMKVUtils.put("CACHE_IP", "171.221.3.4");
    }

    /** Runs the main looper (and lets the app's HTTP threads answer) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // A wall-clock limit of 15 s, since the HTTP replies come from real threads.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first lets a condition that is met by already-posted work return without
            // sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            try {
                // The sleep gives the HTTP threads real time to answer. idleFor then advances the
                // looper clock by 50 ms so that delayed posts falling due in that window run.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lets app time pass (delayed posts, timers) while HTTP replies come in. */
    protected static void runFor(long millis) {
        // Real time waited is at least 200 ms, or a tenth of millis. Example: runFor(2100)
        // advances the looper 21 steps of 100 ms, then idles until 210 ms of wall-clock time have
        // passed since the start.
        long end = System.currentTimeMillis() + Math.max(200, millis / 10);
        long step = 100;
        for (long t = 0; t < millis; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever replies arrived during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form POST to the backend stand-in, as the merchant's or customer service's side sends. */
    protected static void postToBackend(String path, String form) throws Exception {
        // The test backend must listen on this fixed port.
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:18473/" + path).openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }

    /** As SplashActivity does before it opens an inner screen. */
    protected static void enteredFromSplash() {
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        TokenUtils.setIsAgreePrivacy(true);
    }

    /** Logs in as a seeded user by storing its token, as a login does. */
    protected static void loggedInAs(String token) {
        TokenUtils.setToken(token);
    }

    /** Starts the activity the app asked for last (ActivityUtils/startActivity), as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launchNext(Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // launched only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity was started, expected " + expected.getSimpleName());
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        // Built with the app's own intent, so its extras reach the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The text of the newest toast (ToastUtils shows its message in view_toast). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        TextView text = view == null ? null : view.findViewById(R.id.txt_toast);
        // Falls back to the plain toast text when the toast has no view_toast layout.
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The home screen, as the splash opens it for a user in 成都. */
    protected static MainActivity startHome() {
        enteredFromSplash();
        // MainTabFragment sends LOCAL_CITY as the "city" parameter of its job list request.
        MMKVUtils.put("LOCAL_CITY", "成都");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The main screen's tab fragment of this type. */
    protected static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits until the list's footer says that its load failed (the server answered an error). */
    protected static void waitForLoadFailed(String what, View list) {
        // "网络错误" is the footer text MainTabFragment sets in onError.
        waitFor(what + " failing", () -> shownTexts(list, R.id.foot_txt).contains("网络错误"));
    }

    /** Scrolls the screen's scroll_layout to its bottom, as the finger does to page on. */
    protected static void scrollToBottom(Activity screen) {
        NestedScrollView scroll = screen.findViewById(R.id.scroll_layout);
        // The bottom offset is content height minus viewport height, which needs both views
        // measured first.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the view with this id in each row of the list. */
    protected static List<String> rowTexts(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // Rows without this id, such as a footer, are skipped.
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The texts of the shown views with this id under root, in order. */
    protected static List<String> shownTexts(View root, int id) {
        List<String> out = new ArrayList<>();
        // A hidden view excludes its whole subtree, including visible children of a GONE parent.
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root.getId() == id && root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(shownTexts(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    protected static WebView findWebView(View v) {
        // Depth-first search that returns the first WebView found.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
