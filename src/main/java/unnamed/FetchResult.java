package unnamed;

/**
 * Declaration order sets the ordinals, so reordering changes any stored ordinal values.
 */
public enum FetchResult {
  // Unspecified.
  RESULT_UNKNOWN,
  // No-op because local program is still valid.
  RESULT_NOOP_LOCAL_PROGRAM_STILL_VALID,
  // Updated successfully.
  RESULT_UPDATED,
  // No-op because there's no new program.
  RESULT_NOOP_NO_NEW_PROGRAM,
  // Invalid response.
  RESULT_FAILURE_INVALID_RESPONSE,
  // Fetcher returns HTTP runtime exception.
  RESULT_FAILURE_FETCHER_HTTP_RUNTIME_EXCEPTION,
}
