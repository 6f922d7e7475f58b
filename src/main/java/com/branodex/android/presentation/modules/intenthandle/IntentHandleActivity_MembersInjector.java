/*
 * Injects the five fields of IntentHandleActivity: two navigators, the intent presenter, and the
 * credential and Kinesis repositories. Each provider passed to the constructor or create is kept
 * and queried once per injectMembers call, and the result is written through a static setter that
 * assigns the package-visible field directly. Only the presenter setter takes an Object and casts
 * it.
 */
package com.branodex.android.presentation.modules.intenthandle;

import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class IntentHandleActivity_MembersInjector implements MembersInjector<IntentHandleActivity> {
    /**
     * Providers are held rather than their values, so every injection asks each one again.
     */
    private final Provider<Navigator> navigatorProvider;

    private final Provider<ArticleNavigator> articleNavigatorProvider;

    private final Provider<IntentHandlePresenter> intentHandlePresenterProvider;

    private final Provider<CredentialRepository> credentialRepositoryProvider;

    private final Provider<KinesisRepository> kinesisRepositoryProvider;

    public IntentHandleActivity_MembersInjector(Provider<Navigator> navigatorProvider,
                                                Provider<ArticleNavigator> articleNavigatorProvider, Provider<IntentHandlePresenter> intentHandlePresenterProvider,
                                                Provider<CredentialRepository> credentialRepositoryProvider,
                                                Provider<KinesisRepository> kinesisRepositoryProvider) {
        this.navigatorProvider = navigatorProvider;
        this.articleNavigatorProvider = articleNavigatorProvider;
        this.intentHandlePresenterProvider = intentHandlePresenterProvider;
        this.credentialRepositoryProvider = credentialRepositoryProvider;
        this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    }

    /**
     * Parameter order is the same as the constructor's and is passed through unchanged.
     */
    public static MembersInjector<IntentHandleActivity> create(
            Provider<Navigator> navigatorProvider,
            Provider<ArticleNavigator> articleNavigatorProvider,
            Provider<IntentHandlePresenter> intentHandlePresenterProvider,
            Provider<CredentialRepository> credentialRepositoryProvider,
            Provider<KinesisRepository> kinesisRepositoryProvider) {
        return new IntentHandleActivity_MembersInjector(
                navigatorProvider,
                articleNavigatorProvider,
                intentHandlePresenterProvider,
                credentialRepositoryProvider,
                kinesisRepositoryProvider);
    }

    @Override
    public void injectMembers(IntentHandleActivity instance) {
        // Fields are written in declaration order; no setter reads another field, so the order has
        // no effect on the result.
        injectNavigator(instance, navigatorProvider.get());
        injectArticleNavigator(instance, articleNavigatorProvider.get());
        injectIntentHandlePresenter(instance, intentHandlePresenterProvider.get());
        injectCredentialRepository(instance, credentialRepositoryProvider.get());
        injectKinesisRepository(instance, kinesisRepositoryProvider.get());
    }

    @InjectedFieldSignature("com.branodex.android.presentation.modules.intenthandle.IntentHandleActivity.navigator")
    public static void injectNavigator(IntentHandleActivity instance, Navigator navigator) {
        // Direct assignment, so the field must stay non-private and reachable from this package.
        instance.navigator = navigator;
    }

    @InjectedFieldSignature("com.branodex.android.presentation.modules.intenthandle.IntentHandleActivity.articleNavigator")
    public static void injectArticleNavigator(IntentHandleActivity instance,
                                              ArticleNavigator articleNavigator) {
        instance.articleNavigator = articleNavigator;
    }

    /**
     * Accepts an Object and casts it, so a value that is not an IntentHandlePresenter fails here
     * with a ClassCastException rather than at compile time.
     */
    @InjectedFieldSignature("com.branodex.android.presentation.modules.intenthandle.IntentHandleActivity.intentHandlePresenter")
    public static void injectIntentHandlePresenter(IntentHandleActivity instance,
                                                   Object intentHandlePresenter) {
        instance.intentHandlePresenter = (IntentHandlePresenter) intentHandlePresenter;
    }

    @InjectedFieldSignature("com.branodex.android.presentation.modules.intenthandle.IntentHandleActivity.credentialRepository")
    public static void injectCredentialRepository(IntentHandleActivity instance,
                                                  CredentialRepository credentialRepository) {
        instance.credentialRepository = credentialRepository;
    }

    @InjectedFieldSignature("com.branodex.android.presentation.modules.intenthandle.IntentHandleActivity.kinesisRepository")
    public static void injectKinesisRepository(IntentHandleActivity instance,
                                               KinesisRepository kinesisRepository) {
        // The same direct write as the other setters; a null from the provider is stored as is.
        instance.kinesisRepository = kinesisRepository;
    }
}
