/*
 * Server response body; success stays false unless the response sets it.
 */
package unnamed;

/**
 * Answer to POST /sync/delete_account: whether the server removed the account.
 */
public final class DeleteResponse {
    public boolean success;
}
