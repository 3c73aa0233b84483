/*
 * Builds the activity's permission items and drives a non-cancelable dialog that lists the ones
 * not yet granted, one switch row each, through a PresetAdapter. showPermissionDialog filters the
 * items, stores the requested names and the completion callback, then shows the dialog. refresh
 * rebinds every row, rechecks a pending battery request, and once all pending permissions are
 * granted posts a StreamDrainer one second later. The item list is fixed at construction. The
 * dialog, adapter, pendingPermissions and onFinished fields hold the state of the last dialog
 * shown.
 */
package app.permission;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavio.base.utils.SystemUtils;
import com.bravora.master.HybridModeDismissListener;
import com.bravora.master.PortalAction;
import com.bravora.master.PortalActivity;
import com.bravora.master.R;
import com.lzf.easyfloat.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ads.DialogClickListener;
import app.mapping.ui.MultiClickListener;
import app.mapping.ui.PresetAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import com.bravora.master.StreamDrainer;
import kotlin.Lazy;
import kotlin.LazyKt;
import device.PowerUtils;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionManager {
	public final PortalActivity activity;
	/**
	 * Also used as the battery item's name, so refresh can find it in pendingPermissions.
	 */
	public final String batteryPermissionName;
	/**
	 * Holds the notification item, the overlay item and the battery item in that order, plus a
	 * fourth special item when the SystemUtils device check passes.
	 */
	public final ArrayList items;
	/**
	 * Resolved on first access by PermissionCheck selector 8 to the activity's
	 * "permission_manager_prefs".
	 */
	public final Lazy preferences;
	public AlertDialog dialog;
	public Lambda onFinished;
	/**
	 * Names from the last showPermissionDialog call, or every item name when that call passed
	 * null. It stays null until a dialog has been shown.
	 */
	public List pendingPermissions;
	/**
	 * Set by the battery request (PermissionCheck 5). The next refresh clears it on every path.
	 */
	public boolean batteryRequested;
	public PresetAdapter adapter;

	public PermissionManager(PortalActivity activity) {
		this.activity = activity;
		String string = this.activity.getString(2131886167);
		Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
		this.batteryPermissionName = string;
		ArrayList arrayList = new ArrayList();
		String string_2 = this.activity.getString(R.string.decrease_priority);
		Intrinsics.checkNotNullExpressionValue(string_2, "getString(...)");
		String string_2_1 = this.activity.getString(2131887149);
		Intrinsics.checkNotNullExpressionValue(string_2_1, "getString(...)");
		// Each item pairs an even selector as its granted check with the next odd selector as its
		// request.
		PermissionCheck permissionCheck = new PermissionCheck(this, 0);
		PermissionCheck permissionCheck_1 = new PermissionCheck(this, 1);
		PermissionItem permissionItem = new PermissionItem(string_2, string_2_1, permissionCheck, permissionCheck_1, false);
		String string_2_2 = this.activity.getString(2131886409);
		Intrinsics.checkNotNullExpressionValue(string_2_2, "getString(...)");
		String string_2_3 = this.activity.getString(2131887147);
		Intrinsics.checkNotNullExpressionValue(string_2_3, "getString(...)");
		PermissionCheck permissionCheck_2 = new PermissionCheck(this, 2);
		PermissionCheck permissionCheck_3 = new PermissionCheck(this, 3);
		PermissionItem permissionItem_1 = new PermissionItem(string_2_2, string_2_3, permissionCheck_2, permissionCheck_3, false);
		String string_2_4 = this.activity.getString(R.string.batter_optimisation_desc);
		Intrinsics.checkNotNullExpressionValue(string_2_4, "getString(...)");
		PermissionCheck permissionCheck_4 = new PermissionCheck(this, 4);
		PermissionCheck permissionCheck_5 = new PermissionCheck(this, 5);
		PermissionItem permissionItem_2 = new PermissionItem(string, string_2_4, permissionCheck_4, permissionCheck_5, false);
		arrayList.addAll(ArraysKt.asList(new PermissionItem[]{permissionItem, permissionItem_1, permissionItem_2}));
		if (SystemUtils.isXiaomi()) {
			String string_2_5 = this.activity.getString(R.string.xiaomi_step2_title);
			Intrinsics.checkNotNullExpressionValue(string_2_5, "getString(...)");
			String string_1 = this.activity.getString(R.string.xiaomi_step2_item_desc);
			Intrinsics.checkNotNullExpressionValue(string_1, "getString(...)");
			PermissionCheck permissionCheck_22 = new PermissionCheck(this, 6);
			PermissionCheck permissionCheck_3_1 = new PermissionCheck(this, 7);
			PermissionItem permissionItem_1_1 = new PermissionItem(string_2_5, string_1, permissionCheck_22, permissionCheck_3_1, true);
			arrayList.add(permissionItem_1_1);
		}
		this.items = arrayList;
		PermissionCheck permissionCheck_8 = new PermissionCheck(this, 8);
		this.preferences = LazyKt.lazy(permissionCheck_8);
	}

	/**
	 * Only items whose name appears in the list are checked, and names with no matching item are
	 * ignored. An empty list or a list of unknown names therefore returns true. Checking stops at
	 * the first item whose check returns false.
	 */
	public final boolean areGranted(List list) {
		Intrinsics.checkNotNullParameter(list, "permissionNames");
		ArrayList arrayList = this.items;
		ArrayList arrayList_1 = new ArrayList();
		Iterator it = arrayList.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (list.contains(((PermissionItem) next).name)) {
				arrayList_1.add(next);
			}
		}
		if (!arrayList_1.isEmpty()) {
			Iterator it_1 = arrayList_1.iterator();
			while (it_1.hasNext()) {
				if (!((Boolean) ((Function0) ((PermissionItem) it_1.next()).grantedCheck).invoke()).booleanValue()) {
					return false;
				}
			}
		}
		return true;
	}

	public final void refresh() {
		PresetAdapter presetAdapter = this.adapter;
		if (presetAdapter != null) {
			int size = ((ArrayList) presetAdapter.items).size();
			// Notifies each position as a range of length 1, so every visible row is rebound and
			// its switch re-read.
			for (int i = 0; i < size; i++) {
				presetAdapter.notifyItemRangeChanged(i, 1);
			}
		}
		if (this.batteryRequested) {
			PermissionUtils utils = PermissionUtils.INSTANCE;
			PortalActivity fContext = this.activity;
			// Still not exempt after the battery request: the fallback action dialog is only
			// considered while the permission dialog is showing and the battery item is among the
			// pending names.
			if (!utils.isIgnoringBatteryOptimizations(fContext) && !PowerUtils.isExempt(fContext)) {
				AlertDialog builder_1 = this.dialog;
				if (builder_1 != null && builder_1.isShowing()) {
					List list_1 = this.pendingPermissions;
					if (list_1 != null && list_1.contains(this.batteryPermissionName)) {
						this.batteryRequested = false;
						if (utils.isIgnoringBatteryOptimizations(fContext)) {
							PermissionManager permissionManager = ((PortalActivity) fContext).permissionManager;
							if (permissionManager != null) {
								permissionManager.refresh();
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("permissionManager");
								throw null;
							}
						} else {
							// Any earlier battery dialog is dismissed before the new one replaces
							// it in the activity field, so at most one stays referenced.
							AlertDialog withDimEnabled = ((PortalActivity) fContext).batteryOptimizationDialog;
							if (withDimEnabled != null) {
								withDimEnabled.dismiss();
							}
							((PortalActivity) fContext).batteryOptimizationDialog = ((PortalActivity) fContext).createActionDialog(2131886167, R.string.battery_dialog_desc, new PortalAction((PortalActivity) fContext, 4), new PortalAction((PortalActivity) fContext, 5), new PortalAction((PortalActivity) fContext, 6), new PortalAction((PortalActivity) fContext, 7));
						}
					} else {
						this.batteryRequested = false;
					}
				} else {
					this.batteryRequested = false;
				}
			} else {
				this.batteryRequested = false;
			}
		}
		// This runs whether or not battery handling applied. A null pendingPermissions skips
		// completion, and completion is posted to the main looper one second later.
		List list = this.pendingPermissions;
		if (list != null && areGranted(list)) {
			new Handler(Looper.getMainLooper()).postDelayed(new StreamDrainer(21, this), 1000);
		}
	}

	/**
	 * A null list means every item. Only items whose check currently returns false enter the
	 * dialog. If none remain, voidAction runs at once and no field is changed. For example,
	 * passing only the overlay name while overlay is granted gives an empty list, so the callback
	 * runs directly.
	 */
	public final void showPermissionDialog(List list, Function0 voidAction) {
		ArrayList arrayList = this.items;
		ArrayList arrayList_1;
		if (list != null) {
			arrayList_1 = new ArrayList();
			Iterator it = arrayList.iterator();
			while (it.hasNext()) {
				Object next = it.next();
				PermissionItem permissionItem = (PermissionItem) next;
				if (list.contains(permissionItem.name) && !((Boolean) ((Function0) permissionItem.grantedCheck).invoke()).booleanValue()) {
					arrayList_1.add(next);
				}
			}
		} else {
			arrayList_1 = new ArrayList();
			Iterator it_1 = arrayList.iterator();
			while (it_1.hasNext()) {
				Object next_1 = it_1.next();
				if (!((Boolean) ((Function0) ((PermissionItem) next_1).grantedCheck).invoke()).booleanValue()) {
					arrayList_1.add(next_1);
				}
			}
		}
		if (arrayList_1.isEmpty()) {
			voidAction.invoke();
			return;
		}
		// For a null list the stored names include already-granted items, so refresh's areGranted
		// covers every item.
		if (list == null) {
			List arrayList_2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
			Iterator it_2 = arrayList.iterator();
			while (it_2.hasNext()) {
				arrayList_2.add(((PermissionItem) it_2.next()).name);
			}
			list = arrayList_2;
		}
		this.pendingPermissions = list;
		// The cast requires voidAction to be a Lambda subclass.
		this.onFinished = (Lambda) voidAction;
		PortalActivity activity_1 = this.activity;
		LayoutInflater layoutInflater_1 = LayoutInflater.from(activity_1);
		View contentView = layoutInflater_1.inflate(R.layout.dialog_permissions, null);
		RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.permissionsRecyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity_1, 1, false));
		PresetAdapter presetAdapter = new PresetAdapter(arrayList_1, this);
		this.adapter = presetAdapter;
		recyclerView.setAdapter(presetAdapter);
		AlertDialog.Builder builder_1 = new AlertDialog.Builder(activity_1);
		builder_1.setTitle(R.string.call_controller_title);
		AlertDialog.Builder params = builder_1;
		params.setView(contentView);
		// The positive button gets no listener here. Its real handler is attached after show(),
		// because getButton only returns a button once the dialog is shown. Replacing the button's
		// click listener this way also stops the default dismiss on click.
		builder_1.setPositiveButton(2131886275, null);
		builder_1.setNegativeButton(R.string.permission_text_ok, new DialogClickListener(1, this));
		// With cancel disabled, only the buttons or code can close the dialog.
		params.setCancelable(false);
		AlertDialog handle = builder_1.create();
		handle.show();
		this.dialog = handle;
		View button = handle.getButton(-1);
		if (button != null) {
			button.setOnClickListener(new MultiClickListener(this, arrayList_1, voidAction, handle));
		}
		handle.setOnDismissListener(new HybridModeDismissListener(2, this));
	}

}
