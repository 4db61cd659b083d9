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

import com.android.billingclient.api.BillingClient$Builder;
import com.android.billingclient.api.Purchase;
import com.melvario.metronome.MetronomeIAPApplication;
import com.melvario.metronome.R;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzfc;
import com.google.android.gms.internal.play_billing.zzht;
import com.google.android.gms.internal.play_billing.zzhv;
import com.google.android.gms.internal.play_billing.zzhz;
import com.google.android.gms.internal.play_billing.zzia;
import com.google.android.gms.internal.play_billing.zzic;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.internal.play_billing.zzij;
import com.google.android.gms.internal.play_billing.zzix;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tracks the pro unlock for the one-time "go_pro" product and the "pro" subscription. State is
 * persisted in default SharedPreferences, and changes are posted to the observers on the main
 * thread.
 */
public final class IapUnlockStatusManager implements BillingManager {
    public final Handler mainHandler;
    public final Context appContext;
    public final String licenseKey;
    public final co billingClient;
    /**
     * Guarded by this. It is incremented whenever a purchase grants the unlock, and
     * verifyPurchases captures it before handing work to the verification executor.
     */
    public int purchaseVersion;
    public final ah2 pendingPurchaseEvents;
    public final p84 unlockStatus;
    public final ah2 purchaseEvents;
    public final String oneTimeSku;
    public final p84 unlockResult;
    public final p84 manageSubscriptionUri;
    public final p84 errorMessage;
    /**
     * Volatile because resumePurchase reads it without taking requestLock.
     */
    public volatile boolean billingReady;
    public final p84 connectionState;
    public final ah2 pendingWarning;
    public final p84 loadingState;
    public final ExerciseActionHub purchaseVerifier;
    public final ExecutorService verificationExecutor;
    public final ExecutorService verificationPool;
    public final ArrayDeque pendingRequests;
    /**
     * Guarded by requestLock. It stays true from the first queued request until the connection
     * attempt resolves, so only one attempt is started at a time.
     */
    public boolean connecting;
    public final Object requestLock;
    public volatile boolean flowInProgress;
    public volatile wy2 productDetails;
    public volatile MatcherState billingFlowState;
    public volatile Purchase currentPurchase;
    public volatile boolean subscribed;
    public final String subscriptionSku;
    public volatile String pendingMessage;

    public IapUnlockStatusManager(MetronomeIAPApplication metronomeApp) {
        super();
        this.unlockStatus = new p84();
        this.unlockResult = new p84();
        this.purchaseEvents = new ah2();
        this.errorMessage = new p84();
        this.billingReady = false;
        this.connectionState = new p84(ConnectionState.DISCONNECTED);
        this.loadingState = new p84(Boolean.FALSE);
        this.pendingPurchaseEvents = new ah2();
        this.pendingWarning = new ah2();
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
        this.licenseKey = "Q0ZZU1t5VVtUcHNocnB1WidoEGYxekDsY4Bohoi2WUyeIkafaYE/glmljRkRlQ5EiXIuOZxdQ7sHBZeCOLsrODlJSDO/LlD4Bw3PVS0qGgOQNFaLPUJjEEx1Lqe8HubJhJ1kCmYwZvQHhXKCRxBqjExUiNVuIjGAIgPRIwoil1f4j7QLRAcoIVCBs46jAVuPUfBXjHA9tou2VA8FVTVhoKzrWne1QucNUsIxRWF3PFSTKMWCQZg/drh3Z3gtDPKIdmVsZa8rBOvdQEP0rZmALo7KyXx6WdlVFs3CePPXPdJOVDY1j90LGL8/XEaOFi5KGBBldV9BF10WGPvlMDwhVxUMVAzoJWNnpNuyfEDODyHVY4TvO7tSLKtUrXmpIixqGwQqMCMkSCkTTRsjOYU1FCctiCgXl5VGR3HfbTR6DdtHO8jRQpsRuRv7ia43M1lKML5SgYF5urHoP6u4HuAPFNZ8WMayRlCoSUtKX2EvIko/OyH6NdM4j2sbKhRqZcrpD8NVQUqODX8=";
        final String subPref = IapPrefs.keyPrefix(this.appContext);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.appContext);
        // Restored before buildSubscriptionUri runs, because that method returns null unless
        // subscribed is set.
        this.subscribed = prefs.getBoolean(subPref + ".s", false);
        this.manageSubscriptionUri = new p84();
        final Uri subUri = this.buildSubscriptionUri();
        if (subUri != null) {
            this.manageSubscriptionUri.k(subUri);
        }
        // A stored value of 1 means unlocked and 0 means locked; any other value publishes
        // STATUS_UNKNOWN.
        final int unlocked = IapPrefs.getUnlockState(metronomeApp);
        if (unlocked == 1) {
            this.unlockStatus.k(LicenseStatus.STATUS_UNLOCKED);
        } else if (unlocked == 0) {
            this.unlockStatus.k(LicenseStatus.STATUS_LOCKED);
        } else {
            this.unlockStatus.k(LicenseStatus.STATUS_UNKNOWN);
        }
        final BillingClient$Builder builder = new BillingClient$Builder(metronomeApp);
        builder.a = new ContextSource(17);
        builder.c = new BillingCallback(this, 0);
        this.billingClient = builder.a();
        // billingReady is still false here, so this first request is queued and starts the billing
        // connection.
        this.enqueueRequest(new BillingCallback(this, 1));
    }

    /**
     * Returns null when not subscribed. Otherwise it builds the store's subscription page with sku
     * and package query parameters.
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
    public final tz1 getErrorLiveData() {
        return this.errorMessage;
    }

    @Override
    public final tz1 getPurchaseEventLiveData() {
        return this.purchaseEvents;
    }

    @Override
    public final tz1 getStatusLiveData() {
        return this.unlockStatus;
    }

    @Override
    public final tz1 getUnlockLiveData() {
        return this.unlockResult;
    }

    @Override
    public final String getPendingMessage() {
        return this.pendingMessage;
    }

    @Override
    public final boolean isUnlocked() {
        // Reads the persisted flag on every call rather than the last posted status.
        return IapPrefs.getUnlockState(this.appContext) == 1;
    }

    @Override
    public final void resumePurchase(final Activity activity) {
        // The purchase flow launches directly only when connected and product details are loaded;
        // otherwise the request waits for the connection. A non-zero launch result goes through
        // onPurchasesUpdated so it gets the same error handling as a failed purchase.
        if (this.billingReady && this.productDetails != null) {
            final ho result = this.launchPurchaseFlow(activity, this.productDetails, null);
            if (result.a != 0) {
                this.onPurchasesUpdated(result, null);
            }
            return;
        }
        this.enqueueRequest(new BillingTask(this, 0));
    }

    @Override
    public final void refreshStatus() {
        this.enqueueRequest(new BillingCallback(this, 2));
    }

    /**
     * Does nothing unless endsInWithAlternatePunct is true. When source or result is 3, the
     * published status is refreshed from stored state, or purchases are re-verified if one is
     * stored but not yet unlocked. With no stored purchase, an unlocked user keeps the unlock
     * until GracePeriod reports the grace time as elapsed.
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
                final PreferenceTokenFilter preferenceTokenFilter = new PreferenceTokenFilter(this, 5);
                this.verificationExecutor.execute(new DeferredActionRunnable(5, this, preferenceTokenFilter));
            }
            return;
        }
        final StoredPurchase oneTimePurchase = this.queryProduct(1);
        final StoredPurchase subscriptionPurchase = this.queryProduct(2);
        final boolean hasStoredPurchase = oneTimePurchase != null || subscriptionPurchase != null;
        if (source == 3 || result == 3) {
            if (result == 2 && subscriptionPurchase == null) {
                this.revokeSubscription();
            }
            if (hasStoredPurchase && IapPrefs.getUnlockState(appContext) != 1) {
                this.verifyPurchases(startsWithAlternateHex);
                return;
            }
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
        if (!hasStoredPurchase) {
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
                // A missing (0) first-unverified time, or one later than now, restarts the grace
                // period from now.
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
            // UNVERIFIED when the user was unlocked or a failed check was recorded earlier;
            // NOT_OWNED otherwise.
            final VerificationStatus verificationStatus = (wasUnlocked || PreferenceManager.getDefaultSharedPreferences(appContext).getLong(IapPrefs.firstUnverifiedKey(appContext), 0L) != 0L) ? VerificationStatus.UNVERIFIED : VerificationStatus.NOT_OWNED;
            // revokeSubscription is always called for its side effect. The notice is attached only
            // when it actually cleared the subscribed flag.
            this.setUnlockStatus(verificationStatus, this.revokeSubscription() ? new SubscriptionNotice(1) : null, new LockWarning(4, null));
            return;
        }
        this.verifyPurchases(startsWithAlternateHex);
    }

    @Override
    public final void restorePurchases() {
        this.enqueueRequest(new BillingTask(this, 2));
    }

    /**
     * Always clears the persisted unlock and publishes STATUS_LOCKED. A notice takes precedence
     * over the warning, and the warning is posted only if the user was unlocked before this call.
     */
    public final void setUnlockStatus(final VerificationStatus checkboxUnlockStatus, final SubscriptionNotice notice, final LockWarning warning) {
        final Context appContext = this.appContext;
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
     * While billing is not ready, requests are queued and only the caller that finds no connection
     * in progress starts one. Once ready, the request runs at once on the caller's thread, outside
     * the lock.
     */
    public final void enqueueRequest(final BillingRequest request) {
        boolean startConnection = false;
        final Object requestLock = this.requestLock;
        synchronized (requestLock) {
            if (!this.billingReady) {
                this.pendingRequests.add(new PendingRequest(request));
                if (this.connecting) {
                    return;
                }
                startConnection = true;
                this.connecting = true;
            }
        }
        final co billingClient = this.billingClient;
        if (startConnection) {
            billingClient.d(new ConnectionListener(5, 1000, this));
        }
        else {
            request.run(billingClient);
        }
    }

    /**
     * Queued requests are dropped without running. Resetting connecting lets the next
     * enqueueRequest start a fresh connection.
     */
    public final void clearPendingRequests() {
        synchronized (this.requestLock) {
            this.connecting = false;
            this.pendingRequests.clear();
        }
    }

    /**
     * The returned response code decides whether queryProductDetails also queries subscriptions: 0
     * means it does, and -2 means there is no subscription sku. Failures to build or send the
     * logging payload are logged and never change the result.
     */
    public final int logBillingStatus(final bo connection) {
        if (this.subscriptionSku == null) {
            return -2;
        }
        final co client = (co)connection;
        ho result;
        if (!client.q()) {
            final ho notReady = k75.j;
            if (notReady.a != 0) {
                client.E(5, notReady, zzic.SERVICE_CONNECTION_NOT_READY);
            }
            else {
                try {
                    final int loggerState = q65.a;
                    client.k(q65.c(5, zzij.BROADCAST_ACTION_UNSPECIFIED));
                }
                catch (final Throwable t) {
                    zzc.i("BillingClient", "Unable to log.", t);
                }
            }
            result = notReady;
        }
        else {
            final ho ok = k75.a;
            final boolean subscriptionsEnabled = client.k;
            if (subscriptionsEnabled) {
                result = k75.i;
            }
            else {
                result = k75.l;
            }
            final zzic reason = zzic.SUBSCRIPTIONS_NOT_SUPPORTED;
            final int responseCode = result.a;
            zzhz successPayload = null;
            zzhv failurePayload = null;
            if (responseCode != 0) {
                final int loggerState = q65.a;
                try {
                    final zzht failureBuilder = zzhv.u();
                    final zzia resultBuilder = zzie.r();
                    resultBuilder.l(result.a);
                    resultBuilder.h(result.c);
                    resultBuilder.k(reason);
                    failureBuilder.h(resultBuilder);
                    failureBuilder.m(5);
                    final zzfc detailsBuilder = zzix.p();
                    detailsBuilder.f();
                    zzix.q((zzix)detailsBuilder.b, 2);
                    failureBuilder.i((zzix)detailsBuilder.e());
                    failurePayload = (zzhv)failureBuilder.e();
                }
                catch (final Exception ex) {
                    zzc.i("BillingLogger", "Unable to create logging payload", ex);
                }
                client.j(failurePayload);
            }
            else {
                final int loggerState = q65.a;
                try {
                    final zzfc successBuilder = zzhz.s();
                    successBuilder.f();
                    zzhz.r((zzhz)successBuilder.b, 5);
                    final zzfc detailsBuilder = zzix.p();
                    detailsBuilder.f();
                    zzix.q((zzix)detailsBuilder.b, 2);
                    final zzix details = (zzix)detailsBuilder.e();
                    successBuilder.f();
                    zzhz.v((zzhz)successBuilder.b, details);
                    successPayload = (zzhz)successBuilder.e();
                }
                catch (final Exception ex2) {
                    zzc.i("BillingLogger", "Unable to create logging payload", ex2);
                }
                client.k(successPayload);
            }
        }
        return result.a;
    }

    /**
     * Type 1 is the one-time purchase and type 2 the subscription, matching the mapping in
     * handlePurchase.
     */
    public final StoredPurchase queryProduct(final int type) {
        if (type == 2 && this.subscriptionSku == null) {
            return null;
        }
        return IapPrefs.getStoredPurchase(this.appContext, type);
    }

    /**
     * A verifier exception becomes EventWindow.FAILED, so the task on the verification executor
     * still completes.
     */
    public final EventWindow verifyProduct(final StoredPurchase stored) {
        try {
            return this.purchaseVerifier.verifyPurchase(this.appContext.getPackageName(), stored.productId, stored.purchaseToken);
        }
        catch (final RuntimeException ex) {
            Log.w("IAPUnlockStatusManager", "Purchase verifier threw", (Throwable)ex);
            return EventWindow.FAILED;
        }
    }

    /**
     * True when at least one request is waiting for the billing connection.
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
     * The version is read under the same monitor handlePurchase uses to increment it. The
     * single-thread executor runs verifications one at a time, in submission order.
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
     * One-time product details are always queried. Subscription details are queried only when
     * logBillingStatus returned 0. The purchase query starts with "inapp", and the callback
     * receives the subscription status.
     */
    public final void queryProductDetails(final bo connection, final boolean fromUser) {
        final int logBillingStatus = this.logBillingStatus(connection);
        final k13 productParams = new k13();
        final l13 billingProduct = new l13();
        billingProduct.a = this.oneTimeSku;
        billingProduct.b = "inapp";
        productParams.a(Collections.singletonList(billingProduct.a()));
        // Without a product list, nothing else is queried, including purchases.
        if (productParams.a == null) {
            n.f("Product list must be set to a non empty list.");
            return;
        }
        connection.b(new k13(productParams), new BillingCallback(this, 4));
        // Subscriptions are only queried when the client reports them as supported
        if (logBillingStatus == 0) {
            final k13 productParams2 = new k13();
            final l13 billingProduct2 = new l13();
            billingProduct2.a = this.subscriptionSku;
            billingProduct2.b = "subs";
            productParams2.a(Collections.singletonList(billingProduct2.a()));
            if (productParams2.a == null) {
                n.f("Product list must be set to a non empty list.");
                return;
            }
            connection.b(new k13(productParams2), new BillingCallback(this, 3));
        }
        this.queryPurchases(connection, "inapp", this.oneTimeSku, true, new ProductQueryCallback(this, logBillingStatus, true, fromUser, connection));
    }

    public final void queryPurchases(final bo connection, final String productType, final String sku, final boolean firstQuery, final PurchasesCallback callback) {
        final boolean equals = "subs".equals(productType);
        final o13 queryParams = new o13();
        queryParams.b = productType;
        connection.c(queryParams.a(), new PurchasesResponseHandler(this, callback, sku, equals, firstQuery));
    }

    /**
     * flowInProgress is true only when an offer token is supplied. onPurchasesUpdated relies on it
     * to drop the pending offer when no purchase results.
     */
    public final ho launchPurchaseFlow(final Activity activity, final wy2 details, final String offerToken) {
        this.flowInProgress = (offerToken != null);
        final uz1 productParams = fo.a();
        productParams.T(details);
        if (offerToken != null) {
            productParams.S(offerToken);
        }
        final yt3 flowParams = go.h();
        flowParams.M(Collections.singletonList(productParams.s()));
        return this.billingClient.f(activity, flowParams.h());
    }

    /**
     * Incrementing the version and persisting the purchase share one lock, so verification sees
     * both changes or neither. Acknowledgement goes through enqueueRequest, so it waits for a
     * connection if needed, and it is skipped for purchases that are already acknowledged.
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
            IapPrefs.savePurchase(appContext, type, subscription ? this.subscriptionSku : this.oneTimeSku, purchase.getPurchaseToken(), purchase.a(), purchase.getPurchaseTime(), System.currentTimeMillis());
        }
        if (subscription) {
            this.savePurchase(purchase);
        }
        this.updateStatus(LicenseStatus.STATUS_UNLOCKED);
        if (purchase.isAcknowledged()) {
            return;
        }
        final w2 builder = pq4.a();
        builder.f(purchase.getPurchaseToken());
        this.enqueueRequest(new AcknowledgeTask(this, builder.c(), 3, purchase, 1000));
    }

    /**
     * Only a completed outcome with a result is stored. A valid result saves the verified check. A
     * rejection records the time and formatted reason of the latest failure under "n" and "ns".
     */
    public final void storeCheckResult(final int type, final CheckOutcome outcome, final long time) {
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
                    // Set only once, so repeated failures keep the original first-failure time.
                    editor.putLong(prefix.concat("nf"), time);
                }
                editor.apply();
            }
        }
    }

    /**
     * Uses the standard BillingClient response codes: 0 OK, 3 billing unavailable, 7 item already
     * owned. Any other code, such as a user cancel, changes no unlock state; it only clears the
     * loading flag and possibly the pending offer.
     */
    public final void onPurchasesUpdated(final ho billingResult, final List list) {
        final int responseCode = billingResult.a;
        if (responseCode != 0) {
            if (responseCode != 3) {
                if (responseCode == 7) {
                    // The store reports the item as owned, so the unlock is granted immediately
                    // before the follow-up task is queued.
                    synchronized (this) {
                        ++this.purchaseVersion;
                        final Context appContext = this.appContext;
                        IapPrefs.setUnlocked(appContext, true);
                    }
                    this.updateStatus(LicenseStatus.STATUS_UNLOCKED);
                    this.enqueueRequest(new BillingTask(this, 3));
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
                // A purchase matching the subscription sku is handled as a subscription. Otherwise
                // it must match the one-time sku, or it is skipped.
                final boolean validPurchase = this.isPurchaseValid(purchase, this.subscriptionSku);
                if (!validPurchase && !this.isPurchaseValid(purchase, this.oneTimeSku)) {
                    continue;
                }
                this.handlePurchase(purchase, validPurchase);
                this.purchaseEvents.i(new PurchaseEvent(validPurchase ? (this.isInSubscriptionTrial() ? PurchaseType.SUBSCRIPTION_TRIAL : PurchaseType.SUBSCRIPTION) : PurchaseType.LIFETIME));
            }
        }
        // A flow started with an offer that ended without any purchase discards the pending offer.
        if (this.flowInProgress && (responseCode != 0 || list == null || list.isEmpty())) {
            final Context appContext2 = this.appContext;
            PreferenceManager.getDefaultSharedPreferences(appContext2).edit().remove(IapPrefs.pendingOfferKey(appContext2)).remove(IapPrefs.pendingOfferTimeKey(appContext2)).apply();
        }
        this.flowInProgress = false;
        this.postValue(this.loadingState, Boolean.FALSE);
    }

    public final boolean isPurchaseValid(final Purchase purchase, String charSequence) {
        // Requires purchase state 1 (PURCHASED) and a non-null sku present in the purchase's
        // products. The verification key is rebuilt from licenseKey on every call.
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
     * When the token equals the current purchase's token, only the stored object is replaced. A
     * token already recorded as the trial token keeps its existing trial data.
     */
    public final void savePurchase(final Purchase purchase) {
        synchronized (this) {
            final String token = purchase.getPurchaseToken();
            final Purchase currentPurchase = this.currentPurchase;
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
                        // 86,400,000 ms is 24 hours. An offer recorded at time T applies only to
                        // purchases made between T minus 24 h and T plus 24 h.
                        if (purchaseTime < offerTime - 86400000L) {
                            offer = null;
                        }
                        else {
                            // Removed once the purchase is not before the window start, even when
                            // the purchase falls after the window end.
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
                        // The trial end and the token are stored together, so a later savePurchase
                        // with the same token leaves them untouched.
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
     * Returns true only when the subscribed flag was actually cleared. Callers use that to decide
     * whether to show a notice.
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

    /**
     * A missing trial end reads as 0, which means no trial.
     */
    public final boolean isInSubscriptionTrial() {
        if (this.subscribed) {
            final long currentTimeMillis = System.currentTimeMillis();
            final Context appContext = this.appContext;
            if (currentTimeMillis < PreferenceManager.getDefaultSharedPreferences(appContext).getLong(IapPrefs.trialEndKey(appContext), 0L)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shares the instance monitor with savePurchase and revokeSubscription, so flag and preference
     * updates do not interleave.
     */
    public final synchronized void markSubscribed() {
        if (!this.subscribed) {
            this.subscribed = true;
            final String subPref = IapPrefs.keyPrefix(this.appContext);
            final Context appContext = this.appContext;
            PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean(subPref + ".s", true).apply();
            final p84 manageSubscriptionUri = this.manageSubscriptionUri;
            final Uri subUri = this.buildSubscriptionUri();
            this.postValue(manageSubscriptionUri, subUri);
        }
    }

    /**
     * Any status other than locked clears unlockResult. Locked keeps it, so the reason posted by
     * setUnlockStatus just before survives.
     */
    public final void updateStatus(final LicenseStatus licenseStatus) {
        if (licenseStatus != LicenseStatus.STATUS_LOCKED) {
            this.postValue(this.unlockResult, null);
        }
        this.postValue(this.unlockStatus, licenseStatus);
    }

    /**
     * Always posts, even when already on the main thread, so values arrive in the order they were
     * posted.
     */
    public final void postValue(final ah2 liveData, final Object o) {
        final DispatchTask2 dispatchTask2 = new DispatchTask2(5, liveData, o);
        this.mainHandler.post((Runnable)dispatchTask2);
    }

    public static ty2 findOpenItem(final vy2 offer) {
        final ArrayList list = offer.b.a;
        for (int i = 0; i < list.size() - 1; ++i) {
            if (((ty2)list.get(i)).b == 0L) {
                return (ty2)list.get(i);
            }
        }
        return null;
    }
}
