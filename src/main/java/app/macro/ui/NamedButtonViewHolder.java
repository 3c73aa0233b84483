/*
 * Caches a row's name text and delete button; SceneSelectItemClickListener writes the chosen
 * scene's display name into nameView. Each view is checked once at construction, so a layout
 * missing either id fails immediately.
 */
package app.macro.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

// Row holder with a name label and a delete button.
public final class NamedButtonViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final ImageButton deleteButton;

    public NamedButtonViewHolder(View view) {
        super(view);
        View child = view.findViewById(2131297174); // R.id.digitalButton
        Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
        this.nameView = (TextView) child;
        View child2 = view.findViewById(2131296558); // R.id.delete_button
        Intrinsics.checkNotNullExpressionValue(child2, "findViewById(...)");
        this.deleteButton = (ImageButton) child2;
    }
}
