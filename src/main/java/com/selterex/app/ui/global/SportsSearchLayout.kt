/*
 * Themed search bar that exposes typed and submitted queries as a Flow of strings.
 * `onFinishInflate` creates the binding, applies the theme colour, the rounded background and the
 * searchable info from the injected activity. The flow can only be collected after that, because
 * it reads `binding`.
 */
package com.selterex.app.ui.global

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import com.selterex.app.binding.SportsSearchLayoutBinding
import com.selterex.app.provider.ThemeRepository
import com.sports.schedules.football.nfl.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@AndroidEntryPoint
class SportsSearchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SportsSearchLayoutHilt(context, attrs, defStyle) {

    // region Dependency Injection
    @Inject lateinit var theme: ThemeRepository
    @Inject lateinit var searchManager: SearchManager
    @Inject lateinit var activity: Activity
    // endregion

    private lateinit var binding: SportsSearchLayoutBinding

    /**
     * Each access builds a new cold flow. Collecting it replaces the view's single query listener,
     * so only the latest collector receives text. Both change and submit send the view's current
     * query rather than the callback argument. On cancellation, `awaitClose` removes the listener.
     */
    val searchObserver: Flow<String> get() = callbackFlow {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean { trySend(binding.searchView.query.toString()); return true }
            override fun onQueryTextChange(newText: String?): Boolean { trySend(binding.searchView.query.toString()); return true }
        })
        awaitClose { binding.searchView.setOnQueryTextListener(null) }
    }

    /**
     * The injected `theme`, `searchManager` and `activity` are read here, so they must already be
     * set when inflation finishes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SportsSearchLayoutBinding.bind(this)
        setBackgroundColor(theme.themeColorInt)

        binding.searchView.setIconifiedByDefault(false)
        binding.searchView.queryHint = "Search"
        (findViewById<ViewGroup>(androidx.appcompat.R.id.search_plate)?.parent as? ViewGroup)?.setBackgroundResource(R.drawable.background_search_rounded)
        binding.searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.componentName))
    }
}
