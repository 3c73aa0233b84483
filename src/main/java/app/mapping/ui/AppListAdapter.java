/*
 * Binds a list of AppValue entries into RecyclerView rows built from item_app_list.
 * onCreateViewHolder inflates a row and wraps it in an AppViewHolder that keeps a reference back
 * to this adapter. onBindViewHolder fills the name and package texts, loads the icon with Glide or
 * falls back to a placeholder, and wires two click handlers. It also ties the row's badge to the
 * shared BadgeTracker under the row's lifecycle owner.
 */
package app.mapping.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tortavio.base.model.AppValue;
import com.tortavio.master.MappingManager;
import com.bravora.master.R;
import com.tortavio.master.utils.BadgeContainer;

import app.permission.BadgeTracker;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Row adapter whose item count and contents come straight from the apps list, so changes to that
 * list show only after the usual RecyclerView notify calls.
 */
public final class AppListAdapter extends RecyclerView.Adapter {
    public final List apps;
    public final int placeholderResId;
    public final BadgeTracker badgeStore;
    public final LifecycleOwner lifecycleOwner;

    public AppListAdapter(List apps, BadgeTracker badgeStore, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(apps, "apps");
        this.apps = apps;
        // Drawable shown whenever an app has no icon path or Glide throws while the load is being
        // set up.
        this.placeholderResId = R.drawable.ic_app_placeholder;
        this.badgeStore = badgeStore;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final int getItemCount() {
        return this.apps.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        AppViewHolder holder2 = (AppViewHolder) holder;
        AppValue app = (AppValue) this.apps.get(position);
        Intrinsics.checkNotNullParameter(app, "app");
        holder2.nameText.setText(app.appName);
        holder2.packageText.setText(app.packageName);
        String iconPath = app.iconPath;
        Intrinsics.checkNotNullExpressionValue(iconPath, "iconPath");
        // An empty icon path skips Glide and goes straight to the placeholder below.
        int length = iconPath.length();
        ImageView imageView = holder2.icon;
        View view = holder2.itemView;
        AppListAdapter adapter = holder2.adapter;
        loadIcon: {
            if (length > 0) {
                // The icon path is relative to the install directory; a path "icons/a.png" becomes
                // "<installAppsDirPath>/icons/a.png".
                String fullIconUrl = MappingManager.getInstance().installAppsDirPath + "/" + app.iconPath;
                try {
                    RequestManager requestManager = Glide.with(view.getContext());
                    // The image is decoded at 256 by 256 pixels; a successful setup leaves the
                    // labelled block early, so the placeholder line runs only on an empty path or
                    // a thrown exception.
                    requestManager.as(Drawable.class).load(fullIconUrl).override(256, 256).into(imageView);
                    break loadIcon;
                } catch (Exception ignored) {
                }
            }
            imageView.setImageResource(adapter.placeholderResId);
        }
        // The action button gets a ClickDispatchListener of kind 0 carrying the holder and the
        // app.
        holder2.actionButton.setOnClickListener(new ClickDispatchListener(holder2, 0, app));
        // The badge key is derived per package, so a package "com.example.game" uses
        // "app_detail_com.example.game", and the same key is later marked read on row click.
        String badgeKey = "app_detail_" + app.packageName;
        BadgeContainer badgeContainer = holder2.badge;
        badgeContainer.setTag(badgeKey);
        LifecycleOwner lifecycleOwner = adapter.lifecycleOwner;
        BadgeTracker badgeTracker = adapter.badgeStore;
        // Binding happens on every bind, so a recycled row is rebound to the current lifecycle
        // owner and tracker before its status is set.
        badgeContainer.bind(lifecycleOwner, badgeTracker);
        badgeContainer.setBadge(badgeTracker.getUpdateStatus(badgeKey));
        // Row clicks use MultiClickListener kind 0, which opens the detail screen for this package
        // and marks this badge key read.
        view.setOnClickListener(new MultiClickListener(holder2, app, adapter, badgeKey, 0));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated with the parent for layout parameters but not attached, as
        // RecyclerView requires.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list, parent, false);
        Intrinsics.checkNotNull(v);
        return new AppViewHolder(this, v);
    }
}
