package app.ads;

/**
 * The ad listener as its implementers name it: no ad was shown. AdManager reports the same event
 * as onAdUnavailable.
 */
public interface AdListener extends StateObserver {
    void onAdFailedToShow();

    @Override
    default void onAdUnavailable() {
        onAdFailedToShow();
    }
}
