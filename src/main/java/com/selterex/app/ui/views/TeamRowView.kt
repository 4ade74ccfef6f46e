/*
 * Renders one team row with its full name, favorite and alarm icons, and an optional logo. bind
 * fills the row and passes favorite clicks to the caller's listener. onFinishInflate sets a ripple
 * background, which needs resourceProvider injected first.
 */
package com.selterex.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.selterex.app.binding.TeamRowViewBinding
import com.selterex.app.binding2.dpToPixels
import com.selterex.app.prefs.AppSettings
import com.selterex.app.provider.ThemeColorResolver
import com.selterex.library.base.model.Team
import javax.inject.Inject

class TeamRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TeamRowViewBase(context, attrs, defStyle) {

    @Inject
    lateinit var prefs: AppSettings

    @Inject
    lateinit var resourceProvider: ThemeColorResolver

    private val binding by lazy { TeamRowViewBinding.bind(this) }

    fun bind(
        team: Team,
        hasAlarm: Boolean,
        isFavorite: Boolean,
        onFavoriteClick: View.OnClickListener
    ) {
        binding.textView.text = team.fullName
        binding.favoriteIconView.bind(team, isFavorite, onFavoriteClick)
        binding.alarmIconView.showAlarmState(team, hasAlarm)
        // The logo is added only when the showLogos setting is on, and a null logo leaves no left
        // drawable.
        if (prefs.showLogos) {
            val dp = context.dpToPixels(22)
            // setCompoundDrawables draws with the drawable's own bounds, so a 22dp square is set
            // first.
            val logo = team.logo(context)?.apply { setBounds(0, 0, dp, dp) }
            binding.textView.setCompoundDrawables(logo, null, null, null)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        background = resourceProvider.createRippleDrawable()
    }
}
