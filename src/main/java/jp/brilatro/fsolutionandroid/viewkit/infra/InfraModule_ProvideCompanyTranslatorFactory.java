/*
 * Dagger factory that creates a CompanyTranslator by fetching a ProfileImageTranslator from its
 * provider and handing it to InfraModule.provideCompanyTranslator; get() repeats both steps every
 * time it is called.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.company.CompanyTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.company.ProfileImageTranslator;

public final class InfraModule_ProvideCompanyTranslatorFactory implements Factory<CompanyTranslator> {
    private final InfraModule module;
    /**
     * Backed by provideProfileImageTranslator, which is unscoped, so each CompanyTranslator built
     * here gets a fresh ProfileImageTranslator.
     */
    private final Provider<ProfileImageTranslator> profileImageTranslatorProvider;

    public InfraModule_ProvideCompanyTranslatorFactory(InfraModule module,
                                                       Provider<ProfileImageTranslator> profileImageTranslatorProvider) {
        this.module = module;
        this.profileImageTranslatorProvider = profileImageTranslatorProvider;
    }

    @Override
    public CompanyTranslator get() {
        // The provider is read first, then the module method runs; a null translator triggers
        // NullPointerException instead of an injected null.
        return Preconditions.checkNotNull(
                module.provideCompanyTranslator(profileImageTranslatorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InfraModule_ProvideCompanyTranslatorFactory create(InfraModule module,
                                                                     Provider<ProfileImageTranslator> profileImageTranslatorProvider) {
        return new InfraModule_ProvideCompanyTranslatorFactory(module, profileImageTranslatorProvider);
    }

    /**
     * Static form for callers that already have both objects; null handling matches get().
     */
    public static CompanyTranslator provideCompanyTranslator(InfraModule instance, ProfileImageTranslator profileImageTranslator) {
        return Preconditions.checkNotNull(instance.provideCompanyTranslator(profileImageTranslator),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
