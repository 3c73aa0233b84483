/*
 * Binds share-code usage records into rows built from item_share_code_usage. Each bind sets the
 * code, an update indicator, a display name, a formatted use time and an icon found by matching
 * the target package against the installed-app list in StatusHolder. When both a BadgeTracker and
 * host activity were supplied, it binds the badge, records a pending update when the config is
 * newer than the last use, and shows the tracker's status. The action button always gets a
 * ShareCodeClickListener, while the whole row is clickable only for an installed target with a
 * select listener present.
 */
package app.mapping.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tortavio.base.model.AppValue;
import com.tortavio.master.MappingManager;
import com.bravora.master.R;
import com.bravora.master.ShareCodeUsageActivity;
import com.bravora.master.ShareCodeUsageHandler;
import com.tortavio.master.models.data.ShareCodeUsageResponse;
import com.tortavio.master.utils.BadgeContainer;

import app.mapping.StatusHolder;
import app.permission.BadgeTracker;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import app.tls.IdFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ShareCodeUsageAdapter extends RecyclerView.Adapter {
    /**
     * Not final, so the list behind the rows can be swapped; the adapter reads it directly on
     * every count and bind.
     */
    public ArrayList shareCodeUsages;
    public final ShareCodeUsageHandler clickListener;
    /**
     * May be null; without it no row is made clickable.
     */
    public final ShareCodeUsageHandler selectListener;
    /**
     * Badge tracker and host activity are both optional; badges are bound only when both are
     * present.
     */
    public final BadgeTracker badgeStore;
    public final ShareCodeUsageActivity hostActivity;

    public ShareCodeUsageAdapter(ArrayList shareCodeUsages, ShareCodeUsageHandler clickListener, ShareCodeUsageHandler selectListener, BadgeTracker badgeStore, ShareCodeUsageActivity hostActivity) {
        Intrinsics.checkNotNullParameter(shareCodeUsages, "shareCodeUsages");
        this.shareCodeUsages = shareCodeUsages;
        this.clickListener = clickListener;
        this.selectListener = selectListener;
        this.badgeStore = badgeStore;
        this.hostActivity = hostActivity;
    }

    @Override
    public final int getItemCount() {
        return this.shareCodeUsages.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ShareCodeViewHolder holder2 = (ShareCodeViewHolder) holder;
        ShareCodeUsageResponse response = (ShareCodeUsageResponse) this.shareCodeUsages.get(position);
        Intrinsics.checkNotNullParameter(response, "shareCodeUsage");
        holder2.codeText.setText(response.getShareCodeCode());
        // The indicator shows only for a positive config time later than the use time;
        // configUpdatedAt 2000 with usedAt 1500 shows it, while 0 or 1500 hides it.
        int indicatorVisibility = response.getConfigUpdatedAt() > 0L && response.getConfigUpdatedAt() > response.getUsedAt() ? 0 : 8;
        holder2.updateIndicator.setVisibility(indicatorVisibility);
        String appName = response.getAppName();
        String displayName = "";
        name: {
            String candidate;
            // The config's app name is used only when neither app name nor package name is set
            if (appName == null || appName.length() == 0) {
                String packageName = response.getPackageName();
                if (packageName == null || packageName.length() == 0) {
                    candidate = response.getConfigAppName();
                    if (candidate == null) {
                        break name;
                    }
                    displayName = candidate;
                    break name;
                }
            }
            // Reached when the app name is set or the package name is set; an app name of "" with
            // a package present gives an empty display name.
            candidate = response.getAppName();
            if (candidate != null) {
                displayName = candidate;
            }
        }
        holder2.appNameText.setText(displayName);
        View itemView = holder2.itemView;
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The use time is turned into text by IdFormatter using the row's context.
        String usedAt = IdFormatter.formatTime(context, response.getUsedAt());
        holder2.usedAtText.setText(usedAt);
        String packageName = response.getPackageName();
        String targetPackage;
        // The record's own package name wins; the config's package name is used only when it is
        // null or empty.
        if (packageName != null && packageName.length() != 0) {
            targetPackage = response.getPackageName();
        } else {
            targetPackage = response.getConfigPackageName();
        }
        List emptyList = EmptyList.INSTANCE;
        ImageView icon = holder2.icon;
        if (targetPackage != null && targetPackage.length() != 0) {
            // A null installed-app list is treated as empty, so the search finds nothing and the
            // placeholder is used.
            List apps = (List) StatusHolder.instance.installedApps.getValue();
            Iterator iterator = (apps == null ? emptyList : apps).iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!Intrinsics.areEqual(((AppValue) found).packageName, targetPackage));
            AppValue value = (AppValue) found;
            if (value != null) {
                String iconPath = value.iconPath;
                Intrinsics.checkNotNullExpressionValue(iconPath, "iconPath");
                if (iconPath.length() > 0) {
                    // Same relative-path scheme as the app list, resolved against
                    // installAppsDirPath and decoded at 256 by 256.
                    String iconUrl = MappingManager.getInstance().installAppsDirPath + "/" + value.iconPath;
                    RequestManager requestManager = Glide.with(itemView.getContext());
                    requestManager.as(Drawable.class).load(iconUrl).override(256, 256).into(icon);
                } else {
                    icon.setImageResource(R.drawable.ic_app_placeholder);
                }
            } else {
                icon.setImageResource(R.drawable.ic_app_placeholder);
            }
        } else {
            icon.setImageResource(R.drawable.ic_app_placeholder);
        }
        // The badge key is built from the share code, so a code "AB12" uses
        // "share_code_usage_AB12".
        String badgeKey = "share_code_usage_" + response.getShareCodeCode();
        BadgeContainer badge = holder2.badge;
        badge.setTag(badgeKey);
        ShareCodeUsageAdapter adapter = holder2.adapter;
        BadgeTracker tracker = adapter.badgeStore;
        if (tracker != null) {
            ShareCodeUsageActivity activity = adapter.hostActivity;
            if (activity != null) {
                badge.bind(activity, tracker);
                long configUpdatedAt = response.getConfigUpdatedAt();
                if (configUpdatedAt > 0L && response.getConfigUpdatedAt() > response.getUsedAt()) {
                    // The update is recorded under the config's update time, and only when the
                    // indicator above would also be shown.
                    tracker.recordUpdate(response.getConfigUpdatedAt(), badgeKey);
                }
                badge.setBadge(tracker.getUpdateStatus(badgeKey));
            }
        }
        // The action button listener takes the response before the key; the row listener below
        // takes them the other way round, so the two resolve to different ShareCodeClickListener
        // constructors.
        ShareCodeClickListener actionListener = new ShareCodeClickListener(adapter, response, badgeKey);
        holder2.actionButton.setOnClickListener(actionListener);
        // The row itself is clickable only when the target app is installed
        if (targetPackage != null && targetPackage.length() != 0) {
            List apps = (List) StatusHolder.instance.installedApps.getValue();
            Iterable iterable = apps != null ? apps : emptyList;
            // An empty installed list skips the search and falls to the non-clickable reset after
            // the block.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator iterator = iterable.iterator();
                do {
                    if (!iterator.hasNext()) {
                        // Clickability and listener are reset on every non-matching path, because
                        // a recycled holder may still carry a listener from a previous row.
                        itemView.setClickable(false);
                        itemView.setOnClickListener(null);
                        return;
                    }
                } while (!Intrinsics.areEqual(((AppValue) iterator.next()).packageName, targetPackage));
                if (adapter.selectListener != null) {
                    itemView.setClickable(true);
                    itemView.setOnClickListener(new ShareCodeClickListener(adapter, badgeKey, response));
                    return;
                }
            }
            itemView.setClickable(false);
            itemView.setOnClickListener(null);
            return;
        }
        itemView.setClickable(false);
        itemView.setOnClickListener(null);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated with the parent for layout parameters but not attached, as
        // RecyclerView requires.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_code_usage, parent, false);
        Intrinsics.checkNotNull(v);
        return new ShareCodeViewHolder(this, v);
    }
}
