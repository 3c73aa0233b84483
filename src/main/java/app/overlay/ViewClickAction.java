/*
 * A click listener whose behavior is chosen by the kind given at construction. Every kind shares
 * the keymap container and the view whose context it uses.
 */
package app.overlay;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.permission.SupportToolsKt;
import com.bravora.master.R;

/**
 * Clicks of the scene and settings panels and of the bar logo: 0 copies the current scene (a
 * member feature), 1 saves the scenes, 2 cloud keymaps, 3 activation, 4 and 5 settings, 6 opens
 * the app.
 */
public final class ViewClickAction implements View.OnClickListener {
    public final int kind;
    public final KeymapContainer container;
    public final View view;

    public ViewClickAction(KeymapContainer container, View view) {
        // Without an explicit kind, the listener is kind 0.
        this(0, container, view);
    }

    public ViewClickAction(int kind, KeymapContainer container, View view) {
        this.kind = kind;
        this.container = container;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Context context = view.getContext();
        switch (kind) {
            case 0:
                // Kind 0 goes through the membership check, and the copy itself runs in
                // UiActionTask of kind 0.
                OverlayHelper.showConfirmationOrRun(context, null, new UiActionTask(view, 0, container));
                return;
            case 1:
                // The saved toast appears only when persistConfig reports success.
                if (container.persistConfig("L6EditScenes")) {
                    SupportToolsKt.showToastById(context, R.string.ovl_saved);
                }
                return;
            case 2:
                open(context, "com.bravora.master.CloudMappingFilesActivity");
                return;
            case 3:
                open(context, "com.bravora.master.ActivationMethodActivity");
                return;
            case 4:
            case 5:
                open(context, "com.bravora.master.SettingsActivity");
                return;
            // Any kind above 5, or a negative one, lands here.
            default:
                open(context, "com.bravora.master.PortalActivity");
        }
    }

    private void open(Context context, String activity) {
        Intent intent = new Intent().setClassName(context, activity);
        // Every screen opened from here receives the foreground package under app_package.
        intent.putExtra("app_package", container.packageName);
        // NEW_TASK is needed because the context may not be an activity when the overlay starts a
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
