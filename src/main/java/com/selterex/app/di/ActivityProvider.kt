/*
 * Stateless helpers that derive activity-scoped objects from a given Activity: the activity cast
 * to AppCompatActivity, the search system service and a Play Core update manager.
 */
package com.selterex.app.di

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

object ActivityProvider {

    /**
     * Unchecked cast that throws ClassCastException when the activity does not extend
     * AppCompatActivity.
     */
    fun toAppCompatActivity(activity: Activity) = activity as AppCompatActivity

    fun provideSearchManager(activity: Activity): SearchManager =
            activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager

    fun provideAppUpdateManager(activity: Activity): AppUpdateManager {
        return AppUpdateManagerFactory.create(activity)
    }
}
