/*
 * An immutable holder for an RxJava subject that a signal producer and its subscribers share.
 */
package unnamed;

/**
 * Holds a subject that value-less signals (Signal.EMPTY) are pushed through, e.g. to ask its
 * subscribers to reload.
 */
public final class SubjectHolder {
    public final io.reactivex.rxjava3.subjects.Subject subject;

    public SubjectHolder(io.reactivex.rxjava3.subjects.Subject subject) {
        this.subject = subject;
    }
}
