package app.state;

import app.constants.Sentinels;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A thread-safe state holder whose updates are sequenced by a generation counter.
 */
public final class StateHolder extends Sentinels implements StateListener {
    /**
     * Atomic reference field updater for the state value.
     */
    public static final AtomicReferenceFieldUpdater STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(
                    StateHolder.class, 
                    Object.class, 
                    "_state"
            );

    /**
     * The current state value.
     */
    private volatile Object _state;
    
    /**
     * Generation counter used to synchronize concurrent updates.
     */
    public int generation;

    /**
     * Creates a new StateHolder with the given initial state.
     * 
     * @param initialState The initial state value
     */
    public StateHolder(Object initialState) {
        this._state = initialState;
    }

    /**
     * Updates the state value in a thread-safe manner.
     * A value equal to the current one is ignored. An update arriving while another one is
     * being processed only advances the generation counter.
     * 
     * @param newState The new state value, null is stored as a sentinel
     */
    public final void setState(Object newState) {
        // Storing a sentinel keeps the field non-null, and repeated null updates compare equal and
        // are skipped.
        if (newState == null) {
            newState = Sentinels.nullValue;
        }

        int gen;

        // First synchronized block: Try to set the state and get a generation number
        synchronized (this) {
            // Skip if the current state equals the new state
            if (Intrinsics.areEqual(STATE_UPDATER.get(this), newState)) {
                return;
            }
            
            // The value is stored before the generation check, so an update arriving
            // mid-processing still replaces the state; only its processing is folded into the
            // running one.
            STATE_UPDATER.set(this, newState);
            
            gen = this.generation;
            // Check if generation is odd (indicates update in progress)
            if ((gen & 1) != 0) {
                // If another update is in progress, increment by 2 to ensure ordering
                this.generation = gen + 2;
                return;
            }
            
            // Increment generation to mark our update as in progress
            gen++;
            this.generation = gen;
        }
        // Repeat until no other update has changed the generation in the meantime
        while (true) {
            synchronized (this) {
                // Check if our generation is still the current one
                if (this.generation != gen) {
                    gen = this.generation;
                } else {
                    // Our update is complete, just increment generation number
                    gen++;
                    this.generation = gen;
                    return;
                }
            }
        }
    }
}
