/*
 * Handles the two items of the settings panel's backup popup menu, both keyed to the foreground
 * package held by KeymapContainer. Export serializes SceneManager.config to a JSON file in the
 * app's external files directory. Import reads that same file, parses it, saves it through
 * MappingManager and refreshes the container so the overlay works with the loaded config.
 */
package app.overlay;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.permission.SupportToolsKt;
import com.bravora.master.R;
import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.utils.FileUtils;
import com.tortavio.base.utils.JsonUtils;
import com.tortavio.master.MappingManager;

import java.io.File;

/**
 * The backup menu of the settings panel: export writes the app's mapping config to
 * files/export/<package>.json, import loads that file back as the app's mapping config.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final Context context;

    public MenuItemClickListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        KeymapContainer container = KeymapContainer.getInstance();
        String packageName = container.packageName;
        // Both items use this one path, for example export/<packageName>.json under the external
        // files directory, so import reads exactly the file that export writes for the same
        // package.
        File exportFile = new File(context.getExternalFilesDir("export"), packageName + ".json");
        int id = item.getItemId();
        if (id == R.id.menu_export) {
            MappingConfigData config = SceneManager.config;
            // Nothing is shown when there is no config or the write fails, but the item still
            // counts as handled.
            if (config != null && FileUtils.writeJson(exportFile, config)) {
                SupportToolsKt.showToast(context, context.getString(R.string.ovl_exported, exportFile.getPath()));
            }
            return true;
        }
        if (id == R.id.menu_import) {
            String json = exportFile.exists() ? FileUtils.readText(exportFile) : null;
            MappingConfigData config = json != null ? JsonUtils.instance.gson.fromJson(json, MappingConfigData.class) : null;
            // A missing file, unreadable text and JSON that parses to null all end at the same
            // nothing-to-import toast.
            if (config == null) {
                SupportToolsKt.showToastById(context, R.string.ovl_nothing_to_import);
            } else if (MappingManager.saveUserMapping(packageName, config)) {
                container.refresh();
                SupportToolsKt.showToastById(context, R.string.ovl_imported);
            }
            return true;
        }
        // Any other menu id is reported as not handled.
        return false;
    }
}
