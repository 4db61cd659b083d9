package unnamed;

/**
 * HTTP endpoints for sync. Every call carries the Authorization header value given by the caller.
 */
public interface SyncApi {

    @PostRequest("/sync/sync")
    ApiCall<SyncResponse> syncData(@HeaderParam("Authorization") String authHeader,
                                   @HeaderParam("X-Installation-ID") String installationIdHeader,
                                   @BodyParam SyncRequest body);

    /**
     * Only this call declares the JSON Content-Type explicitly.
     */
    @StaticHeaders("Content-Type: application/json")
    @PostRequest("/sync/update_token")
    ApiCall<Object> updateToken(@HeaderParam("Authorization") String authHeader,
                                @HeaderParam("X-Installation-ID") String installationIdHeader,
                                @BodyParam TokenUpdate body);

    /**
     * All values go in the query string; serverRevision is a long, while epochId and
     * hashAlgorithmVersion are ints.
     */
    @GetRequest("/sync/hash")
    ApiCall<HashResponse> getHash(
            @HeaderParam("Authorization") String authHeader,
            @QueryParam("hash") String hash,
            @QueryParam("serverRevision") long serverRevision,
            @QueryParam("epochId") int epochId,
            @QueryParam("hashAlgorithmVersion") int hashAlgorithmVersion
    );

    /**
     * Carries no installation ID header, unlike syncData.
     */
    @PostRequest("/sync/delete_account")
    ApiCall<SyncResponse> deleteAccount(@HeaderParam("Authorization") String authHeader);

    @PostRequest("/sync/logout")
    ApiCall<Void> logout(@HeaderParam("Authorization") String authHeader,
                         @HeaderParam("X-Installation-ID") String installationIdHeader);
}
