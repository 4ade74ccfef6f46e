package com.selterex.app;

import com.selterex.app.ui.draft.DraftItemViewInjector;
import com.selterex.app.ui.draft.DraftNextPreviousViewInjector;
import com.selterex.app.ui.game.DriveHeaderInjector;
import com.selterex.app.ui.global.SportsSearchLayoutInjector;
import com.selterex.app.ui.global.TeamNotificationBannerInjector;
import com.selterex.app.ui.standings.StandingsRowViewEntryPoint;
import com.selterex.app.ui.stats.SingleStatRowViewEntryPoint;
import com.selterex.app.ui.team.TeamGameViewEntryPoint;
import com.selterex.app.ui.toolbar.BaseToolbarEntryPoint;
import com.selterex.app.ui.views.ByeTeamsViewEntryPoint;
import com.selterex.app.ui.views.FilterItemViewEntryPoint;
import com.selterex.app.ui.views.FootballFieldViewEntryPoint;
import com.selterex.app.ui.views.GameHeaderViewEntryPoint;
import com.selterex.app.ui.views.GameViewEntryPoint;
import com.selterex.app.ui.views.NewsItemViewEntryPoint;
import com.selterex.app.ui.views.SportsTabLayoutEntryPoint;
import com.selterex.app.ui.views.SportsToggleLayoutEntryPoint;
import com.selterex.app.ui.views.TeamRowViewEntryPoint;
import com.selterex.app.ui.views.ad.BannerAdContainerEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

/**
 * One per view. The Hilt view bases cast it to their injector or entry point.
 */
public abstract class ViewComponent
    implements dagger.hilt.android.components.ViewComponent, GeneratedComponent,
    DraftItemViewInjector, DraftNextPreviousViewInjector, DriveHeaderInjector,
    SportsSearchLayoutInjector, TeamNotificationBannerInjector, StandingsRowViewEntryPoint,
    SingleStatRowViewEntryPoint, TeamGameViewEntryPoint, BaseToolbarEntryPoint,
    ByeTeamsViewEntryPoint, FilterItemViewEntryPoint, FootballFieldViewEntryPoint,
    GameHeaderViewEntryPoint, GameViewEntryPoint, NewsItemViewEntryPoint,
    SportsTabLayoutEntryPoint, SportsToggleLayoutEntryPoint, TeamRowViewEntryPoint,
    BannerAdContainerEntryPoint {
}
