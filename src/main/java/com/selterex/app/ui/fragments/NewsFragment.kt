/*
 * Shows news articles in a tabbed pager with one page of team news and one of league news when
 * favourite teams exist, or one league page otherwise. Three flows from the activity-scoped view
 * model drive the screen: loading state goes to the toolbar, error messages become snackbars, and
 * each non-null sections update refreshes the pager, the tab row and the empty view. Each page is
 * a plain RecyclerView whose list adapter reads its rows from the view model on every access.
 * Tapping an article shows a notice, waits half a second, then opens the decoded link in an
 * outside app.
 */
package com.selterex.app.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selterex.app.ads.BannerAdManager
import com.selterex.app.binding.TabbedPagerBinding as FragmentNewsBinding
import com.selterex.app.ui.GlobalDialogProvider
import com.selterex.app.ui.toolbar.MainToolbarContainer
import com.selterex.app.ui.views.NewsItemView
import com.selterex.app.ui.views.ad.BannerAdContainer
import com.selterex.app.viewmodel.NewsViewModel
import com.selterex.library.base.model.NewsItem
import com.selterex.library.base.network.ConnectivityState
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import java.net.URLDecoder
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class NewsFragment : NewsFragmentBase(R.layout.fragment_news) {

    /**
     * Scoped to the activity, so other fragments of the same activity see the same news state.
     */
    private val viewModel: NewsViewModel by activityViewModels()
    private val binding by viewBinding(FragmentNewsBinding::bind)
    private var tabInitialized = false
    private val recyclerViews = mutableListOf<RecyclerView>()

    @Inject
    lateinit var dialogProvider: GlobalDialogProvider

    @Inject
    lateinit var connectivityState: ConnectivityState

    override fun setupToolbar(toolbarContainer: MainToolbarContainer, supportActionBar: ActionBar?) {
        supportActionBar?.title = getString(R.string.news)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // Tab row visibility here follows favourite teams, while refreshContent later sets it from
        // whether team news exists.
        binding.tabLayout.visibility = if (viewModel.hasFavoriteTeams) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be set before attach, since the mediator needs the pager's adapter to
        // build tabs.
        binding.viewPager.adapter = NewsPagerAdapter()
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run in this block's scope, so they stop when the view drops below
            // STARTED and subscribe again on each restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.onEach { onLoading(it) }.launchIn(this)
                viewModel.errorMessages.onEach { onMessage(it) }.launchIn(this)
                viewModel.sections.onEach { onNewsUpdated(it) }.launchIn(this)
            }
        }
    }

    private fun onNewsUpdated(sections: NewsViewModel.NewsSections?) {
        // Null sections mean nothing has loaded yet, so the current content is kept.
        if (sections != null) {
            refreshContent()
        }
    }

    private fun openArticle(item: NewsItem) {
        // Runs in the fragment's own scope, so the delayed browser launch is cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            dialogProvider.showSnackBar("You are now leaving the app for an outside news website")
            // Give the user a moment to read the notice before leaving the app
            delay(500)
            openBrowser(item)
        }
    }

    private fun refreshContent() {
        // Returns before any binding access when the view is not active.
        if (!isViewActive) {
            return
        }
        recyclerViews.forEach { it.adapter?.notifyDataSetChanged() }
        binding.tabLayout.visibility = if (viewModel.hasTeamNews) View.VISIBLE else View.GONE
        if (!viewModel.hasTeamNews) {
            // With two pages, index 1 is the league page, so users without team news land on it.
            binding.viewPager.setCurrentItem(1, false)
        }
        // On a first load with team news, the team page at 0 is selected; later refreshes keep
        // the page the user is on.
        if (!tabInitialized && viewModel.hasTeamNews) {
            binding.viewPager.setCurrentItem(0, false)
            tabInitialized = true
        }
        // Rebinds every page, and each bind gives its RecyclerView a fresh list adapter over the
        // current news.
        binding.viewPager.adapter?.notifyDataSetChanged()
        updateEmptyState()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = when {
            // Only the first page of a two-page pager shows the team title; every other tab shows
            // the short app name.
            viewModel.hasFavoriteTeams && position == 0 -> viewModel.title
            else -> viewModel.appShortName
        }
    }

    private fun updateEmptyState() {
        if (!isViewActive) {
            return
        }
        // Both views read the same check, so exactly one of the empty message and the pager is
        // shown.
        binding.emptyView.isVisible = !viewModel.hasAnyNews()
        binding.viewPager.isVisible = viewModel.hasAnyNews()
        binding.emptyView.text = viewModel.emptyMessage
    }

    private fun openBrowser(item: NewsItem) {
        try {
            // If the fragment is detached, activity is null and nothing opens; decode or launch
            // failures are logged and swallowed.
            activity?.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(URLDecoder.decode(item.link, "UTF-8")))
            )
        } catch (e: Exception) {
            Timber.e(e, "openBrowser")
        }
    }

    private fun onLoading(loading: Boolean) {
        // No toolbar listener means loading state is simply not shown.
        toolbarListener?.setToolbarLoading(loading)
    }

    private fun onMessage(message: String) {
        dialogProvider.showSnackBar(message)
    }

    inner class NewsPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            // Two pages with favourite teams (team at 0, league at 1), otherwise a single league
            // page.
            return if (viewModel.hasFavoriteTeams) 2 else 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val recyclerView = RecyclerView(parent.context).apply {
                layoutManager = LinearLayoutManager(parent.context)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            return object : RecyclerView.ViewHolder(recyclerView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val recyclerView = holder.itemView as RecyclerView
            // Position 0 shows team news only when two pages exist; in a single-page pager
            // position 0 is league news.
            recyclerView.adapter = NewsListAdapter(viewModel.hasFavoriteTeams && position == 0)
        }
    }

    inner class NewsListAdapter(
        private val showsTeamNews: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Re-read from the view model on each access, so notifying the adapter picks up new lists
         * without building a new adapter.
         */
        private val items: List<NewsViewModel.NewsListItem>
            get() = if (showsTeamNews) viewModel.teamNews else viewModel.leagueNews

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            // News entries get type 0 and anything else type 1, for example rows entry, ad, entry
            // give types 0, 1, 0.
            return if (items[position] is NewsViewModel.NewsItemEntry) 0 else 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            if (item is NewsViewModel.NewsItemEntry) {
                (holder.itemView as NewsItemView).bind(item.newsItem)
                holder.itemView.setOnClickListener { openArticle(item.newsItem) }
            } else {
                val container = holder.itemView as BannerAdContainer
                // Non-entry rows are ad slots; the ad manager starts each time such a row is
                // bound.
                container.bannerAdManager.start(this@NewsFragment, BannerAdManager.AdType.BannerAndRectangle)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutId = if (viewType == 1) R.layout.view_ad_banner else R.layout.view_newsitem
            // Inflated against the parent without attaching, so the row takes layout params from
            // the list; requireActivity throws if the fragment is detached.
            return object : RecyclerView.ViewHolder(
                LayoutInflater.from(requireActivity()).inflate(layoutId, parent, false)
            ) {}
        }
    }
}
