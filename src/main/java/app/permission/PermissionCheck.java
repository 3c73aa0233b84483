/*
 * One Function0 class whose selector picks which check, request or preference lookup runs against
 * the owning PermissionManager's activity. Selectors 0, 2, 4 and 6 return a Boolean granted state.
 * Selectors 1, 3, 5 and 7 perform the matching request and return Unit. PermissionManager pairs
 * each even selector with the next odd one as an item's grantedCheck and request. Selector 8, and
 * any other value, returns the manager's SharedPreferences for its lazy field.
 */
package app.permission;

import android.content.Context;
import android.os.Build;

import com.bravora.master.DialogClickListener;
import com.bravora.master.PortalAction;
import com.bravora.master.PortalActivity;
import com.bravora.master.PortalDialogClickListener;
import com.bravora.master.R;
import com.tortavio.master.models.ClientInfoProvider;
import com.lzf.easyfloat.permission.PermissionUtils;

import androidx.core.app.NotificationManagerCompat;
import kotlin.Unit;
import device.PowerUtils;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionCheck extends Lambda implements Function0 {
	public final int selector;
	public final PermissionManager manager;

	public PermissionCheck(PermissionManager permissionManager, int selector) {
		super(0);
		this.selector = selector;
		this.manager = permissionManager;
	}

	@Override
	public final Object invoke() {
		switch (selector) {
			case 0: {
				// Below API 26 notifications count as granted, so this check returns true without
				// querying.
				if (Build.VERSION.SDK_INT < 26) {
					return true;
				}
				PortalActivity portalActivity = this.manager.activity;
				NotificationManagerCompat contextHelper = NotificationManagerCompat.from(portalActivity);
				return Boolean.valueOf(contextHelper.areNotificationsEnabled());
			}
			case 1: {
				PermissionManager permissionManager = this.manager;
				PortalActivity portalActivity = permissionManager.activity;
				// Mirrors case 0: on older APIs, or when notifications are already enabled, it
				// returns without showing a dialog.
				if (Build.VERSION.SDK_INT < 26) {
					return Unit.INSTANCE;
				}
				NotificationManagerCompat contextHelper = NotificationManagerCompat.from(portalActivity);
				if (contextHelper.areNotificationsEnabled()) {
					return Unit.INSTANCE;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(portalActivity);
				builder.setTitle(R.string.decrease_priority);
				builder.setMessage(2131886849);
				builder.setPositiveButton(R.string.go_to_settings, new DialogClickListener(portalActivity, 0, portalActivity));
				builder.setNegativeButton(2131886754, null);
				builder.create().show();
				return Unit.INSTANCE;
			}
			case 2: {
				Context context = this.manager.activity;
				// Overlay permission check through EasyFloat's PermissionUtils, whose result is
				// returned directly.
				return PermissionUtils.checkPermission(context);
			}
			case 3: {
				PortalActivity portalActivity = this.manager.activity;
				// Unlike case 1, this shows its dialog every time without re-checking. The
				// positive button is handled by PortalDialogClickListener, and the negative button
				// only closes the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(portalActivity);
				builder.setMessage(2131886899);
				builder.setPositiveButton(R.string.ok, new PortalDialogClickListener(portalActivity, 0));
				builder.setNegativeButton(2131886207, null);
				builder.create().show();
				return Unit.INSTANCE;
			}
			case 4: {
				PermissionUtils utils = PermissionUtils.INSTANCE;
				PermissionManager permissionManager = this.manager;
				PortalActivity fContext = permissionManager.activity;
				// Either the system battery-optimization exemption or PowerUtils.isExempt counts
				// as granted.
				return Boolean.valueOf(utils.isIgnoringBatteryOptimizations(fContext) || PowerUtils.isExempt(fContext));
			}
			case 5: {
				PermissionManager permissionManager = this.manager;
				// Set before the system request starts so that the next PermissionManager.refresh
				// rechecks the battery state.
				permissionManager.batteryRequested = true;
				PortalActivity portalActivity = permissionManager.activity;
				PermissionUtils.INSTANCE.requestIgnoreBatteryOptimizationsPermission(portalActivity);
				return Unit.INSTANCE;
			}
			case 6: {
				ClientInfoProvider provider = ClientInfoProvider.INSTANCE;
				Context context = this.manager.activity;
				provider.getClass();
				Intrinsics.checkNotNullParameter(context, "ctx");
				// Reads a step flag from the "Basic" preferences, defaulting to false.
				// PermissionSwitchListener clears it through ClientInfoProvider when the switch is
				// turned off.
				return Boolean.valueOf(context.getSharedPreferences("Basic", Context.MODE_PRIVATE).getBoolean("step2_xiaomi", false));
			}
			case 7: {
				PortalActivity portalActivity = this.manager.activity;
				// Action dialog with three PortalAction handlers (codes 9, 10 and 11) and null in
				// the fourth slot.
				portalActivity.createActionDialog(R.string.xiaomi_step2_title, R.string.xiaomi_step2_desc, new PortalAction(portalActivity, 9), new PortalAction(portalActivity, 10), new PortalAction(portalActivity, 11), null);
				return Unit.INSTANCE;
			}
			default: {
				// Reached by selector 8 from PermissionManager's lazy preferences field.
				return this.manager.activity.getSharedPreferences("permission_manager_prefs", Context.MODE_PRIVATE);
			}
		}
	}
}
