package com.bravora.master;

import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.functions.Function0;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.activity.OnBackPressedCallback;

public final class CallbackRegistry extends OnBackPressedCallback {

    public Function0 changeCallback;
    public Object owner;
    public int priority;
    public final CopyOnWriteArrayList handler = new CopyOnWriteArrayList();
    public boolean enabled;

    /**
     * Owned by an AppCompatActivity with a caller-chosen priority, and starts enabled.
     */
    public CallbackRegistry(AppCompatActivity ownerObj, int i) {
        this(true);
        this.priority = i;
        this.owner = ownerObj;
    }

    public CallbackRegistry(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
    }

    /**
     * Back on each owner: the hybrid-mode test ends (unless its result dialog is open), the
     * portal goes to the background with the engine left running, the resolution screen closes,
     * the web view goes back a page or closes, a fragment manager pops its back stack.
     */
    @Override
    public void handleOnBackPressed() {
        switch (this.priority) {
            case 0:
                ((HybridModeTestActivity) this.owner).finishTest();
                return;
            case 1:
                ((AppCompatActivity) this.owner).moveTaskToBack(true);
                return;
            case 3:
                WebViewActivity webViewActivity = (WebViewActivity) this.owner;
                if (webViewActivity.webView != null && webViewActivity.webView.canGoBack()) {
                    webViewActivity.webView.goBack();
                } else {
                    webViewActivity.finish();
                }
                return;
            case 4:
                ((FragmentManager) this.owner).popBackStackImmediate();
                return;
            default:
                ((AppCompatActivity) this.owner).finish();
        }
    }

    /**
     * Owned by a FragmentManager, and starts disabled with priority 4.
     */
    public CallbackRegistry(FragmentManager ownerObj) {
        this(false);
        this.priority = 4;
        this.owner = ownerObj;
    }
}
