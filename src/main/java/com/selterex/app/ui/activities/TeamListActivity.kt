package com.selterex.app.ui.activities

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import com.selterex.app.binding.ActivityTeamListBinding
import com.selterex.app.ui.team.TeamListFragment
import com.sports.schedules.football.nfl.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TeamListActivity : Hilt_TeamListActivity() {
    private val binding by lazy { ActivityTeamListBinding.inflate(layoutInflater) }
    private var fragment: TeamListFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Teams"
        // The "team" tag lets the fragment manager find this fragment again.
        // After a re-creation the restored fragment is reused rather than stacked under a new one.
        fragment = (supportFragmentManager.findFragmentByTag("team") as? TeamListFragment) ?: TeamListFragment.createInstance(true).also {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, it, "team")
                .commit()
        }
    }
    override fun onDestroy() {
        fragment = null
        super.onDestroy()
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Kept as the activity's intent, so onPostResume re-applies this search, not the launch one.
        setIntent(intent)
        handleSearchIntent(intent)
    }
    /**
     * Handles the latest search intent, the launch one or a newer one, once fragments have resumed.
     */
    override fun onPostResume() {
        super.onPostResume()
        handleSearchIntent(intent)
    }
    /**
     * onNewIntent covers searches that arrive while the activity is already running.
     */
    private fun handleSearchIntent(intent: Intent) {
        if (intent.action == Intent.ACTION_SEARCH) {
            // Copied to a local so the null check holds for the call below.
            val localFragment = fragment
            if (localFragment != null) {
                // A search without a query string is ignored.
                intent.getStringExtra(SearchManager.QUERY)?.let { localFragment.applySearchQuery(it) }
            }
        }
    }
}
