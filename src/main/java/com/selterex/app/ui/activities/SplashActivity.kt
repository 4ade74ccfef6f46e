/*
 * Shows a splash screen with the app icon and tag line while SplashViewModel runs its startup
 * work. Progress messages replace the status text, and when the work is done it opens MainActivity
 * with the launch action and any "gid" extra from the intent that started the splash.
 */
package com.selterex.app.ui.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import com.selterex.app.binding.ActivitySplashBinding
import com.selterex.app.viewmodel.SplashViewModel
import com.sports.schedules.football.nfl.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    private val viewModel: SplashViewModel by viewModels()
    private val binding: ActivitySplashBinding by lazy { ActivitySplashBinding.inflate(layoutInflater) }

    /** Creates an intent to start MainActivity, carrying over the action and game id sent into Splash Activity. */
    private fun createMainIntent(): Intent {
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        // An empty or null action is not copied, so MainActivity keeps the intent's default
        // action.
        if (!TextUtils.isEmpty(getIntent().action)) intent.action = getIntent().action
        // The id is copied only when present; -1 is the fallback if the extra is not an int.
        if (getIntent().hasExtra("gid")) intent.putExtra("gid", getIntent().getIntExtra("gid", -1))
        return intent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val image = AppCompatResources.getDrawable(this@SplashActivity, R.drawable.icon)
        // Passing the drawable as the second (top) argument puts the icon above the tag line text.
        binding.tagLineView.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null)
        // Progress text shows on the splash screen and MainActivity is not opened; only onDone
        // moves on.
        viewModel.observeInitialization(this@SplashActivity, object : SplashViewModel.Listener {
            override fun onProgress(message: String) {
                // Each message overwrites the previous one, and the first message makes the hidden
                // status view visible.
                binding.statusView.text = message
                binding.statusView.visibility = View.VISIBLE
            }

            override fun onDone() {
                startActivity(createMainIntent())
            }
        })
    }
}
