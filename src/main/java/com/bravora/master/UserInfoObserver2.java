/*
 * Applies a Membership update to the user-info screen. It first recomputes whether ads are
 * enabled. It then fills the status, expiry date, level, max-login count and header expiry line,
 * and hides the action button only for lifetime members. A null membership is shown as a free
 * account with "N/A" expiry, an empty level and one login.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Button;
import android.widget.TextView;

import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.GlobalAdConfig;
import com.tortavio.master.models.data.Membership;

import app.ads.AdManager;
import app.log.AppLogger;
import app.ads.AdRestrictionUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import kotlin.text.StringsKt;

public final class UserInfoObserver2 implements androidx.lifecycle.Observer {
    public final UserInfoActivity activity;
    public final TextView vipStatusView;
    public final TextView expireDateView;
    public final TextView vipLevelView;
    public final TextView maxLoginView;
    /**
     * Hidden when the membership counts as lifetime and shown otherwise.
     */
    public final Button actionButton;

    public UserInfoObserver2(UserInfoActivity activity, TextView vipStatusView, TextView expireDateView, TextView vipLevelView, TextView maxLoginView, Button actionButton) {
        this.activity = activity;
        this.vipStatusView = vipStatusView;
        this.expireDateView = expireDateView;
        this.vipLevelView = vipLevelView;
        this.maxLoginView = maxLoginView;
        this.actionButton = actionButton;
    }

    @Override
    public final void onChanged(Object value) {
        Membership membership = (Membership) value;
        ClientInfoProvider clientInfoProvider = ClientInfoProvider.INSTANCE;
        UserInfoActivity userInfoActivity = this.activity;
        clientInfoProvider.getClass();
        boolean isFreeUser = ClientInfoProvider.isFreeUser(userInfoActivity, membership);
        AdManager adManager = AdManager.instance;
        // Ads are enabled only for a free user, and only when the global config is enabled and the
        // device is not ad-restricted. Without an AdManager, only a warning is logged and the
        // screen still updates.
        if (adManager != null) {
            boolean adRestricted = AdRestrictionUtils.isAdRestricted(adManager.context);
            boolean adsEnabled = false;
            if (isFreeUser) {
                GlobalAdConfig globalAdConfig = AdManager.globalConfig;
                // For a free user, an unset globalConfig throws here, before any text is set.
                if (globalAdConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("globalConfig");
                    throw null;
                }
                if (globalAdConfig.isEnable() && !adRestricted) {
                    adsEnabled = true;
                }
            }
            adManager.enabled = adsEnabled;
        } else {
            AppLogger.warn("AdManager.enableAds ignored: manager is not initialized");
        }
        TextView textView = this.vipStatusView;
        textView.setText(membership != null && membership.isVip() ? this.activity.getString(R.string.user_vip_user) : this.activity.getString(R.string.user_free_user));
        // The expiry date is in seconds, hence the * 1000 before comparing with currentTimeMillis.
        // For example, 1800000000 s becomes 1800000000000 ms.
        Long vipExpireDate = membership != null ? membership.getVipExpireDate() : null;
        // An expiry more than 80 years ahead is shown as lifetime membership
        this.expireDateView.setText(vipExpireDate != null ? vipExpireDate.longValue() * 1000 > System.currentTimeMillis() + 2522880000000L ? this.activity.getString(R.string.user_lifetime_vip) : new SimpleDateFormat(this.activity.getString(R.string.user_expire_date), Locale.getDefault()).format(new Date(vipExpireDate.longValue() * 1000)) : "N/A");
        this.vipLevelView.setText(membership != null ? Integer.valueOf(membership.getVipLevel()).toString() : "");
        // Without a membership, the max-login count shows "1".
        this.maxLoginView.setText(membership != null ? Integer.valueOf(membership.getMaxLoginNum()).toString() : "1");
        // Reads the expiry a second time through text. String.valueOf turns a null date into
        // "null", which toLongOrNull maps to null, so a missing date never counts as lifetime.
        Long expireSeconds = membership != null ? StringsKt.toLongOrNull(String.valueOf(membership.getVipExpireDate())) : null;
        // Uses the same threshold as the expiry text: 2522880000000 ms is 29200 days.
        final boolean isLifetime = expireSeconds != null && expireSeconds.longValue() * 1000 > System.currentTimeMillis() + 2522880000000L;
        // The header has four outcomes. No membership and a non-VIP membership share the same gray
        // text, while lifetime and active VIP are shown in green.
        if (membership == null) {
            final UserInfoActivity textOwner = this.activity;
            TextView headerView = textOwner.headerExpireInfoTextView;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("headerExpireInfoTextView");
                throw null;
            }
            headerView.setText(textOwner.getString(2131886166));
            UserInfoActivity colorOwner = this.activity;
            TextView headerColorView = colorOwner.headerExpireInfoTextView;
            if (headerColorView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("headerExpireInfoTextView");
                throw null;
            }
            headerColorView.setTextColor(colorOwner.getColor(R.color.gray_500));
        } else if (isLifetime) {
            final UserInfoActivity textOwner = this.activity;
            TextView headerView = textOwner.headerExpireInfoTextView;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("headerExpireInfoTextView");
                throw null;
            }
            headerView.setText(textOwner.getString(R.string.user_lifetime_vip));
            UserInfoActivity colorOwner = this.activity;
            TextView headerColorView = colorOwner.headerExpireInfoTextView;
            if (headerColorView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("headerExpireInfoTextView");
                throw null;
            }
            headerColorView.setTextColor(colorOwner.getColor(R.color.green_500));
        } else {
            if (membership.isVip()) {
                final UserInfoActivity textOwner = this.activity;
                TextView headerView = textOwner.headerExpireInfoTextView;
                if (headerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("headerExpireInfoTextView");
                    throw null;
                }
                // toDays truncates toward zero. An expiry 10.5 days away shows 10, one under a day
                // away shows 0, and one more than a day past shows a negative count.
                final long days = TimeUnit.MILLISECONDS.toDays((membership.getVipExpireDate() * 1000) - System.currentTimeMillis());
                headerView.setText(textOwner.getString(R.string.user_expire_date2, new Object[]{Long.valueOf(days)}));
                UserInfoActivity colorOwner = this.activity;
                TextView headerColorView = colorOwner.headerExpireInfoTextView;
                if (headerColorView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("headerExpireInfoTextView");
                    throw null;
                }
                headerColorView.setTextColor(colorOwner.getColor(R.color.green_500));
            } else {
                final UserInfoActivity textOwner = this.activity;
                TextView headerView = textOwner.headerExpireInfoTextView;
                if (headerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("headerExpireInfoTextView");
                    throw null;
                }
                headerView.setText(textOwner.getString(2131886166));
                UserInfoActivity colorOwner = this.activity;
                TextView headerColorView = colorOwner.headerExpireInfoTextView;
                if (headerColorView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("headerExpireInfoTextView");
                    throw null;
                }
                headerColorView.setTextColor(colorOwner.getColor(R.color.gray_500));
            }
        }
        // 0 is VISIBLE and 8 is GONE, so only lifetime members lose the action button.
        this.actionButton.setVisibility(!isLifetime ? 0 : 8);
    }
}
