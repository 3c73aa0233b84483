/*
 * Runs once for each new channel before it connects. It sets the pooled buffer allocator and the
 * adaptive receive allocator on the channel config, then builds the pipeline with MessageCodec
 * followed by the bridge handler.
 */
package app.bridge;

import io.netty.channel.AdaptiveRecvByteBufAllocator;
import io.netty.channel.AbstractChannel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;

import codec.MessageCodec;

import io.netty.buffer.PooledByteBufAllocator;

import io.netty.channel.socket.SocketChannel;

import io.netty.channel.socket.nio.NioSocketChannel;

public class BridgeInitializer extends ChannelInitializer {
    public final BridgeClient client;

    public BridgeInitializer(BridgeClient client) {
        this.client = client;
    }

    @Override
    public final void initChannel(io.netty.channel.Channel ch) {
        SocketChannel socketChannel = (SocketChannel) ch;
        NioSocketChannel nioChannel = (NioSocketChannel) socketChannel;
        nioChannel.config().setAllocator(PooledByteBufAllocator.DEFAULT);
        nioChannel.config().setRecvByteBufAllocator(new AdaptiveRecvByteBufAllocator());
        ChannelPipeline pipeline = ((AbstractChannel) socketChannel).pipeline();
        // Added first, so inbound bytes pass through the codec before they reach the handler, and
        // outbound writes from `send` pass back through it.
        pipeline.addLast(new MessageCodec());
        // Each channel gets a new handler because the `received` flag belongs to one connection.
        // The listener is read from the client at this moment.
        pipeline.addLast(new BridgeClientHandler(this.client.listener));
    }
}
