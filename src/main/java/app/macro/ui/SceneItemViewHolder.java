/*
 * Caches the five views of one scene row: two text views, an image and two image buttons. On each
 * bind, SceneListAdapter writes the title, shows subtitleView only for the default scene, shows
 * defaultIcon only for the active scene and attaches the edit and delete listeners.
 */
package app.macro.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

// Row holder for a scene in the scene list.
public final class SceneItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView defaultIcon;
    public final ImageButton editButton;
    public final ImageButton deleteButton;

    /**
     * Every lookup is checked, so inflating a layout without any of these ids throws here instead
     * of later during binding.
     */
    public SceneItemViewHolder(View view) {
        super(view);
        View child = view.findViewById(2131297172);
        Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
        this.titleView = (TextView) child;
        View child2 = view.findViewById(2131296787); // R.id.once_info_button
        Intrinsics.checkNotNullExpressionValue(child2, "findViewById(...)");
        this.subtitleView = (TextView) child2;
        View child3 = view.findViewById(2131296344); // R.id.checkmark
        Intrinsics.checkNotNullExpressionValue(child3, "findViewById(...)");
        this.defaultIcon = (ImageView) child3;
        View child4 = view.findViewById(2131296472); // R.id.time_button
        Intrinsics.checkNotNullExpressionValue(child4, "findViewById(...)");
        this.editButton = (ImageButton) child4;
        View child5 = view.findViewById(2131297215); // R.id.subtract_button
        Intrinsics.checkNotNullExpressionValue(child5, "findViewById(...)");
        this.deleteButton = (ImageButton) child5;
    }
}
