/*
 * Enumerates file access failures, from running out of space to invalid or overlong file names.
 */
package unnamed;

public enum FileAccessError implements ErrorType {
    ACCESS_OUT_OF_SPACE,
    ACCESS_CANNOT_CLOSE_M4A_FILE,
    ACCESS_CANNOT_OPEN_M4A_FILE,
    ACCESS_CANNOT_CREATE_OUTPUT_FILE_API_29,
    ACCESS_CANNOT_OPEN_TO_WRITE_29,
    ACCESS_CANNOT_CREATE_OUTPUT_FOLDER,
    ACCESS_INVALID_FILE_NAME,
    FILE_NAME_TOO_LONG
}
