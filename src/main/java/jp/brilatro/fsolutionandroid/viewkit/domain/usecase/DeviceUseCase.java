/*
 * Declares device and user operations: checking master status, listing devices and deleting their
 * authorization, updating gender and birth year, checking version and disclaimer, looking up app
 * name and notice text, and registering a callback name. Some calls return typed Futures of
 * Boolean or String, while others return Future<?>. checkDisclaimer and registerCB are restricted
 * to library scope. The disclaimer holders carry the int requestCode passed to checkDisclaimer or
 * updateDisclaimer, so a reply can be matched to its call.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.UserGenderType;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device.Device;

public interface DeviceUseCase {

    Future<?> isUserMaster(@NonNull String encodedImageUID);

    /**
     * deviceCodes is a Collection with no nullness annotation, so any Collection type may be
     * passed.
     */
    Future<?> deleteDeviceAuthorization(@NonNull String encodedImageUID, Collection<String> deviceCodes);

    Future<?> deviceList(@NonNull String encodedImageUID);

    /**
     * Both arguments are nullable, and birthYear is a boxed Integer so that it too can be left
     * null.
     */
    Future<Boolean> updateUserInfo(@Nullable UserGenderType gender, @Nullable Integer birthYear);

    @NonNull Future<String> getViewerUpdateUrl();

    Future<Boolean> checkVersionIsRecent();

    /**
     * Library scope only. requestCode is the same kind of int kept by DisclaimerUpdated and
     * DisclaimerUpdateError.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY) Future<Boolean> checkDisclaimer(int requestCode);

    @NonNull Future<String> appName(@NonNull String appID);
    @NonNull Future<String> noticeMessage();

    /**
     * Returns nothing, so this call gives the caller no completion signal.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY) void registerCB(@NonNull String callbackName);

    Future<?> updateDisclaimer(int requestCode, boolean isAgreed);

    class GotDeviceList {

        public final List<Device> result;

        public GotDeviceList(List<Device> result) {
            this.result = result;
        }
    }

    class GotDeviceListError {

        public final Throwable reason;

        public GotDeviceListError(final Throwable reason) {
            this.reason = reason;
        }
    }

    /**
     * Has no fields: the type itself is the whole signal.
     */
    class GotDeleteDeviceAuthorization {
    }

    class GotDeleteDeviceAuthorizationError {

        public final Throwable reason;

        public GotDeleteDeviceAuthorizationError(final Throwable reason) {
            this.reason = reason;
        }
    }


    /**
     * Holds only the image uid string.
     */
    class GotDeviceLimitDeactivated {

        public final String encodeImageUID;

        public GotDeviceLimitDeactivated(String encodeImageUID) {
            this.encodeImageUID = encodeImageUID;
        }
    }

    class GotIsUserMaster {

        public final boolean isMaster;

        public GotIsUserMaster(boolean isMaster) {
            this.isMaster = isMaster;
        }
    }

    class GotIsUserMasterError {

        public final Throwable reason;

        public GotIsUserMasterError(final Throwable reason) {
            this.reason = reason;
        }
    }

    class DisclaimerUpdated {

        public final int requestCode;

        public DisclaimerUpdated(int requestCode) {
            this.requestCode = requestCode;
        }
    }

    class DisclaimerUpdateError {

        public final int requestCode;
        public final Throwable reason;

        public DisclaimerUpdateError(int requestCode, Throwable reason) {
            this.requestCode = requestCode;
            this.reason = reason;
        }

    }

    /**
     * Its boolean isRecent is the same kind of answer that checkVersionIsRecent's Future<Boolean>
     * yields.
     */
    class CheckVersionEnd {

        public final boolean isRecent;

        public CheckVersionEnd(boolean isRecent) {
            this.isRecent = isRecent;
        }
    }

    /**
     * Has no fields: receiving this type is the whole success signal.
     */
    class UpdateUserInfo {
    }

    class UpdateUserInfoError {

        public final Throwable reason;

        public UpdateUserInfoError(Throwable reason) {
            this.reason = reason;
        }
    }
}
