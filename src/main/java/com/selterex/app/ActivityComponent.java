package com.selterex.app;

import com.selterex.app.ui.activities.GameActivityInjector;
import com.selterex.app.ui.activities.GameFilterActivityInjector;
import com.selterex.app.ui.activities.MainActivityInjector;
import com.selterex.app.ui.activities.NotificationActivityInjector;
import com.selterex.app.ui.activities.SplashActivityInjector;
import com.selterex.app.ui.activities.StatDetailActivityInjector;
import com.selterex.app.ui.activities.TeamActivityInjector;
import com.selterex.app.ui.activities.TeamListActivityInjector;
import com.selterex.app.ui.draft.DraftFilterActivityInjector;
import com.selterex.app.ui.draft.DraftPickDetailActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One per activity. The Hilt_ activity bases cast it to their injector; fragments, views and the
 * activity's view model factory are reached through Hilt's entry points.
 */
public abstract class ActivityComponent
    implements dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint, DraftFilterActivityInjector,
    DraftPickDetailActivityInjector, GameActivityInjector, GameFilterActivityInjector,
    MainActivityInjector, NotificationActivityInjector, SplashActivityInjector,
    StatDetailActivityInjector, TeamActivityInjector, TeamListActivityInjector {
}
