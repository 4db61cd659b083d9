/*
 * Each constant is one export failure. Because ErrorActivity works from the ordinal, new constants
 * belong at the end.
 */
package unnamed;

/**
 * Errors of the audio export itself. ErrorActivity switches on the ordinals, so the order is
 * fixed.
 */
public enum ExportError implements ErrorType {
    EXPORT_UNKNOWN,
    EXPORT_CANNOT_READ_AAC_FILE,
    EXPORT_CANNOT_WRITE_M4A_FILE,
    EXPORT_CANNOT_CREATE_AAC_TEMP_FILE,
    EXPORT_CANNOT_CREATE_AAC_ENCODER,
    EXPORT_RELEASING_CODEC,
    EXPORT_NOTHING_TO_EXPORT,
    EXPORT_CANNOT_INITIALISE,
    EXPORT_INVALID_REQUEST,
    EXPORT_INVALID_FILE_NAME
}
