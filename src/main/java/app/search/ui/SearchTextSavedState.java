/*
 * Carries a search text across a Parcel, on top of the parent state that AbsSavedState keeps. It
 * is built either from a Parcel when restoring or from a parent Parcelable when saving.
 */
package app.search.ui;

import androidx.customview.view.AbsSavedState;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchTextSavedState extends AbsSavedState {
    public static final Parcelable.Creator<SearchTextSavedState> CREATOR = new Parcelable.ClassLoaderCreator<SearchTextSavedState>() {
        @Override
        public SearchTextSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new SearchTextSavedState(parcel, classLoader);
        }

        @Override
        public SearchTextSavedState createFromParcel(Parcel parcel) {
            return new SearchTextSavedState(parcel, null);
        }

        @Override
        public SearchTextSavedState[] newArray(int size) {
            return new SearchTextSavedState[size];
        }
    };
    /**
     * Not final, because the Parcelable constructor leaves it null until a caller sets it before
     * saving.
     */
    public String text;

    public SearchTextSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Read right after the parent state, in the same order writeToParcel writes them.
        this.text = parcel.readString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.text);
    }

    /**
     * Wraps the view's parent state for saving; text must be set afterwards, or null is written.
     */
    public SearchTextSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
