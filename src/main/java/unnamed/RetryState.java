package unnamed;

public final class RetryState {
    public boolean barsMode;
    public boolean running = false;

    public int seconds;
    public int limitBpm;
    public int bars;
    public int increment;

    /**
     * Starts with bars 4, seconds 20 and barsMode enabled.
     */
    public RetryState(int increment, int limitBpm) {
        this.seconds = 20;
        this.barsMode = true;

        this.increment = increment;
        this.bars = 4;
        this.limitBpm = limitBpm;
    }

    /**
     * Always inactive when not running or when increment is 0. Otherwise it stays active while bars,
     * or seconds when barsMode is off, is above zero.
     */
    public final boolean isActive() {
        if (!this.running || this.increment == 0) {
            return false;
        }
        boolean barsMode = this.barsMode;
        if (barsMode) {
            if (barsMode && this.bars <= 0) {
                return false;
            }
        } else if (this.seconds <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Compares all six fields.
     */
    public final boolean sameAs(RetryState retryState) {
        return this.bars == retryState.bars && this.increment == retryState.increment && this.limitBpm == retryState.limitBpm && this.running == retryState.running && this.seconds == retryState.seconds && this.barsMode == retryState.barsMode;
    }
}
