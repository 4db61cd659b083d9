/*
 * Tracks whether the paid unlock is owned, stores that through IapPrefs and shared preferences,
 * and publishes it to observers through MutableLiveData fields, mostly by posting to the main
 * looper. Billing work goes through enqueueRequest: while the BillingClient is not ready, requests
 * wait in pendingRequests under requestLock and one connection attempt is started; once it is
 * ready, they run at once. New purchases reach onPurchasesUpdated, which matches each one to a
 * sku, checks its signature, records it with handlePurchase and queues acknowledgement. Stored
 * purchase records are checked again on verificationExecutor, and checkUnlockStatus decides from
 * query outcomes whether to keep, verify or drop the unlock, allowing a grace period before a
 * previously unlocked install is locked.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.melvario.metronome.MetronomeIAPApplication;
import com.melvario.metronome.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class IapUnlockStatusManager implements BillingManager {
    public final Handler mainHandler;
    public final Context appContext;
    public final String licenseKey;
    public final BillingClient billingClient;
    /**
     * Incremented under this object's lock whenever a purchase or an already-owned response grants
     * the unlock; verifyPurchases hands a snapshot of it to its background task.
     */
    public int purchaseVersion;
    public final MutableLiveData pendingPurchaseEvents;
    public final MutableLiveData unlockStatus;
    public final MutableLiveData purchaseEvents;
    public final String oneTimeSku;
    public final MutableLiveData unlockResult;
    public final MutableLiveData manageSubscriptionUri;
    public final MutableLiveData errorMessage;
    /**
     * Read under requestLock by enqueueRequest to choose between running a request now and
     * queueing it.
     */
    public volatile boolean billingReady;
    public final MutableLiveData connectionState;
    public final MutableLiveData pendingWarning;
    public final MutableLiveData loadingState;
    public final ExerciseActionHub purchaseVerifier;
    /**
     * A single thread, so tasks sent here run one at a time in the order they were submitted.
     */
    public final ExecutorService verificationExecutor;
    public final ExecutorService verificationPool;
    /**
     * Requests waiting for the billing connection, guarded by requestLock together with
     * connecting.
     */
    public final ArrayDeque pendingRequests;
    /**
     * True while a connection attempt is running, so later requests only join the queue and do not
     * start a second attempt.
     */
    public boolean connecting;
    public final Object requestLock;
    /**
     * Set only when a purchase flow is launched with an offer token; onPurchasesUpdated reads it
     * to decide whether to drop the stored pending offer, then resets it.
     */
    public volatile boolean flowInProgress;
    public volatile ProductDetails productDetails;
    public volatile ProductDetails billingFlowState;
    public volatile Purchase currentPurchase;
    /**
     * Mirrors the boolean stored under the key prefix plus ".s"; buildSubscriptionUri returns null
     * while it is false.
     */
    public volatile boolean subscribed;
    public final String subscriptionSku;
    public volatile String pendingMessage;
    // What a failed verification falls back to; a failure always locks.
    public final FallbackPolicy fallbackPolicy = FallbackPolicy.LOCK;

    public IapUnlockStatusManager(MetronomeIAPApplication metronomeApp) {
        super();
        this.unlockStatus = new MutableLiveData();
        this.unlockResult = new MutableLiveData();
        this.purchaseEvents = new MutableLiveData();
        this.errorMessage = new MutableLiveData();
        this.billingReady = false;
        this.connectionState = new MutableLiveData(ConnectionState.DISCONNECTED);
        this.loadingState = new MutableLiveData(Boolean.FALSE);
        this.pendingPurchaseEvents = new MutableLiveData();
        this.pendingWarning = new MutableLiveData();
        this.purchaseVerifier = new ExerciseActionHub(19);
        this.verificationExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("iap-verification", 0));
        this.verificationPool = Executors.newCachedThreadPool(new NamedThreadFactory("iap-verification-2", 0));
        this.connecting = false;
        this.pendingRequests = new ArrayDeque();
        this.requestLock = new Object();
        this.appContext = metronomeApp.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.oneTimeSku = "go_pro";
        this.subscriptionSku = "pro";
        this.licenseKey = "Q0ZZU1t5VVtUcHNocnB1WidoEGOrfaAkW4Dlbjh7LIgrKqaqkGK/jzhboLpHhP9VdHKgNAlgU8qFKDaEAKopMGpSMGS/HgF9Os2UXL0yTyMKAAmRWBXdAQq2Etz4CivHmZ3tQcSrZwLPcXSJTxMqhRoKaREyIqWABcIWNozgh2h7u8KIVPlgRTEGr32qSRwFAfWQvGW4dif5AE3KNYSsfPveJcs4PmvPYiEkPHO5BWHVSMXWATz/bxf2Z3qfHUSXcpHhYe0wOPaaHJM6aKmARf2UiJp6WusHPn8SyYBRTvWOBOB8n60TGY3/MSbPZj0UZSKqbP1XB95HIFyvMJruHgLPWOscIMOblNlznUGSYxVVG1WiU5cUZAsGgQuxAeioObBjIRMhTEkOLXooFGN2SRhjlGbNh7WGE4RtyJB4LwdMJ7jIWmsBxFp2vr01E8dRJG6QvRJ0gqYeH7u5KsJJFFW8UFshIrQpXVjXN0HfGte/MuU6FqM5b0ovHjGrFahsQ1PCHZjAQY3=";
        final String subPref = IapPrefs.keyPrefix(this.appContext);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.appContext);
        // Restored before the URI is built, because buildSubscriptionUri reads this flag.
        this.subscribed = prefs.getBoolean(subPref + ".s", false);
        this.manageSubscriptionUri = new MutableLiveData();
        final Uri subUri = this.buildSubscriptionUri();
        if (subUri != null) {
            this.manageSubscriptionUri.setValue(subUri);
        }
        // The stored unlock state is 1 for unlocked and 0 for locked; any other value shows as
        // unknown.
        final int unlocked = IapPrefs.getUnlockState(metronomeApp);
        if (unlocked == 1) {
            this.unlockStatus.setValue(LicenseStatus.STATUS_UNLOCKED);
        } else if (unlocked == 0) {
            this.unlockStatus.setValue(LicenseStatus.STATUS_LOCKED);
        } else {
            this.unlockStatus.setValue(LicenseStatus.STATUS_UNKNOWN);
        }
        final BillingClient.Builder builder = BillingClient.newBuilder(metronomeApp);
        builder.enablePendingPurchases();
        builder.setListener(new BillingListener(this, 0));
        this.billingClient = builder.build();
        // billingReady is still false at this point, so this first request is queued and starts
        // the billing connection.
        this.enqueueRequest(new BillingCallback(this, 1));
    }

    /**
     * Builds the store's subscription-management address with the subscription sku and this app's
     * package name as query parameters, or returns null when not subscribed.
     */
    public final Uri buildSubscriptionUri() {
        if (!this.subscribed) {
            return null;
        }
        final String url = "https://play.google.com/store/account/subscriptions";
        final Uri.Builder queryParameter = Uri.parse(url).buildUpon().appendQueryParameter("sku", this.subscriptionSku);
        return queryParameter.appendQueryParameter("package", this.appContext.getPackageName()).build();
    }

    @Override
    public final LiveData getErrorLiveData() {
        return this.errorMessage;
    }

    @Override
    public final LiveData getPurchaseEventLiveData() {
        return this.purchaseEvents;
    }

    @Override
    public final LiveData getStatusLiveData() {
        return this.unlockStatus;
    }

    @Override
    public final LiveData getUnlockLiveData() {
        return this.unlockResult;
    }

    @Override
    public final String getPendingMessage() {
        return this.pendingMessage;
    }

    @Override
    public final boolean isUnlocked() {
        // Reads the stored state through IapPrefs on each call rather than the LiveData, whose
        // posted value may not have arrived yet.
        return IapPrefs.getUnlockState(this.appContext) == 1;
    }

    /**
     * With a ready client and cached product details, the flow starts at once with no offer token,
     * and a non-zero launch response goes to onPurchasesUpdated so that the loading state and
     * errors are handled there. Otherwise a request is queued, which also connects the client if
     * needed.
     */
    @Override
    public final void resumePurchase(final Activity activity) {
        if (this.billingReady && this.productDetails != null) {
            final BillingResult result = this.launchPurchaseFlow(activity, this.productDetails, null);
            if (result.getResponseCode() != 0) {
                this.onPurchasesUpdated(result, null);
            }
            return;
        }
        this.enqueueRequest(new BillingCallback(this, 0));
    }

    @Override
    public final void refreshStatus() {
        this.enqueueRequest(new BillingCallback(this, 2));
    }

    /**
     * Does nothing unless endsInWithAlternatePunct is true. A source or result of 1 ends early:
     * result 2 there also drops the subscription flag, and result 1 queues a task on the
     * verification thread. A source or result of 3 verifies stored records if they exist while
     * locked, and otherwise republishes the stored state. With neither code, stored records are
     * verified, and having none starts or continues the grace period.
     */
    public final void checkUnlockStatus(final int source, final int result, final boolean endsInWithAlternatePunct, final boolean startsWithAlternateHex) {
        final Context appContext = this.appContext;
        if (!endsInWithAlternatePunct) {
            return;
        }
        if (source == 1 || result == 1) {
            if (result == 2) {
                this.revokeSubscription();
            }
            if (result == 1) {
                final DispatchRunnable4 preferenceTokenFilter = new DispatchRunnable4(this, 5);
                this.verificationExecutor.execute(new DeferredActionRunnable(5, this, preferenceTokenFilter));
            }
            return;
        }
        final PurchaseRecord oneTimePurchase = this.queryProduct(1);
        final PurchaseRecord subscriptionPurchase = this.queryProduct(2);
        final boolean hasPurchaseRecord = oneTimePurchase != null || subscriptionPurchase != null;
        if (source == 3 || result == 3) {
            if (result == 2 && subscriptionPurchase == null) {
                this.revokeSubscription();
            }
            // Records exist but the unlock is not stored, so they are checked before any status is
            // published.
            if (hasPurchaseRecord && IapPrefs.getUnlockState(appContext) != 1) {
                this.verifyPurchases(startsWithAlternateHex);
                return;
            }
            // Every stored value other than 1, unknown included, is published as LOCKED here.
            final LicenseStatus status = LicenseStatus.STATUS_LOCKED;
            final int unlockedValue = IapPrefs.getUnlockState(this.appContext);
            if (unlockedValue == 1) {
                this.updateStatus(LicenseStatus.STATUS_UNLOCKED);
            } else if (unlockedValue == 0) {
                this.updateStatus(status);
            } else {
                this.updateStatus(status);
            }
            return;
        }
        if (!hasPurchaseRecord) {
            boolean wasUnlocked;
            if (IapPrefs.getUnlockState(appContext) == 1) {
                wasUnlocked = true;
            }
            else {
                wasUnlocked = false;
            }
            if (wasUnlocked) {
                final long currentTimeMillis = System.currentTimeMillis();
                final long firstUnverified = PreferenceManager.getDefaultSharedPreferences(appContext).getLong(IapPrefs.firstUnverifiedKey(appContext), 0L);
                boolean graceElapsed = false;
                // A missing timestamp (0) or one in the future starts the clock at now and keeps
                // the unlock on this call; for example, a stored time an hour in the past is
                // passed to GracePeriod.hasElapsed with now.
                if (firstUnverified != 0L && firstUnverified <= currentTimeMillis) {
                    graceElapsed = GracePeriod.hasElapsed(firstUnverified, currentTimeMillis);
                }
                else {
                    PreferenceManager.getDefaultSharedPreferences(appContext).edit().putLong(IapPrefs.firstUnverifiedKey(appContext), currentTimeMillis).apply();
                }
                // Keep the unlock until the grace period since the first failed check has passed
                if (!graceElapsed) {
                    return;
                }
            }
            // When the install was not unlocked, a non-zero timestamp left by an earlier unlocked
            // run still marks the result as unverified rather than not owned.
            final VerificationStatus verificationStatus = (wasUnlocked || PreferenceManager.getDefaultSharedPreferences(appContext).getLong(IapPrefs.firstUnverifiedKey(appContext), 0L) != 0L) ? VerificationStatus.UNVERIFIED : VerificationStatus.NOT_OWNED;
            // revokeSubscription runs here in every case, because the argument is evaluated before
            // the call; its return value only decides whether a notice is attached.
            this.setUnlockStatus(verificationStatus, this.revokeSubscription() ? new SubscriptionNotice(1) : null, new LockWarning(4, null));
            return;
        }
        this.verifyPurchases(startsWithAlternateHex);
    }

    @Override
    public final void restorePurchases() {
        // Queues the same request kind (2) as refreshStatus.
        this.enqueueRequest(new BillingCallback(this, 2));
    }

    /**
     * Clears the stored unlock, posts the reason to unlockResult and LOCKED to unlockStatus. A
     * notice takes priority over the warning, and the warning is posted only when the install was
     * unlocked before this call.
     */
    public final void setUnlockStatus(final VerificationStatus checkboxUnlockStatus, final SubscriptionNotice notice, final LockWarning warning) {
        final Context appContext = this.appContext;
        // Read before setUnlocked(false) below; reading it afterwards would always give false.
        final int unlockState = IapPrefs.getUnlockState(appContext);
        final boolean wasUnlocked = unlockState == 1;
        IapPrefs.setUnlocked(appContext, false);
        this.postValue(this.unlockResult, checkboxUnlockStatus);
        this.updateStatus(LicenseStatus.STATUS_LOCKED);
        if (notice != null) {
            this.postValue(this.pendingPurchaseEvents, notice);
        }
        else if (warning != null && wasUnlocked) {
            this.postValue(this.pendingWarning, warning);
        }
    }

    /**
     * Under requestLock, while the client is not ready the request is queued, and only the caller
     * that finds connecting false starts a connection. startConnection and request.run are called
     * after the lock is released, and when the client is ready the request runs on the caller's
     * thread.
     */
    public final void enqueueRequest(final BillingRequest request) {
        boolean startConnection = false;
        final Object requestLock = this.requestLock;
        synchronized (requestLock) {
            if (!this.billingReady) {
                this.pendingRequests.add(request);
                if (this.connecting) {
                    return;
                }
                startConnection = true;
                this.connecting = true;
            }
        }
        final BillingClient billingClient = this.billingClient;
        if (startConnection) {
            billingClient.startConnection(new ConnectionListener(5, 1000, this));
        }
        else {
            request.run(billingClient);
        }
    }

    /**
     * Drops queued requests without running them and resets connecting, so the next enqueueRequest
     * made while not ready starts a new connection.
     */
    public final void clearPendingRequests() {
        synchronized (this.requestLock) {
            this.connecting = false;
            this.pendingRequests.clear();
        }
    }

    /**
     * The returned response code decides whether queryProductDetails also queries subscriptions: 0
     * means it does, and -2 means there is no subscription sku.
     */
    public final int logBillingStatus(final BillingClient connection) {
        if (this.subscriptionSku == null) {
            return -2;
        }
        // -2 matches the billing library's feature-not-supported code; any non-zero code from
        // isFeatureSupported also skips the subscription query.
        final BillingResult result = connection.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        return result.getResponseCode();
    }

    /**
     * Type 1 is the one-time purchase and 2 the subscription, the same numbering handlePurchase
     * uses when saving; without a subscription sku, type 2 gives null without reading storage.
     */
    public final PurchaseRecord queryProduct(final int type) {
        if (type == 2 && this.subscriptionSku == null) {
            return null;
        }
        return IapPrefs.getStoredPurchase(this.appContext, type);
    }

    /**
     * A runtime exception from the verifier is logged and turned into FAILED, so the caller
     * receives a failed result instead of the exception.
     */
    public final EventWindow verifyProduct(final PurchaseRecord stored) {
        try {
            return this.purchaseVerifier.verifyPurchase(this.appContext.getPackageName(), stored.productId, stored.purchaseToken);
        }
        catch (final RuntimeException ex) {
            Log.w("IAPUnlockStatusManager", "Purchase verifier threw", (Throwable)ex);
            return EventWindow.FAILED;
        }
    }

    /**
     * Only the check of the queue needs the lock; the result is true when at least one request is
     * waiting.
     */
    public final boolean hasPendingRequests() {
        synchronized (this.requestLock) {
            final Iterator iterator = this.pendingRequests.iterator();
            if (!iterator.hasNext()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The version is read under the same lock handlePurchase holds while incrementing it and
     * saving the unlock, so the snapshot and the stored state agree. The check runs on the single
     * verification thread.
     */
    public final void verifyPurchases(final boolean fromUser) {
        final int purchaseVersion;
        synchronized (this) {
            purchaseVersion = this.purchaseVersion;
        }
        final BannerFetchTask bannerFetchTask = new BannerFetchTask(this, fromUser, purchaseVersion);
        this.verificationExecutor.execute(new DeferredActionRunnable(5, this, bannerFetchTask));
    }

    /**
     * Starts the one-time product details query at once, and the subscription query only when
     * logBillingStatus returned 0; their answers arrive through BillingListener kinds 4 and 3. The
     * purchase lookup starts with in-app purchases, and ProductQueryCallback receives the status
     * code, fromUser and the connection.
     */
    public final void queryProductDetails(final BillingClient connection, final boolean fromUser) {
        final int logBillingStatus = this.logBillingStatus(connection);
        final QueryProductDetailsParams.Builder productParams = QueryProductDetailsParams.newBuilder();
        final QueryProductDetailsParams.Product.Builder billingProduct = QueryProductDetailsParams.Product.newBuilder();
        billingProduct.setProductId(this.oneTimeSku);
        billingProduct.setProductType("inapp");
        productParams.setProductList(Collections.singletonList(billingProduct.build()));
        connection.queryProductDetailsAsync(productParams.build(), new BillingListener(this, 4));
        // Subscriptions are only queried when the client reports them as supported
        if (logBillingStatus == 0) {
            final QueryProductDetailsParams.Builder productParams2 = QueryProductDetailsParams.newBuilder();
            final QueryProductDetailsParams.Product.Builder billingProduct2 = QueryProductDetailsParams.Product.newBuilder();
            billingProduct2.setProductId(this.subscriptionSku);
            billingProduct2.setProductType("subs");
            productParams2.setProductList(Collections.singletonList(billingProduct2.build()));
            connection.queryProductDetailsAsync(productParams2.build(), new BillingListener(this, 3));
        }
        this.queryPurchases(connection, "inapp", this.oneTimeSku, true, new ProductQueryCallback(this, logBillingStatus, true, fromUser, connection));
    }

    /**
     * Only the product type goes into the query; the sku, whether the type is "subs", and
     * firstQuery go to PurchasesResponseHandler for handling the response.
     */
    public final void queryPurchases(final BillingClient connection, final String productType, final String sku, final boolean firstQuery, final PurchasesCallback callback) {
        final boolean equals = "subs".equals(productType);
        final QueryPurchasesParams.Builder queryParams = QueryPurchasesParams.newBuilder();
        queryParams.setProductType(productType);
        connection.queryPurchasesAsync(queryParams.build(), new PurchasesResponseHandler(this, callback, sku, equals, firstQuery));
    }

    /**
     * Sets the loading state before launching. launchBillingFlow's result only says whether the
     * flow could start; the purchase itself is reported later through the client's listener.
     */
    public final BillingResult launchPurchaseFlow(final Activity activity, final ProductDetails details, final String offerToken) {
        this.flowInProgress = (offerToken != null);
        this.postValue(this.loadingState, Boolean.TRUE);
        final BillingFlowParams.ProductDetailsParams.Builder productParams = BillingFlowParams.ProductDetailsParams.newBuilder();
        productParams.setProductDetails(details);
        if (offerToken != null) {
            productParams.setOfferToken(offerToken);
        }
        final BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder();
        flowParams.setProductDetailsParamsList(Collections.singletonList(productParams.build()));
        return this.billingClient.launchBillingFlow(activity, flowParams.build());
    }

    /**
     * Under the lock, increments purchaseVersion, stores the unlock, and saves the record as type
     * 2 with the subscription sku or type 1 with the one-time sku, along with token, order id,
     * purchase time and the local save time. Subscriptions then go through savePurchase for trial
     * tracking. An unacknowledged purchase gets an AcknowledgeTask queued through enqueueRequest,
     * so it waits for a connection if there is none.
     */
    public final void handlePurchase(final Purchase purchase, final boolean subscription) {
        synchronized (this) {
            ++this.purchaseVersion;
            final Context appContext = this.appContext;
            IapPrefs.setUnlocked(appContext, true);
            int type;
            if (subscription) {
                type = 2;
            } else {
                type = 1;
            }
            IapPrefs.savePurchase(appContext, type, subscription ? this.subscriptionSku : this.oneTimeSku, purchase.getPurchaseToken(), purchase.getOrderId(), purchase.getPurchaseTime(), System.currentTimeMillis());
        }
        if (subscription) {
            this.savePurchase(purchase);
        }
        this.updateStatus(LicenseStatus.STATUS_UNLOCKED);
        if (purchase.isAcknowledged()) {
            return;
        }
        final AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
        builder.setPurchaseToken(purchase.getPurchaseToken());
        this.enqueueRequest(new AcknowledgeTask(this, builder.build(), 3, purchase, 1000));
    }

    /**
     * Stores only completed outcomes that carry a result. A valid result records the check time,
     * expiry and auto-renew flag. A rejected result records the time under prefix plus "n" and the
     * formatted reason under "ns". Results that are neither valid nor rejected store nothing.
     */
    public final void storeCheckResult(final int type, final UnlockResult outcome, final long time) {
        if (outcome != null && outcome.completed) {
            final EventWindow result = outcome.result;
            if (result == null) {
                return;
            }
            if (result.isValid()) {
                IapPrefs.saveVerifiedCheck(this.appContext, type, time, result.expiryTime, result.isAutoRenewing());
            }
            else if (result.isRejected()) {
                final int reason = result.reason;
                final Context appContext = this.appContext;
                final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
                final String prefix = IapPrefs.checkKeyPrefix(appContext, type);
                final SharedPreferences.Editor editor = defaultSharedPreferences.edit().putLong(prefix.concat("n"), time).putString(prefix.concat("ns"), MessageFormatter.formatStatus(reason));
                // Remember when the first failed check happened
                if (defaultSharedPreferences.getLong(prefix.concat("nf"), 0L) == 0L) {
                    editor.putLong(prefix.concat("nf"), time);
                }
                editor.apply();
            }
        }
    }

    /**
     * In the billing library, code 7 means the item is already owned: the unlock is granted at
     * once and BillingCallback kind 3 is queued. Code 3 means billing is unavailable: an existing
     * unlock is kept, and otherwise IAP is reported as unavailable with an error message. Other
     * failure codes only reset the loading state.
     */
    public final void onPurchasesUpdated(final BillingResult billingResult, final List list) {
        final int responseCode = billingResult.getResponseCode();
        if (responseCode != 0) {
            if (responseCode != 3) {
                if (responseCode == 7) {
                    synchronized (this) {
                        ++this.purchaseVersion;
                        final Context appContext = this.appContext;
                        IapPrefs.setUnlocked(appContext, true);
                    }
                    this.updateStatus(LicenseStatus.STATUS_UNLOCKED);
                    this.enqueueRequest(new BillingCallback(this, 3));
                }
            }
            else if (this.isUnlocked()) {
                this.updateStatus(LicenseStatus.STATUS_UNLOCKED);
            }
            else {
                this.updateStatus(LicenseStatus.STATUS_IAP_NOT_AVAILABLE);
                this.postValue(this.errorMessage, new MessageEvent(this.appContext.getString(R.string.IAB_Setup_Problem)));
            }
        }
        else if (list != null) {
            for (final Purchase purchase : (List<Purchase>) list) {
                // The subscription sku is tested first, so a purchase that matches both is handled
                // as a subscription.
                final boolean validPurchase = this.isPurchaseValid(purchase, this.subscriptionSku);
                if (!validPurchase && !this.isPurchaseValid(purchase, this.oneTimeSku)) {
                    continue;
                }
                this.handlePurchase(purchase, validPurchase);
                // handlePurchase runs first, so a trial end saved by savePurchase is already in
                // place when isInSubscriptionTrial reads it.
                this.purchaseEvents.postValue(new PurchaseEvent(validPurchase ? (this.isInSubscriptionTrial() ? PurchaseType.SUBSCRIPTION_TRIAL : PurchaseType.SUBSCRIPTION) : PurchaseType.LIFETIME));
            }
        }
        // A flow launched with an offer that ended in failure or with no purchases drops the
        // pending offer and its time, so savePurchase will not find them later.
        if (this.flowInProgress && (responseCode != 0 || list == null || list.isEmpty())) {
            final Context appContext2 = this.appContext;
            PreferenceManager.getDefaultSharedPreferences(appContext2).edit().remove(IapPrefs.pendingOfferKey(appContext2)).remove(IapPrefs.pendingOfferTimeKey(appContext2)).apply();
        }
        this.flowInProgress = false;
        this.postValue(this.loadingState, Boolean.FALSE);
    }

    /**
     * Requires a non-null sku among the purchase's products and purchase state 1 (purchased)
     * before checking the signature. The key string is rebuilt on each call: the field is
     * Base64-decoded with flag 2 (NO_WRAP), and each byte at index i is XORed with (i + 14) % 94
     * (index 0 with 14, index 80 with 0). The resulting characters are passed to
     * PurchaseSignature.verify with the original JSON and the signature.
     */
    public final boolean isPurchaseValid(final Purchase purchase, String charSequence) {
        if (charSequence != null && purchase.getProducts().contains(charSequence) && purchase.getPurchaseState() == 1) {
            final byte[] decode = Base64.decode(this.licenseKey, 2);
            final char[] array = new char[decode.length];
            for (int i = 0; i < decode.length; ++i) {
                array[i] = (char)(decode[i] ^ (int)(char)((i + 14) % 94));
            }
            charSequence = new String(array);
            return PurchaseSignature.verify((String)charSequence, purchase.getOriginalJson(), purchase.getSignature());
        }
        return false;
    }

    /**
     * Acts only when the token differs from the cached purchase, so repeated reports of one
     * subscription are processed once per instance. It marks the subscription and, unless this
     * token already owns the trial record, uses a pending offer recorded near the purchase time to
     * set or clear the trial end.
     */
    public final void savePurchase(final Purchase purchase) {
        synchronized (this) {
            final String token = purchase.getPurchaseToken();
            final Purchase currentPurchase = this.currentPurchase;
            // The cache is replaced before the comparison, so it always holds the latest purchase,
            // even one with an unchanged token.
            this.currentPurchase = purchase;
            if (currentPurchase == null || !token.equals(currentPurchase.getPurchaseToken())) {
                this.subscribed = true;
                final Context appContext = this.appContext;
                PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean(IapPrefs.keyPrefix(appContext) + ".s", true).apply();
                final Context appContext2 = this.appContext;
                if (!token.equals(PreferenceManager.getDefaultSharedPreferences(appContext2).getString(IapPrefs.trialTokenKey(appContext2), (String)null))) {
                    final Context appContext3 = this.appContext;
                    final long purchaseTime = purchase.getPurchaseTime();
                    final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext3);
                    final String string = defaultSharedPreferences.getString(IapPrefs.pendingOfferKey(appContext3), (String)null);
                    String offer;
                    // The pending offer only applies to a purchase made within a day of it
                    if (string != null) {
                        final long offerTime = defaultSharedPreferences.getLong(IapPrefs.pendingOfferTimeKey(appContext3), 0L);
                        // The window is one day either side of the offer time. With the offer at
                        // T, a purchase at T+2h uses it, one at T+30h removes it without using it,
                        // and one at T-30h leaves it stored.
                        if (purchaseTime < offerTime - 86400000L) {
                            offer = null;
                        }
                        else {
                            PreferenceManager.getDefaultSharedPreferences(appContext3).edit().remove(IapPrefs.pendingOfferKey(appContext3)).remove(IapPrefs.pendingOfferTimeKey(appContext3)).apply();
                            if (purchaseTime > 86400000L + offerTime) {
                                offer = null;
                            }
                            else {
                                offer = string;
                            }
                        }
                    }
                    else {
                        offer = null;
                    }
                    final TrialOffer trialOffer = TrialOffer.parse(offer);
                    final Context appContext4 = this.appContext;
                    if (trialOffer != null) {
                        final long trialEnd = trialOffer.trialEndTime(purchase.getPurchaseTime());
                        PreferenceManager.getDefaultSharedPreferences(appContext4).edit().putLong(IapPrefs.trialEndKey(appContext4), trialEnd).putString(IapPrefs.trialTokenKey(appContext4), token).apply();
                    }
                    else {
                        PreferenceManager.getDefaultSharedPreferences(appContext4).edit().remove(IapPrefs.trialEndKey(appContext4)).remove(IapPrefs.trialTokenKey(appContext4)).apply();
                    }
                }
                this.postValue(this.manageSubscriptionUri, this.buildSubscriptionUri());
                return;
            }
        }
    }

    /**
     * Returns true only when it changes subscribed from true to false, so callers can attach a
     * notice just for that change.
     */
    public final boolean revokeSubscription() {
        synchronized (this) {
            if (!this.subscribed) {
                return false;
            }
            this.currentPurchase = null;
            this.subscribed = false;
            final Context appContext = this.appContext;
            PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean(IapPrefs.keyPrefix(appContext) + ".s", false).apply();
            this.postValue(this.manageSubscriptionUri, this.buildSubscriptionUri());
            return true;
        }
    }

    public final boolean isInSubscriptionTrial() {
        if (this.subscribed) {
            final long currentTimeMillis = System.currentTimeMillis();
            final Context appContext = this.appContext;
            // A missing trial end reads as 0, which makes this false.
            if (currentTimeMillis < PreferenceManager.getDefaultSharedPreferences(appContext).getLong(IapPrefs.trialEndKey(appContext), 0L)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Performs the same flag, preference and URI updates as savePurchase's first step, but needs
     * no purchase and does no trial handling; does nothing when already subscribed.
     */
    public final synchronized void markSubscribed() {
        if (!this.subscribed) {
            this.subscribed = true;
            final String subPref = IapPrefs.keyPrefix(this.appContext);
            final Context appContext = this.appContext;
            PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean(subPref + ".s", true).apply();
            final MutableLiveData manageSubscriptionUri = this.manageSubscriptionUri;
            final Uri subUri = this.buildSubscriptionUri();
            this.postValue(manageSubscriptionUri, subUri);
        }
    }

    /**
     * Any status other than LOCKED clears unlockResult first. Both updates are posted to the main
     * handler in this order, so observers see the cleared reason before the new status.
     */
    public final void updateStatus(final LicenseStatus licenseStatus) {
        if (licenseStatus != LicenseStatus.STATUS_LOCKED) {
            this.postValue(this.unlockResult, null);
        }
        this.postValue(this.unlockStatus, licenseStatus);
    }

    /**
     * Wraps the LiveData and value in DispatchTask2 and posts it to the main looper, so callers on
     * background threads do not set the LiveData themselves.
     */
    public final void postValue(final MutableLiveData liveData, final Object o) {
        final DispatchTask2 dispatchTask2 = new DispatchTask2(5, liveData, o);
        this.mainHandler.post((Runnable)dispatchTask2);
    }

    /**
     * Returns the first phase priced at 0 micros, never checking the last phase. With phases
     * [free, paid] it returns the free one; with [paid, free], or with a single phase, it returns
     * null.
     */
    public static ProductDetails.PricingPhase findOpenItem(final ProductDetails.SubscriptionOfferDetails offer) {
        final List list = offer.getPricingPhases().getPricingPhaseList();
        for (int i = 0; i < list.size() - 1; ++i) {
            if (((ProductDetails.PricingPhase)list.get(i)).getPriceAmountMicros() == 0L) {
                return (ProductDetails.PricingPhase)list.get(i);
            }
        }
        return null;
    }
}
