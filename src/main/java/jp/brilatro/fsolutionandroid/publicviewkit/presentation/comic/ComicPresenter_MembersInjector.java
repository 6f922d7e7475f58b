/*
 * Injects a Gson into a ComicPresenter's gson field: injectMembers takes a value from the stored
 * provider and passes it to the static injectGson, which casts the target and assigns the field.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComicPresenter_MembersInjector implements MembersInjector<ComicPresenter> {
  private final Provider<Gson> gsonProvider;

  public ComicPresenter_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ComicPresenter> create(Provider<Gson> gsonProvider) {
    return new ComicPresenter_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(ComicPresenter instance) {
    injectGson(instance, gsonProvider.get());
  }

  /**
   * The target is typed as Object and cast, so passing anything other than a ComicPresenter throws
   * ClassCastException.
   */
  public static void injectGson(Object instance, Gson gson) {
    ((ComicPresenter) instance).gson = gson;
  }
}
