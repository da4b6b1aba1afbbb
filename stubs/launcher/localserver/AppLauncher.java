/*
 * Launches the app once, advances its clock for a set stretch and logs every screen that comes to
 * the front. start relies on serve having started the content server, and stops that server at the
 * end. print walks an activity's view tree through collect, which writes one line for each visible
 * text or image view and takes resource names from name. Every line goes to standard output
 * through say.
 */
package localserver;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric, its host here (not a test; README: the start command): starts
 * the content server, lets Robolectric create the app, launches the manifest's launcher activity,
 * runs the clock, follows every screen the app opens and prints what each one shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AppLauncher {
    @BeforeClass
    public static void serve() throws Exception {
        // 8765 applies only when no port is given; AppDriver would otherwise read a missing port
        // as 0, any free port.
        if (System.getProperty("content.port") == null) System.setProperty("content.port", "8765");
        AppDriver.startServer();
    }

    @Test
    public void start() throws Exception {
        Activity shown = AppDriver.launch();
        print(shown);
        long seconds = Long.getLong("launcher.seconds", 30);
        // run(100) idles the main Looper at t=0 and again at t=100, so each pass moves app time
        // 200 ms; the default of 30 gives 300 passes.
        for (long t = 0; t < seconds * 10; t++) {
            AppDriver.run(100);
            if (AppDriver.front() != shown) {
                shown = AppDriver.front();
                // A null front means every activity of the app has finished, so nothing is left to
                // watch.
                if (shown == null) break;
                // The new screen gets at least 3000 ms more app time before it is printed, not
                // just its first frame.
                AppDriver.run(3000);
                print(shown);
            }
        }
        print(AppDriver.front());
        for (android.content.Intent i : AppDriver.outsideIntents) say("  outside intent: " + i);
        AppDriver.server.stop();
    }

    static void print(Activity activity) {
        if (activity == null) {
            say("no screen in front");
            return;
        }
        say("SCREEN " + activity.getClass().getSimpleName());
        List<String> lines = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), lines, "  ");
        for (String line : lines) say(line);
    }

    static void collect(View view, List<String> out, String indent) {
        // A hidden view's whole subtree is left out.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? name(view) : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(indent + view.getClass().getSimpleName() + id + ": \"" + ((TextView) view).getText().toString().replace("\n", "\\n") + "\"");
        } else if (view instanceof ImageView) {
            Drawable d = ((ImageView) view).getDrawable();
            out.add(indent + "image" + id + ": " + (d == null ? "empty" : "loaded " + d.getClass().getSimpleName() + " " + d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children keep the parent's indent, so the listing is flat rather than nested.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out, indent);
        }
    }

    static String name(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    static void say(String line) {
        System.out.println("LAUNCHER | " + line);
    }
}
