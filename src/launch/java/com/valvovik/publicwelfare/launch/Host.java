package com.valvovik.publicwelfare.launch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, as a phone would: starts the activities the
 * app asks for, pausing the screen they cover and resuming it when it is in front again, lets the
 * app's requests come back, passes on a person's input (taps, typing, the keyboard's action key,
 * back, steps walked), and shows what a screen shows (its texts and a PNG screenshot). Used by the
 * launcher and by the tests.
 */
public final class Host {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The address each WebView was last seen to finish loading. */
    private final java.util.Map<WebView, String> finishedPages = new java.util.WeakHashMap<>();
    /** For each started screen, the screen that started it and the intent it was started with. */
    private final java.util.Map<Activity, Object[]> callers = new java.util.HashMap<>();
    /** Intents the app sent to other apps (a share sheet, the camera, a browser), in order. */
    public final List<Intent> sentOut = new ArrayList<>();
    /** Screens that the system has paused and stopped: covered by another, or finished. */
    private final Set<Activity> stopped = new HashSet<>();
    private Sensor stepCounter;
    private int stepsCounted;

    /**
     * Passes on one entry of a person's input: "back" presses back; "walk=N" walks N more steps;
     * "id=text" types text into the field with that id name; "id>" presses the keyboard's action
     * key of that field; any other entry taps the view with that id name, or else the view that
     * shows that text. Answers with the screen in front.
     */
    public Activity input(String entry) {
        int is = entry.indexOf('=');
        if (entry.equals("back")) {
            return back();
        } else if (entry.startsWith("walk=")) {
            return walk(Integer.parseInt(entry.substring(5)));
        } else if (is > 0 && isId(entry.substring(0, is))) {
            return type(entry.substring(0, is), entry.substring(is + 1));
        } else if (entry.endsWith(">") && isId(entry.substring(0, entry.length() - 1))) {
            return pressAction(entry.substring(0, entry.length() - 1));
        }
        return tap(entry);
    }

    private boolean isId(String name) {
        return id(name) != 0;
    }

    private int id(String name) {
        return current().getResources().getIdentifier(name, "id", current().getPackageName());
    }

    /** Starts an activity as the system would, and lets its first requests finish. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        Activity caller = current();
        if (caller != null) {
            stop(caller); // the new screen covers it
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        if (caller != null) {
            callers.put(controller.get(), new Object[] {caller, intent});
        }
        settle();
        finishPages();
        return controller.get();
    }

    /**
     * Lets each web page that the screen in front has asked for finish loading, as the device's
     * WebView would, and gives the screen two quiet seconds to act on it.
     */
    private void finishPages() {
        Activity front = current();
        List<WebView> webViews = new ArrayList<>();
        if (front != null) {
            collectWebViews(front.getWindow().getDecorView(), webViews);
        }
        boolean loaded = false;
        for (WebView web : webViews) {
            ShadowWebView page = shadowOf(web);
            String url = page.getLastLoadedUrl();
            if (url != null && !url.equals(finishedPages.get(web))) {
                finishedPages.put(web, url);
                if (page.getWebViewClient() != null) {
                    page.getWebViewClient().onPageStarted(web, url, null);
                }
                if (page.getWebChromeClient() != null) {
                    page.getWebChromeClient().onProgressChanged(web, 100);
                }
                if (page.getWebViewClient() != null) {
                    page.getWebViewClient().onPageFinished(web, url);
                }
                loaded = true;
            }
        }
        if (loaded) {
            settle(2000);
        }
    }

    private static void collectWebViews(View view, List<WebView> webViews) {
        if (view instanceof WebView) {
            webViews.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWebViews(((ViewGroup) view).getChildAt(i), webViews);
            }
        }
    }

    /** Pauses and stops a screen, once, as the system does when it is covered or has finished. */
    private void stop(Activity activity) {
        if (stopped.add(activity)) {
            controller(activity).pause().stop();
        }
    }

    private ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalStateException(activity + " was not started by the host");
    }

    /**
     * Presses the back key on the window in front (a dialog, a popup, or else the screen), and hands
     * a finished screen's result back as the system would.
     */
    public Activity back() {
        View window = windows().get(0);
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return afterInput();
    }

    /**
     * Stops each screen that has finished and hands its result to the screen that started it for a
     * result, resumes the screen now in front if it was covered, and answers with it.
     */
    public Activity returnResults() {
        boolean returned = false;
        for (ActivityController<? extends Activity> controller : stack) {
            Activity done = controller.get();
            Object[] caller = callers.get(done);
            if (done.isFinishing()) {
                stop(done);
            }
            if (done.isFinishing() && caller != null) {
                callers.remove(done);
                try {
                    shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1],
                            shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    returned = true;
                } catch (RuntimeException notForResult) {
                    // started with startActivity: there is no result to hand back
                }
            }
        }
        Activity front = current();
        if (front != null && stopped.remove(front)) {
            controller(front).restart().resume(); // the screen below is in front again
            returned = true;
        }
        if (!returned) {
            return front;
        }
        settle();
        Activity started = follow();
        return started != null ? started : current();
    }

    /** The screen in front: the newest started activity that has not finished. */
    public Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Starts, one after another, the activities the app has asked for since the last call, and
     * answers with the last one started (null when the app asked for none).
     */
    @SuppressWarnings("unchecked")
    public Activity follow() {
        Activity started = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                sentOut.add(next); // a chooser or another app's screen: nothing of this app to start
                continue;
            }
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                ActivityController<? extends Activity> running = running(type);
                if (running != null && isSingleTask(type)) {
                    // a single-task screen comes back to the front with the new intent, closing the screens above it
                    for (ActivityController<? extends Activity> above : stack.subList(stack.indexOf(running) + 1, stack.size())) {
                        above.get().finish();
                        stop(above.get());
                    }
                    // the system restarts it when covered, or else pauses it, for the new intent, and
                    // resumes it in front (screens refresh in onResume)
                    if (stopped.remove(running.get())) {
                        running.restart();
                    } else {
                        running.pause();
                    }
                    running.newIntent(next);
                    running.resume();
                    settle();
                    started = running.get();
                    continue;
                }
                started = start(type, next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return started;
    }

    private ActivityController<? extends Activity> running(Class<?> type) {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().getClass() == type && !controller.get().isFinishing()) {
                return controller;
            }
        }
        return null;
    }

    private static boolean isSingleTask(Class<?> type) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new android.content.ComponentName(RuntimeEnvironment.getApplication(), type), 0)
                    .launchMode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Taps the shown view with this id name, or else the clickable view that holds the shown text
     * (on the screen's visible part first), in the windows in front (see windows()), then follows
     * what it starts.
     */
    public Activity tap(String idNameOrText) {
        List<View> windows = windows();
        View view = view(windows, idNameOrText);
        for (int pass = 0; pass < 2; pass++) {
            for (View window : windows) {
                if (view == null) {
                    view = findText(window, idNameOrText, pass == 0);
                }
            }
        }
        while (view != null && !view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new IllegalArgumentException("no view '" + idNameOrText + "' on " + current().getClass().getSimpleName());
        }
        // a person's taps are more than a second apart (the app's OnNoDoubleClickListener drops closer ones)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent(); // an item of a dialog's or popup's list
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        return afterInput();
    }

    /** Types text into the field with this id name, in place of what it held. */
    public Activity type(String idName, String text) {
        TextView field = field(idName);
        field.requestFocus();
        field.setText(text);
        if (field instanceof EditText) {
            ((EditText) field).setSelection(text.length());
        }
        return afterInput();
    }

    /** Presses the keyboard's action key (its imeOptions action) of the field with this id name. */
    public Activity pressAction(String idName) {
        TextView field = field(idName);
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        return afterInput();
    }

    private TextView field(String idName) {
        View view = view(windows(), idName);
        if (!(view instanceof TextView)) {
            throw new IllegalArgumentException("no field '" + idName + "' on " + current().getClass().getSimpleName());
        }
        return (TextView) view;
    }

    /**
     * Gives the phone a step counter, as a phone has, and an hour since it was switched on. Call it
     * before MainActivity starts, which registers for the counter's readings.
     */
    public Sensor addStepCounter() {
        stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(stepCounter);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofHours(1));
        return stepCounter;
    }

    /** The person walks this many more steps: the step counter reports its new count. */
    public Activity walk(int steps) {
        stepsCounted += steps;
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepCounter)
                        .setValues(new float[] {stepsCounted}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), stepCounter);
        return afterInput();
    }

    /** Lets the app act on a person's input, follows the screens it starts or finishes, and answers with the one in front. */
    private Activity afterInput() {
        settle();
        Activity started = follow();
        Activity front = returnResults();
        finishPages();
        return started != null ? started : front;
    }

    /**
     * The windows of the screen in front, the newest first: its shown dialogs and popups, then the
     * screen's own. A screen that was covered by one finished since is resumed first.
     */
    private List<View> windows() {
        Activity front = returnResults();
        List<View> windows = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context context = root.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == front && root != front.getWindow().getDecorView() && root.isShown()) {
                windows.add(0, root);
            }
        }
        windows.add(front.getWindow().getDecorView());
        return windows;
    }

    /** The shown view with this id name in these windows, the first window first. */
    private View view(List<View> windows, String idName) {
        int id = id(idName);
        for (View window : windows) {
            View view = id == 0 ? null : find(window, id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View findText(View view, String text, boolean onScreen) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())
                && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            return view;
        }
        if (view instanceof ViewGroup && view.isShown()) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the app's requests have come back: it stops once no request is on
     * its way and nothing has run for half a second, or after ten seconds more.
     */
    public static void settle() {
        settle(500);
    }

    /** Like settle(), with the time that nothing may run before it stops. */
    private static void settle(long quietMillis) {
        long end = System.currentTimeMillis() + 10_000 + quietMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            } else if (requestsRunning()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > quietMillis) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Whether a thread that carries the app's requests (RxJava's io threads, OkHttp's calls) is at work. */
    private static boolean requestsRunning() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] threads = new Thread[root.activeCount() + 16];
        for (int i = 0, n = root.enumerate(threads); i < n; i++) {
            Thread thread = threads[i];
            String name = thread.getName();
            boolean carrier = name.startsWith("RxIoScheduler") || name.startsWith("RxNewThreadScheduler")
                    || (name.startsWith("OkHttp ") && !name.startsWith("OkHttp ConnectionPool"));
            if (carrier && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** The texts that the screen shows, in the order of its views. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen as a person would see it into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
