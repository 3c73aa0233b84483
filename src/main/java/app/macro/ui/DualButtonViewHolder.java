/*
 * Caches the two image buttons of an inflated row once, in the constructor, so an adapter can bind
 * them without searching the view tree on each bind. A layout missing either id makes the Kotlin
 * null check throw a NullPointerException at creation.
 */
package app.macro.ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

// Row holder with two image buttons.
public final class DualButtonViewHolder extends RecyclerView.ViewHolder {
    public final ImageButton firstButton;
    public final ImageButton secondButton;

    public DualButtonViewHolder(View view) {
        super(view);
        View child = view.findViewById(2131296558); // R.id.delete_button
        Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
        this.firstButton = (ImageButton) child;
        View child2 = view.findViewById(2131297074); // R.id.maxButton
        Intrinsics.checkNotNullExpressionValue(child2, "findViewById(...)");
        this.secondButton = (ImageButton) child2;
    }
}
