/*
 * Holds a row's text label and its delete image button, found once when the holder is created. The
 * label is cast to TextView, so the view under that id must be a TextView or a subclass, or
 * construction throws.
 */
package app.macro.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

// Row holder with a label and a delete button.
public final class LabelButtonViewHolder extends RecyclerView.ViewHolder {
    public final TextView labelView;
    public final ImageButton deleteButton;

    public LabelButtonViewHolder(View view) {
        super(view);
        View child = view.findViewById(2131297082); // R.id.description_button
        Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
        this.labelView = (TextView) child;
        View child2 = view.findViewById(2131296558); // R.id.delete_button
        Intrinsics.checkNotNullExpressionValue(child2, "findViewById(...)");
        this.deleteButton = (ImageButton) child2;
    }
}
