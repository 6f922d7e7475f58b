/*
 * Builds and holds the application's dependency graph and installs a process-wide crash handler
 * the first time any instance is created. extractPublic is how callers reach this component from
 * any Context: it requires the application to be an IBrilatroApplication returning this subclass,
 * and it yields null when the component reports itself disabled.
 */
package jp.brilatro.fsolutionandroid.publicviewkit;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.IBrilatroApplication;
import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.decoder.DecoderModule;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.exception.DeviceUncaughtExceptionHandler;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule;
import jp.brilatro.fsolutionandroid.viewkit.usecase.AbstractSubscriptionUseCaseModule;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule;

public class PublicBrilatroComponent extends BrilatroComponent {

    private final AppComponent appComponent;

    /**
     * Static, so a second component built in the same process (for example by another
     * createComponent call) does not reinstall the handler or resend the report.
     */
    private static boolean initialized = false;

    public PublicBrilatroComponent(Application application) {
        super();
        // createAppComponent is an overridable method called from the constructor, so an override
        // runs before any subclass field initializers.
        appComponent = createAppComponent(application);

        initCrashHandler(application);
    }

    private static void initCrashHandler(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;

        DeviceUncaughtExceptionHandler deviceUncaughtExceptionHandler = new DeviceUncaughtExceptionHandler(application.getApplicationContext());
        // The pending report is sent before the new handler becomes the default one for all
        // threads.
        DeviceUncaughtExceptionHandler.sendBugReport(application);
        Thread.setDefaultUncaughtExceptionHandler(deviceUncaughtExceptionHandler);
    }

    @Nullable
    public static PublicBrilatroComponent extractPublic(Context context) {
        if (!(context.getApplicationContext() instanceof IBrilatroApplication)) {
            // AssertionError is thrown directly, so this check runs whether or not assertions are
            // enabled.
            throw new AssertionError("Application must extend IBrilatroApplication");
        }

        BrilatroComponent component = ((IBrilatroApplication) context.getApplicationContext()).getBrilatroComponent();
        if (component == null || !(component instanceof PublicBrilatroComponent)) {
            throw new AssertionError("Application must return BrilatroComponent");
        }

        // Callers must handle null: a disabled component is logged and not returned, for example
        // so the calling screen can finish.
        if (component.isEnabled()) {
            return (PublicBrilatroComponent) component;
        }

        Logger.getInstance().debug("brilatro is disabled. Finishing...");
        return null;
    }

    /**
     * Each module is created fresh, and AppModule gets the Application that later comes back under
     * the pltApplication name.
     */
    protected AppComponent createAppComponent(Application application) {
        return DaggerAppComponent.builder()
                .appModule(new AppModule(application))
                .infraModule(new InfraModule())
                .repositoryFragmentedModule(new RepositoryFragmentedModule())
                .decoderModule(new DecoderModule())
                .useCaseModule(new UseCaseModule())
                .abstractSubscriptionUseCaseModule(new AbstractSubscriptionUseCaseModule())
                .build();
    }


    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
