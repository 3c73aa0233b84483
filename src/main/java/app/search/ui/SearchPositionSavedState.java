/*
 * Carries a search text and an integer position across a Parcel, on top of the parent state that
 * AbsSavedState keeps. The constructor reads the fields in exactly the order writeToParcel writes
 * them.
 */
package app.search.ui;

import androidx.customview.view.AbsSavedState;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchPositionSavedState extends AbsSavedState {
    /**
     * Both createFromParcel overloads go through the same constructor; the one without a loader
     * passes null.
     */
    public static final Parcelable.Creator<SearchPositionSavedState> CREATOR = new Parcelable.ClassLoaderCreator<SearchPositionSavedState>() {
        @Override
        public SearchPositionSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new SearchPositionSavedState(parcel, classLoader);
        }

        @Override
        public SearchPositionSavedState createFromParcel(Parcel parcel) {
            return new SearchPositionSavedState(parcel, null);
        }

        @Override
        public SearchPositionSavedState[] newArray(int size) {
            return new SearchPositionSavedState[size];
        }
    };
    /**
     * May be null, since readString returns null when null was written.
     */
    public final String text;
    public final int position;

    public SearchPositionSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Read after the parent state and before the int, matching the write order; reordering
        // would misread every field.
        this.text = parcel.readString();
        this.position = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The parent state is written first because the constructor's super call reads it first.
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.text);
        parcel.writeInt(this.position);
    }
}
