// Stand-in for one of Netty's package-private pooled ByteBuf classes (an optimizer's name): made with its recycler handle.
package io.netty.buffer;

import io.netty.util.internal.ObjectPool;

public final class m {
    public final ObjectPool.Handle handle;

    public m(ObjectPool.Handle handle) {
        this.handle = handle;
    }
}
