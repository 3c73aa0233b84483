package app.search.ui;

import parcel.StateCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchTextSavedState extends savedstate.SavedStateBase {
    public static final Parcelable.Creator<SearchTextSavedState> CREATOR = new StateCreator(11);
    public String text;

    /**
     * Reads must follow the write order in writeToParcel: superclass state first, then text.
     */
    public SearchTextSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.text = parcel.readString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.text);
    }

    /**
     * Built from superclass state alone; text stays null until assigned.
     */
    public SearchTextSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
