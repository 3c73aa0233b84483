package app.search.ui;

import parcel.StateCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchPositionSavedState extends savedstate.SavedStateBase {
    public static final Parcelable.Creator<SearchPositionSavedState> CREATOR = new StateCreator(12);
    public final String text;
    public final int position;

    /**
     * Reads must match the order in writeToParcel: superclass state, then text, then position.
     */
    public SearchPositionSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.text = parcel.readString();
        this.position = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.text);
        parcel.writeInt(this.position);
    }
}
