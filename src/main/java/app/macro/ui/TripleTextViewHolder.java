/*
 * Caches three text views of a row so a binder can fill the name, detail and count without
 * repeated lookups. All three are looked up once and null-checked in the constructor. A layout
 * lacking any of them, or holding a non-TextView under one of the ids, fails when the holder is
 * created.
 */
package app.macro.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

// Row holder with three text views.
public final class TripleTextViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView detailView;
    public final TextView countView;

    public TripleTextViewHolder(View view) {
        super(view);
        View child1 = view.findViewById(2131297079);
        Intrinsics.checkNotNullExpressionValue(child1, "findViewById(...)");
        this.nameView = (TextView) child1;
        View child2 = view.findViewById(2131297082); // R.id.description_button
        Intrinsics.checkNotNullExpressionValue(child2, "findViewById(...)");
        this.detailView = (TextView) child2;
        View child3 = view.findViewById(2131296555); // R.id.count
        Intrinsics.checkNotNullExpressionValue(child3, "findViewById(...)");
        this.countView = (TextView) child3;
    }
}
