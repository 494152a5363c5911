/*
 * Presents a ServerInfoHolder as a BungeeCord Server whose only working query is getInfo, which is
 * read from the holder's handle. The address and unsafe accessors raise through NotImplemented,
 * the disconnect and sendData methods do nothing, and isConnected reports false.
 */
package welsara;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.Connection;
import net.md_5.bungee.api.connection.Server;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ServerWrapper implements Server {
   protected final ServerInfoHolder delegate;

   ServerWrapper(ServerInfoHolder delegate) {
      this.delegate = delegate;
   }

   public InetSocketAddress getAddress() {
      return (InetSocketAddress)(Object)NotImplemented.raise();
   }

   public SocketAddress getSocketAddress() {
      return (SocketAddress)(Object)NotImplemented.raise();
   }

   public void disconnect(@Nullable String reason) {
   }

   public void disconnect(@NotNull BaseComponent[] reason) {
   }

   public void disconnect(@Nullable BaseComponent reason) {
   }

   public boolean isConnected() {
      return false;
   }

   public Connection.Unsafe unsafe() {
      return (Connection.Unsafe)(Object)NotImplemented.raise();
   }

   @Override
   public ServerInfo getInfo() {
      // Casts the holder's handle info to ServerInfo, so a value of any other type fails here with
      // ClassCastException.
      return (ServerInfo)this.delegate.handle.info;
   }

   public void sendData(@Nullable String channel, @Nullable byte[] data) {
   }
}
