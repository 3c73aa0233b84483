// Stand-in for kotlinx-coroutines' MutableStateFlow as its StateFlowImpl is written to (the state setter).
package app.state;

/** A holder of one current state that writers replace. */
public interface StateListener {
    void setState(Object newState);
}
