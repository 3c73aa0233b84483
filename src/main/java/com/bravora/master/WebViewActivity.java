/*
 * Shows one web page in a full-screen WebView with JavaScript enabled, taking the URL and toolbar
 * title from intent extras and using defaults when either is missing. onCreate sets up the view,
 * loads the page, registers a back-press callback and records a "web showed" analytics event.
 * onDestroy tears the WebView down step by step and swallows any error, so the superclass call
 * still runs. Every use of the webView field first checks that onCreate has set it.
 */
package com.bravora.master;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;
import app.permission.ExecutorHolder;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import app.tls.Analytics;

public final class WebViewActivity extends AppCompatActivity {
    /**
     * Set once in onCreate; if onDestroy ran without it, its guard would throw inside the try
     * block and be swallowed.
     */
    public WebView webView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492911);
        View viewFindViewById = findViewById(app.rider.R.id.webView);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        WebView webView = (WebView) viewFindViewById;
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        WebView webView2 = this.webView;
        if (webView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView2.setWebViewClient(new WebViewClient());
        String stringExtra = getIntent().getStringExtra("url");
        // Only a missing extra is replaced; an empty url or title string is used as given.
        if (stringExtra == null) {
            stringExtra = "https://app.example";
        }
        String stringExtra2 = getIntent().getStringExtra("title");
        if (stringExtra2 == null) {
            stringExtra2 = "示例应用";
        }
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar the page still loads, just with no title or up button.
        if (actionBar != null) {
            // Show the home-as-up button and set the title on the toolbar
            // (opts & ~4) | 4 changes only flag 4 and keeps the other bits. For example, opts 8
            // becomes 12. The next call sets flag 2 the same way.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(stringExtra2);
        }
        WebView webView3 = this.webView;
        if (webView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView3.loadUrl(stringExtra);
        // The callback is registered with this activity as lifecycle owner, so the dispatcher
        // drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new CallbackRegistry(this, 3));
        ExecutorService executorService = ExecutorHolder.executor;
        Analytics.trackEvent(this, "web", "showed", "Y");
    }

    @Override
    public final void onDestroy() {
        try {
            WebView webView = this.webView;
            if (webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            // The page is stopped, a plain client is installed and about:blank is loaded before
            // destroy, so the current page stops running first; the view is also detached from its
            // parent before destroy() is called.
            webView.stopLoading();
            WebView webView2 = this.webView;
            if (webView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            webView2.setWebViewClient(new WebViewClient());
            WebView webView3 = this.webView;
            if (webView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            webView3.loadUrl("about:blank");
            WebView webView4 = this.webView;
            if (webView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            webView4.clearHistory();
            WebView webView5 = this.webView;
            if (webView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            ViewParent parent2 = webView5.getParent();
            // The view is removed only when its parent is a ViewGroup; otherwise it is destroyed
            // still attached.
            ViewGroup viewGroup = parent2 instanceof ViewGroup ? (ViewGroup) parent2 : null;
            if (viewGroup != null) {
                WebView webView6 = this.webView;
                if (webView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                viewGroup.removeView(webView6);
            }
            WebView webView7 = this.webView;
            if (webView7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            webView7.destroy();
        } catch (Throwable th) {
        }
        // Runs after teardown whether or not it threw, because the catch takes every Throwable.
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only this item id finishes the activity; every other item goes to the superclass.
        if (menuItem.getItemId() == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
