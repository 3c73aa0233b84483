/*
 * Caches the title, subtitle, icon, action button and icon container of a preset row. It also
 * keeps the owning PresetAdapter, so the bind can build PresetClickListeners that reach the
 * adapter's callback. Each lookup throws at construction when the inflated layout lacks the id, so
 * the layout must contain all five.
 */
package app.mapping.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.master.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PresetViewHolder extends ViewHolder {
    public final PresetAdapter owner;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    public final ImageButton actionButton;
    /**
     * PresetAdapter hides this container on every bind.
     */
    public final View container;

    public PresetViewHolder(PresetAdapter adapter, View view) {
        super(view);
        this.owner = adapter;
        View findViewById = view.findViewById(R.id.mapping_item_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.cardmanager_item_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitle = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.color_item_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.icon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.deletecard_action_button);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.actionButton = (ImageButton) findViewById4;
        View findViewById5 = view.findViewById(R.id.cardmanager_icon_container);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.container = findViewById5;
    }
}
