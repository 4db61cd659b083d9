/*
 * Maps a numeric DOM error code to a newly made androidx.credentials DomError of the matching
 * kind. Codes 0 to 27 each pick one error class, in the order of the type names. Everything else,
 * 28 included, becomes the wrong-document error. The raw code is kept next to the error, so
 * callers can read either.
 */
package unnamed;

import androidx.credentials.exceptions.domerrors.AbortError;
import androidx.credentials.exceptions.domerrors.ConstraintError;
import androidx.credentials.exceptions.domerrors.DataCloneError;
import androidx.credentials.exceptions.domerrors.DataError;
import androidx.credentials.exceptions.domerrors.DomError;
import androidx.credentials.exceptions.domerrors.EncodingError;
import androidx.credentials.exceptions.domerrors.HierarchyRequestError;
import androidx.credentials.exceptions.domerrors.InUseAttributeError;
import androidx.credentials.exceptions.domerrors.InvalidCharacterError;
import androidx.credentials.exceptions.domerrors.InvalidModificationError;
import androidx.credentials.exceptions.domerrors.InvalidNodeTypeError;
import androidx.credentials.exceptions.domerrors.InvalidStateError;
import androidx.credentials.exceptions.domerrors.NamespaceError;
import androidx.credentials.exceptions.domerrors.NetworkError;
import androidx.credentials.exceptions.domerrors.NoModificationAllowedError;
import androidx.credentials.exceptions.domerrors.NotAllowedError;
import androidx.credentials.exceptions.domerrors.NotFoundError;
import androidx.credentials.exceptions.domerrors.NotReadableError;
import androidx.credentials.exceptions.domerrors.NotSupportedError;
import androidx.credentials.exceptions.domerrors.OperationError;
import androidx.credentials.exceptions.domerrors.OptOutError;
import androidx.credentials.exceptions.domerrors.QuotaExceededError;
import androidx.credentials.exceptions.domerrors.ReadOnlyError;
import androidx.credentials.exceptions.domerrors.SecurityError;
import androidx.credentials.exceptions.domerrors.SyntaxError;
import androidx.credentials.exceptions.domerrors.TimeoutError;
import androidx.credentials.exceptions.domerrors.TransactionInactiveError;
import androidx.credentials.exceptions.domerrors.UnknownError;
import androidx.credentials.exceptions.domerrors.VersionError;
import androidx.credentials.exceptions.domerrors.WrongDocumentError;

/**
 * A WebAuthn DOM error by its code, 0 to 28 in the order of the type names (abort ... wrong
 * document); error is the matching androidx.credentials DomError.
 */
public final class DomErrorType {
    public final int code;
    public final DomError error;

    /**
     * Each instance makes its own error object; instances share nothing.
     */
    public DomErrorType(int code) {
        this.code = code;
        // Case numbers follow the alphabetical order of the error names, so adding or reordering a
        // case changes what stored codes mean.
        switch (code) {
            case 0: error = new AbortError(); break;
            case 1: error = new ConstraintError(); break;
            case 2: error = new DataCloneError(); break;
            case 3: error = new DataError(); break;
            case 4: error = new EncodingError(); break;
            case 5: error = new HierarchyRequestError(); break;
            case 6: error = new InUseAttributeError(); break;
            case 7: error = new InvalidCharacterError(); break;
            case 8: error = new InvalidModificationError(); break;
            case 9: error = new InvalidNodeTypeError(); break;
            case 10: error = new InvalidStateError(); break;
            case 11: error = new NamespaceError(); break;
            case 12: error = new NetworkError(); break;
            case 13: error = new NoModificationAllowedError(); break;
            case 14: error = new NotAllowedError(); break;
            case 15: error = new NotFoundError(); break;
            case 16: error = new NotReadableError(); break;
            case 17: error = new NotSupportedError(); break;
            case 18: error = new OperationError(); break;
            case 19: error = new OptOutError(); break;
            case 20: error = new QuotaExceededError(); break;
            case 21: error = new ReadOnlyError(); break;
            case 22: error = new SecurityError(); break;
            case 23: error = new SyntaxError(); break;
            case 24: error = new TimeoutError(); break;
            case 25: error = new TransactionInactiveError(); break;
            case 26: error = new UnknownError(); break;
            case 27: error = new VersionError(); break;
            // The default covers 28 and every out-of-range code: -1 or 40 also gives
            // WrongDocumentError, while code keeps -1 or 40.
            default: error = new WrongDocumentError(); break;
        }
    }
}
