/*
 * Shows a draft board: a list of picks grouped under round headers, a clock panel for the pick now
 * on the clock, and a filter button in the toolbar. The activity-scoped view model's draftData
 * flow drives the screen. Each emission redraws the whole list, updates or hides the clock, and
 * may scroll the list once. The adapter reads the view model's current value on every call instead
 * of keeping its own copy, so the adapter and the sticky-header manager always see the same items.
 * While the view is at least started, the loading flow drives the toolbar spinner and the error
 * flow drives snackbars.
 */
package com.selterex.app.ui.draft

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.selterex.app.binding.DraftBoardBinding as FragmentDraftBinding
import com.selterex.app.prefs.AppSettings
import com.selterex.app.ui.GlobalDialogProvider
import com.selterex.app.ui.rows.RowDividerDecoration
import com.selterex.app.ui.toolbar.MainToolbarContainer
import com.selterex.app.viewmodel.DraftViewModel
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.util.text.formatDayOrShortDate
import app.util.text.formatTime
import app.util.text.setRelativeSize
import app.util.text.setTypeface
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DraftFragment : DraftFragmentBase(R.layout.fragment_draft) {
  @Inject
  lateinit var dialogProvider: GlobalDialogProvider
  @Inject
  lateinit var prefs: AppSettings

  /**
   * Lives on the fragment, not the view, so recreating the view does not reset it and does not
   * trigger a second auto-scroll.
   */
  private var scrolledToPick = false

  /**
   * Scoped to the host activity, so this state outlives the fragment's view and any recreation of
   * it.
   */
  private val viewModel: DraftViewModel by activityViewModels()
  private val binding: FragmentDraftBinding by viewBinding(FragmentDraftBinding::bind)
  private val draftClock: DraftClockView
    get() = binding.draftClock.root

  private fun onMessage(message: String) {
    dialogProvider.showSnackBar(message)
  }

  private fun openFilter(view: View) {
    DraftFilterActivity.start(view.context)
  }

  override fun setupToolbar(
      toolbarContainer: MainToolbarContainer,
      supportActionBar: ActionBar?
  ) {
    // Uppercasing with Locale.ROOT keeps the result independent of the device locale, giving "NFL
    // Draft".
    supportActionBar?.title = "${"nfl".uppercase(Locale.ROOT)} Draft"
    with(toolbarContainer) {
      binding.filterIcon.isVisible = true
      // Opens the filter screen as a separate activity, started from the clicked icon's context.
      binding.filterIcon.setOnClickListener { view -> openFilter(view) }
    }
  }

  override fun onPause() {
    super.onPause()
    // Pause and resume are forwarded so the view model knows when this screen leaves and returns
    // to the foreground.
    viewModel.onPause()
  }

  override fun onResume() {
    super.onResume()
    viewModel.onResume()
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    binding.bannerAdView.bannerAdManager.start(this)
    val context = binding.root.context
    // The manager gets a lambda rather than a list, so it reads the latest items each time it
    // works out headers.
    binding.list.layoutManager = StickyLayoutManager(context) { currentItems() }
    binding.list.adapter = DraftAdapter()
    binding.list.addItemDecoration(RowDividerDecoration(context))
    // repeatOnLifecycle cancels the three collectors when the view drops below STARTED and
    // relaunches them on return, so no update runs against a stopped view.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.loading.onEach(this@DraftFragment::onLoading).launchIn(this)
        viewModel.errors.onEach(this@DraftFragment::onMessage).launchIn(this)
        viewModel.draftData.onEach(this@DraftFragment::onDraftUpdated).launchIn(this)
      }
    }
  }

  /**
   * Reads the StateFlow's current value, the same source the adapter uses.
   */
  private fun currentItems() = viewModel.draftData.value.items

  private fun onDraftUpdated(draftData: DraftViewModel.DraftData) {
    // An update that arrives while isViewActive is false changes nothing, including
    // scrolledToPick.
    if (!isViewActive) {
      return
    }
    // Every row is rebound with no diffing, because the adapter keeps no previous list to compare
    // against.
    binding.list.adapter?.notifyDataSetChanged()
    // With a pick on the clock, the panel shows it together with the last and next picks; without
    // one, the panel is hidden.
    draftData.clockPick?.let { pick ->
      draftClock.setClockState(
          clockPick = pick,
          clockPickTeam = viewModel.getTeam(pick.teamId),
          lastPick = draftData.lastPick,
          nextPick = draftData.nextPick,
          showLogos = prefs.showLogos,
          this
      )
      draftClock.isVisible = true
    } ?: run {
      draftClock.isVisible = false
    }
    // Auto-scroll happens on only the first update with picks that reaches an active view; later
    // updates never move the list. A scrollIdx of 0 or 1 leaves the list at the top.
    if (!scrolledToPick && draftData.scrollIdx > 1) {
      (binding.list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
          draftData.scrollIdx.coerceAtLeast(0),
          0
      )
    }
    // Set even when no scroll happened, so a user's own scrolling is never overridden by later
    // updates; the empty board before the first load does not count.
    if (draftData.items.isNotEmpty()) scrolledToPick = true
  }

  private fun onLoading(loading: Boolean) {
    toolbarListener?.setToolbarLoading(loading)
  }

  /**
   * Declared inner so it can reach the fragment's viewModel and requireContext.
   */
  inner class DraftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val currentDraftData: DraftViewModel.DraftData
      get() = viewModel.draftData.value

    override fun getItemCount() = currentDraftData.items.size
    /**
     * Type 1 marks a round header and 0 marks a pick; onCreateViewHolder picks the layout by these
     * same numbers.
     */
    override fun getItemViewType(position: Int) =
        if (currentDraftData.items[position] is DraftViewModel.RoundHeader) 1 else 0

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = with(currentDraftData.items[position]) {
      when (this) {
        is DraftViewModel.DraftItem -> (holder.itemView as DraftItemView).bindPick(pick)
        is DraftViewModel.RoundHeader -> {
          // A null date, or one not after now, shows just the round number.
          if (date?.isAfterNow() == true) {
            (holder.itemView as TextView).text = SpannableString(
                "Round $round\n${date.formatDayOrShortDate(requireContext())} ${date.formatTime(requireContext())}"
            ).apply {
              // Only the date line is styled: the start index is just past the newline, so for
              // "Round 2\n…" styling begins at index 8.
              setRelativeSize(0.85f, indexOf("\n")+1)
              setTypeface("sans-serif-light", indexOf("\n")+1)
            }
          } else {
            (holder.itemView as TextView).text = "Round $round"
          }
        }
      }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        DraftItemViewHolder(
            LayoutInflater
                .from(requireActivity())
                .inflate(
                    when (viewType) {
                      1 -> R.layout.view_draft_round
                      else -> R.layout.view_draft_item
                    },
                    parent,
                    false
                )
        )
  }
}
