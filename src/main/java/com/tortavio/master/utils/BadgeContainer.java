/*
 * A frame layout that wraps one full-size BadgeView and turns a BadgeInfo into its indicator and
 * visibility. bind() subscribes it to a tracker's live data through a CallbackObserver tied to a
 * lifecycle owner. setBadge() is the one place that shows or hides the view.
 */
package com.tortavio.master.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.permission.BadgeInfo;
import app.permission.BadgeTracker;
import app.permission.UpToDateStatus;

import com.bravora.master.CallbackObserver;

/**
 * Holds a BadgeView for one tag ("video_tutorial", "app_detail_<pkg>" ...). After bind() it
 * follows the tracker's (tag, status) updates and applies those for its own tag.
 */
public class BadgeContainer extends FrameLayout {
    public static final int DEFAULT_STATE = 0;
    public final BadgeView badgeView;

    public BadgeContainer(Context context) {
        this(context, null);
    }

    public BadgeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgeView = new BadgeView(context);
        addView(badgeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Starts hidden, because setBadge sets the view GONE for the up-to-date status.
        setBadge(UpToDateStatus.INSTANCE);
    }

    public void setTag(String tag) {
        super.setTag(tag);
    }

    @Override
    public String getTag() {
        Object tag = super.getTag();
        // A tag that is not a String, including no tag at all, reads back as null.
        return tag instanceof String ? (String) tag : null;
    }

    /**
     * LiveData.observe removes the observer when the owner is destroyed. The tracker's owner field
     * must hold a MutableLiveData or the cast throws.
     */
    public void bind(LifecycleOwner owner, BadgeTracker tracker) {
        ((MutableLiveData) tracker.owner).observe(owner, new CallbackObserver(this, 3));
    }

    public void setBadge(BadgeInfo badge) {
        badgeView.setIndicator(badge);
        // The check is by identity, so only the UpToDateStatus singleton hides the badge; any
        // other BadgeInfo shows it.
        badgeView.setVisibility(badge == UpToDateStatus.INSTANCE ? GONE : VISIBLE);
    }
}
