package com.selterex.app.ui.activities

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.iterator
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import com.google.android.material.navigation.NavigationView
import com.selterex.app.ads.InterstitialAdProvider
import com.selterex.app.binding.MainActivityBinding
import com.selterex.app.provider.AppUpdateProvider
import com.selterex.app.provider.ConsentManager
import com.selterex.app.ui.ShareHelper
import com.selterex.app.ui.draft.DraftFragment
import com.selterex.app.ui.fragments.BaseFragment
import com.selterex.app.ui.fragments.GameListFragment
import com.selterex.app.ui.fragments.NewsFragment
import com.selterex.app.ui.fragments.SettingsFragment
import com.selterex.app.ui.fragments.StandingsFragment
import com.selterex.app.ui.fragments.ToolbarFragment
import com.selterex.app.ui.stats.StatLeadersFragment
import com.selterex.app.ui.team.TeamListFragment
import com.selterex.app.ui.toolbar.MainToolbar
import com.selterex.app.ui.toolbar.MainToolbarContainer
import com.selterex.app.ui.toolbar.ToolbarLoadingIcon
import com.selterex.app.viewmodel.MainActivityViewModel
import com.selterex.library.base.model.AlertInfo
import com.sports.schedules.football.nfl.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), NavigationView.OnNavigationItemSelectedListener, ToolbarFragment.ToolbarHost {

    /** Interstitial ads */
    @Inject
    lateinit var interstitialAdProvider: InterstitialAdProvider

    /** In-app update prompt */
    @Inject
    lateinit var appUpdateProvider: AppUpdateProvider

    /** User consent */
    @Inject
    lateinit var consentManager: ConsentManager

    /** Used to display pending alerts */
    @Inject
    lateinit var activityDialogProvider: ShareHelper

    private val viewModel: MainActivityViewModel by viewModels()

    /** Hamburger / back-arrow toggle wired to the drawer layout */
    private val drawerToggle: ActionBarDrawerToggle by lazy {
        ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            toolbar,
            R.string.drawer_open,
            R.string.drawer_close
        )
    }

    /** Loading indicator inside the toolbar container */
    private val loadingIcon: ToolbarLoadingIcon by lazy { binding.toolbar.loadingInclude.icon }

    /** ViewBinding for the activity layout */
    private val binding: MainActivityBinding by lazy { MainActivityBinding.inflate(layoutInflater) }

    /** Main Material toolbar */
    private val toolbar: MainToolbar by lazy { binding.toolbar.toolbar }

    /** Container hosting the toolbar */
    private val mainToolbarContainer: MainToolbarContainer by lazy { binding.toolbar.root }

    /** Cached support ActionBar instance */
    private val actionBar: ActionBar? by lazy { super.getSupportActionBar() }

    /** Key used to persist the selected drawer item across configuration changes */
    private val menuItemIdKey = "menuItemId"

    /**
     * Processes navigation extras and actions from the intent.
     * Handles: game detail, news, standings, stats, game list, team search.
     */
    private fun handleIntent(intent: Intent) {
        // The branches are checked in order, so an intent that carries "gid" only opens the game
        // and its action is ignored. Only one branch runs per call.
        when {
            intent.hasExtra("gid") -> {
                GameActivity.startGameForResult(intent.getIntExtra("gid", 0), this@MainActivity)
                // onPostResume passes the activity's own intent here on every resume. Removing
                // "gid" from it keeps the same game from being opened again on each later resume.
                getIntent().removeExtra("gid")
            }

            intent.action == "com.sports.schedules.action.NEWS" -> {
                replaceFragment(NewsFragment::class.java)
            }

            intent.action == "com.sports.schedules.action.STANDINGS" -> {
                replaceFragment(StandingsFragment::class.java)
            }

            intent.action == "com.sports.schedules.action.STATS" -> {
                replaceFragment(StatLeadersFragment::class.java)
            }

            intent.action == "com.sports.schedules.action.GAMES" -> {
                replaceFragment(GameListFragment::class.java)
            }

            intent.action == Intent.ACTION_SEARCH -> {
                // A search is applied only when a TeamListFragment already exists. A missing query
                // ends handleIntent through the `return` in the elvis.
                findFragment(TeamListFragment::class.java)?.let {
                    it.applySearchQuery(intent.getStringExtra(SearchManager.QUERY) ?: return)
                }
            }
        }
    }

    /**
     * Sets up the support ActionBar: hides the up arrow, enables the
     * drawer hamburger toggle, and unlocks the drawer layout.
     */
    private fun configureActionBar() {
        supportActionBar?.let {
            with(it) {
                setDisplayHomeAsUpEnabled(false)
            }
        }
        drawerToggle.isDrawerIndicatorEnabled = true
        drawerToggle.setHomeAsUpIndicator(null)
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * Looks up a fragment in the FragmentManager by its [Class] as a tag.
     * @return The fragment cast to [T], or null if not created or wrong type.
     */
    private fun <T : BaseFragment> findFragment(cls: Class<T>) : T? {
        // Because T is erased, this cast only checks for BaseFragment. The tag, the class's
        // simpleName, is what ties the result to cls, so two fragment classes with the same simple
        // name would share one slot.
        return supportFragmentManager.findFragmentByTag(cls.simpleName) as? T
    }

    /**
     * Retrieves the current [GameListFragment] instance, or null if the
     * user has navigated to a different screen.
     */
    private fun getGameListFragment() : GameListFragment? {
        return findFragment(GameListFragment::class.java)
    }

    /**
     * Handles a drawer item selection: resolves the matching fragment,
     * replaces it, closes the drawer, and optionally shows an ad.
     */
    private fun onMenuItemSelected(menuItemId: Int) {
        lifecycleScope.launch {
            val cls = when(menuItemId) {
                R.id.drawer_draft -> DraftFragment::class.java
                R.id.drawer_news -> NewsFragment::class.java
                R.id.drawer_settings -> SettingsFragment::class.java
                R.id.drawer_standings -> StandingsFragment::class.java
                R.id.drawer_stats -> StatLeadersFragment::class.java
                R.id.drawer_teams -> TeamListFragment::class.java
                else -> GameListFragment::class.java
            }
            replaceFragment(cls)
            // The drawer closes 200 ms after the replace is committed. An ad, if allowed, follows
            // 400 ms later, about 600 ms after the tap. Because this runs in lifecycleScope, the
            // delayed steps are dropped if the activity is destroyed first.
            delay(200)
            binding.drawerLayout.closeDrawer(binding.navigationView)
            if (interstitialAdProvider.canShowAd()) {
                delay(400)
                interstitialAdProvider.showAd()
            }
        }
    }

    /**
     * Replaces the fragment container with a fragment of the given class.
     * If no instance exists, one is created and tagged with its class name.
     * Also syncs the drawer's checked state to match the selected screen.
     */
    private fun <T : BaseFragment> replaceFragment(cls: Class<T>) {
        val fragmentTag = cls.simpleName
        // An existing tagged instance is reused rather than recreated, so its state survives
        // switching back to it.
        var fragment = findFragment(cls)
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment == null) {
            try {
                // This needs a public no-arg constructor. On failure the error is only logged and
                // no transaction is committed, but the drawer's checked item below is still
                // updated.
                fragment = cls.newInstance()
                fragment.enterTransition = Fade()
            } catch (t: Exception) {
                Timber.e(t)
            }
        }
        if (fragment != null) {
            transaction.replace(binding.fragmentContainer.id, fragment, fragmentTag)
            transaction.commit()
        }
        // Any class not listed, including GameListFragment, marks the Games item as checked.
        when (cls) {
            NewsFragment::class.java -> binding.navigationView.setCheckedItem(R.id.drawer_news)
            TeamListFragment::class.java -> binding.navigationView.setCheckedItem(R.id.drawer_teams)
            StandingsFragment::class.java -> binding.navigationView.setCheckedItem(R.id.drawer_standings)
            StatLeadersFragment::class.java -> binding.navigationView.setCheckedItem(R.id.drawer_stats)
            SettingsFragment::class.java -> binding.navigationView.setCheckedItem(R.id.drawer_settings)
            DraftFragment::class.java -> binding.navigationView.setCheckedItem(R.id.drawer_draft)
            else -> binding.navigationView.setCheckedItem(R.id.drawer_games)
        }
    }

    /**
     * Toggles the given drawer view open if closed, or closed if open.
     */
    private fun toggleDrawer(drawer: View) {
        val drawerLayout = binding.drawerLayout
        if (drawerLayout.isDrawerOpen(drawer)) {
            drawerLayout.closeDrawer(drawer)
        } else {
            drawerLayout.openDrawer(drawer)
        }
    }

    /**
     * Called when a drawer menu item is tapped. Delegates to
     * [onMenuItemSelected] which handles fragment replacement and ad display.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        onMenuItemSelected(item.itemId)
        return true
    }

    /**
     * Checks the first drawer item (Games).
     */
    override fun resetToolbar() {
        // Menu index 0 is treated as the Games item here and in onBackPressed.
        binding.navigationView.menu.getItem(0).isChecked = true
    }

    /**
     * Clears the toolbar title, hides the loading icon, filter button
     * and navigation layout, and removes the toolbar click listeners.
     */
    override fun onAttached() {
        supportActionBar?.title = ""
        loadingIcon.setLoading(false)
        binding.toolbar.filterIcon.visibility = View.GONE
        binding.toolbar.navigationLayout.visibility = View.GONE
        binding.toolbar.filterIcon.setOnClickListener(null)
        toolbar.setOnClickListener(null)
        toolbar.clearRightChevron()
    }

    /**
     * Returns the cached support ActionBar.
     */
    override fun getToolbarActionBar(): ActionBar? {
        return actionBar
    }

    /**
     * Returns the toolbar container used by this activity.
     */
    override fun getToolbarContainer() : MainToolbarContainer {
        return mainToolbarContainer
    }

    /**
     * Forwards the activity result to the [InterstitialAdProvider] first;
     * if not handled there, falls through to the default handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!interstitialAdProvider.onActivityResult(requestCode, resultCode)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Handles the back button: closes the drawer if open,
     * navigates to GameList if on a different screen, or finishes
     * the activity with a transition animation.
     */
    override fun onBackPressed() {
        val drawerLayout = binding.drawerLayout
        val navigationView = binding.navigationView
        if (drawerLayout.isDrawerOpen(navigationView)) {
            toggleDrawer(navigationView)
        } else {
            // Back from any screen other than the game list returns to the game list. Only back
            // from the game list leaves the activity.
            if (getGameListFragment() == null) {
                replaceFragment(GameListFragment::class.java)
                navigationView.menu.getItem(0)?.isChecked = true
            } else {
                finishAfterTransition()
                super.onBackPressed()
            }
        }
    }

    /**
     * Standard Activity lifecycle entry point.
     * Sets up window flags (keep screen on), the toolbar,
     * drawer, navigation items, initializes ads, consent,
     * and the first fragment (settings or start screen).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The flag is cleared explicitly in the else branch so the window always follows the
        // current preference.
        if (prefs.keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        setSupportActionBar(toolbar)
        viewModel.observeLifecycle(this)

        interstitialAdProvider.initialize(1878)

        drawerToggle.syncState()
        binding.navigationView.setNavigationItemSelectedListener(this)

        // Only the open event is handled. The header background is re-read on every open, so it
        // reflects the value current at that moment.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerStateChanged(newState: Int) {}
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            override fun onDrawerOpened(drawerView: View) {
                binding.navigationView.getHeaderView(0).setBackgroundColor(resourceProvider.primaryColor)
            }
        })
        @Suppress("DEPRECATION")
        binding.navigationView.setItemBackground(resourceProvider.createStateRipple())
        binding.navigationView.menu.getItem(0).setIcon(resourceProvider.iconRes)

        // With "showSettings", onCreate returns here, so configureActionBar, the update attach and
        // the consent request are skipped for this creation. The extra is removed so later reads
        // of this intent do not see it again.
        if (intent.getBooleanExtra("showSettings", false)) {
            replaceFragment(SettingsFragment::class.java)
            intent.removeExtra("showSettings")
            return
        } else {
            // A first launch always opens the game list, whatever start screen is stored, and the
            // flag is cleared so this happens only once.
            if (prefs.isFirstLoad) {
                replaceFragment(GameListFragment::class.java)
                prefs.isFirstLoad = false
            } else {
                val startScreen = prefs.defaultMenu
                if (startScreen != null) {
                    // Unknown start-screen values fall back to the game list, the same as a null
                    // value.
                    when(startScreen) {
                        "draft" -> replaceFragment(DraftFragment::class.java)
                        "news" -> replaceFragment(NewsFragment::class.java)
                        "stand" -> replaceFragment(StandingsFragment::class.java)
                        "stats" -> replaceFragment(StatLeadersFragment::class.java)
                        "teams" -> replaceFragment(TeamListFragment::class.java)
                        else -> replaceFragment(GameListFragment::class.java)
                    }
                } else {
                    replaceFragment(GameListFragment::class.java)
                }
            }
            configureActionBar()
        }

        appUpdateProvider.attach(this)
        consentManager.requestConsent()
    }

    /**
     * Intercepts the hardware MENU key to toggle the drawer.
     * All other keys fall through to the default handler.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // The MENU key is consumed here, so the default handling never sees it.
            KeyEvent.KEYCODE_MENU -> {
                toggleDrawer(binding.navigationView)
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Called when a new intent is delivered while the activity is
     * already running.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Handles the current intent after the activity is resumed.
     */
    override fun onPostResume() {
        super.onPostResume()
        handleIntent(intent)
        // The action is handled once; left on the intent it would reopen its screen on every resume.
        intent.action = null
    }

    /**
     * Restores the previously-selected drawer item after a
     * configuration change (e.g., screen rotation).
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val menuId = savedInstanceState.getInt(menuItemIdKey)
        // getInt returns 0 when no item was saved. Resource ids are positive, so 0 means nothing
        // to restore. Restoring goes through the same path as a tap, including the delayed drawer
        // close and the possible ad.
        if (menuId > 0) {
            onMenuItemSelected(menuId)
        }
    }

    /**
     * Persists the currently-checked drawer item ID so it can be
     * restored after a configuration change.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val menu = binding.navigationView.menu
        // Only the first checked item is saved. If none is checked, no key is written.
        for (item in menu) {
            if (item.isChecked) {
                outState.putInt(menuItemIdKey, item.itemId)
                break
            }
        }
    }

    /**
     * Displays any pending alert stored in preferences after a short delay.
     */
    override fun onStart() {
        super.onStart()
        val info = prefs.getAlertInfo()
        if (info != null) {
            lifecycleScope.launch {
                // The alert appears one second after start. It is read again on every onStart
                // while pending, and the launch is cancelled if the activity is destroyed before
                // the delay ends.
                delay(1000)
                activityDialogProvider.showAlert(info)
            }
        }
    }

    /**
     * Toggles the loading indicator visibility inside the toolbar container.
     */
    override fun setToolbarLoading(show: Boolean) {
        loadingIcon.setLoading(show)
    }

    companion object
}
