/*
 * One class serves as many small callbacks and holders: kind picks a role and target holds the
 * object that role acts on. Each method casts target to the type it expects, so calling it on an
 * instance built for another role throws ClassCastException. Constructors fix both values: some
 * build target from kind alone, others wrap a ViewModelProvider, a content provider client, a text
 * view, an int buffer or a media controller. onMenuItemSelected and onMenuModeChange branch on
 * kind 5. Most other overrides forward straight to target or do nothing.
 */
package unnamed

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melvario.metronome.MetronomeBeatsActivity
import com.melvario.metronome.R
import com.melvario.metronomepro.ui.PresetListUiState
import com.bytedance.sdk.openadsdk.api.init.PAGBidCallback
import com.bytedance.sdk.openadsdk.api.init.PAGBidError
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.internal.consent_sdk.zzqs
import com.google.android.gms.internal.play_billing.zzfm
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import java.nio.IntBuffer
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.SharedFlow

/**
 * kind never changes after construction, but target is var, so constructors with a body can
 * delegate with null and fill it afterwards.
 */
class TypedDelegate private constructor(@JvmField val kind: Int, @JvmField var target: Any?) : MenuPresenter.Callback,
    MenuBuilder.Callback, CursorSource, ViewCommand, PageChangeCallback,
    TempoChangeListener, InstanceProvider, PAGBidCallback {

    /**
     * Builds the starting target from kind alone: kinds 2 and 3 and every unlisted kind get a
     * two-source composite, 8 an empty AtomicReference, 19 the range 0 to 1, and 15, 20 and 21 keep
     * target null.
     */
    constructor(kind: Int, tag: Byte) : this(kind, null) {
        when (kind) {
            2 -> {
                // read for its class-initialization side effect
                SchemaInit.marker
                val sources: Array<SchemaSource> = arrayOf(KindedFactory.schemaSource, SCHEMA_DEFAULT)
                target = CompositeSource(sources, 7)
            }
            3 -> {
                ConsentSchemaInit.marker
                val sources: Array<ConsentSource> = arrayOf(KindedSource.consentSource, CONSENT_DEFAULT)
                val composite = CompositeSource(sources, 9)
                // zzqs.a is only read and its value is discarded, like the marker above it.
                zzqs.a
                target = composite
            }
            8 -> target = AtomicReference<Any?>(null)
            15 -> target = null
            19 -> target = IntRange(0, 1)
            20, 21 -> {
            }
            else -> {
                // Any kind not listed above, including 0, 11, 13, 22 and 27, falls here and starts
                // with this composite unless its own constructor then replaces target.
                BillingSchemaInit.marker
                val sources: Array<BillingSource> = arrayOf(KindedSource.billingSource, BILLING_DEFAULT)
                val composite = CompositeSource(sources, 2)
                zzfm.a
                target = composite
            }
        }
    }

    private fun ignoreMenu(menu: MenuBuilder) {
    }

    /**
     * Requires target to be a ContextHolder. Each call builds a new KindedHolder from that context
     * and two new KindedFactory instances, so callers never share one.
     */
    override fun get(): Any {
        val context: Context = (target as ContextHolder).context as Context
        return KindedHolder(7, context, KindedFactory(28), KindedFactory(26))
    }

    /**
     * The key joins the fixed prefix with the qualified name, e.g. class a.b.M gives
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.M", so repeated calls for one class on
     * the same provider return the stored model. Local and anonymous classes have no qualified
     * name, so Failures.report is called and, if it returns, the result is null.
     */
    fun getViewModel(modelClass: Class<*>): ViewModel? {
        val classRef: KClass<*> = modelClass.kotlin
        val provider: ViewModelProvider = target as ViewModelProvider
        val qualifiedName: String? = classRef.qualifiedName
        if (qualifiedName != null) {
            return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, classRef.java as Class<ViewModel>)
        }
        Failures.report("Local and anonymous classes can not be ViewModels")
        return null
    }

    fun invalidateHost() {
        (target as HostWrapper).host.invalidate()
    }

    override fun onBiddingTokenCollected(str: String) {
        (target as SignalCallbacks).onSuccess(str)
    }

    /**
     * The bid error's code and message are copied into an AdError with a fixed domain string
     * before being passed on.
     */
    override fun onBiddingTokenFailed(bidError: PAGBidError) {
        (target as SignalCallbacks).onFailure(AdError(bidError.code, bidError.message, "com.pangle.ads"))
    }

    /**
     * A null target makes this a no-op. The checks run in order: AutoCloseable, then
     * ExecutorService, and release() only when neither applies. From API 24 ContentProviderClient
     * implements AutoCloseable, so close() is the path taken there.
     */
    override fun close() {
        val contentProviderClient: ContentProviderClient? = target as ContentProviderClient?
        if (contentProviderClient == null) {
            return
        }
        if (contentProviderClient is AutoCloseable) {
            (contentProviderClient as AutoCloseable).close()
            return
        } else if (contentProviderClient is ExecutorService) {
            ExecutorCloser.close(contentProviderClient as ExecutorService)
            return
        } else {
            contentProviderClient.release()
            return
        }
    }

    /**
     * Closing a submenu also closes its root menu without closing all menus (false). Then the
     * presenter's own callback, if set, gets the original arguments.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        if (menu is SubMenuBuilder) {
            menu.rootMenu.close(false)
        }
        (target as OverflowPresenter).callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun onMenuItemSelected(menu: MenuBuilder, menuItem: MenuItem): Boolean {
        var q = false
        // Kind 5 means target is an ActionMenuView, and every other kind treats target as a
        // BottomNavigationView.
        if (kind != 5) {
            val listener: NavigationBarView.OnItemSelectedListener? = (target as BottomNavigationView).e
            // With no item-selected listener set, nothing navigates and false is returned.
            if (listener != null) {
                val navigator: ScreenNavigator = (listener as NavigationSelectionHandler).navigator
                val i: Int = menuItem.getItemId()
                if (i == R.id.metronome) {
                    navigator.popToMetronome()
                } else if (i == R.id.presets) {
                    val activity: MetronomeBeatsActivity = navigator.activity
                    // Picking presets while another tab is selected first returns to the
                    // metronome. It then restores the saved "library" back stack if a pop is
                    // pending. Otherwise it shows a new library fragment and reopens any selection
                    // the saved UI state restores.
                    if (navigator.navigationView.getSelectedItemId() != R.id.presets) {
                        navigator.popToMetronome()
                        // pendingPop is cleared before restoring, so the next selection takes the
                        // other branch unless something sets it again.
                        if (navigator.pendingPop) {
                            navigator.pendingPop = false
                            val stack: FragmentManager = activity.supportFragmentManager
                            stack.restoreBackStack("library")
                        } else {
                            navigator.showFragment(PresetLibraryFragment(), "library")
                            val state: PresetListUiState = PresetListUiState.from(activity)
                            val stack: FragmentManager = activity.supportFragmentManager
                            activity.getClassLoader()
                            val selection: Fragment? = state.restoreSelection(stack)
                            if (selection != null) {
                                navigator.openSelection(selection)
                            }
                        }
                    } else {
                        // Reselecting the presets tab clears the stack and shows a new library
                        // fragment instead of restoring one.
                        navigator.clearStack()
                        navigator.showFragment(PresetLibraryFragment(), "library")
                    }
                } else if (i == R.id.setlists) {
                    val fragment = SetlistsFragment()
                    navigator.popToMetronome()
                    navigator.showFragment(fragment, "setlists")
                } else {
                    // Any other item id returns true without navigating.
                    return true
                }
                // items handled above report false
                return false
            }
            return false
        }
        // On the kind 5 path, each MenuProvider on the toolbar is asked in order, and the first
        // that handles the item ends the search with true. Only if none does is the toolbar's own
        // click listener consulted. Its answer is returned, or false when there is no listener.
        val handler: ActionMenuView.OnMenuItemClickListener? = (target as ActionMenuView).A
        if (handler != null) {
            val toolbar: Toolbar = (handler as ActionMenuView.OnMenuItemClickListener).toolbar
            // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed
            // during dispatch do not disturb this loop.
            val it: Iterator<*> = (toolbar.G.menuProviders as CopyOnWriteArrayList<*>).iterator()
            while (true) {
                if (!it.hasNext()) {
                    val clickListener: Toolbar.OnMenuItemClickListener? = toolbar.I
                    if (clickListener != null) {
                        q = clickListener.onMenuItemClick(menuItem)
                    }
                    return q
                } else if ((it.next() as MenuProvider).onMenuItemSelected(menuItem)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only kind 5 forwards mode changes, to the ActionMenuView's stored callback. Other kinds
     * ignore them.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        if (kind != 5) {
            return
        }
        val callback: MenuBuilder.Callback? = (target as ActionMenuView).v
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    /**
     * The presenter's own root menu yields false. Any other menu is cast to SubMenuBuilder, and
     * its item id is stored in openSubMenuId before the presenter's callback decides the result.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val presenter: OverflowPresenter = target as OverflowPresenter
        if (menu === presenter.menu) {
            return false
        }
        presenter.openSubMenuId = ((menu as SubMenuBuilder).item as MenuItemImpl).itemId
        val callback: MenuPresenter.Callback? = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }

    /**
     * Same as the primary constructor with the arguments swapped, so callers can pass target
     * first.
     */
    constructor(target: Any?, kind: Int) : this(kind, target)

    /**
     * Kind 0. target becomes a ViewModelProvider built from the owner's store, the default factory
     * and the default creation extras, which getViewModel relies on.
     */
    constructor(owner: ViewModelStoreOwner) : this(0, null) {
        val store: ViewModelStore = owner.viewModelStore
        val factory: ViewModelProvider.Factory = ModelOwners.defaultFactory(owner)
        val extras: CreationExtras = ModelOwners.defaultExtras(owner)
        target = ViewModelProvider(store, factory, extras)
    }

    /**
     * Kind 13. acquireUnstableContentProviderClient returns null when no provider matches the uri,
     * and both query and close accept that null.
     */
    constructor(context: Context, uri: Uri) : this(13, context.contentResolver.acquireUnstableContentProviderClient(uri))

    constructor(textView: TextView) : this(11, TextViewWrapper(textView))

    /**
     * Kind 27. target wraps a new zero-filled array of length i, e.g. 4 gives a buffer with
     * capacity 4 and position 0. A negative i throws.
     */
    constructor(i: Int) : this(27, IntBuffer.wrap(IntArray(i)))

    /**
     * Kind 22. holder.value must be a MediaSessionCompat whose token is not null. A null token is
     * reported and then a NullPointerException is thrown, so no instance is produced.
     */
    constructor(context: Context, holder: KindedHolder) : this(22, null) {
        val token: MediaSessionCompat.Token? = (holder.value as MediaSessionCompat).sessionToken
        if (token == null) {
            Failures.report("sessionToken must not be null")
            throw NullPointerException()
        }
        Collections.synchronizedSet(HashSet<Any>())
        if (Build.VERSION.SDK_INT >= 29) {
            target = MediaControllerCompat(context, token)
        } else {
            target = MediaControllerCompat(context, token)
        }
    }

    /**
     * Page callbacks are accepted and ignored.
     */
    override fun onSelected(position: Int) {
    }

    override fun onStateChanged(state: Int) {
    }

    override fun onScrolled(position: Int, offset: Float) {
    }

    override fun perform(view: View): Boolean {
        val drawerLayout: DrawerLayout = target as DrawerLayout
        // Acts only when isDrawerOpen(view) holds and getDrawerLockMode(view) is not 2.
        if (!drawerLayout.isDrawerOpen(view)) {
            return false
        }
        // 2 is DrawerLayout.LOCK_MODE_LOCKED_OPEN, so a drawer locked open stays open.
        if (drawerLayout.getDrawerLockMode(view) == 2) {
            return false
        }
        // Closes with animation. true tells the caller the view was handled.
        drawerLayout.closeDrawer(view, true)
        return true
    }

    /**
     * The selection string is fixed, and selectionArgs supplies the value for its single
     * placeholder. A missing client or a RemoteException from the provider both yield null rather
     * than an exception.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val providerClient: ContentProviderClient? = (target as ContentProviderClient?)
        if (providerClient == null) {
            return null
        }
        try {
            return providerClient.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    /**
     * Collecting a SharedFlow never completes normally, so this suspends until the coroutine is
     * cancelled or the collector throws.
     */
    suspend fun collectInto(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        (target as SharedFlow<Any?>).collect(collector)
    }

    /**
     * Both tempo callbacks log the same event name before updating the model: this one passes a
     * fractional tempo, the next a whole bpm.
     */
    override fun onTempoChanged(tempo: Float) {
        EventLogger.getInstance().logEvent("tempo_changed")
        (target as TempoController).tempoModel.setTempo(tempo)
    }

    override fun onTempoSelected(bpm: Int) {
        EventLogger.getInstance().logEvent("tempo_changed")
        (target as TempoController).tempoModel.setBpm(bpm)
    }

    /**
     * The result is the inverse of the wrapped listener's. When it handles the long click, this
     * returns false. Otherwise the description toast is shown and true is returned, and a null
     * target always shows the toast.
     */
    fun handleLongClick(view: View): Boolean {
        val listener: View.OnLongClickListener? = target as View.OnLongClickListener?
        return if (listener != null && listener.onLongClick(view)) {
            false
        } else {
            showDescriptionToast(view)
            true
        }
    }

    companion object {
        @JvmField
        val SHARED_SOURCE = KindedSource(27)

        /**
         * These three defaults are the second source in the composites built for kinds 2, 3 and
         * every other kind.
         */
        @JvmField
        val BILLING_DEFAULT = BillingDefaultSource(7)

        @JvmField
        val SCHEMA_DEFAULT = SchemaDefaultSource(11)

        @JvmField
        val CONSENT_DEFAULT = ConsentDefaultSource(14)

        // Shows the view's content description as a toast placed near the view.
        @JvmStatic
        fun showDescriptionToast(view: View) {
            val contentDescription: CharSequence? = view.contentDescription
            // A null or empty description shows nothing.
            if (!TextUtils.isEmpty(contentDescription)) {
                val location: IntArray = IntArray(2)
                view.getLocationInWindow(location)
                // Duration 0 is Toast.LENGTH_SHORT.
                val toast: Toast = Toast.makeText(view.context, contentDescription, 0)
                // Gravity 51 is TOP|LEFT, so the offsets are window coordinates. For a view at
                // (100, 400), 200 wide and 80 high, with a 10-character description: x = 100 + 100
                // - 5*12 = 140 and y = 400 - 40 - 30 = 330. length/2 is integer division, so 11
                // characters also give 5.
                toast.setGravity(51, location[0] + (view.width / 2) - (contentDescription!!.length / 2) * 12, location[1] - (view.height / 2) - 30)
                toast.show()
            }
        }
    }
}
