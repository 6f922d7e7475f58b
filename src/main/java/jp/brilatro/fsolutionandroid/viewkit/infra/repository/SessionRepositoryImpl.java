package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jp.brilatro.fsolutionandroid.viewkit.common.DateUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.EncryptAssetType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookParseResultRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.SessionRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.SessionService;
import jp.brilatro.fsolutionandroid.viewkit.exception.InternalServerErrorException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.TimeCheckRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.session.GetSCResponse;

/**
 * The private session and the keys and assets handed out under it. Keys and assets are
 * downloaded into the app's private files and read back from there.
 */
class SessionRepositoryImpl implements SessionRepository {
    private final Context context;
    private final SessionService service;
    private final FileRepository fileRepository;
    private final Gson gson;
    private final BookParseResultRepository bookParseResultRepository;

    SessionRepositoryImpl(Context context, SessionService service, FileRepository fileRepository, Gson gson,
                          BookParseResultRepository bookParseResultRepository) {
        this.context = context;
        this.service = service;
        this.fileRepository = fileRepository;
        this.gson = gson;
        this.bookParseResultRepository = bookParseResultRepository;
    }

    /**
     * A device clock the server rejects makes the check fail; a failed request does not.
     */
    @Override
    public boolean timeValidCheck() {
        try {
            Response response = service.timeCheck(new TimeCheckRequest(DateUtil.getUTCString(DateUtil.getUTCTime())));
            return response == null || response.getCompleted() == null || response.isSuccess();
        } catch (Exception e) {
            Logger.getInstance().error(SessionRepositoryImpl.class.getSimpleName(), e);
            return true;
        }
    }

    @Override
    public void getPrivateSession() throws Exception {
        Response exists = service.hasPrivateSession();
        if (exists != null && exists.isSuccess()) {
            return;
        }
        Response response = service.getPrivateSession();
        if (response == null || !response.isSuccess()) {
            throw new InternalServerErrorException(context);
        }
    }

    @NonNull
    @Override
    public String sc(@NonNull String serverTime, @NonNull FileOutputType fileType, long size) throws Exception {
        GetSCResponse response = service.getSC(serverTime, fileType.getValue(), size);
        if (response == null || !response.isSuccess() || response.returnData == null) {
            throw new InternalServerErrorException(context);
        }
        return response.returnData;
    }

    @NonNull
    @Override
    public String getAsset(@NonNull EncryptAssetType type) throws Exception {
        File file = new File(context.getFilesDir(), "brilatro_asset_" + type.getValue());
        service.getAssets(type, file);
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @NonNull
    @Override
    public byte[] dateKey(@NonNull String serial, @NonNull FileOutputType type) throws Exception {
        File file = new File(context.getFilesDir(), "brilatro_key_" + type.getValue());
        service.getKey(serial, type.getValue(), file);
        return Files.readAllBytes(file.toPath());
    }
}
