/*
 * Caches the title, selection marker and action button of a mapping-file row. It also keeps the
 * owning MappingAdapter2, which the adapter's bind passes to the listeners it creates. Each lookup
 * throws at construction when the layout lacks the id.
 */
package app.mapping.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bravora.master.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MappingFileViewHolder extends ViewHolder {
    public final TextView title;
    public final View selectedMarker;
    public final ImageButton actionButton;
    /**
     * This is passed into ClickDispatcher and ClickDispatchListener on every bind.
     */
    public final MappingAdapter2 owner;

    public MappingFileViewHolder(MappingAdapter2 owner, View view) {
        super(view);
        this.owner = owner;
        View findViewById = view.findViewById(R.id.mapping_item_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.mapping_item_selected_indicator);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.selectedMarker = findViewById2;
        View findViewById3 = view.findViewById(R.id.mapping_item_action_button);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.actionButton = (ImageButton) findViewById3;
    }
}
