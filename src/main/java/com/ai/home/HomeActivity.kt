/*
 * Hosts the home screen's bottom-navigation tabs and gates it on privacy consent and login.
 * initView sets up the status bar and adds every configured tab fragment once; switching tabs
 * hides the current fragment and shows the chosen one. Each onResume hands onPrivacyAgreed to
 * privacyStateHolder.executeAfterAgree and, if consent is still missing, shows the privacy dialog,
 * whose callback closes the activity. After consent, a signed-out user is sent to login, and an OK
 * result refreshes the home tab's profile lists and runs the cold-launch work. A signed-in user
 * runs that work directly and may get the youth-mode sheet.
 */
package com.ai.home

import android.view.Menu
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ai.home.databinding.ActivityHomeBinding
import com.ai.home.youthmode.YouthModeBottomSheetDialogFragment
import com.ai.home.youthmode.YouthModeColdStartController
import com.ai.profile.api.IProfileEntryPoint
import com.privelor.commonui.StatusBarUtil
import com.privelor.home.api.IAppConfigProvider
import com.privelor.home.api.IColdLaunchService
import com.privelor.home.api.ILoginNavigator
import com.privelor.home.api.ILoginStateProvider
import com.privelor.home.api.NavigationConfig
import com.privelor.network.HttpErrorInterceptor
import com.privelor.privacy.api.IPrivacyService
import com.privelor.privacy.api.IPrivacyStateHolder
import com.privelor.utility.app.ContextUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity<ActivityHomeBinding, HomeViewModel>() {

    /**
     * Keyed by menu item id; assigned in setupNavigation, so any read before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentMap: Map<Int, Fragment>
    private var activeFragment: Fragment? = null
    
    /**
     * Set while the privacy dialog is up so repeated onResume calls do not open a second one.
     */
    private var privacyDialogShowing = false
    /**
     * Set from login launch until the result arrives so a second resume cannot start login twice.
     */
    private var loginLaunchInProgress = false

    @Inject
    lateinit var profileEntryPoint: IProfileEntryPoint

    @Inject
    lateinit var privacyService: IPrivacyService
    
    @Inject
    lateinit var privacyStateHolder: IPrivacyStateHolder
    
    @Inject
    lateinit var loginStateProvider: ILoginStateProvider
    
    @Inject
    lateinit var loginNavigator: ILoginNavigator
    
    @Inject
    lateinit var appConfigProvider: IAppConfigProvider

    @Inject
    lateinit var coldLaunchService: IColdLaunchService

    /**
     * A new provider on each get, but it returns the same stored HomeViewModel for this activity.
     */
    override val viewModel: HomeViewModel
        get() = ViewModelProvider(this).get(HomeViewModel::class.java)

    override fun inflateBinding(): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setupImmersiveStatusBar()
        setupNavigation()
    }
    
    private val youthModeListener = object : YouthModeBottomSheetDialogFragment.Listener {
        // The sheet is found by its tag; if none is found the safe cast yields null and only the
        // intro is shown.
        override fun onOpenYouthModeRequested() {
            (supportFragmentManager.findFragmentByTag("YouthModeBottomSheetDialogFragment") as? YouthModeBottomSheetDialogFragment)
                ?.dismissAllowingStateLoss()
            profileEntryPoint.showYouthModeIntro(supportFragmentManager)
        }

        override fun onYouthModeDismissed() = Unit
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as the result API requires.
     */
    private val loginLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        loginLaunchInProgress = false
        if (result.resultCode == RESULT_OK) {
            refreshHomeProfileLists()
            coldLaunchService.onAppLaunch()
        }
    }

    private fun refreshHomeProfileLists() {
        // Only the first HomeFragment among the tabs is refreshed; with none, nothing happens.
        fragmentMap.values.filterIsInstance<HomeFragment>().firstOrNull()?.refreshProfileLists()
    }
    
    private fun setupImmersiveStatusBar() {
        val theme = appConfigProvider.getThemeConfig()
        
        StatusBarUtil.setupImmersiveLayout(
            this,
            binding.root,
            darkText = theme.isLightStatusBar,
            // The bottom bar container pads itself for the navigation bar.
            handleBottomNavigation = false
        )
    }
    
    private fun setupNavigation() {
        val config = appConfigProvider.getNavigationConfig()
        // associate keeps config order; with a duplicate id the later fragment replaces the
        // earlier one.
        fragmentMap = config.items.associate { it.id to it.fragmentFactory() }
        
        val menu = binding.bottomNav.menu
        setupBottomMenu(menu, config)
        
        // Add every tab fragment once; only the default stays visible.
        val transaction = supportFragmentManager.beginTransaction()
        // All tabs stay added, so switching only toggles visibility and keeps each fragment's
        // state.
        fragmentMap.forEach { (id, fragment) ->
            transaction.add(binding.fragmentContainer.id, fragment)
            if (id != config.defaultItemId) {
                transaction.hide(fragment)
            }
        }
        transaction.commit()
        
        activeFragment = fragmentMap[config.defaultItemId]
        
        binding.bottomNav.setOnItemSelectedListener { item ->
            val fragment = fragmentMap[item.itemId]
            // Reselecting the visible tab, or an id with no fragment, changes nothing; returning
            // true still marks the item selected.
            if (fragment != null && fragment != activeFragment) {
                supportFragmentManager.beginTransaction()
                    .hide(activeFragment!!)
                    .show(fragment)
                    .commit()
                activeFragment = fragment
            }
            true
        }
        
        StatusBarUtil.setupBottomNavigationContainer(
            binding.bottomNavContainer,
            ContextUtils.getColor(appConfigProvider.getThemeConfig().bottomBarBackground)
        )
        
        // Set after the listener is attached; since the default is already active, this only
        // highlights its item.
        binding.bottomNav.selectedItemId = config.defaultItemId
    }
    
    private fun setupBottomMenu(menu: Menu, config: NavigationConfig) {
        // Clearing drops any items from the layout so the bar shows just the config items, all
        // with order 0 and so in insertion order.
        menu.clear()
        config.items.forEach { item ->
            menu.add(0, item.id, 0, item.title).setIcon(item.icon)
        }
    }

    override fun onResume() {
        super.onResume()
        privacyStateHolder.executeAfterAgree {
            onPrivacyAgreed()
        }
        // The dialog's callback resets the flag and finishes the activity.
        if (!privacyStateHolder.isPrivacyAgreed() && !privacyDialogShowing) {
            privacyDialogShowing = true
            privacyService.showPrivacyDialog(this) {
                privacyDialogShowing = false
                finish()
            }
        }
    }

    // Opens login when signed out, otherwise runs the cold-start work.
    private fun onPrivacyAgreed() {
        val isLoggedIn = loginStateProvider.isLoggedIn()
        if (!isLoggedIn) {
            // Skips a launch already pending or an activity that is closing.
            if (loginLaunchInProgress || isFinishing || isDestroyed) {
                return
            }
            loginLaunchInProgress = true
            HttpErrorInterceptor.isRedirecting = true
            loginLauncher.launch(loginNavigator.createLoginIntent(this))
            return
        }
        coldLaunchService.onAppLaunch()
        if (YouthModeColdStartController.shouldShowOnColdStart()) {
            YouthModeBottomSheetDialogFragment.show(supportFragmentManager, youthModeListener)
        }
    }
}
