/*
 * Click listener that passes one field of a user to the activity's showToast, with a type code
 * fixed at construction choosing the field: 0 and 2 pass the email, 1 the username and any other
 * code the phone number. A null user or a null field makes the click do nothing.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tortavio.master.models.data.User;

public final class UserFieldCopyListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    /**
     * The user may be null; every branch checks it before reading a field.
     */
    public final User user;

    public UserFieldCopyListener(User user2, UserInfoActivity userInfoActivity, int i) {
        this.type = i;
        this.user = user2;
        this.activity = userInfoActivity;
    }

    /**
     * Assigned in the constructor above even though declared after it; only onClick reads it.
     */
    public final int type;

    @Override
    public final void onClick(View view) {
        UserInfoActivity userInfoActivity;
        User user2;
        switch (this.type) {
            case 0:
                user2 = this.user;
                userInfoActivity = this.activity;
                int i = UserInfoActivity.DEFAULT_VALUE;
                // checkNotNullParameter throws on a null activity before the user is checked; the
                // same guard runs in every branch.
                Intrinsics.checkNotNullParameter(userInfoActivity, "this$0");
                if (user2 != null) {
                    String email = user2.getEmail();
                    if (email != null) {
                        userInfoActivity.showToast(email);
                    }
                }
                return;
            case 1:
                user2 = this.user;
                userInfoActivity = this.activity;
                Intrinsics.checkNotNullParameter(userInfoActivity, "this$0");
                if (user2 != null) {
                    String username = user2.getUsername();
                    if (username != null) {
                        userInfoActivity.showToast(username);
                    }
                }
                return;
            case 2:
                user2 = this.user;
                userInfoActivity = this.activity;
                Intrinsics.checkNotNullParameter(userInfoActivity, "this$0");
                if (user2 != null) {
                    String email = user2.getEmail();
                    if (email != null) {
                        userInfoActivity.showToast(email);
                    }
                }
                return;
            default:
                user2 = this.user;
                userInfoActivity = this.activity;
                Intrinsics.checkNotNullParameter(userInfoActivity, "this$0");
                if (user2 != null) {
                    String phoneNumber = user2.getPhoneNumber();
                    if (phoneNumber != null) {
                        userInfoActivity.showToast(phoneNumber);
                    }
                }
                return;
        }
    }
}
