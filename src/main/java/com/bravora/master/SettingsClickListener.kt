/*
 * Handles clicks on settings rows, with one listener class serving many rows through the caseId
 * each instance is built with. Depending on caseId, a click clears logs, copies the device UUID,
 * opens links or other activities, toggles hybrid mode, resets mappings, or shows a dialog. Dialog
 * choices are handed on to SettingsDialogClickListener, SettingsDialogClickListener2 or
 * DialogClickListener2, each with its own case number. The live stream mode dialogs in cases 5 and
 * 6 share resolveLiveStreamMode. That function fills LiveStreamState.cachedMode on first use, so
 * later reads skip PreferenceStore.
 */
package com.bravora.master

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.tortavio.master.models.ClientInfoProvider
import app.overlay.RestrictedFeatures
import app.tls.Analytics as AppController
import app.overlay.KeymapContainer as MappingView
import app.permission.SupportToolsKt as ActivityHelper
import app.livestream.LiveStreamController as LiveStreamState
import lorbedex.LorbeDex as PreferenceStore
import com.tortavio.master.MappingManager

/**
 * caseId is fixed at construction and onClick switches on it; any value outside 0 to 12 falls
 * through to the mapping reset branch.
 */
class SettingsClickListener(
    val activity: SettingsActivity,
    val caseId: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val index = caseId
        val settingsActivity = activity
        when (index) {
            0 -> {
                ActivityHelper.deleteOldLogFiles(settingsActivity)
                // Called after the deletion so that the sizes shown reflect the files that remain.
                settingsActivity.updateLogSizes()
            }
            1 -> {
                val instance = AlertDialog.Builder(settingsActivity)
                instance.setTitle(2131886398)
                instance.setMessage(2131886350)
                // Only the positive button acts, through SettingsDialogClickListener case 3; the
                // negative button has no listener and just closes the dialog.
                instance.setPositiveButton(
                    android.R.string.yes,
                    SettingsDialogClickListener(settingsActivity, 3)
                )
                instance.setNegativeButton(android.R.string.no, null)
                instance.setIcon(2131231062)
                instance.create().show()
            }
            2 -> {
                ActivityHelper.openPage(settingsActivity)
            }
            3 -> {
                val deviceInfo = ClientInfoProvider.deviceInfo
                // When deviceInfo is null, nothing is copied and no toast appears.
                if (deviceInfo != null) {
                    // "clipboard" is the value of Context.CLIPBOARD_SERVICE, so the cast to
                    // ClipboardManager below holds.
                    val systemService = settingsActivity.getSystemService("clipboard")
                    (systemService as ClipboardManager).setPrimaryClip(
                        ClipData.newPlainText(
                            "UUID",
                            deviceInfo.uuid
                        )
                    )
                    // The literal 1 is Toast.LENGTH_LONG.
                    Toast.makeText(settingsActivity, deviceInfo.uuid, 1).show()
                }
            }
            4 -> {
                ActivityHelper.openLink(
                    settingsActivity,
                    2131887141
                )
            }
            5 -> {
                // On API 31 and up, mode 2 is also offered and listed second, so the order is 0,
                // 2, 1 rather than numeric.
                val modes = if (Build.VERSION.SDK_INT >= 31) {
                    listOf(0, 2, 1)
                } else {
                    listOf(0, 1)
                }
                // labels is built from modes in the same order, so dialog row i stands for
                // modes[i]; modes 1 and 2 get an extra string on a second line.
                val labels = modes.map { mode ->
                    when (mode) {
                        1 -> "${settingsActivity.getModeLabel(mode)}\n${settingsActivity.getString(2131886542)}"
                        2 -> "${settingsActivity.getModeLabel(mode)}\n${settingsActivity.getString(2131886549)}"
                        else -> settingsActivity.getModeLabel(mode)
                    }
                }

                val currentMode = resolveLiveStreamMode(settingsActivity)
                // A mode missing from the list gives -1 and falls back to row 0; for example, a
                // stored 2 on a device below API 31, where modes is [0, 1].
                var selectedIndex = modes.indexOf(currentMode)
                if (selectedIndex < 0) {
                    selectedIndex = 0
                }

                val builder = AlertDialog.Builder(settingsActivity)
                builder.setTitle(2131886545)
                // Taps go to SettingsDialogClickListener2 case 0, which also receives the modes
                // list matching the row order.
                builder.setSingleChoiceItems(
                    labels.toTypedArray(),
                    selectedIndex,
                    SettingsDialogClickListener2(settingsActivity, modes, 0)
                )
                // The positive button has no listener, so it only closes the dialog.
                builder.setPositiveButton(2131886221, null)
                builder.create().show()
            }
            6 -> {
                val currentMode = resolveLiveStreamMode(settingsActivity)

                // In mode 0 the control dialog is not shown; only a message appears.
                if (currentMode == 0) {
                    ActivityHelper.showMessage(settingsActivity, 2131886560)
                } else {
                    val controlModes = listOf(
                        settingsActivity.getString(2131886557),
                        settingsActivity.getString(2131886556),
                        settingsActivity.getString(2131886555)
                    )
                    val valueRestrict = RestrictedFeatures.modes
                    val builder = AlertDialog.Builder(settingsActivity)
                    builder.setTitle(2131886562)
                    // The three labels are shown by position, and the tapped index reaches
                    // SettingsDialogClickListener2 case 1 together with RestrictedFeatures.modes.
                    builder.setItems(
                        controlModes.toTypedArray(),
                        SettingsDialogClickListener2(settingsActivity, valueRestrict, 1)
                    )
                    builder.setPositiveButton(2131886221, null)
                    builder.create().show();
                }
            }
            7 -> {
                // When hybridMode is off, the click is handled as a request to turn it on; when it
                // is on, as a request to turn it off.
                val hybridMode = MappingManager.getInstance().getProfile().hybridMode

                if (!hybridMode) {
                    // The switch is unchecked first, so it stays off when only the toast is shown.
                    settingsActivity.hybridModeSwitch.setChecked(false)

                    val isValid = settingsActivity.l6ViewModel.repository.isActive.value

                    // Only an explicit FALSE shows the toast; TRUE or a null value go on to
                    // showHybridModeDialog.
                    if (isValid == java.lang.Boolean.FALSE) {
                        Toast.makeText(
                            settingsActivity,
                            settingsActivity.getString(2131886841),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        settingsActivity.showHybridModeDialog()
                    }
                } else {
                    settingsActivity.hybridModeSwitch.setChecked(false)
                    // Turning hybrid mode off needs no check and is applied at once.
                    settingsActivity.setHybridMode(false)
                }
            }
            8 -> {
                ActivityHelper.openLink(
                    settingsActivity,
                    2131886474
                )
            }
            9 -> {
                val builder =
                    AlertDialog.Builder(settingsActivity)
                builder.setTitle(settingsActivity.getString(2131886941))
                builder.setMessage(settingsActivity.getString(2131886239))
                // The negative and positive buttons go to SettingsDialogClickListener cases 0 and
                // 1, and the neutral button to DialogClickListener2 case 1.
                builder.setNegativeButton(
                    2131887102,
                    SettingsDialogClickListener(settingsActivity, 0)
                )
                builder.setPositiveButton(
                    2131886315,
                    SettingsDialogClickListener(settingsActivity, 1)
                )
                builder.setNeutralButton(
                    2131886221,
                    DialogClickListener2(1)
                )
                val create = builder.create()
                // The show listener is attached before show(), so it runs when the dialog first
                // appears.
                create.setOnShowListener(SettingsDialogShowListener())
                create.show()
            }
            10 -> {
                settingsActivity.startActivity(
                    Intent(
                        settingsActivity,
                        StyleActivity::class.java
                    )
                )
            }
            11 -> {
                settingsActivity.startActivity(
                    Intent(
                        settingsActivity,
                        ResolutionSettingsActivity::class.java
                    )
                )
            }
            12 -> {
                // The flag is written before refresh() is called, so a refresh that reads it sees
                // false.
                PreferenceStore.putBoolean(settingsActivity, "isHideL6", false)
                AppController.getInstance().refresh()
                Toast.makeText(settingsActivity, settingsActivity.getString(2131886778), Toast.LENGTH_SHORT).show()
            }
            else -> {
                // The reset runs only when isActive is exactly TRUE; false or null give the same
                // short toast as case 7.
                if (settingsActivity.l6ViewModel.repository.isActive.value == java.lang.Boolean.TRUE) {
                    val mappingManager = MappingManager.getInstance()
                    // Reset, save and reload run in this order, so the reset state is stored
                    // before MappingView.current reloads.
                    mappingManager.reset()
                    MappingManager.getInstance().save()
                    MappingView.current.reload()
                    Toast.makeText(
                        settingsActivity,
                        settingsActivity.getString(2131886125),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        settingsActivity,
                        settingsActivity.getString(2131886841),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}

// Cached live stream mode, else the stored one; stored values other than 0, 1 or 2 count as 0.
private fun resolveLiveStreamMode(context: Context): Int {
    val cached = LiveStreamState.cachedMode
    if (cached != null) {
        // Once a mode is cached, PreferenceStore is not read again.
        return cached.toInt()
    }
    // A null from getInt returns 0 without caching it, so the next call reads the store again.
    val stored = PreferenceStore.getInt(context, 0, "live_stream_mode_v1") ?: return 0
    // For example, a stored 5 becomes 0 and 0 is cached, while a stored 2 is kept even on devices
    // below API 31.
    val mode = if (stored != 0 && stored != 1 && stored != 2) 0 else stored
    LiveStreamState.cachedMode = mode
    return mode
}
