package unnamed;

/**
 * What the typed-in tempo dialog (ActionClickListener2 kind 0) hands its value to.
 */
public interface BPMControls {
    void onBpmChanged(Float bpm);
}
