package com.selterex.app;

import com.selterex.app.ui.draft.DraftFragmentInjector;
import com.selterex.app.ui.fragments.GameListFragmentInjector;
import com.selterex.app.ui.fragments.NewsFragmentInjector;
import com.selterex.app.ui.fragments.SettingsFragmentInjector;
import com.selterex.app.ui.fragments.StandingsFragmentInjector;
import com.selterex.app.ui.fragments.game.GamePlayerStatsInjector;
import com.selterex.app.ui.fragments.game.PlaysFragmentInjector;
import com.selterex.app.ui.fragments.game.ScoresFragmentInjector;
import com.selterex.app.ui.fragments.standings.StandingsChildFragmentInjector;
import com.selterex.app.ui.team.TeamPlayerStatsFragmentEntryPoint;
import com.selterex.app.ui.team.TeamScheduleFragmentEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One per fragment. The fragment bases cast it to their injector; views inflated in the fragment
 * reach it through ViewComponentManager.
 */
public abstract class FragmentComponent
    implements dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, DraftFragmentInjector,
    GameListFragmentInjector, NewsFragmentInjector, SettingsFragmentInjector,
    StandingsFragmentInjector, GamePlayerStatsInjector, PlaysFragmentInjector,
    ScoresFragmentInjector, StandingsChildFragmentInjector, TeamPlayerStatsFragmentEntryPoint,
    TeamScheduleFragmentEntryPoint {
}
