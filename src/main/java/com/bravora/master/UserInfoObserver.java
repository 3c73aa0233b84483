/*
 * Refreshes the user-info screen each time the observed user changes. It fills the name, email and
 * phone views, the avatar and header, the click listeners built from UserFieldCopyListener, and
 * the email-binding and password link texts. A null user is treated as signed out: fields become
 * empty, the avatar is darkened and the header shows a fixed string resource.
 */
package com.bravora.master;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavio.master.models.data.User;

import kotlin.text.StringsKt;

public final class UserInfoObserver implements androidx.lifecycle.Observer<Object> {
    public final TextView nameView;
    public final TextView phoneView;
    public final UserInfoActivity activity;

    public UserInfoObserver(UserInfoActivity userInfoActivity, TextView nameTextView, TextView phoneTextView) {
        activity = userInfoActivity;
        nameView = nameTextView;
        phoneView = phoneTextView;
    }

    @Override
    public final void onChanged(Object obj) {
        User user = (User)obj;
        // Stores the latest user on the activity, so other code there sees the same value the
        // views show.
        activity.user = user;

        // Each field is trimmed, or falls back to an empty string when the user or the field is
        // null. obj is reused as scratch, so it no longer holds the original argument after these
        // lines.
        String nameText = user != null && (obj = user.getUsername()) != null && (obj = StringsKt.trim((String)obj).toString()) != null ? (String)obj : "";
        String emailText = user != null && (obj = user.getEmail()) != null && (obj = StringsKt.trim((String)obj).toString()) != null ? (String)obj : "";
        String phoneText = user != null && (obj = user.getPhoneNumber()) != null && (obj = StringsKt.trim((String)obj).toString()) != null ? (String)obj : "";

        String trimmed = nameText;
        nameView.setText(trimmed);
        activity.emailTextView.setText(emailText);
        phoneView.setText(phoneText);

        if (user != null) {
            ImageView avatar = activity.avatar;
            avatar.clearColorFilter();
            TextView tv = activity.headerUsernameTextView;
            tv.setText(trimmed);
        } else {
            ImageView avatar = activity.avatar;
            // A translucent black filter (alpha 150 of 255) greys the avatar for the signed-out
            // state; clearColorFilter removes it once a user arrives.
            avatar.setColorFilter(Color.argb(150, 0, 0, 0));
            TextView headerView = activity.headerUsernameTextView;
            String guestText = activity.getString(2131887086);
            headerView.setText(guestText);
        }

        nameView.setOnClickListener(new UserFieldCopyListener(user, activity, 1));
        activity.emailTextView.setOnClickListener(new UserFieldCopyListener(user, activity, 2));
        phoneView.setOnClickListener(new UserFieldCopyListener(user, activity, 3));

        String emailFromUser = user != null && (obj = user.getEmail()) != null && (obj = StringsKt.trim((String)obj).toString()) != null ? (String)obj : "";
        TextView target = activity.emailTextView;
        target.setText(emailFromUser);

        // The visibility test uses the untrimmed email, so a value of only spaces counts as
        // present and shows an empty email view. With an email, the bind link is hidden and the
        // email view gets a listener with code 0, replacing the one set above.
        String emailField = user != null ? user.getEmail() : null;
        boolean emailEmpty = (emailField == null || emailField.length() == 0);
        if (!emailEmpty) {
            TextView bindEmail = activity.bindEmailTextView;
            bindEmail.setVisibility(8);
            TextView emailView = activity.emailTextView;
            emailView.setVisibility(0);
            TextView emailView2 = activity.emailTextView;
            emailView2.setOnClickListener(new UserFieldCopyListener(user, activity, 0));
        } else {
            TextView bindEmail = activity.bindEmailTextView;
            bindEmail.setVisibility(0);
            TextView bindEmail2 = activity.bindEmailTextView;
            String bindEmailStr = activity.getString(2131886169);
            UserInfoActivity.underlineText(bindEmail2, bindEmailStr);
            TextView emailView = activity.emailTextView;
            emailView.setVisibility(8);
        }

        // A null user or a null hasPassword counts as having a password, which selects the first
        // of the two string resources.
        boolean hasPassword = user != null && (obj = user.getHasPassword()) != null ? (boolean)obj : true;
        int pwTextId = hasPassword ? 2131886231 : 2131886957;
        TextView changePw = activity.changePasswordButton;
        String pwText = activity.getString(pwTextId);
        UserInfoActivity.underlineText(changePw, pwText);
    }
}
