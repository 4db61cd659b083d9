package unnamed;

/**
 * The kit pieces under the name DrumKit's MIDI table uses; the voices are DrumSound's.
 */
public abstract class DrumPieces extends DrumSound {
}
