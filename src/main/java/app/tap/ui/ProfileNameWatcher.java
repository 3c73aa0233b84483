/*
 * Keeps a profile's name in step with a text field and relabels the multi-profile list as the user
 * types. Only afterTextChanged does work. It trims the text and stores it on the profile, then
 * walks the tap's profiles by index and sets the label in the matching list row. The rows must
 * therefore sit in the same order as tap.profiles, which is how TapConfigBinder builds them.
 */
package app.tap.ui;

import com.bravora.master.R;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import app.overlay.MappingViewBinder;
import app.overlay.ScopeHolder;
import kotlin.text.StringsKt;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortavio.base.mapping.key.Tap;
import com.tortavio.base.mapping.key.TapProfile;

import java.util.List;

/**
 * Stores the typed profile name and refreshes the labels of the profile list.
 */
public final class ProfileNameWatcher implements TextWatcher {
    public final LinearLayout listLayout;
    public final Tap tap;
    public final TapProfile profile;

    public ProfileNameWatcher(TapProfile tapProfile, LinearLayout linearLayout, Tap tap) {
        this.profile = tapProfile;
        this.listLayout = linearLayout;
        this.tap = tap;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text;
        String trimmed;
        // A null editable or text falls back to an empty name; surrounding spaces are dropped, so
        // typing only two spaces stores an empty name.
        if (editable == null || (text = editable.toString()) == null || (trimmed = StringsKt.trim(text).toString()) == null) {
            trimmed = "";
        }
        this.profile.name = trimmed;
        LinearLayout linearLayout = this.listLayout;
        // Without a list, or for a single-profile tap, only the name is stored.
        if (linearLayout != null && this.tap.isMultiProfile) {
            Context context = linearLayout.getContext();
            List<TapProfile> profiles = this.tap.profiles;
            int i = 0;
            for (Object next : profiles) {
                int nextIndex = i + 1;
                // The counter turns negative only after wrapping past Integer.MAX_VALUE, which
                // stops the loop with an exception.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                TapProfile tapProfile = (TapProfile) next;
                View childAt = linearLayout.getChildAt(i);
                TextView textView = childAt != null ? (TextView) childAt.findViewById(R.id.tv_profile_name) : null;
                // Rows that are missing or have no name label are skipped rather than failing.
                if (textView != null) {
                    String name = tapProfile.name;
                    // A blank name shows the profile's mode name instead, matching how
                    // TapConfigBinder labels rows.
                    if (StringsKt.isBlank(name)) {
                        CoroutineScope scope = ScopeHolder.scope;
                        name = MappingViewBinder.getTapModeName(context, tapProfile.mode);
                    }
                    textView.setText(name);
                }
                i = nextIndex;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
