// Stand-in for Forge's SimpleChannel: each packet is encoded to bytes and decoded by its registered decoder, in process.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Supplier<String> version;
    private final Predicate<String> clientAcceptor;
    private final Predicate<String> serverAcceptor;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    /** Packets on their way: the other side handles them later, when the host delivers them. */
    private static final java.util.ArrayDeque<Runnable> IN_FLIGHT = new java.util.ArrayDeque<>();

    public SimpleChannel(Supplier<String> version, Predicate<String> clientAcceptor, Predicate<String> serverAcceptor) {
        this.version = version;
        this.clientAcceptor = clientAcceptor;
        this.serverAcceptor = serverAcceptor;
    }

    /** Both sides run the same mod here, so each acceptor is asked about the same version. */
    public boolean connect() {
        String v = version.get();
        return clientAcceptor.test(v) && serverAcceptor.test(v);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, index, direction);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayer receiver = target.player();
        Minecraft client = Minecraft.m_91087_();
        // Only the integrated client's own player has a client here; packets to other players are not delivered.
        if (client.serverPlayer != receiver) return;
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    public <M> void sendToServer(M message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().serverPlayer);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> registered = (Message<M>) byClass.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        FriendlyByteBuf out = new FriendlyByteBuf();
        out.writeInt(registered.index);
        registered.encoder.accept(message, out);
        byte[] bytes = out.toByteArray();

        // Forge sends the packet over the connection, but here it waits in the shared queue and is
        // decoded and handled only when flush runs, on the calling thread.
        IN_FLIGHT.add(() -> {
            FriendlyByteBuf in = new FriendlyByteBuf(bytes);
            Message<M> decoding = (Message<M>) byIndex.get(in.readInt());
            if (decoding.direction != direction) throw new IllegalStateException("Packet " + decoding.index + " sent the wrong way");
            M decoded = decoding.decoder.apply(in);
            NetworkEvent.Context context = new NetworkEvent.Context(sender);
            decoding.consumer.accept(decoded, () -> context);
        });
    }

    /** Delivers every packet in flight, including those sent while delivering. */
    public static void flush() {
        while (!IN_FLIGHT.isEmpty()) IN_FLIGHT.poll().run();
    }

    private record Message<M>(int index, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
    }

    public static final class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int index, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.index = index;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * The handler is stored as it is and called straight from flush, whereas Forge's
         * consumerMainThread also runs it on the main thread and marks the packet handled.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            Message<M> message = new Message<>(index, direction, encoder, decoder, consumer);
            if (channel.byIndex.containsKey(index)) throw new IllegalStateException("Duplicate discriminator " + index);
            channel.byClass.put(type, message);
            channel.byIndex.put(index, message);
        }
    }
}
