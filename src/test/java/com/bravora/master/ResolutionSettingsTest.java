/*
 * Exercises the resolution screen through its add dialog and its apply button. A custom resolution
 * is saved only if its long side is at most twice its short side and its short side is at least
 * 360 dp, where dp is pixels times 160 over dpi. Saved rows and the selected index live in
 * ResolutionSettings preferences, so the tests read them back there as well as from the screen's
 * radio buttons. Apply needs a connected engine and a membership; without a membership a prompt
 * appears and no service is started.
 */
package com.bravora.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.bridge2.BridgeClientHandler;
import app.mapping.ResolutionSettings;
import app.mapping.StatusHolder;

import com.tortavio.master.models.data.Resolution;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The resolution screen: adding a custom resolution through its dialog and applying the
 * selected row.
 */
@RunWith(RobolectricTestRunner.class)
public class ResolutionSettingsTest {

    static ResolutionSettingsActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the info dialog as already shown, so the latest dialog later is the add dialog and
        // not that one.
        ResolutionSettings.prefs(app).edit().putBoolean(ResolutionSettings.keyInfoDialogShown, true).commit();
        return Robolectric.buildActivity(ResolutionSettingsActivity.class).setup().get();
    }

    /**
     * Types the three fields, presses the positive button and idles, so the dialog's check has run
     * before the caller asserts.
     */
    static AlertDialog fill(AlertDialog dialog, String w, String h, String dpi) {
        ((EditText) dialog.findViewById(R.id.resolution_width)).setText(w);
        ((EditText) dialog.findViewById(R.id.resolution_height)).setText(h);
        ((EditText) dialog.findViewById(R.id.resolution_dpi)).setText(dpi);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** Waits (bounded) until the bridge worker has run what was handed to it before. */
    static void drainBridgeWorker() throws Exception {
        // Submits an empty task and waits for it to finish, failing after 10 seconds.
        BridgeClientHandler.instance.worker.submit(() -> { }).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void customResolutionIsCheckedThenSavedAndSelected() {
        ResolutionSettingsActivity screen = open();
        // The row count before adding; the new row is expected at this index.
        int rows = screen.resolutions.size();
        screen.findViewById(R.id.addResolutionButton).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView hint = dialog.findViewById(R.id.resolution_hint);

        // Long side more than twice the short side (3000 / 1000 = 3): rejected, the dialog stays.
        fill(dialog, "1000", "3000", "320");
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(screen.getString(R.string.inv_res), hint.getText().toString());
        // Short side under 360 dp (1080 px at 560 dpi is 309 dp): rejected too.
        fill(dialog, "1080", "2400", "560");
        assertTrue(dialog.isShowing());
        // Neither rejected entry was saved.
        assertEquals(rows, ResolutionSettings.loadResolutions(screen).size());

        // 1080x2400 at 480 dpi (360 dp wide) is added, saved and selected.
        fill(dialog, "1080", "2400", "480");
        assertFalse(dialog.isShowing());
        List<Resolution> saved = ResolutionSettings.loadResolutions(screen);
        assertEquals(rows + 1, saved.size());
        Resolution added = saved.get(rows);
        assertEquals(1080, added.getWidth());
        assertEquals(2400, added.getHeight());
        assertEquals(480, added.getDpi());
        // Only the pixel size in parentheses at the end of the name is checked, not what comes
        // before it.
        assertTrue(added.getName().endsWith("(1080x2400)"));
        assertEquals(rows, ResolutionSettings.getSelectedIndex(screen));
        assertEquals(rows + 1, screen.radioButtons.size());
        assertTrue(screen.radioButtons.get(rows).isChecked());
        // Also checks that the up button closes the screen.
        ScreenFlowsTest.upCloses(screen);
    }

    @Test
    public void applyNeedsMembership() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The presets plus a custom 1440x2560 at 560 dpi, saved with the last row selected, so the
        // screen opens on the custom row.
        ArrayList<Resolution> own = new ArrayList<>(ResolutionSettings.presets(app));
        own.add(new Resolution("custom", 1440, 2560, 560));
        ResolutionSettings.saveResolutions(app, own);
        ResolutionSettings.saveSelectedIndex(app, own.size() - 1);
        ResolutionSettingsActivity screen = open();
        assertTrue(screen.radioButtons.get(own.size() - 1).isChecked());

        // Engine connected, but no membership: the apply button shows the prompt, nothing is sent.
        StatusHolder.instance.loadingState.setValue(Boolean.TRUE);
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.applyButton).performClick();
        ShadowLooper.idleMainLooper();
        // A new dialog, the membership prompt, is now the latest one.
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Lets anything the click handed to the bridge worker run before checking that no service
        // was started.
        drainBridgeWorker();
        assertEquals(null, shadowOf(app).getNextStartedService());

        // Puts the shared singleton back for later tests.
        StatusHolder.instance.loadingState.setValue(Boolean.FALSE);
    }
}
