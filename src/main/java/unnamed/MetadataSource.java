package unnamed;

/**
 * The player's position: whether it is in the count-in, the milliseconds per beat, and its bar,
 * beat and tick.
 */
public interface MetadataSource {

    boolean isInCountIn();

    long getBeatIntervalMs();

    int getBar();

    int getBeat();

    int getTick();
}
