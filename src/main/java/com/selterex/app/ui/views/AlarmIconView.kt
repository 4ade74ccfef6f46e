/*
 * Image view showing whether an alarm is set for a game or another alarmable item, and it hides
 * itself for completed, cancelled or postponed games. Callers can pass the state directly through
 * showAlarmState. In the toolbar, callers pass an AlarmProvider and a lifecycle owner, and the
 * icon reads the state now and re-reads it each time the alarms flow emits. Tapping the icon opens
 * the notification screen for the item.
 */
package com.selterex.app.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.selterex.app.ui.activities.NotificationActivity
import com.selterex.app.viewmodel.AlarmProvider
import com.selterex.app.viewmodel.getAlarmsFlow
import com.selterex.app.viewmodel.hasAlarmForGame
import com.selterex.app.viewmodel.isAlarmSet
import com.selterex.library.base.model.Alarmable
import com.selterex.library.base.model.Game
import com.sports.schedules.football.nfl.R
import kotlinx.coroutines.launch

class AlarmIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    /**
     * Games use the game-specific check, and any other item is looked up by its alarmId.
     */
    private fun AlarmProvider.hasAlarmFor(alarmable: Alarmable): Boolean {
        if (alarmable is Game) {
            return hasAlarmForGame(alarmable)
        } else {
            return isAlarmSet(alarmable.alarmId)
        }
    }

    private fun updateIcon(alarmable: Alarmable, hasAlarm: Boolean, inToolbar: Boolean) {
        if (alarmable is Game && (alarmable.isComplete || alarmable.isCancelledOrPostponed)) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            setImageResource(getIconResource(hasAlarm, inToolbar))
            // The listener is replaced on each visible update and captures the current alarmable.
            setOnClickListener { NotificationActivity.start(alarmable, context) }
        }
    }

    fun showAlarmState(alarmable: Alarmable, hasAlarm: Boolean) {
        updateIcon(alarmable, hasAlarm, false)
    }

    fun initializeForToolbar(
        alarmable: Alarmable,
        alarmModel: AlarmProvider,
        owner: LifecycleOwner
    ) {
        // The state is set synchronously so the icon is correct before the flow first emits.
        val hasAlarm = alarmModel.hasAlarmFor(alarmable)
        updateIcon(alarmable, hasAlarm, true)

        val flow = alarmModel.getAlarmsFlow()

        // Refresh the icon whenever the alarms change
        owner.lifecycleScope.launch {
            // Runs in the owner's lifecycle scope until that scope is cancelled. Each emission
            // re-queries the provider instead of using the emitted value, and only the image
            // changes, not visibility.
            flow.collect {
                setImageResource(
                    getIconResource(
                        alarmModel.hasAlarmFor(alarmable),
                        true
                    )
                )
            }
        }
    }

    /**
     * Chooses among four drawables. For example, hasAlarm true with inToolbar false gives
     * alarm_active.
     */
    private fun getIconResource(hasAlarm: Boolean, inToolbar: Boolean): Int {
        return if (hasAlarm) {
            if (inToolbar) {
                R.drawable.toolbar_alarm_active
            } else R.drawable.alarm_active
        } else {
            if (inToolbar) {
                R.drawable.toolbar_alarm_inactive
            } else R.drawable.alarm_inactive
        }
    }
}
