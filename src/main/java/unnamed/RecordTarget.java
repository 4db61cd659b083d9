/*
 * Callback interface that receives beats tagged with the output frame where they start.
 */
package unnamed;

/**
 * Takes the beats a render run reports, each with the output frame it starts at (null record: a
 * silent block), so they can be handed on when that frame is actually played.
 */
public interface RecordTarget {
    void accept(long frame, MetadataRecord record);
}
