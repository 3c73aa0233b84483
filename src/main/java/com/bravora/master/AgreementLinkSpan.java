/*
 * A clickable text span for the sign-in screen that opens a web page in an in-app web view when
 * tapped, and draws itself underlined in a fixed color. The mode given at construction picks which
 * pair of string resources onClick reads, a title and an address: mode 0 uses one pair and every
 * other value uses the second pair.
 */
package com.bravora.master;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;

import java.util.concurrent.ExecutorService;

public final class AgreementLinkSpan extends ClickableSpan {
   /**
    * Selects the link: 0 for the first title and address pair, anything else for the second.
    */
   public final int mode;
   public final SignInActivity activity;

   public AgreementLinkSpan(SignInActivity activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View widget) {
      // The activity also serves as the Context that resolves the strings and hosts the web view.
      Context context = this.activity;
      int mode = this.mode;
      Intrinsics.checkNotNullParameter(widget, "widget");
      String title;
      String url;
      switch (mode) {
         case 0: {
            ExecutorService executor = AppExecutors.executor;
            title = context.getString(2131886139);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            url = context.getString(2131887108);
            Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
            SupportToolsKt.openWebView(context, title, url);
            return;
         }
         default: {
            ExecutorService executor = AppExecutors.executor;
            title = context.getString(2131886867);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            url = context.getString(2131886868);
            Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
            SupportToolsKt.openWebView(context, title, url);
            return;
         }
      }
   }

   @Override
   public final void updateDrawState(TextPaint paint) {
      switch (this.mode) {
         case 0:
            Intrinsics.checkNotNullParameter(paint, "ds");
            // The superclass call applies the default link styling first, so the underline and
            // color set after it override that styling.
            super.updateDrawState(paint);
            paint.setUnderlineText(true);
            paint.setColor(this.activity.getColor(2131100386));
            return;
         default:
            Intrinsics.checkNotNullParameter(paint, "ds");
            super.updateDrawState(paint);
            paint.setUnderlineText(true);
            paint.setColor(this.activity.getColor(2131100386));
            return;
      }
   }
}
