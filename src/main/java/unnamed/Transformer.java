package unnamed;

/** Transforms a {@link SessionState} using a {@link SessionPacket}. */
public interface Transformer {

  /**
   * Transforms the passed in {@link SessionState} and returns an updated {@link SessionState}.
   *
   * @param sessionState The current {@link SessionState}.
   * @param sessionPacket The {@link SessionPacket} to apply.
   * @return An updated {@link SessionState}.
   */
  SessionState transform(SessionState sessionState, SessionPacket sessionPacket);
}
