/*
 * Caches a row's title text and action button; ItemSelectLambda reads this holder's current
 * adapter position to find which list slot a picked value belongs to. Both views are checked at
 * construction.
 */
package app.macro.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

// Row holder with a title and one action button.
public final class TitleButtonViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageButton actionButton;

    public TitleButtonViewHolder(View view) {
        super(view);
        View child = view.findViewById(2131297130);
        Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
        this.titleView = (TextView) child;
        View child2 = view.findViewById(2131296558); // R.id.delete_button
        Intrinsics.checkNotNullExpressionValue(child2, "findViewById(...)");
        this.actionButton = (ImageButton) child2;
    }
}
