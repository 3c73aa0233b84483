// Stand-in for one of Netty's package-private pooled ByteBuf classes (an optimizer's name): made with its recycler handle.
package io.netty.buffer;

import io.netty.util.internal.ObjectPool;

public final class I_2 {
    public final ObjectPool.Handle handle;

    public I_2(ObjectPool.Handle handle) {
        this.handle = handle;
    }
}
