/*
 * Keeps the row's image button, found and null-checked once at construction. Binding code can then
 * use it directly; a missing view stops the holder from being built at all.
 */
package app.macro.ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

// Row holder with a single image button.
public final class ImageButtonViewHolder extends RecyclerView.ViewHolder {
    public final ImageButton button;

    public ImageButtonViewHolder(View view) {
        super(view);
        View child = view.findViewById(2131296558); // R.id.delete_button
        Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
        this.button = (ImageButton) child;
    }
}
