package app.overlay;

/**
 * One scope shared by all users, created once when the class loads.
 */
public abstract class ScopeHolder {
    public static final Y3.e_2 scope;

    static {
        U3.f0_2 job = new U3.f0_2();
        a4.d_2 defaultDispatcher = U3.B_2.a;
        scope = U3.u_2.a(m4.d_2.o(job, Y3.o_2.a.e));
    }
}
