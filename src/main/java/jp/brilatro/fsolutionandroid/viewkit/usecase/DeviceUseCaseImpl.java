package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.greenrobot.eventbus.EventBus;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.NetworkErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.UnrecognizableException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import jp.brilatro.fsolutionandroid.viewkit.common.Preferences;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.UserGenderType;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.DeviceService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.UIDRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.AppNameRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.DeviceDeleteAuthorizationRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.ScanCBRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.UpdateDisclaimerRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.UpdateUserInfoRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.MessageResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device.DeviceListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device.DisclaimerCheckResponse;

/**
 * The devices authorized for an image, the disclaimer agreement, the viewer version and the
 * small messages the server hands the viewer. Deleting devices frees the image when its device
 * limit was the obstacle, which goes out on the broadcast bus.
 */
public class DeviceUseCaseImpl implements DeviceUseCase {
    private final Context context;
    private final EventBus eventBus;
    private final DeviceService deviceService;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    DeviceUseCaseImpl(Context context, EventBus eventBus, DeviceService deviceService) {
        this.context = context;
        this.eventBus = eventBus;
        this.deviceService = deviceService;
    }

    private Throwable reason(Throwable t) {
        Logger.getInstance().error(getClass().getSimpleName(), t);
        if (t instanceof HttpClientException) {
            return new NetworkErrorException(context);
        }
        return t instanceof MessageException ? t : new UnrecognizableException(context);
    }

    private void ensure(Response response) {
        if (response == null || !response.isSuccess()) {
            throw new UnrecognizableException(context);
        }
    }

    @Override
    public Future<?> isUserMaster(@NonNull final String encodedImageUID) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = deviceService.isUserMaster(new UIDRequest(encodedImageUID));
                    eventBus.postSticky(new GotIsUserMaster(response != null && response.isSuccess()));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotIsUserMasterError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> deleteDeviceAuthorization(@NonNull final String encodedImageUID, final Collection<String> deviceCodes) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ensure(deviceService.deleteAuthorization(new DeviceDeleteAuthorizationRequest(encodedImageUID, new ArrayList<>(deviceCodes))));
                    eventBus.postSticky(new GotDeleteDeviceAuthorization());
                    eventBus.postSticky(new GotDeviceLimitDeactivated(encodedImageUID));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotDeleteDeviceAuthorizationError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> deviceList(@NonNull final String encodedImageUID) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    DeviceListResponse response = deviceService.deviceList(new UIDRequest(encodedImageUID));
                    eventBus.postSticky(new GotDeviceList(response != null && response.returnData != null
                            ? Arrays.asList(response.returnData) : new ArrayList<jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device.Device>()));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotDeviceListError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<Boolean> updateUserInfo(@Nullable final UserGenderType gender, @Nullable final Integer birthYear) {
        return executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    ensure(deviceService.updateUserInfo(new UpdateUserInfoRequest(birthYear, gender != null ? gender.getValue() : null)));
                    eventBus.postSticky(new UpdateUserInfo());
                    return true;
                } catch (Throwable t) {
                    eventBus.postSticky(new UpdateUserInfoError(reason(t)));
                    return false;
                }
            }
        });
    }

    private Future<String> message(final Callable<MessageResponse> call) {
        return executor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                MessageResponse response = call.call();
                return response != null && response.isSuccess() ? response.returnData : null;
            }
        });
    }

    @NonNull
    @Override
    public Future<String> getViewerUpdateUrl() {
        return message(new Callable<MessageResponse>() {
            @Override
            public MessageResponse call() throws Exception {
                return deviceService.getViewerUpdateUrl();
            }
        });
    }

    @Override
    public Future<Boolean> checkVersionIsRecent() {
        return executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean recent = true;
                try {
                    Response response = deviceService.checkVersionIsRecent();
                    recent = response == null || response.getCompleted() == null || response.isSuccess();
                } catch (Throwable t) {
                    Logger.getInstance().error(DeviceUseCaseImpl.class.getSimpleName(), t);
                }
                eventBus.post(new CheckVersionEnd(recent));
                return recent;
            }
        });
    }

    @Override
    public Future<Boolean> checkDisclaimer(final int requestCode) {
        return executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    DisclaimerCheckResponse response = deviceService.checkDisclaimer();
                    boolean agreed = response != null && Boolean.TRUE.equals(response.returnData);
                    if (agreed) {
                        Preferences.getInstance(context).setDisclaimerOn();
                    }
                    return agreed;
                } catch (Throwable t) {
                    Logger.getInstance().error(DeviceUseCaseImpl.class.getSimpleName(), t);
                    return Preferences.getInstance(context).isDisclaimerOn();
                }
            }
        });
    }

    @NonNull
    @Override
    public Future<String> appName(@NonNull final String appID) {
        return message(new Callable<MessageResponse>() {
            @Override
            public MessageResponse call() throws Exception {
                return deviceService.appName(new AppNameRequest(appID));
            }
        });
    }

    @NonNull
    @Override
    public Future<String> noticeMessage() {
        return message(new Callable<MessageResponse>() {
            @Override
            public MessageResponse call() throws Exception {
                return deviceService.notice();
            }
        });
    }

    @Override
    public void registerCB(@NonNull final String callbackName) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    deviceService.scanCB(new ScanCBRequest(callbackName));
                } catch (Throwable t) {
                    Logger.getInstance().error(DeviceUseCaseImpl.class.getSimpleName(), t);
                }
            }
        });
    }

    @Override
    public Future<?> updateDisclaimer(final int requestCode, final boolean isAgreed) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ensure(deviceService.updateDisclaimer(new UpdateDisclaimerRequest(isAgreed)));
                    if (isAgreed) {
                        Preferences.getInstance(context).setDisclaimerOn();
                    }
                    eventBus.postSticky(new DisclaimerUpdated(requestCode));
                } catch (Throwable t) {
                    eventBus.postSticky(new DisclaimerUpdateError(requestCode, reason(t)));
                }
            }
        });
    }
}
