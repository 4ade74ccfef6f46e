/*
 * Gives each bound widget list a SportsRemoteViewFactory built from the app, the injected
 * WidgetHelper and the binding intent, which carries that widget's id.
 */
package com.selterex.app.widget

import android.content.Intent

import com.selterex.app.SportsApp

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class SportsWidgetService : Hilt_SportsWidgetService() {

    @Inject
    lateinit var widgetHelper: WidgetHelper

    override fun onGetViewFactory(intent: Intent?) = SportsRemoteViewFactory((application as SportsApp), widgetHelper, intent)
}
