/*
 * Holder for a mapping key row. It caches an image, a title, an image button and a trailing icon,
 * and sets a whole-row click listener when created. The listener is a ClickDispatchListener built
 * with the adapter, the selector value 11 and this holder, not with a particular key.
 */
package app.macro.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.mapping.ui.ClickDispatchListener;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

// Row holder for a mapping key; a click on the row is handed to the adapter.
public final class MappingKeyViewHolder extends RecyclerView.ViewHolder {
    public final MacroCommandAdapter adapter;
    public final ImageView thumbnail;
    public final TextView title;
    public final ImageButton deleteButton;
    public final ImageView arrowIcon;

    public MappingKeyViewHolder(MacroCommandAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View child = view.findViewById(2131296752); // R.id.imageview
        Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
        this.thumbnail = (ImageView) child;
        View child2 = view.findViewById(2131297359);
        Intrinsics.checkNotNullExpressionValue(child2, "findViewById(...)");
        this.title = (TextView) child2;
        View child3 = view.findViewById(2131296348);
        Intrinsics.checkNotNullExpressionValue(child3, "findViewById(...)");
        this.deleteButton = (ImageButton) child3;
        View child4 = view.findViewById(2131296772); // R.id.next_icon
        Intrinsics.checkNotNullExpressionValue(child4, "findViewById(...)");
        this.arrowIcon = (ImageView) child4;
        // The listener is set once per holder, not per bind, so the same listener serves whatever
        // key the holder is later bound to. It receives the holder rather than a key, so the row
        // is resolved when the click happens.
        view.setOnClickListener(new ClickDispatchListener(adapter, 11, this));
    }
}
