/*
 * Sends view attach and detach events to one of several per-mode actions on a single target
 * object. One listener class covers receiver cleanup, screenshot-skip surface setup, one-shot
 * inset requests, touch-exploration registration and removal of global-layout listeners. The mode
 * picks both the action and the type the target is cast to, so a mode paired with a target of
 * another type throws ClassCastException when the event arrives. Modes 0 to 2 and every mode from
 * 6 up remove this listener at detach, and mode 4 removes it from its target view at attach, so
 * these run for one cycle. Modes 3 and 5 stay registered and repeat on every attach and detach.
 */
package app.overlay;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import app.popup.GlobalLayoutHolder;
import app.popup.LayoutObserverHolder;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import app.widget.SwitchCompatView;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Selects the action in both callbacks. Unhandled values fall to the default branches, which
     * do nothing on attach and treat the target as a LayoutObserverHolder on detach.
     */
    public final int mode;
    /**
     * Object each mode acts on; its runtime type must match the cast in that mode's branches.
     */
    public final Object target;

    public AttachStateListener(int n, Object obj) {
        this.mode = n;
        this.target = obj;
    }

    private final void onAttachHook(View view) {
    }

    private final void onCleanHook(View view) {
    }

    private final void onDetachHook(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        Object object = this.target;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "v");
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(view, "v");
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(view, "v");
                return;
            }
            case 3: {
                // Mode 3 target is a SkipScreenshotHelper. The surface callback is registered on
                // each attach and unregistered on each detach, keeping the two paired.
                Intrinsics.checkNotNullParameter(view, "v");
                ((SkipScreenshotHelper) object).registerSurfaceCallback();
                return;
            }
            case 4: {
                // Mode 4 runs once: the listener removes itself from the target view before asking
                // for insets, so a later reattach does not request them again.
                View view3 = (View) object;
                view3.removeOnAttachStateChangeListener(this);
                ViewCompat.requestApplyInsets(view3);
                return;
            }
            case 5: {
                // Mode 5 registers the touch-exploration listener only when the callback and the
                // accessibility manager both exist and the view is attached at this moment. Any
                // missing piece skips registration without error.
                SwitchCompatView switchCompatView = (SwitchCompatView) object;
                if (switchCompatView.touchCallback == null) return;
                AccessibilityManager accessibilityManager = switchCompatView.accessibilityManager;
                if (accessibilityManager == null) return;
                if (!switchCompatView.isAttachedToWindow()) return;
                AccessibilityManagerCompat.TouchExplorationStateChangeListener callbackAdapter = switchCompatView.touchCallback;
                AccessibilityManagerCompat.addTouchExplorationStateChangeListener(accessibilityManager, callbackAdapter);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "v");
                LocalBroadcastManager.getInstance(view.getContext()).unregisterReceiver((StatusReceiver) this.target);
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(view, "v");
                LocalBroadcastManager.getInstance(view.getContext()).unregisterReceiver((LiveStatusReceiver) this.target);
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(view, "v");
                LocalBroadcastManager.getInstance(view.getContext()).unregisterReceiver((LiveStatusReceiver) this.target);
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(view, "v");
                // The pending retry runnable is cancelled first so it cannot run after detach.
                // Then skipping is turned off and the surface callback removed.
                SkipScreenshotHelper skipScreenshotHelper = (SkipScreenshotHelper) this.target;
                ViewUpdateTask viewUpdateTask = skipScreenshotHelper.retryRunnable;
                skipScreenshotHelper.view.removeCallbacks(viewUpdateTask);
                skipScreenshotHelper.setSkipping(false);
                skipScreenshotHelper.unregisterSurfaceCallback();
                return;
            }
            // Mode 4 has no detach work.
            case 4:
                break;
            // Mode 5 removes the touch-exploration listener but stays registered, so the next
            // attach adds it back.
            case 5: {
                SwitchCompatView switchCompatView = (SwitchCompatView) this.target;
                AccessibilityManagerCompat.TouchExplorationStateChangeListener callbackAdapter = switchCompatView.touchCallback;
                if (callbackAdapter != null) {
                    AccessibilityManager accessibilityManager = switchCompatView.accessibilityManager;
                    if (accessibilityManager != null) {
                        AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(accessibilityManager, callbackAdapter);
                    }
                }
                break;
            }
            case 6: {
                GlobalLayoutHolder globalLayoutHolder = (GlobalLayoutHolder) this.target;
                ViewTreeObserver viewTreeObserver = globalLayoutHolder.observer;
                // ViewTreeObserver throws IllegalStateException from its other methods once it is
                // no longer alive, so liveness is checked before removal. A null observer skips
                // straight to removing this listener.
                if (viewTreeObserver != null) {
                    // a dead observer is replaced by the view's current one before unregistering
                    if (!viewTreeObserver.isAlive()) {
                        globalLayoutHolder.observer = view.getViewTreeObserver();
                    }
                    globalLayoutHolder.observer.removeGlobalOnLayoutListener(globalLayoutHolder.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            default: {
                // Any mode not matched above takes this path with a LayoutObserverHolder target,
                // doing the same dead-observer swap as mode 6.
                LayoutObserverHolder layoutObserverHolder = (LayoutObserverHolder) this.target;
                ViewTreeObserver viewTreeObserver = layoutObserverHolder.observer;
                if (viewTreeObserver != null) {
                    if (!viewTreeObserver.isAlive()) {
                        layoutObserverHolder.observer = view.getViewTreeObserver();
                    }
                    layoutObserverHolder.observer.removeGlobalOnLayoutListener(layoutObserverHolder.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            }
        }
    }
}
