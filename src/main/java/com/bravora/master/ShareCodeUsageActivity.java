/*
 * Shows a paged list of share-code usages, filled through SyncViewModel and handled by
 * ShareCodeUsageHandler. onCreate gives the adapter handlers of kind 0 and 1 and observes the view
 * model's cancellingState through a kind 2 handler. LoadMoreScrollListener watches the list's
 * scrolling so it can ask for further pages. The first page is requested only for a signed-in
 * client; otherwise no request is made, and a message replaces the list.
 */
package com.bravora.master;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.mapping.SyncViewModel;
import app.mapping.ui.ShareCodeUsageAdapter;
import app.permission.BadgeTracker;
import com.tortavio.master.models.ClientInfoProvider;

/**
 * The share codes the user has used, newest first, loaded a page at a time while scrolling
 * (LoadMoreScrollListener). A row copies its code or opens the app's detail screen with it.
 */
public final class ShareCodeUsageActivity extends BaseEdgeToEdgeActivity {
    /**
     * Rows per request; the first request below asks for page 1 with this size.
     */
    public final int pageSize = 20;
    /** The total number of usages the server reported (set by ShareCodeUsageHandler). */
    public int currentPage;
    /** Every usage loaded so far, over all pages. */
    public List usageList = new ArrayList();
    /** Set while a page request is on its way. */
    public boolean pendingRefresh;
    public SyncViewModel mappingViewModel;
    public ShareCodeUsageAdapter shareCodeUsageAdapter;
    public TextView noShareCodeUsageText;
    public RecyclerView shareCodeUsageRecyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_code_usage);
        setTitle(R.string.share_code_usage_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.mappingViewModel = new ViewModelProvider(this).get(SyncViewModel.class);
        this.noShareCodeUsageText = findViewById(R.id.no_share_code_usage_text);
        this.shareCodeUsageRecyclerView = findViewById(R.id.share_code_usage_recycler_view);
        this.shareCodeUsageRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with an empty list, so no row shows until a page is handed to it.
        this.shareCodeUsageAdapter = new ShareCodeUsageAdapter(new ArrayList(), new ShareCodeUsageHandler(this, 0),
                new ShareCodeUsageHandler(this, 1), BadgeTracker.companion.getInstance(this), this);
        this.shareCodeUsageRecyclerView.setAdapter(this.shareCodeUsageAdapter);
        // setLayoutManager must come first; otherwise getLayoutManager would return null when the
        // listener is built here.
        this.shareCodeUsageRecyclerView.addOnScrollListener(new LoadMoreScrollListener(this, this.shareCodeUsageRecyclerView.getLayoutManager()));
        // The observer is tied to this activity's lifecycle, so LiveData stops calling it once the
        // screen is destroyed.
        this.mappingViewModel.cancellingState.observe(this, new FunctionObserverWrapper(new ShareCodeUsageHandler(this, 2), 1));
        if (ClientInfoProvider.isLoggedIn(this)) {
            // Set before the request is scheduled, so the rule that the field is true while a page
            // is on its way already holds.
            this.pendingRefresh = true;
            // Page numbers start at 1.
            this.mappingViewModel.scheduleWork(1, this.pageSize, this);
        } else {
            // A signed-out user sees a message instead of the list; no request is made, so
            // pendingRefresh stays false.
            this.noShareCodeUsageText.setText(getString(2131886766));
            this.noShareCodeUsageText.setVisibility(View.VISIBLE);
            this.shareCodeUsageRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow goes through the back dispatcher, so it behaves like the back key,
            // including any registered back callbacks.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
