package unnamed;

/**
 * A sound prepared on an audio subsystem to be triggered on its own (AudioSubsystem.createOneShot).
 */
public interface OneShotPlayer {
}
