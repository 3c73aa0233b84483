/*
 * Shows the signed-in user's cloud mapping files in a vertical list and loads them in pages
 * through a SyncViewModel. onCreate first wires up the list, its adapter and a
 * LoadMoreScrollListener. It then observes four view-model results: the files page, delete,
 * download and error. Each result goes to a CloudMappingFilesResultHandler chosen by an index. The
 * same mappingFiles list is handed to the adapter as its data. When no user is logged in, no load
 * is queued and a guide text takes the list's place.
 */
package com.bravora.master;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavio.master.models.ClientInfoProvider;

import app.mapping.SyncViewModel;
import app.permission.ExecutorHolder;
import app.tls.Analytics;
import app.mapping.ui.MappingAdapter;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;

public final class CloudMappingFilesActivity extends BaseEdgeToEdgeActivity {
    public static final int ZERO;
    public static final int INITIAL_PAGE = 0;
    public MappingAdapter adapter;
    public RecyclerView cloudMappingFilesRecyclerView;
    public TextView noCloudMappingFilesText;
    public SyncViewModel mappingViewModel;
    public boolean needsRefresh;
    public int currentPage;
    public ArrayList mappingFiles = new ArrayList();
    /**
     * This is the number of items asked for per request. onCreate passes it together with page 1
     * when it queues the first load.
     */
    public final int pageSize = 20;

    static {
        ZERO = 0;
    }

    /**
     * Builds and shows a dialog that displays targetEmail. successHint only shrinks that text to
     * 12sp. The email text and the confirm button each get a ShareCodeCopyListener2 for the same
     * email, told apart by the third argument: 0 for the text and 1 for the button.
     */
    public final void showInfoDialog(String targetEmail, boolean successHint) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The layout is inflated with a null parent because setView below makes the dialog its
        // container.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_info_confirm, null);
        View targetView = dialogView.findViewById(R.id.targetEmailTextView);
        // If the layout lacks this id, the check throws here rather than at the cast on the next
        // line.
        Intrinsics.checkNotNullExpressionValue(targetView, "findViewById(...)");
        TextView textView = (TextView) targetView;
        View confirmView = dialogView.findViewById(R.id.confirmButton);
        Intrinsics.checkNotNullExpressionValue(confirmView, "findViewById(...)");
        Button button = (Button) confirmView;
        textView.setText(targetEmail);
        if (successHint) {
            textView.setTextSize(12.0f);
        }
        builder.setView(dialogView);
        // The dialog is created before the listeners are attached. They go onto views the dialog
        // already holds, so they work once it is shown.
        Dialog dialog = builder.create();
        textView.setOnClickListener(new ShareCodeCopyListener2(this, targetEmail, 0));
        button.setOnClickListener(new ShareCodeCopyListener2(this, targetEmail, 1));
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_mapping_files);
        ActionBar upActionBar = getSupportActionBar();
        if (upActionBar != null) {
            ActionBar wrapper = upActionBar;
            int options = wrapper.getDisplayOptions();
            // Clears and then sets bit 4, ActionBar's DISPLAY_HOME_AS_UP, and leaves the other
            // bits untouched. For example, options 10 become (10 & ~4) | 4 = 14.
            wrapper.setDisplayOptions((options & (-5)) | 4);
        }
        ActionBar homeActionBar = getSupportActionBar();
        if (homeActionBar != null) {
            ActionBar wrapper = homeActionBar;
            // ORs in bit 2, DISPLAY_SHOW_HOME, and keeps the up bit set just above.
            wrapper.setDisplayOptions(wrapper.getDisplayOptions() | 2);
        }
        // The view model must exist before any observer below refers to it. ViewModelProvider
        // scopes it to this activity, so it survives configuration changes.
        this.mappingViewModel = (SyncViewModel) new ViewModelProvider(this).get(SyncViewModel.class);
        View listView = findViewById(R.id.cloudMappingFilesRecyclerView);
        Intrinsics.checkNotNullExpressionValue(listView, "findViewById(...)");
        this.cloudMappingFilesRecyclerView = (RecyclerView) listView;
        View emptyView = findViewById(R.id.noCloudMappingFilesText);
        Intrinsics.checkNotNullExpressionValue(emptyView, "findViewById(...)");
        this.noCloudMappingFilesText = (TextView) emptyView;
        RecyclerView layoutList = this.cloudMappingFilesRecyclerView;
        if (layoutList == null) {
            // This lateinit guard throws UninitializedPropertyAccessException naming the field.
            // The throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("cloudMappingFilesRecyclerView");
            throw null;
        }
        // Sets a vertical, non-reversed layout. This has to happen before getLayoutManager is read
        // further down for the scroll listener, which would otherwise receive null.
        layoutList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // Handlers 0 and 1 are given to the adapter, while handlers 2 to 5 serve the view-model
        // observers below. All of them get this activity as their owner.
        this.adapter = new MappingAdapter(this.mappingFiles, false, ConfigMapper.mappingConfigCallbackAlt, new CloudMappingFilesResultHandler(this, 0), new CloudMappingFilesResultHandler(this, 1));
        RecyclerView adapterList = this.cloudMappingFilesRecyclerView;
        if (adapterList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cloudMappingFilesRecyclerView");
            throw null;
        }
        adapterList.setAdapter(this.adapter);
        RecyclerView scrollList = this.cloudMappingFilesRecyclerView;
        if (scrollList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cloudMappingFilesRecyclerView");
            throw null;
        }
        RecyclerView.LayoutManager layoutManager = scrollList.getLayoutManager();
        scrollList.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
        SyncViewModel filesViewModel = this.mappingViewModel;
        if (filesViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
            throw null;
        }
        // The page observer is registered before the first load is queued. Each page result
        // reaches handler 2 through FunctionObserverAdapter.
        filesViewModel.filesPage.observe(this, new FunctionObserverAdapter(new CloudMappingFilesResultHandler(this, 2), 1));
        ClientInfoProvider.INSTANCE.getClass();
        // Only a logged-in user triggers a load. The first request asks for page 1 with pageSize
        // items.
        if (ClientInfoProvider.isLoggedIn(this)) {
            SyncViewModel loadViewModel = this.mappingViewModel;
            if (loadViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                throw null;
            }
            loadViewModel.enqueueTask(this, null, null, 1, this.pageSize);
        } else {
            // When logged out, the empty-state text shows the backup-restore guide. The list is
            // set to GONE (8), so it takes no layout space.
            TextView emptyText = this.noCloudMappingFilesText;
            if (emptyText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("noCloudMappingFilesText");
                throw null;
            }
            emptyText.setText(getString(R.string.user_guide_restore_backup));
            TextView shownEmptyText = this.noCloudMappingFilesText;
            if (shownEmptyText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("noCloudMappingFilesText");
                throw null;
            }
            shownEmptyText.setVisibility(0);
            RecyclerView hiddenList = this.cloudMappingFilesRecyclerView;
            if (hiddenList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cloudMappingFilesRecyclerView");
                throw null;
            }
            hiddenList.setVisibility(8);
        }
        SyncViewModel deleteViewModel = this.mappingViewModel;
        if (deleteViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
            throw null;
        }
        // Delete, download and error results go to handlers 3, 4 and 5. They are registered
        // whether or not a user is logged in.
        deleteViewModel.deleteResult.observe(this, new FunctionObserverAdapter(new CloudMappingFilesResultHandler(this, 3), 1));
        SyncViewModel downloadViewModel = this.mappingViewModel;
        if (downloadViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
            throw null;
        }
        downloadViewModel.downloadResult.observe(this, new FunctionObserverAdapter(new CloudMappingFilesResultHandler(this, 4), 1));
        SyncViewModel errorViewModel = this.mappingViewModel;
        if (errorViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
            throw null;
        }
        errorViewModel.errorMessage.observe(this, new FunctionObserverAdapter(new CloudMappingFilesResultHandler(this, 5), 1));
        ExecutorService executor = ExecutorHolder.executor;
        // Logs one "cloud"/"showed" event with value 1 on every onCreate, including recreation
        // after a configuration change.
        Analytics.logEventValue(this, "cloud", "showed", 1);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The up arrow enabled in onCreate arrives as android.R.id.home and is routed to the back
        // dispatcher. Returning true marks it handled, and any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
