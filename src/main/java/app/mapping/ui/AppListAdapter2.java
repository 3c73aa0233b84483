/*
 * Shows non-system apps in a RecyclerView list, each row with icon, name, package name and a
 * checkbox. The constructor filters the given apps once; onCreateViewHolder inflates
 * item_app_checkbox into an AppViewHolder2, and onBindViewHolder fills it, sets the checkbox from
 * the shared StatusHolder state and only then attaches a CheckedChangeListener that reports
 * toggles through the DispatchHolder controller.
 */
package app.mapping.ui;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.tortavio.base.model.AppValue;
import com.tortavio.master.MappingManager;
import com.bravora.master.R;

import app.mapping.StatusHolder;
import app.observer.DispatchHolder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class AppListAdapter2 extends RecyclerView.Adapter {
    /**
     * Handed to each CheckedChangeListener, which reaches the activity through its target to
     * record checked apps.
     */
    public final DispatchHolder controller;
    /**
     * Snapshot built in the constructor; later changes to the source list are not reflected, and
     * both getItemCount and binding index into it.
     */
    public final ArrayList filteredApps;
    /**
     * Fallback icon shown when an app has no icon path or the image request throws.
     */
    public final int iconResId = R.drawable.ic_app2;

    public AppListAdapter2(List list, DispatchHolder dispatchHolder) {
        Intrinsics.checkNotNullParameter(list, "apps");
        this.controller = dispatchHolder;
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList();
        // Keeps only entries whose isSystem flag is false, in their original order; an empty input
        // gives an empty list and zero rows.
        for (Object obj : iterable) {
            if (!((AppValue) obj).isSystem) {
                arrayList.add(obj);
            }
        }
        this.filteredApps = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.filteredApps.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolderBase, int position) {
        AppViewHolder2 appViewHolder2 = (AppViewHolder2) viewHolderBase;
        CompoundButton checkBox = appViewHolder2.checkBox;
        // Removes the listener left from an earlier bind of this recycled holder, so the
        // setChecked call below does not fire it for the wrong app or as if the user had tapped.
        checkBox.setOnCheckedChangeListener(null);
        AppValue appValue = (AppValue) this.filteredApps.get(position);
        ImageView imageView = appViewHolder2.icon;
        String str = appValue.iconPath;
        Intrinsics.checkNotNullExpressionValue(str, "iconPath");
        // An empty iconPath skips loading and shows the fallback drawable.
        if (str.length() > 0) {
            // Icon paths are relative to the install directory, e.g. directory "/apps" and
            // iconPath "x.png" give "/apps/x.png"; the image is requested at 256 by 256.
            String iconFile = MappingManager.getInstance().installAppsDirPath + "/" + appValue.iconPath;
            try {
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(appViewHolder2.itemView.getContext());
                requestManager.getClass();
                ((com.bumptech.glide.RequestBuilder) requestManager.as(Drawable.class).load(iconFile).override(256, 256)).into(imageView);
            } catch (Exception e) {
                imageView.setImageResource(this.iconResId);
            }
        } else {
            imageView.setImageResource(this.iconResId);
        }
        appViewHolder2.name.setText((CharSequence) appValue.appName);
        appViewHolder2.packageName.setText((CharSequence) appValue.packageName);
        // Checked means some app in the shared list has the same package name; a null list leaves
        // the box unchecked.
        List list = (List) StatusHolder.instance.emptyState.getValue();
        boolean alreadyChecked = false;
        if (list != null) {
            for (Object obj : list) {
                if (Intrinsics.areEqual(((AppValue) obj).packageName, appValue.packageName)) {
                    alreadyChecked = true;
                    break;
                }
            }
        }
        checkBox.setChecked(alreadyChecked);
        // Attached only after setChecked, so only user toggles reach the listener.
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, appValue));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app_checkbox, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new AppViewHolder2(inflate);
    }
}
