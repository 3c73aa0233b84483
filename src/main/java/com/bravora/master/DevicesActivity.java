/*
 * Shows the input devices in a list and lets the user unassign all of them. onCreate sets up a
 * RecyclerView with DeviceAdapter, observes the devices LiveData of StatusViewModel through
 * CallbackObserver case 1, and only then asks MappingManager to load the input devices. The
 * options menu shows a confirmation dialog whose positive button runs DialogClickListener2.
 */
package com.bravora.master;

import com.tortavio.master.MappingManager;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mapping.ui.DeviceAdapter;
import app.tls.Analytics;
import app.mapping.StatusViewModel;
import app.permission.ExecutorHolder;

import java.util.concurrent.ExecutorService;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

public final class DevicesActivity extends BaseEdgeToEdgeActivity {
    public static final int INIT_MARKER = 0;
    public static final int DEFAULT_STATE = 0;
    public StatusViewModel viewModel;
    public DeviceAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_devices);
        this.setTitle(R.string.label_devices);
        this.viewModel = (StatusViewModel) new ViewModelProvider(this).get(StatusViewModel.class);
        this.adapter = new DeviceAdapter();
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.devices_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.adapter);
        // Registered before the load request below, and tied to this activity's lifecycle.
        this.viewModel.statusHolder.devices.observe(this, new CallbackObserver(this, 1));
        MappingManager.getInstance().loadInputDevices(this);
        ExecutorService executor = ExecutorHolder.executor;
        Analytics.logCountEvent(this, "devices", "showed", 1);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.devices, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Nothing is reset until the user confirms; the cancel button has no listener, so it only
        // closes the dialog.
        if (item.getItemId() == R.id.menu_unassign_all) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            String message = this.getString(R.string.message_unassign_all_devices);
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton(R.string.action_reset_mappings, new DialogClickListener2(this));
            dialogBuilder.setNegativeButton(R.string.action_cancel, null);
            dialogBuilder.create().show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
