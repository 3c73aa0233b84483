package app.mapping;

import com.tortavio.master.models.data.Membership;

/**
 * Holds one class-wide instance plus five holders per store object.
 */
public final class MembershipStore {
    public static final z3.h_2 instance;
    public final androidx.lifecycle.C_2 membershipResult;
    public final androidx.lifecycle.C_2 loginState;
    public final androidx.lifecycle.C_2 profileState;
    public final androidx.lifecycle.C_2 errorState;
    public final androidx.lifecycle.C_2 loadingState;

    static {
        // Runs once at class load, so instance exists before any constructor call.
        LazyFactory factory = LazyFactory.serviceInstance;
        instance = new z3.h_2(factory);
    }

    public MembershipStore() {
        this.membershipResult = new androidx.lifecycle.C_2();
        this.loginState = new androidx.lifecycle.C_2();
        this.profileState = new androidx.lifecycle.C_2();
        this.errorState = new androidx.lifecycle.C_2();
        this.loadingState = new androidx.lifecycle.C_2();
    }

    public final void postMembership(Membership membership) {
        // Only profileState receives the value; the other holders are untouched.
        this.profileState.j(membership);
    }
}
