/*
 * Retrofit description of the sync service's HTTP endpoints; each method returns a Call that
 * performs the request only when executed or enqueued. Every call sends an Authorization header.
 * syncData, updateToken and logout also send X-Installation-ID.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SyncApi {

    @POST("/sync/sync")
    Call<SyncResponse> syncData(@Header("Authorization") String authHeader,
                                   @Header("X-Installation-ID") String installationIdHeader,
                                   @Body SyncRequest body);

    /**
     * Adds a fixed JSON Content-Type header to this request only.
     */
    @Headers("Content-Type: application/json")
    @POST("/sync/update_token")
    Call<Object> updateToken(@Header("Authorization") String authHeader,
                                @Header("X-Installation-ID") String installationIdHeader,
                                @Body TokenUpdate body);

    /**
     * The four query values are appended to the URL. Retrofit omits the hash parameter when it is
     * null, while the primitive values are always sent.
     */
    @GET("/sync/hash")
    Call<HashResponse> getHash(
            @Header("Authorization") String authHeader,
            @Query("hash") String hash,
            @Query("serverRevision") long serverRevision,
            @Query("epochId") int epochId,
            @Query("hashAlgorithmVersion") int hashAlgorithmVersion
    );

    @POST("/sync/delete_account")
    Call<DeleteResponse> deleteAccount(@Header("Authorization") String authHeader);

    @POST("/sync/logout")
    Call<Void> logout(@Header("Authorization") String authHeader,
                         @Header("X-Installation-ID") String installationIdHeader);
}
