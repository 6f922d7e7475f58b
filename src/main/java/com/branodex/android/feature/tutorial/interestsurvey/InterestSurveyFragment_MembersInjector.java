/*
 * Fills an InterestSurveyFragment's presenter field for Dagger. injectMembers asks the stored
 * provider for one presenter and passes it to the static injectPresenter, which assigns the field
 * directly.
 */
package com.branodex.android.feature.tutorial.interestsurvey;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InterestSurveyFragment_MembersInjector implements MembersInjector<InterestSurveyFragment> {
  private final Provider<InterestSurveyPresenter> presenterProvider;

  public InterestSurveyFragment_MembersInjector(
      Provider<InterestSurveyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InterestSurveyFragment> create(
      Provider<InterestSurveyPresenter> presenterProvider) {
    return new InterestSurveyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InterestSurveyFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InterestSurveyFragment instance,
      InterestSurveyPresenter presenter) {
    // Direct assignment requires the fragment's presenter field to be visible within this package.
    instance.presenter = presenter;
  }
}
