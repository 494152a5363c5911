/*
 * Supplies ProtocolLib's client chat packet type through NullaryProvider, using one shared
 * instance.
 */
package welsara;

import com.comphenix.protocol.PacketType;

final class ChatPacketTypeSupplier extends LambdaBase implements NullaryProvider {
    protected static final ChatPacketTypeSupplier instance = new ChatPacketTypeSupplier();

    ChatPacketTypeSupplier() {
        super(0);
    }

    @Override
    public Object get() {
        return chatPacketType();
    }

    // Null when the running ProtocolLib has no chat packet type
    public final PacketType chatPacketType() {
        PacketType type;
        try {
            type = PacketType.Play.Client.CHAT;
        } catch (Throwable e) {
            type = null;
        }
        return type;
    }
}
