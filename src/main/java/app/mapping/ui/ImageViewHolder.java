/*
 * Holds the one image view of a grid item that PresetAdapter mode 0 inflates. The view is looked
 * up once, so a bind only sets its image and click listener.
 */
package app.mapping.ui;

import android.view.View;
import android.widget.ImageView;

import com.bravora.master.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ImageViewHolder extends ViewHolder {
    public final ImageView icon;

    public ImageViewHolder(View view) {
        super(view);
        // This throws at construction if the inflated layout lacks the id.
        View findViewById = view.findViewById(R.id.item_image_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.icon = (ImageView) findViewById;
    }
}
