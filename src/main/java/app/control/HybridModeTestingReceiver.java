package app.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.master.AppDetailSettingsActivity;
import com.bravora.master.HybridModeTestActivity;
import com.bravora.master.L6InfoActivity;
import com.bravora.master.PortalActivity;

import app.log.AppLogger;

/**
 * Local broadcasts of the engine for one screen, chosen by kind:
 * 2 a mapping file changed: the app detail screen lists its local mappings again;
 * 3 hybrid-mode testing switched (extra isOn): the touch test ends when the engine stops testing;
 * 4 a shortcut was pressed (extra shortcut): the L6 info screen shows it;
 * 5 the float status changed (extra status): the portal redraws its app badges.
 */
public final class HybridModeTestingReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public HybridModeTestingReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 2:
                ((AppDetailSettingsActivity) this.target).refreshLocalMappings();
                return;
            case 3: {
                HybridModeTestActivity activity = (HybridModeTestActivity) this.target;
                boolean on = intent.getBooleanExtra("isOn", false);
                AppLogger.verbose("HybridModeTestActivity testing status isOn=" + on);
                if (!on && activity.running && !activity.finished) {
                    activity.endTest(false);
                }
                return;
            }
            case 4: {
                String shortcut = intent.getStringExtra("shortcut");
                if (shortcut != null) {
                    Toast.makeText((L6InfoActivity) this.target, shortcut, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                PortalActivity activity = (PortalActivity) this.target;
                AppLogger.verbose("PortalActivity float status " + intent.getStringExtra("status"));
                RecyclerView grid = activity.appsGrid;
                if (grid != null && grid.getAdapter() != null) {
                    grid.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
