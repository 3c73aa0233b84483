/*
 * Three-mode RecyclerView adapter with the mode picked by the constructor. Mode 0 shows drawable
 * resource ids as tappable images. Mode 1 shows preset mapping configs with a name, update time
 * and input-type icon. Mode 2 shows permission rows with a switch. items and callback change type
 * with the mode (a Function1, AppDetailCallback or PermissionManager), and TapListener and
 * PresetClickListener read callback back with the cast that fits. Each bind branch casts to the
 * holder type its onCreateViewHolder branch builds, so the two switches must stay in step.
 */
package app.mapping.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.tortavio.base.mapping.DeviceType;
import com.bravora.master.AppDetailCallback;
import com.bravora.master.R;
import com.tortavio.master.models.data.PresetMappingConfigResponse;

import java.util.ArrayList;
import java.util.List;

import app.log.AppLogger;
import app.permission.PermissionItem;
import app.permission.PermissionManager;
import app.permission.PermissionSwitchListener;
import app.permission.PermissionViewHolder;
import app.tls.IdFormatter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PresetAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final List items;
    /**
     * TapListener reads this in mode 0 and PresetClickListener in mode 1, each casting it to the
     * type that mode stored.
     */
    public final Object callback;

    public PresetAdapter(List images, Function1 call) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(images, "images");
        this.items = images;
        // A Function1 that is not a kotlin Lambda throws ClassCastException here.
        this.callback = (Lambda) call;
    }

    public PresetAdapter(ArrayList presets, AppDetailCallback calls) {
        this.mode = 1;
        this.items = presets;
        this.callback = calls;
    }

    public PresetAdapter(ArrayList items, PermissionManager permissionManager) {
        this.mode = 2;
        // Mode 2 requires a non-null manager and stores it as callback.
        Intrinsics.checkNotNullParameter(permissionManager, "manager");
        this.items = items;
        this.callback = permissionManager;
    }
    /**
     * Grant state comes from invoking grantedCheck. An ungranted item always has an enabled
     * switch, while a granted one is enabled only when isXiaomiSpecial is set.
     */
    public static void bindSwitch(SwitchCompat switchx, PermissionItem item) {
        Boolean gr = (Boolean) ((Function0) item.grantedCheck).invoke();
        switchx.setChecked(gr.booleanValue());
        switchx.setEnabled(item.isXiaomiSpecial || !gr.booleanValue());
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return ((ArrayList) this.items).size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                ImageViewHolder holderx = (ImageViewHolder) holder;
                ImageView imageResId = holderx.icon;
                // Each item is a drawable resource id, and the click listener receives that id
                // rather than the position.
                int item = ((Number) this.items.get(position)).intValue();
                try {
                    imageResId.setImageResource(item);
                    holderx.itemView.setOnClickListener(new TapListener(this, item, 0));
                } catch (Exception e) {
                    AppLogger.error("Failed to set image resource: " + item, e);
                    imageResId.setImageResource(R.drawable.ic_settings);
                }
            break;
            case 1:
                PresetViewHolder holders = (PresetViewHolder) holder;
                Object item1 = ((ArrayList) this.items).get(position);

                String s2 = ((PresetMappingConfigResponse)item1).getInputType();
                Intrinsics.checkNotNullParameter(s2, "type");
                DeviceType mapType;
                // gamepad maps to Gamepad and keyboard_mouse to KeyboardMouse. Any other string,
                // including a different letter case, maps to Mixed, and a null type throws on the
                // check above.
                if (s2.equals("gamepad")) {
                    mapType = DeviceType.Gamepad;
                } else if (s2.equals("keyboard_mouse")) {
                    mapType = DeviceType.KeyboardMouse;
                } else {
                   mapType = DeviceType.Mixed;
                }
                // The icon container is hidden on every preset row.
                holders.container.setVisibility(View.GONE);
                holders.title.setText(((PresetMappingConfigResponse)item1).getName());
                long timestampx = ((PresetMappingConfigResponse)item1).getUpdatedAt();
                View root = holders.itemView;
                Context context = root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // The update time is formatted by IdFormatter using the row's context.
                String timeString = IdFormatter.formatTime(context, timestampx);
                holders.subtitle.setText(timeString);
                // This uses the raw enum ordinal, not DeviceTypeOrdinals, so the icon depends on
                // DeviceType's declaration order. Ordinal 1 shows ic_mouse, ordinal 2 shows
                // ic_share_list_2, and any other shows rs_share.
                switch (mapType.ordinal()) {
                    case 1:
                        holders.icon.setImageResource(R.drawable.ic_mouse);
                        break;
                    case 2:
                        holders.icon.setImageResource(R.drawable.ic_share_list_2);
                        break;
                    default:
                        holders.icon.setImageResource(R.drawable.rs_share);
                }
                // The action button and the whole row both forward the same config to the
                // AppDetailCallback; listener modes 0 and 1 differ only in which view they are set
                // on.
                PresetClickListener clickListener2 = new PresetClickListener(holders.owner, (PresetMappingConfigResponse) item1, 0);
                holders.actionButton.setOnClickListener(clickListener2);
                PresetClickListener clickListener1 = new PresetClickListener(holders.owner, (PresetMappingConfigResponse) item1, 1);
                root.setOnClickListener(clickListener1);
                break;
           default:
                PermissionViewHolder permissionViewHolder = (PermissionViewHolder) holder;
                PermissionItem permissionItem = (PermissionItem) ((ArrayList) this.items).get(position);
               String name = permissionItem.name;
               permissionViewHolder.titleView.setText(name);
                permissionViewHolder.descriptionView.setText(permissionItem.description);
                SwitchCompat app = permissionViewHolder.switchView;
                // The old listener is cleared first, so setting the switch from grant state does
                // not fire a listener tied to the item this holder showed before.
                app.setOnCheckedChangeListener(null);
                bindSwitch(app, permissionItem);
                // It is attached after bindSwitch, so the bind's own setChecked never reaches it.
                app.setOnCheckedChangeListener(new PermissionSwitchListener(permissionItem, this, permissionViewHolder));
                break;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_mapping_page, parent, false);
                Intrinsics.checkNotNullExpressionValue(view2, "inflate(...)");
                return new ImageViewHolder(view2);
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_pairing_text_9, parent, false);
                Intrinsics.checkNotNull(view1);
                return new PresetViewHolder(this, view1);

            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_manager_setting_3, parent, false);
                Intrinsics.checkNotNull(view);
                return new PermissionViewHolder(view);
        }
    }
}
