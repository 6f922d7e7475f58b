/*
 * Dagger members injector that fills the injected fields of an AccessListFragment from three
 * providers. injectMembers first sets the presenter and the base-class Gson through the base
 * fragment's injector. It then writes the pltGson-provided instance into the fragment's own gson
 * field, so the two Gson fields can hold different instances.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.history;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SaveLITEWebViewFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SaveLITEWebViewPresenter;

public final class AccessListFragment_MembersInjector implements MembersInjector<AccessListFragment> {
    private final Provider<SaveLITEWebViewPresenter> presenterProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Gson> pltGsonProvider;

    public AccessListFragment_MembersInjector(
            Provider<SaveLITEWebViewPresenter> presenterProvider,
            Provider<Gson> gsonProvider,
            Provider<Gson> pltGsonProvider) {
        this.presenterProvider = presenterProvider;
        this.gsonProvider = gsonProvider;
        this.pltGsonProvider = pltGsonProvider;
    }

    public static MembersInjector<AccessListFragment> create(
            Provider<SaveLITEWebViewPresenter> presenterProvider,
            Provider<Gson> gsonProvider,
            Provider<Gson> pltGsonProvider) {
        return new AccessListFragment_MembersInjector(
                presenterProvider, gsonProvider, pltGsonProvider);
    }

    @Override
    public void injectMembers(AccessListFragment instance) {
        SaveLITEWebViewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        SaveLITEWebViewFragment_MembersInjector.injectGson(instance, gsonProvider.get());
        // Last step; this class's static injectGson writes the subclass field, not the base-class
        // one set just above.
        injectGson(instance, pltGsonProvider.get());
    }

    /**
     * Direct field write, which relies on the gson field being package-private and this injector
     * sharing its package.
     */
    public static void injectGson(AccessListFragment instance, Gson gson) {
        instance.gson = gson;
    }
}
