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
import app.tls.IdFormatter;
import app.ui.CallbackAdapter;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Base activity that applies the locale, measures the action bar, and warns once about
 * multi-window mode.
 */
public abstract class BaseEdgeToEdgeActivity extends l.k_2 {
    public int actionBarHeight;
    public boolean multiWindowDialogShown;

    @Override
    public final void attachBaseContext(Context context) {
        // A null context is passed on as null, without a locale applied.
        super.attachBaseContext(context != null ? CommonUtils.applyLocale(context, null) : null);
    }

    public final int getActionBarHeight() {
        try {
            // Gives 0 when the theme does not define actionBarSize. On an exception it falls back
            // to a fixed dimension resource, and the recycle call is skipped.
            TypedArray typedArrayObtainStyledAttributes = obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            N3.i_2.d(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
            int dimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(0, 0);
            typedArrayObtainStyledAttributes.recycle();
            return dimensionPixelSize;
        } catch (Exception unused) {
            return getResources().getDimensionPixelSize(2131165186);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // actionBarHeight stays 0 unless v() returns non-null.
        if (v() != null) {
            this.actionBarHeight = getActionBarHeight();
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Any failure while resetting the view tree is swallowed, so it never stops activity
        // creation.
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
        showMultiWindowWarning();
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        // From API 35 on, edge-to-edge is turned off and an insets callback is attached to the
        // content view.
        if (Build.VERSION.SDK_INT >= 35) {
            IdFormatter.setEdgeToEdge(getWindow(), false);
            U.H_2.u(findViewById(android.R.id.content), new CallbackAdapter(6, this));
        }
    }

    public void showMultiWindowWarning() {
        // The flag is never cleared, so the warning shows at most once per activity instance, even
        // across many resumes.
        if (isInMultiWindowMode() && !this.multiWindowDialogShown) {
            this.multiWindowDialogShown = true;
            ExecutorService executorService = AppExecutors.executor;
            String string = getString(2131886328);
            N3.i_2.d(string, "getString(...)");
            TaskLambda taskLambda = new TaskLambda(11, this);
            l.g_2 alertDialogBuilder = new l.g_2(this);
            l.c_2 alertParams = alertDialogBuilder.a;
            alertParams.e = "\u8001\u73a9\u5bb6";
            alertParams.g = string;
            alertDialogBuilder.d(2131887155, new DialogClickListener(2, taskLambda));
            alertDialogBuilder.a().show();
        }
    }

    // Walks the whole view tree, applying the same reset to every view
    public static void resetViewTree(View view) {
        WeakHashMap weakHashMap = U.U_2.a;
        // Below API 26 the per-view call is skipped, but the children are still walked.
        if (Build.VERSION.SDK_INT >= 26) {
            U.K_2.p(view, null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            // Recursion depth equals the depth of the view tree.
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                N3.i_2.d(childAt, "getChildAt(...)");
                resetViewTree(childAt);
            }
        }
    }
}
