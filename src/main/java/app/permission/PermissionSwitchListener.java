/*
 * Handles a toggle on a permission row's switch. For the special item, switching on runs its
 * request; switching off clears the stored step flag and posts a rebind 200 ms later. For other
 * items, the request runs only when the switch goes on and the item is not yet granted, followed
 * by a rebind 200 ms later. That delayed rebind lets bindSwitch set the switch from the item
 * again.
 */
package app.permission;

import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;

import com.bravora.master.PortalActivity;
import com.tortavio.master.models.ClientInfoProvider;

import app.mapping.ui.PresetAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {
	public final PermissionItem item;
	public final PresetAdapter adapter;
	public final PermissionViewHolder holder;

	public PermissionSwitchListener(PermissionItem permissionItem, PresetAdapter presetAdapter, PermissionViewHolder permissionViewHolder) {
		this.item = permissionItem;
		this.adapter = presetAdapter;
		this.holder = permissionViewHolder;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		PermissionItem permissionItem = this.item;
		PresetAdapter presetAdapter = this.adapter;
		Intrinsics.checkNotNullParameter(presetAdapter, "this$0");
		PermissionViewHolder permissionViewHolder = this.holder;
		Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
		Lambda callback = permissionItem.request;
		if (permissionItem.isXiaomiSpecial) {
			if (z) {
				((Function0) callback).invoke();
				return;
			}
			ClientInfoProvider provider = ClientInfoProvider.INSTANCE;
			// The adapter's callback must be the PermissionManager, which is cast here to reach
			// the activity.
			PortalActivity portalActivity = ((PermissionManager) presetAdapter.callback).activity;
			provider.getClass();
			ClientInfoProvider.setStep2Xiaomi(portalActivity, false);
			new Handler(Looper.getMainLooper()).postDelayed(new DelayedPermissionTask(presetAdapter, permissionViewHolder, permissionItem, 0), 200);
			return;
		}
		// Switching a normal item off does nothing, and switching on an already granted item does
		// not request it again.
		boolean booleanValue = ((Boolean) ((Function0) permissionItem.grantedCheck).invoke()).booleanValue();
		if (!booleanValue && z) {
			((Function0) callback).invoke();
			new Handler(Looper.getMainLooper()).postDelayed(new DelayedPermissionTask(presetAdapter, permissionViewHolder, permissionItem, 1), 200);
		}
	}
}
