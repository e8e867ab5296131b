/*
 * Runs one app component chosen by system properties inside Robolectric and prints what came of
 * it. launch first writes the requested shared preferences, adds external storage and sets the
 * overlay permission. It then builds an intent from the class name, action and typed extras, and
 * starts the class as an activity, service or receiver. After moving the main looper on by the
 * wait time, it prints a still-open activity's visible texts and saves a picture of it. Finally it
 * lists active notifications, recorded FirebaseEvent events, and the activities and services the
 * app started.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amber.lib.statistical.firebase.FirebaseEvent;
import com.pririvo.app.utils.DeviceStatusUtilsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Starts one component of the app by class name as Android would, then prints what came of it.
 * Run: mvn test -Dtest=Launcher -Dcomponent=CLASS [-Daction=ACTION] [-Dextras=k=v,k=v] [-Dwait=MS]
 *      [-Dprefs=FILE/KEY=VALUE,...] (stored before the start; a VALUE with ';' is a string set)
 *      [-Doverlay=true] (the user allows the app to draw over other apps)
 * Values that read as a whole number are ints, true/false booleans, the rest strings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceStatusUtilsTest.ShadowAm.class) // process memory, which Robolectric lacks
public class Launcher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each entry is FILE/KEY=VALUE. The text before the first '/' names the preferences file
        // and the rest is the key, so file_security/key_white_app_list=a;b stores the set {a, b}.
        // An entry without '/' makes substring throw.
        for (String[] pref : pairs(System.getProperty("prefs", ""))) {
            String file = pref[0].substring(0, pref[0].indexOf('/'));
            String key = pref[0].substring(pref[0].indexOf('/') + 1);
            SharedPreferences.Editor editor = app.getSharedPreferences(file, 0).edit();
            // The checks run in order. A value with ';' is a set even if its parts are numbers,
            // "-12" becomes an int, and "1.5" stays a string.
            if (pref[1].contains(";")) {
                editor.putStringSet(key, new HashSet<>(Arrays.asList(pref[1].split(";"))));
            } else if (pref[1].matches("-?\\d+")) {
                editor.putInt(key, Integer.parseInt(pref[1]));
            } else if (pref[1].equals("true") || pref[1].equals("false")) {
                editor.putBoolean(key, Boolean.parseBoolean(pref[1]));
            } else {
                editor.putString(key, pref[1]);
            }
            // commit writes synchronously, so each value is stored before the component is
            // started.
            editor.commit();
        }
        ShadowEnvironment.addExternalDir("sdcard"); // the primary external storage a device has
        // Boolean.getBoolean is true only when the overlay property equals "true", ignoring case.
        // A missing property means the app may not draw over other apps.
        ShadowSettings.setCanDrawOverlays(Boolean.getBoolean("overlay"));
        // A missing component property makes Class.forName throw NullPointerException, and an
        // unknown name throws ClassNotFoundException.
        Class<?> type = Class.forName(System.getProperty("component"));
        Intent intent = new Intent().setClassName(app, type.getName());
        if (System.getProperty("action") != null) {
            intent.setAction(System.getProperty("action"));
        }
        for (String[] pair : pairs(System.getProperty("extras", ""))) {
            String key = pair[0];
            String value = pair[1];
            // Extras use the same int, boolean, string order as prefs but have no set case, so
            // "a;b" stays a plain string.
            if (value.matches("-?\\d+")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }

        Activity activity = null;
        // An activity goes through full create, start and resume. A service is created and sent
        // one start command with flags 0 and start id 1. A receiver is built through its
        // no-argument constructor and gets onReceive with the application as context.
        if (Activity.class.isAssignableFrom(type)) {
            activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        } else if (Service.class.isAssignableFrom(type)) {
            Robolectric.buildService(type.asSubclass(Service.class), intent).create().startCommand(0, 1);
        } else if (BroadcastReceiver.class.isAssignableFrom(type)) {
            ((BroadcastReceiver) type.getDeclaredConstructor().newInstance()).onReceive(app, intent);
        } else {
            throw new IllegalArgumentException(type + " is no activity, service or receiver");
        }
        // Runs the main looper tasks due within the wait time, 0 ms by default. Delayed work up to
        // that point happens before anything is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.getLong("wait", 0L)));

        // Nothing is printed or drawn for an activity that finished during start or wait.
        if (activity != null && !activity.isFinishing()) {
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen " + activity.getClass().getName() + ":");
            printTexts(root);
            // The decor view is measured exactly at its current size. The bitmap is at least 1 by
            // 1 because createBitmap rejects a zero width or height.
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The PNG is written under target/ relative to the working directory and named after
            // the activity class, so a later run of the same class overwrites it.
            File png = new File("target/" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        }
        // Prints the id, title and text of each notification still posted, taken from the
        // notification's extras.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Bundle n = posted.getNotification().extras;
            System.out.println("Notification " + posted.getId() + ": " + n.getCharSequence("android.title")
                    + " | " + n.getCharSequence("android.text"));
        }
        for (FirebaseEvent.Event event : FirebaseEvent.getInstance().getEvents()) {
            System.out.println("Event " + event.name + " " + event.params);
        }
        // Each getNextStartedActivity call removes one recorded intent, so this loop drains them
        // all and ends at null. The service loop below works the same way.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("Started activity " + started.getComponent() + " " + started.getExtras());
        }
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            System.out.println("Started service " + started.getComponent() + " " + started.getExtras());
        }
    }

    /**
     * Splits on ',' and then each pair at its first '=', so "a=b=c" gives key "a" and value "b=c".
     * An empty string gives no pairs, a pair without '=' makes substring throw, and a value can
     * never contain ','.
     */
    private static List<String[]> pairs(String list) {
        List<String[]> pairs = new ArrayList<>();
        for (String pair : list.isEmpty() ? new String[0] : list.split(",")) {
            pairs.add(new String[] {pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1)});
        }
        return pairs;
    }

    /**
     * Walks the view tree depth first, printing each non-empty text. A view that is not VISIBLE is
     * skipped together with all of its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
