/*
 * Runs a uuid-keyed song action on whatever thread executes it. The switch has only a default
 * branch, so every kind removes the song through the repository.
 */
package unnamed;

/**
 * Song work by uuid on the repository executor. Kind 3: deletes the song of the current account
 * (with its sections, usages, history and setlist entries).
 */
public final class SongUuidTask implements Runnable {
    public final MultiTypeHolder repository;
    public final String uuid;
    public final int kind;

    public SongUuidTask(MultiTypeHolder repository, String uuid, int kind) {
        this.repository = repository;
        this.uuid = uuid;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                // removeSong runs on the thread that runs this task.
                repository.removeSong(uuid);
                break;
        }
    }
}
