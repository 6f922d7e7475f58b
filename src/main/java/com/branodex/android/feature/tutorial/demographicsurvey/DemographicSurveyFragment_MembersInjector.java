/*
 * Fills a DemographicSurveyFragment's presenter field for Dagger. injectMembers takes one
 * presenter from the provider given at construction and passes it to the static injectPresenter,
 * which assigns the field directly.
 */
package com.branodex.android.feature.tutorial.demographicsurvey;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DemographicSurveyFragment_MembersInjector implements MembersInjector<DemographicSurveyFragment> {
  private final Provider<DemographicSurveyPresenter> presenterProvider;

  public DemographicSurveyFragment_MembersInjector(
      Provider<DemographicSurveyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DemographicSurveyFragment> create(
      Provider<DemographicSurveyPresenter> presenterProvider) {
    return new DemographicSurveyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DemographicSurveyFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DemographicSurveyFragment instance,
      DemographicSurveyPresenter presenter) {
    // Direct assignment needs the fragment's presenter field to be visible in this package, not
    // private.
    instance.presenter = presenter;
  }
}
