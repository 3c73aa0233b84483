/*
 * Reacts to a newly added display by showing a full-screen confirmation overlay for each
 * presentation display, unless a multi-screen preference flag is already true. The services bundle
 * supplies a CoreService in field b, used for preferences and as the overlay context, and a
 * DisplayManager in field c. All current displays are first keyed by name and real size, then
 * scanned. Display changes and removals are ignored.
 */
package app.permission;

import app.mapping.ResolutionSettings;
import app.overlay.DisplayCompat;
import app.overlay.RegisterTvFloatCallback;
import app.ui.CallbackAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.bravora.master.CoreService;
import com.bravora.master.R;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;

import kotlin.collections.MapsKt;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OverlayDisplayListener implements DisplayManager.DisplayListener {
	public final com.google.android.gms.internal.measurement.b_2 services;

	public OverlayDisplayListener(com.google.android.gms.internal.measurement.b_2 services) {
		this.services = services;
	}

	@Override
	public final void onDisplayAdded(int displayId) {
		Gson gson = ResolutionSettings.gson;
		com.google.android.gms.internal.measurement.b_2 serviceBundle = this.services;
		// The cast requires field b of the bundle to hold a CoreService; anything else throws
		// ClassCastException.
		CoreService service = (CoreService) serviceBundle.b;
		SharedPreferences prefs = service.getSharedPreferences(ResolutionSettings.prefsName, Context.MODE_PRIVATE);
		Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
		// This listener only reads the flag, with a default of false. Until something else writes
		// true, every added display repeats the scan.
		if (prefs.getBoolean(ResolutionSettings.keyMultiScreenDialogShown, false)) {
			return;
		}
		DisplayManager manager = (DisplayManager) serviceBundle.c;
		Display[] displays = manager.getDisplays();
		Intrinsics.checkNotNullExpressionValue(displays, "getDisplays(...)");
		// Keys look like "HDMI-1920x1080". Two displays with the same name and size collapse into
		// one entry, and the later one wins. Capacity is never below 16.
		Map map = new LinkedHashMap(Math.max(MapsKt.mapCapacity(displays.length), 16));
		for (Display display : displays) {
			Intrinsics.checkNotNull(display);
			String str = display.getName();
			if (str == null) {
				// A null name is replaced so the key is still built, for example
				// "Unknown-1280x720".
				str = "Unknown";
			}
			Point point = new Point();
			display.getRealSize(point);
			map.put(str + "-" + point.x + "x" + point.y, display);
		}
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String str2 = (String) entry.getKey();
			Display display2 = (Display) entry.getValue();
			Intrinsics.checkNotNull(display2);
			// presentation displays only
			if ((display2.getFlags() & 8) != 0) {
				Integer resolution = DisplayCompat.cachedValue;
				CoreService fContext = (CoreService) serviceBundle.b;
				// The overlay fills the screen from (0,0), cannot be dragged, has no animator and
				// is shown in every pattern. Each matching display calls show() again with the
				// same tag.
				EasyFloat.Builder builder = EasyFloat.Companion.with(fContext);
				builder.setLayout(R.layout.dialog_tv_mode_confirmation, new CallbackAdapter(5, fContext));
				builder.setDragEnable(false);
				builder.setLocation(0, 0);
				builder.setMatchParent(true, true);
				builder.setAnimator(null);
				builder.setImmersionStatusBar(true);
				builder.setShowPattern(ShowPattern.ALL_TIME);
				builder.setTag("L6TvModeConfirmation");
				builder.registerCallback(new RegisterTvFloatCallback(fContext));
				builder.show();
			}
		}
	}

	@Override
	public final void onDisplayChanged(int displayId) {
	}

	@Override
	public final void onDisplayRemoved(int displayId) {
	}
}
