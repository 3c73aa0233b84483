/*
 * View holder for a section header row, caching the title TextView that it looks up once when the
 * holder is created.
 */
package app.macro.ui;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class HeaderHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public HeaderHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131296729);
        // Throws at construction if the layout lacks that view, rather than failing later at bind
        // time.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
    }
}
