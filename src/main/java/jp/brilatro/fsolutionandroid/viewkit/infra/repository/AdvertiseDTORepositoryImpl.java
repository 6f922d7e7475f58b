package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseDTO;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileData;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseDTORepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseUploadFileMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.AdvertiseRequest;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.exception.InternalServerErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.ServerMessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.NoAdvertiseDataException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.MessageResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.AdvertiseResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.AdvertiseDTOTranslator;

/**
 * Advertisements with their upload files, fetched by UID and kept in the local database.
 */
class AdvertiseDTORepositoryImpl implements AdvertiseDTORepository {
    private final Context context;
    private final DaoSession daoSession;
    private final AdvertiseDTOTranslator translator;
    private final AdvertiseUploadFileMapRepository advertiseUploadFileMapRepository;
    private final UploadFileDataRepository uploadFileDataRepository;
    private final ContentsService service;
    private final Gson gson;

    AdvertiseDTORepositoryImpl(Context context, DaoSession daoSession, AdvertiseDTOTranslator translator,
                               AdvertiseUploadFileMapRepository advertiseUploadFileMapRepository,
                               UploadFileDataRepository uploadFileDataRepository, ContentsService service, Gson gson) {
        this.context = context;
        this.daoSession = daoSession;
        this.translator = translator;
        this.advertiseUploadFileMapRepository = advertiseUploadFileMapRepository;
        this.uploadFileDataRepository = uploadFileDataRepository;
        this.service = service;
        this.gson = gson;
    }

    @NonNull
    @Override
    public AdvertiseDTO save(@NonNull jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.AdvertiseDTO advertiseDTO) throws Exception {
        AdvertiseDTO dto = translator.translate(advertiseDTO);
        if (advertiseDTO.getUploadData() != null) {
            UploadFileData file = uploadFileDataRepository.save(advertiseDTO.getUploadData());
            advertiseUploadFileMapRepository.save(dto.getUid(), file.getUid());
            dto.setUploadData(file);
        }
        daoSession.getAdvertiseDTODao().insertOrReplace(dto);
        return dto;
    }

    @NonNull
    @Override
    public AdvertiseDTO fetch(@NonNull String uid) throws Exception {
        AdvertiseDTO existing = findByUID(uid);
        String body = service.getAdvertise(new AdvertiseRequest(uid, existing != null ? existing.getModifyDate() : null));
        Response response = gson.fromJson(body, Response.class);
        if (response.getCompleted() == null) {
            throw new InternalServerErrorException(context);
        }
        switch (response.getCompleted()) {
            case OK:
                AdvertiseResponse advertiseResponse = gson.fromJson(body, AdvertiseResponse.class);
                if (advertiseResponse.returnData == null) {
                    throw new NoAdvertiseDataException(context);
                }
                return save(advertiseResponse.returnData);
            case LatestData:
                if (existing != null) {
                    return existing;
                }
                throw new NoAdvertiseDataException(context);
            case NoData:
                throw new NoAdvertiseDataException(context);
            case ServerMessage:
                throw new ServerMessageException(gson.fromJson(body, MessageResponse.class).returnData);
            default:
                throw new InternalServerErrorException(context);
        }
    }

    @Nullable
    @Override
    public AdvertiseDTO findByUID(@NonNull String uid) {
        AdvertiseDTO dto = daoSession.getAdvertiseDTODao().load(uid);
        if (dto != null) {
            jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseUploadFileMap map = advertiseUploadFileMapRepository.findByAdvertiseUID(uid);
            if (map != null) {
                dto.setUploadData(uploadFileDataRepository.findByUID(map.getUploadFileUID()));
            }
        }
        return dto;
    }

    @Override
    public void delete(@NonNull AdvertiseDTO model) throws Exception {
        advertiseUploadFileMapRepository.deleteByAdvertiseUID(model.getUid(), null);
        daoSession.getAdvertiseDTODao().deleteByKey(model.getUid());
    }
}
