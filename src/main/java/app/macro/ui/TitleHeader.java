/*
 * Adapter list item for a section header, equal to any other header whose title string matches.
 */
package app.macro.ui;

import kotlin.jvm.internal.Intrinsics;

public final class TitleHeader extends AdapterItem {
    public final String title;

    public TitleHeader(String str) {
        this.title = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TitleHeader)) {
            return false;
        }
        TitleHeader titleHeader = (TitleHeader) obj;
        return Intrinsics.areEqual(this.title, titleHeader.title);
    }

    @Override
    public final int hashCode() {
        // equals tolerates null titles through areEqual, but this call needs a non-null title, and
        // the constructor does not check for null.
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return "Header(title=" + this.title + ")";
    }
}
