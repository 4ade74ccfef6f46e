/*
 * Banner asking whether to favourite a team. Its Yes and No buttons report the choice to an
 * optional listener and also record it with the tracker.
 */
package com.selterex.app.ui.global

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.selterex.app.binding.TeamNotificationBannerViewBinding
import com.selterex.app.tracking.FlurryTracker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TeamNotificationBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TeamNotificationBannerHilt(context, attrs, defStyle) {

    @Inject lateinit var track: FlurryTracker

    var listener: Listener? = null

    // region Click Events
    private fun onAcceptClick(view: View) { listener?.onChoice(true); track.trackTeamFavoriteBanner(true) }
    /**
     * The listener is notified first and may be null. Tracking runs regardless.
     */
    private fun onDeclineClick(view: View) { listener?.onChoice(false); track.trackTeamFavoriteBanner(false) }
    // endregion

    override fun onFinishInflate() {
        super.onFinishInflate()
        val binding = TeamNotificationBannerViewBinding.bind(this)

        // The binding stays local, because only the click listeners need the buttons.
        binding.buttonYes.setOnClickListener(::onAcceptClick)
        binding.buttonNo.setOnClickListener(::onDeclineClick)
    }

    /**
     * Receives true for the Yes button and false for No.
     */
    interface Listener {
        fun onChoice(accepted: Boolean)
    }
}
