/*
 * Shows the details of one draft pick. The companion start helper opens the screen with the pick
 * id as an extra. onCreate sets up the layout, banner ad and toolbar, then collects three
 * view-model flows while the activity is started. Each draft pick emission fills the title,
 * images, text fields and team info. The loading and error flows drive the toolbar spinner and a
 * snackbar, and onResume forwards to the view model.
 */
package com.selterex.app.ui.draft

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import com.selterex.app.binding.DraftPickDetailBinding
import com.selterex.app.viewmodel.DraftPickViewModel
import com.selterex.library.base.model.DraftPick
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DraftPickDetailActivity : Hilt_DraftPickDetailActivity() {

    companion object {
        fun start(id: Int, context: Context) {
            val intent = Intent(context, DraftPickDetailActivity::class.java)
            // The id travels under the key draft_id, so any reader of this intent must use the
            // same key.
            intent.putExtra("draft_id", id)
            context.startActivity(intent)
        }
    }

    private val viewModel: DraftPickViewModel by viewModels()

    /**
     * Inflation is deferred to first access, which setContentView in onCreate triggers before any
     * view is touched.
     */
    private val binding: DraftPickDetailBinding by lazy {
        DraftPickDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.bannerAdView.bannerAdManager.start(this)

        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A single space blanks the toolbar title until draftPickUpdated sets the pick's name.
        supportActionBar?.title = " "

        // Collectors live only while the activity is at least started
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each launchIn starts a child of the repeatOnLifecycle scope, so the three
                // collectors run concurrently and are cancelled together when the activity stops.
                viewModel.loading.onEach(::onLoading).launchIn(this)
                viewModel.errorMessage.onEach(::onMessage).launchIn(this)
                viewModel.draftPick.onEach(::draftPickUpdated).launchIn(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    private fun draftPickUpdated(draftPick: DraftPick?) {
        // A null emission is ignored, so whatever was shown before stays on screen.
        if (draftPick == null)
            return

        supportActionBar?.title = draftPick.name

        val headshot = draftPick.info?.pictureUrl
        // The headshot loads only when logos are enabled and the URL is not blank; otherwise the
        // image view is hidden.
        if (prefs.showLogos && !headshot.isNullOrBlank()) {
            binding.profileImgView.load(headshot) {
                crossfade(true)
            }
        } else {
            binding.profileImgView.visibility = View.GONE
        }

        binding.schoolView.text = "${draftPick.position} • ${draftPick.school}"
        // Gives two lines, for example "6-2, 210" then the home town on the next line.
        binding.infoView.text = "${draftPick.height}, ${draftPick.weight}\n${draftPick.homeTown}"

        // A null team leaves the logo without a drawable and the team name without text.
        val team = viewModel.getTeam(draftPick.teamId)
        if (prefs.showLogos) {
            binding.logoView.setImageDrawable(team?.logo(this))
        } else {
            binding.logoView.visibility = View.GONE
        }
        binding.teamView.text = team?.nameModified

        binding.pickView.text = "Round ${draftPick.roundDisplay}, Pick ${draftPick.roundPick}"
        binding.summaryView.text = draftPick.info?.summary
        binding.analysisText.text = draftPick.info?.analysis
    }

    private fun onLoading(isLoading: Boolean) {
        binding.toolbarInclude.loadingInclude.icon.setLoading(isLoading)
    }

    private fun onMessage(message: String) {
        dialogProvider.showSnackBar(message)
    }

}
