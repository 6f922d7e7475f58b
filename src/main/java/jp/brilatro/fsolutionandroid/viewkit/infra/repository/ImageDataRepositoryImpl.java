package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.common.DateUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageContentMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageDataDao;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageFetchType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseDTORepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.CompanyRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageContentMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PaymentDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PlayTimeRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ImageService;
import jp.brilatro.fsolutionandroid.viewkit.exception.InternalServerErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.ServerMessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.NoImageDataException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.solution.EncodedImageRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.MessageResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing.PaymentData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.EncodedImageViewerLatestResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.EncodedImageViewerResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.UploadImageData;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ImageDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadImageDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment.PaymentDataTranslator;

/**
 * Encoded images fetched from the viewer API and kept in the local database with their images
 * and their first page of contents. A local copy is sent as the access date, so the server may
 * answer that it is still the latest; then only the counts and payments it sends are updated.
 */
class ImageDataRepositoryImpl implements ImageDataRepository {
    private final Context context;
    private final DaoSession daoSession;
    private final ImageDataTranslator translator;
    private final UploadImageDataTranslator uploadImageDataTranslator;
    private final PaymentDataTranslator paymentDataTranslator;
    private final ImageContentMapRepository imageContentMapRepository;
    private final ContentRepository contentRepository;
    private final PaymentDataRepository paymentDataRepository;
    private final PlayTimeRepository playTimeRepository;
    private final AdvertiseDTORepository advertiseDTORepository;
    private final CompanyRepository companyRepository;
    private final ImageService imageService;
    private final Gson gson;

    ImageDataRepositoryImpl(Context context, DaoSession daoSession, ImageDataTranslator translator,
                            UploadImageDataTranslator uploadImageDataTranslator, PaymentDataTranslator paymentDataTranslator,
                            ImageContentMapRepository imageContentMapRepository, ContentRepository contentRepository,
                            PaymentDataRepository paymentDataRepository, PlayTimeRepository playTimeRepository,
                            AdvertiseDTORepository advertiseDTORepository, CompanyRepository companyRepository,
                            ImageService imageService, Gson gson) {
        this.context = context;
        this.daoSession = daoSession;
        this.translator = translator;
        this.uploadImageDataTranslator = uploadImageDataTranslator;
        this.paymentDataTranslator = paymentDataTranslator;
        this.imageContentMapRepository = imageContentMapRepository;
        this.contentRepository = contentRepository;
        this.paymentDataRepository = paymentDataRepository;
        this.playTimeRepository = playTimeRepository;
        this.advertiseDTORepository = advertiseDTORepository;
        this.companyRepository = companyRepository;
        this.imageService = imageService;
        this.gson = gson;
    }

    @NonNull
    @Override
    public ImageData fetch(@NonNull String microImageUID, @Nullable ImageFetchType fetchType, @Nullable String extra,
                           @Nullable Pair<String, Boolean> option, boolean forceImageResourceUpdate) throws Exception {
        ImageData existing = findByUID(microImageUID);
        String accessDate = existing != null && !forceImageResourceUpdate && existing.getModifyDate() != null
                ? DateUtil.getUTCString(existing.getModifyDate()) : null;
        EncodedImageRequest request = new EncodedImageRequest(microImageUID, fetchType != null ? fetchType.getValue() : null,
                accessDate, null, extra, option != null ? option.first : null, option != null ? option.second : null);
        String body = imageService.getEncodedImage(request);
        Response response = gson.fromJson(body, Response.class);
        if (response == null || response.getCompleted() == null) {
            throw new InternalServerErrorException(context);
        }
        switch (response.getCompleted()) {
            case OK:
                EncodedImageViewerResponse viewerResponse = gson.fromJson(body, EncodedImageViewerResponse.class);
                if (viewerResponse.returnData == null) {
                    throw new NoImageDataException(context, null);
                }
                return save(viewerResponse.returnData);
            case LatestData:
                if (existing == null) {
                    throw new NoImageDataException(context, null);
                }
                EncodedImageViewerLatestResponse latest = gson.fromJson(body, EncodedImageViewerLatestResponse.class);
                if (latest.returnData != null) {
                    if (latest.returnData.getContentCount() != null) {
                        existing.setContentCount(latest.returnData.getContentCount());
                    }
                    existing.setDisableMicroContent(latest.returnData.getDisableMicroContent());
                    existing.setIsDeviceCountExceed(latest.returnData.isDeviceCountExceed());
                    if (latest.returnData.getPaymentInfo() != null) {
                        for (PaymentData payment : latest.returnData.getPaymentInfo()) {
                            paymentDataRepository.save(payment);
                        }
                    }
                    daoSession.getImageDataDao().insertOrReplace(existing);
                }
                existing.setContentPage(loadFirstPage(existing));
                return existing;
            case NoData:
                throw new NoImageDataException(context, null);
            case ServerMessage:
                throw new ServerMessageException(gson.fromJson(body, MessageResponse.class).returnData);
            default:
                throw new InternalServerErrorException(context);
        }
    }

    private ImageData save(jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImageData apiData) throws Exception {
        ImageData imageData = translator.translate(apiData);
        saveImage(apiData.getOriginalImageData());
        saveImage(apiData.getEncodedImageData());
        saveImage(apiData.getTemplateImageData());
        daoSession.getImageDataDao().insertOrReplace(imageData);
        List<Content> contents = new ArrayList<>();
        List<String> uids = new ArrayList<>();
        if (apiData.getContents() != null) {
            for (jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.Content apiContent : apiData.getContents()) {
                Content content = contentRepository.save(apiContent);
                content.setImage(imageData);
                contents.add(content);
                uids.add(content.getUid());
            }
        }
        if (apiData.getPackagedContent() != null) {
            contentRepository.save(apiData.getPackagedContent()).setImage(imageData);
        }
        imageContentMapRepository.replaceAll(imageData.getUid(), uids);
        HashMap<Integer, List<Content>> page = new HashMap<>();
        page.put(0, contents);
        imageData.setContentPage(page);
        return imageData;
    }

    private void saveImage(@Nullable UploadImageData image) {
        if (image != null) {
            daoSession.getUploadImageDataDao().insertOrReplace(uploadImageDataTranslator.translate(image));
        }
    }

    private HashMap<Integer, List<Content>> loadFirstPage(ImageData imageData) {
        List<Content> contents = new ArrayList<>();
        List<ImageContentMap> maps = imageContentMapRepository.findAll(imageData.getUid());
        if (maps != null) {
            for (ImageContentMap map : maps) {
                Content content = contentRepository.findByUID(map.getContentUID());
                if (content != null) {
                    content.setImage(imageData);
                    contents.add(content);
                }
            }
        }
        HashMap<Integer, List<Content>> page = new HashMap<>();
        page.put(0, contents);
        return page;
    }

    @Nullable
    @Override
    public ImageData update(@NonNull String imageUID, int status) {
        ImageData imageData = findByUID(imageUID);
        if (imageData == null) {
            return null;
        }
        imageData.setStatus(Status.fromValue(status));
        daoSession.getImageDataDao().insertOrReplace(imageData);
        return imageData;
    }

    @Override
    public void reset() {
        daoSession.getImageDataDao().deleteAll();
        daoSession.getImageContentMapDao().deleteAll();
    }

    @Nullable
    @Override
    public List<ImageData> findAll() {
        return daoSession.getImageDataDao().queryBuilder().orderDesc(ImageDataDao.Properties.ModifiedAtOnLocal).list();
    }

    @Nullable
    @Override
    public ImageData findByUID(@NonNull String imageUID) {
        return daoSession.getImageDataDao().load(imageUID);
    }

    @Nullable
    @Override
    public ImageData findLatest() {
        return daoSession.getImageDataDao().queryBuilder().orderDesc(ImageDataDao.Properties.ModifiedAtOnLocal).limit(1).unique();
    }

    @Nullable
    @Override
    public Long deleteByUID(@NonNull String uid) {
        if (findByUID(uid) == null) {
            return 0L;
        }
        try {
            imageContentMapRepository.deleteAll(uid);
        } catch (Exception ignored) {
        }
        playTimeRepository.deleteByUID(uid);
        daoSession.getImageDataDao().deleteByKey(uid);
        return 1L;
    }

    @Override
    public void delete(@NonNull ImageData model) throws Exception {
        deleteByUID(model.getUid());
    }
}
