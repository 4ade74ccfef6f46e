/*
 * Shows one team's detail screen. onCreate finishes at once when the view model has no team;
 * otherwise it sets up the toolbar, the tabbed pager and the toolbar icons, then collects the view
 * model's team stream. Each emitted team runs through teamUpdated, which repaints the toolbar
 * gradient, the header text, the logo and the ticket button. Favorite clicks toggle state in the
 * view model and then swap the icon to match.
 */
package com.selterex.app.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.selterex.app.binding.ActivityTeamBinding
import com.selterex.app.tracking.FlurryTracker
import com.selterex.app.binding2.buildTicketIntent
import com.selterex.app.ui.fragments.standings.StandingsChildFragment
import com.selterex.app.ui.team.TeamPlayerStatsFragment
import com.selterex.app.ui.team.TeamScheduleFragment
import com.selterex.app.ui.team.TeamStatsFragment
import com.selterex.app.viewmodel.TeamViewModel
import com.selterex.library.base.model.Team
import com.sports.schedules.football.nfl.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.util.text.parseColor
import app.util.text.setRelativeSize
import app.util.text.setTypeface
import timber.log.Timber

@AndroidEntryPoint
class TeamActivity : Hilt_TeamActivity() {
    @Inject lateinit var track: FlurryTracker
    private lateinit var adapter: TeamPagerAdapter
    private val viewModel: TeamViewModel by viewModels()
    private val binding by lazy { ActivityTeamBinding.inflate(layoutInflater) }
    companion object {
        /**
         * The team id travels as the "tid" extra on the launching intent.
         */
        fun start(tid: Int, context: Context) {
            val i = Intent(context, TeamActivity::class.java).apply {
                putExtra("tid", tid)
            }
            context.startActivity(i)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check runs before setContentView, so a screen without a team never inflates its
        // layout or starts banner ads.
        if (!viewModel.hasTeam()) {
            finish()
            return
        }
        setContentView(binding.root)
        binding.bannerAdContainer.bannerAdManager.start(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        adapter = TeamPagerAdapter()
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        supportActionBar?.title = ""
        // Only the current value feeds the toolbar icons and tracking; later team updates reach
        // teamUpdated alone.
        val t = viewModel.team.value
        binding.alarmIconView.initializeForToolbar(t, viewModel, this)
        binding.favoriteIconView.initializeForToolbar(t, viewModel, this)
        track.trackTeamDetails(t)
        // The collection lives as long as lifecycleScope, so it keeps running while the activity
        // is stopped and ends on destroy.
        lifecycleScope.launch {
            viewModel.team.collect {
                teamUpdated(it)
            }
        }
    }
    private fun teamUpdated(team: Team) {
        // Each entry puts a two-digit hex alpha in front of the team's color, so a color of 1e90ff
        // gives #991e90ff, #bf1e90ff and #e61e90ff, getting more opaque from left to right.
        val colorList = intArrayOf(
            ("#99" + team.color).parseColor(),
            ("#bf" + team.color).parseColor(),
            ("#e6" + team.color).parseColor()
        )
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorList)
        binding.toolbar.background = gradientDrawable
        val name = team.fullNameBreak
        val ss = SpannableStringBuilder(name)
        // Text up to and including the first line break is drawn at 85% size.
        ss.setRelativeSize(0.85f, 0, ss.indexOf("\n") + 1)
        // The medium typeface starts at the first line break, so it covers the text after it.
        ss.setTypeface("sans-serif-medium", ss.indexOf("\n"))
        if (team.record.isNotBlank()) {
            ss.append("\n" + team.record)
            // The search starts from the line break just appended, so only the record is drawn at
            // 75% size.
            ss.setRelativeSize(0.75f, ss.lastIndexOf("\n"))
        }
        binding.teamInfoView.text = ss
        if (prefs.showLogos) {
            val teamLogo = team.logo(this, true)
            if (teamLogo != null) {
                binding.logoView.setImageDrawable(teamLogo)
            }
        }
        binding.favoriteIconView.setOnClickListener(::onFavoriteClicked)
        // Falls back to the league's ticket link when the team has none
        val teamIntent = buildTicketIntent(team.ticketUrl, viewModel.league.ticketUrl)
        // With no intent, the ticket icon's visibility is left unchanged.
        if (teamIntent != null) {
            binding.ticketIconView.visibility = View.VISIBLE
            binding.ticketIconView.setOnClickListener { onTicketClicked(teamIntent, it) }
        }
    }
    private fun onFavoriteClicked(v: View) {
        viewModel.toggleFavorite()
        // The state is read after the toggle, so the icon always shows the new favorite state.
        val drawableRes = if (viewModel.isFavorite()) {
            R.drawable.toolbar_favorite_active
        } else {
            R.drawable.toolbar_favorite_inactive
        }
        binding.favoriteIconView.setImageDrawable(AppCompatResources.getDrawable(this, drawableRes))
    }
    private fun onTicketClicked(i: Intent, v: View) {
        // startActivity throws ActivityNotFoundException when no app can handle the intent; the
        // error is logged instead of crashing.
        try {
            startActivity(i)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }
    /**
     * With this behavior only the visible page reaches the resumed state, and the other pages stay
     * started.
     */
    inner class TeamPagerAdapter : FragmentPagerAdapter(
        supportFragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        /**
         * The count must match the four branches below, where else stands for position 3.
         */
        override fun getCount() = 4
        override fun getPageTitle(position: Int): String {
            return when (position) {
                0 -> "Schedule"
                1 -> "Standings"
                2 -> "Stats"
                else -> "Team Leaders"
            }
        }
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> TeamScheduleFragment.newInstance()
                1 -> StandingsChildFragment.newInstance()
                2 -> TeamStatsFragment.newInstance()
                else -> TeamPlayerStatsFragment.newInstance()
            }
        }
    }
}
