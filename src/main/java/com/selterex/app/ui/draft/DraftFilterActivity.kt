/*
 * Lets the user choose which teams' draft picks are shown. Rows come from the view model's
 * draftFilterItems, and the adapter and the sticky layout manager read that list fresh on each
 * call. Tapping a row asks the view model to toggle that item. The Clear menu action calls
 * clearFilters and leaves the screen, and each clearSignal emission redraws the whole list.
 */
package com.selterex.app.ui.draft

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.selterex.app.binding.DraftFilterBinding
import com.selterex.app.ui.rows.RowDividerDecoration
import com.selterex.app.ui.views.FilterItemView
import com.selterex.app.viewmodel.DraftFilterViewModel
import com.sports.schedules.football.nfl.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class DraftFilterActivity : Hilt_DraftFilterActivity() {

    private val viewModel by viewModels<DraftFilterViewModel>()

    private val binding by lazy { DraftFilterBinding.inflate(layoutInflater) }

    companion object Launcher {

        fun start(context: Context) {
            context.startActivity(Intent(context, DraftFilterActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Show Picks For..."

        // The manager gets a lambda rather than a list, so it sees whatever list the view model
        // holds when it asks.
        binding.list.layoutManager = StickyLayoutManager(this@DraftFilterActivity) { viewModel.draftFilterItems }
        binding.list.adapter = FilterAdapter()
        binding.list.addItemDecoration(RowDividerDecoration(this))

        // Collected only while the activity is at least STARTED; each emission rebinds every row
        // from the current draftFilterItems.
        viewModel.clearSignal
            .flowWithLifecycle(lifecycle)
            .onEach { binding.list.adapter?.notifyDataSetChanged() }
            .launchIn(lifecycleScope)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_game_filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_clear -> {
                viewModel.clearFilters()
                // Closes the screen right after clearing rather than showing the emptied
                // selection.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    inner class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The adapter keeps no list of its own, so the count and the rows follow the view model's
         * list at the moment of each call.
         */
        override fun getItemCount() = viewModel.draftFilterItems.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(this@DraftFilterActivity).inflate(R.layout.view_filter_item, parent, false)
            return FilterViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = viewModel.draftFilterItems[position]
            (holder.itemView as FilterItemView).bindTeam(item.team, item.selected)
            // The click only informs the view model; this adapter makes no notify call for a
            // toggle.
            holder.itemView.setOnClickListener { viewModel.toggleFilter(item) }
        }
    }

    /**
     * Holds nothing beyond the view; binding casts itemView to FilterItemView, so the root of
     * view_filter_item must be that type.
     */
    class FilterViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view)
}
