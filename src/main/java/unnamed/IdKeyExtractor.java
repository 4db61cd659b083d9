/*
 * Maps a ChannelHolder to the integer id of its entry, for use as a sort or lookup key.
 */
package unnamed;

import java.util.function.ToIntFunction;

public final class IdKeyExtractor implements ToIntFunction {

  @Override
  public final int applyAsInt(Object obj) {
    return ((ChannelHolder) obj).entry.id;
  }
}
