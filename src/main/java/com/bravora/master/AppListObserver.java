/*
 * Observer that, for each list it is handed, builds a new AppListAdapter2 wired to the activity
 * through a DispatchHolder, stores it in the activity's listAdapter field and installs it on the
 * recycler view, then switches the title, permission panel, warning view and search view by how
 * many apps the adapter's filteredApps holds.
 */
package com.bravora.master;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.mapping.ui.AppListAdapter2;
import app.observer.DispatchHolder;

public final class AppListObserver implements Observer {
    public final EditMappingAppsActivity activity;
    public final RecyclerView recyclerView;

    public AppListObserver(EditMappingAppsActivity editMappingAppsActivity, RecyclerView recyclerView) {
        this.activity = editMappingAppsActivity;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        int i = EditMappingAppsActivity.DEFAULT_VALUE;
        EditMappingAppsActivity editMappingAppsActivity = this.activity;
        RecyclerView recyclerView = this.recyclerView;
        // A new adapter is built on every change, replacing whatever adapter the recycler view and
        // the activity held before.
        AppListAdapter2 appListAdapter2 = new AppListAdapter2(list, new DispatchHolder(10, editMappingAppsActivity));
        editMappingAppsActivity.listAdapter = appListAdapter2;
        recyclerView.setAdapter(appListAdapter2);
        // Reads back the adapter just stored, so the size check below runs on the filtered list of
        // this update.
        AppListAdapter2 appListAdapter22 = editMappingAppsActivity.listAdapter;
        // With fewer than five apps the warning panel and search view are shown.
        if (appListAdapter22.filteredApps.size() < 5) {
            ((TextView) editMappingAppsActivity.findViewById(R.id.txtTitle)).setText(editMappingAppsActivity.getString(R.string.no_app_selected));
            ((LinearLayout) editMappingAppsActivity.findViewById(R.id.layoutPermissionDenied)).setVisibility(0);
            ((TextView) editMappingAppsActivity.findViewById(R.id.layoutWarningNoneApps)).setVisibility(8);
            // Visibility 0 is VISIBLE and 8 is GONE; e.g. with 3 filtered apps the title reads
            // no_app_selected, the permission panel and search view appear and the none-apps
            // warning disappears.
            editMappingAppsActivity.findViewById(R.id.searchView).setVisibility(0);
            // Duration 1 is LENGTH_LONG; the return keeps the title from being reset below.
            Toast.makeText(editMappingAppsActivity, editMappingAppsActivity.getString(R.string.no_app_selected), 1).show();
            return;
        }
        // At five or more filtered apps the search view and the permission panel are hidden and
        // the title is the screen's own again.
        editMappingAppsActivity.findViewById(R.id.searchView).setVisibility(8);
        ((LinearLayout) editMappingAppsActivity.findViewById(R.id.layoutPermissionDenied)).setVisibility(8);
        ((TextView) editMappingAppsActivity.findViewById(R.id.txtTitle)).setText(editMappingAppsActivity.getTitle());
    }
}
