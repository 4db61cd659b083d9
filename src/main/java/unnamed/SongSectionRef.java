/*
 * Mutable holder filled field by field; uuid starts null and bars starts at 0.
 */
package unnamed;

/**
 * One song section from the server: the preset's uuid and how many bars it plays.
 */
public final class SongSectionRef {
    public String uuid;
    public int bars;
}
