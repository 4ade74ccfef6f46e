/*
 * Lets the user choose which push alerts to get for one game or for one team, using a set of
 * switches plus a wheel for how long before game start to be alerted. onCreate copies the view
 * model's saved flags onto the switches, and only then attaches listeners that send each toggle
 * back into the view model. The wheel and the game-start switch share one value, the minutes at
 * the wheel's position in GamePushTopic.startMinutes. Save goes through submitNotifications, which
 * checks connectivity and Play Services, calls viewModel.save() and then closes the screen.
 */
package com.selterex.app.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.CompoundButton
import app.util.text.setRelativeSize
import androidx.activity.viewModels
import com.aigestudio.wheelpicker.WheelPicker
import com.selterex.app.binding.NotificationBinding
import com.selterex.app.playservices.PlayServicesChecker
import com.selterex.app.viewmodel.NotificationViewModel
import com.selterex.library.base.model.Alarmable
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.GamePushTopic
import com.selterex.library.base.model.Team
import com.sports.schedules.football.nfl.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class NotificationActivity : Hilt_NotificationActivity() {

    @Inject lateinit var googleApiAvailabilityManager: PlayServicesChecker

    private val viewModel: NotificationViewModel by viewModels()
    private val binding: NotificationBinding by lazy { NotificationBinding.inflate(layoutInflater) }

    private var isNhl = false
    private var isMlb = false

    /**
     * The wheel's labels are built from the same list in the same order, so the wheel position
     * maps straight back to its minutes value (the pair's second element).
     */
    private val selectedStartMinutes: Int
        get() = GamePushTopic.startMinutes[binding.timePicker.currentItemPosition].second

    /**
     * Both early returns leave the screen open and save nothing. The Play Services check runs only
     * when at least one notification is on, so turning everything off works without it.
     */
    private fun submitNotifications() {
        if (connectivityState.isOffline) {
            dialogProvider.showSnackBar("Sorry, could not update notifications because you're not online.")
            return
        }
        if (viewModel.hasAnyNotification && !googleApiAvailabilityManager.checkPlayServices()) {
            return
        }
        viewModel.save()

        // show save status
        var status = ""
        // isDirty is set in onCreate to whether everything was off at load. If everything was off
        // at load and is still off now, no status is shown. Any other case shows "removed" when
        // all are off, and "updated" otherwise.
        if (!viewModel.isDirty || !areAllNotificationsOff()) {
            val resourceId = if (areAllNotificationsOff()) R.string.notifications_removed else R.string.notifications_updated
            if (viewModel.isTeamAlarmable) {
                status = getString(resourceId, getString(R.string.all_games_for, viewModel.alarmableName))
            } else if (viewModel.isGameAlarmable) {
                status = getString(resourceId, viewModel.awayTeamName + " @ " + viewModel.homeTeamName)
            }
        }
        if (status.isNotBlank()) {
            dialogProvider.showInNextActivity(status)
        }
        finish()
    }

    private fun selectAllNotifications() {
        binding.switchGameEnd.isChecked = true
        binding.switchPeriodEnd.isChecked = true
        binding.switchOvertime.isChecked = true
        binding.switchCloseGame.isChecked = true
        binding.switchScores.isChecked = true
        binding.switchRedZone.isChecked = true
        // Game start is turned on only when the game is still ahead or a whole team is being set
        // up.
        if (viewModel.isGameNotStarted || viewModel.isTeamAlarmable) {
            binding.gameStartSwitch.isChecked = true
        }
    }

    /**
     * Examples: 0 gives the at-game-start text; 15 gives "15", a space, the minutes plural for 15,
     * then the before-game-start text. Any value of 60 or more is labelled as one hour.
     */
    private fun updateTimeLabel() {
        val selectedMinutes = selectedStartMinutes
        val label = StringBuilder()
        when {
            selectedMinutes == 0 -> label.append(getString(R.string.at_game_start))
            selectedMinutes >= 60 -> {
                label.append("1 ")
                label.append(resources.getQuantityString(R.plurals.hours, 1))
                label.append(" ")
                label.append(getString(R.string.before_game_start))
            }
            else -> {
                label.append(selectedMinutes)
                label.append(" ")
                label.append(resources.getQuantityString(R.plurals.minutes, selectedMinutes))
                label.append(" ")
                label.append(getString(R.string.before_game_start))
            }
        }
        binding.gameStartSwitch.text = label
    }

    private fun areAllNotificationsOff(): Boolean {
        // The game-start switch counts only while the game has not started, because for a started
        // game that switch is hidden and forced off in onCreate.
        return !(binding.switchGameEnd.isChecked || binding.switchPeriodEnd.isChecked ||
                binding.switchOvertime.isChecked || binding.switchCloseGame.isChecked || binding.switchRedZone.isChecked ||
                binding.switchScores.isChecked) && !(!viewModel.isGameStarted && (binding.gameStartSwitch.isChecked))
    }

    /**
     * Each change here fires that switch's listener, so the view model is cleared too, and game
     * start is set to null.
     */
    private fun clearAllNotifications() {
        binding.switchGameEnd.isChecked = false
        binding.switchPeriodEnd.isChecked = false
        binding.switchScores.isChecked = false
        binding.gameStartSwitch.isChecked = false
        binding.switchOvertime.isChecked = false
        binding.switchCloseGame.isChecked = false
        binding.switchRedZone.isChecked = false
    }

    /**
     * Builds the wheel's item labels. 0 gives the fixed text "Game Start", 60 gives one hour, and
     * anything else gives the count with its minutes plural.
     */
    private fun formatMinutes(x: Int): String {
        return if (x == 0) "Game Start" else when (x) {
            60 -> "1 " + resources.getQuantityString(R.plurals.hours, 1)
            else -> "$x " + resources.getQuantityString(R.plurals.minutes, x)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Backs out before any view is wired up when the view model has nothing loaded.
        if (!viewModel.isLoaded) {
            onBackPressed()
            return
        }

        binding.changeTimeLink.setOnClickListener {
            binding.timeLayout.visibility = View.VISIBLE
            // Checking the switch fires its listener, which stores the minutes currently shown on
            // the wheel.
            binding.gameStartSwitch.isChecked = true
        }
        binding.saveButton.setOnClickListener { submitNotifications() }
        binding.setAllButton.setOnClickListener { selectAllNotifications() }
        binding.removeAllButton.setOnClickListener { clearAllNotifications() }
        binding.cancelButton.setOnClickListener { onBackPressed() }

        val header = SpannableStringBuilder().also { sb ->
            sb.append(getString(R.string.set_notifications)).append("\n")
            val start = sb.length
            if (viewModel.isTeamAlarmable) {
                sb.append(getString(R.string.notifications_favorite_team, viewModel.alarmableName))
            } else if (viewModel.isGameAlarmable) {
                sb.append(viewModel.awayTeamName).append(" @ ").append(viewModel.homeTeamName).append(" ")
            }
            // start marks where the name line begins, so the relative size is applied to that line
            // and not to the title line.
            sb.setRelativeSize(.7f, start)
        }
        binding.headerView.text = header
        binding.headerView.setBackgroundColor(resourceProvider.primaryColor)

        if (isMlb) {
            binding.switchPeriodEnd.setText(R.string.notify_inning_end)
            binding.switchOvertime.setText(R.string.notify_game_extra_innings)
            binding.switchCloseGame.setText(R.string.notify_game_close_mlb)
        }
        if (isNhl) {
            binding.switchPeriodEnd.setText(R.string.notify_period_nhl_end)
            binding.switchCloseGame.setText(R.string.notify_game_close_nhl)
        }

        // Once the game has begun, a start alert makes no sense, so its switch, border and time
        // link are hidden.
        if (viewModel.isGameStarted) {
            binding.gameStartSwitch.visibility = View.GONE
            binding.gameStartBorder.visibility = View.GONE
            binding.changeTimeLink.visibility = View.GONE
        }

        if (viewModel.isCloseGameNotified) {
            binding.switchCloseGame.visibility = View.GONE
            binding.pushCloseGameBorder.visibility = View.GONE
        }

        // These values are set before any listener is attached, so loading the saved state does
        // not write back into the view model.
        binding.gameStartSwitch.isChecked = viewModel.isGameStartNotified
        binding.switchScores.isChecked = viewModel.isScore
        binding.switchPeriodEnd.isChecked = viewModel.isPeriodEnd
        binding.switchGameEnd.isChecked = viewModel.isGameEnd
        binding.switchOvertime.isChecked = viewModel.isOvertime
        binding.switchRedZone.isChecked = viewModel.isRedZone
        binding.switchCloseGame.isChecked = viewModel.isCloseGame

        // Runs after the load above, so a saved game-start flag is dropped from the display
        // without informing the view model.
        if (viewModel.isGameStarted) {
            binding.gameStartSwitch.isChecked = false
        }

        binding.switchScores.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> viewModel.setScore(isChecked) }
        binding.switchPeriodEnd.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> viewModel.setPeriodEnd(isChecked) }
        binding.switchGameEnd.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> viewModel.setGameEnd(isChecked) }
        binding.switchOvertime.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            Timber.d("switchOvertime $isChecked")
            viewModel.setOvertime(isChecked)
        }
        binding.switchRedZone.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> viewModel.setRedZone(isChecked) }
        binding.switchCloseGame.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> viewModel.setCloseGame(isChecked) }
        // Turning the switch off stores null; turning it on stores the wheel's current minutes.
        binding.gameStartSwitch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            viewModel.setGameStart(if (isChecked) selectedStartMinutes else null)
        }
        // Records whether the user started with everything off; submitNotifications uses this to
        // decide whether to show a status.
        viewModel.setDirty(areAllNotificationsOff())

        binding.timePicker.setData(GamePushTopic.startMinutes.map { formatMinutes(it.second) })
        // The saved game-start minutes win. Otherwise the default from prefs is used, and indexOf
        // finds its position in the same list the wheel shows.
        val startTime = viewModel.gameStart ?: prefs.alarmTime
        val startTimeIndex = GamePushTopic.startMinutes.map { it.second }.indexOf(startTime)
        binding.timePicker.setSelectedItemPosition(startTimeIndex, false)
        // Each wheel change stores the new minutes while game start is on and refreshes the switch label.
        binding.timePicker.setOnItemSelectedListener { _: WheelPicker?, _: Any?, _: Int ->
            if (binding.gameStartSwitch.isChecked) viewModel.setGameStart(selectedStartMinutes)
            updateTimeLabel()
        }
        // Sets the label once at load, because the selection above is made before the listener
        // exists.
        updateTimeLabel()
    }

    companion object {
        /**
         * A null context does nothing. A Game is sent as "gid" and a Team as "tid"; an Alarmable
         * that is neither starts the screen with no id.
         */
        fun start(alarmable: Alarmable, context: Context?) {
            if (context != null) {
                val intent = Intent(context, NotificationActivity::class.java)
                if (alarmable is Game) {
                    intent.putExtra("gid", alarmable.id)
                }
                if (alarmable is Team) {
                    intent.putExtra("tid", alarmable.id)
                }
                context.startActivity(intent)
            }
        }
    }
}
