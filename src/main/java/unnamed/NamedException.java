/*
 * A final exception that passes both constructor strings unchanged to NamedExceptionBase.
 */
package unnamed;

public final class NamedException extends NamedExceptionBase {
    public NamedException(String classSimpleName, String exceptionMessage) {
        super(classSimpleName, exceptionMessage);
    }
}
