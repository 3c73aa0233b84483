package app.bridge;

import channel.ChannelHandlerConfig;
import channel.ChannelImpl;
import channel.ChannelInitializer;
import channel.ChannelPipeline;

import codec.MessageCodec;

import io.netty.buffer.E_2;

import socket.SocketChannelImpl;

import transport.NioSocketChannel;

public class BridgeInitializer extends ChannelInitializer {
    public final BridgeClient client;

    public BridgeInitializer(BridgeClient client) {
        this.client = client;
    }

    @Override
    public final void initChannel(ChannelImpl ch) {
        // Both casts assume a NioSocketChannel; any other channel type throws ClassCastException
        // here.
        SocketChannelImpl socketChannel = (SocketChannelImpl) ch;
        NioSocketChannel nioChannel = (NioSocketChannel) socketChannel;
        nioChannel.socketConfig.setAllocator(E_2.v);
        nioChannel.socketConfig.recvAllocator = new ChannelHandlerConfig();
        ChannelPipeline pipeline = ((ChannelImpl) socketChannel).pipeline;
        // The codec is added before the handler, so inbound data passes through MessageCodec
        // before reaching BridgeClientHandler.
        pipeline.addLast(new MessageCodec());
        pipeline.addLast(new BridgeClientHandler(this.client.listener));
    }
}
