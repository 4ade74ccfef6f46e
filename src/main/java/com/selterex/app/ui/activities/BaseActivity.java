package com.selterex.app.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. Hilt's ActivityComponentManager needs a ComponentActivity, and the
 * activity-level providers cast the activity to AppCompatActivity.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
