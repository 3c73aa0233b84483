/*
 * Click handler for the previous and next buttons of the mapping dialog's paging bar. The
 * constructor used fixes the direction: the one taking the current page first builds a
 * previous-page listener (mode 0), and the one taking two flags first builds a next-page listener
 * (mode 1). Both pass the paging state they share through Ref holders with the list observer to
 * loadDialogPage, together with the target page. A tap while a page is loading is ignored, so
 * these buttons never start a second request during one in flight.
 */
package com.bravora.master;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

public final class PaginationClickListener implements View.OnClickListener {
   /**
    * 0 for the previous page and 1 for the next page; set only by the choice of constructor.
    */
   public final int mode;
   // mode 0: loading flag; mode 1: has-next-page flag
   public final BooleanRef primaryFlag;
   // mode 0: has-next-page flag; mode 1: loading flag
   public final BooleanRef secondaryFlag;
   public final IntRef dialogCurrentPage;
   /**
    * Target page of the request in flight, passed on to loadDialogPage with the rest of the state.
    */
   public final IntRef dialogPendingPage;
   public final IntRef dialogExpectedSerial;
   public final AppDetailSettingsActivity activity;
   public final IntRef dialogTotalCount;
   public final LinearLayout paginationLayout;
   public final TextView pageIndicator;
   public final Button prevPageButton;
   public final Button nextPageButton;

   /**
    * Next-page listener. Its argument order differs from the other constructor, so swapping the
    * two flags here would make the next button test the loading flag as if it were the
    * has-next-page flag.
    */
   public PaginationClickListener(BooleanRef primaryFlag, BooleanRef secondaryFlag, IntRef dialogCurrentPage, IntRef dialogPendingPage, IntRef dialogExpectedSerial, AppDetailSettingsActivity activity, IntRef dialogTotalCount, LinearLayout paginationLayout, TextView pageIndicator, Button prevPageButton, Button nextPageButton) {
      this.mode = 1;
      this.primaryFlag = primaryFlag;
      this.secondaryFlag = secondaryFlag;
      this.dialogCurrentPage = dialogCurrentPage;
      this.dialogPendingPage = dialogPendingPage;
      this.dialogExpectedSerial = dialogExpectedSerial;
      this.activity = activity;
      this.dialogTotalCount = dialogTotalCount;
      this.paginationLayout = paginationLayout;
      this.pageIndicator = pageIndicator;
      this.prevPageButton = prevPageButton;
      this.nextPageButton = nextPageButton;
   }

   /**
    * Previous-page listener; it takes the current page first and the has-next-page flag last.
    */
   public PaginationClickListener(IntRef dialogCurrentPage, BooleanRef primaryFlag, IntRef dialogPendingPage, IntRef dialogExpectedSerial, AppDetailSettingsActivity activity, IntRef dialogTotalCount, LinearLayout paginationLayout, TextView pageIndicator, Button prevPageButton, Button nextPageButton, BooleanRef secondaryFlag) {
      this.mode = 0;
      this.dialogCurrentPage = dialogCurrentPage;
      this.primaryFlag = primaryFlag;
      this.dialogPendingPage = dialogPendingPage;
      this.dialogExpectedSerial = dialogExpectedSerial;
      this.activity = activity;
      this.dialogTotalCount = dialogTotalCount;
      this.paginationLayout = paginationLayout;
      this.pageIndicator = pageIndicator;
      this.prevPageButton = prevPageButton;
      this.nextPageButton = nextPageButton;
      this.secondaryFlag = secondaryFlag;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0: {
            IntRef currentPage = this.dialogCurrentPage;
            Intrinsics.checkNotNullParameter(currentPage, "$dialogCurrentPage");
            BooleanRef isLoading = this.primaryFlag;
            Intrinsics.checkNotNullParameter(isLoading, "$isDialogLoading");
            IntRef pendingPage = this.dialogPendingPage;
            Intrinsics.checkNotNullParameter(pendingPage, "$dialogPendingPage");
            IntRef expectedSerial = this.dialogExpectedSerial;
            Intrinsics.checkNotNullParameter(expectedSerial, "$dialogExpectedSerial");
            AppDetailSettingsActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            IntRef totalCount = this.dialogTotalCount;
            Intrinsics.checkNotNullParameter(totalCount, "$dialogTotalCount");
            LinearLayout layout = this.paginationLayout;
            Intrinsics.checkNotNullParameter(layout, "$paginationLayout");
            TextView indicator = this.pageIndicator;
            Intrinsics.checkNotNullParameter(indicator, "$pageIndicator");
            Button prevButton = this.prevPageButton;
            Intrinsics.checkNotNullParameter(prevButton, "$prevPageButton");
            Button nextButton = this.nextPageButton;
            Intrinsics.checkNotNullParameter(nextButton, "$nextPageButton");
            BooleanRef hasNextPage = this.secondaryFlag;
            Intrinsics.checkNotNullParameter(hasNextPage, "$dialogHasNextPage");
            int page = currentPage.element;
            // Page 1 is the lower bound, so previous does nothing on the first page. On page 3 it
            // requests page 2.
            if (page > 1 && !isLoading.element) {
               // currentPage is left unchanged here; in the list observer it takes the pending
               // page's value only after a successful reply.
               AppDetailSettingsActivity.loadDialogPage(isLoading, pendingPage, expectedSerial, activity, totalCount, layout, indicator, currentPage, prevButton, nextButton, hasNextPage, page - 1);
            }
            return;
         }
         default: {
            BooleanRef hasNextPage = this.primaryFlag;
            Intrinsics.checkNotNullParameter(hasNextPage, "$dialogHasNextPage");
            BooleanRef isLoading = this.secondaryFlag;
            Intrinsics.checkNotNullParameter(isLoading, "$isDialogLoading");
            IntRef currentPage = this.dialogCurrentPage;
            Intrinsics.checkNotNullParameter(currentPage, "$dialogCurrentPage");
            IntRef pendingPage = this.dialogPendingPage;
            Intrinsics.checkNotNullParameter(pendingPage, "$dialogPendingPage");
            IntRef expectedSerial = this.dialogExpectedSerial;
            Intrinsics.checkNotNullParameter(expectedSerial, "$dialogExpectedSerial");
            AppDetailSettingsActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            IntRef totalCount = this.dialogTotalCount;
            Intrinsics.checkNotNullParameter(totalCount, "$dialogTotalCount");
            LinearLayout layout = this.paginationLayout;
            Intrinsics.checkNotNullParameter(layout, "$paginationLayout");
            TextView indicator = this.pageIndicator;
            Intrinsics.checkNotNullParameter(indicator, "$pageIndicator");
            Button prevButton = this.prevPageButton;
            Intrinsics.checkNotNullParameter(prevButton, "$prevPageButton");
            Button nextButton = this.nextPageButton;
            Intrinsics.checkNotNullParameter(nextButton, "$nextPageButton");
            // There is no upper bound on the page number; the next link from the last reply
            // decides. On the last page the button does nothing, whatever the total count.
            if (hasNextPage.element && !isLoading.element) {
               // The target is one past the confirmed current page, not the pending one, so
               // current page 2 requests page 3.
               AppDetailSettingsActivity.loadDialogPage(isLoading, pendingPage, expectedSerial, activity, totalCount, layout, indicator, currentPage, prevButton, nextButton, hasNextPage, currentPage.element + 1);
            }
            return;
         }
      }
   }
}
