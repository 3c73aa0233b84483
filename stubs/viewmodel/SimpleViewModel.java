// Stand-in for AndroidX Loader's package-private LoaderManagerImpl.LoaderViewModel, which its factory creates.
package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Keeps no loaders, unlike AndroidX's LoaderViewModel.
 */
public class SimpleViewModel extends ViewModel {
}
