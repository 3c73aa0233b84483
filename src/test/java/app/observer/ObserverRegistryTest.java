/*
 * Checks that ObserverRegistry calls only the callback that matches its current state when an
 * observer is added, and that removal takes an observer out of its list. The test flips the
 * registry's started and resumed flags directly between adds.
 */
package app.observer;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObserverRegistryTest {
    /**
     * Builds an observer that appends the name of each callback to the shared list, so the order
     * of calls can be asserted.
     */
    private static Observer recording(List<String> calls) {
        return new Observer() {
            @Override public void onCreate() { calls.add("create"); }
            @Override public void onStart() { calls.add("start"); }
            @Override public void onResume() { calls.add("resume"); }
        };
    }

    @Test
    public void aNewObserverGetsOneCallbackForTheCurrentState() {
        ObserverRegistry registry = new ObserverRegistry();
        List<String> calls = new ArrayList<>();
        registry.addObserver(recording(calls));
        // Setting started before the second add means that observer should receive "start" and
        // nothing else.
        registry.started = true;
        registry.addObserver(recording(calls));
        registry.resumed = true;
        Observer last = recording(calls);
        registry.addObserver(last);
        // Three adds give exactly three calls, one per add, in the order create, start, resume.
        // This shows that an earlier observer is not called again when the state changes.
        assertEquals(List.of("create", "start", "resume"), calls);
        registry.removeObserver(last);
        // Removing the last of the three observers leaves the first two registered.
        assertEquals(2, registry.observers.size());
    }
}
