/*
 * Holds the views of one mapping row, found once by id, plus the owning MappingAdapter so binding
 * and click handling can read its isGlobal flag and callbacks. Each lookup throws at construction
 * if the item_mapping layout lacks that id.
 */
package app.mapping.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.master.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MappingViewHolder extends ViewHolder {
    /**
     * Set from onCreateViewHolder to the adapter that created this holder.
     */
    public final MappingAdapter adapter;
    /**
     * Shown only for non-global adapters and filled from the matching installed app's icon.
     */
    public final ImageView appIcon;
    public final ImageButton deleteButton;
    /**
     * Shows the gamepad, keyboard-mouse or mixed drawable chosen from the configuration's input
     * type.
     */
    public final ImageView deviceTypeIcon;
    /**
     * Edit and delete are mutually exclusive: edit shows for global adapters, delete for the rest.
     */
    public final ImageButton editButton;
    /**
     * Hidden when the configuration is not sharable.
     */
    public final ImageButton shareButton;
    public final TextView subtitleText;
    public final TextView titleText;

    public MappingViewHolder(MappingAdapter mappingAdapter, View view) {
        super(view);
        this.adapter = mappingAdapter;
        View findViewById = view.findViewById(R.id.title_text);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.subtitle_text);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitleText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.app_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.appIcon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.device_type_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.deviceTypeIcon = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.edit_button);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.editButton = (ImageButton) findViewById5;
        View findViewById6 = view.findViewById(R.id.share_button);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.shareButton = (ImageButton) findViewById6;
        View findViewById7 = view.findViewById(R.id.delete_button);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.deleteButton = (ImageButton) findViewById7;
    }
}
