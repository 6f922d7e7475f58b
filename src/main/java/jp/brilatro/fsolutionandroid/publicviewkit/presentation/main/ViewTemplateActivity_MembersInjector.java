/*
 * Fills the dependency fields of a ViewTemplateActivity from eight providers. The providers are
 * handed in once, through the constructor or create, and kept for the injector's life. Each
 * injectMembers call then asks every provider for a value and assigns it to the activity. The
 * device use case field belongs to the abstract parent activity, so it is set through the parent's
 * injector. The other seven fields are set by the static methods here, which can also be called on
 * their own to set a single field.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.main;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.AbstractViewTemplateActivity_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

import org.greenrobot.eventbus.EventBus;

public final class ViewTemplateActivity_MembersInjector implements MembersInjector<ViewTemplateActivity> {
  /**
   * Providers are stored rather than their values, so a value is only produced when injectMembers
   * runs. Whether repeated calls return the same object depends on how each provider is bound.
   */
  private final Provider<DeviceUseCase> deviceUseCaseProvider;

  private final Provider<ViewTemplateActivityPresenter> presenterProvider;

  private final Provider<BillingUseCase> billingUseCaseProvider;

  private final Provider<SnsLoginUseCase> snsLoginUseCaseProvider;

  private final Provider<AssetUseCase> assetUseCaseProvider;

  private final Provider<IActivityManager> activityManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Gson> gsonProvider;

  public ViewTemplateActivity_MembersInjector(
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<ViewTemplateActivityPresenter> presenterProvider,
      Provider<BillingUseCase> billingUseCaseProvider,
      Provider<SnsLoginUseCase> snsLoginUseCaseProvider,
      Provider<AssetUseCase> assetUseCaseProvider,
      Provider<IActivityManager> activityManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider) {
    this.deviceUseCaseProvider = deviceUseCaseProvider;
    this.presenterProvider = presenterProvider;
    this.billingUseCaseProvider = billingUseCaseProvider;
    this.snsLoginUseCaseProvider = snsLoginUseCaseProvider;
    this.assetUseCaseProvider = assetUseCaseProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Does the same as the constructor, but hands the injector back typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<ViewTemplateActivity> create(
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<ViewTemplateActivityPresenter> presenterProvider,
      Provider<BillingUseCase> billingUseCaseProvider,
      Provider<SnsLoginUseCase> snsLoginUseCaseProvider,
      Provider<AssetUseCase> assetUseCaseProvider,
      Provider<IActivityManager> activityManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider) {
    return new ViewTemplateActivity_MembersInjector(deviceUseCaseProvider, presenterProvider, billingUseCaseProvider, snsLoginUseCaseProvider, assetUseCaseProvider, activityManagerProvider, eventBusProvider, gsonProvider);
  }

  /**
   * Calls get on each provider exactly once per call, in field declaration order. The parent-class
   * field is assigned first, before any field of this class, so a provider that builds a new
   * object gives each injected activity its own instance.
   */
  @Override
  public void injectMembers(ViewTemplateActivity instance) {
    AbstractViewTemplateActivity_MembersInjector.injectDeviceUseCase(instance, deviceUseCaseProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectBillingUseCase(instance, billingUseCaseProvider.get());
    injectSnsLoginUseCase(instance, snsLoginUseCaseProvider.get());
    injectAssetUseCase(instance, assetUseCaseProvider.get());
    injectActivityManager(instance, activityManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * These static setters write straight to the activity's fields, which therefore cannot be
   * private. None of them checks for null, so a null value simply leaves the field null.
   */
  public static void injectPresenter(ViewTemplateActivity instance,
      ViewTemplateActivityPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBillingUseCase(ViewTemplateActivity instance,
      BillingUseCase billingUseCase) {
    instance.billingUseCase = billingUseCase;
  }

  public static void injectSnsLoginUseCase(ViewTemplateActivity instance,
      SnsLoginUseCase snsLoginUseCase) {
    instance.snsLoginUseCase = snsLoginUseCase;
  }

  public static void injectAssetUseCase(ViewTemplateActivity instance, AssetUseCase assetUseCase) {
    instance.assetUseCase = assetUseCase;
  }

  public static void injectActivityManager(ViewTemplateActivity instance,
      IActivityManager activityManager) {
    instance.activityManager = activityManager;
  }

  public static void injectEventBus(ViewTemplateActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectGson(ViewTemplateActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
