/*
 * Shows one installed app's details and its key mapping files: onCreate finds the app whose
 * package name matches the "app_package" intent extra in StatusHolder's list, then fills in the
 * name, package and icon and wires the local, cloud and share-code sections. The local list comes
 * from KeymapStore. A local broadcast receiver and several SyncViewModel LiveData observers keep
 * the screen current, and the first cloud page is requested only for a logged-in user. onResume
 * rebuilds the local list, and onDestroy unregisters the receiver. Static helpers page through
 * cloud results using Ref holders shared between calls, and the result handlers show toasts and
 * either save a downloaded config or reset the cloud section.
 */
package com.bravora.master;

import androidx.lifecycle.ViewModelProvider;
import app.control.HybridModeTestingReceiver;
import app.mapping.ActivityCall;
import app.mapping.StatusHolder;
import app.mapping.SyncViewModel;
import app.mapping.ui.ClickDispatchListener;
import app.mapping.ui.MappingAdapter;
import app.mapping.ui.MappingAdapter2;
import app.overlay.KeymapContainer;
import app.overlay.DisplayCompat;
import app.overlay.OverlayHelper;
import app.overlay.UiActionTask;
import app.permission.AppExecutors;
import app.permission.BackgroundExecutors;
import app.permission.ExecutorHolder;
import com.tortavio.master.MappingManager;
import app.tls.Analytics;

import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.model.AppValue;
import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.ErrorResponse;
import com.tortavio.master.models.data.MappingConfigResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import androidx.appcompat.app.AlertDialog;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import androidx.lifecycle.ViewModelKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AppDetailSettingsActivity extends BaseEdgeToEdgeActivity {
    /**
     * Created and registered in onCreate only after the app is found, so it stays null when
     * onCreate returns early; onDestroy checks it before unregistering.
     */
    public HybridModeTestingReceiver mappingFileChangedReceiver;
    public static final int INITIAL_PAGE = 0;
    public ImageView appIcon;
    public TextView appNameTextView;
    public TextView packageNameTextView;
    public Button startAppButton;
    public RecyclerView localMappingFilesRecyclerView;
    public RecyclerView cloudMappingFilesRecyclerView;
    public RecyclerView mappingListRecyclerView;
    public TextView noCloudMappingFilesText;
    public LinearLayout paginationLayout;
    public EditText shareCodeEditText;
    public Button useShareCodeButton;
    public Button loadMoreButton;
    public MappingAdapter2 localMappingAdapter;
    public SyncViewModel mappingViewModel;
    /**
     * The StatusHolder entry matched by package name; methods that read it throw through the
     * uninitialized-property guard if onCreate returned before setting it, except
     * refreshLocalMappings, which checks first.
     */
    public AppValue app;
    public MappingAdapter cloudMappingAdapter;
    /**
     * The id returned by enqueueTask for the first cloud page; onCreate sets it, and
     * resetCloudMappings sets it again after a successful delete.
     */
    public int cloudRequestId;
    public List cloudMappings = new ArrayList();
    /**
     * Starts at 1 and is set back to 1 by resetCloudMappings, together with cloudMappings and
     * isLoadingMore.
     */
    public int currentPage = 1;
    /**
     * Entries requested per cloud page and divisor for the page count; with 5, a total of 12
     * entries gives 3 pages.
     */
    public final int pageSize = 5;
    public boolean isLoadingMore;
    /** The public (preset) mappings section: the list and its container. */
    public RecyclerView publicMappingFilesRecyclerView;
    /**
     * Assigned in onCreate to the same object as paginationLayout, so the two fields point at one
     * view.
     */
    public LinearLayout publicMappingFilesLayout;
    public int lastRequestedPage;

    /**
     * The views are looked up before the intent is checked. If "app_package" is missing or no
     * loaded app has that package, the method returns early and registers no listeners, receiver
     * or observers.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_detail);

        // ViewModelProvider hands back the same SyncViewModel for this activity across
        // configuration changes, so work running in its scope is not restarted with the view.
        mappingViewModel = (SyncViewModel) new ViewModelProvider(this).get(SyncViewModel.class);
        View findViewById = findViewById(R.id.app_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        appIcon = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.app_name_text_view);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        appNameTextView = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.package_name_text_view);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        packageNameTextView = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.start_app_button);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        startAppButton = (Button) findViewById4;
        View findViewById5 = findViewById(R.id.local_mapping_files_recycler_view);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        localMappingFilesRecyclerView = (RecyclerView) findViewById5;
        View findViewById6 = findViewById(R.id.cloud_mapping_files_recycler_view);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        cloudMappingFilesRecyclerView = (RecyclerView) findViewById6;
        View findViewById7 = findViewById(R.id.mapping_files_recycler_view);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        mappingListRecyclerView = (RecyclerView) findViewById7;
        // This is an alias, not a separate list: both fields refer to the
        // mapping_files_recycler_view.
        publicMappingFilesRecyclerView = mappingListRecyclerView;
        View findViewById8 = findViewById(R.id.no_cloud_mapping_files_text);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        noCloudMappingFilesText = (TextView) findViewById8;
        View findViewById9 = findViewById(R.id.pagination_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        paginationLayout = (LinearLayout) findViewById9;
        publicMappingFilesLayout = paginationLayout;
        View findViewById10 = findViewById(R.id.share_code_edit_text);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        shareCodeEditText = (EditText) findViewById10;
        View findViewById11 = findViewById(R.id.use_share_code_button);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
        useShareCodeButton = (Button) findViewById11;
        View findViewById12 = findViewById(R.id.load_more_button);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
        loadMoreButton = (Button) findViewById12;
        final String stringExtra = getIntent().getStringExtra("app_package");
        if (stringExtra != null) {
            // Takes the current value of the LiveData holding the loaded apps and keeps the first
            // entry whose packageName equals the extra; later duplicates are ignored.
            List<AppValue> list = (List) StatusHolder.instance.emptyState.getValue();
            Object obj = null;
            // A null list is replaced by EmptyList.INSTANCE so the search below needs no null check.
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                // Intrinsics.areEqual compares with equals but accepts nulls, so an entry with a
                // null packageName simply does not match.
                if (Intrinsics.areEqual(((AppValue) next).packageName, stringExtra)) {
                    obj = next;
                    break;
                }
            }
            final AppValue appValue = (AppValue) obj;
            if (appValue == null) {
                // Returning here leaves app and mappingFileChangedReceiver unset, which onDestroy
                // and refreshLocalMappings allow for.
                return;
            }
            app = appValue;
            TextView textView = appNameTextView;
            // Each guard like this throws UninitializedPropertyAccessException naming the field;
            // after the lookups above, these guards do not fire.
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appNameTextView");
                throw null;
            }
            textView.setText(appValue.appName);
            TextView textView2 = packageNameTextView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("packageNameTextView");
                throw null;
            }
            AppValue appValue2 = app;
            if (appValue2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("app");
                throw null;
            }
            textView2.setText(appValue2.packageName);
            AppValue appValue3 = app;
            if (appValue3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("app");
                throw null;
            }
            String iconPath = appValue3.iconPath;
            Intrinsics.checkNotNullExpressionValue(iconPath, "iconPath");
            // The icon path is relative to MappingManager's installAppsDirPath, so an iconPath of
            // "icon.png" loads installAppsDirPath + "/icon.png", decoded at 256x256. An empty path
            // shows the placeholder drawable instead.
            if (iconPath.length() > 0) {
                MappingManager instance = MappingManager.getInstance();
                AppValue appValue4 = app;
                if (appValue4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("app");
                    throw null;
                }
                String instrumentation = instance.installAppsDirPath + "/" + appValue4.iconPath;
                RequestManager requests = Glide.with(this);
                requests.getClass();
                RequestBuilder requestBuilder = (RequestBuilder) requests.asDrawable().load(instrumentation).override(256, 256);
                ImageView imageView = appIcon;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appIcon");
                    throw null;
                }
                requestBuilder.into(imageView);
            } else {
                ImageView imageView2 = appIcon;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appIcon");
                    throw null;
                }
                imageView2.setImageResource(R.drawable.app_placeholder);
            }
            String shareCode = getIntent().getStringExtra("share_code");
            // A share code passed in the intent only pre-fills the text field; it is not used
            // until the use button is pressed.
            if (shareCode != null && shareCode.length() != 0) {
                TextView textView3 = shareCodeEditText;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shareCodeEditText");
                    throw null;
                }
                textView3.setText(shareCode);
            }
            View startApp = startAppButton;
            if (startApp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("startAppButton");
                throw null;
            }
            startApp.setOnClickListener(new AppDetailClickListener(this, 0));
            KeymapStore.getInstance().getClass();
            // The local adapter is built from the user keymap files for this package and the
            // package's backup name; AppDetailCallback(this, 9) is handed over as its onDelete
            // action.
            ArrayList listUserKeymapFiles = KeymapStore.listUserKeymapFiles(stringExtra);
            KeymapStore.getInstance().getClass();
            String configName = KeymapStore.backupName(stringExtra);
            final AppDetailCallback onDelete = new AppDetailCallback(this, 9);
            this.localMappingAdapter = new MappingAdapter2(stringExtra, listUserKeymapFiles, configName, onDelete);
            RecyclerView recyclerView = localMappingFilesRecyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("localMappingFilesRecyclerView");
                throw null;
            }
            // Orientation 1 is vertical and the list is not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            RecyclerView recyclerView2 = localMappingFilesRecyclerView;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("localMappingFilesRecyclerView");
                throw null;
            }
            recyclerView2.setAdapter(localMappingAdapter);
            RecyclerView recyclerView3 = localMappingFilesRecyclerView;
            if (recyclerView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("localMappingFilesRecyclerView");
                throw null;
            }
            // postToView queues a StreamDrainer on the view's message queue, so it runs on the UI
            // thread after this method returns rather than right away.
            postToView(recyclerView3);
            RecyclerView.Adapter adapter = localMappingAdapter;
            if (adapter != null) {
                // Registered on the adapter, so RecyclerDataObserver is told of each later change
                // to the local list, including the full refresh done in refreshLocalMappings.
                RecyclerDataObserver observer = new RecyclerDataObserver(this, 2);
                adapter.registerAdapterDataObserver(observer);
            }

            mappingFileChangedReceiver = new HybridModeTestingReceiver(2, this);
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
            HybridModeTestingReceiver hybridModeTestingReceiver = mappingFileChangedReceiver;
            if (hybridModeTestingReceiver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingFileChangedReceiver");
                throw null;
            }
            // LocalBroadcastManager delivers only broadcasts sent through it inside this process,
            // and this filter admits only the MAPPING_FILE_CHANGED action.
            broadcastManager.registerReceiver(hybridModeTestingReceiver, new IntentFilter("com.tortavio.master.MAPPING_FILE_CHANGED"));

            ImageButton backButton = (ImageButton) findViewById(R.id.back_button);
            backButton.setOnClickListener(new AppDetailClickListener(this, 1));

            SyncViewModel syncViewModel = mappingViewModel;
            if (syncViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                throw null;
            }
            final AppDetailCallback appDetailCallback = new AppDetailCallback(this, 10);
            // With the activity as lifecycle owner, each observer receives updates only while the
            // activity is started, and the observers are removed when the activity is destroyed.
            syncViewModel.uploading.observe(this, new FunctionObserverAdapter(appDetailCallback, 0));
            SyncViewModel syncViewModel2 = mappingViewModel;
            if (syncViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                throw null;
            }
            AppValue appValue5 = app;
            if (appValue5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("app");
                throw null;
            }
            String appName = appValue5.appName;
            Intrinsics.checkNotNullExpressionValue(appName, "appName");
            AppValue appValue6 = app;
            if (appValue6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("app");
                throw null;
            }
            String packageName = appValue6.packageName;
            Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
            // Name and package are checked as non-null before being handed to loadMappingInfo.
            syncViewModel2.loadMappingInfo(this, appName, packageName);
            SyncViewModel syncViewModel3 = mappingViewModel;
            if (syncViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                throw null;
            }
            final AppDetailCallback appDetailCallback2 = new AppDetailCallback(this, 11);
            syncViewModel3.refreshing.observe(this, new FunctionObserverAdapter(appDetailCallback2, 0));
            Button loadMore = loadMoreButton;
            if (loadMore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadMoreButton");
                throw null;
            }
            loadMore.setOnClickListener(new AppDetailClickListener(this, 2));
            ClientInfoProvider.INSTANCE.getClass();
            // Cloud files are fetched only for a logged-in user. Otherwise the empty-list text
            // asks the user to log in, and no request id is stored.
            if (ClientInfoProvider.isLoggedIn(this)) {
                SyncViewModel syncViewModel4 = mappingViewModel;
                if (syncViewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                    throw null;
                }
                AppValue appValue7 = app;
                if (appValue7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("app");
                    throw null;
                }
                // Requests page 1 with pageSize entries and keeps the returned id in
                // cloudRequestId.
                cloudRequestId = syncViewModel4.enqueueTask(this, appValue7.appName, appValue7.packageName, 1, pageSize);
            } else {
                TextView textView4 = noCloudMappingFilesText;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("noCloudMappingFilesText");
                    throw null;
                }
                textView4.setText(getString(R.string.login_to_view_cloud_mapping_files));
            }

            SyncViewModel syncViewModel5 = mappingViewModel;
            if (syncViewModel5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                throw null;
            }
            final AppDetailCallback appDetailCallback3 = new AppDetailCallback(this, 12);
            // The observers registered from here on work the same way: each LiveData in
            // SyncViewModel gets its own AppDetailCallback wrapped in a FunctionObserverAdapter.
            syncViewModel5.connecting.observe(this, new FunctionObserverAdapter(appDetailCallback3, 0));
            SyncViewModel syncViewModel6 = mappingViewModel;
            if (syncViewModel6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                throw null;
            }
            final AppDetailCallback appDetailCallback4 = new AppDetailCallback(this, 3);
            syncViewModel6.syncing.observe(this, new FunctionObserverAdapter(appDetailCallback4, 0));
            SyncViewModel syncViewModel7 = mappingViewModel;
            if (syncViewModel7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                throw null;
            }
            final AppDetailCallback appDetailCallback5 = new AppDetailCallback(this, 4);
            syncViewModel7.subscribing.observe(this, new FunctionObserverAdapter(appDetailCallback5, 0));
            SyncViewModel syncViewModel8 = mappingViewModel;
            if (syncViewModel8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                throw null;
            }
            final AppDetailCallback appDetailCallback6 = new AppDetailCallback(this, 5);
            syncViewModel8.deleting.observe(this, new FunctionObserverAdapter(appDetailCallback6, 0));
            SyncViewModel syncViewModel9 = mappingViewModel;
            if (syncViewModel9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                throw null;
            }
            final AppDetailCallback appDetailCallback7 = new AppDetailCallback(this, 6);
            syncViewModel9.exporting.observe(this, new FunctionObserverAdapter(appDetailCallback7, 0));
            SyncViewModel syncViewModel10 = mappingViewModel;
            if (syncViewModel10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                throw null;
            }
            final AppDetailCallback appDetailCallback8 = new AppDetailCallback(this, 7);
            syncViewModel10.verifying.observe(this, new FunctionObserverAdapter(appDetailCallback8, 0));
            SyncViewModel syncViewModel11 = mappingViewModel;
            if (syncViewModel11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                throw null;
            }
            final AppDetailCallback appDetailCallback9 = new AppDetailCallback(this, 8);
            syncViewModel11.importing.observe(this, new FunctionObserverAdapter(appDetailCallback9, 0));
            Button useShareCode = useShareCodeButton;
            if (useShareCode == null) {
                Intrinsics.throwUninitializedPropertyAccessException("useShareCodeButton");
                throw null;
            }
            useShareCode.setOnClickListener(new AppDetailClickListener(this, 3));
            ExecutorService backgroundExecutor = BackgroundExecutors.executor;
            // Logged only when the app was found, since this is reached only after a successful
            // lookup.
            Analytics.logEvent(this, "appDetail", "showed", 1);
            return;
        }
    }

    /**
     * Unregisters only when onCreate got far enough to create the receiver. The inner null branch
     * cannot be reached after the outer check, because the field is read twice with no write in
     * between.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mappingFileChangedReceiver != null) {
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
            HybridModeTestingReceiver hybridModeTestingReceiver = mappingFileChangedReceiver;
            if (hybridModeTestingReceiver != null) {
                broadcastManager.unregisterReceiver(hybridModeTestingReceiver);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mappingFileChangedReceiver");
                throw null;
            }
        }
    }

    /**
     * Runs after every onCreate and on each return to the screen, so local files changed elsewhere
     * appear without a restart; when app was never set, the refresh returns at once.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshLocalMappings();
    }

    /** Asks before a share code is used; Confirm runs the task, Cancel only closes the dialog. */
    public final void confirmAndRun(UiActionTask task) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.confirm);
        // String.valueOf writes a null payload as the text "null" instead of throwing.
        builder.setMessage(String.valueOf(task.payload));
        // Confirm hands the task to DialogClickListener3. A null listener on Cancel means the
        // button only dismisses the dialog.
        builder.setPositiveButton(R.string.confirm, new DialogClickListener3(task, 0));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Only forwards to postToView.
     */
    public static void refreshRecyclerLayout(RecyclerView view) {
        postToView(view);
    }

    /**
     * Same arguments as updatePaginationControls, which does the work.
     */
    public static final void updatePagination(Ref.IntRef totalCountRef, AppDetailSettingsActivity activity, LinearLayout paginationLayout, TextView pageText, Ref.IntRef currentPageRef,
                                         Button prevButton, Ref.BooleanRef loadingRef, Button nextButton, Ref.BooleanRef hasMoreRef) {
        updatePaginationControls(totalCountRef, activity, paginationLayout, pageText, currentPageRef, prevButton, loadingRef, nextButton, hasMoreRef);
    }

    /**
     * Same arguments as loadCloudPage, which does the work.
     */
    public static final void loadDialogPage(Ref.BooleanRef loadingRef, Ref.IntRef lastRequestedPageRef,
                              Ref.IntRef requestIdRef, AppDetailSettingsActivity activity, Ref.IntRef totalCountRef, LinearLayout paginationLayout, TextView pageText,
                              Ref.IntRef currentPageRef, Button prevButton, Button nextButton, Ref.BooleanRef hasMoreRef,
                              int page) {
        loadCloudPage(loadingRef, lastRequestedPageRef, requestIdRef, activity, totalCountRef, paginationLayout, pageText, currentPageRef, prevButton, nextButton, hasMoreRef, page);
    }

    /**
     * checkNotNullParameter throws on a null view before anything is posted.
     */
    public static void postToView(RecyclerView view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.post(new StreamDrainer(11, view));
    }

    /**
     * The Ref holders carry the paging dialog's mutable state (loading flag, page numbers, total,
     * request id, has-more flag) shared between this method, updatePaginationControls and the
     * callers. The loading flag and the requested page are set before the controls are redrawn, so
     * prev and next are disabled during the request. This method never clears loadingRef, so every
     * later call returns at once until other code resets it.
     */
    public static final void loadCloudPage(Ref.BooleanRef loadingRef, Ref.IntRef lastRequestedPageRef,
                              Ref.IntRef requestIdRef, AppDetailSettingsActivity activity, Ref.IntRef totalCountRef, LinearLayout paginationLayout, TextView pageText,
                              Ref.IntRef currentPageRef, Button prevButton, Button nextButton, Ref.BooleanRef hasMoreRef,
                              int page) {
        // Ignore requests while a page is still loading
        if (loadingRef.element) {
            return;
        }
        loadingRef.element = true;
        lastRequestedPageRef.element = page;
        updatePaginationControls(totalCountRef, activity, paginationLayout, pageText, currentPageRef, prevButton,
                loadingRef, nextButton, hasMoreRef);

        SyncViewModel syncViewModel = activity.mappingViewModel;
        if (syncViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
            throw null;
        }
        AppValue appObj = activity.app;
        if (appObj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("app");
            throw null;
        }
        String appName = appObj.appName;
        String packageName = appObj.packageName;
        // Each launch increments the view model's activeCount and uses the new value as the
        // request id; with activeCount at 3, this request gets id 4.
        int nextId = syncViewModel.activeCount + 1;
        syncViewModel.activeCount = nextId;
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
        // ActivityCall is given the page, pageSize and the new id.
        BuildersKt.launch(ViewModelKt.getViewModelScope(syncViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityCall(syncViewModel, activity, appName, packageName, page, activity.pageSize, nextId, null));
        // Records the id of the most recent request in the shared holder.
        requestIdRef.element = nextId;
    }

    public static final void updatePaginationControls(Ref.IntRef totalCountRef, AppDetailSettingsActivity activity, LinearLayout paginationLayout, TextView pageText, Ref.IntRef currentPageRef,
                                         Button prevButton, Ref.BooleanRef loadingRef, Button nextButton, Ref.BooleanRef hasMoreRef) {
        int totalCount = totalCountRef.element;
        // Number of pages, rounded up
        int totalPages = totalCount > 0 ? (totalCount + activity.pageSize - 1) / activity.pageSize : 1;
        // Page count rounds up: 12 entries give (12 + 4) / 5 = 3 pages and 10 give 14 / 5 = 2. A
        // total of 0 counts as 1 page, so the whole pagination row is hidden (visibility 8 is
        // GONE).
        if (totalPages <= 1) {
            paginationLayout.setVisibility(8);
            return;
        }
        paginationLayout.setVisibility(0);
        pageText.setText(activity.getString(R.string.page_indicator, currentPageRef.element, totalPages));
        // Prev is enabled only past page 1 and while nothing is loading. On page 1 it is INVISIBLE
        // (4), which keeps its space so the layout does not shift.
        prevButton.setEnabled(currentPageRef.element > 1 && !loadingRef.element);
        prevButton.setVisibility(currentPageRef.element > 1 ? 0 : 4);
        // Next depends on hasMoreRef, not on totalPages, so it can show on the last counted page
        // if the flag is still set.
        nextButton.setEnabled(hasMoreRef.element && !loadingRef.element);
        nextButton.setVisibility(hasMoreRef.element ? 0 : 4);
    }

    /**
     * Any result that is not a Result.Failure is treated as a MappingConfigResponse. The success toast is
     * shown even when it carries no config data, in which case nothing is saved.
     */
    public static final void handleConfigDownloaded(AppDetailSettingsActivity activity, Object result) {
        // On success, the downloaded config is saved under this app's package, and an analytics
        // sync follows only when there was config data to save.
        if (!(result instanceof Result.Failure)) {
            MappingConfigResponse response = (MappingConfigResponse) result;
            ExecutorService executor = AppExecutors.executor;
            ExecutorHolder.show(activity, R.string.mapping_downloaded);
            MappingConfigData configData = response.getConfigData();
            if (configData != null) {
                MappingManager keymapStore = MappingManager.getInstance();
                AppValue appValue = activity.app;
                if (appValue == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("app");
                    throw null;
                }
                String packageName = appValue.packageName;
                keymapStore.getClass();
                KeymapStore.saveUserMapping(packageName, configData);
                Object instance = KeymapContainer.getInstance();
                Analytics.getInstance().sync();
            }
        }
        // An error toast appears only when exceptionOrNull yields a Throwable; its message may be null.
        Throwable a = ResultUnbox.exceptionOrNull(result);
        // This also covers the success path, where exceptionOrNull yields null and no toast
        // appears.
        if (a != null) {
            Toast.makeText(activity, a.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * After a delete succeeds, the handler shows a toast and returns the cloud section to its
     * starting state: page 1, an empty list, no adapter, and the list, empty text and load-more
     * button hidden. It then requests page 1 again and stores the new id in cloudRequestId. A
     * failure only shows the error message.
     */
    public static final void resetCloudMappings(AppDetailSettingsActivity activity, Object result) {
        if (!(result instanceof Result.Failure)) {
            ErrorResponse response = (ErrorResponse) result;
            ExecutorService executor = AppExecutors.executor;
            ExecutorHolder.show(activity, R.string.mapping_deleted);
            activity.currentPage = 1;
            activity.cloudMappings = EmptyList.INSTANCE;
            activity.cloudMappingAdapter = null;
            activity.isLoadingMore = false;
            RecyclerView recyclerView = activity.cloudMappingFilesRecyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cloudMappingFilesRecyclerView");
                throw null;
            }
            // Removing the adapter drops the old rows right away, so nothing stale shows before
            // the reload finishes.
            recyclerView.setAdapter(null);
            RecyclerView recyclerView2 = activity.cloudMappingFilesRecyclerView;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cloudMappingFilesRecyclerView");
                throw null;
            }
            recyclerView2.setVisibility(8);
            TextView textView = activity.noCloudMappingFilesText;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("noCloudMappingFilesText");
                throw null;
            }
            textView.setVisibility(8);
            Button button = activity.loadMoreButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadMoreButton");
                throw null;
            }
            button.setVisibility(8);
            SyncViewModel syncViewModel = activity.mappingViewModel;
            if (syncViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                throw null;
            }
            AppValue appValue = activity.app;
            if (appValue != null) {
                activity.cloudRequestId = syncViewModel.enqueueTask(activity, appValue.appName, appValue.packageName, 1, activity.pageSize);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("app");
                throw null;
            }
        }
        Throwable a = ResultUnbox.exceptionOrNull(result);
        if (a != null) {
            Toast.makeText(activity, a.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing until app is set. It lists the package's user keymap files again, stores them
     * and the backup name in the adapter's levels and frequencies fields, and redraws the whole
     * list with notifyDataSetChanged. The view is posted to even when there is no adapter.
     */
    public final void refreshLocalMappings() {
        if (app == null) {
            return;
        }
        MappingAdapter2 localMappingAdapter = this.localMappingAdapter;
        if (localMappingAdapter != null) {
            MappingManager keymapStore = MappingManager.getInstance();
            AppValue appValue2 = app;
            if (appValue2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("app");
                throw null;
            }
            String str = appValue2.packageName;
            keymapStore.getClass();
            ArrayList listUserKeymapFiles = KeymapStore.listUserKeymapFiles(str);
            MappingManager keymapStore2 = MappingManager.getInstance();
            AppValue appValue3 = app;
            if (appValue3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("app");
                throw null;
            }
            String str2 = appValue3.packageName;
            keymapStore2.getClass();
            String backupName = KeymapStore.backupName(str2);
            localMappingAdapter.levels = listUserKeymapFiles;
            localMappingAdapter.frequencies = backupName;
            localMappingAdapter.notifyDataSetChanged();
        }
        RecyclerView recyclerView = localMappingFilesRecyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localMappingFilesRecyclerView");
            throw null;
        }
        postToView(recyclerView);
    }

    /**
     * The dialog title is the share string, a space, and the profile name OverlayHelper derives
     * from this package's backup name. Share runs the callback through DialogClickListener3, and
     * Cancel only dismisses the dialog.
     */
    public final void showShareConfirmation(Function0 callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getString(R.string.share_mapping_to_community);
        Integer cachedApiLevel = DisplayCompat.cachedApiLevel;
        MappingManager keymapStore = MappingManager.getInstance();
        AppValue appValue = app;
        if (appValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("app");
            throw null;
        }
        String str = appValue.packageName;
        keymapStore.getClass();
        String str2 = title + " " + OverlayHelper.getUserProfileName(this, KeymapStore.backupName(str));
        AlertDialog.Builder alertParams = builder;
        alertParams.setTitle(str2);
        alertParams.setMessage(getString(R.string.not_containing_sensitive_information));
        builder.setPositiveButton(R.string.share, new DialogClickListener3(callback, 0));
        builder.setNegativeButton(R.string.cancel, null);
        Dialog shareDialog = builder.create();
        shareDialog.show();
    }

    /**
     * Shows str in a dialog with its own layout. When z is true the text is shrunk to 12sp. Both a
     * tap on the text and the copy button get str, and the copy listener also gets z.
     */
    public final void showTextDialog(String str, boolean z) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_share_mapping_code_details, null);
        View findViewById = dialogView.findViewById(R.id.share_code_details);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        TextView textView = (TextView) findViewById;
        View findViewById2 = dialogView.findViewById(R.id.copy_share_code);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        Button button = (Button) findViewById2;
        textView.setText(str);
        if (z) {
            textView.setTextSize(12.0f);
        }
        alertDialogBuilder.setView(dialogView);
        Dialog alertDialog = alertDialogBuilder.create();
        textView.setOnClickListener(new ClickDispatchListener(this, 13, str));
        button.setOnClickListener(new ShareCodeCopyListener(z, this, str));
        alertDialog.show();
    }
}
