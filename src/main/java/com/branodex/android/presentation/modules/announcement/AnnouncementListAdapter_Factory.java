/*
 * Builds a new AnnouncementListAdapter each time get is called, from a Context fetched from its
 * Provider; newAnnouncementListAdapter does the same for a caller that already holds a Context.
 * Which Context the adapter receives depends only on how that Provider is bound.
 */
package com.branodex.android.presentation.modules.announcement;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnnouncementListAdapter_Factory implements Factory<AnnouncementListAdapter> {
  private final Provider<Context> contextProvider;

  public AnnouncementListAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnnouncementListAdapter get() {
    return provideInstance(contextProvider);
  }

  public static AnnouncementListAdapter_Factory create(Provider<Context> contextProvider) {
    return new AnnouncementListAdapter_Factory(contextProvider);
  }

  public static AnnouncementListAdapter provideInstance(Provider<Context> contextProvider) {
    // No adapter is cached here, so two calls give two separate adapters.
    return new AnnouncementListAdapter(contextProvider.get());
  }

  public static AnnouncementListAdapter newAnnouncementListAdapter(Context context) {
    return new AnnouncementListAdapter(context);
  }
}
