/*
 * Holds five LiveData channels for membership, login, profile, error and loading state, plus a
 * lazily built shared value from LazyFactory.serviceInstance.
 */
package app.mapping;

import com.tortavio.master.models.data.Membership;

public final class MembershipStore {
    public static final kotlin.Lazy instance;
    public final androidx.lifecycle.MutableLiveData membershipResult;
    public final androidx.lifecycle.MutableLiveData loginState;
    public final androidx.lifecycle.MutableLiveData profileState;
    public final androidx.lifecycle.MutableLiveData errorState;
    public final androidx.lifecycle.MutableLiveData loadingState;

    static {
        LazyFactory factory = LazyFactory.serviceInstance;
        // lazy runs the factory at most once, on first access, with synchronized initialization.
        instance = kotlin.LazyKt.lazy(factory);
    }

    public MembershipStore() {
        this.membershipResult = new androidx.lifecycle.MutableLiveData();
        this.loginState = new androidx.lifecycle.MutableLiveData();
        this.profileState = new androidx.lifecycle.MutableLiveData();
        this.errorState = new androidx.lifecycle.MutableLiveData();
        this.loadingState = new androidx.lifecycle.MutableLiveData();
    }

    public final void postMembership(Membership membership) {
        // Posts to profileState, not membershipResult; postValue may be called off the main
        // thread, and only the last of quick successive posts reaches observers.
        this.profileState.postValue(membership);
    }
}
