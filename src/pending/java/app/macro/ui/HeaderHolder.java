package app.macro.ui;

import android.view.View;
import android.widget.TextView;

import app.lambda.Intrinsics;
import app.recycler.ViewHolderBase;

/**
 * Row view holding only a title text view, which must exist in the inflated layout.
 */
public final class HeaderHolder extends ViewHolderBase {
    public final TextView titleView;

    public HeaderHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131296729);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
    }
}
