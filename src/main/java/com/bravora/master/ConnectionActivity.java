/*
 * Guides the user through a numbered checklist of rows for turning on debugging access, and can
 * connect to adb automatically. onCreate builds a MembershipRowViews holder for each row, groups
 * the holders into stepRows, the option route lists and allRows, wires the click listeners, and on
 * API 30 and up starts adb auto-connect through ConnectionViewModel while observing its command,
 * connect and pair results. getCurrentRow picks the first unfinished row from live system
 * settings, the floating-window permission and per-row done flags in the "Basic" preferences.
 * selectRow turns that row into a 1-based step in rowsInOrder, and showStep expands it and marks
 * earlier rows done. A single non-cancelable loading dialog covers connect attempts, and several
 * fields hold the same objects under the names the listeners read.
 */
package com.bravora.master;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.tls.Analytics;
import app.log.AppLogger;
import app.mapping.MembershipRowViews;
import app.mapping.StatusViewModel;
import app.permission.ExecutorHolder;
import app.permission.SupportToolsKt;
import app.permission.AppExecutors;
import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.base.utils.SystemUtils;
import com.lzf.easyfloat.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import kotlin.text.StringsKt;

public class ConnectionActivity extends BaseEdgeToEdgeActivity {

    /**
     * Row view holders; each subtitle doubles as the preference key whose true value marks that
     * row as done by hand.
     */
    public MembershipRowViews step1Layout;
    public MembershipRowViews preStep2Layout;
    public MembershipRowViews step2Layout;
    public MembershipRowViews step2XiaomiLayout;
    public MembershipRowViews option1Step3Layout;
    public MembershipRowViews option1Step4Layout;
    public MembershipRowViews option1Step5Layout;
    public MembershipRowViews option2Step3Layout;
    public MembershipRowViews option3Step3Layout;
    /**
     * Preferences file "Basic", read by getCurrentRow for the per-row done flags; the editor is
     * opened once in onCreate.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ConnectionViewModel connectionViewModel;
    public StatusViewModel statusViewModel;
    public String textOne;
    public String textTwo;
    public String textThree;
    public TextView infoText;
    public AlertDialog loadingDialog;
    public View dialogView;
    /**
     * Rows of the chosen route in display order; a row's index plus one is its step number, so
     * selectRow and showStep depend on this order.
     */
    public final ArrayList rowsInOrder = new ArrayList<>();
    /**
     * Shared leading rows; the vendor-specific row is added only when the SystemUtils device check
     * passes.
     */
    public final ArrayList stepRows = new ArrayList<>();
    /**
     * Wireless route rows; option1Step3Layout is present only on devices that fail the brand check
     * in onCreate, which getCurrentRow tests with contains.
     */
    public final ArrayList option1Rows = new ArrayList<>();
    public final ArrayList option2Rows = new ArrayList<>();
    public final ArrayList option3Rows = new ArrayList<>();
    /**
     * Every row in page order, including the vendor row even on devices where stepRows leaves it
     * out.
     */
    public final ArrayList allRows = new ArrayList<>();
    public final SparseArray pendingViews = new SparseArray<>();
    /**
     * True between onResume and onPause.
     */
    public boolean resumed = false;
    /**
     * Cleared and paired with autoConnectStarted = true each time autoConnect is started, in
     * onCreate and in connect.
     */
    public boolean connected = false;
    public boolean autoConnectPending = false;
    public boolean autoConnectStarted = false;
    public boolean resultPending = false;

    /**
     * 1-based position of the open row in rowsInOrder; 0 when the selected row is not in that
     * list.
     */
    public int step = 1;

    /**
     * Route number 1 to 3; only route 1 has several rows of its own and only it can start
     * autoConnect from connect.
     */
    public int option = 1;

    /** Read by the listeners of this screen as a marker only. */
    public static final int requestCode = 0;
    /** The same loading dialog, view and view models under the names the listeners use. */
    public AlertDialog statusDialog;
    public View statusDialogView;
    public ConnectionViewModel viewModel;
    public StatusViewModel l6ViewModel;
    /** The rows of the chosen route in order (filled by ProgressDelayRunnable). */
    public final ArrayList stepItems = rowsInOrder;
    /** Set while a pairing code was sent and its result has not come back. */
    public boolean pairRequested = false;
    /** Set once the screen has handed over to the portal, so it does that only once. */
    public boolean hasNavigatedToPortal = false;

    /**
     * Delegates to dismissDialog, which does nothing when the dialog is not showing.
     */
    public static void dismissPairDialog(ConnectionActivity activity, Dialog dialog) {
        dismissDialog(activity, dialog);
    }

    public static void handleDialogDismiss(ConnectionActivity activity, Dialog dialog) {
        dismissDialog(activity, dialog);
    }

    /** Opens the activation help page (the FAQ of the init data, in Chinese for a zh language). */
    public static void startConnect(ConnectionActivity activity) {
        String language = activity.getSharedPreferences("language_settings", Context.MODE_PRIVATE).getString("language_key", null);
        // Example: a stored "zh-CN" gives "_zh.html"; "en" or no stored value gives ".html".
        String suffix = language != null && language.startsWith("zh") ? "_zh.html" : ".html";
        String url = ClientInfoProvider.getInitData(activity).getFaqConfig().getBaseUrl() + "activation" + suffix;
        SupportToolsKt.openWebView(activity, "FAQ", url);
    }

    /**
     * Returns the settingsState text, e.g. "dev=true adb=false adbWifi=false".
     */
    public final String stateDescription() {
        return settingsState();
    }

    public final int getSelectedMethod() {
        return this.option;
    }

    public final MembershipRowViews determineCurrentStep() {
        return getCurrentRow();
    }

    public final void setCurrentStep(MembershipRowViews row) {
        selectRow(row);
    }

    /** Shows the rows again for the current step. */
    public final void updateStepViews() {
        showStep(this.step);
    }

    /** Works out the first unfinished row again and opens it. */
    public final void updateStatus() {
        selectRow(getCurrentRow());
    }

    /** The row after the open one, or the last row when the open one is the last. */
    public final MembershipRowViews nextStep() {
        // step is 1-based, so used as a 0-based index it points at the row after the open one;
        // with 5 rows and step 5, min(5, 4) = 4 gives the last row again.
        int size = this.rowsInOrder.size();
        return (MembershipRowViews) this.rowsInOrder.get(Math.min(this.step, size - 1));
    }

    public final void goToStep(MembershipRowViews row) {
        selectRow(row);
    }

    /**
     * Goes on with the given route: opens its first unfinished row and, on the last row of the
     * wireless route, connects to adb with the loading dialog shown.
     */
    public final void connect(int method) {
        // Set first because getCurrentRow reads option to choose among the route rows.
        this.option = method;
        MembershipRowViews row = getCurrentRow();
        selectRow(row);
        // Auto-connect happens only on route 1 when the resolved row is its last one and the view
        // model exists, which onCreate ensures only on API 30 and up.
        if (method == 1 && row == this.option1Step5Layout && this.connectionViewModel != null) {
            showLoadingDialog();
            // connected is reset before the attempt so the observers can set it from the new
            // result.
            this.connected = false;
            this.autoConnectStarted = true;
            this.connectionViewModel.repository.autoConnect();
        }
    }

    /** The loading dialog's buttons: close it and show the current row. */
    public final void performStepAction() {
        // Closes the dialog first, then re-reads the settings so the row matches what the user
        // changed meanwhile.
        hideLoadingDialog();
        updateStatus();
    }

    /** Stops following the pairing port and forgets a pending pair request. */
    public final void releasePairing() {
        // Clears the flag even when no view model exists, so a later pairing result is not treated
        // as pending.
        this.pairRequested = false;
        if (this.connectionViewModel != null) {
            this.connectionViewModel.repository.getPairingPort().removeObservers(this);
        }
    }

    public static void copyToClipboard(ConnectionActivity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the bug-report code string under the clip label "label" and confirms with a short
        // toast.
        ClipData clip = ClipData.newPlainText("label", activity.getString(R.string.code_bug_report));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, activity.getString(R.string.label_copied), Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing if the dialog is not showing; otherwise clears focus and hides the soft
     * keyboard through the dialog's decor-view window token before dismissing. Each step has its
     * own try block, so a keyboard error is logged and the dismiss still runs; no error escapes.
     */
    public static void dismissDialog(ConnectionActivity activity, Dialog dialog) {
        if (dialog.isShowing()) {
            View focus = dialog.getCurrentFocus();
            if (focus != null) {
                focus.clearFocus();
            }

            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    View dialogRoot = dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
                    if (dialogRoot != null) {
                        imm.hideSoftInputFromWindow(dialogRoot.getWindowToken(), 0);
                    }
                }
            } catch (Exception e) {
                AppLogger.error("Error hiding soft keyboard", e);
            }

            try {
                dialog.dismiss();
            } catch (Exception e) {
                AppLogger.error("Error dismissing dialog", e);
            }

        }
    }

    /**
     * Overridden with an empty body, so the base class version does not run for this screen.
     */
    @Override
    public final void applyEdgeToEdge() {
    }

    /**
     * Missing settings read as 0 and so as false; the wireless-debugging flag is in
     * Settings.Global, the other two in Settings.Secure.
     */
    public final String settingsState() {
        ContentResolver resolver = this.getContentResolver();
        boolean devOn = Settings.Secure.getInt(resolver, "development_settings_enabled", 0) > 0;
        boolean adbOn = Settings.Secure.getInt(resolver, "adb_enabled", 0) > 0;
        boolean adbWifiOn = Settings.Global.getInt(resolver, "adb_wifi_enabled", 0) > 0;
        return "dev=" + devOn + " adb=" + adbOn + " adbWifi=" + adbWifiOn;
    }

    /**
     * Checks rows in fixed order and returns the first unfinished one. A row counts as done when
     * its system setting is on or its subtitle flag is true in prefs; the vendor row has only the
     * flag. Example: permission granted, developer options on, adb off and flag "step2" false
     * gives step2Layout.
     */
    public final MembershipRowViews getCurrentRow() {
        if (!PermissionUtils.checkPermission(this)) {
            return this.step1Layout;
        } else {
            // Without the floating-window permission step1Layout wins at once, whatever the other
            // settings say.
            if (!(Settings.Secure.getInt(this.getContentResolver(), "development_settings_enabled", 0) > 0) && !this.prefs.getBoolean(this.preStep2Layout.subtitle, false)) {
                return this.preStep2Layout;
            } else if (!(Settings.Secure.getInt(this.getContentResolver(), "adb_enabled", 0) > 0) && !this.prefs.getBoolean(this.step2Layout.subtitle, false)) {
                return this.step2Layout;
            } else if (SystemUtils.isXiaomi() && !this.prefs.getBoolean(this.step2XiaomiLayout.subtitle, false)) {
                return this.step2XiaomiLayout;
            } else {
                // Route 1 goes to option1Step3 if it is in the route and not flagged, then to
                // option1Step4 unless wireless adb is on or it is flagged, and otherwise to
                // option1Step5; routes 2 and 3 each return their single row.
                return this.option == 1 ? (this.option1Rows.contains(this.option1Step3Layout) && !this.prefs.getBoolean(this.option1Step3Layout.subtitle, false) ? this.option1Step3Layout : (!(Settings.Global.getInt(this.getContentResolver(), "adb_wifi_enabled", 0) > 0) && !this.prefs.getBoolean(this.option1Step4Layout.subtitle, false) ? this.option1Step4Layout : this.option1Step5Layout)) : (this.option == 2 ? this.option2Step3Layout : this.option3Step3Layout);
            }
        }
    }

    public final void hideLoadingDialog() {
        // Safe to call before onCreate built the dialog, e.g. from onDestroy after the early
        // finish.
        boolean showing = loadingDialog != null && loadingDialog.isShowing();
        AppLogger.verbose("hideLoadingDialog showing=" + showing);
        if (showing) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The view is cast to TextView, so the id must name one; every such view shares listener case
     * 4.
     */
    public final void bindClick(int viewId) {
        View v = this.findViewById(viewId);
        TextView textView = (TextView) v;
        ConnectionClickListener2 connectionClickListener;
        connectionClickListener = new ConnectionClickListener2(this, 4);
        textView.setOnClickListener(connectionClickListener);
    }

    /**
     * Tapping the row header opens that row through ConnectionClickListener.
     */
    public final void bindRowClick(int rowTopId, MembershipRowViews layout) {
        View v = this.findViewById(rowTopId);
        v.setOnClickListener(new ConnectionClickListener(this, layout));
    }

    /**
     * Logs the connect state and, if the loading dialog is up, switches its title to the connected
     * message without closing it.
     */
    public final void logPairDone() {
        boolean showing = loadingDialog != null && loadingDialog.isShowing();
        AppLogger.verbose("pairDone dialogShowing=" + showing + " connected=" + this.connected + " option=" + this.option + " step=" + this.step + " " + this.settingsState());
        if (showing) {
            TextView title = dialogView.findViewById(R.id.dialog_title);
            int messageId = R.string.message_connected_enter_next_step;
            title.setText(messageId);
        }
    }

    public final void selectRow(MembershipRowViews row) {
        // A row not in rowsInOrder gives indexOf -1, so step becomes 0: showStep then hides every
        // bottom row and shows a number on every title.
        this.step = this.rowsInOrder.indexOf(row) + 1;
        this.showStep(this.step);
    }

    public final void showLoadingDialog() {
        AppLogger.verbose("showLoadingDialog autoClose=false finishing=" + this.isFinishing() + " destroyed=" + this.isDestroyed());
        if (!this.isFinishing() && !this.isDestroyed()) {
            loadingDialog.show();
        }

    }

    /**
     * Example with 5 rows and step 3: rows 1 and 2 show the done label, row 3 is expanded and
     * shows "3", rows 4 and 5 are collapsed and show "4" and "5".
     */
    public final void showStep(int step) {
        Iterator rows = this.rowsInOrder.iterator();
        int index = 0;

        while (rows.hasNext()) {
            MembershipRowViews layout = (MembershipRowViews) rows.next();
            TextView title = layout.label;
            int position = index + 1;
            layout.bottomRow.setVisibility(position == step ? View.VISIBLE : View.GONE);
            if (position < step) {
                title.setText(R.string.bsp_done);
            } else {
                title.setText(String.valueOf(position));
            }

            index = position;
        }

        if (this.pendingViews.size() > 0) {
            if (this.pendingViews.valueAt(0) != null) {
                throw new ClassCastException();
            }
            if (this.resumed) {
                throw null;
            }
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection);
        setTitle(R.string.title_pair);
        prefs = this.getSharedPreferences("Basic", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        statusViewModel = (StatusViewModel) new ViewModelProvider(this).get(StatusViewModel.class);
        // If the status is already true the screen closes before anything else is built, so later
        // code must not assume loadingDialog exists.
        if (Boolean.TRUE.equals(this.statusViewModel.statusHolder.status.getValue())) {
            this.finish();
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        this.dialogView = this.getLayoutInflater().inflate(R.layout.dialog_loading, null);
        ((Button) this.dialogView.findViewById(R.id.btn_dialog_cancel)).setOnClickListener(new ConnectionClickListener2(this, 5));
        ((ImageButton) this.dialogView.findViewById(R.id.btn_float)).setOnClickListener(new ConnectionClickListener2(this, 6));
        View contentView = this.dialogView;
        AlertDialog.Builder dialogParams = dialogBuilder;
        dialogParams.setView(contentView);
        // Not cancelable, so back presses and outside taps leave it open; its cancel and float
        // buttons use listener cases 5 and 6.
        dialogParams.setCancelable(false);
        this.loadingDialog = dialogBuilder.create();
        // Aliases for the listeners; each points at the same object as its counterpart.
        this.statusDialog = this.loadingDialog;
        this.statusDialogView = this.dialogView;
        this.l6ViewModel = this.statusViewModel;
        this.statusViewModel.statusHolder.status.observe(this, new MultiCaseObserver(0, this));
        // Each holder gets its preference key and three views: header row, number/done label and
        // the expandable bottom row.
        step1Layout = new MembershipRowViews();
        step1Layout.subtitle = "step1";
        step1Layout.topRow = (LinearLayout) this.findViewById(R.id.step1_row_top);
        step1Layout.label = (TextView) this.findViewById(R.id.step1_title_label);
        step1Layout.bottomRow = (LinearLayout) this.findViewById(R.id.step1_layout);
        preStep2Layout = new MembershipRowViews();
        preStep2Layout.subtitle = "pre_step2";
        preStep2Layout.topRow = (LinearLayout) this.findViewById(R.id.pre_step2_row_top);
        preStep2Layout.label = (TextView) this.findViewById(R.id.pre_step2_title_label);
        preStep2Layout.bottomRow = (LinearLayout) this.findViewById(R.id.pre_step2_layout);
        step2Layout = new MembershipRowViews();
        step2Layout.subtitle = "step2";
        step2Layout.topRow = (LinearLayout) this.findViewById(R.id.step2_row_top);
        step2Layout.label = (TextView) this.findViewById(R.id.step2_title_label);
        step2Layout.bottomRow = (LinearLayout) this.findViewById(R.id.step2_layout);
        step2XiaomiLayout = new MembershipRowViews();
        step2XiaomiLayout.subtitle = "step2_xiaomi";
        step2XiaomiLayout.topRow = (LinearLayout) this.findViewById(R.id.step2_xiaomi_row_top);
        step2XiaomiLayout.label = (TextView) this.findViewById(R.id.step2_xiaomi_title_label);
        step2XiaomiLayout.bottomRow = (LinearLayout) this.findViewById(R.id.step2_xiaomi_layout);
        option1Step3Layout = new MembershipRowViews();
        option1Step3Layout.subtitle = "option1_step3";
        option1Step3Layout.topRow = (LinearLayout) this.findViewById(R.id.option1_step3_row_top);
        option1Step3Layout.label = (TextView) this.findViewById(R.id.option1_step3_title_label);
        option1Step3Layout.bottomRow = (LinearLayout) this.findViewById(R.id.option1_step3_layout);
        option1Step4Layout = new MembershipRowViews();
        option1Step4Layout.subtitle = "option1_step4";
        option1Step4Layout.topRow = (LinearLayout) this.findViewById(R.id.option1_step4_row_top);
        option1Step4Layout.label = (TextView) this.findViewById(R.id.option1_step4_title_label);
        option1Step4Layout.bottomRow = (LinearLayout) this.findViewById(R.id.option1_step4_layout);
        option1Step5Layout = new MembershipRowViews();
        option1Step5Layout.subtitle = "option1_step5";
        option1Step5Layout.topRow = (LinearLayout) this.findViewById(R.id.option1_step5_row_top);
        option1Step5Layout.label = (TextView) this.findViewById(R.id.option1_step5_title_label);
        option1Step5Layout.bottomRow = (LinearLayout) this.findViewById(R.id.option1_step5_layout);
        option2Step3Layout = new MembershipRowViews();
        option2Step3Layout.subtitle = "option2_step3";
        option2Step3Layout.topRow = (LinearLayout) this.findViewById(R.id.option2_step3_row_top);
        option2Step3Layout.label = (TextView) this.findViewById(R.id.option2_step3_title_label);
        option2Step3Layout.bottomRow = (LinearLayout) this.findViewById(R.id.option2_step3_layout);
        option3Step3Layout = new MembershipRowViews();
        option3Step3Layout.subtitle = "option3_step3";
        option3Step3Layout.topRow = (LinearLayout) this.findViewById(R.id.option3_step3_row_top);
        option3Step3Layout.label = (TextView) this.findViewById(R.id.option3_step3_title_label);
        option3Step3Layout.bottomRow = (LinearLayout) this.findViewById(R.id.option3_step3_layout);
        // Leading rows shared by all routes; the vendor row joins under the same check
        // getCurrentRow uses.
        this.stepRows.add(this.step1Layout);
        this.stepRows.add(this.preStep2Layout);
        this.stepRows.add(this.step2Layout);
        if (SystemUtils.isXiaomi()) {
            this.stepRows.add(this.step2XiaomiLayout);
        }

        String manufacturerLower = Build.MANUFACTURER.toLowerCase();
        String brandLower = Build.BRAND.toLowerCase();
        // On devices matching this brand check, option1Step3Layout is left out of route 1 and its
        // replacement note stays visible.
        boolean honor = manufacturerLower.contains("honor") || brandLower.contains("honor");
        if (!honor) {
            this.option1Rows.add(this.option1Step3Layout);
            View noHonorView = this.findViewById(R.id.option1_step3_no_honor);
            noHonorView.setVisibility(View.GONE);
        }

        this.option1Rows.add(this.option1Step4Layout);
        this.option1Rows.add(this.option1Step5Layout);
        this.option2Rows.add(this.option2Step3Layout);
        this.option3Rows.add(this.option3Step3Layout);
        this.allRows.add(this.step1Layout);
        this.allRows.add(this.preStep2Layout);
        this.allRows.add(this.step2Layout);
        this.allRows.add(this.step2XiaomiLayout);
        this.allRows.add(this.option1Step3Layout);
        this.allRows.add(this.option1Step4Layout);
        this.allRows.add(this.option1Step5Layout);
        this.allRows.addAll(this.option2Rows);
        this.allRows.addAll(this.option3Rows);
        this.infoText = (TextView) this.findViewById(R.id.info_text);
        int[] decorateIds = new int[]{R.id.step1_layout_no_deco, R.id.pre_step2_layout_no_deco, R.id.step2_layout_no_deco, R.id.step2_xiaomi_layout_no_deco, R.id.option1_step3_layout_no_deco, R.id.option1_step4_layout_no_deco, R.id.option1_step5_layout_no_deco, R.id.option2_step3_layout_no_deco, R.id.option3_step1_layout_no_deco, R.id.option3_step3_layout_no_deco};

        // The bound of 10 is the length of decorateIds; ids missing from the layout are skipped by
        // the null check.
        for (int i = 0; i < 10; ++i) {
            View decoView = this.findViewById(decorateIds[i]);
            if (decoView != null) {
                decoView.setVisibility(View.GONE);
            }
        }

        this.textOne = this.getString(R.string.replace_twice);
        this.textTwo = this.getString(R.string.replace_wirelessDebug_searchCode);
        this.textThree = this.getString(R.string.replace_connectDevice);
        String brand = Build.BRAND;
        String brandString = brand.toLowerCase();
        String manufacturer = Build.MANUFACTURER;
        // The same brand check as above also hides the hand image.
        if (manufacturer.toLowerCase().contains("honor") || brandString.contains("honor")) {
            View handImage = this.findViewById(R.id.image_hand);
            handImage.setVisibility(View.GONE);
        }

        ((Button) this.findViewById(R.id.settings_row_top)).setOnClickListener(new ConnectionClickListener2(this, 1));
        this.findViewById(R.id.label_development_step1).setOnClickListener(new ConnectionClickListener2(this, 11));
        // Raw resource ids are passed as they stand; each pairs a TextView click with a row-header
        // click for the same row.
        this.bindClick(2131297085);
        this.bindRowClick(2131296430, this.preStep2Layout);
        ((Button) this.findViewById(R.id.settings_row_top2)).setOnClickListener(new ConnectionClickListener2(this, 12));
        this.bindClick(2131297289);
        this.bindRowClick(2131296434, this.step2Layout);
        ((Button) this.findViewById(R.id.settings_row_top2_xiaomi)).setOnClickListener(new ConnectionClickListener2(this, 0));
        this.bindClick(2131297294);
        this.bindRowClick(2131296435, this.step2XiaomiLayout);
        int sdkInt = Build.VERSION.SDK_INT;
        // Pairing rows and ConnectionViewModel exist only on API 30 and up; below that
        // connectionViewModel stays null, which connect and releasePairing check.
        if (sdkInt >= 30) {
            ((Button) this.findViewById(R.id.qr_code_row_top)).setOnClickListener(new ConnectionClickListener2(this, 10));
            this.bindClick(2131297009);
            this.bindRowClick(2131297007, this.option1Step3Layout);
            ((Button) this.findViewById(R.id.pair_device_row_top)).setOnClickListener(new ConnectionClickListener2(this, 9));
            this.bindClick(2131297014);
            this.bindRowClick(2131297008, this.option1Step4Layout);
            this.connectionViewModel = (ConnectionViewModel) new ViewModelProvider(this).get(ConnectionViewModel.class);
            this.viewModel = this.connectionViewModel;
            this.autoConnectStarted = false;
            // Observer cases 0, 1 and 2 take the command output, connect result and pair result.
            this.connectionViewModel.repository.getCommandOutput().observe(this, new ConnectionObserver(this, 0));
            this.connectionViewModel.repository.getConnectAdb().observe(this, new ConnectionObserver(this, 1));
            this.connectionViewModel.repository.getPairAdb().observe(this, new ConnectionObserver(this, 2));
            ((Button) this.findViewById(R.id.connect_adb_btn)).setOnClickListener(new ConnectionClickListener2(this, 7));
            ((Button) this.findViewById(R.id.connect_adb_device_btn)).setOnClickListener(new ConnectionClickListener2(this, 8));
            this.bindClick(2131297020);
            this.bindClick(R.id.option1_step3_no_honor);
            // Auto-connect starts as soon as the screen is created, before the route or the row is
            // chosen.
            this.connected = false;
            this.autoConnectStarted = true;
            this.connectionViewModel.repository.autoConnect();
            AppLogger.verbose("autoConnect started option=" + this.option + " step=" + this.step);
            // Analytics payload; the key "band" carries Build.BRAND.
            HashMap autoConnectParams = new HashMap();
            autoConnectParams.put("option", String.valueOf(this.option));
            autoConnectParams.put("step", String.valueOf(this.step));
            autoConnectParams.put("band", brand);
            autoConnectParams.put("api", String.valueOf(sdkInt));
            ExecutorService executor = ExecutorHolder.executor;
            Analytics.logEvent(this, "connection", "auto_connect", autoConnectParams);
        }

        String optionText = this.getString(R.string.bsp_manual_activation_option3);
        TextView urlText = (TextView) this.findViewById(R.id.adb_url_text);
        // If the fixed prefix is found, its 20 characters are shown yellow, underlined and bold;
        // otherwise the text is shown plain.
        int linkStart = optionText.indexOf("https://app.example/");
        if (linkStart < 0) {
            urlText.setText(optionText);
        } else {
            SpannableString spannableString = new SpannableString(optionText);
            int linkEnd = 20 + linkStart;
            spannableString.setSpan(new ForegroundColorSpan(Color.YELLOW), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            urlText.setText(spannableString);
        }

        this.bindClick(R.id.option1_step5_loading_title_label);
        this.bindClick(R.id.option1_step5_complete_title_label);
        this.findViewById(R.id.help_link_text).setOnClickListener(new ConnectionClickListener2(this, 2));
        ((Button) this.findViewById(R.id.supported_devices_link)).setOnClickListener(new ConnectionClickListener2(this, 3));
        // An explicit extra of 1, 2 or 3 wins. With no such extra the route stays 1 unless the
        // device is below API 30 or matches a second brand check, which give route 2; e.g. API 29
        // with no extra gives 2.
        int activationMethod = this.getIntent().getIntExtra("extra_activation_method", 0);
        if (activationMethod == 1) {
            this.option = 1;
        } else if (activationMethod == 2) {
            this.option = 2;
        } else if (activationMethod == 3) {
            this.option = 3;
        } else {
            if (sdkInt < 30) {
                this.option = 2;
            }

            String brandLowerCase = brand.toLowerCase();
            String manufacturerString = manufacturer.toLowerCase();
            if (manufacturerString.contains("huawei") || brandLowerCase.contains("huawei")) {
                this.option = 2;
            }
        }

        int currentOption = this.option;
        ProgressBar progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        // The option value is read once here and handed to ProgressDelayRunnable, which runs 500
        // ms later on this thread's looper.
        Handler handler = new Handler();
        Runnable progressRunnable = new ProgressDelayRunnable(this, progressBar, currentOption, 1);
        handler.postDelayed(progressRunnable, 500L);
        // Runs before the delayed runnable; if rowsInOrder is still empty here, step becomes 0.
        MembershipRowViews currentRow = this.getCurrentRow();
        this.selectRow(currentRow);
        // Logs option and step as they stand after this first selection.
        HashMap showedParams = new HashMap();
        showedParams.put("option", String.valueOf(option));
        showedParams.put("step", String.valueOf(step));
        showedParams.put("band", brand);
        showedParams.put("api", String.valueOf(sdkInt));
        ExecutorService executor = ExecutorHolder.executor;
        Analytics.logEvent(this, "connection", "showed", showedParams);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from showing.
        return false;
    }

    @Override
    public final void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_faq) {
            String url = ClientInfoProvider.getInitData(this).getFaqConfig().getBaseUrl() + "activation";
            SharedPreferences prefs = this.getSharedPreferences("language_settings", Context.MODE_PRIVATE);
            String storedLanguage = prefs.getString("language_key", null);
            // Same rule as startConnect: a stored language starting with "zh" (case-sensitive)
            // picks the "_zh.html" page.
            String language = storedLanguage != null && StringsKt.startsWith(storedLanguage, "zh", false) ? "_zh.html" : ".html";
            String faqUrl = url + language;
            ExecutorService executor = AppExecutors.executor;
            SupportToolsKt.openWebView(this, "FAQ", faqUrl);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        // Cleared before the base call so code running later in the pause sees the screen as not
        // resumed.
        resumed = false;
        if (pendingViews.size() > 0) {
            if (pendingViews.valueAt(0) != null) {
                throw new ClassCastException();
            }
            if (resumed) {
                throw null;
            }
            throw null;
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        // The first unfinished row is worked out again, since system settings may have changed
        // while the screen was hidden.
        MembershipRowViews currentRow = getCurrentRow();
        selectRow(currentRow);
    }
}
