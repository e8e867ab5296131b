/*
 * Shows a scanning animation while installed apps are gathered on a background thread, then lists
 * them all pre-checked so the user can pick which ones to send to the cloud scan screen. onCreate
 * reads the launch extras, registers with EventBus and builds the main-thread handler, then
 * initViews starts the scan. The worker sends one handler message that sets the state to
 * SCAN_RESULT and swaps the layouts. Confirming goes through onScanFinished, which either opens
 * SimpleCloudScanActivity with the checked packages at once or shows an interstitial and waits for
 * a ScanFinishEvent before doing so. Back presses go through handleExit and ScanProgressDialog.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.pririvo.AppConfig;
import com.pririvo.R;
import com.pririvo.analytics.AnalyticsTracker;
import com.pririvo.cleaner.InstalledAppScanner;
import com.pririvo.core.ads.AdManager;
import com.pririvo.core.events.ScanEvent;
import com.pririvo.core.events.ScanFinishEvent;
import com.pririvo.mvp.model.app.AppScanItem;
import com.pririvo.mvp.ui.LoadPointTextView;
import com.pririvo.mvp.ui.activity.BaseActivity;
import com.pririvo.mvp.ui.decoration.ListDividerDecoration;
import com.pririvo.mvp.ui.dialog.ScanDialogListener;
import com.pririvo.mvp.ui.dialog.ScanProgressDialog;
import com.pririvo.mvp.ui.hiboard.base.ScanState;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimpleCloudScanNewActivity extends BaseActivity {
    /**
     * Starts as SCANING. MainHandler sets it to SCAN_RESULT when the scan message arrives, and
     * handleExit compares it with lastState.
     */
    public ScanState state = ScanState.SCANING;
    private RecyclerView appList;

    private ConstraintLayout scanLayout;
    private ConstraintLayout listLayout;

    private Context context;
    private boolean needScan = true;
    /**
     * Overwritten in onCreate by the come_from extra, which falls back to an empty string when
     * extras exist but lack that key. The value is logged with analytics events and chooses the
     * native ad slot.
     */
    private String comeFrom = "result";
    /**
     * Set by exitWithResult so that a later onScanFinished only finishes the screen instead of
     * opening results.
     */
    private boolean exiting = false;

    private ScanProgressDialog scanDialog;

    private TextView appCountText;
    private TextView confirmButton;
    /**
     * True while the scan dialog is on screen. For an empty result, the handler leaves the
     * animation running while this is true.
     */
    private boolean dialogShowing;

    private Handler handler;
    private ResultAdapter resultAdapter;

    /**
     * Minimum time, in milliseconds, that the scanning animation stays up before results are
     * shown.
     */
    private static int minScanTime = 4000;

    /**
     * The "0" pattern prints the app count as a plain whole number, with no grouping and no
     * decimals.
     */
    private DecimalFormat countFormat = new DecimalFormat("0");

    private long comeStartTime;
    private String scanType;
    /**
     * The page currently shown, sent in the ScanEvent on exit. startScanning sets it to the
     * scanning page and showScanResult to the confirm page.
     */
    private String pageName;

    private ImageView backButton;
    private TextView titleView;
    /**
     * The state at the moment the first exit dialog was shown, and null until then.
     */
    private ScanState lastState;
    /**
     * Passed on to the result screen to report whether an exit dialog was ever shown.
     */
    private boolean scanDialogShown;
    private View transitionBg;

    private LoadPointTextView loadPointText;
    /**
     * Assigned on the worker thread and null until the scan completes, so readers check for null.
     */
    private List<AppScanItem> scanItems;
    private LottieAnimationView scanAnimation;
    private TextView bottomText;
    private boolean noItems;
    /**
     * Set in onDestroy so that a late onScanFinished only finishes the screen.
     */
    private boolean destroyed;

    /**
     * Uses loadPointText and scanAnimation directly, so it must run after initViews has bound
     * them.
     */
    private void startScanning() {
        loadPointText.startLoading();

        scanAnimation.setRepeatMode(LottieDrawable.RESTART);
        scanAnimation.playAnimation();

        AnalyticsTracker.logEvent(this, "security_applist_scanning_pv", "from", comeFrom);
        pageName = "security_applist_scanning";

        scanAppsInBackground();
    }

    /**
     * Posts a ScanEvent carrying the launch time from the extras and the current page name, then
     * closes the screen without opening results.
     */
    private void exitWithResult() {
        exiting = true;

        EventBus.getDefault().post(new ScanEvent(3, comeStartTime, pageName));
        finish();
    }

    /**
     * Creates a fresh single-thread executor on each call. scanItems is assigned before the
     * message is sent, so the main-thread handler reads the finished list.
     */
    private void scanAppsInBackground() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(
                () -> {
                    long startTime = System.currentTimeMillis();
                    scanItems = InstalledAppScanner.getInstalledApps(this);

                    if (scanItems.size() > 0) {
                        for (AppScanItem item : scanItems) {
                            // Every app found starts checked, so confirming without changes sends
                            // all of them.
                            item.setChecked(true);
                        }
                    }

                    long costTime = System.currentTimeMillis() - startTime;

                    Message message = handler.obtainMessage();

                    // keep the scanning animation visible for at least minScanTime
                    if (costTime >= minScanTime) {
                        handler.sendMessage(message);
                    } else {
                        // Pads the wait up to minScanTime. A scan taking 1500 ms is delivered
                        // after 4000 − 1500 = 2500 ms, while one taking 5000 ms is delivered at
                        // once.
                        handler.sendMessageDelayed(message, minScanTime - costTime);
                    }
                });
        // The worker ends once the scan is done.
        executor.shutdown();
    }

    /**
     * lastState is set only once a dialog has been shown, so a back press after the state has
     * changed since then exits directly. Otherwise the scanning state shows dialog type 1, a
     * result with apps shows type 2, an empty result shows type 1, and any other state exits.
     */
    private void handleExit() {
        if (lastState != null && lastState != state) {
            exitWithResult();
        } else {
            if (state == ScanState.SCANING) {
                showScanDialog(1, false);
            } else if (state == ScanState.SCAN_RESULT) {
                if (scanItems != null && scanItems.size() > 0) {
                    showScanDialog(2, false);
                } else {
                    showScanDialog(1, false);
                }
            } else {
                exitWithResult();
            }
        }
    }

    private void showAds() {
        if (needScan && AdManager.getInstance().isInterstitialEnabled()) {
            AdManager.getInstance().loadInterstitial(this, R.string.FM_Security_Result_Interstitial_New, false);
        }

        if (AdManager.getInstance().isNativeEnabled()) {
            if (TextUtils.equals("home", comeFrom)) {
                AdManager.getInstance().loadHomeNative(this, R.string.FM_HomePage_New, false, true);
            } else {
                AdManager.getInstance().loadNative(this, R.string.FM_Security_Result_Native_New, false);
            }
        }
    }

    /**
     * Builds a new dialog on every call. For type 2, positive continues to onScanFinished and
     * negative exits. For any other type, positive exits and negative only dismisses the dialog.
     */
    private void showScanDialog(int type, boolean isFinish) {
        scanDialogShown = true;
        scanDialog = new ScanProgressDialog(this, scanType, isFinish, type, 3);
        scanDialog.setListener(new ScanDialogListener() {

            @Override
            public void onPositive() {
                if (scanDialog != null) {
                    scanDialog.dismiss();
                }

                if (type == 2) {
                    onScanFinished();
                } else {
                    exitWithResult();
                }
            }

            @Override
            public void onNegative() {
                if (scanDialog != null) {
                    scanDialog.dismiss();
                }
                if (type == 2) {
                    exitWithResult();
                }
            }
        });
        scanDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                dialogShowing = true;
            }
        });
        scanDialog.show();
        // On dismiss this clears dialogShowing and then detaches itself.
        scanDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
                scanDialog.setOnDismissListener(null);
            }
        });

        // Only the first dialog records the state; later dialogs leave it as it was.
        if (lastState == null) {
            lastState = state;
        }
    }

    /**
     * Sends only the packages whose item is checked, so with none checked the list passed on is
     * empty. Expects scanItems to be set, since it is iterated without a null check.
     */
    private void openCloudScanResult() {
        List<String> checkedPackages = new ArrayList<>();
        for (AppScanItem item : scanItems) {
            if (item.isChecked()) {
                checkedPackages.add(item.getPackageName());
            }
        }
        SimpleCloudScanActivity.start(this, checkedPackages, comeFrom, needScan, scanDialogShown, System.currentTimeMillis());
        finish();
    }

    /**
     * Called from each row's checkbox listener. With at least one app checked, the confirm button
     * is clickable and gets the finish background. At zero it is greyed out and not clickable.
     */
    private void updateFinishButton() {
        if (countSelected() > 0) {
            confirmButton.setClickable(true);
            confirmButton.setBackground(getResources().getDrawable(R.drawable.bg_finish_txt_shape));
        } else {
            confirmButton.setClickable(false);
            confirmButton.setBackgroundColor(getResources().getColor(R.color.btn_not_pressed));
        }
    }

    /**
     * Returns 0 before the scan result exists, and otherwise the number of checked items.
     */
    public int countSelected() {
        if (scanItems == null) {
            return 0;
        }

        int count = 0;
        for (AppScanItem item : scanItems) {
            if (item.isChecked()) {
                count++;
            }
        }

        return count;
    }

    /**
     * If the screen is exiting or destroyed, it only finishes. If no interstitial is ready, the
     * result screen opens at once. If one is ready, it is shown only when the ad switch is
     * non-zero and apps were found; otherwise the result screen opens at once. The header is
     * hidden 500 ms later behind transitionBg, and the result screen opens from onEvent when a
     * ScanFinishEvent arrives.
     */
    public void onScanFinished() {
        int adId = R.string.FM_Security_Result_Interstitial_New;

        // A null list and an empty list both count as no items, and either one keeps the
        // interstitial from being shown.
        noItems = scanItems == null || scanItems.size() <= 0;

        if (exiting || destroyed) {
            finish();
            return;
        }

        if (AdManager.getInstance().isInterstitialReady(adId)) {
            if (AppConfig.getInstance().getAdSwitch() != 0 && !noItems) {
                AdManager.getInstance().showInterstitial(this, R.string.FM_Security_Result_Interstitial_New);

                handler.postDelayed(() -> {
                    backButton.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    transitionBg.setVisibility(View.VISIBLE);
                }, 500);
            } else {
                openCloudScanResult();
            }
        } else {
            openCloudScanResult();
        }
    }

    /**
     * Binds the views and their listeners and then starts the scan. It runs from onCreate after
     * setContentView.
     */
    public void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        bottomText = findViewById(R.id.tv_scan_animation_bottom);
        loadPointText = findViewById(R.id.tv_load_point_txt);
        scanAnimation = findViewById(R.id.lottie_animation_scan);
        transitionBg = findViewById(R.id.transition_bg);

        exiting = false;

        backButton.setOnClickListener(v -> handleExit());


        scanLayout = findViewById(R.id.scan_layout);
        listLayout = findViewById(R.id.list_layout);

        // The scanning layout is shown first. MainHandler swaps in the list layout once apps are
        // found.
        scanLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);

        appCountText = findViewById(R.id.tv_battery_time);
        confirmButton = findViewById(R.id.btn_extend_battery_life);
        confirmButton.setOnClickListener(v -> {
            AnalyticsTracker.logEvent(context, "security_confirm_click", "from", comeFrom);
            onScanFinished();
        });
        CheckBox checkAll = findViewById(R.id.checkbox_all);

        appList = findViewById(R.id.rv_apps);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        appList.setLayoutManager(layoutManager);
        appList.addItemDecoration(new ListDividerDecoration(this));
        resultAdapter = new ResultAdapter();
        appList.setAdapter(resultAdapter);

        // When this runs from onCreate, the scan has only just been queued, so scanItems is
        // normally still null here. showScanResult fills in the count later.
        if (scanItems != null) {
            appCountText.setText(countFormat.format(scanItems.size()));
        }

        // The button background follows this box even for an empty list. Clickability and item
        // states change only when there are items, in which case every item is set to match and
        // the list is redrawn.
        checkAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                confirmButton.setBackground(getResources().getDrawable(R.drawable.bg_finish_txt_shape));
            } else {
                confirmButton.setBackgroundColor(getResources().getColor(R.color.btn_not_pressed));
            }

            if (scanItems == null || scanItems.size() == 0) {
                return;
            }

            for (int i = 0; i < scanItems.size(); i++) {
                if (isChecked) {
                    scanItems.get(i).setChecked(true);
                } else {
                    scanItems.get(i).setChecked(false);
                }
            }
            confirmButton.setClickable(isChecked);
            resultAdapter.notifyDataSetChanged();
        });

        startScanning();
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path as the toolbar back button.
        handleExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_cloud_scan_new);
        context = this;

        // Extras are optional. Without them the field defaults stand: comeFrom is "result",
        // needScan is true and comeStartTime is 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            comeFrom = bundle.getString("come_from", "");
            needScan = bundle.getBoolean("needscan", true);
            comeStartTime = bundle.getLong("come_start_time", 0);
        }

        // Registered so that onEvent can receive ScanFinishEvent, and paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        handler = new MainHandler(this);

        scanType = "security";

        // Launches from the security notification log an extra click event tagged noticebar.
        if (TextUtils.equals(comeFrom, "from_notification_security")) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("from", "noticebar");

            AnalyticsTracker.logEvent(this, "security_click", maps);
        }

        HashMap<String, String> maps = new HashMap<>();
        maps.put("scene", comeFrom);
        maps.put("function", "security");

        AnalyticsTracker.logEvent(context, "use_click", maps);

        // initViews starts the scan before showAds begins loading the interstitial and native ads.
        initViews();
        showAds();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;

        // The dismiss listener is removed first, so dismissing the dialog here does not run its
        // callback.
        if (scanDialog != null) {
            scanDialog.setOnDismissListener(null);
            scanDialog.dismiss();
            scanDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. It opens the result screen with the checked apps and closes
     * this one, which is how the interstitial path of onScanFinished continues.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanFinishEvent event) {
        openCloudScanResult();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the list passed to setItems. Each row's checkbox writes straight into its AppScanItem.
     */
    public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {
        private List<AppScanItem> items;

        @NonNull
        @Override
        public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_result, parent, false);

            return new ResultViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
            if (items == null) {
                return;
            }

            AppScanItem item = items.get(position);
            holder.icon.setImageDrawable(item.getIcon());
            holder.nameText.setText(item.getName());
            // The listener is replaced before setChecked, so a recycled row never writes the new
            // item's state into the previous item. If setChecked does change the box, the listener
            // writes back the item's own value, so the item stays unchanged.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setChecked(isChecked);
                    updateFinishButton();
                }
            });

            if (item.isChecked()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public void setItems(List<AppScanItem> newItems) {
            this.items = newItems;
            notifyDataSetChanged();
        }

        /**
         * True only when every item is checked. False for an empty or unset list.
         */
        public boolean isAllSelected() {
            if (items == null || items.size() == 0) {
                return false;
            }

            boolean result = true;
            for (AppScanItem item : items) {
                if (!item.isChecked()) {
                    result = false;
                    break;
                }
            }

            return result;
        }

        /**
         * Reads isChecked. Positions past the end return false. Expects setItems to have been
         * called.
         */
        public boolean isItemSelected(int position) {
            if (position < items.size()) {
                return items.get(position).isChecked();
            }

            return false;
        }

        class ResultViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView nameText;
            CheckBox checkBox;

            public ResultViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_item_app_icon);
                nameText = itemView.findViewById(R.id.tv_item_app_name);
                checkBox = itemView.findViewById(R.id.checkbox_item_app_scan_result);
            }
        }
    }

    /**
     * Receives the message the scan worker sends and updates the screen on the main thread. The
     * activity is held through a WeakReference, and once it is gone the message goes to the
     * default handling instead.
     */
    private class MainHandler extends Handler {
        private WeakReference<SimpleCloudScanNewActivity> activityRef;

        public MainHandler(SimpleCloudScanNewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Also sets pageName to the confirm page, so a later exit reports that page.
         */
        private void showScanResult(SimpleCloudScanNewActivity activity) {
            appCountText.setText(countFormat.format(scanItems.size()));
            activity.scanAnimation.cancelAnimation();
            activity.loadPointText.stopLoading();
            activity.scanLayout.setVisibility(View.GONE);
            activity.resultAdapter.setItems(scanItems);
            activity.listLayout.setVisibility(View.VISIBLE);

            pageName = "security_applist_comfirm";

            AnalyticsTracker.logEvent(context, "security_applist_comfirm_pv", "from", comeFrom);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            SimpleCloudScanNewActivity activity = activityRef.get();
            if (activity != null) {
                // The state changes even for an empty result, so a later back press shows dialog
                // type 1.
                state = ScanState.SCAN_RESULT;

                if (scanItems != null && scanItems.size() > 0) {
                    showScanResult(activity);
                } else {
                    // For an empty result the list never appears. The animation and its caption
                    // are stopped and hidden, unless a dialog is on screen, in which case they are
                    // left running.
                    if (!dialogShowing) {
                        activity.scanAnimation.cancelAnimation();
                        activity.loadPointText.stopLoading();

                        activity.bottomText.setVisibility(View.GONE);
                        activity.scanAnimation.setVisibility(View.GONE);
                    }
                }
            } else {
                super.handleMessage(msg);
            }
        }
    }
}
