/*
 * Builds and shares the app's object graph for Hilt, from application-wide repositories down to
 * components for retained activities, activities, fragments, views, view models and services.
 * Control starts at Builder.build(), which needs the ApplicationContextModule; the
 * retained-activity builder then leads to activity components, and those lead to fragment, view
 * and view-model builders, each of which passes its parents' references down. Objects cached in
 * AppComponent are shared by every nested component, while objects cached in ActivityComponentImpl
 * or ViewComponentImpl last only as long as that component. Android classes are filled by inject
 * methods that hand each value to a static injector helper, whereas view models are built on
 * demand from a class-name map through SwitchingProvider.
 */
package com.selterex.app;

import api.ApiFactory;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.selterex.app.ads.AdAdapterFactory;
import com.selterex.app.ads.AdController;
import com.selterex.app.ads.AdKeyProvider;
import com.selterex.app.ads.BannerAdManager;
import com.selterex.app.ads.InterstitialAdProvider;
import com.selterex.app.ads.KeywordsProvider;
import com.selterex.app.ads.NativeAdManager;
import com.selterex.app.di.AlarmManagerFactory;
import com.selterex.app.di.AppCompatActivityFactory;
import com.selterex.app.di.AppUpdateManagerFactory;
import com.selterex.app.di.AppWidgetManagerFactory;
import com.selterex.app.di.ConnectivityManagerFactory;
import com.selterex.app.di.CoroutineScopeFactory;
import com.selterex.app.di.GoogleApiAvailabilityFactory;
import com.selterex.app.di.NetworkClientFactory;
import com.selterex.app.di.NotificationManagerFactory;
import com.selterex.app.di.SearchManagerFactory;
import com.selterex.app.di.SharedPreferencesFactory;
import com.selterex.app.di.SportsAppFactory;
import com.selterex.app.di.UtilityFactory;
import com.selterex.app.di.WindowManagerFactory;
import com.selterex.app.global.AppUpdateTask;
import com.selterex.app.global.InitializationTask;
import com.selterex.app.global.MigrationTask;
import com.selterex.app.notification.PushNotificationManager;
import com.selterex.app.notification.SportsMessagingService;
import com.selterex.app.notification.SportsMessagingServiceFieldInjector;
import com.selterex.app.playservices.PlayServicesChecker;
import com.selterex.app.prefs.AppSettings;
import com.selterex.app.provider.AppUpdateProvider;
import com.selterex.app.provider.ConsentManager;
import com.selterex.app.provider.ThemeColorResolver;
import com.selterex.app.provider.ThemeRepository;
import com.selterex.app.tracking.FlurryTracker;
import com.selterex.app.ui.GlobalDialogProvider;
import com.selterex.app.ui.ShareHelper;
import com.selterex.app.ui.activities.GameActivity;
import com.selterex.app.ui.activities.GameActivityFieldInjector;
import com.selterex.app.ui.activities.GameFilterActivity;
import com.selterex.app.ui.activities.MainActivity;
import com.selterex.app.ui.activities.MainActivityFieldInjector;
import com.selterex.app.ui.activities.NotificationActivity;
import com.selterex.app.ui.activities.NotificationActivityFieldInjector;
import com.selterex.app.ui.activities.SplashActivity;
import com.selterex.app.ui.activities.SportsActivityFieldInjector;
import com.selterex.app.ui.activities.StatDetailActivity;
import com.selterex.app.ui.activities.TeamActivity;
import com.selterex.app.ui.activities.TeamActivityFieldInjector;
import com.selterex.app.ui.activities.TeamListActivity;
import com.selterex.app.ui.draft.DraftFilterActivity;
import com.selterex.app.ui.draft.DraftFragment;
import com.selterex.app.ui.draft.DraftFragmentMembersInjector;
import com.selterex.app.ui.draft.DraftItemView;
import com.selterex.app.ui.draft.DraftItemViewMembersInjector;
import com.selterex.app.ui.draft.DraftNextPreviousView;
import com.selterex.app.ui.draft.DraftNextPreviousViewMembersInjector;
import com.selterex.app.ui.draft.DraftPickDetailActivity;
import com.selterex.app.ui.fragments.GameListFragment;
import com.selterex.app.ui.fragments.GameListFragmentMembersInjector;
import com.selterex.app.ui.fragments.NewsFragment;
import com.selterex.app.ui.fragments.NewsFragmentMembersInjector;
import com.selterex.app.ui.fragments.SettingsFragment;
import com.selterex.app.ui.fragments.SettingsFragmentMembersInjector;
import com.selterex.app.ui.fragments.StandingsFragment;
import com.selterex.app.ui.fragments.StandingsFragmentMembersInjector;
import com.selterex.app.ui.fragments.game.GamePlayerStatsFragment;
import com.selterex.app.ui.fragments.game.GamePlayerStatsInjectors;
import com.selterex.app.ui.fragments.game.PlaysFragment;
import com.selterex.app.ui.fragments.game.PlaysFragmentInjectors;
import com.selterex.app.ui.fragments.game.ScoresFragment;
import com.selterex.app.ui.fragments.game.ScoresFragmentInjectors;
import com.selterex.app.ui.fragments.standings.StandingsChildFragment;
import com.selterex.app.ui.game.DriveHeaderInjectors;
import com.selterex.app.ui.game.DriveHeaderView;
import com.selterex.app.ui.global.SportsSearchLayout;
import com.selterex.app.ui.global.SportsSearchLayoutInjectors;
import com.selterex.app.ui.global.TeamNotificationBannerInjectors;
import com.selterex.app.ui.global.TeamNotificationBannerView;
import com.selterex.app.ui.standings.StandingsRowView;
import com.selterex.app.ui.standings.StandingsRowViewInjector;
import com.selterex.app.ui.stats.SingleStatRowView;
import com.selterex.app.ui.stats.SingleStatRowViewInjector;
import com.selterex.app.ui.team.TeamGameView;
import com.selterex.app.ui.team.TeamGameViewInjector;
import com.selterex.app.ui.team.TeamPlayerStatsFragment;
import com.selterex.app.ui.team.TeamPlayerStatsFragmentInjector;
import com.selterex.app.ui.team.TeamScheduleFragment;
import com.selterex.app.ui.toolbar.BaseToolbar;
import com.selterex.app.ui.toolbar.BaseToolbarInjector;
import com.selterex.app.ui.views.ByeTeamsView;
import com.selterex.app.ui.views.ByeTeamsViewInjector;
import com.selterex.app.ui.views.FilterItemView;
import com.selterex.app.ui.views.FilterItemViewInjector;
import com.selterex.app.ui.views.FootballFieldView;
import com.selterex.app.ui.views.FootballFieldViewInjector;
import com.selterex.app.ui.views.GameHeaderView;
import com.selterex.app.ui.views.GameHeaderViewInjector;
import com.selterex.app.ui.views.GameView;
import com.selterex.app.ui.views.GameViewInjector;
import com.selterex.app.ui.views.NewsItemView;
import com.selterex.app.ui.views.NewsItemViewInjector;
import com.selterex.app.ui.views.SportsTabLayout;
import com.selterex.app.ui.views.SportsTabLayoutInjector;
import com.selterex.app.ui.views.SportsToggleLayout;
import com.selterex.app.ui.views.SportsToggleLayoutInjector;
import com.selterex.app.ui.views.TeamRowView;
import com.selterex.app.ui.views.TeamRowViewInjector;
import com.selterex.app.ui.views.ad.BannerAdContainer;
import com.selterex.app.ui.views.ad.BannerAdContainerInjector;
import com.selterex.app.viewmodel.DraftFilterViewModel;
import com.selterex.app.viewmodel.DraftFilterViewModelKey;
import com.selterex.app.viewmodel.DraftPickViewModel;
import com.selterex.app.viewmodel.DraftPickViewModelKey;
import com.selterex.app.viewmodel.DraftViewModel;
import com.selterex.app.viewmodel.DraftViewModelKey;
import com.selterex.app.viewmodel.GameFilterViewModel;
import com.selterex.app.viewmodel.GameFilterViewModelKey;
import com.selterex.app.viewmodel.GameListViewModel;
import com.selterex.app.viewmodel.GameListViewModelKey;
import com.selterex.app.viewmodel.GameViewModel;
import com.selterex.app.viewmodel.GameViewModelKey;
import com.selterex.app.viewmodel.MainActivityViewModel;
import com.selterex.app.viewmodel.MainActivityViewModelKey;
import com.selterex.app.viewmodel.NewsViewModel;
import com.selterex.app.viewmodel.NewsViewModelKey;
import com.selterex.app.viewmodel.NotificationViewModel;
import com.selterex.app.viewmodel.NotificationViewModelKey;
import com.selterex.app.viewmodel.SettingsViewModel;
import com.selterex.app.viewmodel.SettingsViewModelKey;
import com.selterex.app.viewmodel.SplashViewModel;
import com.selterex.app.viewmodel.SplashViewModelKey;
import com.selterex.app.viewmodel.StandingsViewModel;
import com.selterex.app.viewmodel.StandingsViewModelKey;
import com.selterex.app.viewmodel.StatDetailsViewModel;
import com.selterex.app.viewmodel.StatDetailsViewModelKey;
import com.selterex.app.viewmodel.StatsViewModel;
import com.selterex.app.viewmodel.StatsViewModelKey;
import com.selterex.app.viewmodel.TeamGameHelper;
import com.selterex.app.viewmodel.TeamListViewModel;
import com.selterex.app.viewmodel.TeamListViewModelKey;
import com.selterex.app.viewmodel.TeamViewModel;
import com.selterex.app.viewmodel.TeamViewModelKey;
import com.selterex.app.widget.SportsWidgetProvider;
import com.selterex.app.widget.SportsWidgetProviderInjector;
import com.selterex.app.widget.SportsWidgetService;
import com.selterex.app.widget.SportsWidgetServiceInjector;
import com.selterex.app.widget.WidgetHelper;
import com.selterex.library.base.network.ConnectivityState;
import com.selterex.library.base.network.RequestConfig;
import com.selterex.library.base.network.ScoresRepository;
import com.selterex.library.base.persistence.sqlite.AlarmDao;
import com.selterex.library.base.persistence.sqlite.CacheDao;
import com.selterex.library.base.persistence.sqlite.ConferenceDao;
import com.selterex.library.base.persistence.sqlite.DivisionDao;
import com.selterex.library.base.persistence.sqlite.GameDao;
import com.selterex.library.base.persistence.sqlite.LeagueDao;
import com.selterex.library.base.persistence.sqlite.ScoresDatabaseHelper;
import com.selterex.library.base.persistence.sqlite.TeamDao;
import com.selterex.library.base.repository.AlarmRepo;
import com.selterex.library.base.repository.AppUpdateRepo;
import com.selterex.library.base.repository.DraftFilterRepo;
import com.selterex.library.base.repository.DraftRepo;
import com.selterex.library.base.repository.GameFilterRepo;
import com.selterex.library.base.repository.GameRepo;
import com.selterex.library.base.repository.HierarchyRepo;
import com.selterex.library.base.repository.NewsRepo;
import com.selterex.library.base.repository.SeasonRepo;
import com.selterex.library.base.repository.StandingsRepo;
import com.selterex.library.base.repository.StatsRepo;
import com.selterex.library.base.repository.TeamRepo;
import com.selterex.library.base.repository.TimeZoneRepo;
import com.selterex.library.base.serialization.JsonSerializer;
import com.selterex.library.base.util.Logger;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Root of the injection graph for the application. A field that starts with a MemoizedSentinel is a
 * one-per-component binding, filled on first use. A method that only calls a constructor or
 * factory returns a new object on every call. Nested components keep a reference back to this
 * object and reach the shared instances through it.
 */
public final class AppComponent extends AppComponentBase {
  /**
   * The nested classes are static, so they cannot reach this object implicitly. This reference is
   * passed to the service and retained-activity builders, and from them to every deeper builder
   * and component, so each one can call the private factory methods here.
   */
  private final AppComponent appComponent = this;

  // Scoped instances hold a sentinel until the first call creates them (double-checked locking).
  private volatile Object database = new MemoizedSentinel();

  /**
   * Ends up holding the AppSettings built from the context, a JsonSerializer and
   * SharedPreferences. utilityProvider() needs it, so the first request for the Logger creates it
   * as well. Every activity injector reads it, except the one for SplashActivity.
   */
  private volatile Object preferenceStore = new MemoizedSentinel();

  /**
   * Ends up holding the Logger from UtilityFactory. cacheStore(), cacheDao(), leagueDao() and
   * gameDataStore() pass this one Logger into each DAO they build.
   */
  private volatile Object utilityProvider = new MemoizedSentinel();

  /**
   * Ends up holding the HierarchyRepo, which is built over a LeagueDao, a ConferenceDao and a
   * DivisionDao. All three share the one database helper.
   */
  private volatile Object repositoryFacade = new MemoizedSentinel();

  /**
   * Ends up holding the TeamRepo. gameRepo(), alarmRepo(), gameFilterRepo(), scoresProvider(),
   * scheduleManager() and widgetHelper() each construct their object with it, so it is built early
   * in almost any chain.
   */
  private volatile Object teamRepo = new MemoizedSentinel();

  /**
   * Ends up holding the AdController. The per-activity NativeAdManager and every per-view
   * BannerAdManager receive this same instance.
   */
  private volatile Object adController = new MemoizedSentinel();

  /**
   * Ends up holding the one ConnectivityState, which wraps the system ConnectivityManager.
   * Activities, fragments, ad managers and view models all receive this same object.
   */
  private volatile Object connectivityState = new MemoizedSentinel();

  /**
   * Ends up holding the ScoresRepository from ApiFactory.create. seasonRepo, draftRepo, statsRepo,
   * standingsRepo, gameRepo, every AppUpdateRepo and every view-model-level NewsRepo are built
   * over this one instance.
   */
  private volatile Object networkClient = new MemoizedSentinel();

  /**
   * Ends up holding the StandingsRepo. gameRepo() needs it, so the first GameRepo build creates
   * this one first if it does not exist yet.
   */
  private volatile Object standingsRepo = new MemoizedSentinel();

  /**
   * Ends up holding the GameRepo. alarmRepo() depends on it, so building AlarmRepo builds this
   * first.
   */
  private volatile Object gameRepo = new MemoizedSentinel();

  /**
   * Ends up holding the AlarmRepo, built over an AlarmDao, the GameRepo, the TeamRepo and the
   * Logger.
   */
  private volatile Object alarmRepo = new MemoizedSentinel();

  /**
   * Ends up holding the tracker built in scheduleManager(). The app, the SettingsFragment,
   * GameActivity, TeamActivity, the notification banner view, the ad adapter factories and several
   * view models all share it.
   */
  private volatile Object scheduleManager = new MemoizedSentinel();

  /**
   * Ends up holding the TimeZoneRepo. It needs only SharedPreferences, so building it never
   * touches another cached field.
   */
  private volatile Object timeZoneRepo = new MemoizedSentinel();

  /**
   * Ends up holding the PushNotificationManager. The app, MainActivityViewModel, SplashViewModel
   * and SportsMessagingService all receive this same instance.
   */
  private volatile Object pushNotificationManager = new MemoizedSentinel();

  /**
   * Ends up holding the StatsRepo, which StatDetailsViewModel, StatsViewModel, TeamViewModel and
   * every InitializationTask share.
   */
  private volatile Object statsRepo = new MemoizedSentinel();

  /**
   * Ends up holding the ThemeRepository built in scoresProvider(). ThemeColorResolver is rebuilt
   * on each request, but every one wraps this same instance.
   */
  private volatile Object scoresProvider = new MemoizedSentinel();

  /**
   * Ends up holding the SeasonRepo. Only initializationTask() reads it.
   */
  private volatile Object seasonRepo = new MemoizedSentinel();

  /**
   * Ends up holding the WidgetHelper that both the widget provider and SportsWidgetService
   * receive. Building it also constructs one InitializationTask for its last constructor argument.
   */
  private volatile Object widgetHelper = new MemoizedSentinel();

  /**
   * Ends up holding the DraftFilterRepo, so DraftFilterViewModel and DraftViewModel work on the
   * same object.
   */
  private volatile Object draftFilterRepo = new MemoizedSentinel();

  /**
   * Ends up holding the DraftRepo shared by DraftPickViewModel and DraftViewModel.
   */
  private volatile Object draftRepo = new MemoizedSentinel();

  /**
   * Ends up holding the GameFilterRepo shared by GameFilterViewModel and GameListViewModel.
   */
  private volatile Object gameFilterRepo = new MemoizedSentinel();

  /**
   * The source of the Application and the Context for every binding that needs one.
   * Builder.build() refuses to run without it, so it is never null here.
   */
  private final ApplicationContextModule applicationModule;

  /**
   * Only Builder.build() calls this. Every cached field already holds its own fresh sentinel, so
   * nothing is created until a factory method is first called.
   */
  private AppComponent(ApplicationContextModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
  }

  /**
   * Each call returns a fresh Builder. Components built from separate builders share no cached
   * instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Delegates to injectSportsAppFields, whose calls on a fresh component create most of the
   * app-wide objects in a fixed order.
   */
  @Override
  public void injectSportsApp(SportsApp app) {
    injectSportsAppFields(app);
  }

  /**
   * Returns a new builder on each call. The service components it makes keep no cached objects of
   * their own and read everything shared from this component.
   */
  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder(appComponent);
  }

  /**
   * Gives the widget provider the cached WidgetHelper, so the provider and SportsWidgetService
   * work with one instance.
   */
  @Override
  public void injectSportsWidgetProvider(SportsWidgetProvider provider) {
    widgetProvider(provider);
  }

  /**
   * Built fresh for each InitializationTask. Its cacheDao() and JsonSerializer arguments are new
   * on each call. TeamRepo, TimeZoneRepo, AlarmRepo, AppSettings and the ThemeRepository are the
   * cached instances, and SportsApp and SharedPreferences are fetched again through their
   * factories.
   */
  private MigrationTask migrationTask() {
    return new MigrationTask(cacheDao(), teamRepo(), timeZoneRepo(), new JsonSerializer(), alarmRepo(), preferenceStore(), application(), scoresProvider(), sharedPreferences());
  }

  /**
   * Each build() from the returned builder creates a separate ActivityRetainedComponentImpl with
   * its own lifecycle object.
   */
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(appComponent);
  }

  /**
   * Creates the one SeasonRepo for this component on first use. Every field that starts out
   * holding an MemoizedSentinel follows the same pattern: read the volatile field once, and enter a lock
   * only while it still holds that starting object.
   */
  private SeasonRepo seasonRepo() {
    Object localInstance = this.seasonRepo;
    if (localInstance instanceof MemoizedSentinel) {
      // The lock is the MemoizedSentinel object held in this one field, not the component. Each field
      // starts with its own new MemoizedSentinel, so each scoped binding has its own monitor, and building
      // one never waits on an unrelated one. The field is read again inside the lock because
      // another thread may have stored the finished instance between the first read and getting
      // the monitor; without that second check a second SeasonRepo would be built.
      synchronized (localInstance) {
        localInstance = this.seasonRepo;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new SeasonRepo(networkClient());
          // DoubleCheck.reentrantCheck returns localInstance when the field still holds the
          // sentinel. Java monitors are reentrant, so if building SeasonRepo had called back into
          // this method on the same thread, the lock would not stop that call. The inner call
          // would store a second instance, and reentrantCheck then throws instead of silently
          // keeping two.
          this.seasonRepo = DoubleCheck.reentrantCheck(this.seasonRepo, localInstance);
        }
      }
    }
    // The field only ever leaves the sentinel state by taking a SeasonRepo, so this cast holds on
    // both the fast path and the locked path.
    return (SeasonRepo) localInstance;
  }

  /**
   * Builds the shared ScoresRepository from a new JsonSerializer and a RequestConfig. The result
   * is cached, so the RequestConfig and the GlobalDialogProvider inside it are made only when this
   * is first built.
   */
  private ScoresRepository networkClient() {
    Object localInstance = this.networkClient;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.networkClient;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = ApiFactory.create(new JsonSerializer(), networkApi());
          this.networkClient = DoubleCheck.reentrantCheck(this.networkClient, localInstance);
        }
      }
    }
    return (ScoresRepository) localInstance;
  }

  /**
   * Only networkClient() calls this, from inside its locked sentinel check, so a RequestConfig is
   * made when the ScoresRepository is first built. It receives a new GlobalDialogProvider, not a
   * shared one.
   */
  private RequestConfig networkApi() {
    return NetworkClientFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), globalDialogProvider());
  }

  /**
   * SharedPreferencesFactory is asked on each call. The callers are preferenceStore(), teamRepo(),
   * timeZoneRepo() and migrationTask().
   */
  private SharedPreferences sharedPreferences() {
    return SharedPreferencesFactory.provide(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule));
  }

  /**
   * The result is cached, so connectivityManager() is reached only while the ConnectivityState is
   * first being built.
   */
  private ConnectivityState connectivityState() {
    Object localInstance = this.connectivityState;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.connectivityState;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new ConnectivityState(connectivityManager());
          this.connectivityState = DoubleCheck.reentrantCheck(this.connectivityState, localInstance);
        }
      }
    }
    return (ConnectivityState) localInstance;
  }

  /**
   * Only connectivityState() asks for this, so the service is fetched at most once per built
   * ConnectivityState.
   */
  private ConnectivityManager connectivityManager() {
    return ConnectivityManagerFactory.provide(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule));
  }

  /**
   * Builds a new ConferenceDao on each call. Only repositoryFacade() uses it, so one is made when
   * the HierarchyRepo is first built.
   */
  private ConferenceDao cacheStore() {
    return new ConferenceDao(database(), new JsonSerializer(), utilityProvider());
  }

  private DraftRepo draftRepo() {
    Object localInstance = this.draftRepo;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.draftRepo;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new DraftRepo(networkClient());
          this.draftRepo = DoubleCheck.reentrantCheck(this.draftRepo, localInstance);
        }
      }
    }
    return (DraftRepo) localInstance;
  }

  /**
   * Each InitializationTask gets its own AppUpdateTask. Seven of its eight arguments are cached
   * app-wide instances; the eighth is a new AppUpdateRepo over the shared ScoresRepository.
   */
  private AppUpdateTask appUpdateTask() {
    return new AppUpdateTask(repositoryFacade(), teamRepo(), gameRepo(), standingsRepo(), alarmRepo(), preferenceStore(), adController(), appUpdateRepo());
  }

  /**
   * Builds a new InitializationTask with fourteen arguments on each call. widgetHelper(),
   * mainActivityViewModel() and splashViewModel() call it, so each of them gets its own task, its
   * own AppUpdateTask and its own MigrationTask, while every repository inside is shared. On a
   * fresh component, one call also builds each cached repository it names, plus the TimeZoneRepo
   * through migrationTask().
   */
  private InitializationTask initializationTask() {
    return new InitializationTask(application(), preferenceStore(), repositoryFacade(), teamRepo(), gameRepo(), appUpdateTask(), alarmRepo(), statsRepo(), scoresProvider(), scheduleManager(), new JsonSerializer(), connectivityState(), seasonRepo(), migrationTask());
  }

  /**
   * Passes the module's Application through SportsAppFactory, so constructors that ask for
   * SportsApp receive the application. coroutineScope() uses the same route.
   */
  private SportsApp application() {
    return SportsAppFactory.provide(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule));
  }

  /**
   * Not cached, so each appUpdateTask() gets a new AppUpdateRepo over the one ScoresRepository.
   */
  private AppUpdateRepo appUpdateRepo() {
    return new AppUpdateRepo(networkClient());
  }

  /**
   * Makes a new CacheDao on each call, using a scope from coroutineScope(), the one database
   * helper and the Logger. draftFilterRepo, gameFilterRepo, scoresProvider, statsRepo,
   * standingsRepo, adController and each migrationTask() keep the CacheDao they were built with,
   * so these are distinct objects over one database.
   */
  private CacheDao cacheDao() {
    return new CacheDao(coroutineScope(), database(), new JsonSerializer(), utilityProvider());
  }

  /**
   * Argument order fixes the creation order on a fresh component. leagueDao() creates the database
   * helper, and its Logger argument creates AppSettings and then the Logger. cacheStore() and
   * gameDataStore() then reuse both cached objects.
   */
  private HierarchyRepo repositoryFacade() {
    Object localInstance = this.repositoryFacade;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.repositoryFacade;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new HierarchyRepo(leagueDao(), cacheStore(), gameDataStore());
          this.repositoryFacade = DoubleCheck.reentrantCheck(this.repositoryFacade, localInstance);
        }
      }
    }
    return (HierarchyRepo) localInstance;
  }

  /**
   * Only alarmRepo() uses this, so an AlarmDao is built when AlarmRepo is first created.
   */
  private AlarmDao alarmDao() {
    return new AlarmDao(database());
  }

  private DraftFilterRepo draftFilterRepo() {
    Object localInstance = this.draftFilterRepo;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.draftFilterRepo;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new DraftFilterRepo(coroutineScope(), new JsonSerializer(), cacheDao());
          this.draftFilterRepo = DoubleCheck.reentrantCheck(this.draftFilterRepo, localInstance);
        }
      }
    }
    return (DraftFilterRepo) localInstance;
  }

  /**
   * Only widgetHelper() needs the AlarmManager.
   */
  private AlarmManager alarmManager() {
    return AlarmManagerFactory.provide(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule));
  }

  /**
   * Not cached. networkApi(), PlayServicesChecker, the fragments, the activities and
   * SportsMessagingService each receive their own GlobalDialogProvider over the SportsApp from
   * application().
   */
  private GlobalDialogProvider globalDialogProvider() {
    return new GlobalDialogProvider(application());
  }

  private WidgetHelper widgetHelper() {
    Object localInstance = this.widgetHelper;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.widgetHelper;
        if (localInstance instanceof MemoizedSentinel) {
          // Arguments are evaluated left to right. On a fresh component, AppSettings and the
          // system services come first, gameRepo() builds TeamRepo, StandingsRepo and the
          // ScoresRepository, and initializationTask() runs last, by which point most of its
          // repositories already exist.
          localInstance = new WidgetHelper(preferenceStore(), alarmManager(), appWidgetManager(), gameRepo(), teamRepo(), connectivityState(), utilityProvider(), initializationTask());
          this.widgetHelper = DoubleCheck.reentrantCheck(this.widgetHelper, localInstance);
        }
      }
    }
    return (WidgetHelper) localInstance;
  }

  private GameFilterRepo gameFilterRepo() {
    Object localInstance = this.gameFilterRepo;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.gameFilterRepo;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new GameFilterRepo(coroutineScope(), cacheDao(), teamRepo(), new JsonSerializer());
          this.gameFilterRepo = DoubleCheck.reentrantCheck(this.gameFilterRepo, localInstance);
        }
      }
    }
    return (GameFilterRepo) localInstance;
  }

  /**
   * Holds its own CacheDao. Building it first builds TeamRepo if TeamRepo does not exist, so this
   * lock is held while TeamRepo's lock is taken.
   */
  private ThemeRepository scoresProvider() {
    Object localInstance = this.scoresProvider;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.scoresProvider;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new ThemeRepository(application(), new JsonSerializer(), cacheDao(), teamRepo());
          this.scoresProvider = DoubleCheck.reentrantCheck(this.scoresProvider, localInstance);
        }
      }
    }
    return (ThemeRepository) localInstance;
  }

  /**
   * Makes a new GameDao on each call. teamRepo() and gameRepo() each get their own GameDao over
   * the one database helper.
   */
  private GameDao playDao() {
    return new GameDao(database(), new JsonSerializer());
  }

  /**
   * Builds the shared tracker from the context, the Logger, TeamRepo, AppSettings and AlarmRepo.
   * The AlarmRepo argument pulls in GameRepo, StandingsRepo and the ScoresRepository when they do
   * not exist yet.
   */
  private FlurryTracker scheduleManager() {
    Object localInstance = this.scheduleManager;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.scheduleManager;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new FlurryTracker(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), utilityProvider(), teamRepo(), preferenceStore(), alarmRepo());
          this.scheduleManager = DoubleCheck.reentrantCheck(this.scheduleManager, localInstance);
        }
      }
    }
    return (FlurryTracker) localInstance;
  }

  /**
   * The Logger depends on AppSettings, which needs only the context, a JsonSerializer and
   * SharedPreferences. Building the Logger therefore never comes back into this method.
   */
  private Logger utilityProvider() {
    Object localInstance = this.utilityProvider;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.utilityProvider;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = UtilityFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), preferenceStore());
          this.utilityProvider = DoubleCheck.reentrantCheck(this.utilityProvider, localInstance);
        }
      }
    }
    return (Logger) localInstance;
  }

  /**
   * Needs no other cached binding, so any call order can reach it without forming a cycle, and it
   * is usually among the first objects built.
   */
  private AppSettings preferenceStore() {
    Object localInstance = this.preferenceStore;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.preferenceStore;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new AppSettings(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), new JsonSerializer(), sharedPreferences());
          this.preferenceStore = DoubleCheck.reentrantCheck(this.preferenceStore, localInstance);
        }
      }
    }
    return (AppSettings) localInstance;
  }

  /**
   * Asks CoroutineScopeFactory for a scope from the SportsApp on each call. Each repository or DAO
   * built with a scope keeps the one it received at construction.
   */
  private CoroutineScope coroutineScope() {
    return CoroutineScopeFactory.provide(application());
  }

  /**
   * The one ScoresDatabaseHelper for this component. Every DAO factory here passes it in, so all
   * DAOs share one helper.
   */
  private ScoresDatabaseHelper database() {
    Object localInstance = this.database;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.database;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new ScoresDatabaseHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
          this.database = DoubleCheck.reentrantCheck(this.database, localInstance);
        }
      }
    }
    return (ScoresDatabaseHelper) localInstance;
  }

  /**
   * Only repositoryFacade() uses it, so there is one LeagueDao per HierarchyRepo.
   */
  private LeagueDao leagueDao() {
    return new LeagueDao(database(), new JsonSerializer(), utilityProvider());
  }

  private StatsRepo statsRepo() {
    Object localInstance = this.statsRepo;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.statsRepo;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new StatsRepo(coroutineScope(), cacheDao(), networkClient());
          this.statsRepo = DoubleCheck.reentrantCheck(this.statsRepo, localInstance);
        }
      }
    }
    return (StatsRepo) localInstance;
  }

  /**
   * On a fresh component the arguments run in order. playerDao() creates the database helper, and
   * playDao() reuses it. repositoryFacade() then creates AppSettings, the Logger and the
   * HierarchyRepo. sharedPreferences() is asked last, and only then is TeamRepo built and stored.
   */
  private TeamRepo teamRepo() {
    Object localInstance = this.teamRepo;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.teamRepo;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new TeamRepo(playerDao(), playDao(), repositoryFacade(), sharedPreferences());
          this.teamRepo = DoubleCheck.reentrantCheck(this.teamRepo, localInstance);
        }
      }
    }
    return (TeamRepo) localInstance;
  }

  /**
   * Only repositoryFacade() uses it, so there is one DivisionDao per HierarchyRepo.
   */
  private DivisionDao gameDataStore() {
    return new DivisionDao(database(), new JsonSerializer(), utilityProvider());
  }

  /**
   * Needs only its own scope, a JsonSerializer, a new CacheDao and the ScoresRepository. In a
   * chain started by gameRepo() or alarmRepo(), this is where the ScoresRepository is first
   * created.
   */
  private StandingsRepo standingsRepo() {
    Object localInstance = this.standingsRepo;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.standingsRepo;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new StandingsRepo(coroutineScope(), new JsonSerializer(), cacheDao(), networkClient());
          this.standingsRepo = DoubleCheck.reentrantCheck(this.standingsRepo, localInstance);
        }
      }
    }
    return (StandingsRepo) localInstance;
  }

  /**
   * adRequestProvider() is also called by every adAdapterFactory(), so the controller and each
   * adapter factory hold different AdKeyProvider objects over the same AppSettings.
   */
  private AdController adController() {
    Object localInstance = this.adController;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.adController;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new AdController(application(), cacheDao(), new JsonSerializer(), utilityProvider(), adRequestProvider());
          this.adController = DoubleCheck.reentrantCheck(this.adController, localInstance);
        }
      }
    }
    return (AdController) localInstance;
  }

  /**
   * Makes a new AdKeyProvider over the context and AppSettings on each call. It is used by the
   * AdController and by every activity-level AdAdapterFactory.
   */
  private AdKeyProvider adRequestProvider() {
    return new AdKeyProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), preferenceStore());
  }

  /**
   * Only widgetHelper() asks for it.
   */
  private AppWidgetManager appWidgetManager() {
    return AppWidgetManagerFactory.provide(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule));
  }

  /**
   * Only ActivityComponentImpl.adAdapterFactory() uses this, so ad adapters get the WindowManager
   * from the application, not from the activity.
   */
  private WindowManager windowManager() {
    return WindowManagerFactory.provide(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule));
  }

  /**
   * The calls run in order, so on a fresh component the first call builds the database helper,
   * AppSettings, the Logger and the HierarchyRepo, and the next builds TeamRepo. The AdController
   * call adds its CacheDao and AdKeyProvider. The tracker call then builds AlarmRepo, which builds
   * GameRepo, StandingsRepo and the ScoresRepository, so the later GameRepo call only reads the
   * cached object.
   */
  private SportsApp injectSportsAppFields(SportsApp app) {
    SportsAppInjector.injectHierarchyRepo(app, repositoryFacade());
    SportsAppInjector.injectTeamRepo(app, teamRepo());
    SportsAppInjector.injectPrefs(app, preferenceStore());
    SportsAppInjector.injectAdController(app, adController());
    SportsAppInjector.injectConnectivityState(app, connectivityState());
    SportsAppInjector.injectLogger(app, utilityProvider());
    SportsAppInjector.injectTracker(app, scheduleManager());
    SportsAppInjector.injectGameRepo(app, gameRepo());
    SportsAppInjector.injectTimeZoneRepo(app, timeZoneRepo());
    SportsAppInjector.injectPushNotificationManager(app, pushNotificationManager());
    return app;
  }

  /**
   * Uses the shared AlarmRepo and a NotificationManager that is fetched only while this is first
   * being built.
   */
  private PushNotificationManager pushNotificationManager() {
    Object localInstance = this.pushNotificationManager;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.pushNotificationManager;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new PushNotificationManager(application(), alarmRepo(), notificationManager());
          this.pushNotificationManager = DoubleCheck.reentrantCheck(this.pushNotificationManager, localInstance);
        }
      }
    }
    return (PushNotificationManager) localInstance;
  }

  /**
   * StandingsRepo is built before this method reaches networkClient(), so on a fresh component the
   * ScoresRepository is first created inside standingsRepo(). The later argument just reads the
   * cached one.
   */
  private GameRepo gameRepo() {
    Object localInstance = this.gameRepo;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.gameRepo;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new GameRepo(coroutineScope(), playDao(), teamRepo(), standingsRepo(), networkClient());
          this.gameRepo = DoubleCheck.reentrantCheck(this.gameRepo, localInstance);
        }
      }
    }
    return (GameRepo) localInstance;
  }

  /**
   * Only pushNotificationManager() asks for it.
   */
  private NotificationManager notificationManager() {
    return NotificationManagerFactory.provide(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule));
  }

  private TimeZoneRepo timeZoneRepo() {
    Object localInstance = this.timeZoneRepo;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.timeZoneRepo;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new TimeZoneRepo(sharedPreferences());
          this.timeZoneRepo = DoubleCheck.reentrantCheck(this.timeZoneRepo, localInstance);
        }
      }
    }
    return (TimeZoneRepo) localInstance;
  }

  /**
   * Hands the cached WidgetHelper to the provider through SportsWidgetProviderInjector. If this is
   * the first request, it builds the WidgetHelper and its InitializationTask first.
   */
  private SportsWidgetProvider widgetProvider(SportsWidgetProvider instance) {
    SportsWidgetProviderInjector.setWidgetHelper(instance, widgetHelper());
    return instance;
  }

  /**
   * Makes a new TeamDao on each call. Only teamRepo() calls it.
   */
  private TeamDao playerDao() {
    return new TeamDao(database(), new JsonSerializer());
  }

  /**
   * None of AlarmRepo's dependencies call back into alarmRepo(). While this lock is held, the
   * nested locks are therefore taken in dependency order: GameRepo's, then TeamRepo's,
   * StandingsRepo's and the ScoresRepository's.
   */
  private AlarmRepo alarmRepo() {
    Object localInstance = this.alarmRepo;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.alarmRepo;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new AlarmRepo(alarmDao(), gameRepo(), teamRepo(), utilityProvider());
          this.alarmRepo = DoubleCheck.reentrantCheck(this.alarmRepo, localInstance);
        }
      }
    }
    return (AlarmRepo) localInstance;
  }

  /**
   * Creates components for a view inside a fragment. build() passes on the view last given to
   * view(View).
   */
  private static final class ViewWithFragmentComponentBuilder implements dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    /**
     * Set by view(View) and null until then. build() rejects a null value with
     * IllegalStateException.
     */
    private View view1;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private ViewWithFragmentComponentBuilder(AppComponent appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentImplParam,
        ActivityComponentImpl activityComponentImplParam,
        FragmentComponentImpl fragmentComponentImplParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
      this.activityComponentImpl = activityComponentImplParam;
      this.fragmentComponentImpl = fragmentComponentImplParam;
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      this.view1 = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view1, View.class);
      return new ViewWithFragmentComponentImpl(appComponent, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, view1);
    }
  }

  /**
   * Holds references to its four parent components. It declares no inject methods and caches no
   * objects of its own.
   */
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
    private final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private ViewWithFragmentComponentImpl(AppComponent appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentImplParam,
        ActivityComponentImpl activityComponentImplParam,
        FragmentComponentImpl fragmentComponentImplParam, View viewParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
      this.activityComponentImpl = activityComponentImplParam;
      this.fragmentComponentImpl = fragmentComponentImplParam;
    }
  }

  /**
   * Creates fragment components for one activity component. build() uses the fragment last given
   * to fragment(Fragment).
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    /**
     * Null until fragment(Fragment) is called. build() throws IllegalStateException while it is
     * still null.
     */
    private Fragment fragment;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private FragmentComponentBuilder(AppComponent appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentImplParam,
        ActivityComponentImpl activityComponentImplParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
      this.activityComponentImpl = activityComponentImplParam;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * Fills fragment fields from two sources: app-wide objects through appComponent, and
   * per-activity objects through activityComponentImpl, such as the NativeAdManager, the
   * ConsentManager, a ThemeColorResolver and a ShareHelper.
   */
  private static final class FragmentComponentImpl extends FragmentComponent {
    private final FragmentComponentImpl fragmentComponentImpl = this;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private FragmentComponentImpl(AppComponent appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentImplParam,
        ActivityComponentImpl activityComponentImplParam, Fragment fragmentParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
      this.activityComponentImpl = activityComponentImplParam;
    }

    private DraftFragment injectDraftFragmentFields(DraftFragment instance) {
      DraftFragmentMembersInjector.setAdManager(instance, appComponent.preferenceStore());
      DraftFragmentMembersInjector.setGlobalDialogProvider(instance, appComponent.globalDialogProvider());
      return instance;
    }

    /**
     * The NativeAdManager comes from the activity component, so every GameListFragment in one
     * activity shares one manager, while another activity gets its own.
     */
    private GameListFragment injectGameListFragmentFields(GameListFragment instance) {
      GameListFragmentMembersInjector.setAdManager(instance, activityComponentImpl.nativeAdManager());
      return instance;
    }

    private GamePlayerStatsFragment injectGamePlayerStatsFragmentFields(
        GamePlayerStatsFragment instance) {
      GamePlayerStatsInjectors.injectProvider(instance, appComponent.scoresProvider());
      return instance;
    }

    /**
     * Each NewsFragment gets a new GlobalDialogProvider but the shared ConnectivityState.
     */
    private NewsFragment injectNewsFragmentFields(NewsFragment instance) {
      NewsFragmentMembersInjector.setGlobalDialogProvider(instance, appComponent.globalDialogProvider());
      NewsFragmentMembersInjector.setConnectivityState(instance, appComponent.connectivityState());
      return instance;
    }

    private PlaysFragment injectPlaysFragmentFields(PlaysFragment instance) {
      PlaysFragmentInjectors.injectProvider(instance, appComponent.preferenceStore());
      return instance;
    }

    private ScoresFragment injectScoresFragmentFields(ScoresFragment instance) {
      ScoresFragmentInjectors.injectProvider(instance, appComponent.preferenceStore());
      return instance;
    }

    /**
     * The ConsentManager is the activity's cached one. The ThemeColorResolver, the ShareHelper and
     * the GlobalDialogProvider are built new for this fragment, while AppSettings, the tracker and
     * the ThemeRepository are app-wide.
     */
    private SettingsFragment injectSettingsFragmentFields(SettingsFragment instance) {
      SettingsFragmentMembersInjector.setConsentManager(instance, activityComponentImpl.consentManager());
      SettingsFragmentMembersInjector.setApp(instance, appComponent.application());
      SettingsFragmentMembersInjector.setResourceProvider(instance, activityComponentImpl.themeColorResolver());
      SettingsFragmentMembersInjector.setPrefs(instance, appComponent.preferenceStore());
      SettingsFragmentMembersInjector.setTrack(instance, appComponent.scheduleManager());
      SettingsFragmentMembersInjector.setDialogManager(instance, activityComponentImpl.shareHelper());
      SettingsFragmentMembersInjector.setDialogProvider(instance, appComponent.globalDialogProvider());
      SettingsFragmentMembersInjector.setTheme(instance, appComponent.scoresProvider());
      return instance;
    }

    /**
     * Gets a new ThemeColorResolver from the activity component, wrapping that activity together
     * with the shared AppSettings and ThemeRepository.
     */
    private StandingsFragment injectStandingsFragmentFields(StandingsFragment instance) {
      StandingsFragmentMembersInjector.setResourceProvider(instance, activityComponentImpl.themeColorResolver());
      return instance;
    }

    private TeamPlayerStatsFragment injectTeamPlayerStatsFragmentFields(
        TeamPlayerStatsFragment instance) {
      TeamPlayerStatsFragmentInjector.setConnectivityState(instance, appComponent.connectivityState());
      return instance;
    }

    /**
     * Delegates to the activity component, so a fragment's view models come from the same key set
     * and the same retained component as its activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectTeamPlayerStatsFragment(TeamPlayerStatsFragment teamPlayerStatsFragment) {
      injectTeamPlayerStatsFragmentFields(teamPlayerStatsFragment);
    }

    @Override
    public void injectGameListFragment(GameListFragment gameListFragment) {
      injectGameListFragmentFields(gameListFragment);
    }

    @Override
    public void injectNewsFragment(NewsFragment newsFragment) {
      injectNewsFragmentFields(newsFragment);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
      injectSettingsFragmentFields(settingsFragment);
    }

    @Override
    public void injectScoresFragment(ScoresFragment scoresFragment) {
      injectScoresFragmentFields(scoresFragment);
    }

    @Override
    public void injectDraftFragment(DraftFragment draftFragment) {
      injectDraftFragmentFields(draftFragment);
    }

    /**
     * Passes this fragment component along with all its parents to a new builder, so views built
     * from it reach the same activity-level objects.
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentComponentBuilder(appComponent, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl);
    }

    @Override
    public void injectStandingsFragment(StandingsFragment standingsFragment) {
      injectStandingsFragmentFields(standingsFragment);
    }

    @Override
    public void injectGamePlayerStatsFragment(GamePlayerStatsFragment gamePlayerStatsFragment) {
      injectGamePlayerStatsFragmentFields(gamePlayerStatsFragment);
    }

    @Override
    public void injectPlaysFragment(PlaysFragment playsFragment) {
      injectPlaysFragmentFields(playsFragment);
    }

    /**
     * TeamScheduleFragment receives no fields from this component, so this method has no body.
     */
    @Override
    public void injectTeamScheduleFragment(TeamScheduleFragment teamScheduleFragment) {
    }

    @Override
    public void injectStandingsChildFragment(
        StandingsChildFragment standingsChildFragment) {
    }
  }

  /**
   * Component for one view. BannerAdManager is cached per component, while TeamGameHelper and
   * ThemeColorResolver are rebuilt for every injection.
   */
  private static final class ViewComponentImpl extends ViewComponent {
    private final ViewComponentImpl viewComponentImpl = this;

    /**
     * Holds one BannerAdManager per view component, tied to the view passed to build().
     */
    private volatile Object bannerAdManager = new MemoizedSentinel();

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * The view this component was built for. Only bannerAdManager() reads it.
     */
    private final View view2;

    private ViewComponentImpl(AppComponent appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentImplParam,
        ActivityComponentImpl activityComponentImplParam, View viewParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
      this.activityComponentImpl = activityComponentImplParam;
      this.view2 = viewParam;
    }

    private DriveHeaderView injectDriveHeaderViewFields(DriveHeaderView instance) {
      DriveHeaderInjectors.injectProvider(instance, appComponent.preferenceStore());
      return instance;
    }

    /**
     * The TeamGameHelper and ThemeColorResolver are both new for this injection.
     */
    private FilterItemView injectFilterItemViewFields(FilterItemView instance) {
      FilterItemViewInjector.setViewModel(instance, teamGameHelper());
      FilterItemViewInjector.setResourceProvider(instance, activityComponentImpl.themeColorResolver());
      return instance;
    }

    private FootballFieldView injectFootballFieldViewFields(FootballFieldView instance) {
      FootballFieldViewInjector.setViewModel(instance, teamGameHelper());
      return instance;
    }

    private GameHeaderView injectGameHeaderViewFields(GameHeaderView instance) {
      GameHeaderViewInjector.setViewModel(instance, teamGameHelper());
      return instance;
    }

    private GameView injectGameViewFields(GameView instance) {
      GameViewInjector.setViewModel(instance, teamGameHelper());
      GameViewInjector.setResourceProvider(instance, activityComponentImpl.themeColorResolver());
      return instance;
    }

    private NewsItemView injectNewsItemViewFields(NewsItemView instance) {
      NewsItemViewInjector.setResourceProvider(instance, activityComponentImpl.themeColorResolver());
      return instance;
    }

    private SingleStatRowView injectSingleStatRowViewFields(SingleStatRowView instance) {
      SingleStatRowViewInjector.setViewModel(instance, teamGameHelper());
      return instance;
    }

    private SportsSearchLayout injectSportsSearchLayoutFields(SportsSearchLayout instance) {
      SportsSearchLayoutInjectors.injectProvider(instance, appComponent.scoresProvider());
      SportsSearchLayoutInjectors.injectSearchManager(instance, activityComponentImpl.searchManager());
      // Reads the raw Activity straight from the owning activity component's field, so the search
      // layout gets the same activity that its SearchManager came from.
      SportsSearchLayoutInjectors.injectActivity(instance, activityComponentImpl.activity);
      return instance;
    }

    private SportsTabLayout injectSportsTabLayoutFields(SportsTabLayout instance) {
      SportsTabLayoutInjector.setResourceProvider(instance, activityComponentImpl.themeColorResolver());
      SportsTabLayoutInjector.setListener(instance, appComponent.preferenceStore());
      return instance;
    }

    private SportsToggleLayout injectSportsToggleLayoutFields(SportsToggleLayout instance) {
      SportsToggleLayoutInjector.setResourceProvider(instance, activityComponentImpl.themeColorResolver());
      return instance;
    }

    private StandingsRowView injectStandingsRowViewFields(StandingsRowView instance) {
      StandingsRowViewInjector.setViewModel(instance, teamGameHelper());
      return instance;
    }

    private TeamGameView injectTeamGameViewFields(TeamGameView instance) {
      TeamGameViewInjector.setViewModel(instance, teamGameHelper());
      TeamGameViewInjector.setResourceProvider(instance, activityComponentImpl.themeColorResolver());
      return instance;
    }

    private TeamNotificationBannerView injectTeamNotificationBannerViewFields(
        TeamNotificationBannerView instance) {
      TeamNotificationBannerInjectors.injectProvider(instance, appComponent.scheduleManager());
      return instance;
    }

    private TeamRowView injectTeamRowViewFields(TeamRowView instance) {
      TeamRowViewInjector.setListener(instance, appComponent.preferenceStore());
      TeamRowViewInjector.setResourceProvider(instance, activityComponentImpl.themeColorResolver());
      return instance;
    }

    /**
     * Built once per view component from this component's view, the shared AdController and
     * ConnectivityState, and a new AdAdapterFactory from the activity component.
     */
    private BannerAdManager bannerAdManager() {
      Object localInstance = this.bannerAdManager;
      if (localInstance instanceof MemoizedSentinel) {
        synchronized (localInstance) {
          localInstance = this.bannerAdManager;
          if (localInstance instanceof MemoizedSentinel) {
            localInstance = new BannerAdManager(view2, appComponent.adController(), appComponent.connectivityState(), activityComponentImpl.adAdapterFactory());
            this.bannerAdManager = DoubleCheck.reentrantCheck(this.bannerAdManager, localInstance);
          }
        }
      }
      return (BannerAdManager) localInstance;
    }

    /**
     * Not cached, so each view injection gets its own TeamGameHelper over four shared app-wide
     * objects. Views share the repositories but not the helper.
     */
    private TeamGameHelper teamGameHelper() {
      return new TeamGameHelper(appComponent.preferenceStore(), appComponent.teamRepo(), appComponent.standingsRepo(), appComponent.alarmRepo());
    }

    /**
     * The manager is cached per component, so any second container injected through the same
     * ViewComponentImpl would receive the same BannerAdManager.
     */
    private BannerAdContainer injectBannerAdContainerFields(BannerAdContainer instance) {
      BannerAdContainerInjector.setBannerAdManager(instance, bannerAdManager());
      return instance;
    }

    private BaseToolbar injectBaseToolbarFields(BaseToolbar instance) {
      BaseToolbarInjector.setProvider(instance, appComponent.scoresProvider());
      return instance;
    }

    private ByeTeamsView injectByeTeamsViewFields(ByeTeamsView instance) {
      ByeTeamsViewInjector.setViewModel(instance, teamGameHelper());
      return instance;
    }

    private DraftItemView injectDraftItemViewFields(DraftItemView instance) {
      DraftItemViewMembersInjector.setViewModel(instance, teamGameHelper());
      return instance;
    }

    private DraftNextPreviousView injectDraftNextPreviousViewFields(DraftNextPreviousView instance) {
      DraftNextPreviousViewMembersInjector.setViewModel(instance, teamGameHelper());
      return instance;
    }

    @Override
    public void injectDraftItemView(DraftItemView draftItemView) {
      injectDraftItemViewFields(draftItemView);
    }

    @Override
    public void injectStandingsRowView(StandingsRowView standingsRowView) {
      injectStandingsRowViewFields(standingsRowView);
    }

    @Override
    public void injectSportsToggleLayout(SportsToggleLayout sportsToggleLayout) {
      injectSportsToggleLayoutFields(sportsToggleLayout);
    }

    @Override
    public void injectFilterItemView(FilterItemView filterItemView) {
      injectFilterItemViewFields(filterItemView);
    }

    @Override
    public void injectByeTeamsView(ByeTeamsView byeTeamsView) {
      injectByeTeamsViewFields(byeTeamsView);
    }

    @Override
    public void injectGameHeaderView(GameHeaderView gameHeaderView) {
      injectGameHeaderViewFields(gameHeaderView);
    }

    @Override
    public void injectDraftNextPreviousView(DraftNextPreviousView draftNextPreviousView) {
      injectDraftNextPreviousViewFields(draftNextPreviousView);
    }

    @Override
    public void injectSingleStatRowView(SingleStatRowView singleStatRowView) {
      injectSingleStatRowViewFields(singleStatRowView);
    }

    @Override
    public void injectSportsTabLayout(SportsTabLayout sportsTabLayout) {
      injectSportsTabLayoutFields(sportsTabLayout);
    }

    @Override
    public void injectBannerAdContainer(BannerAdContainer bannerAdContainer) {
      injectBannerAdContainerFields(bannerAdContainer);
    }

    @Override
    public void injectFootballFieldView(FootballFieldView footballFieldView) {
      injectFootballFieldViewFields(footballFieldView);
    }

    @Override
    public void injectTeamNotificationBannerView(TeamNotificationBannerView teamNotificationBannerView) {
      injectTeamNotificationBannerViewFields(teamNotificationBannerView);
    }

    @Override
    public void injectTeamGameView(TeamGameView teamGameView) {
      injectTeamGameViewFields(teamGameView);
    }

    @Override
    public void injectDriveHeaderView(DriveHeaderView driveHeaderView) {
      injectDriveHeaderViewFields(driveHeaderView);
    }

    @Override
    public void injectGameView(GameView gameView) {
      injectGameViewFields(gameView);
    }

    @Override
    public void injectBaseToolbar(BaseToolbar baseToolbar) {
      injectBaseToolbarFields(baseToolbar);
    }

    @Override
    public void injectTeamRowView(TeamRowView teamRowView) {
      injectTeamRowViewFields(teamRowView);
    }

    @Override
    public void injectNewsItemView(NewsItemView newsItemView) {
      injectNewsItemViewFields(newsItemView);
    }

    @Override
    public void injectSportsSearchLayout(SportsSearchLayout sportsSearchLayout) {
      injectSportsSearchLayoutFields(sportsSearchLayout);
    }
  }

  /**
   * Component for one activity. Five objects are cached here for the life of this component, and
   * the rest are either rebuilt on each request or fetched from AppComponent.
   */
  private static final class ActivityComponentImpl extends ActivityComponent {
    private final ActivityComponentImpl activityComponentImpl = this;

    private volatile Object appUpdateManager = new MemoizedSentinel();

    private volatile Object appUpdateProvider = new MemoizedSentinel();

    private volatile Object consentManager = new MemoizedSentinel();

    private volatile Object playServicesChecker = new MemoizedSentinel();

    private volatile Object nativeAdManager = new MemoizedSentinel();

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * The activity from ActivityComponentBuilder. It is passed into the per-activity objects and
     * read directly by ViewComponentImpl when it injects SportsSearchLayout.
     */
    private final Activity activity;

    private ActivityComponentImpl(AppComponent appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentImplParam, Activity activityParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
      this.activity = activityParam;
    }

    /**
     * Cached per activity, so MainActivity and any SettingsFragment in the same activity component
     * receive one ConsentManager.
     */
    private ConsentManager consentManager() {
      Object localInstance = this.consentManager;
      if (localInstance instanceof MemoizedSentinel) {
        synchronized (localInstance) {
          localInstance = this.consentManager;
          if (localInstance instanceof MemoizedSentinel) {
            localInstance = new ConsentManager(activity);
            this.consentManager = DoubleCheck.reentrantCheck(this.consentManager, localInstance);
          }
        }
      }
      return (ConsentManager) localInstance;
    }

    /**
     * Only the NotificationActivity injection asks for it. It receives the activity as an
     * AppCompatActivity through AppCompatActivityFactory.
     */
    private PlayServicesChecker playServicesChecker() {
      Object localInstance = this.playServicesChecker;
      if (localInstance instanceof MemoizedSentinel) {
        synchronized (localInstance) {
          localInstance = this.playServicesChecker;
          if (localInstance instanceof MemoizedSentinel) {
            localInstance = new PlayServicesChecker(appCompatActivity(), GoogleApiAvailabilityFactory.provide(), appComponent.globalDialogProvider());
            this.playServicesChecker = DoubleCheck.reentrantCheck(this.playServicesChecker, localInstance);
          }
        }
      }
      return (PlayServicesChecker) localInstance;
    }

    /**
     * Every activity injector below first sets the same four base fields through
     * SportsActivityFieldInjector. GameActivity, MainActivity, NotificationActivity and
     * TeamActivity then add their own fields.
     */
    private DraftFilterActivity injectDraftFilterActivityFields(DraftFilterActivity instance) {
      SportsActivityFieldInjector.injectField(instance, appComponent.preferenceStore());
      SportsActivityFieldInjector.injectConnectivityState(instance, appComponent.connectivityState());
      SportsActivityFieldInjector.injectGlobalDialogProvider(instance, appComponent.globalDialogProvider());
      SportsActivityFieldInjector.injectProvider(instance, themeColorResolver());
      return instance;
    }

    private DraftPickDetailActivity injectDraftPickDetailActivityFields(
        DraftPickDetailActivity instance) {
      SportsActivityFieldInjector.injectField(instance, appComponent.preferenceStore());
      SportsActivityFieldInjector.injectConnectivityState(instance, appComponent.connectivityState());
      SportsActivityFieldInjector.injectGlobalDialogProvider(instance, appComponent.globalDialogProvider());
      SportsActivityFieldInjector.injectProvider(instance, themeColorResolver());
      return instance;
    }

    /**
     * The tracker is app-wide, while the ShareHelper is new for this activity.
     */
    private GameActivity injectGameActivityFields(GameActivity instance) {
      SportsActivityFieldInjector.injectField(instance, appComponent.preferenceStore());
      SportsActivityFieldInjector.injectConnectivityState(instance, appComponent.connectivityState());
      SportsActivityFieldInjector.injectGlobalDialogProvider(instance, appComponent.globalDialogProvider());
      SportsActivityFieldInjector.injectProvider(instance, themeColorResolver());
      GameActivityFieldInjector.injectField(instance, appComponent.scheduleManager());
      GameActivityFieldInjector.injectDialogProvider(instance, shareHelper());
      return instance;
    }

    private GameFilterActivity injectGameFilterActivityFields(GameFilterActivity instance) {
      SportsActivityFieldInjector.injectField(instance, appComponent.preferenceStore());
      SportsActivityFieldInjector.injectConnectivityState(instance, appComponent.connectivityState());
      SportsActivityFieldInjector.injectGlobalDialogProvider(instance, appComponent.globalDialogProvider());
      SportsActivityFieldInjector.injectProvider(instance, themeColorResolver());
      return instance;
    }

    /**
     * AppUpdateProvider and ConsentManager are cached per activity. The InterstitialAdProvider and
     * the ShareHelper are built new for this injection.
     */
    private MainActivity injectMainActivityFields(MainActivity instance) {
      SportsActivityFieldInjector.injectField(instance, appComponent.preferenceStore());
      SportsActivityFieldInjector.injectConnectivityState(instance, appComponent.connectivityState());
      SportsActivityFieldInjector.injectGlobalDialogProvider(instance, appComponent.globalDialogProvider());
      SportsActivityFieldInjector.injectProvider(instance, themeColorResolver());
      MainActivityFieldInjector.injectAppUpdateProvider(instance, appUpdateProvider());
      MainActivityFieldInjector.injectInterstitialAdProvider(instance, interstitialAdProvider());
      MainActivityFieldInjector.injectDialogProvider(instance, shareHelper());
      MainActivityFieldInjector.injectProvider(instance, consentManager());
      return instance;
    }

    private NotificationActivity injectNotificationActivityFields(NotificationActivity instance) {
      SportsActivityFieldInjector.injectField(instance, appComponent.preferenceStore());
      SportsActivityFieldInjector.injectConnectivityState(instance, appComponent.connectivityState());
      SportsActivityFieldInjector.injectGlobalDialogProvider(instance, appComponent.globalDialogProvider());
      SportsActivityFieldInjector.injectProvider(instance, themeColorResolver());
      NotificationActivityFieldInjector.injectField(instance, playServicesChecker());
      return instance;
    }

    private StatDetailActivity injectStatDetailActivityFields(StatDetailActivity instance) {
      SportsActivityFieldInjector.injectField(instance, appComponent.preferenceStore());
      SportsActivityFieldInjector.injectConnectivityState(instance, appComponent.connectivityState());
      SportsActivityFieldInjector.injectGlobalDialogProvider(instance, appComponent.globalDialogProvider());
      SportsActivityFieldInjector.injectProvider(instance, themeColorResolver());
      return instance;
    }

    private TeamActivity injectTeamActivityFields(TeamActivity instance) {
      SportsActivityFieldInjector.injectField(instance, appComponent.preferenceStore());
      SportsActivityFieldInjector.injectConnectivityState(instance, appComponent.connectivityState());
      SportsActivityFieldInjector.injectGlobalDialogProvider(instance, appComponent.globalDialogProvider());
      SportsActivityFieldInjector.injectProvider(instance, themeColorResolver());
      TeamActivityFieldInjector.injectField(instance, appComponent.scheduleManager());
      return instance;
    }

    private TeamListActivity injectTeamListActivityFields(TeamListActivity instance) {
      SportsActivityFieldInjector.injectField(instance, appComponent.preferenceStore());
      SportsActivityFieldInjector.injectConnectivityState(instance, appComponent.connectivityState());
      SportsActivityFieldInjector.injectGlobalDialogProvider(instance, appComponent.globalDialogProvider());
      SportsActivityFieldInjector.injectProvider(instance, themeColorResolver());
      return instance;
    }

    /**
     * New on each call, with its own KeywordsProvider and the activity as an AppCompatActivity.
     */
    private InterstitialAdProvider interstitialAdProvider() {
      return new InterstitialAdProvider(appCompatActivity(), appComponent.preferenceStore(), keywordsProvider());
    }

    /**
     * Built once per activity from the raw activity, the shared AdController and
     * ConnectivityState, and a new AdAdapterFactory.
     */
    private NativeAdManager nativeAdManager() {
      Object localInstance = this.nativeAdManager;
      if (localInstance instanceof MemoizedSentinel) {
        synchronized (localInstance) {
          localInstance = this.nativeAdManager;
          if (localInstance instanceof MemoizedSentinel) {
            localInstance = new NativeAdManager(activity, appComponent.adController(), appComponent.connectivityState(), adAdapterFactory());
            this.nativeAdManager = DoubleCheck.reentrantCheck(this.nativeAdManager, localInstance);
          }
        }
      }
      return (NativeAdManager) localInstance;
    }

    /**
     * Rebuilt on every call. One activity injection creates one for the activity, and each
     * fragment or view that needs one gets another.
     */
    private ThemeColorResolver themeColorResolver() {
      return new ThemeColorResolver(activity, appComponent.preferenceStore(), appComponent.scoresProvider());
    }

    /**
     * Obtained through the activity rather than the application, unlike the system services at the
     * app level.
     */
    private SearchManager searchManager() {
      return SearchManagerFactory.provide(activity);
    }

    /**
     * New on each call, so GameActivity, MainActivity and SettingsFragment each hold a separate
     * ShareHelper.
     */
    private ShareHelper shareHelper() {
      return new ShareHelper(activity, appComponent.preferenceStore(), appComponent.scheduleManager(), appComponent.utilityProvider());
    }

    /**
     * Each call builds new KeywordsProvider and AdKeyProvider objects, so NativeAdManager and
     * every BannerAdManager hold separate adapter factories.
     */
    private AdAdapterFactory adAdapterFactory() {
      return new AdAdapterFactory(appComponent.scheduleManager(), appComponent.adRequestProvider(), keywordsProvider(), appComponent.utilityProvider(), appComponent.windowManager());
    }

    private KeywordsProvider keywordsProvider() {
      return new KeywordsProvider(appComponent.application(), appComponent.teamRepo());
    }

    /**
     * Used by PlayServicesChecker and InterstitialAdProvider, which need the activity as an
     * AppCompatActivity.
     */
    private AppCompatActivity appCompatActivity() {
      return AppCompatActivityFactory.provide(activity);
    }

    /**
     * The Play Core AppUpdateManager from AppUpdateManagerFactory, cached per activity. Only
     * appUpdateProvider() reads it.
     */
    private com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager() {
      Object localInstance = this.appUpdateManager;
      if (localInstance instanceof MemoizedSentinel) {
        synchronized (localInstance) {
          localInstance = this.appUpdateManager;
          if (localInstance instanceof MemoizedSentinel) {
            localInstance = AppUpdateManagerFactory.provide(activity);
            this.appUpdateManager = DoubleCheck.reentrantCheck(this.appUpdateManager, localInstance);
          }
        }
      }
      return (com.google.android.play.core.appupdate.AppUpdateManager) localInstance;
    }

    /**
     * Building this first builds the activity's AppUpdateManager while this lock is held, so those
     * two locks are always taken in that order.
     */
    private AppUpdateProvider appUpdateProvider() {
      Object localInstance = this.appUpdateProvider;
      if (localInstance instanceof MemoizedSentinel) {
        synchronized (localInstance) {
          localInstance = this.appUpdateProvider;
          if (localInstance instanceof MemoizedSentinel) {
            localInstance = new AppUpdateProvider(activity, appUpdateManager(), appComponent.preferenceStore());
            this.appUpdateProvider = DoubleCheck.reentrantCheck(this.appUpdateProvider, localInstance);
          }
        }
      }
      return (AppUpdateProvider) localInstance;
    }

    /**
     * These 16 keys must name the same view models as the 16 entries in
     * ViewModelComponentImpl.getHiltViewModelMap() and the 16 cases in SwitchingProvider. Adding a
     * view model means changing all three. The 16 passed first matches the number of keys chained
     * after it.
     */
    public Set<String> viewModelKeys() {
      return SetBuilder.<String>newSetBuilder(16).add(DraftFilterViewModelKey.provide())
          .add(DraftPickViewModelKey.provide()).add(DraftViewModelKey.provide())
          .add(GameFilterViewModelKey.provide()).add(GameListViewModelKey.provide())
          .add(GameViewModelKey.provide()).add(MainActivityViewModelKey.provide())
          .add(NewsViewModelKey.provide()).add(NotificationViewModelKey.provide())
          .add(SettingsViewModelKey.provide()).add(SplashViewModelKey.provide())
          .add(StandingsViewModelKey.provide()).add(StatDetailsViewModelKey.provide())
          .add(StatsViewModelKey.provide()).add(TeamListViewModelKey.provide())
          .add(TeamViewModelKey.provide()).build();
    }

    /**
     * Each call packs the Application, the 16 keys and a new ViewModelComponentBuilder into Hilt's
     * InternalFactoryFactory. The builder is tied to the retained component, not to this activity,
     * so view models built through it receive only app-wide objects and their SavedStateHandle.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationModule),
          viewModelKeys(), new ViewModelComponentBuilder(appComponent, activityRetainedComponentImpl));
    }

    @Override
    public void injectDraftFilterActivity(DraftFilterActivity draftFilterActivity) {
      injectDraftFilterActivityFields(draftFilterActivity);
    }

    @Override
    public void injectStatDetailActivity(StatDetailActivity statDetailActivity) {
      injectStatDetailActivityFields(statDetailActivity);
    }

    @Override
    public void injectTeamListActivity(TeamListActivity teamListActivity) {
      injectTeamListActivityFields(teamListActivity);
    }

    @Override
    public void injectDraftPickDetailActivity(
        DraftPickDetailActivity draftPickDetailActivity) {
      injectDraftPickDetailActivityFields(draftPickDetailActivity);
    }

    @Override
    public void injectTeamActivity(TeamActivity teamActivity) {
      injectTeamActivityFields(teamActivity);
    }

    @Override
    public void injectGameActivity(GameActivity gameActivity) {
      injectGameActivityFields(gameActivity);
    }

    @Override
    public void injectGameFilterActivity(GameFilterActivity gameFilterActivity) {
      injectGameFilterActivityFields(gameFilterActivity);
    }

    @Override
    public void injectNotificationActivity(NotificationActivity notificationActivity) {
      injectNotificationActivityFields(notificationActivity);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      // Returns a new builder on each call. Views built from it share this activity's cached
      // objects.
      return new ViewComponentBuilder(appComponent, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivityFields(mainActivity);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Returns a new builder on each call. Every fragment component built from it shares this
      // activity's cached NativeAdManager and ConsentManager.
      return new FragmentComponentBuilder(appComponent, activityRetainedComponentImpl, activityComponentImpl);
    }

    /**
     * SplashActivity receives no fields from this component.
     */
    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }
  }

  /**
   * Creates a ViewComponentImpl for the view last given to view(View), tied to this activity
   * component.
   */
  private static final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
    /**
     * Null until view(View) is called. build() throws IllegalStateException while it is still
     * null.
     */
    private View view;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private ViewComponentBuilder(AppComponent appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentImplParam,
        ActivityComponentImpl activityComponentImplParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
      this.activityComponentImpl = activityComponentImplParam;
    }

    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      // Each call creates a separate ViewComponentImpl with its own BannerAdManager slot.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(appComponent, activityRetainedComponentImpl, activityComponentImpl, view);
    }
  }

  /**
   * Serves view models by class name. getHiltViewModelMap() maps each name to a SwitchingProvider
   * made on first use, and each get() on that provider constructs a new view model through the
   * matching factory method below.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    /**
     * Each of these sixteen fields starts null and is filled by its provider method without a
     * lock. Two threads may each create a provider, but both carry the same id and component and
     * behave alike.
     */
    private volatile Provider<DraftFilterViewModel> draftFilterViewModelProvider;

    private volatile Provider<DraftPickViewModel> draftPickViewModelProvider;

    private volatile Provider<DraftViewModel> draftViewModelProvider;

    private volatile Provider<GameFilterViewModel> gameFilterViewModelProvider;

    private volatile Provider<GameListViewModel> gameListViewModelProvider;

    private volatile Provider<GameViewModel> gameViewModelProvider;

    private volatile Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private volatile Provider<NewsViewModel> newsViewModelProvider;

    private volatile Provider<NotificationViewModel> notificationViewModelProvider;

    private volatile Provider<SettingsViewModel> settingsViewModelProvider;

    private volatile Provider<SplashViewModel> splashViewModelProvider;

    private volatile Provider<StandingsViewModel> standingsViewModelProvider;

    private volatile Provider<StatDetailsViewModel> statDetailsViewModelProvider;

    private volatile Provider<StatsViewModel> statsViewModelProvider;

    private volatile Provider<TeamListViewModel> teamListViewModelProvider;

    private volatile Provider<TeamViewModel> teamViewModelProvider;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * The handle given to this component at build time. gameViewModel, notificationViewModel,
     * statDetailsViewModel, teamViewModel and draftPickViewModel pass it on.
     */
    private final SavedStateHandle savedStateHandle;

    // Creates the view model selected by id each time it is asked for one.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponent appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      /**
       * Set to a value from 0 to 15 by the sixteen provider methods. get() throws AssertionError
       * for any other value.
       */
      private final int id;

      SwitchingProvider(AppComponent appComponentParam,
          ActivityRetainedComponentImpl activityRetainedComponentImplParam,
          ViewModelComponentImpl viewModelComponentImplParam, int idParam) {
        this.appComponent = appComponentParam;
        this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
        this.viewModelComponentImpl = viewModelComponentImplParam;
        this.id = idParam;
      }

      /**
       * The (T) casts rely on each provider method pairing its id with the matching Provider type.
       * For example, gameViewModelProvider() uses id 5, and case 5 returns gameViewModel().
       */
      @Override
      public T get() {
        // Ids follow the alphabetical order of the view model class names, the same order as
        // viewModelKeys() and getHiltViewModelMap().
        switch (id) {
          case 0: // com.selterex.app.viewmodel.DraftFilterViewModel
          return (T) viewModelComponentImpl.draftFilterViewModel();

          case 1: // com.selterex.app.viewmodel.DraftPickViewModel
          return (T) viewModelComponentImpl.draftPickViewModel();

          case 2: // com.selterex.app.viewmodel.DraftViewModel
          return (T) viewModelComponentImpl.draftViewModel();

          case 3: // com.selterex.app.viewmodel.GameFilterViewModel
          return (T) viewModelComponentImpl.gameFilterViewModel();

          case 4: // com.selterex.app.viewmodel.GameListViewModel
          return (T) viewModelComponentImpl.gameListViewModel();

          case 5: // com.selterex.app.viewmodel.GameViewModel
          return (T) viewModelComponentImpl.gameViewModel();

          case 6: // com.selterex.app.viewmodel.MainActivityViewModel
          return (T) viewModelComponentImpl.mainActivityViewModel();

          case 7: // com.selterex.app.viewmodel.NewsViewModel
          return (T) viewModelComponentImpl.newsViewModel();

          case 8: // com.selterex.app.viewmodel.NotificationViewModel
          return (T) viewModelComponentImpl.notificationViewModel();

          case 9: // com.selterex.app.viewmodel.SettingsViewModel
          return (T) viewModelComponentImpl.settingsViewModel();

          case 10: // com.selterex.app.viewmodel.SplashViewModel
          return (T) viewModelComponentImpl.splashViewModel();

          case 11: // com.selterex.app.viewmodel.StandingsViewModel
          return (T) viewModelComponentImpl.standingsViewModel();

          case 12: // com.selterex.app.viewmodel.StatDetailsViewModel
          return (T) viewModelComponentImpl.statDetailsViewModel();

          case 13: // com.selterex.app.viewmodel.StatsViewModel
          return (T) viewModelComponentImpl.statsViewModel();

          case 14: // com.selterex.app.viewmodel.TeamListViewModel
          return (T) viewModelComponentImpl.teamListViewModel();

          case 15: // com.selterex.app.viewmodel.TeamViewModel
          return (T) viewModelComponentImpl.teamViewModel();

          default: throw new AssertionError(id);
        }
      }
    }

    private ViewModelComponentImpl(AppComponent appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentImplParam, SavedStateHandle savedStateHandleParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
      this.savedStateHandle = savedStateHandleParam;
    }

    /**
     * Every provider method below has this shape: read the field once, create a SwitchingProvider
     * with its fixed id on first use, then store it and return it.
     */
    private Provider<GameListViewModel> gameListViewModelProvider() {
      Provider<GameListViewModel> localInstance = gameListViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 4);
        this.gameListViewModelProvider = localInstance;
      }
      return localInstance;
    }

    /**
     * A new GameViewModel on each get(). The SavedStateHandle belongs to this component, and the
     * other six arguments are app-wide.
     */
    private GameViewModel gameViewModel() {
      return new GameViewModel(savedStateHandle, appComponent.alarmRepo(), appComponent.gameRepo(), appComponent.application(), appComponent.teamRepo(), appComponent.connectivityState(), appComponent.preferenceStore());
    }

    private Provider<GameViewModel> gameViewModelProvider() {
      Provider<GameViewModel> localInstance = gameViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 5);
        this.gameViewModelProvider = localInstance;
      }
      return localInstance;
    }

    /**
     * Each MainActivityViewModel gets its own InitializationTask, with a new AppUpdateTask and
     * MigrationTask, but the shared PushNotificationManager.
     */
    private MainActivityViewModel mainActivityViewModel() {
      return new MainActivityViewModel(appComponent.pushNotificationManager(), appComponent.connectivityState(), appComponent.initializationTask(), appComponent.utilityProvider());
    }

    private Provider<MainActivityViewModel> mainActivityViewModelProvider() {
      Provider<MainActivityViewModel> localInstance = mainActivityViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 6);
        this.mainActivityViewModelProvider = localInstance;
      }
      return localInstance;
    }

    /**
     * Not cached, so each NewsViewModel gets a new NewsRepo over the shared ScoresRepository.
     */
    private NewsRepo newsRepo() {
      return new NewsRepo(appComponent.networkClient());
    }

    /**
     * For the NewsViewModel key, newsViewModelProvider() returns the provider with id 7. Its get()
     * reaches case 7 and calls this method, which builds one new NewsRepo along the way.
     */
    private NewsViewModel newsViewModel() {
      return new NewsViewModel(appComponent.application(), appComponent.teamRepo(), newsRepo(), appComponent.connectivityState());
    }

    private Provider<NewsViewModel> newsViewModelProvider() {
      Provider<NewsViewModel> localInstance = newsViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 7);
        this.newsViewModelProvider = localInstance;
      }
      return localInstance;
    }

    /**
     * Also receives a CoroutineScope, which is fetched from coroutineScope() when this view model
     * is constructed.
     */
    private NotificationViewModel notificationViewModel() {
      return new NotificationViewModel(savedStateHandle, appComponent.gameRepo(), appComponent.preferenceStore(), appComponent.teamRepo(), appComponent.alarmRepo(), appComponent.coroutineScope(), appComponent.scheduleManager());
    }

    private Provider<NotificationViewModel> notificationViewModelProvider() {
      Provider<NotificationViewModel> localInstance = notificationViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 8);
        this.notificationViewModelProvider = localInstance;
      }
      return localInstance;
    }

    /**
     * The only view model here that takes the TimeZoneRepo.
     */
    private SettingsViewModel settingsViewModel() {
      return new SettingsViewModel(appComponent.application(), appComponent.timeZoneRepo(), appComponent.scoresProvider(), appComponent.preferenceStore(), appComponent.teamRepo(), appComponent.alarmRepo());
    }

    private Provider<SettingsViewModel> settingsViewModelProvider() {
      Provider<SettingsViewModel> localInstance = settingsViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 9);
        this.settingsViewModelProvider = localInstance;
      }
      return localInstance;
    }

    /**
     * Like mainActivityViewModel(), it builds a separate InitializationTask, so the two view
     * models never share one task object.
     */
    private SplashViewModel splashViewModel() {
      return new SplashViewModel(appComponent.initializationTask(), appComponent.utilityProvider(), appComponent.pushNotificationManager());
    }

    private Provider<SplashViewModel> splashViewModelProvider() {
      Provider<SplashViewModel> localInstance = splashViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 10);
        this.splashViewModelProvider = localInstance;
      }
      return localInstance;
    }

    private StandingsViewModel standingsViewModel() {
      return new StandingsViewModel(appComponent.application(), appComponent.standingsRepo(), appComponent.teamRepo(), appComponent.connectivityState());
    }

    private Provider<StandingsViewModel> standingsViewModelProvider() {
      Provider<StandingsViewModel> localInstance = standingsViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 11);
        this.standingsViewModelProvider = localInstance;
      }
      return localInstance;
    }

    /**
     * Needs only this component's handle and the shared StatsRepo.
     */
    private StatDetailsViewModel statDetailsViewModel() {
      return new StatDetailsViewModel(savedStateHandle, appComponent.statsRepo());
    }

    private Provider<StatDetailsViewModel> statDetailsViewModelProvider() {
      Provider<StatDetailsViewModel> localInstance = statDetailsViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 12);
        this.statDetailsViewModelProvider = localInstance;
      }
      return localInstance;
    }

    private StatsViewModel statsViewModel() {
      return new StatsViewModel(appComponent.application(), appComponent.statsRepo(), appComponent.connectivityState());
    }

    private Provider<StatsViewModel> statsViewModelProvider() {
      Provider<StatsViewModel> localInstance = statsViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 13);
        this.statsViewModelProvider = localInstance;
      }
      return localInstance;
    }

    private TeamListViewModel teamListViewModel() {
      return new TeamListViewModel(appComponent.teamRepo(), appComponent.alarmRepo());
    }

    private Provider<TeamListViewModel> teamListViewModelProvider() {
      Provider<TeamListViewModel> localInstance = teamListViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 14);
        this.teamListViewModelProvider = localInstance;
      }
      return localInstance;
    }

    /**
     * The repositories passed here are the same cached objects that GameViewModel,
     * StandingsViewModel and StatsViewModel receive.
     */
    private TeamViewModel teamViewModel() {
      return new TeamViewModel(savedStateHandle, appComponent.teamRepo(), appComponent.alarmRepo(), appComponent.gameRepo(), appComponent.application(), appComponent.standingsRepo(), appComponent.statsRepo(), appComponent.connectivityState());
    }

    private Provider<TeamViewModel> teamViewModelProvider() {
      Provider<TeamViewModel> localInstance = teamViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 15);
        this.teamViewModelProvider = localInstance;
      }
      return localInstance;
    }

    /**
     * Its DraftFilterRepo is the one every DraftViewModel also holds.
     */
    private DraftFilterViewModel draftFilterViewModel() {
      return new DraftFilterViewModel(appComponent.draftFilterRepo(), appComponent.application(), appComponent.teamRepo(), appComponent.preferenceStore());
    }

    private Provider<DraftFilterViewModel> draftFilterViewModelProvider() {
      Provider<DraftFilterViewModel> localInstance = draftFilterViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 0);
        this.draftFilterViewModelProvider = localInstance;
      }
      return localInstance;
    }

    private DraftPickViewModel draftPickViewModel() {
      return new DraftPickViewModel(savedStateHandle, appComponent.draftRepo(), appComponent.teamRepo(), appComponent.connectivityState());
    }

    private Provider<DraftPickViewModel> draftPickViewModelProvider() {
      Provider<DraftPickViewModel> localInstance = draftPickViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 1);
        this.draftPickViewModelProvider = localInstance;
      }
      return localInstance;
    }

    /**
     * Holds both the DraftRepo and the DraftFilterRepo, the same instances that DraftPickViewModel
     * and DraftFilterViewModel receive.
     */
    private DraftViewModel draftViewModel() {
      return new DraftViewModel(appComponent.draftRepo(), appComponent.teamRepo(), appComponent.draftFilterRepo(), appComponent.connectivityState());
    }

    private Provider<DraftViewModel> draftViewModelProvider() {
      Provider<DraftViewModel> localInstance = draftViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 2);
        this.draftViewModelProvider = localInstance;
      }
      return localInstance;
    }

    /**
     * Takes the GameFilterRepo that GameListViewModel also holds, plus the shared tracker.
     */
    private GameFilterViewModel gameFilterViewModel() {
      return new GameFilterViewModel(appComponent.application(), appComponent.gameFilterRepo(), appComponent.repositoryFacade(), appComponent.standingsRepo(), appComponent.teamRepo(), appComponent.alarmRepo(), appComponent.preferenceStore(), appComponent.scheduleManager());
    }

    private Provider<GameFilterViewModel> gameFilterViewModelProvider() {
      Provider<GameFilterViewModel> localInstance = gameFilterViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 3);
        this.gameFilterViewModelProvider = localInstance;
      }
      return localInstance;
    }

    /**
     * All nine arguments are either app-wide cached objects or the SportsApp from application().
     */
    private GameListViewModel gameListViewModel() {
      return new GameListViewModel(appComponent.application(), appComponent.gameRepo(), appComponent.gameFilterRepo(), appComponent.teamRepo(), appComponent.repositoryFacade(), appComponent.standingsRepo(), appComponent.alarmRepo(), appComponent.connectivityState(), appComponent.preferenceStore());
    }

    /**
     * Calling this creates all sixteen providers on first use but builds no view model. The raw
     * Provider casts let each Provider of a subclass fit the map's value type. Keys are fully
     * qualified class names, in the same alphabetical order as the switch ids.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(16).put("com.selterex.app.viewmodel.DraftFilterViewModel", ((Provider) (draftFilterViewModelProvider()))).put("com.selterex.app.viewmodel.DraftPickViewModel", ((Provider) (draftPickViewModelProvider()))).put("com.selterex.app.viewmodel.DraftViewModel", ((Provider) (draftViewModelProvider()))).put("com.selterex.app.viewmodel.GameFilterViewModel", ((Provider) (gameFilterViewModelProvider()))).put("com.selterex.app.viewmodel.GameListViewModel", ((Provider) (gameListViewModelProvider()))).put("com.selterex.app.viewmodel.GameViewModel", ((Provider) (gameViewModelProvider()))).put("com.selterex.app.viewmodel.MainActivityViewModel", ((Provider) (mainActivityViewModelProvider()))).put("com.selterex.app.viewmodel.NewsViewModel", ((Provider) (newsViewModelProvider()))).put("com.selterex.app.viewmodel.NotificationViewModel", ((Provider) (notificationViewModelProvider()))).put("com.selterex.app.viewmodel.SettingsViewModel", ((Provider) (settingsViewModelProvider()))).put("com.selterex.app.viewmodel.SplashViewModel", ((Provider) (splashViewModelProvider()))).put("com.selterex.app.viewmodel.StandingsViewModel", ((Provider) (standingsViewModelProvider()))).put("com.selterex.app.viewmodel.StatDetailsViewModel", ((Provider) (statDetailsViewModelProvider()))).put("com.selterex.app.viewmodel.StatsViewModel", ((Provider) (statsViewModelProvider()))).put("com.selterex.app.viewmodel.TeamListViewModel", ((Provider) (teamListViewModelProvider()))).put("com.selterex.app.viewmodel.TeamViewModel", ((Provider) (teamViewModelProvider()))).build();
    }
  }

  /**
   * build() creates the component with the handle last given to savedStateHandle(...). Every view model from that
   * component that takes a savedStateHandle receives this handle.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    /**
     * Null until savedStateHandle(...) is called. build() throws IllegalStateException while it is
     * still null.
     */
    private SavedStateHandle savedStateHandle;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private ViewModelComponentBuilder(AppComponent appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentImplParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
    }

    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponentImpl, savedStateHandle);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }
  }

  /**
   * Its only state of its own is the lifecycle object. It hands out ActivityComponentBuilders tied
   * to itself, and view-model builders reach it through ActivityComponentImpl.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private volatile Object retainedComponent = new MemoizedSentinel();

    private final AppComponent appComponent;

    private ActivityRetainedComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    /**
     * Uses the same locking pattern as the app component's scoped bindings, applied to the result
     * of ActivityRetainedComponentManager_Lifecycle_Factory.newInstance().
     */
    private Object retainedComponentLazy() {
      Object localInstance = this.retainedComponent;
      if (localInstance instanceof MemoizedSentinel) {
        synchronized (localInstance) {
          localInstance = this.retainedComponent;
          if (localInstance instanceof MemoizedSentinel) {
            localInstance = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            this.retainedComponent = DoubleCheck.reentrantCheck(this.retainedComponent, localInstance);
          }
        }
      }
      return localInstance;
    }

    /**
     * Returns the single object created above, cast to ActivityRetainedLifecycle.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) retainedComponentLazy();
    }

    /**
     * Every activity component built through these builders points at this one retained component,
     * so they pass the same parent into their view-model builders.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(appComponent, activityRetainedComponentImpl);
    }
  }

  /**
   * Each build() makes a new activity component for the activity last given to activity(Activity). Its
   * activity-scoped objects are not shared with other activities.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    /**
     * Null until activity(Activity) is called. build() throws IllegalStateException while it is
     * still null.
     */
    private Activity activity;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private ActivityComponentBuilder(AppComponent appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentImplParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each call creates a separate ActivityComponentImpl whose five cached slots start empty.
      return new ActivityComponentImpl(appComponent, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Needs no Android object, so build() has nothing to check and each call simply creates a new
   * retained component.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponent appComponent;

    private ActivityRetainedComponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(appComponent);
    }
  }

  /**
   * Serves the two services from app-wide objects. It caches nothing of its own, so each service
   * injection reads the shared instances from AppComponent.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final ServiceComponentImpl serviceComponentImpl = this;

    private final AppComponent appComponent;

    private ServiceComponentImpl(AppComponent appComponentParam, Service serviceParam) {
      this.appComponent = appComponentParam;
    }

    /**
     * The GlobalDialogProvider is new for each service injection. The SportsApp, the
     * PushNotificationManager and the GameRepo are shared.
     */
    private SportsMessagingService injectSportsMessagingService(SportsMessagingService instance) {
      SportsMessagingServiceFieldInjector.injectApp(instance, appComponent.application());
      SportsMessagingServiceFieldInjector.injectPushNotificationManager(instance, appComponent.pushNotificationManager());
      SportsMessagingServiceFieldInjector.injectGameRepo(instance, appComponent.gameRepo());
      SportsMessagingServiceFieldInjector.injectGlobalDialogProvider(instance, appComponent.globalDialogProvider());
      return instance;
    }

    /**
     * SportsWidgetService and the widget provider both receive the cached WidgetHelper.
     */
    private SportsWidgetService injectSportsWidgetService(SportsWidgetService instance) {
      SportsWidgetServiceInjector.setWidgetHelper(instance, appComponent.widgetHelper());
      return instance;
    }

    @Override
    public void injectWidgetService(SportsWidgetService sportsWidgetService) {
      injectSportsWidgetService(sportsWidgetService);
    }

    @Override
    public void injectMessagingService(SportsMessagingService sportsMessagingService) {
      injectSportsMessagingService(sportsMessagingService);
    }
  }

  /**
   * build() makes a component for the service last given to service(Service).
   */
  private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    /**
     * Null until service(Service) is called. build() throws IllegalStateException while it is
     * still null.
     */
    private Service service;

    private final AppComponent appComponent;

    private ServiceComponentBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponent, service);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Needs exactly one setting, the ApplicationContextModule, and build() fails without it.
   */
  public static final class Builder {
    private ApplicationContextModule applicationModule;

    private Builder() {
    }

    /**
     * Dagger's checkNotNull throws NullPointerException on null, so a null module fails here
     * rather than at build().
     */
    public Builder applicationModule(ApplicationContextModule applicationModuleParam) {
      this.applicationModule = Preconditions.checkNotNull(applicationModuleParam);
      return this;
    }

    /**
     * Returns the AppComponentBase type. Each call creates a new AppComponent, so calling build()
     * twice yields two graphs with separate database helpers and repositories.
     */
    public AppComponentBase build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      return new AppComponent(applicationModule);
    }
  }
}
