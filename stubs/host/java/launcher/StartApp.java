/*
 * The host's part of README's start command: Robolectric stands in for the phone. It starts the backend
 * stand-in, then starts the app from its manifest's launcher activity, lets it reach its first screen
 * (the privacy dialog, agreed to, then the home tab), prints the texts that screen shows and writes a
 * PNG of it to first-screen.png in the build directory (system property start.out).
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

public final class StartApp {
    public static void main(String[] args) {
        BackendServer.start();
        Result result = JUnitCore.runClasses(FirstScreen.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(HostRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public static class FirstScreen {
        @Test
        public void run() throws Exception {
            // 本机不访问公网 IP 服务：先写入 CACHE_IP，如同已查询过
            com.syretra.yangqijob.utils.MMKVUtils.put("CACHE_IP", "171.221.3.4");

            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
            System.out.println("launcher activity: " + launcher.getName());
            Activity splash = Robolectric.buildActivity(launcher, main).setup().get();

            Dialog privacy = waitForDialog();
            System.out.println("first dialog: " + String.join(" | ", texts(privacy.getWindow().getDecorView())));
            View agree = privacy.getWindow().getDecorView().findViewById(splash.getResources()
                    .getIdentifier("btn_positive", "id", splash.getPackageName()));
            agree.performClick();

            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                pump(100);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) throw new AssertionError("the app opened no screen after the privacy dialog");
            Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            pump(3000);

            System.out.println("screen: " + home.getClass().getSimpleName());
            System.out.println("texts: " + String.join(" | ", texts(home.getWindow().getDecorView())));
            Dialog top = ShadowDialog.getLatestDialog();
            if (top != null && top.isShowing()) {
                System.out.println("dialog on top: " + String.join(" | ", texts(top.getWindow().getDecorView())));
            }
            View decor = home.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("start.out", "target"), "first-screen.png");
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png.getPath());
            splash.finish();
        }

        private static void pump(long millis) throws InterruptedException {
            for (long t = 0; t < millis; t += 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(5);
            }
        }

        private static Dialog waitForDialog() throws InterruptedException {
            for (int i = 0; i < 100; i++) {
                pump(100);
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) return d;
            }
            throw new AssertionError("no dialog on the launcher screen");
        }

        private static List<String> texts(View root) {
            List<View> views = new ArrayList<>();
            collect(root, views);
            List<String> out = new ArrayList<>();
            for (View v : views) {
                if (v instanceof TextView && v.isShown()) {
                    String s = ((TextView) v).getText().toString().trim();
                    if (!s.isEmpty()) out.add(s.replace('\n', ' '));
                }
            }
            return out;
        }

        private static void collect(View v, List<View> out) {
            out.add(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
