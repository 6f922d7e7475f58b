/*
 * Declares the singleton-scoped dependency graph that joins the app module with the infra,
 * repository, decoder, use-case and subscription use-case modules. It exposes only what the
 * extended presentation interface declares, and PublicBrilatroComponent builds one instance of it.
 */
package jp.brilatro.fsolutionandroid.publicviewkit;

import dagger.Component;

import javax.inject.Singleton;

import jp.brilatro.fsolutionandroid.decoder.DecoderModule;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.PublicViewKitPresentationComponent;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule;
import jp.brilatro.fsolutionandroid.viewkit.usecase.AbstractSubscriptionUseCaseModule;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule;

@Singleton
@Component(modules = {
        AppModule.class,
        InfraModule.class,
        RepositoryFragmentedModule.class,
        DecoderModule.class,
        UseCaseModule.class,
        AbstractSubscriptionUseCaseModule.class
})
public interface AppComponent extends PublicViewKitPresentationComponent {
}
