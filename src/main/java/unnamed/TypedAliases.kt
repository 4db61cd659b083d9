package unnamed

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.melvario.metronome.MetronomeBeatsActivity
import kotlinx.coroutines.flow.SharedFlow
import kotlin.reflect.KClass

// TypedDelegate.kt's names for library classes (AndroidX menus, navigation bar, view models, media
// session) and for app classes that stand under another name, so its lines stay as written.

typealias MenuTree = MenuBuilder
typealias SubMenuTree = SubMenuBuilder
typealias MenuItemModel = MenuItemImpl
typealias MenuPresenterCallback = MenuPresenter.Callback
typealias MenuBuilderCallback = MenuBuilder.Callback

fun SubMenuBuilder.rootMenu(): MenuBuilder = this.rootMenu as MenuBuilder

// The navigation bar's item-selected listener (a private field of NavigationBarView).
typealias ItemSelectedListener = NavigationBarView.OnItemSelectedListener

val BottomNavigationView.e: NavigationBarView.OnItemSelectedListener?
    get() {
        val field = NavigationBarView::class.java.getDeclaredField("selectedListener")
        field.isAccessible = true
        return field.get(this) as NavigationBarView.OnItemSelectedListener?
    }

// The main screen's navigation (MainNavigator) and its bottom-bar listener.
typealias ScreenNavigator = MainNavigator
typealias NavigationSelectionHandler = NavigationItemListener
typealias FragmentStack = FragmentManager
typealias PresetSelection = Fragment

fun MainNavigator.popToMetronome() = popBackStack()

fun MainNavigator.clearStack() = popBackStack()

fun MainNavigator.showFragment(fragment: ToolbarFragment, name: String) = addFragment(fragment, name)

fun MainNavigator.openSelection(fragment: Fragment) = replaceFragment(fragment)

val MainNavigator.navigationView: BottomNavigationView
    get() = bottomNavigation

var MainNavigator.pendingPop: Boolean
    get() = libraryStackSaved
    set(value) {
        libraryStackSaved = value
    }

fun MetronomeBeatsActivity.getFragmentStack(): FragmentManager = supportFragmentManager

fun com.melvario.metronomepro.ui.PresetListUiState.restoreSelection(stack: FragmentManager): Fragment? = restoreFragment(stack)

// View models (lifecycle 2.6.2).
typealias ModelBase = ViewModel
typealias ModelProvider = ViewModelProvider
typealias ModelOwner = ViewModelStoreOwner
typealias ModelStore = ViewModelStore
typealias ModelFactory = ViewModelProvider.Factory
typealias CreationExtrasData = CreationExtras
typealias ClassRef = KClass<*>

fun ViewModelStoreOwner.getModelStore(): ViewModelStore = viewModelStore

@Suppress("UNCHECKED_CAST")
fun ViewModelProvider.getModel(modelClass: KClass<*>, key: String): ViewModel = get(key, modelClass.java as Class<ViewModel>)

object ClassRefs {
    fun of(modelClass: Class<*>): KClass<*> = modelClass.kotlin
}

fun KClass<*>.qualifiedName(): String? = java.canonicalName

// The owner's own factory and extras when it has them, else the plain ones (as ViewModelProvider(owner)).
object ModelOwners {
    fun defaultFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory =
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory
        else ViewModelProvider.NewInstanceFactory()

    fun defaultExtras(owner: ViewModelStoreOwner): CreationExtras =
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
}

// Drawer lock mode and close (DrawerLayout's dismiss accessibility action).
fun DrawerLayout.h(view: View): Int = getDrawerLockMode(view)

fun DrawerLayout.c(view: View, animate: Boolean) = closeDrawer(view, animate)

// Media session controller (media-compat).
typealias SessionControllerApi29 = MediaControllerCompat

typealias SharedEventFlow = SharedFlow<Any?>
typealias IndexRange = IntRange
typealias IntBuffers = java.nio.IntBuffer

// Protobuf message-info factories of the shaded copies.
typealias SchemaSource = InfoFactory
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
    val field = cls.getDeclaredField(name)
    field.isAccessible = true
    return field.get(owner)
}

typealias ToolbarClickHandler = androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener
typealias ToolbarItemClickListener = androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
typealias MenuProviderEntry = androidx.core.view.MenuProvider

val androidx.appcompat.widget.ActionMenuView.A: androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener?
    get() = fieldOf(this, androidx.appcompat.widget.ActionMenuView::class.java, "mOnMenuItemClickListener") as androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener?

val androidx.appcompat.widget.ActionMenuView.v: MenuBuilder.Callback?
    get() = fieldOf(this, androidx.appcompat.widget.ActionMenuView::class.java, "mMenuBuilderCallback") as MenuBuilder.Callback?

// The toolbar whose menu view listener this is (the listener is the toolbar's inner class).
val androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener.toolbar: androidx.appcompat.widget.Toolbar
    get() = fieldOf(this, this.javaClass, "this$0") as androidx.appcompat.widget.Toolbar

val androidx.appcompat.widget.Toolbar.G: androidx.core.view.MenuHostHelper
    get() = fieldOf(this, androidx.appcompat.widget.Toolbar::class.java, "mMenuHostHelper") as androidx.core.view.MenuHostHelper

val androidx.appcompat.widget.Toolbar.I: androidx.appcompat.widget.Toolbar.OnMenuItemClickListener?
    get() = fieldOf(this, androidx.appcompat.widget.Toolbar::class.java, "mOnMenuItemClickListener") as androidx.appcompat.widget.Toolbar.OnMenuItemClickListener?

val androidx.core.view.MenuHostHelper.menuProviders: Any?
    get() = fieldOf(this, androidx.core.view.MenuHostHelper::class.java, "mMenuProviders")
