/*
 * A mutable row holder: public fields and a no-argument constructor, so the table mapping can
 * create it empty and set each column.
 */
package com.melvario.metronome.persistence;

import unnamed.AccountRef;
import unnamed.FirebaseId;

/**
 * Row of the users table: a local sync account, the signed-in user it belongs to (if any) and
 * how far it has pulled from the server.
 */
public class DbUserAccount {
    public AccountRef accountId;
    public FirebaseId firebaseId;
    public long lastPulledServerVersion;
    public long lastPulledTime;
    public long lastSyncAttempt;
    public int epochId;

    public DbUserAccount() {
    }
}
