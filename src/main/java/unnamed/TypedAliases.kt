/*
 * Gives Kotlin code names and accessors for state that other classes do not expose. Reflective
 * getters read private or package-private listener fields of the material and appcompat views.
 * MainNavigator extensions forward to its own members, and ModelOwners picks a ViewModel factory
 * and extras. Every reflective getter looks its field up again on each read, and it throws if the
 * field is missing or holds another type.
 */
package unnamed

import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

// TypedDelegate.kt's helpers for library state it reads (private listener fields, a view model
// owner's defaults) and its names for app classes that stand under another name.

// The navigation bar's item-selected listener (a private field of NavigationBarView).
val BottomNavigationView.e: NavigationBarView.OnItemSelectedListener?
    get() {
        // getDeclaredField searches only the named class, so the lookup targets NavigationBarView
        // rather than BottomNavigationView; isAccessible is needed because the field is private.
        val field = NavigationBarView::class.java.getDeclaredField("selectedListener")
        field.isAccessible = true
        return field.get(this) as NavigationBarView.OnItemSelectedListener?
    }

// The main screen's navigation (MainNavigator) and its bottom-bar listener.
typealias ScreenNavigator = MainNavigator
typealias NavigationSelectionHandler = NavigationItemListener

fun MainNavigator.popToMetronome() = popBackStack()

fun MainNavigator.clearStack() = popBackStack()

fun MainNavigator.showFragment(fragment: ToolbarFragment, name: String) = addFragment(fragment, name)

fun MainNavigator.openSelection(fragment: Fragment) = replaceFragment(fragment)

val MainNavigator.navigationView: BottomNavigationView
    get() = bottomNavigation

/**
 * Reads and writes libraryStackSaved directly, so both names always show the same flag.
 */
var MainNavigator.pendingPop: Boolean
    get() = libraryStackSaved
    set(value) {
        libraryStackSaved = value
    }

fun com.melvario.metronomepro.ui.PresetListUiState.restoreSelection(stack: FragmentManager): Fragment? = restoreFragment(stack)

// The owner's own factory and extras when it has them, else the plain ones (as ViewModelProvider(owner)).
object ModelOwners {
    // Owners with their own defaults, such as androidx activities and fragments, keep them; other
    // owners get NewInstanceFactory, which needs a no-argument constructor.
    fun defaultFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory =
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory
        else ViewModelProvider.NewInstanceFactory()

    // CreationExtras.Empty carries no values, so a factory that reads extras finds none for plain
    // owners.
    fun defaultExtras(owner: ViewModelStoreOwner): CreationExtras =
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
}

// Protobuf message-info factories of the shaded copies.
typealias SchemaSource = InfoFactory
/**
 * A typealias adds no new type: SchemaSource, ConsentSource and BillingSource are all InfoFactory
 * itself, so values pass between them freely.
 */
typealias ConsentSource = InfoFactory
typealias BillingSource = InfoFactory
typealias CompositeSource = CompositeInfoFactory
typealias ConsentSchemaInit = SchemaInit
typealias BillingSchemaInit = SchemaInit
typealias KindedSource = KindedFactory
typealias BillingDefaultSource = SchemaDefaultSource
typealias ConsentDefaultSource = SchemaDefaultSource

// Action menu view and toolbar (appcompat 1.7.1): their package-private listener fields.
private fun fieldOf(owner: Any, cls: Class<*>, name: String): Any? {
    // The class is passed in because getDeclaredField sees only fields declared on that exact
    // class, not inherited ones.
    val field = cls.getDeclaredField(name)
    field.isAccessible = true
    return field.get(owner)
}

/**
 * Reads the menu view's own item-click listener field; null means no listener is set.
 */
val androidx.appcompat.widget.ActionMenuView.A: androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener?
    get() = fieldOf(this, androidx.appcompat.widget.ActionMenuView::class.java, "mOnMenuItemClickListener") as androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener?

val androidx.appcompat.widget.ActionMenuView.v: MenuBuilder.Callback?
    get() = fieldOf(this, androidx.appcompat.widget.ActionMenuView::class.java, "mMenuBuilderCallback") as MenuBuilder.Callback?

// The toolbar whose menu view listener this is (the listener is the toolbar's inner class).
val androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener.toolbar: androidx.appcompat.widget.Toolbar
    get() = fieldOf(this, this.javaClass, "this$0") as androidx.appcompat.widget.Toolbar

/**
 * Cast without a question mark, so a null field throws here instead of returning null.
 */
val androidx.appcompat.widget.Toolbar.G: androidx.core.view.MenuHostHelper
    get() = fieldOf(this, androidx.appcompat.widget.Toolbar::class.java, "mMenuHostHelper") as androidx.core.view.MenuHostHelper

/**
 * Toolbar keeps a listener field of its own, separate from the menu view's listener that A reads.
 */
val androidx.appcompat.widget.Toolbar.I: androidx.appcompat.widget.Toolbar.OnMenuItemClickListener?
    get() = fieldOf(this, androidx.appcompat.widget.Toolbar::class.java, "mOnMenuItemClickListener") as androidx.appcompat.widget.Toolbar.OnMenuItemClickListener?

val androidx.core.view.MenuHostHelper.menuProviders: Any?
    get() = fieldOf(this, androidx.core.view.MenuHostHelper::class.java, "mMenuProviders")
