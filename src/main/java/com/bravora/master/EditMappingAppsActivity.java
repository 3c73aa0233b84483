package com.bravora.master;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mapping.StatusHolder;
import app.mapping.StatusViewModel;
import app.mapping.SyncViewModel;
import app.mapping.ui.AppListAdapter2;
import app.permission.BadgeTracker;
import com.tortavio.master.MappingManager;

import com.tortavio.base.model.AppValue;
import com.tortavio.base.utils.FileUtils;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class EditMappingAppsActivity extends BaseActivity {
    public static final int defaultMode = 0;
    public static final int DEFAULT_VALUE = defaultMode;
    public StatusViewModel viewModel;
    public SyncViewModel mappingViewModel;
    public AppListAdapter2 listAdapter;
    public ProgressBar loadingProgress;

    public List checkedAppsList;

    public static final void openAppDetail(EditMappingAppsActivity activity, AppValue value) {
        BadgeTracker reviewRequest = BadgeTracker.companion.getInstance(activity);
        String key = "app_detail_" + value.packageName;
        reviewRequest.markUpdated(System.currentTimeMillis(), key);
        MappingManager mappingManager = MappingManager.getInstance();
        String packageName = value.packageName;
        mappingManager.getClass();
        FileUtils.getInstance().getClass();
        // Only fetch a mapping when none is stored for this package yet
        if (!FileUtils.hasMappingFile(packageName)) {
            SyncViewModel syncViewModel = activity.mappingViewModel;
            if (syncViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                throw null;
            }
            String appName = value.appName;
            Intrinsics.checkNotNullExpressionValue(appName, "appName");
            String appPackageName = value.packageName;
            Intrinsics.checkNotNullExpressionValue(appPackageName, "packageName");
            syncViewModel.fetchPresetMapping(activity, appName, appPackageName);
            return;
        }
    }

    public static final void saveCheckedApps(EditMappingAppsActivity activity) {
        StatusHolder holder = StatusHolder.instance;
        List list = activity.checkedAppsList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkedAppsList");
            throw null;
        }
        holder.getClass();
        holder.emptyState.postValue(list);
        MappingManager mappingManager = MappingManager.getInstance();
        List savedList = activity.checkedAppsList;
        if (savedList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkedAppsList");
            throw null;
        }
        mappingManager.updateMappingApps(savedList);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTaskLambda(2, null));
    }

    /** The name the app list's check handler opens an app's mapping by. */
    public static final void openAppMapping(EditMappingAppsActivity activity, AppValue value) {
        openAppDetail(activity, value);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mapping_apps_scrolling);
        setTitle(R.string.double_check_the_apps_is_correct);

        View progressBarView = findViewById(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(progressBarView, "findViewById(...)");
        ProgressBar progressBar = (ProgressBar) progressBarView;
        loadingProgress = progressBar;
        progressBar.setVisibility(View.VISIBLE);

        View backBtn = findViewById(R.id.backBtn);
        EditMappingAppsClickListener backBtnListener = new EditMappingAppsClickListener(this, 0);
        backBtn.setOnClickListener(backBtnListener);

        EditMappingAppsAction getMappingsSuccess2 = new EditMappingAppsAction(this, 0);
        EditMappingAppsAction getMappingsError2 = new EditMappingAppsAction(this, 1);
        BackgroundRunner.runAsync(getMappingsSuccess2, getMappingsError2);

        List savedList = (List) StatusHolder.instance.emptyState.getValue();
        if (savedList == null) {
            savedList = EmptyList.INSTANCE;
        }

        checkedAppsList = savedList;

        ViewModelProvider statusProvider = new ViewModelProvider(this);
        StatusViewModel statusViewModel = (StatusViewModel) statusProvider.get(StatusViewModel.class);

        viewModel = statusViewModel;
        ViewModelProvider syncProvider = new ViewModelProvider(this);
        SyncViewModel syncViewModel = (SyncViewModel) syncProvider.get(SyncViewModel.class);
        mappingViewModel = syncViewModel;
        View appsListView = findViewById(R.id.edit_apps_list);
        Intrinsics.checkNotNullExpressionValue(appsListView, "findViewById(...)");
        RecyclerView recyclerView = (RecyclerView) appsListView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        View readmeView = findViewById(R.id.view_README);
        Intrinsics.checkNotNullExpressionValue(readmeView, "findViewById(...)");
        TextView readmeText = (TextView) readmeView;
        readmeText.setText(Html.fromHtml("<u>" + readmeText.getText() + "</u>"));
        EditMappingAppsClickListener readmeListener = new EditMappingAppsClickListener(this, 1);
        readmeText.setOnClickListener(readmeListener);
        if (getSharedPreferences("AppPreferences", 0).getBoolean("showNoAppsNotification", true)) {
            ((LinearLayout) this.findViewById(R.id.notice_no_mapping_apps)).setVisibility(0);
        } else {
            ((LinearLayout) this.findViewById(R.id.notice_no_mapping_apps)).setVisibility(8);
        }

        StatusViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        currentViewModel.statusHolder.errorState.observe(this, new AppListObserver(this, recyclerView));
        SyncViewModel uploadViewModel = this.mappingViewModel;
        if (uploadViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
            throw null;
        }
        PresetMappingHandler uploadHandler = new PresetMappingHandler(this, 0);
        FunctionObserverAdapter uploadObserver = new FunctionObserverAdapter(uploadHandler, 2);
        uploadViewModel.uploading.observe(this, uploadObserver);
        SyncViewModel deleteViewModel = this.mappingViewModel;
        if (deleteViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
            throw null;
        }
        PresetMappingHandler deleteHandler = new PresetMappingHandler(this, 1);
        FunctionObserverAdapter deleteObserver = new FunctionObserverAdapter(deleteHandler, 2);
        deleteViewModel.deleting.observe(this, deleteObserver);
    }
}
