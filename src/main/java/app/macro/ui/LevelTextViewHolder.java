/*
 * Caches a row's level label and remove button; LevelPickerItemClickListener writes the chosen
 * level's text into levelView. Each lookup is checked once in the constructor and throws if the
 * layout lacks that view.
 */
package app.macro.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

// Row holder showing a level label and a remove button.
public final class LevelTextViewHolder extends RecyclerView.ViewHolder {
    public final TextView levelView;
    public final ImageButton removeButton;

    public LevelTextViewHolder(View view) {
        super(view);
        View child = view.findViewById(2131297134);
        Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
        this.levelView = (TextView) child;
        View child2 = view.findViewById(2131296558); // R.id.delete_button
        Intrinsics.checkNotNullExpressionValue(child2, "findViewById(...)");
        this.removeButton = (ImageButton) child2;
    }
}
