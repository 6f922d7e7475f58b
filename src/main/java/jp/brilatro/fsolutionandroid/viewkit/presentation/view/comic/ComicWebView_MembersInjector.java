/*
 * Sets ComicWebView's presenter field from a Dagger provider.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComicWebView_MembersInjector implements MembersInjector<ComicWebView> {
    private final Provider<ComicWebViewPresenter> presenterProvider;

    public ComicWebView_MembersInjector(Provider<ComicWebViewPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ComicWebView instance) {
        // Each call takes a fresh value from the provider.
        injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<ComicWebView> create(Provider<ComicWebViewPresenter> presenterProvider) {
        return new ComicWebView_MembersInjector(presenterProvider);
    }

    /**
     * The argument is cast, so anything other than a ComicWebViewPresenter throws
     * ClassCastException. The presenter field must stay visible within this package for the
     * assignment to compile.
     */
    public static void injectPresenter(ComicWebView instance, Object presenter) {
        instance.presenter = (ComicWebViewPresenter) presenter;
    }
}
