/*
 * Only a value holder: all seven fields are final and set once by the constructor, and five of
 * them are untyped.
 */
package unnamed;

/**
 * One state of an account as a stream of its "users" row emits it: the account, the settings it
 * was asked with (ChannelConfig) and the account's user row (a DbUserAccount, null while the
 * account has none).
 */
public final class PlaybackSnapshot {
    public final AccountRef account;
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object user;
    public final Object fourth;
    public final Object fifth;

    /**
     * The arguments come in the order first, third, second, user, fourth, fifth, so callers must
     * follow this signature rather than the field names.
     */
    public PlaybackSnapshot(AccountRef account, Object first, Object third, Object second, Object user, Object fourth, Object fifth) {
        this.account = account;
        this.first = first;
        this.third = third;
        this.second = second;
        this.user = user;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
