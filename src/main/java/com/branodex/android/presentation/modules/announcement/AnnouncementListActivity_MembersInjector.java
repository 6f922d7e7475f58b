/*
 * Fills the injected fields of AnnouncementListActivity, each taken fresh from its Provider on
 * every injectMembers call. The presenter is set through BasePresenterActivity_MembersInjector,
 * then the navigator and adapter are assigned directly to the activity's package-private fields.
 * The constructor and create take the presenter, navigator and adapter providers in that order,
 * which differs from the field order, so callers must pass them to match.
 */
package com.branodex.android.presentation.modules.announcement;

import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnnouncementListActivity_MembersInjector implements MembersInjector<AnnouncementListActivity> {
  private final Provider<AnnouncementListPresenter> presenterProvider;

  private final Provider<AnnouncementListAdapter> announcementListAdapterProvider;

  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  public AnnouncementListActivity_MembersInjector(
      Provider<AnnouncementListPresenter> presenterProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<AnnouncementListAdapter> announcementListAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.announcementListAdapterProvider = announcementListAdapterProvider;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
  }

  public static MembersInjector<AnnouncementListActivity> create(
      Provider<AnnouncementListPresenter> presenterProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<AnnouncementListAdapter> announcementListAdapterProvider) {
    return new AnnouncementListActivity_MembersInjector(presenterProvider, activityScopedNavigatorProvider, announcementListAdapterProvider);
  }

  @Override
  public void injectMembers(AnnouncementListActivity instance) {
    // The presenter field belongs to BasePresenterActivity, so its own injector assigns it.
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectActivityScopedNavigator(instance, activityScopedNavigatorProvider.get());
    injectAnnouncementListAdapter(instance, announcementListAdapterProvider.get());
  }

  // The adapter arrives as Object and is cast here; passing anything other than an
  // AnnouncementListAdapter fails with a ClassCastException.
  public static void injectAnnouncementListAdapter(AnnouncementListActivity instance,
      Object announcementListAdapter) {
    instance.announcementListAdapter = (AnnouncementListAdapter) announcementListAdapter;
  }

  public static void injectActivityScopedNavigator(AnnouncementListActivity instance,
      ActivityScopedNavigator activityScopedNavigator) {
    instance.activityScopedNavigator = activityScopedNavigator;
  }
}
