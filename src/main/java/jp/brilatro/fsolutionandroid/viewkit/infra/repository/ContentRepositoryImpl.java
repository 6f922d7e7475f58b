package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentMosaicData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentMosaicDataDao;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentUploadFileMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PaymentData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileData;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseDTORepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentAdvertiseMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentInputImageMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentThirdAppAdRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentUploadFileMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageContentMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PaymentDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.TierDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.exception.InternalServerErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.ServerMessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.NoContentDataException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.ContentUploadFileRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.ContentsListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.StartContentRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.UIDRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.MessageResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.AdvertiseMapping;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentPaymentResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentUploadFileResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentsListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.StartContentResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentMosaicDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentTranslator;

/**
 * Contents of an image with what belongs to them: the upload file, advertisements, the app
 * advertisement, price tiers, payment and mosaic areas. Lists come page by page, each page
 * holding as many contents as the image's page row.
 */
class ContentRepositoryImpl implements ContentRepository {
    private static final int DEFAULT_PAGE_ROW = 20;

    private final Context context;
    private final DaoSession daoSession;
    private final ContentTranslator translator;
    private final ContentMosaicDataTranslator mosaicDataTranslator;
    private final ContentUploadFileMapRepository contentUploadFileMapRepository;
    private final UploadFileDataRepository uploadFileDataRepository;
    private final ContentAdvertiseMapRepository contentAdvertiseMapRepository;
    private final AdvertiseDTORepository advertiseDTORepository;
    private final ContentInputImageMapRepository contentInputImageMapRepository;
    private final TierDataRepository tierDataRepository;
    private final PaymentDataRepository paymentDataRepository;
    private final ImageContentMapRepository imageContentMapRepository;
    private final ContentThirdAppAdRepository contentThirdAppAdRepository;
    private final ContentsService service;
    private final Gson gson;

    ContentRepositoryImpl(Context context, DaoSession daoSession, ContentTranslator translator,
                          ContentMosaicDataTranslator mosaicDataTranslator,
                          ContentUploadFileMapRepository contentUploadFileMapRepository,
                          UploadFileDataRepository uploadFileDataRepository,
                          ContentAdvertiseMapRepository contentAdvertiseMapRepository,
                          AdvertiseDTORepository advertiseDTORepository,
                          ContentInputImageMapRepository contentInputImageMapRepository,
                          TierDataRepository tierDataRepository, PaymentDataRepository paymentDataRepository,
                          ImageContentMapRepository imageContentMapRepository,
                          ContentThirdAppAdRepository contentThirdAppAdRepository, ContentsService service, Gson gson) {
        this.context = context;
        this.daoSession = daoSession;
        this.translator = translator;
        this.mosaicDataTranslator = mosaicDataTranslator;
        this.contentUploadFileMapRepository = contentUploadFileMapRepository;
        this.uploadFileDataRepository = uploadFileDataRepository;
        this.contentAdvertiseMapRepository = contentAdvertiseMapRepository;
        this.advertiseDTORepository = advertiseDTORepository;
        this.contentInputImageMapRepository = contentInputImageMapRepository;
        this.tierDataRepository = tierDataRepository;
        this.paymentDataRepository = paymentDataRepository;
        this.imageContentMapRepository = imageContentMapRepository;
        this.contentThirdAppAdRepository = contentThirdAppAdRepository;
        this.service = service;
        this.gson = gson;
    }

    @NonNull
    @Override
    public Content save(jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.Content apiContent) throws Exception {
        Content content = translator.translate(apiContent);
        String uid = content.getUid();
        if (apiContent.getUploadData() != null) {
            UploadFileData file = uploadFileDataRepository.save(apiContent.getUploadData());
            contentUploadFileMapRepository.save(uid, file.getUid());
            content.setUploadData(file);
        }
        List<ContentAdvertiseMap> maps = new ArrayList<>();
        List<String> keep = new ArrayList<>();
        if (apiContent.getAdvertiseMaps() != null) {
            for (AdvertiseMapping mapping : apiContent.getAdvertiseMaps()) {
                ContentAdvertiseMap map = contentAdvertiseMapRepository.save(uid, mapping);
                if (map != null) {
                    maps.add(map);
                    keep.add(map.getUid());
                }
            }
        }
        contentAdvertiseMapRepository.deleteByContentUID(uid, keep);
        content.setAdvertiseMaps(maps);
        contentThirdAppAdRepository.deleteByContentUID(uid);
        if (apiContent.getThirdAppAd() != null) {
            content.setThirdAppAd(contentThirdAppAdRepository.save(apiContent.getThirdAppAd()));
        }
        if (apiContent.getRentalTier() != null) {
            content.setRentalTier(tierDataRepository.save(apiContent.getRentalTier()));
        }
        if (apiContent.getPurchaseTier() != null) {
            content.setPurchaseTier(tierDataRepository.save(apiContent.getPurchaseTier()));
        }
        if (apiContent.getPaymentData() != null) {
            content.setPayment(paymentDataRepository.save(apiContent.getPaymentData()));
        } else {
            content.setPayment(paymentDataRepository.findByContentUID(uid));
        }
        daoSession.getContentMosaicDataDao().queryBuilder()
                .where(ContentMosaicDataDao.Properties.ContentUID.eq(uid)).buildDelete().executeDeleteWithoutDetachingEntities();
        if (apiContent.getMosaicList() != null) {
            List<ContentMosaicData> mosaics = mosaicDataTranslator.translateAll(apiContent.getMosaicList());
            if (mosaics != null) {
                daoSession.getContentMosaicDataDao().insertOrReplaceInTx(mosaics);
            }
        }
        if (apiContent.getInputImage() != null) {
            content.setInputImage(contentInputImageMapRepository.save(uid, apiContent.getInputImage()));
        } else {
            content.setInputImage(contentInputImageMapRepository.findInputImageByContentUID(uid));
        }
        daoSession.getContentDao().insertOrReplace(content);
        content.resetMosaicList();
        return content;
    }

    @NonNull
    @Override
    public Content translate(@NonNull MicroContent microContent) throws Exception {
        return translator.translate(microContent);
    }

    private void check(String body, Response response) {
        if (response.getCompleted() == null) {
            throw new InternalServerErrorException(context);
        }
        switch (response.getCompleted()) {
            case OK:
            case LatestData:
                return;
            case NoData:
                throw new NoContentDataException(context);
            case ServerMessage:
                throw new ServerMessageException(gson.fromJson(body, MessageResponse.class).returnData);
            default:
                throw new InternalServerErrorException(context);
        }
    }

    @NonNull
    @Override
    public Content fetch(@NonNull String uid) throws Exception {
        String body = service.getContentUploadFile(new ContentUploadFileRequest(uid));
        check(body, gson.fromJson(body, Response.class));
        ContentUploadFileResponse response = gson.fromJson(body, ContentUploadFileResponse.class);
        if (response.returnData == null) {
            Content local = findByUID(uid);
            if (local != null) {
                return local;
            }
            throw new NoContentDataException(context);
        }
        return save(response.returnData);
    }

    @NonNull
    @Override
    public Pair<Integer, List<Content>> fetchList(@NonNull ImageData imageData, int page, @Nullable String uid, boolean alreadyRead) throws Exception {
        int row = imageData.getContentPageRow() > 0 ? imageData.getContentPageRow() : DEFAULT_PAGE_ROW;
        String body = service.getContentsList(new ContentsListRequest(imageData.getUid(), String.valueOf(page), String.valueOf(row), uid, null, null));
        check(body, gson.fromJson(body, Response.class));
        ContentsListResponse response = gson.fromJson(body, ContentsListResponse.class);
        List<Content> contents = new ArrayList<>();
        int pageNum = page;
        if (response.returnData != null) {
            if (response.returnData.getPageNum() != null) {
                pageNum = response.returnData.getPageNum();
            }
            if (response.returnData.getContents() != null) {
                for (jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.Content apiContent : response.returnData.getContents()) {
                    Content content = save(apiContent);
                    content.setImage(imageData);
                    contents.add(content);
                }
            }
        }
        List<String> uids = new ArrayList<>();
        for (Content content : contents) {
            uids.add(content.getUid());
        }
        imageContentMapRepository.replaceByRange(imageData.getUid(), uids, pageNum * row, (pageNum + 1) * row);
        return Pair.create(pageNum, contents);
    }

    @NonNull
    @Override
    public Content fetchStart(@NonNull ImageData imageData, @Nullable String uid) throws Exception {
        String body = service.getStartContent(new StartContentRequest(imageData.getUid(), uid, null));
        check(body, gson.fromJson(body, Response.class));
        StartContentResponse response = gson.fromJson(body, StartContentResponse.class);
        if (response.returnData == null) {
            throw new NoContentDataException(context);
        }
        Content content = save(response.returnData);
        content.setImage(imageData);
        return content;
    }

    @Override
    public void delete(@NonNull String uid) throws Exception {
        contentUploadFileMapRepository.deleteByContentUID(uid, null);
        contentAdvertiseMapRepository.deleteByContentUID(uid, null);
        contentThirdAppAdRepository.deleteByContentUID(uid);
        contentInputImageMapRepository.deleteByContentUID(uid);
        paymentDataRepository.deleteByContentUID(uid);
        daoSession.getContentMosaicDataDao().queryBuilder()
                .where(ContentMosaicDataDao.Properties.ContentUID.eq(uid)).buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.getContentDao().deleteByKey(uid);
    }

    @Override
    public void delete(@NonNull Content model) throws Exception {
        delete(model.getUid());
    }

    @Nullable
    @Override
    public Content findByUID(@NonNull String uid) {
        Content content = daoSession.getContentDao().load(uid);
        if (content == null) {
            return null;
        }
        ContentUploadFileMap map = contentUploadFileMapRepository.findByContentUID(uid);
        if (map != null) {
            content.setUploadData(uploadFileDataRepository.findByUID(map.getUploadFileUID()));
        }
        List<ContentAdvertiseMap> maps = contentAdvertiseMapRepository.findByContentUID(uid);
        if (maps != null) {
            for (ContentAdvertiseMap adMap : maps) {
                if (adMap.getAdvertiseUID() != null) {
                    adMap.setAdvertiseDTO(advertiseDTORepository.findByUID(adMap.getAdvertiseUID()));
                }
            }
        }
        content.setAdvertiseMaps(maps);
        content.setThirdAppAd(contentThirdAppAdRepository.findByContentUID(uid));
        if (content.getRentalTierUID() != null) {
            content.setRentalTier(tierDataRepository.findByUID(content.getRentalTierUID()));
        }
        if (content.getPurchaseTierUID() != null) {
            content.setPurchaseTier(tierDataRepository.findByUID(content.getPurchaseTierUID()));
        }
        content.setPayment(paymentDataRepository.findByContentUID(uid));
        content.setInputImage(contentInputImageMapRepository.findInputImageByContentUID(uid));
        return content;
    }

    @Nullable
    @Override
    public PaymentData fetchPaymentData(@NonNull String uid) throws Exception {
        ContentPaymentResponse response = service.getContentPayment(new UIDRequest(uid));
        if (response == null || response.isEmpty() || response.returnData == null) {
            paymentDataRepository.deleteByContentUID(uid);
            return null;
        }
        if (!response.isSuccess()) {
            throw new InternalServerErrorException(context);
        }
        return paymentDataRepository.save(response.returnData);
    }
}
