/*
 * Caches the views of a share-code usage row and keeps the owning ShareCodeUsageAdapter. The
 * second set of fields holds the same objects as the first: codeText is title, appNameText is
 * subtitle, usedAtText is status, updateIndicator is detail, badge is badges, and adapter is
 * owner. Every lookup throws at construction when the layout lacks the id.
 */
package app.mapping.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.master.R;
import com.tortavio.master.utils.BadgeContainer;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ShareCodeViewHolder extends ViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final TextView detail;
    public final TextView status;
    public final ImageView icon;
    public final ImageButton actionButton;
    public final BadgeContainer badges;
    public final ShareCodeUsageAdapter owner;
    // The names the adapter binds by: the same views as above.
    public final TextView codeText;
    public final TextView appNameText;
    public final TextView usedAtText;
    public final TextView updateIndicator;
    public final BadgeContainer badge;
    /**
     * This is the same object as owner.
     */
    public final ShareCodeUsageAdapter adapter;

    public ShareCodeViewHolder(ShareCodeUsageAdapter owner, View view) {
        super(view);
        this.owner = owner;
        View findViewById = view.findViewById(R.id.confighistory_item_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.confighistory_item_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitle = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.config_list_detail);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.detail = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.confighistory_item_details);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        // The details view is stored as status, while config_list_detail is stored as detail; the
        // aliases below keep that pairing.
        this.status = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.config_list_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.icon = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.hybrid_mode_3);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.actionButton = (ImageButton) findViewById6;
        View findViewById7 = view.findViewById(R.id.hybrid_mode_5);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.badges = (BadgeContainer) findViewById7;
        // The aliases copy fields already assigned above, so these lines must stay after the
        // lookups; Java rejects reading a final field before it is assigned.
        this.codeText = this.title;
        this.appNameText = this.subtitle;
        this.usedAtText = this.status;
        this.updateIndicator = this.detail;
        this.badge = this.badges;
        this.adapter = owner;
    }
}
