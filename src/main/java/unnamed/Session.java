package unnamed;

/**
 * A player session and the state its listeners are told about.
 */
public class Session {
    public final SkipSilenceState state = new SkipSilenceState();
}
