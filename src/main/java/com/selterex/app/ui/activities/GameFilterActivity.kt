/*
 * Shows a list of filter options grouped under headers and backed by a view model that owns the
 * items and the selection. The sticky layout manager and the adapter both read viewModel.items
 * directly, and each emission of itemsFlow redraws the whole list. Tapping an option toggles it in
 * the view model and in the row, and the clear action empties the selection and leaves the screen.
 */
package com.selterex.app.ui.activities

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.selterex.app.binding.GameFilterBinding
import com.selterex.app.ui.rows.RowDividerDecoration
import com.selterex.app.ui.views.FilterItemView
import com.selterex.app.viewmodel.FilterItem
import com.selterex.app.viewmodel.GameFilterViewModel
import com.sports.schedules.football.nfl.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class GameFilterActivity : Hilt_GameFilterActivity() {

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, GameFilterActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val viewModel: GameFilterViewModel by viewModels()

    private val binding by lazy { GameFilterBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.title = getString(R.string.filter_title)

        // The search layout starts hidden but is still passed to initialize below.
        binding.searchBar.searchLayout.visibility = View.GONE

        // A lambda rather than a list is passed, so the layout manager rereads viewModel.items
        // each time and stays in step with the adapter.
        binding.list.layoutManager = StickyLayoutManager(this) { viewModel.items }

        binding.list.adapter = FilterAdapter()

        binding.list.addItemDecoration(RowDividerDecoration(this))

        // The emitted value is ignored because the adapter rereads viewModel.items, and collection
        // pauses while the lifecycle is below STARTED.
        viewModel.itemsFlow
            .flowWithLifecycle(lifecycle)
            .onEach { binding.list.adapter?.notifyDataSetChanged() }
            .launchIn(lifecycleScope)

        viewModel.initialize(this, binding.searchBar.searchLayout)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_game_filter, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setQuery with submit set to true submits the query as if the user pressed search.
        if (intent?.action == Intent.ACTION_SEARCH) {
            intent?.getStringExtra(SearchManager.QUERY)?.let {
                binding.searchBar.searchView.setQuery(it, true)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The list is not redrawn here, because the screen closes right after the selection is
        // cleared.
        if (item.itemId == R.id.menu_clear) {
            viewModel.clearSelection()
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    inner class FilterAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class FilterViewHolder(view: View, ) : RecyclerView.ViewHolder(view)

        override fun getItemCount(): Int {
            return viewModel.items.size
        }

        // 1 = section header row, 0 = selectable filter row
        override fun getItemViewType(position: Int): Int {
            // Only Header items get type 1, and every other item gets type 0.
            if (viewModel.items[position] is FilterItem.Header) {
                return 1
            }
            return 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = viewModel.items[position]
            // The casts expect the header layout's root to be a TextView and the item layout's
            // root to be a FilterItemView, and items of any other kind are left unbound.
            if (item is FilterItem.Header) {
                (holder.itemView as TextView).text = item.label
            } else if (item is FilterItem.FilterOption) {
                (holder.itemView as FilterItemView).bindItem(item)
                // For example, tapping an unselected option at position 3 toggles it in the view
                // model, sets selected to true and rebinds only row 3, without waiting for the
                // flow.
                holder.itemView.setOnClickListener {
                    viewModel.toggleFilter(item.gameFilter)
                    item.selected = !item.selected
                    binding.list.adapter?.notifyItemChanged(position)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Any viewType other than 1 falls back to the option layout.
            val layoutId = when (viewType) {
                1 -> R.layout.view_filter_header
                else -> R.layout.view_filter_item
            }
            val view = LayoutInflater.from(this@GameFilterActivity).inflate(layoutId, parent, false)
            return FilterViewHolder(view)
        }
    }
}
