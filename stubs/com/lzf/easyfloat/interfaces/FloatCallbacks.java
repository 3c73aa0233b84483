// Stand-in for EasyFloat's FloatCallbacks (com.lzf.easyfloat.interfaces), written from this app's calls.
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** A float's callbacks, set on the Builder that EasyFloat.Builder.registerCallback hands out. */
public final class FloatCallbacks {
    private FloatCallbacks() {
    }

    /** Holds one float's callbacks; EasyFloat calls the on... members. */
    public static final class Builder {
        /**
         * Only these five callbacks exist in this stub; EasyFloat's Builder also has touchEvent
         * and dragEnd, which nothing here can set or call.
         */
        private Function3<? super Boolean, ? super String, ? super View, ?> createResult;
        private Function1<? super View, ?> show;
        private Function1<? super View, ?> hide;
        private Function0<?> dismiss;
        private Function2<? super View, ? super MotionEvent, ?> drag;

        public Builder() {
        }

        /** Told whether the window was added, why not (or null), and the float's view. */
        public void createResult(Function3<? super Boolean, ? super String, ? super View, ?> action) {
            this.createResult = action;
        }

        /** Told when the float is shown again after being hidden. */
        public void show(Function1<? super View, ?> action) {
            this.show = action;
        }

        /** Told when the float is hidden. */
        public void hide(Function1<? super View, ?> action) {
            this.hide = action;
        }

        /** Told when the float is dismissed. */
        public void dismiss(Function0<?> action) {
            this.dismiss = action;
        }

        /** Told of each move while the user drags the float. */
        public void drag(Function2<? super View, ? super MotionEvent, ?> action) {
            this.drag = action;
        }

        public void onCreateResult(boolean created, String message, View view) {
            if (createResult != null) {
                createResult.invoke(created, message, view);
            }
        }

        public void onShow(View view) {
            if (show != null) {
                show.invoke(view);
            }
        }

        public void onHide(View view) {
            if (hide != null) {
                hide.invoke(view);
            }
        }

        public void onDismiss() {
            if (dismiss != null) {
                dismiss.invoke();
            }
        }

        public void onDrag(View view, MotionEvent event) {
            if (drag != null) {
                drag.invoke(view, event);
            }
        }
    }
}
