package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Hands out request channels by name. With the no-argument constructor all
 * channels share a single {@code java.util.concurrent.LinkedBlockingQueue}.
 *
 * <p>Use {@link #getOrCreateChannel(String)} to obtain a channel.
 */
public final class ChannelRegistry implements ChannelProvider {

  public volatile boolean closed = false;
  public final Object channelsByName;
  public final Object sharedQueue;

  public ChannelRegistry(ChannelConfig config) {
    this.sharedQueue = new LinkedBlockingQueue<>();
    int size = (int) (long) config.cacheSize;
    channelsByName = new ChannelCache(size, 2);
  }

  /**
   * synchronized makes the lookup and the put a single step, so concurrent calls with one name
   * share a single channel.
   */
  @Override
  public synchronized RequestChannel getOrCreateChannel(String name) {
    QueuedChannel channel = (QueuedChannel) ((ConcurrentHashMap) channelsByName).get(name);
    if (channel == null) {
      // closed is passed by value, so a channel keeps the state from its creation and later
      // changes do not reach it.
      channel = new QueuedChannel(name, (LinkedBlockingQueue) sharedQueue, closed);
      ((ConcurrentHashMap) channelsByName).put(name, channel);
    }
    return channel;
  }

  public ChannelRegistry() {
    channelsByName = new ConcurrentHashMap<>();
    sharedQueue = new LinkedBlockingQueue<>();
  }

}
