package com.valvovik.publicwelfare.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher activity under Robolectric, the way a phone would, against the
 * server that publicwelfare.server names (by default the stub server on 127.0.0.1:8080), on a phone
 * with a step counter. The person's input is given in the property "taps" (comma-separated, in
 * order), each entry as Host.input takes it: a view's id name or shown text to tap, id=text, id>,
 * back or walk=N.
 * For each screen reached it prints the texts shown and writes a screenshot to target/screens/.
 * Run it as the README says: mvn -B test -Dtest=AppLauncher -Dtaps=...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    private int screens;

    @Test
    public void run() throws Exception {
        Host host = new Host();
        host.addStepCounter();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        show(host.start(type, launch));
        String taps = System.getProperty("taps", "");
        for (String entry : taps.split(",")) {
            if (entry.trim().length() > 0) {
                System.out.println("-- " + entry.trim());
                show(host.input(entry.trim()));
            }
        }
    }

    private void show(Activity activity) throws Exception {
        if (activity == null) {
            System.out.println("== the app has no screen left");
            return;
        }
        // let the views' state animations (a checked tab, a pressed button) run to their end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        Host.screenshot(activity, file);
        System.out.println("== screen " + screens + ": " + activity.getClass().getSimpleName() + " (" + file + ")");
        for (String text : Host.texts(activity)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }
}
