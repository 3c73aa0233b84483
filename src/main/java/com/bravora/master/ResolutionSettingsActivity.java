/*
 * Settings screen that lists the stored resolutions as rows of radio buttons and keeps one of them
 * selected. onCreate loads the resolutions and the saved index and binds the views. It then calls
 * populateResolutions, which builds one row per resolution and settles the selection through
 * selectIndex. selectIndex sets the checked state across radioButtons and persists any new index.
 * While it works it sets updatingSelection, which ResolutionCheckedListener reads to ignore the
 * changes it causes. The add, reset, apply and info buttons are handed to ResolutionClickListener
 * with modes 0, 2, 3 and 4.
 */
package com.bravora.master;

import app.mapping.ResolutionSettings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import kotlin.ranges.RangesKt;
import app.mapping.StatusViewModel;
import app.permission.ExecutorHolder;
import app.tap.ui.ProfileSelectListener;
import app.tls.Analytics;

import com.tortavio.master.models.data.Resolution;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ResolutionSettingsActivity extends BaseActivity {
    public static final int COMPANION_MARKER = 0;
    public static final int INIT_MARKER = COMPANION_MARKER;
    /** No resolution row selected. */
    public static final int INDEX_NONE = -1;
    public Button addResolutionButton;
    public Button applyButton;
    public Button resetButton;
    public RadioGroup resolutionRadioGroup;
    public StatusViewModel settingsStore;
    /**
     * True only inside selectIndex's loop, so checked-change callbacks caused by setChecked there
     * do not call selectIndex again.
     */
    public boolean updatingSelection;

    /**
     * Empty until onCreate replaces it with the loaded list.
     */
    public List<Resolution> resolutions = (List) EmptyList.INSTANCE;
    /**
     * Defaults to 1; onCreate also falls back to 1 when the saved index is too large.
     */
    public int selectedIndex = 1;

    /**
     * Kept parallel to resolutions: the button at position i belongs to resolutions[i]. Each
     * button sits inside a LinearLayout rather than directly in the RadioGroup, so the group's own
     * one-checked rule does not apply and this list is used to enforce it.
     */
    public final ArrayList<RadioButton> radioButtons = new ArrayList<>();

    /**
     * Checks only the button at index and unchecks all others, calling setChecked only where the
     * state differs. With four buttons and index 2, buttons 0, 1 and 3 end up unchecked. An index
     * outside the list is ignored and nothing is saved.
     */
    public final void selectIndex(int index) {
        if (index < 0 || index >= this.radioButtons.size()) {
            return;
        }
        this.updatingSelection = true;
        Iterator<RadioButton> it = this.radioButtons.iterator();
        int position = 0;
        while (it.hasNext()) {
            int nextPosition = position + 1;
            // The position can only turn negative after int overflow, so this guard fails only
            // then.
            if (position >= 0) {
                RadioButton next = it.next();
                boolean z = position == index;
                if (next.isChecked() != z) {
                    next.setChecked(z);
                }
                position = nextPosition;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        this.updatingSelection = false;
        // Persists only a changed index, so selecting the current row again writes nothing.
        if (index != this.selectedIndex) {
            this.selectedIndex = index;
            ResolutionSettings.saveSelectedIndex(this, index);
        }
    }

    /**
     * Rebuilds every row from resolutions, so it must run after resolutions and
     * resolutionRadioGroup are set. Each row is a horizontal layout plus a detail line below it,
     * and clicks on either one are routed to the row's radio button.
     */
    public final void populateResolutions() {
        RadioGroup radioGroup = this.resolutionRadioGroup;
        if (radioGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resolutionRadioGroup");
            throw null;
        }
        radioGroup.removeAllViews();
        this.radioButtons.clear();
        int position = 0;
        for (Resolution resolution : this.resolutions) {
            int nextPosition = position + 1;
            if (position >= 0) {
                Resolution resolution2 = resolution;
                // Decides whether the row gets a delete icon.
                boolean matchesPreset = ResolutionSettings.matchesPreset(resolution2, position, this);
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(0);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                RadioButton radioButton = new RadioButton(this);
                radioButton.setId(View.generateViewId());
                radioButton.setText(resolution2.getName());
                radioButton.setPadding(32, 32, 32, 32);
                // Set before the change listener is attached, so this initial state triggers no
                // selection callback.
                radioButton.setChecked(position == this.selectedIndex);
                radioButton.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
                this.radioButtons.add(radioButton);
                radioButton.setOnCheckedChangeListener(new ResolutionCheckedListener(this, position));
                linearLayout.setOnClickListener(new RadioButtonClickListener(radioButton, this, position, 0));
                linearLayout.addView(radioButton);
                // Only user-added resolutions get a delete button
                if (!matchesPreset) {
                    ImageButton imageButton = new ImageButton(this);
                    imageButton.setImageResource(android.R.drawable.ic_menu_delete);
                    imageButton.setBackground(null);
                    imageButton.setPadding(16, 16, 16, 16);
                    imageButton.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                    // The icon's handler gets the row position and the resolution itself.
                    imageButton.setOnClickListener(new ProfileSelectListener(position, 1, this, resolution2));
                    imageButton.setColorFilter(getColor(R.color.colorCancel));
                    linearLayout.addView(imageButton);
                }
                TextView textView = new TextView(this);
                // Produces text such as "1080x2400 DPI 440".
                textView.setText(resolution2.getWidth() + "x" + resolution2.getHeight() + " DPI " + resolution2.getDpi());
                textView.setTextSize(12.0f);
                // The large left padding indents the detail line under the radio button's label.
                textView.setPadding(144, 0, 32, 16);
                textView.setTextColor(getColor(R.color.colorText));
                textView.setOnClickListener(new RadioButtonClickListener(radioButton, this, position, 1));
                RadioGroup radioGroup2 = this.resolutionRadioGroup;
                if (radioGroup2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resolutionRadioGroup");
                    throw null;
                }
                radioGroup2.addView(linearLayout);
                RadioGroup radioGroup3 = this.resolutionRadioGroup;
                if (radioGroup3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resolutionRadioGroup");
                    throw null;
                }
                radioGroup3.addView(textView);
                position = nextPosition;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // With no rows there is no button to check, so the index is reset to 0 directly.
        if (this.radioButtons.isEmpty()) {
            this.selectedIndex = 0;
        } else {
            // Clamps the index into the list; e.g. selectedIndex 5 with three buttons becomes 2,
            // which selectIndex checks and saves because it differs.
            selectIndex(RangesKt.coerceIn(this.selectedIndex, 0, CollectionsKt.getLastIndex(this.radioButtons)));
        }
    }

    /**
     * Shows a non-cancelable warning whose only button starts disabled and is released by a
     * ButtonCountDownTimer. Pressing it runs DialogButtonListener mode 2, which stores the info
     * flag and may chain the brand-specific warning.
     */
    public final void showOfflineWarning() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle((int) R.string.offline_warning_title);
        String message = getString(R.string.offline_warning_message1) + "\n\n" + getString(R.string.offline_warning_message2);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton((int) R.string.no, new DialogButtonListener(this, 2));
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
        // Read after show(), because the dialog's buttons exist only once it is shown.
        final Button button = dialog.getButton(-1);
        button.setEnabled(false);
        // Keeps the positive button disabled while counting down
        new ButtonCountDownTimer(button, this, 1).start();
    }

    /**
     * The views must be found before populateResolutions runs, because it reads
     * resolutionRadioGroup, and resolutions must be loaded before the saved index is checked
     * against their size.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_settings);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        this.settingsStore = new StatusViewModel();
        View findViewById = findViewById(R.id.resolutionRadioGroup);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.resolutionRadioGroup = (RadioGroup) findViewById;
        View findViewById2 = findViewById(R.id.addResolutionButton);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.addResolutionButton = (Button) findViewById2;
        View findViewById3 = findViewById(R.id.resetButton);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.resetButton = (Button) findViewById3;
        View findViewById4 = findViewById(R.id.applyButton);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.applyButton = (Button) findViewById4;
        this.resolutions = ResolutionSettings.loadResolutions(this);
        int selectedIndex = ResolutionSettings.getSelectedIndex(this);
        this.selectedIndex = selectedIndex;
        // Only too-large values are replaced here. With a single saved resolution the fallback 1
        // is still out of range, and populateResolutions clamps it to 0. Negative values are
        // clamped there as well.
        if (selectedIndex >= this.resolutions.size()) {
            this.selectedIndex = 1;
        }
        populateResolutions();
        Button button = this.addResolutionButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addResolutionButton");
            throw null;
        }
        button.setOnClickListener(new ResolutionClickListener(this, 0));
        Button button2 = this.resetButton;
        if (button2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resetButton");
            throw null;
        }
        button2.setOnClickListener(new ResolutionClickListener(this, 2));
        Button button3 = this.applyButton;
        if (button3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applyButton");
            throw null;
        }
        button3.setOnClickListener(new ResolutionClickListener(this, 3));
        // Handles the system back action for this screen.
        getOnBackPressedDispatcher().addCallback(this, new CallbackRegistry(this, 2));
        ((ImageButton) findViewById(R.id.btnInfo)).setOnClickListener(new ResolutionClickListener(this, 4));
        // Show the info dialog until it has been acknowledged
        if (!ResolutionSettings.isInfoDialogShown(this)) {
            showOfflineWarning();
        }
        ExecutorService executor = ExecutorHolder.executor;
        Analytics.logEvent(this, "resolution", "showed", 1);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // 16908332 is the value of android.R.id.home, the action bar's up arrow; going through the
        // dispatcher makes it run the same callback as the system back action.
        if (item.getItemId() == 16908332) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
