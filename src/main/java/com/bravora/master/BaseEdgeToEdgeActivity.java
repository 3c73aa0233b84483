/*
 * Base activity that sets up each screen in a fixed order: it wraps the base context through
 * CommonUtils.applyLocale, records the theme's action bar height in onCreate, turns on
 * edge-to-edge layout after a layout-resource setContentView on API 35 and up, clears tooltips
 * across the whole view tree in onPostCreate, and checks for multi-window mode on every resume.
 * The multiWindowDialogShown flag is the state shared by the MultiWindowState accessors and
 * showMultiWindowWarning. It keeps the warning dialog to one showing per instance unless
 * setMultiWindowDialogShown(false) resets it.
 */
package com.bravora.master;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ads.DialogClickListener;
import app.overlay.TaskLambda;
import app.permission.AppExecutors;
import app.permission.CommonUtils;
import androidx.core.view.WindowCompat;
import app.ui.CallbackAdapter;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.ViewCompat;

public abstract class BaseEdgeToEdgeActivity extends AppCompatActivity implements MultiWindowState {
    /**
     * Pixel height of the theme's action bar, filled in onCreate; stays 0 when the activity has no
     * support action bar.
     */
    public int actionBarHeight;
    /**
     * Becomes true just before the multi-window dialog is built, so later resumes skip showing it
     * again.
     */
    public boolean multiWindowDialogShown;

    @Override
    public boolean getMultiWindowDialogShown() {
        return this.multiWindowDialogShown;
    }

    @Override
    public void setMultiWindowDialogShown(boolean shown) {
        this.multiWindowDialogShown = shown;
    }

    @Override
    public final void attachBaseContext(Context context) {
        // A null context is passed to super as null and is not wrapped for locale.
        super.attachBaseContext(context != null ? CommonUtils.applyLocale(context, null) : null);
    }

    /**
     * Reads actionBarSize from the current theme; getDimensionPixelSize(0, 0) gives 0 when the
     * theme leaves the attribute unset, and any exception falls back to a fixed dimension
     * resource.
     */
    public final int getActionBarHeight() {
        try {
            TypedArray typedArrayObtainStyledAttributes = obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
            int dimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(0, 0);
            // The TypedArray is recycled only after its value has been copied into a local, so the
            // returned number is still valid afterward.
            typedArrayObtainStyledAttributes.recycle();
            return dimensionPixelSize;
        } catch (Exception unused) {
            return getResources().getDimensionPixelSize(2131165186);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // actionBarHeight stays 0 unless getSupportActionBar() returns non-null.
        if (getSupportActionBar() != null) {
            this.actionBarHeight = getActionBarHeight();
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        // Runs after onCreate, so views set there are already in the tree; any exception is
        // swallowed so a failure here cannot stop the activity from starting.
        super.onPostCreate(bundle);
        try {
            View rootView = getWindow().getDecorView().getRootView();
            if (rootView != null) {
                resetViewTree(rootView);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking on each resume catches a switch into multi-window mode that happened while the
        // activity was paused.
        showMultiWindowWarning();
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        applyEdgeToEdge();
    }

    /** A screen that lays out its own insets overrides this with nothing. */
    public void applyEdgeToEdge() {
        // Below API 35 the window keeps its default system-window fitting and no insets listener
        // is installed.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            // Once the decor stops fitting system windows, the content view gets its insets
            // through CallbackAdapter kind 6.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new CallbackAdapter(6, this));
        }
    }

    public void showMultiWindowWarning() {
        if (isInMultiWindowMode() && !this.multiWindowDialogShown) {
            // The flag is set before the dialog is built, so a second resume while the dialog is
            // open cannot stack another one.
            this.multiWindowDialogShown = true;
            ExecutorService executorService = AppExecutors.executor;
            String string = getString(2131886328);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            TaskLambda taskLambda = new TaskLambda(11, this);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            AlertDialog.Builder alertParams = alertDialogBuilder;
            // The title is a literal rather than a string resource, so applyLocale does not change
            // it; the message does come from resources.
            alertParams.setTitle("\u8001\u73a9\u5bb6");
            alertParams.setMessage(string);
            // The positive button runs TaskLambda kind 11 through DialogClickListener kind 2; this
            // method itself does nothing when the button is pressed.
            alertDialogBuilder.setPositiveButton(2131887155, new DialogClickListener(2, taskLambda));
            alertDialogBuilder.create().show();
        }
    }

    // Walks the whole view tree, applying the same reset to every view
    public static void resetViewTree(View view) {
        if (Build.VERSION.SDK_INT >= 26) {
            // Tooltips exist only from API 26, so on older releases views are walked but left
            // unchanged.
            ViewCompat.setTooltipText(view, null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            // The child count is read once per group, so children added during the walk are not
            // visited; recursion depth equals the depth of the tree.
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(...)");
                resetViewTree(childAt);
            }
        }
    }
}
