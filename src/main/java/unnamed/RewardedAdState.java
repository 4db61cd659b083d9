/*
 * The fetcher moves the offer from LOADING to READY when an ad arrives; UNAVAILABLE is reached
 * only through the model's delayed retry runnable.
 */
package unnamed;

/**
 * Steps of the "watch an ad to remove ads" offer: OFFER before anything is loaded, LOADING while
 * an ad is fetched, READY once one can be shown, SHOWING while it plays, UNAVAILABLE when no ad
 * could be had (retry offered).
 */
public enum RewardedAdState {
    OFFER,
    LOADING,
    READY,
    SHOWING,
    UNAVAILABLE
}
