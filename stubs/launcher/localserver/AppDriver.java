package localserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import com.galretra.development.MyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as its host would under Robolectric, for the launcher and the tests: the content
 * server and remote config URL, the manifest's launcher activity, the clock (the paused main
 * Looper, with short real waits for network threads), and every activity the app starts.
 */
public final class AppDriver {
    public static ContentServer server;
    /** Activities of this app, oldest first; the last one is in front. */
    public static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app started that no screen of its own answers (store, chooser, browser). */
    public static final List<Intent> outsideIntents = new ArrayList<>();
    /** The Application of the last launch; Robolectric makes a new one for each test. */
    private static Application launched;

    /** Starts the content server (port: system property content.port, 0 = any free port). */
    public static ContentServer startServer() throws Exception {
        if (server == null) {
            server = new ContentServer(Integer.getInteger("content.port", 0));
        }
        server.resetConfig();
        System.setProperty("remoteconfig.url", server.base + "/remote-config.json");
        return server;
    }

    /**
     * Launches the activity that the manifest marks MAIN/LAUNCHER. The first launch for a new
     * Application starts as a new process does, with the settings not yet loaded (statics outlive
     * a test in the sandbox); a later one is a relaunch in the same process.
     */
    public static Activity launch() throws Exception {
        stack.clear();
        outsideIntents.clear();
        Application app = RuntimeEnvironment.getApplication();
        if (app != launched) MyApplication.configLoaded = false;
        launched = app;
        // One storage root, as on a device: Robolectric keeps the public folders (Pictures) apart
        // from what Environment.getExternalStorageDirectory names, which FileProvider reads.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, found.get(0).activityInfo.name);
        return open(main);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // As Android does: the old screen pauses, the new one starts and resumes, then the old stops.
        ActivityController<? extends Activity> top = stack.isEmpty() || front().isFinishing() ? null : stack.get(stack.size() - 1);
        if (top != null) top.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        if (top != null) top.stop();
        stack.add(controller);
        return controller.get();
    }

    public static Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the clock in 100 ms steps until the condition holds or maxMillis of app time pass. */
    public static boolean runUntil(BooleanSupplier condition, long maxMillis) throws Exception {
        for (long t = 0; t <= maxMillis; t += 100) {
            follow();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        follow();
        return condition.getAsBoolean();
    }

    public static void run(long millis) throws Exception {
        runUntil(() -> false, millis);
    }

    /** Opens the screens the app started and closes the ones it finished. */
    public static void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                open(next);
            } else {
                outsideIntents.add(next);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                c.pause();
                stack.remove(i);
                if (i == stack.size() && i > 0) stack.get(i - 1).restart().resume();
                c.stop().destroy();
            }
        }
    }

    /** Leaves the app and comes back to it, as the home button and the app switcher do. */
    public static void backgroundAndReturn() throws Exception {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        top.pause().stop();
        // restart() runs onRestart and onStart.
        top.restart().resume();
    }
}
