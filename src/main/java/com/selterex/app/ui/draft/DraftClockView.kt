/*
 * Shows the draft clock: the team and round and pick now on the clock, optional last and next pick
 * rows, and a countdown. Each setClockState call fills the views, remembers the pick on the clock,
 * and either starts a one-second Timer or leaves the running one alone. Each timer tick hops onto
 * the owner's lifecycle scope to redraw the time, and the owner's ON_DESTROY cancels the timer.
 */
package com.selterex.app.ui.draft

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.selterex.app.binding.DraftClockBinding
import com.selterex.library.base.model.DraftPick
import com.selterex.library.base.model.Team
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.launch

class DraftClockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes), LifecycleObserver {

    private val binding by lazy { DraftClockBinding.bind(this) }

    private val lastPickLayout by lazy { binding.lastPick.root }
    private val nextPickLayout by lazy { binding.nextPick.root }

    /**
     * The pick last put on the clock; setClockState compares the new pick with it using equals to
     * decide whether to keep the countdown or restart it.
     */
    private var currentPick: DraftPick? = null
    private var timer: Timer? = null
    /**
     * Local countdown value; each tick reads it and then decrements it, and a value of zero or
     * below lets the next setClockState reload it from the pick.
     */
    private var secondsRemaining = 0

    /**
     * Taken from the latest owner, so tick updates run on that scope rather than on the Timer
     * thread.
     */
    private var lifecycleScope: LifecycleCoroutineScope? = null

    fun setClockState(
        clockPick: DraftPick,
        clockPickTeam: Team?,
        lastPick: DraftPick?,
        nextPick: DraftPick?,
        showLogos: Boolean,
        lifecycleOwner: LifecycleOwner
    ) {
        lifecycleOwner.lifecycle.addObserver(this)
        lifecycleScope = lifecycleOwner.lifecycleScope

        val samePick = clockPick == currentPick

        if (lastPick == null) {
            lastPickLayout.visibility = View.GONE
            binding.borderLast.visibility = View.GONE
        } else {
            lastPickLayout.pick = lastPick
            lastPickLayout.visibility = View.VISIBLE
            binding.borderLast.visibility = View.VISIBLE
            // Only the last pick row opens the detail screen; the next pick row gets no click
            // listener.
            lastPickLayout.setOnClickListener { openPickDetail(lastPick, it) }
        }

        if (nextPick == null) {
            nextPickLayout.visibility = View.GONE
            binding.borderNext.visibility = View.GONE
        } else {
            nextPickLayout.pick = nextPick
            nextPickLayout.visibility = View.VISIBLE
            binding.borderNext.visibility = View.VISIBLE
        }

        if (showLogos) {
            binding.clockIcon.setImageDrawable(clockPickTeam?.logo(context))
        } else {
            binding.clockIcon.visibility = View.GONE
        }

        binding.clockInfo.text = "${clockPickTeam?.nameModified}: Round ${clockPick.roundDisplay}, Pick ${clockPick.roundPick}"

        currentPick = clockPick
        // A new pick, or one already made, stops the old countdown, while a same pick that is
        // still open keeps its timer running.
        if (!samePick || clockPick.pickIn == true) {
            timer?.cancel()
        }

        val timeRemaining = clockPick.timeRemaining
        if (timeRemaining != null) {
            // For the same pick with time left, counting goes on from the local value; a refresh
            // carrying 90 while the clock is at 80 leaves it at 80.
            if (!samePick || secondsRemaining <= 0) {
                secondsRemaining = timeRemaining
                timer?.cancel()
                // Counts down once per second on the lifecycle scope
                timer = fixedRateTimer("clock", false, 0L, 1000L) {
                    lifecycleScope?.launch {
                        val mins = secondsRemaining / 60
                        val seconds = secondsRemaining % 60
                        // Pads to two digits: 125 seconds gives mins 2, seconds 5 and the text
                        // 2:05.
                        val secondsText = if (seconds < 10) "0$seconds" else seconds.toString()
                        // At zero the text stays Due Now while the counter keeps going negative,
                        // which lets the next setClockState restart it.
                        binding.clockTime.text = if (secondsRemaining <= 0) {
                            "Due Now"
                        } else {
                            "$mins:$secondsText"
                        }
                        secondsRemaining--
                    }
                }
                binding.clockTime.visibility = View.VISIBLE
            }
        } else if (clockPick.pickIn == true) {
            binding.clockTime.text = "Pick Is In"
            binding.clockTime.visibility = View.VISIBLE
        } else {
            binding.clockTime.visibility = View.GONE
        }
    }

    companion object {

        private fun openPickDetail(pick: DraftPick, view: View) {
            DraftPickDetailActivity.start(pick.overallPick, view.context)
        }
    }

    /**
     * Called when the observed owner is destroyed, so no further ticks post updates.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        timer?.cancel()
    }
}
