/*
 * Abstract subtype of MediaTrackBase that declares no members of its own.
 */
package unnamed;

public abstract class AbstractMediaTrack extends MediaTrackBase
{
}
