package unnamed;

public final class RetryState {
    public boolean countdownEnabled;
    public boolean running = false;

    public int fallbackCount;
    public int level;
    public int count;
    public int mode;

    /**
     * Starts with count 4, fallbackCount 20 and the countdown enabled.
     */
    public RetryState(int mode, int level) {
        this.fallbackCount = 20;
        this.countdownEnabled = true;

        this.mode = mode;
        this.count = 4;
        this.level = level;
    }

    /**
     * Always inactive when not running or when mode is 0. Otherwise it stays active while count,
     * or fallbackCount when the countdown is off, is above zero.
     */
    public final boolean isActive() {
        if (!this.running || this.mode == 0) {
            return false;
        }
        boolean countdown = this.countdownEnabled;
        if (countdown) {
            if (countdown && this.count <= 0) {
                return false;
            }
        } else if (this.fallbackCount <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Compares all six fields.
     */
    public final boolean sameAs(RetryState retryState) {
        return this.count == retryState.count && this.mode == retryState.mode && this.level == retryState.level && this.running == retryState.running && this.fallbackCount == retryState.fallbackCount && this.countdownEnabled == retryState.countdownEnabled;
    }
}
