package com.bravora.master;

import androidx.lifecycle.Observer;

/**
 * Wraps a callback as a LiveData Observer. Every kind branch does the same thing, so kind is
 * stored but changes no behaviour.
 */
public final class FunctionObserverAdapter implements Observer, N3.f_2 {
    public final N3.j_2 function;
    public final int kind;

    public FunctionObserverAdapter(M3.l_2 callback, int i) {
        this.kind = i;
        switch (i) {
            case 0:
                // The callback must also be an N3.j_2, or the cast throws ClassCastException while
                // the adapter is being built.
                this.function = (N3.j_2) callback;
                break;
            case 1:
                this.function = (N3.j_2) callback;
                break;
            case 2:
                this.function = (N3.j_2) callback;
                break;
            case 3:
                this.function = (N3.j_2) callback;
                break;
            case 4:
                this.function = (N3.j_2) callback;
                break;
            default:
                this.function = (N3.j_2) callback;
                break;
        }
    }

    @Override
    public final M3.l_2 a() {
        switch (this.kind) {
            case 0:
                return (M3.l_2) this.function;
            case 1:
                return (M3.l_2) this.function;
            case 2:
                return (M3.l_2) this.function;
            case 3:
                return (M3.l_2) this.function;
            case 4:
                return (M3.l_2) this.function;
            default:
                return (M3.l_2) this.function;
        }
    }

    /**
     * Forwards each emitted value, null included, unchanged to the wrapped callback.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((M3.l_2) this.function).invoke(obj);
                break;
            case 1:
                ((M3.l_2) this.function).invoke(obj);
                break;
            case 2:
                ((M3.l_2) this.function).invoke(obj);
                break;
            case 3:
                ((M3.l_2) this.function).invoke(obj);
                break;
            case 4:
                ((M3.l_2) this.function).invoke(obj);
                break;
            default:
                ((M3.l_2) this.function).invoke(obj);
                break;
        }
    }

    /**
     * Two adapters are equal when they wrap equal callbacks, whatever their kind. This lets
     * LiveData.removeObserver find an observer through a new wrapper around the same callback.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                if (!(obj instanceof Observer) || !(obj instanceof N3.f_2)) {
                    return false;
                }
                return this.function.equals(((N3.f_2) obj).a());
            case 1:
                if (!(obj instanceof Observer) || !(obj instanceof N3.f_2)) {
                    return false;
                }
                return this.function.equals(((N3.f_2) obj).a());
            case 2:
                if (!(obj instanceof Observer) || !(obj instanceof N3.f_2)) {
                    return false;
                }
                return this.function.equals(((N3.f_2) obj).a());
            case 3:
                if (!(obj instanceof Observer) || !(obj instanceof N3.f_2)) {
                    return false;
                }
                return this.function.equals(((N3.f_2) obj).a());
            case 4:
                if (!(obj instanceof Observer) || !(obj instanceof N3.f_2)) {
                    return false;
                }
                return this.function.equals(((N3.f_2) obj).a());
            default:
                if (!(obj instanceof Observer) || !(obj instanceof N3.f_2)) {
                    return false;
                }
                return this.function.equals(((N3.f_2) obj).a());
        }
    }

    /**
     * Hashes only the callback, matching equals, so equal adapters always share a hash.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            case 2:
                return this.function.hashCode();
            case 3:
                return this.function.hashCode();
            case 4:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
