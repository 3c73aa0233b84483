/*
 * Sorts ApplicationExitInfo records oldest first by comparing the boxed timestamps that
 * ExitInfoSelector.timestampSelector extracts; elements of any other type fail its cast.
 */
package app.permission;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ExitInfoComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ExitInfoSelector exitInfoSelector = ExitInfoSelector.timestampSelector;
        return ComparisonsKt.compareValues((Comparable) exitInfoSelector.invoke(obj), (Comparable) exitInfoSelector.invoke(obj2));
    }
}
