/*
 * Wraps another SeekMap and passes each query to it unchanged; subclasses may override
 * getSeekPoints and getDurationUs to change answers, but isSeekable is final.
 */
package unnamed;

/**
 * Forwards calls to another {@link SeekMap}.
 */
public abstract class ForwardingSeekMap implements SeekMap {

  public final SeekMap delegate;

  public ForwardingSeekMap(SeekMap seekMap) {
    this.delegate = seekMap;
  }

  @Override
  public final boolean isSeekable() {
    return delegate.isSeekable();
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    return delegate.getSeekPoints(timeUs);
  }

  @Override
  public long getDurationUs() {
    return delegate.getDurationUs();
  }

}
