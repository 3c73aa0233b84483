/*
 * Runnable posted with a short delay to re-bind one permission row's switch through
 * PresetAdapter.bindSwitch, using the holder's switch and the row's item. The mode value only
 * records which caller posted it, since both branches run identical steps.
 */
package app.permission;

import androidx.appcompat.widget.SwitchCompat;

import app.mapping.ui.PresetAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedPermissionTask implements Runnable {
	public final int mode;
	public final PresetAdapter adapter;
	public final PermissionViewHolder holder;
	public final PermissionItem item;

	public DelayedPermissionTask(PresetAdapter presetAdapter, PermissionViewHolder permissionViewHolder, PermissionItem permissionItem, int mode) {
		this.mode = mode;
		this.adapter = presetAdapter;
		this.holder = permissionViewHolder;
		this.item = permissionItem;
	}

	@Override
	public final void run() {
		// PermissionSwitchListener posts mode 0 after switching off the special item and mode 1
		// after a request. Any other mode also falls into the default branch, which does the same
		// as case 0.
		switch (mode) {
			case 0: {
				PresetAdapter presetAdapter = this.adapter;
				Intrinsics.checkNotNullParameter(presetAdapter, "this$0");
				PermissionViewHolder permissionViewHolder = this.holder;
				PermissionItem permissionItem = this.item;
				SwitchCompat switchCompat = permissionViewHolder.switchView;
				PresetAdapter.bindSwitch(switchCompat, permissionItem);
				return;
			}
			default: {
				PresetAdapter presetAdapter2 = this.adapter;
				Intrinsics.checkNotNullParameter(presetAdapter2, "this$0");
				PermissionViewHolder permissionViewHolder2 = this.holder;
				PermissionItem permissionItem2 = this.item;
				SwitchCompat switchCompat2 = permissionViewHolder2.switchView;
				PresetAdapter.bindSwitch(switchCompat2, permissionItem2);
				return;
			}
		}
	}
}
