/*
 * Drives the cloud mapping files screen from a single function type whose code, fixed at
 * construction, picks one of six handlers. Codes 0 and 1 act on a config the user picked: 0 shows
 * a login prompt to anonymous users and otherwise an options dialog, and 1 wraps the config in a
 * UiActionTask handed to a confirm dialog. The remaining codes consume request results: 2 appends
 * a fetched page to both the activity's list and its adapter and switches between the list and the
 * empty text, 3 and 4 show share codes in the activity's info dialog, and the default clears both
 * lists and queues a reload through the view model. Each result handler also shows a long Toast
 * with the message of any throwable found in the result.
 */
package com.bravora.master;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.ErrorResponse;
import com.tortavio.master.models.data.GenerateShareCodeResponse;
import com.tortavio.master.models.data.GenerateShareCodesResponse;
import com.tortavio.master.models.data.MappingConfigListResponse;
import com.tortavio.master.models.data.MappingConfigResponse;
import com.tortavio.master.models.data.Membership;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.mapping.SyncViewModel;
import app.overlay.UiActionTask;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;
import app.mapping.ui.MappingAdapter;
import app.mapping.ui.MultiClickListener;
import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Result;
import kotlin.collections.CollectionsKt;

/**
 * A one-argument function object whose type code picks the handler. Codes 0 and 1 receive a
 * MappingConfigResponse; the others receive a result wrapper read through field a. Every branch
 * returns Unit.INSTANCE.
 */
public class CloudMappingFilesCallback extends Lambda implements Function1 {
    /**
     * The screen whose views, lists, adapter and view model the handlers read and change; it is
     * also the context for dialogs and Toasts.
     */
    public final CloudMappingFilesActivity activity;
    /**
     * Chooses the handler in invoke; 0 to 4 have their own branches and any other value runs the
     * default handler.
     */
    public final int type;

    public CloudMappingFilesCallback(CloudMappingFilesActivity cloudMappingFilesActivity, int i) {
        // super(1) records an arity of one, matching the single argument that invoke casts per
        // code.
        super(1);
        this.type = i;
        this.activity = cloudMappingFilesActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                MappingConfigResponse mappingConfigResponse = (MappingConfigResponse) obj;
                // A null config throws here before the login check, so no dialog or prompt appears
                // for it.
                Intrinsics.checkNotNullParameter(mappingConfigResponse, "mappingConfigResponse");
                int i = CloudMappingFilesActivity.INITIAL_PAGE;
                CloudMappingFilesActivity cloudMappingFilesActivity = this.activity;
                ClientInfoProvider.INSTANCE.getClass();
                CloudMappingFilesActivity cloudMappingFilesActivity2 = cloudMappingFilesActivity;
                // Logged-out users only get the login prompt and the handler ends; nothing about
                // the config is shown.
                if (!ClientInfoProvider.isLoggedIn(cloudMappingFilesActivity2)) {
                    ExecutorService executorService = AppExecutors.executor;
                    SupportToolsKt.showLoginPrompt(cloudMappingFilesActivity2);
                    break;
                } else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cloudMappingFilesActivity);
                    // The layout is inflated with no parent and later set as the dialog's view;
                    // each lookup below is checked non-null, so a layout lacking one of these ids
                    // throws at once.
                    View inflate = cloudMappingFilesActivity.getLayoutInflater().inflate(R.layout.dialog_mapping_file_options, null);
                    View findViewById = inflate.findViewById(R.id.mappingOptions);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                    RadioGroup radioGroup = (RadioGroup) findViewById;
                    View findViewById2 = inflate.findViewById(R.id.cancleButton);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                    Button button = (Button) findViewById2;
                    View findViewById3 = inflate.findViewById(R.id.confirmButton);
                    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
                    Button button2 = (Button) findViewById3;
                    CloudMappingFilesActivity cloudMappingFilesActivity3 = cloudMappingFilesActivity;
                    Membership membership = ClientInfoProvider.getMembership(cloudMappingFilesActivity3);
                    // The beta option is only switched to visible here, when a membership exists
                    // and reports beta; with a null or non-beta membership its visibility stays as
                    // the layout defines it.
                    if (membership != null && membership.isBeta()) {
                        ((RadioButton) inflate.findViewById(R.id.mappingBeta)).setVisibility(0);
                    }
                    alertDialogBuilder.setView(inflate);
                    // The dialog is created before the buttons are wired because both listeners
                    // are given the AlertDialog instance; the confirm listener also receives the
                    // radio group, the activity and the chosen config.
                    AlertDialog create = alertDialogBuilder.create();
                    button2.setOnClickListener(new MultiClickListener(radioGroup, cloudMappingFilesActivity3, mappingConfigResponse, create, 3));
                    button.setOnClickListener(new DialogDismissListener(create, 2));
                    create.show();
                    break;
                }
            case 1:
                MappingConfigResponse mappingConfigResponse2 = (MappingConfigResponse) obj;
                Intrinsics.checkNotNullParameter(mappingConfigResponse2, "mappingConfigResponse");
                int i2 = CloudMappingFilesActivity.INITIAL_PAGE;
                CloudMappingFilesActivity cloudMappingFilesActivity4 = this.activity;
                // The config is not acted on here; the task carrying it, with code 8, is passed to
                // showConfirmDialog together with a title and a message read from string
                // resources.
                UiActionTask uiActionTask = new UiActionTask(cloudMappingFilesActivity4, 8, mappingConfigResponse2);
                ExecutorService executorService2 = AppExecutors.executor;
                CloudMappingFilesActivity cloudMappingFilesActivity5 = cloudMappingFilesActivity4;
                String string2 = cloudMappingFilesActivity4.getString(2131886325);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String string3 = cloudMappingFilesActivity4.getString(2131886320);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                SupportToolsKt.showConfirmDialog(cloudMappingFilesActivity5, string2, string3, uiActionTask);
                break;
            case 2:
                Result result = (Result) obj;
                // checkNotNull throws on a null delivery, so no list, flag or view is touched in
                // that case.
                Intrinsics.checkNotNull(result);
                int i3 = CloudMappingFilesActivity.INITIAL_PAGE;
                CloudMappingFilesActivity cloudMappingFilesActivity6 = this.activity;
                Object obj2 = ResultUnbox.value(result);
                // Only values that are not Result.Failure are read as a list page. The throwable check
                // further down runs in both cases.
                if (!(obj2 instanceof Result.Failure)) {
                    MappingConfigListResponse mappingConfigListResponse = (MappingConfigListResponse) obj2;
                    // currentPage takes the response's count value as is.
                    cloudMappingFilesActivity6.currentPage = mappingConfigListResponse.getCount();
                    // plus builds a new list holding the old items followed by the page's results,
                    // and the activity field is replaced with it; e.g. 20 loaded files and a page
                    // of 20 yield a fresh 40-item list. The cast relies on plus returning an
                    // ArrayList for a collection receiver.
                    cloudMappingFilesActivity6.mappingFiles = (ArrayList) CollectionsKt.plus(cloudMappingFilesActivity6.mappingFiles, (Iterable) mappingConfigListResponse.getResults());
                    MappingAdapter mappingAdapter = cloudMappingFilesActivity6.adapter;
                    // An adapter that was never set throws an uninitialized property error, after
                    // the activity list has already been extended.
                    if (mappingAdapter != null) {
                        List<MappingConfigResponse> results = mappingConfigListResponse.getResults();
                        Intrinsics.checkNotNullParameter(results, "newMappingFiles");
                        // The adapter keeps its own list, extended with the same page separately;
                        // both grow in step but stay distinct list objects, and
                        // notifyDataSetChanged redraws the whole list.
                        mappingAdapter.mappingFiles = CollectionsKt.plus((Collection) mappingAdapter.mappingFiles, (Iterable) results);
                        mappingAdapter.notifyDataSetChanged();
                        // Emptiness is judged on the combined list, so an empty page after earlier
                        // pages keeps the list visible; only when nothing has loaded at all is the
                        // empty text shown (0 is VISIBLE), the recycler hidden (8 is GONE) and the
                        // text set from a resource.
                        if (cloudMappingFilesActivity6.mappingFiles.isEmpty()) {
                            View view = cloudMappingFilesActivity6.noCloudMappingFilesText;
                            if (view != null) {
                                view.setVisibility(0);
                                View view2 = cloudMappingFilesActivity6.cloudMappingFilesRecyclerView;
                                if (view2 != null) {
                                    view2.setVisibility(8);
                                    TextView textView = cloudMappingFilesActivity6.noCloudMappingFilesText;
                                    if (textView != null) {
                                        textView.setText(cloudMappingFilesActivity6.getString(2131886757));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("noCloudMappingFilesText");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("cloudMappingFilesRecyclerView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("noCloudMappingFilesText");
                                throw null;
                            }
                        } else {
                            // With items present the empty text is hidden and the recycler shown;
                            // either view being unset throws.
                            View view3 = cloudMappingFilesActivity6.noCloudMappingFilesText;
                            if (view3 != null) {
                                view3.setVisibility(8);
                                View view4 = cloudMappingFilesActivity6.cloudMappingFilesRecyclerView;
                                if (view4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("cloudMappingFilesRecyclerView");
                                    throw null;
                                }
                                view4.setVisibility(0);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("noCloudMappingFilesText");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cloudMappingFilesAdapter");
                        throw null;
                    }
                }
                // In the failure case the cast above is skipped and only this Toast runs, with the
                // throwable's message and a long duration.
                Throwable throwable = ResultUnbox.exceptionOrNull(obj2);
                if (throwable != null) {
                    Toast.makeText(cloudMappingFilesActivity6, throwable.getMessage(), 1).show();
                }
                // needsRefresh is cleared after success and after failure alike, but not if an
                // unset view threw above.
                cloudMappingFilesActivity6.needsRefresh = false;
                break;
            case 3:
                Result result2 = (Result) obj;
                Intrinsics.checkNotNull(result2);
                int i4 = CloudMappingFilesActivity.INITIAL_PAGE;
                CloudMappingFilesActivity cloudMappingFilesActivity7 = this.activity;
                Object obj3 = ResultUnbox.value(result2);
                if (!(obj3 instanceof Result.Failure)) {
                    // One share code is passed to showInfoDialog with false as second argument;
                    // code 4 passes true for several codes.
                    cloudMappingFilesActivity7.showInfoDialog(((GenerateShareCodeResponse) obj3).getShareCode(), false);
                }
                Throwable throwable2 = ResultUnbox.exceptionOrNull(obj3);
                if (throwable2 != null) {
                    Toast.makeText(cloudMappingFilesActivity7, throwable2.getMessage(), 1).show();
                    break;
                }
                break;
            case 4:
                Result result3 = (Result) obj;
                Intrinsics.checkNotNull(result3);
                int i5 = CloudMappingFilesActivity.INITIAL_PAGE;
                CloudMappingFilesActivity cloudMappingFilesActivity8 = this.activity;
                Object obj4 = ResultUnbox.value(result3);
                if (!(obj4 instanceof Result.Failure)) {
                    // The codes are joined one per line with no prefix or postfix; the limit -1
                    // means no truncation, so the "..." marker never appears. Three codes, for
                    // example, give a three-line string.
                    cloudMappingFilesActivity8.showInfoDialog(CollectionsKt.joinToString((Iterable) ((GenerateShareCodesResponse) obj4).getShareCodes(), "\n", "", "", -1, "...", null), true);
                }
                Throwable throwable3 = ResultUnbox.exceptionOrNull(obj4);
                if (throwable3 != null) {
                    Toast.makeText(cloudMappingFilesActivity8, throwable3.getMessage(), 1).show();
                    break;
                }
                break;
            default:
                Result result4 = (Result) obj;
                Intrinsics.checkNotNull(result4);
                int i6 = CloudMappingFilesActivity.INITIAL_PAGE;
                CloudMappingFilesActivity cloudMappingFilesActivity9 = this.activity;
                Object obj5 = ResultUnbox.value(result4);
                if (!(obj5 instanceof Result.Failure)) {
                    // The body is cast to ErrorResponse, so a success value of another type throws
                    // ClassCastException here.
                    ErrorResponse errorResponse = (ErrorResponse) obj5;
                    ExecutorService executorService3 = AppExecutors.executor;
                    // On success a fixed message resource is shown before the lists are reset.
                    SupportToolsKt.showMessageRes(cloudMappingFilesActivity9, 2131886323);
                    // The screen's list and the adapter's are emptied before the reload is queued.
                    // Page results are appended to both in code 2, so stale entries would otherwise
                    // remain.
                    cloudMappingFilesActivity9.mappingFiles = new ArrayList();
                    cloudMappingFilesActivity9.adapter.mappingFiles = new ArrayList();
                    cloudMappingFilesActivity9.adapter.notifyDataSetChanged();
                    SyncViewModel syncViewModel = cloudMappingFilesActivity9.mappingViewModel;
                    if (syncViewModel != null) {
                        // The reload is queued through the view model with the activity, two null
                        // arguments and the numbers 1 and 20; an unset view model throws instead,
                        // after the lists have already been cleared.
                        syncViewModel.enqueueTask(cloudMappingFilesActivity9, null, null, 1, 20);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                        throw null;
                    }
                }
                Throwable throwable4 = ResultUnbox.exceptionOrNull(obj5);
                if (throwable4 != null) {
                    Toast.makeText(cloudMappingFilesActivity9, throwable4.getMessage(), 1).show();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
