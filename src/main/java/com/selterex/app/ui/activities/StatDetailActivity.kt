/*
 * Shows one category of stats as a table, and is started through the companion's start, which
 * packs a players flag, category and index into intent extras. The view model supplies the toolbar
 * title, the showPlayers flag, the position and a flow of rows. Each emitted list is handed to the
 * table together with that flag and position.
 */
package com.selterex.app.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.selterex.app.binding.ActivityStatDetailBinding
import com.selterex.app.viewmodel.StatDetailsViewModel
import com.selterex.library.base.model.stats.StatRow
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StatDetailActivity : Hilt_StatDetailActivity() {

    private val viewModel: StatDetailsViewModel by viewModels()
    private val binding by lazy {
        ActivityStatDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.bannerAdContainer.bannerAdManager.start(this)

        supportActionBar?.title = viewModel.category

        // Rows are collected in lifecycleScope, so collection stops when the activity is
        // destroyed; every new list is passed to updateTable.
        lifecycleScope.launch {
            viewModel.getStatRows().collect { rows ->
                updateTable(rows)
            }
        }
    }

    private fun updateTable(rows: List<StatRow>) {
        binding.statsTable.updateStatRows(viewModel.showPlayers, rows, viewModel.position)
    }

    companion object {
        /**
         * Extra keys are "showPlayers", "index" and "cat"; any reader of this intent must use the
         * same strings.
         */
        private fun buildIntent(
            showPlayers: Boolean,
            category: String,
            index: Int,
            context: Context
        ): Intent = Intent(context, StatDetailActivity::class.java).apply {
            putExtra("showPlayers", showPlayers)
            putExtra("index", index)
            putExtra("cat", category)
        }

        /**
         * Public entry point that builds the intent and starts the activity from the given
         * context.
         */
        fun start(
            showPlayers: Boolean,
            category: String,
            index: Int,
            context: Context,
        ) {
            context.startActivity(buildIntent(showPlayers, category, index, context))
        }
    }
}
