/*
 * Builds the settings screen. onViewCreated fills the rows' value texts from AppSettings, the
 * theme repository and the settings view model, then attaches the rows' click handlers. Yes/no
 * rows flip a pref, relabel themselves and log the change. Select dialogs store the chosen value,
 * then relabel the row or reload the schedule. Keep-screen-on, night mode and theme color instead
 * restart MainActivity so the whole activity is rebuilt. Store, share, policy, terms and
 * notification-settings rows start intents, and most actions report a setting key through the
 * injected tracker.
 */
package com.selterex.app.ui.fragments

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.activityViewModels
import com.selterex.app.SportsApp
import com.selterex.app.binding.SettingsBinding
import com.selterex.app.binding2.openPrivacyPolicy
import com.selterex.app.binding2.openTerms
import com.selterex.app.binding2.setAppStoreListing
import com.selterex.app.binding2.setDeveloperPage
import com.selterex.app.binding2.setPlayStoreListing
import com.selterex.app.binding2.setShareAppIntent
import com.selterex.app.model.ThemeColor
import com.selterex.app.model.ThemeData
import com.selterex.app.platform.NotificationSupport
import com.selterex.app.prefs.AppSettings
import com.selterex.app.provider.ConsentManager
import com.selterex.app.provider.ThemeColorResolver
import com.selterex.app.provider.ThemeRepository
import com.selterex.app.tracking.FlurryTracker
import com.selterex.app.ui.GlobalDialogProvider
import com.selterex.app.ui.SelectItem
import com.selterex.app.ui.ShareHelper
import com.selterex.app.ui.activities.MainActivity
import com.selterex.app.ui.fragments.dialog.SelectDialog
import com.selterex.app.ui.toolbar.MainToolbarContainer
import com.selterex.app.viewmodel.GameListViewModel
import com.selterex.app.viewmodel.SettingsViewModel
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject

class SettingsFragment : SettingsFragmentBase(R.layout.fragment_settings) {
    /**
     * Injected fields must be set before onViewCreated runs. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var track: FlurryTracker
    @Inject
    lateinit var app: SportsApp
    @Inject
    lateinit var prefs: AppSettings
    @Inject
    lateinit var theme: ThemeRepository
    @Inject
    lateinit var dialogManager: ShareHelper
    @Inject
    lateinit var dialogProvider: GlobalDialogProvider
    @Inject
    lateinit var resourceProvider: ThemeColorResolver

    @Inject
    lateinit var consentManager: ConsentManager

    /**
     * Both view models are scoped to the hosting activity. gameListViewModel is therefore the same
     * instance any other fragment of that activity gets, so reloadSchedule here affects what they
     * show.
     */
    private val settingsViewModel: SettingsViewModel by activityViewModels()
    private val gameListViewModel: GameListViewModel by activityViewModels()
    /**
     * The binding is made from the fragment's view, so it can only be used while that view exists,
     * from onViewCreated onward.
     */
    private val binding: SettingsBinding by viewBinding { SettingsBinding.bind(it) }

    /**
     * Finishes the current activity and starts a new MainActivity carrying the extra showSettings
     * = true. Changes that need a rebuilt activity, such as night mode, theme or keep-screen-on,
     * take effect through this instead of being applied to the current views.
     */
    private fun restartIntoSettings() {
        activity?.finish()
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("showSettings", true)
        startActivity(intent)
    }

    override fun setupToolbar(toolbarContainer: MainToolbarContainer, supportActionBar: ActionBar?) {
        supportActionBar?.setTitle(getString(R.string.settings))
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.noAdsRow.setVisibility(View.GONE)

        // Read once per view creation. Changing showHiddenFeatures elsewhere does not affect the
        // long-name and logo rows until the view is created again.
        val isAdmin = prefs.showHiddenFeatures

        // The update-notifications row is shown only when NotificationSupport.isSupported.
        // Otherwise it is removed from layout.
        fun refreshNotificationState() {
            binding.updateNotificationsRow.setVisibility(
                if (NotificationSupport.isSupported) View.VISIBLE else View.GONE,
            )
        }

        fun refreshRadioState() {
            // The radio row is always forced visible, whatever the layout sets. Its text is
            // derived from the list and screen radio modes by getRadioChannelTextRes.
            binding.radioRow.setVisibility(View.VISIBLE)
            binding.radioValue.setText(getRadioChannelTextRes())
        }

        fun refreshOddsState() {
            binding.oddsRow.setVisibility(View.VISIBLE)
            binding.oddsValue.setText(if (prefs.showOdds) R.string.yes else R.string.no)
        }

        // Hidden-feature rows keep their layout visibility unless enabled
        fun refreshLongNameState() {
            if (isAdmin) {
                binding.longNameValue.setText(if (prefs.showLongTeamNames) R.string.yes else R.string.no)
                binding.longNameRow.setVisibility(View.VISIBLE)
            }
        }

        fun refreshLogosState() {
            if (isAdmin) {
                binding.logosValue.setText(if (prefs.showLogos) R.string.yes else R.string.no)
                binding.logosRow.setVisibility(View.VISIBLE)
            }
        }

        // These two rows are labelled directly from their prefs. Their toggles relabel hideScores
        // in place, while keepScreenOn restarts the activity.
        binding.hideScoresValue.setText(if (prefs.hideTodayScores) R.string.yes else R.string.no)
        binding.keepScreenOnValue.setText(if (prefs.keepScreenOn) R.string.yes else R.string.no)

        // Labels come from the current process-wide default night mode, not from prefs.mode.
        // MODE_NIGHT_NO shows light and MODE_NIGHT_YES shows dark. Any other value, for example
        // MODE_NIGHT_FOLLOW_SYSTEM, shows auto.
        val mode = AppCompatDelegate.getDefaultNightMode()
        binding.modeValue.setText(
            when (mode) {
                AppCompatDelegate.MODE_NIGHT_NO -> R.string.theme_light
                AppCompatDelegate.MODE_NIGHT_YES -> R.string.theme_dark
                else -> R.string.theme_auto
            },
        )

        refreshRadioState()
        refreshOddsState()
        refreshLongNameState()
        refreshLogosState()

        binding.tvValue.setText(getTvChannelTextRes())
        // The time zone label comes from the settings view model. The same call relabels the row
        // after a selection in showTimezoneDialog.
        binding.timeZoneValue.setText(settingsViewModel.getSelectedTimeZoneLabel())
        binding.colorValue.setText(theme.themeLabel)
        refreshNotificationState()
        // Shows the version label, then the version, then the id from getOrCreateDebugId in
        // parentheses.
        binding.versionTextView.setText(getString(R.string.version) + " 9.4.1 (" + prefs.getOrCreateDebugId() + ")")

        val activity = requireActivity()
        // The consent row is only ever made visible here. When the check is false, it keeps
        // whatever visibility the layout gives it.
        if (ConsentManager.isConsentRequiredOrObtained(activity))
            binding.consentRow.setVisibility(View.VISIBLE)

        binding.hideScoresRow.setOnClickListener { toggleHideScores() }
        binding.logosRow.setOnClickListener { toggleShowLogos() }
        binding.oddsRow.setOnClickListener { toggleShowOdds() }
        binding.longNameRow.setOnClickListener { toggleLongNames() }
        binding.tvRow.setOnClickListener { showTvChannelDialog() }
        binding.radioRow.setOnClickListener { showRadioChannelDialog() }
        binding.modeRow.setOnClickListener { showThemeModeDialog() }
        binding.colorRow.setOnClickListener { showThemeColorDialog() }
        binding.timeZoneRow.setOnClickListener { showTimezoneDialog() }
        binding.noAdsRow.setOnClickListener { openAdFree() }
        binding.feedbackRow.setOnClickListener { sendFeedback() }
        binding.otherAppsRow.setOnClickListener { openOtherApps(it) }
        binding.keepScreenOnRow.setOnClickListener { toggleKeepScreenOn() }
        binding.rateRow.setOnClickListener { openStoreListing(it) }
        binding.shareRow.setOnClickListener { shareApp(it) }
        binding.notificationRow.setOnClickListener { showClearNotificationsDialog() }
        binding.updateNotificationsRow.setOnClickListener { openNotificationSettings(it) }
        // The consent, privacy and terms handlers each log their own link key after opening.
        binding.consentRow.setOnClickListener {
            showConsentForm()
            track.trackSettingLink("consent")
        }
        binding.privacyRow.setOnClickListener {
            activity?.openPrivacyPolicy()
            track.trackSettingLink("privacy")
        }
        binding.termsRow.setOnClickListener {
            activity?.openTerms()
            track.trackSettingLink("terms")
        }
        // Set ripple background for each row FrameLayout
        val count = binding.settingsList.childCount
        // Only direct children of settingsList are visited. Children that are not FrameLayouts
        // keep their layout background, and each FrameLayout gets its own drawable from
        // createRippleDrawable.
        if (count > 0) {
            for (i in 0 until count) {
                val child = binding.settingsList.getChildAt(i)
                (child as? FrameLayout)?.background = resourceProvider.createRippleDrawable()
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun openNotificationSettings(view: View) {
        // ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE are API 26 (O) constants, as the
        // annotation marks. The extra names this app's package so the system opens its
        // notification page.
        val intent = Intent().setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, view.context.packageName)
        startActivity(intent)
    }

    private fun shareApp(view: View) {
        // Wraps the share intent in a chooser titled "Share via", so the user picks the target app
        // each time.
        startActivity(Intent.createChooser(Intent().setShareAppIntent(view.context), "Share via"))
    }

    private fun openStoreListing(view: View) {
        startActivity(Intent().setPlayStoreListing(view.context))
    }

    private fun openOtherApps(view: View) {
        track.trackSettingLink("other_apps")
        startActivity(Intent().setDeveloperPage(view.context))
    }

    private fun sendFeedback() {
        dialogManager.sendFeedback()
        track.trackSettingLink("feedback")
    }

    /**
     * OK removes all alarms through the view model, logs the action, dismisses the dialog and then
     * shows a snackbar. Cancel only dismisses. Nothing is cleared unless OK is pressed.
     */
    private fun showClearNotificationsDialog() {
        dialogManager.alertBuilder.setTitle(R.string.pref_clear_notifications)
                .setMessage(R.string.pref_clear_notifications_text)
                .setPositiveButton(android.R.string.ok) { dialog, which ->
                    settingsViewModel.removeAllAlarms()
                    track.trackSettingLink("clear_notifications")
                    dialog.dismiss()
                    dialogProvider.showSnackBar("Notifications Cleared")
                }
                .setNegativeButton(android.R.string.cancel) { dialog, which ->
                    dialog.dismiss()
                }.show()
    }
    
    private fun openAdFree() {
        startActivity(Intent().setAppStoreListing())
        track.trackSettingLink("ad_free")
    }

    /**
     * Each toggle flips the pref and then reads it back, so the label and the tracked value both
     * reflect the stored result. For example, false becomes true and the row shows yes.
     */
    private fun toggleHideScores() {
        prefs.hideTodayScores = !prefs.hideTodayScores
        track.trackSettingToggle("hide_scores", prefs.hideTodayScores, true)
        binding.hideScoresValue.setText(if (prefs.hideTodayScores) R.string.yes else R.string.no)
    }

    private fun toggleShowOdds() {
        prefs.showOdds = !prefs.showOdds
        binding.oddsValue.setText(if (prefs.showOdds) R.string.yes else R.string.no)
        track.trackSettingToggle("show_odds", prefs.showOdds, true)
    }

    private fun toggleLongNames() {
        prefs.showLongTeamNames = !prefs.showLongTeamNames
        binding.longNameValue.setText(if (prefs.showLongTeamNames) R.string.yes else R.string.no)
        track.trackSettingToggle("show_long_names", prefs.showLongTeamNames, true)
    }

    private fun toggleShowLogos() {
        prefs.showLogos = !prefs.showLogos
        binding.logosValue.setText(if (prefs.showLogos) R.string.yes else R.string.no)
        track.trackSettingToggle("show_logos", prefs.showLogos, true)
    }
    
    /**
     * No label is updated here, because the restart rebuilds the screen and onViewCreated reads
     * the new value.
     */
    private fun toggleKeepScreenOn() {
        prefs.keepScreenOn = !prefs.keepScreenOn
        track.trackSettingToggle("keep_screen_on", prefs.keepScreenOn, true)
        restartIntoSettings()
    }

    private fun showTimezoneDialog() {
        val activity = activity ?: return
        // Marks the option whose value equals the current time zone id as selected, and clears the
        // flag on all others, before the options are shown.
        settingsViewModel.getTimeZoneOptions().forEach { option ->
            option.selected = option.value == settingsViewModel.getTimeZoneId()
        }
        SelectDialog(R.string.select_timezone_title, settingsViewModel.getTimeZoneOptions(), activity,
                object : SelectDialog.SelectListener {
                    override fun onItemSelected(value: Any) {
                        settingsViewModel.setTimeZoneId(value.toString())
                        binding.timeZoneValue.setText(settingsViewModel.getSelectedTimeZoneLabel())
                        // A blank value is logged as "auto". The raw value is still stored as is.
                        track.trackSetting("timezone", if (value.toString().isBlank()) "auto" else value.toString(), true)
                    }
                }).show()
    }

    private fun showThemeModeDialog() {
        SelectDialog(R.string.select_mode_title, settingsViewModel.getThemeOptions(requireActivity()), requireActivity(),
                object : SelectDialog.SelectListener {
                    override fun onItemSelected(value: Any) {
                        // The selected value is assumed to be a String, and any other type throws
                        // ClassCastException. "night" maps to MODE_NIGHT_YES, "day" maps to
                        // MODE_NIGHT_NO, and any other string maps to MODE_NIGHT_FOLLOW_SYSTEM.
                        prefs.mode = value as String
                        AppCompatDelegate.setDefaultNightMode(when (prefs.mode) {
                            "night" -> AppCompatDelegate.MODE_NIGHT_YES
                            "day" -> AppCompatDelegate.MODE_NIGHT_NO
                            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                        })
                        // Logs dark or light as reported by prefs.isDarkTheme() after the change,
                        // not the raw mode string.
                        track.trackSetting("mode", if (prefs.isDarkTheme()) "dark" else "light", true)
                        restartIntoSettings()
                    }
                }).show()
    }

    private fun showThemeColorDialog() {
        val activity = activity ?: return
        SelectDialog(R.string.select_theme_color_title, settingsViewModel.getThemeAndTeamOptions(), activity,
                object : SelectDialog.SelectListener {
                    override fun onItemSelected(value: Any) {
                        // The Int case is tested first and applies only when findTeam knows that
                        // id. An unknown Int, or any value that is not a ThemeColor, falls back to
                        // ThemeData.default for the selected team. For example, an Int with no
                        // matching team gets the default theme.
                        val newTheme = when {
                            value is Int && settingsViewModel.findTeam(value) != null -> ThemeData(value)
                            value is ThemeColor -> ThemeData(value)
                            else -> ThemeData.default(app.getSelectedTeam())
                        }
                        theme.saveTheme(newTheme)
                        track.trackSetting("theme", value.toString(), true)
                        restartIntoSettings()
                    }
                }).show()
    }

    private fun showConsentForm() {
        // Passes true to requestConsent. The form is opened from the consent row's click handler.
        consentManager.requestConsent(true)
    }

    private fun showRadioChannelDialog() {
        // The four options cover each combination of the list and screen radio modes. Their
        // selected conditions exclude one another, so exactly one option is preselected. For
        // example, list on and screen off selects "game_list".
        val items = arrayListOf<SelectItem>()
        items.add(SelectItem(getString(R.string.channel_game_list), "game_list",
                prefs.isRadioListMode() && !prefs.isRadioScreenMode()))
        items.add(SelectItem(getString(R.string.channel_game_screen), "game_screen",
                !prefs.isRadioListMode() && prefs.isRadioScreenMode()))
        items.add(SelectItem(getString(R.string.channel_game_screen_and_list), "game_screen_list",
                prefs.isRadioListMode() && prefs.isRadioScreenMode()))
        items.add(SelectItem(getString(R.string.channel_none), "none",
                !prefs.isRadioListMode() && !prefs.isRadioScreenMode()))

        SelectDialog(R.string.show_radio_select_title, items, requireActivity(),
                object : SelectDialog.SelectListener {
                    override fun onItemSelected(value: Any) {
                        prefs.showRadio = value.toString()
                        binding.radioValue.setText(getRadioChannelTextRes())
                        track.trackSetting("show_radio", value.toString(), true)
                        // Reloads the shared game list so the new radio setting shows in the
                        // schedule without a restart.
                        gameListViewModel.reloadSchedule()
                    }
                }).show()
    }

    private fun showTvChannelDialog() {
        // Same four-way layout as the radio dialog, built from the TV list and screen modes. For
        // example, both modes off preselects "none".
        val items = arrayListOf<SelectItem>()
        items.add(SelectItem(getString(R.string.channel_game_list), "game_list",
                prefs.isTvListMode() && !prefs.isTvScreenMode()))
        items.add(SelectItem(getString(R.string.channel_game_screen), "game_screen",
                !prefs.isTvListMode() && prefs.isTvScreenMode()))
        items.add(SelectItem(getString(R.string.channel_game_screen_and_list), "game_screen_list",
                prefs.isTvListMode() && prefs.isTvScreenMode()))
        items.add(SelectItem(getString(R.string.channel_none), "none",
                !prefs.isTvListMode() && !prefs.isTvScreenMode()))

        SelectDialog(R.string.show_tv_select_title, items, requireActivity(),
                object : SelectDialog.SelectListener {
                    override fun onItemSelected(value: Any) {
                        prefs.showTV = value.toString()
                        binding.tvValue.setText(getTvChannelTextRes())
                        track.trackSetting("show_tv", value.toString(), true)
                        // The stored string value is what isTvListMode and isTvScreenMode read
                        // when getTvChannelTextRes relabels the row.
                        gameListViewModel.reloadSchedule()
                    }
                }).show()
    }

    private fun getTvChannelTextRes(): Int {
        // The combined case must be checked first. Otherwise, with both modes on, the list-only
        // branch would match and show channel_game_list.
        return if (prefs.isTvListMode() && prefs.isTvScreenMode()) R.string.channel_game_screen_and_list
            else if (prefs.isTvListMode()) R.string.channel_game_list
            else if (prefs.isTvScreenMode()) R.string.channel_game_screen
            else R.string.channel_none
    }

    private fun getRadioChannelTextRes(): Int {
        // Same order as the TV version. For example, radio screen mode on and list mode off falls
        // through to channel_game_screen.
        return if (prefs.isRadioListMode() && prefs.isRadioScreenMode()) R.string.channel_game_screen_and_list
            else if (prefs.isRadioListMode()) R.string.channel_game_list
            else if (prefs.isRadioScreenMode()) R.string.channel_game_screen
            else R.string.channel_none
    }
}
