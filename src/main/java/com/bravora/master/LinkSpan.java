/*
 * Clickable span for the splash screen's legal links. Kind 0 opens the terms of service and any
 * other kind opens the privacy policy, each in an in-app web view given a title resource and a URL
 * resource. Both kinds draw the same way: the default ClickableSpan styling, then an underline and
 * the textBlue colour.
 */
package com.bravora.master;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;

public final class LinkSpan extends ClickableSpan {
    /**
     * 0 selects the terms-of-service link, and every other value selects the privacy policy.
     */
    public final int kind;
    public final SplashActivity activity;

    public LinkSpan(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        // The activity serves as the Context for both the string lookups and opening the web view,
        // so the span must not outlive it.
        Context context = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "widget");
                ExecutorService executorService = AppExecutors.executor;
                String string = context.getString(R.string.tos);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = context.getString(R.string.terms_of_service_url);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // The first string becomes the web view's title and the second is the URL it
                // loads.
                SupportToolsKt.openWebView(context, string, string2);
                break;
            default:
                Intrinsics.checkNotNullParameter(view, "widget");
                ExecutorService executorService2 = AppExecutors.executor;
                String string3 = context.getString(R.string.privacy_policy);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                String string4 = context.getString(R.string.privacy_policy_url);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                SupportToolsKt.openWebView(context, string3, string4);
                break;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        Context context = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                // The superclass call applies the default link style first, so the underline and
                // colour set afterwards take precedence over it.
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
                textPaint.setColor(context.getColor(R.color.textBlue));
                break;
            default:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
                textPaint.setColor(context.getColor(R.color.textBlue));
                break;
        }
    }
}
