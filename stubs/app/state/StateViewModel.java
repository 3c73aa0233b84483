// Stand-in for AndroidX Fragment's package-private FragmentManagerViewModel, which its factory creates.
package app.state;

import androidx.lifecycle.ViewModel;

public class StateViewModel extends ViewModel {
    public final boolean stateAutomaticallySaved;

    public StateViewModel(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
