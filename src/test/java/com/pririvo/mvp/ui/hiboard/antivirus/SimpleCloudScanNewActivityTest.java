/*
 * Drives SimpleCloudScanNewActivity through its scan, its app list, its back-press dialogs and the
 * interstitial shown before the result screen. Static helpers install a fixed set of apps and open
 * the screen with animations off. Others wait while the state is SCANING and read the row
 * checkboxes, the latest dialog and the next started activity. One test registers this instance on
 * the default EventBus to collect the ScanEvents the screen posts. The ad tests reach into the
 * AdManager singleton by reflection, and its interstitial map is cleared after every test.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAdListener;
import com.pririvo.common.prefs.SettingsStore;
import com.pririvo.core.ads.AdManager;
import com.pririvo.core.events.ScanEvent;
import com.pririvo.mvp.ui.hiboard.base.ScanState;
import com.root.clean.boost.explorer.filemanager.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.*;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SimpleCloudScanNewActivityTest {
    /**
     * Class name expected of the result screen, which both the confirm button and the back dialog
     * can start.
     */
    static final String RESULT = SimpleCloudScanActivity.class.getName();
    /**
     * Filled by onScanEvent only while this instance is registered on the default EventBus, in the
     * order the events arrive.
     */
    private final List<ScanEvent> events = new ArrayList<>();

    @Subscribe
    public void onScanEvent(ScanEvent event) {
        events.add(event);
    }

    /** Two user apps and a system app. */
    static void installApps() {
        WhiteListActivityTest.install("com.example.mail", "Mail");
        WhiteListActivityTest.install("com.example.maps", "Maps");
        // The system package has FLAG_SYSTEM and no label. The list shows only the two user apps,
        // as the count of 2 in the first test confirms.
        PackageInfo system = new PackageInfo();
        system.packageName = "com.example.system";
        system.applicationInfo = new ApplicationInfo();
        system.applicationInfo.packageName = system.packageName;
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(system);
    }

    /** Opens the screen with animations off (a looping Lottie would run the clock on). */
    static SimpleCloudScanNewActivity open() {
        // The animator duration scale is set to zero in global settings before the activity is
        // built.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        // The come_from and come_start_time extras are passed to the screen. The value 42
        // reappears as the start time of the ScanEvent posted when the user leaves during the
        // scan.
        Intent intent = new Intent().putExtra("come_from", "home").putExtra("come_start_time", 42L);
        return Robolectric.buildActivity(SimpleCloudScanNewActivity.class, intent).setup().get();
    }

    /** Lets the scan (on a thread of its own) and its 4 s pass. */
    static SimpleCloudScanNewActivity awaitList(SimpleCloudScanNewActivity activity) throws InterruptedException {
        // Each round sleeps 20 ms of real time so the scan thread can run, then moves the main
        // looper clock on 4.1 s so its delayed message is due. It runs at most 250 rounds, about 5
        // s, and the loop exits early once the state leaves SCANING.
        for (int i = 0; i < 250 && activity.state == ScanState.SCANING; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(4100, TimeUnit.MILLISECONDS);
        }
        return activity;
    }

    static CheckBox itemBox(SimpleCloudScanNewActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_apps);
        // Finds a row's checkbox by child position. In these tests row 0 is Mail and row 1 is
        // Maps, as the package lists passed on by confirm show.
        return list.getChildAt(position).findViewById(R.id.checkbox_item_app_scan_result);
    }

    /** Clicks a button of the dialog shown last and answers its question. */
    static String answerDialog(int button) {
        // Uses the dialog Robolectric recorded last, so it must follow right after the back press
        // that opened it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The message is read from the same dialog object after the click and its queued work have
        // run, so the caller can check which question was asked.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static String started(SimpleCloudScanNewActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started since the last call. Each call consumes one
        // recorded intent, so two calls never return the same start.
        return next == null ? null : next.getComponent().getClassName();
    }

    static Object field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        // setAccessible lets the private field be read.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void scansThenListsUserAppsAndOpensResult() throws InterruptedException {
        installApps();
        SimpleCloudScanNewActivity activity = open();
        TextView dots = activity.findViewById(R.id.tv_load_point_txt);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scan_layout).getVisibility());
        // After half a second of clock time the loading text shows two dots.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertEquals("Scanning..", dots.getText().toString());
        // The wait below is bounded by 5 s of real time. It ends once a main looper task is
        // scheduled more than 3 s past the current clock, which is how the scan thread's message
        // shows up.
        long end = System.currentTimeMillis() + 5000;
        // until the scan thread has queued its message, due 4 s after the start
        while (shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() < SystemClock.uptimeMillis() + 3000
                && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        // Three seconds on, the message is not yet due and the state is still SCANING. The next
        // second makes it due, and the screen swaps scan_layout for list_layout and resets the
        // loading text.
        shadowOf(Looper.getMainLooper()).idleFor(3000, TimeUnit.MILLISECONDS);
        assertEquals(ScanState.SCANING, activity.state);
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.scan_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_layout).getVisibility());
        assertEquals("Scanning", dots.getText().toString());
        // tv_battery_time shows how many apps are listed: the two user apps, with the system app
        // left out.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_battery_time)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_apps);
        assertEquals("Mail", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_app_name)).getText().toString());
        // Every listed app starts checked.
        assertTrue(itemBox(activity, 0).isChecked() && itemBox(activity, 1).isChecked());

        // With both rows checked, confirm passes both package names in list order to the result
        // screen and finishes the scan screen.
        activity.findViewById(R.id.btn_extend_battery_life).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RESULT, next.getComponent().getClassName());
        assertEquals(Arrays.asList("com.example.mail", "com.example.maps"), next.getStringArrayListExtra("packages"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmButtonFollowsTheChecks() throws InterruptedException {
        installApps();
        SimpleCloudScanNewActivity activity = awaitList(open());
        View confirm = activity.findViewById(R.id.btn_extend_battery_life);
        CheckBox all = activity.findViewById(R.id.checkbox_all);
        // Unchecking both rows makes confirm unclickable with the plain btn_not_pressed colour.
        // Checking one again makes it clickable and replaces that plain colour background.
        itemBox(activity, 0).performClick();
        itemBox(activity, 1).performClick();
        assertFalse(confirm.isClickable());
        assertEquals(activity.getResources().getColor(R.color.btn_not_pressed),
                ((ColorDrawable) confirm.getBackground()).getColor());
        itemBox(activity, 1).performClick();
        assertTrue(confirm.isClickable());
        assertFalse(confirm.getBackground() instanceof ColorDrawable);

        // The select-all box sets every row: countSelected drops to 0 and confirm is disabled,
        // then it returns to 2 and confirm is enabled.
        all.setChecked(false);
        assertEquals(0, activity.countSelected());
        assertFalse(confirm.isClickable());
        all.setChecked(true);
        assertEquals(2, activity.countSelected());
        assertTrue(confirm.isClickable());
        // Runs the queued work from toggling select-all before a single row is touched again.
        shadowOf(Looper.getMainLooper()).idle();
        // Unchecking row 0 (Mail) leaves only Maps to be passed to the result screen.
        itemBox(activity, 0).performClick();
        confirm.performClick();
        assertEquals(Arrays.asList("com.example.maps"),
                shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("packages"));
    }

    @Test
    public void backAsksToStopWhileScanningAndToSeeTheList() throws InterruptedException {
        // Registers so onScanEvent receives ScanEvents. The instance is unregistered at the end of
        // the test.
        EventBus.getDefault().register(this);
        installApps();
        SimpleCloudScanNewActivity scanning = open();
        // During the scan, back asks whether to stop. The negative button keeps the screen open.
        // The positive one finishes it and posts an event of type 3, carrying the start time from
        // open and the scanning page name.
        scanning.onBackPressed();
        assertEquals("Stop scanning and leave?", answerDialog(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(scanning.isFinishing());
        scanning.onBackPressed();
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(scanning.isFinishing());
        ScanEvent left = events.get(0);
        assertEquals(Arrays.asList(3, 42L, "security_applist_scanning"),
                Arrays.asList(left.getType(), left.getStartTime(), left.getPageName()));

        // Once the list is shown, back asks whether to see the result, and the positive button
        // starts the result screen.
        SimpleCloudScanNewActivity listed = awaitList(open());
        listed.onBackPressed();
        assertEquals("See the scan result?", answerDialog(AlertDialog.BUTTON_POSITIVE));
        assertEquals(RESULT, started(listed));
        // On a fresh screen, the negative button finishes without starting anything. It posts the
        // second collected event, named after the confirm page.
        SimpleCloudScanNewActivity leaving = awaitList(open());
        leaving.onBackPressed();
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(leaving.isFinishing());
        assertNull(started(leaving));
        assertEquals("security_applist_comfirm", events.get(1).getPageName());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void noAppsHidesTheAnimation() throws InterruptedException {
        // No apps are installed in this test, so once the scan ends the Lottie animation and the
        // text below it are hidden.
        SimpleCloudScanNewActivity activity = awaitList(open());
        assertEquals(View.GONE, activity.findViewById(R.id.lottie_animation_scan).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_scan_animation_bottom).getVisibility());
    }

    /** AdManager outlives each test: no ad it holds may reach the next one. */
    @After
    public void dropAds() throws Exception {
        ((Map<?, ?>) field(AdManager.getInstance(), "interstitials")).clear();
    }

    /**
     * Makes the scan screen's interstitial ready through the SDK listener that the ad registered. It
     * is loaded afresh: the SDK's -1009 answer to the screen's own load may already have dropped it.
     */
    private static MaxAdListener readyAd(SimpleCloudScanNewActivity activity) throws Exception {
        // Starts a load under the scan screen's interstitial id with true as the third argument.
        // This leaves a slot in the interstitials map keyed by that id.
        AdManager.getInstance().loadInterstitial(activity, R.string.FM_Security_Result_Interstitial_New, true);
        Object slot = ((Map<?, ?>) field(AdManager.getInstance(), "interstitials"))
                .get(R.string.FM_Security_Result_Interstitial_New);
        // Two reflective reads: from the slot to its ad field, then from the ad to the listener
        // field holding the SDK listener.
        MaxAdListener listener = (MaxAdListener) field(field(slot, "ad"), "listener");
        // Calling onAdLoaded with a null ad through the ad's own listener marks the interstitial
        // as ready.
        listener.onAdLoaded(null);
        return listener;
    }

    @Test
    public void readyInterstitialShowsBeforeTheResult() throws Exception {
        installApps();
        SimpleCloudScanNewActivity activity = open();
        MaxAdListener listener = readyAd(activity);
        // With the ad ready, confirm starts nothing yet. The result screen starts only once the
        // listener reports the ad hidden.
        awaitList(activity).findViewById(R.id.btn_extend_battery_life).performClick();
        assertNull(started(activity));
        listener.onAdHidden(null);
        assertEquals(RESULT, started(activity));

        // With the ad switch turned off after the load, a ready interstitial is passed over.
        SimpleCloudScanNewActivity second = open();
        readyAd(second);
        // The switch is changed after readyAd has made the ad ready. The direct start that follows
        // shows the switch is checked when confirm is clicked, not when the ad loads.
        SettingsStore.putInt(RuntimeEnvironment.getApplication(), "ad_switch", 0);
        awaitList(second);
        second.findViewById(R.id.btn_extend_battery_life).performClick();
        assertEquals(RESULT, started(second));
    }
}
