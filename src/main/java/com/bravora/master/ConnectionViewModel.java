/*
 * Holds the ConnectionRepository that its companion getInstance returns for the application, and
 * calls that repository's cleanup when the view model is cleared.
 */
package com.bravora.master;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.tortavio.master.adb.ConnectionRepository;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionViewModel extends AndroidViewModel {

    public final ConnectionRepository repository;
    /** The same repository under the name the pairing float uses. */
    public final ConnectionRepository pairingManager;

    public ConnectionViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.repository = ConnectionRepository.Companion.getInstance(application);
        this.pairingManager = this.repository;
    }

    /**
     * Runs when the ViewModelStore clears this model. Both fields point to the same object, so
     * cleanup is called once.
     */
    @Override
    public final void onCleared() {
        this.repository.cleanup();
    }
}
