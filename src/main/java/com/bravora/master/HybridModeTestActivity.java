/*
 * Runs a timed, three-stage touch test in a full-screen activity: tapping five numbered circles,
 * moving a thumb along a slider track, then a gesture across three bars. Each stage has its own
 * countdown inside an overall timer. onCreate measures the screen, builds every stage's views once
 * and hides them, then calls startStep. startStep calls hideAllViews to clear the previous stage
 * and detach its touch handlers, then shows one stage. Step outcomes collect in passedSteps and
 * failedSteps; moving past the last handled stage calls endTest, which either uploads a pass
 * report or opens the result dialog. Every touch also flows through dispatchTouchEvent into a
 * pointer tracker, and an orientation change rebuilds all views and re-enters the current stage.
 */
package com.bravora.master;

import app.control.HybridModeTestingReceiver;
import androidx.lifecycle.ViewModelProvider;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bridge2.BridgeClientHandler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import app.log.AppLogger;
import app.mapping.MainViewModel;
import app.mapping.StatusViewModel;
import app.mapping.ui.TapListener;
import app.overlay.BackgroundSettingsTask;
import app.overlay.OverlayTouchListener;
import app.touch.TouchHintHolder;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import app.util.IndexClickListener;
import kotlin.collections.ArraysKt;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import ui.slider.PhaseEndListener;
import ui.slider.SliderTouchState;
import ui.slider.ThumbAlignmentController;
import ui.slider.TouchHintView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The helper objects built with a reference to this activity (timers, runnables, listeners,
 * observers) read and change its public fields, which together form the test's shared state.
 */
public final class HybridModeTestActivity extends BaseEdgeToEdgeActivity {

   // 최초 시작 스텝 설정
   public static final int INITIAL_STEP = 0;
   // The same start marker under the names the helpers read it by.
   public static final int testId = INITIAL_STEP;
   public static final int DEFAULT_STEP = INITIAL_STEP;
   public static final int DEFAULT_VALUE = INITIAL_STEP;
   public static final int testState = INITIAL_STEP;
   public static final int stableFlag = INITIAL_STEP;

   @Nullable
   public AlertDialog alertDialog;
   @Nullable
   public ConstraintLayout rootLayout;

   @Nullable
   public TextView stepHintText;
   @Nullable
   public Dialog dialog;

   /**
    * Real display size in pixels from measureScreen, including the areas under system bars;
    * recomputed on every configuration change before any view is rebuilt.
    */
   public int screenWidth;
   public int screenHeight;
   /**
    * Shorter display side; every button, slider and bar dimension is a fraction of it, so the
    * layouts keep the same proportions in either orientation.
    */
   public int minScreenSize;

   /**
    * Read only when the step sequence runs out: the value 3 sends endTest down the upload path,
    * and any other value opens the result dialog.
    */
   public int testMode;

   /**
    * 각 스텝의 제한 시간 (ms)
    */
   public final long stepDurationMillis = 20000L;

   /**
    * 전체 테스트 진행 시간 (60초)
    */
   public final long totalDurationMillis = 60000L;

   /**
    * Per-step timer of stepDurationMillis, cancelled and replaced on every startStep, and also
    * cancelled by endTest, showResultDialog and onDestroy.
    */
   @Nullable
   public CountDownTimer countdownTimer;
   /** The running step timer under the name the step handlers cancel it by. */
   @Nullable
   public CountDownTimer stepTimer;
   /**
    * Started once in onCreate for totalDurationMillis and not restarted afterwards; orientation
    * changes leave it running.
    */
   @Nullable
   public CountDownTimer overallTimer;

   public boolean isLandscape;

   @Nullable
   public TextView countdownText;
   /**
    * Circle diameter and edge margin for the number stage, 10% and 5% of minScreenSize; a
    * 1080-pixel short side gives 108 and 54. buttonSize is also the hint controller's icon size.
    */
   public int buttonSize;
   public int buttonMargin;

   /**
    * Insertion-ordered sets of step indices, so a step recorded twice appears once. advanceStep
    * adds an index to failedSteps only if it is absent from passedSteps, and an empty passedSteps
    * hides the result dialog's neutral button.
    */
   public final LinkedHashSet<Integer> passedSteps = new LinkedHashSet();
   public final LinkedHashSet<Integer> failedSteps = new LinkedHashSet();

   /**
    * Set by the first endTest call so that any later call returns at once and the end actions run
    * a single time.
    */
   public boolean finished;
   /**
    * Starts true and is cleared by endTest.
    */
   public boolean running = true;
   /**
    * Holds the five circles in label order, so list index i carries label i+1 and is the index
    * given to that button's TapListener; emptied and refilled on rotation.
    */
   public final ArrayList<Button> numberButtons = new ArrayList();

   /**
    * Reset to 0 each time the number stage is shown.
    */
   public int tapCount;
   public final List stepOrder;
   /**
    * Set by startStep; onConfigurationChanged reads it to re-show the same stage after the views
    * are rebuilt.
    */
   public int currentStep;
   /** The step index under the name the failure report reads it by. */
   public int testStage;

   public HybridModeTestingReceiver hybridModeTestingReceiver;
   public MainViewModel apiViewModel;
   public StatusViewModel l6ViewModel;

   /**
    * Created once in onCreate; its vertical flag mirrors isLandscape and its size equals
    * buttonSize, both refreshed on rotation.
    */
   @Nullable
   public TouchHintView sliderController;

   /**
    * Assigned by createSlider; hideAllViews and startSliderStep use them without null checks, so
    * createSlider must run before either.
    */
   public View sliderTrack;
   public View sliderThumb;
   
   /**
    * Parallel lists of three bars and their red highlights, where highlights[i] starts at the
    * origin of bars[i]; startBarsStep passes both to the bar controller.
    */
   public final ArrayList<View> barViews;
   public final ArrayList<View> barHighlightViews;

   /**
    * Receives every pointer event from dispatchTouchEvent; built in onCreate, so events before
    * then are not tracked.
    */
   @Nullable
   public TouchHintHolder touchTracker;

   /**
    * Replaced at each slider stage start, after the previous handler's thumb listener is removed.
    */
   @Nullable
   public SliderTouchState sliderTouchHandler;

   /**
    * Its touch listener sits on rootLayout, so it is detached there whenever another stage takes
    * over the screen.
    */
   @Nullable
   public ThumbAlignmentController barTouchHandler;

   public HybridModeTestActivity() {
      super();
      this.stepOrder = ArraysKt.asList(new Integer[]{0, 1, 2, 3, 4});
      this.barViews = new ArrayList();
      this.barHighlightViews = new ArrayList();
   }

   // Records the current step as failed unless it was passed, then moves to the next step
   public final void advanceStep() {
      // A step counts as failed only if it was not passed before it ends; for example, leaving
      // step 1 unpassed adds 1 to failedSteps, then starts step 2. Advancing past step 2 reaches
      // startStep's default branch, which ends the test.
      if (!passedSteps.contains(currentStep)) {
         failedSteps.add(currentStep);
      }
      startStep(currentStep + 1);
   }

   public final void finishTest() {
      // While the result dialog is showing, the request is ignored so the activity cannot close
      // behind it. Otherwise a BackgroundSettingsTask is posted to the main looper for 100 ms
      // later and the activity finishes.
      Dialog d = this.alertDialog;
      if (d != null && d.isShowing()) {
         return;
      } else {
         new Handler(Looper.getMainLooper()).postDelayed(new BackgroundSettingsTask(5), 100L);
         this.finish();
      }
   }

   public final void startStep(int index) {
      // testStage is kept equal to currentStep so both names always hold the stage now on screen.
      this.currentStep = index;
      this.testStage = index;

      // Runs first so only the new stage's views and touch listeners are active once the switch
      // below picks a stage.
      hideAllViews();

      // The old step timer is cancelled before a new one starts, so at most one step countdown
      // runs; stepTimer is pointed at the same timer.
      if (countdownTimer != null) {
          countdownTimer.cancel();
      }
      countdownTimer = (new HybridCountdownTimer(this, stepDurationMillis, 0)).start();
      stepTimer = countdownTimer;

      // Both texts take the step time in seconds as a format argument: 20000 / 1000 = 20. Stage 2
      // uses its own string.
      String hint = (index == 2) ?
          this.getString(2131886454, new Object[]{stepDurationMillis / 1000}) :
          this.getString(2131886460, new Object[]{stepDurationMillis / 1000});

      TextView t = countdownText;
      
      // countdownText comes from onCreate, which must have run before the first startStep.
      t.setText(hint);

      // Indices 0 to 2 open a stage. Any other index, such as 3 reached by advanceStep after stage
      // 2, ends the test, uploading only when testMode is 3.
      switch (index) {
          case 0 -> showNumberButtons();
          case 1 -> startSliderStep();
          case 2 -> startBarsStep();
          default -> {
           if (testMode == 3) {
               endTest(true);
           } else {
               endTest(false);
           }
        }
      }
   }

   public final void endTest(boolean showSolution) {
      // Only the first call gets past this guard; later calls, from timers or key presses, return
      // without repeating the end actions.
      if (finished) {
         return;
      } finished = true;

        // Both timers stop, the hint animation resets and the slider and bar listeners are
        // detached, so no stage callback can arrive after the test has ended.
        if (overallTimer != null) {
            overallTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        
        if (sliderController != null) {
            sliderController.reset();
        }
        
        if (sliderTouchHandler != null) {
            sliderTouchHandler.sliderThumb.setOnTouchListener(null);
        }
        
        if (barTouchHandler != null) {
            barTouchHandler.hostView.setOnTouchListener(null);
        }

      running = false;

      // This task is posted on both the pass and the dialog paths, 100 ms after the test stops.
      new Handler(Looper.getMainLooper()).postDelayed(new BackgroundSettingsTask(3), 100L);
      if (showSolution) {
         String model = Build.MODEL;

         // Every non-alphanumeric character becomes an underscore, so a model "Model X-2" gives
         // "Model_X_2". The description joins model, SDK level, a fixed build string, width and
         // height with underscores, e.g. Model_X_2, 34, …, 1080, 2400.
         String processedModel = model.replaceAll("[^A-Za-z0-9]", "_");
         String desc = processedModel + "_" + Build.VERSION.SDK_INT + "_" + "0.4.1220" + "_" + screenWidth + "_" + screenHeight;

         MainViewModel viewModel = this.apiViewModel;

         // The pass report carries the description both as its body and, with the
         // "HybridModeTestPass_" prefix, as its second text field.
         viewModel.uploadFeedback(this, "HybridModeTestPass", desc, "HybridModeTestPass" + "_" + desc, null);

         MainViewModel progressViewModel = this.apiViewModel;

         // Observers this activity registered on the progress data earlier are removed first, so
         // only the new IndexClickListener adapter reacts to progress updates.
         progressViewModel.progressLiveDataView.removeObservers(this);

         progressViewModel = this.apiViewModel;
         progressViewModel.progressLiveDataView.observe(this, new FunctionObserverAdapter(new IndexClickListener(14, this), 3));
      } else {
          // The result dialog gives the user the choice of what to do next.
          showResultDialog();
      }
   }

   public final void clearLogs() {
        try {
            // getExternalFilesDir returns null when shared storage is unavailable; nothing is
            // deleted and nothing is logged then.
            File logDir = this.getExternalFilesDir("log");
            
            if (logDir != null) {
                File[] files = logDir.listFiles();

                if (files != null) {
                    // Only names ending in .txt, .zip, .crash or .hprof reach delete. The nested
                    // checks fall through to continue for any other name, so "notes.json" is kept.
                    for (File file : files) {
                        String fileName = file.getName();

                        if (!fileName.endsWith(".txt")) {
                            fileName = file.getName();
                            
                            if (!fileName.endsWith(".zip")) {
                                fileName = file.getName();
                                
                                if (!fileName.endsWith(".crash")) {
                                    fileName = file.getName();
                                    
                                    if (!fileName.endsWith(".hprof")) continue;
                                }
                            }
                        }
                        file.delete();
                    }
                }
                
                String tag = "HybridModeTestActivity";
                String msg = ".clearLogs: Logs cleared successfully";

                // Logged once after the loop whenever the directory exists, even if listFiles
                // returned null and nothing was examined.
                AppLogger.debug(tag + msg);
            }
        } catch (Exception e) {
            AppLogger.error("HybridModeTestActivity.clearLogs: Failed to clear logs", e);
        }
    }

    public final void createNumberButtons() {
        // Type mask 7 covers status bars, navigation bars and the caption bar. Before the decor
        // view has insets, Insets.NONE is used, so the bottom circles sit only buttonMargin above
        // the screen edge.
        View decorView = this.getWindow().getDecorView();
        WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(decorView);
        Insets insets = windowInsetsCompat != null 
            ? windowInsetsCompat.getInsets(7) 
            : null;
        if (insets == null) {
            insets = Insets.NONE;
        }

        // Four corners plus the centre. On 1080x2400 with size 108 and margin 54: (54,54),
        // (918,54), (486,1146), then (54, 2184 − bottom inset) and (918, 2184 − bottom inset).
        List positions = ArraysKt.asList(new Pair[]{
            new Pair(
                buttonMargin,                                          // x1
                buttonMargin                                           // y1
            ),
            new Pair(
                screenWidth - buttonSize - buttonMargin,               // x2
                buttonMargin                                           // y2
            ),
            new Pair(                                                     
                screenWidth / 2.0F - buttonSize / 2.0F,                // x3
                screenHeight / 2.0F - buttonSize / 2.0F                // y3
            ),
            new Pair(
                buttonMargin,                                          // x4
                screenHeight - buttonSize - buttonMargin - insets.bottom    // y4
            ),
            new Pair(
                screenWidth - buttonSize - buttonMargin,               // x5
                screenHeight - buttonSize - buttonMargin - insets.bottom    // y5
            )
        });

        List labels = ArraysKt.asList(new String[]{"1", "2", "3", "4", "5"});

        // Index i selects the position, the label and the TapListener index together, so all three
        // stay aligned.
        for (int i = 0; i < 5; ++i) {
            Button btn = new Button(this);
            btn.setText((CharSequence) labels.get(i));
            btn.setTextSize(24.0F);
            btn.setTextColor(0xFFFFFFFF);
            // Gravity 17 and text alignment 4 are the platform's centre values. Zero padding
            // without font padding keeps the large label centred inside the small circle.
            btn.setGravity(17);
            btn.setTextAlignment(4);
            btn.setIncludeFontPadding(false);
            btn.setPadding(0, 0, 0, 0);

            // 버튼 크기 지정
            btn.setLayoutParams(
                new ViewGroup.LayoutParams(buttonSize, buttonSize)
            );

            // An oval drawable sized buttonSize by buttonSize makes a square button look like a
            // circle.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFF0000FF);
            shape.setSize(buttonSize, buttonSize);

            btn.setBackground(shape);

            Pair pair = (Pair) positions.get(i);

            btn.setX(((Number) pair.getFirst()).floatValue());
            btn.setY(((Number) pair.getSecond()).floatValue());
            // Created hidden; showNumberButtons reveals them when stage 0 starts.
            btn.setVisibility(View.GONE);

            TapListener listener = new TapListener(this, i, 1);
            btn.setOnClickListener(listener);
            // Clearing the default press animator keeps elevation at the fixed 1.0 set next
            // instead of letting it change on press.
            btn.setStateListAnimator(null);
            ViewCompat.setElevation(btn, 1.0F);

            numberButtons.add(btn);

            ConstraintLayout layout = rootLayout;

            // rootLayout must already be set from onCreate; buttons are positioned absolutely by X
            // and Y inside it.
            layout.addView(btn);
        }
    }

    public final void createSlider() {
        boolean isLandscape = this.isLandscape;
        // The track lies across the screen in landscape and up the screen in portrait. With a
        // short side of 1080, portrait gives 108 wide by 648 tall, and landscape swaps these.
        int trackHeight = isLandscape
                        ? (int)(0.1F * minScreenSize)
                        : (int)(0.6F * minScreenSize);
        int trackWidth  = isLandscape 
                        ? (int)(0.6F * minScreenSize)
                        : (int)(0.1F * minScreenSize);

        View track = new View(this);
        track.setBackgroundColor(0xFF888888); // Gray
        track.setLayoutParams(
            new ViewGroup.LayoutParams(trackWidth, trackHeight)
        );
        // Centred on the screen: in portrait on 1080x2400 the track's origin is (486, 876).
        track.setX(screenWidth / 2.0F - trackWidth / 2.0F);
        track.setY(screenHeight / 2.0F - trackHeight / 2.0F);
        track.setVisibility(View.GONE);
        sliderTrack = track;

        View thumb = new View(this);
        thumb.setBackgroundColor(0xFFFF0000); // Red

        // The thumb is a quarter of the track's length along the slide axis and full width across
        // it, e.g. 108x162 in portrait, and starts at the track's left or top edge.
        ViewGroup.LayoutParams thumbParams = isLandscape
            ? new ViewGroup.LayoutParams(trackWidth / 4, trackHeight)
            : new ViewGroup.LayoutParams(trackWidth, trackHeight / 4);

        thumb.setLayoutParams(thumbParams);
        thumb.setX(track.getX());
        thumb.setY(track.getY());
        thumb.setVisibility(View.GONE);
        sliderThumb = thumb;

        // The thumb is added after the track so it draws on top of it.
        rootLayout.addView(sliderTrack);
        rootLayout.addView(sliderThumb);
    }


   public final void createBars() {
        boolean isLandscape = this.isLandscape;

        int screenMin = minScreenSize;
        // Gap between bars, 16% of the short side: 0.16 × 1080 = 172.8, truncated to 172.
        int barSpacing = (int)(0.16F * screenMin);
        
        if (isLandscape) {
            // -----------------------------
            // LANDSCAPE MODE: 3 horizontal bars stacked vertically
            // -----------------------------
            int barW = (int)(0.5F * screenMin);
            int barH = (int)(0.08F * screenMin);

            for (int i = 0; i < 3; ++i) {
                View bar = new View(this);
                bar.setBackgroundColor(0xFF888888); // Gray
                bar.setLayoutParams(new ViewGroup.LayoutParams(barW, barH));

                float centerX = screenWidth / 2.0F - barW / 2.0F;
                // Bars are stacked so the middle one is centred. With barH 86 and spacing 172, the
                // offset is (int)(129 + 172) = 301, so the tops sit at h/2 − 301, h/2 − 43 and h/2
                // + 215; the middle bar spans h/2 − 43 to h/2 + 43.
                float centerY = screenHeight / 2.0F
                                + i * (barH + barSpacing)
                                - (int)(1.5F * barH + barSpacing);

                bar.setX(centerX);
                bar.setY(centerY);
                bar.setVisibility(View.GONE);

                // Highlight view
                View highlight = new View(this);
                highlight.setBackgroundColor(0xFFFF0000); // Red
                // The highlight covers the first quarter of the bar's length at its left end.
                highlight.setLayoutParams(
                    new ViewGroup.LayoutParams(barW / 4, barH)
                );

                highlight.setX(bar.getX());
                highlight.setY(bar.getY());
                highlight.setVisibility(View.GONE);

                barViews.add(bar);
                barHighlightViews.add(highlight);

                rootLayout.addView(bar);
                rootLayout.addView(highlight);
            }
            // The landscape layout is complete; the portrait layout below is skipped.
            return;
        }

        // -----------------------------
        // PORTRAIT MODE: 3 vertical bars side by side
        // -----------------------------
        int barW = (int)(0.6F * screenMin);
        int barH = (int)(0.1F * screenMin);

        for (int i = 0; i < 3; ++i) {
            View bar = new View(this);
            bar.setBackgroundColor(0xFF888888); // Gray
            // Width and height are swapped here, so each portrait bar is barH wide and barW tall.
            bar.setLayoutParams(new ViewGroup.LayoutParams(barH, barW));

            // With barH 108 and spacing 172, the offset is (int)(162 + 172) = 334, so the bars
            // start at w/2 − 334, w/2 − 54 and w/2 + 226, and the middle bar is centred on w/2.
            float centerX = screenWidth / 2.0F 
                            + i * (barH + barSpacing) 
                            - (int)(1.5F * barH + barSpacing);

            float centerY = screenHeight / 2.0F - barW / 2.0F;

            bar.setX(centerX);
            bar.setY(centerY);
            bar.setVisibility(View.GONE);

            // Highlight view
            View highlight = new View(this);
            highlight.setBackgroundColor(0xFFFF0000); // Red
            // The portrait highlight covers the top quarter of its bar.
            highlight.setLayoutParams(new ViewGroup.LayoutParams(barH, barW / 4));

            highlight.setX(bar.getX());
            highlight.setY(bar.getY());
            highlight.setVisibility(View.GONE);

            barViews.add(bar);
            barHighlightViews.add(highlight);

            rootLayout.addView(bar);
            rootLayout.addView(highlight);
        }
    }

   public final void measureScreen() {
      DisplayMetrics metrics;
      metrics = new DisplayMetrics();

      Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
      // getRealMetrics includes the areas under the status and navigation bars, matching the
      // full-screen window set in onCreate.
      defaultDisplay.getRealMetrics(metrics);
      
       this.screenWidth = metrics.widthPixels;
       this.screenHeight = metrics.heightPixels;

      // The shorter of the two sides, used by every size below and by createSlider and createBars.
      int minSize = screenWidth;
      if (screenHeight < minSize) {
          minSize = screenHeight;
      }
      this.minScreenSize = minSize;

      int maxSize = screenWidth;
      if (screenHeight > maxSize) {
          maxSize = screenHeight;
      }

      // Truncating casts: a short side of 1080 gives 108 and 54, and 720 gives 72 and 36.
      this.buttonSize = (int)(this.minScreenSize * 0.1F);
      this.buttonMargin = (int)(this.minScreenSize * 0.05F);
   }

    public final void showNumberButtons() {
        TextView t = stepHintText;
        // The resource IDs are passed to getString as they are, with no format arguments here.
        t.setText(this.getString(2131886465));
        
        for (Button btn : numberButtons) {
            btn.setVisibility(View.VISIBLE);
        }
        
        tapCount = 0;
        
        View view = rootLayout;
        // The bar stage sets a listener on rootLayout, so it is removed here before the circles
        // take taps.
        view.setOnTouchListener(null);
        
        showStepHint();
        
        // HybridModeRunnable mode 0 runs one second after the circles appear.
        new Handler(Looper.getMainLooper()).postDelayed(new HybridModeRunnable(this, 0), 1000L);
    }

    public final void startBarsStep() {
        TextView hintText = stepHintText;
        boolean isLandscape = this.isLandscape;
        
        // The instruction text differs by orientation because the bars run across the screen in
        // landscape and up it in portrait.
        String hint = isLandscape
                ? this.getString(2131886468)
                : this.getString(2131886469);
        
        hintText.setText(hint);
        
        ArrayList<View> bars = this.barViews;
        for (View bar : bars) {
            bar.setVisibility(View.VISIBLE);
        }
        
        ArrayList<View> highlightBars = this.barHighlightViews;
        for (View bar : highlightBars) {
            bar.setVisibility(View.VISIBLE);
        }
        
        // Any earlier bar controller is detached from rootLayout before a new one is attached, so
        // only one set of bar touches is handled.
        if (this.barTouchHandler != null) {
            barTouchHandler.hostView.setOnTouchListener(null);
        }
        
        View rootView = rootLayout;

        boolean isLandscape2 = this.isLandscape;

        HybridModeLambda resultCallback = new HybridModeLambda(this, 2);

        // The controller receives the bars, their highlights and the orientation, and reports back
        // through HybridModeLambda mode 2; its touch listener goes on rootLayout.
        ThumbAlignmentController thumbAlignmentController = 
                new ThumbAlignmentController(rootView, bars, highlightBars, isLandscape2, resultCallback);

        rootView.setOnTouchListener(new OverlayTouchListener(2, thumbAlignmentController));
        
        this.barTouchHandler = thumbAlignmentController;
        
        TouchHintView touchHandler = this.sliderController;
        if (touchHandler != null) {
            touchHandler.reset();
            
            ImageView touchIcon = touchHandler.lineView;
            // The hint needs all three bars, since it reads bars 0, 1 and 2.
            if (touchIcon != null && bars.size() >= 3) {
                int w = bars.get(0).getLayoutParams().width;
                int h = bars.get(0).getLayoutParams().height;
                
                if (touchHandler.vertical) {
                    int iconSize = touchHandler.size;
                    // Landscape hint length: w = 540 and icon 108 give 540 − max(324, 108) = 216,
                    // raised to the minimum 3 × 108 = 324 and capped at w − 1 = 539, so it stays
                    // 324.
                    int targetWidth = w - Math.max((int) (w * 0.6F), iconSize);
                    int minWidth = 3 * iconSize;

                    if (targetWidth < minWidth) {
                        targetWidth = minWidth;
                    }

                    int maxWidth = w - 1;
                    if (targetWidth > maxWidth) {
                        targetWidth = maxWidth;
                    }
                    int targetHeight = iconSize * 2;
                    
                    ViewGroup.LayoutParams params = touchIcon.getLayoutParams();
                    params.width = targetWidth;
                    params.height = targetHeight;
                    touchIcon.setLayoutParams(params);
                    touchIcon.setScaleX(1.0f);
                    touchIcon.setScaleY(1.0f);
                    touchIcon.setRotation(-90.0f);
                    touchIcon.requestLayout();
                    
                    float bar0X = bars.get(0).getX();
                    
                    // The icon slides from the bar's left edge to w − targetWidth beyond it (0 to
                    // 216 px past bar0X in the example), centred vertically on the middle bar.
                    float startX = w - targetWidth + bar0X;
                    float endX = bar0X;
                    
                    float minX = Math.min(endX, startX);
                    float maxX = Math.max(endX, startX);
                    
                    float bar1Y = bars.get(1).getY();
                    float startY = h / 2.0f + bar1Y - targetHeight / 2.0f;
                    
                    touchIcon.setX(minX);
                    touchIcon.setY(startY);
                    touchIcon.setAlpha(0.7f);
                    touchIcon.setVisibility(View.VISIBLE);

                    touchHandler.attachToFront(touchIcon);
                    
                    // Move for 1300 ms, hold for 400 ms (an alpha animation from 0.7 to 0.7 only
                    // takes up time), then snap back in 1 ms; PhaseEndListener is handed the
                    // sequence as well.
                    ObjectAnimator movePhase = ObjectAnimator.ofFloat(touchIcon, View.X, minX, maxX);
                    movePhase.setDuration(1300L);
                    
                    ObjectAnimator pausePhase = ObjectAnimator.ofFloat(touchIcon, View.ALPHA, 0.7f, 0.7f);
                    pausePhase.setDuration(400L);
                    
                    ObjectAnimator resetPhase = ObjectAnimator.ofFloat(touchIcon, View.X, minX, minX);
                    resetPhase.setDuration(1L);
                    
                    AnimatorSet sequence = new AnimatorSet();
                    sequence.playSequentially(new Animator[]{movePhase, pausePhase, resetPhase});
                    sequence.addListener(new PhaseEndListener(touchHandler, sequence, 2));
                    
                    touchHandler.hintAnimator = sequence;
                    sequence.start();

                    
                } else {
                    // The portrait hint line spans from the first bar's left edge to the third
                    // bar's right edge: with bars at x0 and x0 + 560, each 108 wide, that is 668
                    // px.
                    float lineWidth = bars.get(2).getX() + w - bars.get(0).getX();
                    int lineHeight = touchHandler.size * 2;

                    ViewGroup.LayoutParams lineParams = touchIcon.getLayoutParams();
                    lineParams.width = (int) lineWidth;
                    lineParams.height = lineHeight;
                    touchIcon.setLayoutParams(lineParams);
                    touchIcon.setScaleX(1.0f);
                    touchIcon.setScaleY(1.0f);
                    touchIcon.setRotation(0.0f);
                    touchIcon.requestLayout();

                    float startX = bars.get(0).getX();
                    float startY = bars.get(0).getY();
                    // The line moves from the bars' top to their bottom minus its own height, e.g.
                    // 648 − 216 = 432 px of travel with icon size 108.
                    float endY = bars.get(0).getY() + h - lineHeight;

                    touchIcon.setX(startX);
                    touchIcon.setY(startY);
                    touchIcon.setAlpha(0.7f);
                    touchIcon.setVisibility(View.VISIBLE);
                    
                    touchHandler.attachToFront(touchIcon);

                    ObjectAnimator moveDown = ObjectAnimator.ofFloat(touchIcon, View.Y, startY, endY);
                    moveDown.setDuration(1300L);
                    
                    ObjectAnimator pause = ObjectAnimator.ofFloat(touchIcon, View.ALPHA, 0.7f, 0.7f);
                    pause.setDuration(400L);
                    
                    ObjectAnimator reset = ObjectAnimator.ofFloat(touchIcon, View.Y, startY, startY);
                    reset.setDuration(1L);

                    AnimatorSet sequence = new AnimatorSet();
                    sequence.playSequentially(new Animator[]{moveDown, pause, reset});
                    sequence.addListener(new PhaseEndListener(touchHandler, sequence, 3));
                    
                    touchHandler.hintAnimator = sequence;
                    sequence.start();
                }
            }
        }
        
        // Runs whether or not a hint animation was started.
        showStepHint();
    }

    public final void startSliderStep() {
        TextView stepText = stepHintText;
        boolean isLandscape = this.isLandscape;

        // The instruction text depends on whether the track lies across the screen or up it.
        String hint = isLandscape
                ? this.getString(2131886466)
                : this.getString(2131886467);

        stepText.setText(hint);

        View track = sliderTrack;
        track.setVisibility(View.VISIBLE);

        View thumb = sliderThumb;
        thumb.setVisibility(View.VISIBLE);

        View rootLayout = this.rootLayout;
        // Clears the bar stage's root listener, since this stage listens on the thumb instead.
        rootLayout.setOnTouchListener(null);

        TouchHintView hintView = this.sliderController;
        if (hintView != null) {
            hintView.reset();

            View animTarget = track;
            ImageView circleView = hintView.circleView;
            if (circleView != null) {

                // The track's layout size, not its measured size, is used, so the values are valid
                // before the first layout pass.
                int width = track.getLayoutParams().width;
                int height = track.getLayoutParams().height;

                ViewGroup.LayoutParams params = circleView.getLayoutParams();
                params.height = params.width = hintView.size;
                circleView.setLayoutParams(params);
                circleView.requestLayout();

                float targetPos, hiddenPos;
                ObjectAnimator moveAnim, fadeAnim, resetAnim;

                if (hintView.vertical) {
                    targetPos = animTarget.getX();
                    // Landscape: the circle moves along X from the track's left edge to its right
                    // edge minus the circle size, centred on the track vertically.
                    hiddenPos = animTarget.getX() + width - hintView.size;
                    float animY = height / 2.0F + animTarget.getY() - hintView.size / 2.0F;

                    circleView.setX(targetPos);
                    circleView.setY(animY);
                    circleView.setAlpha(0.7f);
                    circleView.setVisibility(View.VISIBLE);

                    hintView.attachToFront(circleView);

                    moveAnim = ObjectAnimator.ofFloat(circleView, View.X, targetPos, hiddenPos);
                    moveAnim.setDuration(1200L);

                    fadeAnim = ObjectAnimator.ofFloat(circleView, View.ALPHA, 0.7f, 0.7f);
                    fadeAnim.setDuration(400L);

                    resetAnim = ObjectAnimator.ofFloat(circleView, View.X, targetPos, targetPos);
                    resetAnim.setDuration(1L);

                    AnimatorSet animSet = new AnimatorSet();
                    animSet.playSequentially(moveAnim, fadeAnim, resetAnim);
                    animSet.addListener(new PhaseEndListener(hintView, animSet, 0));

                    hintView.releaseAnimator = animSet;
                    animSet.start();
                } else {
                    // Portrait: the circle is centred across the track and moves along Y from its
                    // top to its bottom minus the circle size, e.g. 648 − 108 = 540 px.
                    targetPos = width / 2.0F + animTarget.getX() - hintView.size / 2.0F;
                    hiddenPos = animTarget.getY();
                    float animPos = animTarget.getY() + height - hintView.size;

                    circleView.setX(targetPos);
                    circleView.setY(hiddenPos);
                    circleView.setAlpha(0.7f);
                    circleView.setVisibility(View.VISIBLE);

                    hintView.attachToFront(circleView);

                    moveAnim = ObjectAnimator.ofFloat(circleView, View.Y, hiddenPos, animPos);
                    moveAnim.setDuration(1200L);

                    fadeAnim = ObjectAnimator.ofFloat(circleView, View.ALPHA, 0.7f, 0.7f);
                    fadeAnim.setDuration(400L);

                    resetAnim = ObjectAnimator.ofFloat(circleView, View.Y, hiddenPos, hiddenPos);
                    resetAnim.setDuration(1L);

                    AnimatorSet animSet = new AnimatorSet();
                    animSet.playSequentially(moveAnim, fadeAnim, resetAnim);
                    animSet.addListener(new PhaseEndListener(hintView, animSet, 1));

                    hintView.releaseAnimator = animSet;
                    animSet.start();
                }
            }
        }

        // The previous slider handler's thumb listener is removed before a new handler is made, so
        // only one handler receives drags.
        SliderTouchState handler = this.sliderTouchHandler;
        if (handler != null) {
            handler.sliderThumb.setOnTouchListener(null);
        }

        View trackView = track;
        View thumbView = thumb;
        boolean isLandscape2 = this.isLandscape;
        HybridModeLambda callback = new HybridModeLambda(this, 1);

        // The new handler receives track, thumb and orientation, and reports through
        // HybridModeLambda mode 1; it listens only on the thumb, not on the root.
        SliderTouchState sliderTouchHandler = new SliderTouchState(trackView, thumbView, isLandscape2, callback);
        thumbView.setOnTouchListener(new OverlayTouchListener(1, sliderTouchHandler));

        this.sliderTouchHandler = sliderTouchHandler;

        showStepHint();
    }

   public final void showStepHint() {
        TextView hintText = stepHintText;
        
        // The hint text fades in from transparent and slides down 50 px to its place over 800 ms,
        // then HybridModeRunnable mode 4 is posted for one second later.
        hintText.setAlpha(0.0f);
        hintText.setTranslationY(-50.0f);
        hintText.animate()
                .alpha(1.0f)
                .translationY(0.0f)
                .setDuration(800L)
                .start();
        
        new Handler(Looper.getMainLooper()).postDelayed(new HybridModeRunnable(this, 4), 1000L);
    }

    public final void hideAllViews() {
        // Requires createSlider to have run, since the track and thumb are used without null
        // checks.
        ArrayList<Button> buttons = this.numberButtons;
        for (Button btn : buttons) {
            btn.setVisibility(View.GONE);
        }
 
        View track = this.sliderTrack;
        track.setVisibility(View.GONE);
        
        View thumb = this.sliderThumb;
        thumb.setVisibility(View.GONE);

        ArrayList<View> bars = this.barViews;
        for (View bar : bars) {
            bar.setVisibility(View.GONE);
        }
        
        ArrayList<View> highlightBars = this.barHighlightViews;
        for (View bar : highlightBars) {
            bar.setVisibility(View.GONE);
        }
        
        // Resetting the hint controller and removing both touch listeners means a hidden stage can
        // neither animate nor report results.
        TouchHintView touchHandler = this.sliderController;
        if (touchHandler != null) {
            touchHandler.reset();
        }
        
        SliderTouchState sliderTouchHandler = this.sliderTouchHandler;
        if (sliderTouchHandler != null) {
            sliderTouchHandler.sliderThumb.setOnTouchListener((View.OnTouchListener)null);
        }
        
        ThumbAlignmentController barTouchHandler = this.barTouchHandler;
        if (barTouchHandler != null) {
            barTouchHandler.hostView.setOnTouchListener((View.OnTouchListener)null);
        }
    }

   public final void showResultDialog() {
      // Both timers are cancelled first, so no step or overall timeout fires while the user reads
      // the result.
      CountDownTimer timer = this.overallTimer;
      if (timer != null) {
         timer.cancel();
      }

      timer = this.countdownTimer;
      if (timer != null) {
         timer.cancel();
      }

      // Any dialog already open is dismissed and the field cleared, so at most one result dialog
      // exists.
      AlertDialog it = this.alertDialog;
      if (it != null) {
         it.dismiss();
      }

      this.alertDialog = (AlertDialog)null;
      // The dialog is not built once the activity is finishing or destroyed, since showing it then
      // would fail.
      if (!this.isFinishing() && !this.isDestroyed()) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         String text = this.getString(2131886464);

         AlertDialog.Builder params = builder;
         params.setTitle(text);

         text = this.getString(2131886463);
         params.setMessage(text);

         text = this.getString(2131886471);
         DialogInterface.OnClickListener clickListener = new HybridModeDialogClickListener(this, 0);
         params.setPositiveButton(text, clickListener);

         text = this.getString(2131886461);
         clickListener = new HybridModeDialogClickListener(this, 1);
         params.setNeutralButton(text, clickListener);

         text = this.getString(2131886462);
         clickListener = new HybridModeDialogClickListener(this, 2);
         params.setNegativeButton(text, clickListener);

         AlertDialog dlg = builder.create();

         // The dialog cannot be closed by back or an outside touch; only its three buttons and the
         // key listener decide what happens.
         dlg.setCancelable(false);
         dlg.setCanceledOnTouchOutside(false);

         DialogInterface.OnKeyListener keyListener = new BackKeyListener();
         dlg.setOnKeyListener(keyListener);

         // Stored before show so finishTest sees it as showing and ignores back presses.
         this.alertDialog = dlg;

         DialogInterface.OnDismissListener listener = (new HybridModeDismissListener(1, this));

         dlg.setOnDismissListener(listener);
         dlg.show();

         // The neutral button is hidden when no step passed. AlertDialog creates its buttons only
         // after show, so this check must come after it; -3 is the neutral button.
         if (passedSteps.isEmpty()) {
            View neutralButton = dlg.getButton(-3);
            if (neutralButton != null) {
               neutralButton.setVisibility(View.GONE);
            }
         }
      }
   }

   @SuppressLint("ClickableViewAccessibility")
   @Override
   public final boolean dispatchTouchEvent(@Nullable MotionEvent event) {
      // Every event is mirrored into the tracker before normal dispatch. The masked actions are 0
      // down, 1 up, 2 move, 3 cancel, 5 secondary pointer down and 6 secondary pointer up.
      if (touchTracker != null && event != null) {
         TouchHintHolder tracker = this.touchTracker;
         
         int action = event.getActionMasked();
         int pointerId;
         float pointerX;
         float pointerY;
         int pointerCount;
         if (action != 0) {
            if (action != 1) {
               // A move event carries all active pointers, so each one's position is reported
               // under its own pointer ID.
               if (action == 2) {
                  pointerCount = event.getPointerCount();
                  for (int i = 0; i < pointerCount; ++i) {
                     pointerId = event.getPointerId(i);
                     pointerX = event.getX(i);
                     pointerY = event.getY(i);
                     tracker.onTouch(pointerX, pointerY, pointerId);
                  }
               } else if (action == 3) {
                  // Cancel releases every tracked pointer. The loop runs over a copy of the IDs so
                  // it is unaffected if onPointerUp changes the map.
                  List<Number> ids = (List<Number>) CollectionsKt.toList(tracker.pointers.keySet());
                  for (Number id : ids) {
                     tracker.onPointerUp(id.intValue());
                  }
               } else if (action == 5) {
                  // Here pointerId holds the action index and pointerCount holds the pointer ID;
                  // the ID is what the tracker receives.
                  pointerId = event.getActionIndex();
                  pointerCount = event.getPointerId(pointerId);
                  pointerX = event.getX(pointerId);
                  pointerY = event.getY(pointerId);
                  tracker.onTouch(pointerX, pointerY, pointerCount);
               } else if (action == 6) {
                  pointerId = event.getPointerId(event.getActionIndex());
                  tracker.onPointerUp(pointerId);
               }
            } else {
               pointerId = event.getPointerId(event.getActionIndex());
               tracker.onPointerUp(pointerId);
            }
         } else {
            // The first pointer down reports the pointer ID, with coordinates read at the action
            // index.
            pointerId = event.getPointerId(event.getActionIndex());
            pointerCount = event.getActionIndex();
            pointerX = event.getX(pointerCount);
            pointerY = event.getY(pointerCount);
            tracker.onTouch(pointerX, pointerY, pointerId);
         }
      }

      // The event always continues to the views, so tracking never blocks taps or drags.
      return super.dispatchTouchEvent(event);
   }

   @Override
   public final void onConfigurationChanged(@NonNull Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Orientation value 2 is landscape. The screen is re-measured before any view is rebuilt,
      // because the create methods read the new sizes.
      this.isLandscape = newConfig.orientation == 2;
      this.measureScreen();

      // Every stage view is removed from the root and the lists are cleared, so the create calls
      // below start from empty lists rather than appending a second set.
      ArrayList buttons = this.numberButtons;
      Iterator iterator = buttons.iterator();

      ConstraintLayout layout;
      while(iterator.hasNext()) {
         View v = (View)iterator.next();
         layout = this.rootLayout;
         layout.removeView(v);
      }

      buttons.clear();

      Collection views = this.barViews;
      iterator = views.iterator();

      while(iterator.hasNext()) {
         View v = (View)iterator.next();
         layout = this.rootLayout;
         layout.removeView(v);
      }

      views = this.barHighlightViews;
      iterator = views.iterator();

      while(iterator.hasNext()) {
         View v = (View)iterator.next();
         layout = this.rootLayout;
         layout.removeView(v);
      }

      ArrayList bars = this.barViews;
      bars.clear();

      ArrayList highlights = this.barHighlightViews;
      highlights.clear();

      View sliderView = this.sliderTrack;
      if (sliderView != null) {
         layout = this.rootLayout;
         layout.removeView(sliderView);
      }

      sliderView = this.sliderThumb;
      if (sliderView != null) {
         layout = this.rootLayout;
         layout.removeView(sliderView);
      }

      // The tracker drops its pointers and takes the new screen size.
      TouchHintHolder track = this.touchTracker;
      if (track != null) {
         track.clear();
      }

      track = this.touchTracker;
      if (track != null) {
         int w = this.screenWidth;
         int h = this.screenHeight;
         track.screenWidth = w;
         track.screenHeight = h;
      }

      // The old handlers are dropped. Their thumb was removed from the root, and the root's
      // listener is replaced when the current stage is re-entered below.
      this.sliderTouchHandler = null;
      this.barTouchHandler = null;

      // New views are created hidden, in the same order as onCreate, so only the stage re-entered
      // below becomes visible.
      this.createNumberButtons();
     this.createSlider();
     this.createBars();

      TouchHintView controller = this.sliderController;
      if (controller != null) {
         boolean landscape = this.isLandscape;
         int size = this.buttonSize;
         // The hint controller follows the new orientation, and its line icon is turned −90° in
         // landscape.
         controller.vertical = landscape;
         controller.size = size;
         View lineView = controller.lineView;
         if (lineView != null) {
            lineView.setRotation(landscape ? -90.0F : 0.0F);
         }
      }

      // Only the current stage's show method runs; startStep is not called, so timers, pass and
      // fail records and currentStep are kept. For step 3 or higher nothing is shown.
      int step = this.currentStep;
      if (step != 0) {
         if (step != 1) {
            if (step != 2) {
               return;
            }

            this.startBarsStep();
         } else {
            this.startSliderStep();
         }
      } else {
         this.showNumberButtons();
      }

   }

   @Override
   public final void onCreate(@Nullable Bundle savedInstanceState) {
      // The no-title feature (1) must be requested before content is set. Flag 1024 makes the
      // window full screen, and 4102 combines hide-navigation, fullscreen and immersive-sticky.
      this.requestWindowFeature(1);
      super.onCreate(savedInstanceState);
      this.setContentView(2131492899);
      this.getWindow().setFlags(1024, 1024);
      this.getWindow().getDecorView().setSystemUiVisibility(4102);
      // Measured before anything else, since the hint controller and all views are sized from
      // these values.
      this.measureScreen();

      // The root, hint text, countdown text and one button are found by resource ID; the stage
      // views are added to this root later.
      View view = this.findViewById(2131297160);
      this.rootLayout = (ConstraintLayout)view;

      view = this.findViewById(2131297299);
      this.stepHintText = (TextView)view;

      view = this.findViewById(2131296521);
      this.countdownText = (TextView)view;

      view = this.findViewById(2131296674);
      ((Button)view).setOnClickListener(new HybridModeClickListener(this, 0));
      boolean landscape;
      // Orientation value 2 is landscape.
      if (this.getResources().getConfiguration().orientation == 2) {
         landscape = true;
      } else {
         landscape = false;
      }

      this.isLandscape = landscape;

      ConstraintLayout layout = this.rootLayout;

      int size = this.buttonSize;
      HybridModeLambda callback = new HybridModeLambda(this, 0);

      // Built before the stages, since startSliderStep and startBarsStep read its icons; it
      // reports through HybridModeLambda mode 0.
      this.sliderController = new TouchHintView(layout, landscape, size, callback);

      // Every stage's views are created once and hidden; startStep below shows the first stage.
      this.createNumberButtons();
     this.createSlider();
     this.createBars();
      this.hideAllViews();

        // Registered for local broadcasts only, and unregistered in onDestroy.
        HybridModeTestingReceiver receiverInstance = new HybridModeTestingReceiver(3, this);
        this.hybridModeTestingReceiver = receiverInstance;

        IntentFilter filter = new IntentFilter("com.tortavio.master.HYBRID_MODE_TESTING_STATUS_CHANGED");
        
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);

        manager.registerReceiver(this.hybridModeTestingReceiver, filter);

      layout = this.rootLayout;
      
        int width = this.screenWidth;
        int height = this.screenHeight;
        
        // The tracker is wired to this activity, the root layout and the screen size, with an
        // insertion-ordered pointer map; dispatchTouchEvent starts feeding it from here on.
        TouchHintHolder localTouchTracker = new TouchHintHolder();
        localTouchTracker.owner = this;
        localTouchTracker.root = layout;
        localTouchTracker.screenWidth = width;
        localTouchTracker.screenHeight = height;
        localTouchTracker.pointers = new LinkedHashMap<>();
        this.touchTracker = localTouchTracker;

        // Back presses go to CallbackRegistry mode 0 through the dispatcher.
        this.getOnBackPressedDispatcher().addCallback(this, new CallbackRegistry(this, 0));

        // Both view models are scoped to this activity; the status state is observed through
        // CallbackObserver mode 2.
        ViewModelProvider listener = new ViewModelProvider(this);
        this.l6ViewModel = (StatusViewModel)listener.get(StatusViewModel.class);

        ViewModelProvider listener2 = new ViewModelProvider(this);
        this.apiViewModel = (MainViewModel)listener2.get(MainViewModel.class);

        StatusViewModel statusViewModel = this.l6ViewModel;
        statusViewModel.statusHolder.state.observe(this, new CallbackObserver(this, 2));

      // Old log files are deleted before logging to file is switched on below.
      this.clearLogs();

      // The write-log flag and the bridge's file logging and test mode are enabled; onDestroy
      // clears the flag and turns file logging off.
      KeymapStore.getInstance();
      KeymapStore.setWriteLogFlag();
      BridgeClientHandler bridgeInstance = BridgeClientHandler.instance;
      bridgeInstance.sendLogToFile(true);
      bridgeInstance.sendHybridModeTesting(true);
      
        long overallTime = this.totalDurationMillis;

        // The overall timer starts just before the first stage; startStep runs last because it
        // needs the views, texts and hint controller set up above.
        CountDownTimer timer = new HybridCountdownTimer(this, overallTime, 1).start();
        this.overallTimer = timer;
        
        this.startStep(INITIAL_STEP);
      
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Teardown mirrors onCreate: timers stop, hint and touch handlers detach, both dialogs close
      // and the receiver is unregistered.
      CountDownTimer timer = this.overallTimer;
      if (timer != null) {
         timer.cancel();
      }

      timer = this.countdownTimer;
      if (timer != null) {
         timer.cancel();
      }

      TouchHintView hintView = this.sliderController;
      if (hintView != null) {
         hintView.reset();
      }

      SliderTouchState sliderHandler = this.sliderTouchHandler;
      if (sliderHandler != null) {
         sliderHandler.sliderThumb.setOnTouchListener((View.OnTouchListener)null);
      }

      ThumbAlignmentController barHandler = this.barTouchHandler;
      if (barHandler != null) {
         barHandler.hostView.setOnTouchListener((View.OnTouchListener)null);
      }

      AlertDialog alert = this.alertDialog;
      if (alert != null) {
         alert.dismiss();
      }

      this.alertDialog = (AlertDialog)null;
      Dialog plainDialog = this.dialog;
      if (plainDialog != null) {
         plainDialog.dismiss();
      }

      this.dialog = (Dialog)null;
      if (this.hybridModeTestingReceiver != null) {
         LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
         HybridModeTestingReceiver receiver = this.hybridModeTestingReceiver;
         manager.unregisterReceiver(receiver);
      }

      TouchHintHolder tracker = this.touchTracker;
      if (tracker != null) {
         tracker.clear();
      }

      // Clears the write-log flag and stops the bridge's file logging, both switched on in
      // onCreate.
      KeymapStore.getInstance();
      KeymapStore.clearWriteLogFlag();
      BridgeClientHandler.instance.sendLogToFile(false);
   }


   @Override
   public final boolean onKeyDown(int keyCode, @Nullable KeyEvent event) {
      // Key code 4 is back and leads to finishTest. 24 and 25 are volume up and down: they post
      // BackgroundSettingsTask mode 5 and open the result dialog. Both cases consume the key, so
      // the volume does not change.
      if (keyCode != 4) {
         if (keyCode != 24 && keyCode != 25) {
            return super.onKeyDown(keyCode, event);
         } else {
            new Handler(Looper.getMainLooper()).postDelayed(new BackgroundSettingsTask(5), 100L);
            this.showResultDialog();
            return true;
         }
      } else {
         this.finishTest();
         return true;
      }
   }
}
