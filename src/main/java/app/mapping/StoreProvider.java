/*
 * One Store, built when the class loads, holds a LiveData for each of five session values. The
 * other fields are aliases of those five, not separate holders: setting userState also changes
 * loginLiveData, userLiveData and loginStateLiveData. Every holder is a StoreLiveData, which sets
 * a value directly on the main thread and posts it from any other.
 */
package app.mapping;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.tortavio.master.models.data.Membership;

/**
 * The app-wide session store: ClientInfoProvider mirrors the device info, init data, token, user
 * and membership into it, and the screens observe it through SessionViewModel.stateStore.
 */
public final class StoreProvider {
    private static final Store store = new Store();

    private StoreProvider() {
    }

    public static Store getStore() {
        return store;
    }

    /**
     * Set on the main thread, posted from any other: the membership refresher (an IO worker) signs
     * in again, signs out and asks isLoggedIn through ClientInfoProvider, which sets these.
     */
    static final class StoreLiveData extends MutableLiveData<Object> {
        @Override
        public void setValue(Object value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.setValue(value);
            } else {
                // postValue delivers later on the main thread, and when several posts come before
                // it runs, only the last value is delivered. A set on the main thread is seen at
                // once.
                postValue(value);
            }
        }
    }

    public static final class Store {
        /**
         * The raw MutableLiveData type means the compiler checks no value type; any object can be
         * stored in any holder.
         */
        public final MutableLiveData deviceInfoState = new StoreLiveData();
        public final MutableLiveData initDataState = new StoreLiveData();
        public final MutableLiveData tokenState = new StoreLiveData();
        public final MutableLiveData userState = new StoreLiveData();
        public final MutableLiveData membershipState = new StoreLiveData();
        /** The names the screens read: the token, the signed-in user and the membership. */
        public final MutableLiveData sessionLiveData = tokenState;
        public final MutableLiveData loginStateLiveData = userState;
        public final MutableLiveData loginLiveData = userState;
        public final MutableLiveData userLiveData = userState;
        public final MutableLiveData loginStateLiveDataView = membershipState;
        public final MutableLiveData userInfo = membershipState;
        public final MutableLiveData vipLiveData = membershipState;

        /** Set on the main thread, posted from any other (as each holder of the store does). */
        public void setMembership(Membership membership) {
            // This goes through StoreLiveData.setValue, so it may be called from any thread.
            membershipState.setValue(membership);
        }
    }
}
