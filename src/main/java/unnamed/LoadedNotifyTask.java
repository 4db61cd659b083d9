/*
 * Holds the owner and kind it is built with; run leaves both untouched and does nothing.
 */
package unnamed;

/**
 * Tells the native loader's listeners that the ad loaded (play-services-ads internals,
 * MultiTypeHolder type 16). The stand-in SDK never loads an ad and has no listener for it.
 */
public final class LoadedNotifyTask implements Runnable {
    public final MultiTypeHolder owner;
    public final int kind;

    public LoadedNotifyTask(MultiTypeHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
