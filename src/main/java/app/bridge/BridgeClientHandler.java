/*
 * Guards and relays one bridge connection. A connection is accepted only when its first inbound
 * message looks like a JSON object; after that, every message is decoded as UTF-8 and passed to
 * the listener. The static `activeCount` is shared by all instances and counts accepted
 * connections. `channelActive` uses it to close any extra connection. When an accepted connection
 * goes inactive, the handler decrements the count, marks the session disconnected and tells it to
 * handle the disconnect.
 */
package app.bridge;

import app.bridge2.BackgroundStep;

import app.log.AppLogger;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import io.netty.buffer.ByteBuf;
import io.netty.util.ReferenceCountUtil;

import java.nio.charset.StandardCharsets;

import com.bravora.master.BackgroundRunner;

public class BridgeClientHandler extends ChannelInboundHandlerAdapter {
    /**
     * Incremented once per handler when its first message passes the check. Decremented only in
     * `channelInactive` for handlers whose `received` is true.
     */
    public static int activeCount = 0;
    public final BridgeListener listener;
    /**
     * Gates both the first-message check and whether a disconnect counts as a dropped session.
     */
    public boolean received = false;

    public BridgeClientHandler(BridgeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void channelRead(ChannelHandlerContext ctx, Object msg) {
        try {
            // A message that is not a ByteBuf closes the channel, and it is still released in
            // `finally`.
            if (!(msg instanceof ByteBuf)) {
                AppLogger.warn("Unexpected bridge message type: " + msg);
                ctx.close();
                return;
            }

            String data = ((ByteBuf) msg).toString(StandardCharsets.UTF_8);
            if (!this.received) {
                // The first message has to be a JSON object, otherwise the connection is dropped
                if (data == null || !data.startsWith("{") || !data.endsWith("}")) {
                    AppLogger.warn("receiveData: " + data);
                    ctx.close();
                    return;
                }
                
                this.received = true;
                activeCount++;
            }

            BridgeListener listener = this.listener;
            if (listener != null) {
                listener.receiveData(data);
            }
        } finally {
            // The listener only receives the decoded String, so the buffer is freed here on every
            // path.
            ReferenceCountUtil.release(msg);
        }
    }

    @Override
    public final void channelInactive(ChannelHandlerContext ctx) {
        ctx.fireChannelInactive();
        AppLogger.verbose(getClass().getName() + ".channelInactive: " + ctx.pipeline().channel().id() + " " + this.received);
        // A connection that closed before sending a valid first message leaves the count untouched
        // and triggers no callbacks.
        if (this.received) {
            activeCount--;
            BridgeListener listener = this.listener;
            if (listener != null) {
                // The listener must actually be an app.bridge2.BridgeClientHandler, otherwise this
                // cast throws.
                app.bridge2.BridgeClientHandler session = (app.bridge2.BridgeClientHandler) listener;
                session.connected = false;
                AppLogger.verbose("L6BridgeClientHandler.onConnectionBroken");
                session.handleDisconnect();
                BackgroundRunner.execute(new BackgroundStep(0), new BackgroundStep(2));
            }
        }
    }

    @Override
    public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
        ctx.close();
    }

    @Override
    public final void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        AppLogger.verbose(getClass().getName() + ".channelActive: " + ctx.pipeline().channel().id());
        // Only one accepted bridge connection is kept at a time
        if (activeCount > 0) {
            ctx.close();
        }
    }
}
