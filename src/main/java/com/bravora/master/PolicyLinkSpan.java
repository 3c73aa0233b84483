/*
 * Makes a stretch of text act as a link that opens a text dialog on the SignUpActivity. Mode 0
 * shows one title and text pair of string resources, and every other mode shows a second pair.
 * Both modes draw the span underlined in the same color resource.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.permission.AppExecutors;
import app.permission.SupportToolsKt;

import java.util.concurrent.ExecutorService;

public final class PolicyLinkSpan extends ClickableSpan {
    public final int mode;
    public final SignUpActivity activity;

    public PolicyLinkSpan(SignUpActivity signUpActivity, int i) {
        this.mode = i;
        this.activity = signUpActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Context activity = this.activity;
        // The view argument is checked only for being non-null; the dialog content depends on the
        // mode alone, not on which view was clicked.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "widget");
                ExecutorService executor = AppExecutors.executor;
                String title = activity.getString(2131886139);
                String text = activity.getString(2131887108);
                SupportToolsKt.showTextDialog(activity, title, text);
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "widget");
                ExecutorService executorService = AppExecutors.executor;
                String linkTitle = activity.getString(2131886867);
                String linkText = activity.getString(2131886868);
                SupportToolsKt.showTextDialog(activity, linkTitle, linkText);
                return;
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                // Calling super first applies the default link styling, which the underline and
                // color below then override, so this color replaces the theme's link color.
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
                textPaint.setColor(this.activity.getColor(2131100386));
                return;
            default:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
                textPaint.setColor(this.activity.getColor(2131100386));
                return;
        }
    }
}
