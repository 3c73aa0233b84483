/*
 * Adapts a Kotlin Function1 to a LiveData Observer: each onChanged passes the new value straight
 * to the wrapped function. The kind field only picks a switch branch, and every branch of every
 * method does the same thing, so kind has no effect on behaviour. equals and hashCode both
 * delegate to the wrapped function. Two adapters around the same function therefore compare equal
 * even when their kinds differ, which matters wherever observers are compared by equals, such as
 * when an observer is removed.
 */
package com.bravora.master;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.FunctionAdapter;

public class FunctionObserverAdapter implements Observer, FunctionAdapter {
    /**
     * Stored as Lambda and read back as Function1, so the callback must be both.
     */
    public final Lambda function;
    public final int kind;

    /**
     * Both branches of every switch assign the same field, so any int is accepted as kind.
     */
    public FunctionObserverAdapter(Function1 callback, int i) {
        this.kind = i;
        switch (i) {
            case 0:
                // The callback must also be a Lambda, or the cast throws ClassCastException while
                // the adapter is being built.
                this.function = (Lambda) callback;
                break;
            case 1:
                this.function = (Lambda) callback;
                break;
            case 2:
                this.function = (Lambda) callback;
                break;
            case 3:
                this.function = (Lambda) callback;
                break;
            case 4:
                this.function = (Lambda) callback;
                break;
            default:
                this.function = (Lambda) callback;
                break;
        }
    }

    @Override
    public final Function1 getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return (Function1) this.function;
            case 1:
                return (Function1) this.function;
            case 2:
                return (Function1) this.function;
            case 3:
                return (Function1) this.function;
            case 4:
                return (Function1) this.function;
            default:
                return (Function1) this.function;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((Function1) this.function).invoke(obj);
                break;
            case 1:
                ((Function1) this.function).invoke(obj);
                break;
            case 2:
                ((Function1) this.function).invoke(obj);
                break;
            case 3:
                ((Function1) this.function).invoke(obj);
                break;
            case 4:
                ((Function1) this.function).invoke(obj);
                break;
            default:
                ((Function1) this.function).invoke(obj);
                break;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 3:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 4:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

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
