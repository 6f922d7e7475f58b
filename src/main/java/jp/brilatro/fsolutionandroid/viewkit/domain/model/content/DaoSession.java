/*
 * Builds one database session that holds a DAO for each of 29 entity types, all bound to a single
 * Database. The constructor works in three passes. First it copies each DAO's configuration out of
 * the shared map and gives the copy an identity scope of the requested type. Then it builds each
 * DAO from its copy, with this session as owner. Finally it registers each DAO under its entity
 * class so the inherited generic operations can find it. clear() empties every identity scope at
 * once, and the getters hand out the DAO instances built here, which live as long as the session.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import java.util.Map;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.company.Company;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.company.CompanyDao;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.company.ProfileImage;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.company.ProfileImageDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends AbstractDaoSession, which supplies the generic insert, update, delete, load, query and
 * transaction methods; those methods dispatch through the DAOs registered in the constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One configuration per DAO, each a private clone taken in the constructor. It carries that
     * DAO's table metadata and, after initIdentityScope, the cache of entities already loaded
     * through this session. Keeping the clones in fields is what lets clear() reach every cache.
     */
    private final DaoConfig contentThirdAppAdDaoConfig;
    private final DaoConfig uploadFileDownloadDataDaoConfig;
    private final DaoConfig advertiseUploadFileMapDaoConfig;
    private final DaoConfig contentAdvertiseMapDaoConfig;
    private final DaoConfig contentPPLDataDaoConfig;
    private final DaoConfig uploadImageDataDaoConfig;
    private final DaoConfig imageContentMapDaoConfig;
    private final DaoConfig paymentDataDaoConfig;
    private final DaoConfig contentUploadFileMapDaoConfig;
    private final DaoConfig inputImageDataDaoConfig;
    private final DaoConfig bookBookmarkDaoConfig;
    private final DaoConfig bookHighlightDaoConfig;
    private final DaoConfig uploadFileDataDaoConfig;
    private final DaoConfig tierDataDaoConfig;
    private final DaoConfig playTimeDaoConfig;
    private final DaoConfig uploadFileOutputDaoConfig;
    private final DaoConfig imageDataDaoConfig;
    private final DaoConfig tutorialVideoDaoConfig;
    private final DaoConfig contentMosaicDataDaoConfig;
    private final DaoConfig contentInputImageMapDaoConfig;
    private final DaoConfig uploadFileAdditionalDataDaoConfig;
    private final DaoConfig snsGuideStashDaoConfig;
    private final DaoConfig contentPPLUploadFileMapDaoConfig;
    private final DaoConfig bookParseResultDaoConfig;
    private final DaoConfig advertiseDTODaoConfig;
    private final DaoConfig contentDaoConfig;
    private final DaoConfig imageAccessHistoryDaoConfig;
    /**
     * The two configs for the company package's entities sit beside the content ones, so the
     * session's caching and clearing treat them exactly like the others.
     */
    private final DaoConfig profileImageDaoConfig;
    private final DaoConfig companyDaoConfig;

    /**
     * The DAOs built over the configurations above, one per entity type; each receives this
     * session as its owner and the matching config as its source of table metadata and identity
     * scope.
     */
    private final ContentThirdAppAdDao contentThirdAppAdDao;
    private final UploadFileDownloadDataDao uploadFileDownloadDataDao;
    private final AdvertiseUploadFileMapDao advertiseUploadFileMapDao;
    private final ContentAdvertiseMapDao contentAdvertiseMapDao;
    private final ContentPPLDataDao contentPPLDataDao;
    private final UploadImageDataDao uploadImageDataDao;
    private final ImageContentMapDao imageContentMapDao;
    private final PaymentDataDao paymentDataDao;
    private final ContentUploadFileMapDao contentUploadFileMapDao;
    private final InputImageDataDao inputImageDataDao;
    private final BookBookmarkDao bookBookmarkDao;
    private final BookHighlightDao bookHighlightDao;
    private final UploadFileDataDao uploadFileDataDao;
    private final TierDataDao tierDataDao;
    private final PlayTimeDao playTimeDao;
    private final UploadFileOutputDao uploadFileOutputDao;
    private final ImageDataDao imageDataDao;
    private final TutorialVideoDao tutorialVideoDao;
    private final ContentMosaicDataDao contentMosaicDataDao;
    private final ContentInputImageMapDao contentInputImageMapDao;
    private final UploadFileAdditionalDataDao uploadFileAdditionalDataDao;
    private final SNSGuideStashDao snsGuideStashDao;
    private final ContentPPLUploadFileMapDao contentPPLUploadFileMapDao;
    private final BookParseResultDao bookParseResultDao;
    private final AdvertiseDTODao advertiseDTODao;
    private final ContentDao contentDao;
    private final ImageAccessHistoryDao imageAccessHistoryDao;
    private final ProfileImageDao profileImageDao;
    private final CompanyDao companyDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. A missing key makes get
     * return null, and the following clone call then throws NullPointerException, aborting
     * construction. type decides whether loaded entities are cached per key (for example
     * IdentityScopeType.Session) or not cached at all (IdentityScopeType.None).
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, which the inherited query and transaction
        // helpers use; Java requires this call before any field is set.
        super(db);

        // Cloning leaves the map's shared config untouched, so several sessions built from one map
        // each get their own identity scope instead of sharing cached objects. initIdentityScope
        // is then called on the clone only. The same clone-then-init pair repeats for every entity
        // below.
        contentThirdAppAdDaoConfig = daoConfigMap.get(ContentThirdAppAdDao.class).clone();
        contentThirdAppAdDaoConfig.initIdentityScope(type);

        // Every config receives the same IdentityScopeType, so caching is either on for all entity
        // types of this session or off for all of them.
        uploadFileDownloadDataDaoConfig = daoConfigMap.get(UploadFileDownloadDataDao.class).clone();
        uploadFileDownloadDataDaoConfig.initIdentityScope(type);

        advertiseUploadFileMapDaoConfig = daoConfigMap.get(AdvertiseUploadFileMapDao.class).clone();
        advertiseUploadFileMapDaoConfig.initIdentityScope(type);

        contentAdvertiseMapDaoConfig = daoConfigMap.get(ContentAdvertiseMapDao.class).clone();
        contentAdvertiseMapDaoConfig.initIdentityScope(type);

        contentPPLDataDaoConfig = daoConfigMap.get(ContentPPLDataDao.class).clone();
        contentPPLDataDaoConfig.initIdentityScope(type);

        uploadImageDataDaoConfig = daoConfigMap.get(UploadImageDataDao.class).clone();
        uploadImageDataDaoConfig.initIdentityScope(type);

        imageContentMapDaoConfig = daoConfigMap.get(ImageContentMapDao.class).clone();
        imageContentMapDaoConfig.initIdentityScope(type);

        paymentDataDaoConfig = daoConfigMap.get(PaymentDataDao.class).clone();
        paymentDataDaoConfig.initIdentityScope(type);

        contentUploadFileMapDaoConfig = daoConfigMap.get(ContentUploadFileMapDao.class).clone();
        contentUploadFileMapDaoConfig.initIdentityScope(type);

        inputImageDataDaoConfig = daoConfigMap.get(InputImageDataDao.class).clone();
        inputImageDataDaoConfig.initIdentityScope(type);

        bookBookmarkDaoConfig = daoConfigMap.get(BookBookmarkDao.class).clone();
        bookBookmarkDaoConfig.initIdentityScope(type);

        bookHighlightDaoConfig = daoConfigMap.get(BookHighlightDao.class).clone();
        bookHighlightDaoConfig.initIdentityScope(type);

        uploadFileDataDaoConfig = daoConfigMap.get(UploadFileDataDao.class).clone();
        uploadFileDataDaoConfig.initIdentityScope(type);

        tierDataDaoConfig = daoConfigMap.get(TierDataDao.class).clone();
        tierDataDaoConfig.initIdentityScope(type);

        playTimeDaoConfig = daoConfigMap.get(PlayTimeDao.class).clone();
        playTimeDaoConfig.initIdentityScope(type);

        uploadFileOutputDaoConfig = daoConfigMap.get(UploadFileOutputDao.class).clone();
        uploadFileOutputDaoConfig.initIdentityScope(type);

        imageDataDaoConfig = daoConfigMap.get(ImageDataDao.class).clone();
        imageDataDaoConfig.initIdentityScope(type);

        tutorialVideoDaoConfig = daoConfigMap.get(TutorialVideoDao.class).clone();
        tutorialVideoDaoConfig.initIdentityScope(type);

        contentMosaicDataDaoConfig = daoConfigMap.get(ContentMosaicDataDao.class).clone();
        contentMosaicDataDaoConfig.initIdentityScope(type);

        contentInputImageMapDaoConfig = daoConfigMap.get(ContentInputImageMapDao.class).clone();
        contentInputImageMapDaoConfig.initIdentityScope(type);

        uploadFileAdditionalDataDaoConfig = daoConfigMap.get(UploadFileAdditionalDataDao.class).clone();
        uploadFileAdditionalDataDaoConfig.initIdentityScope(type);

        snsGuideStashDaoConfig = daoConfigMap.get(SNSGuideStashDao.class).clone();
        snsGuideStashDaoConfig.initIdentityScope(type);

        contentPPLUploadFileMapDaoConfig = daoConfigMap.get(ContentPPLUploadFileMapDao.class).clone();
        contentPPLUploadFileMapDaoConfig.initIdentityScope(type);

        bookParseResultDaoConfig = daoConfigMap.get(BookParseResultDao.class).clone();
        bookParseResultDaoConfig.initIdentityScope(type);

        advertiseDTODaoConfig = daoConfigMap.get(AdvertiseDTODao.class).clone();
        advertiseDTODaoConfig.initIdentityScope(type);

        contentDaoConfig = daoConfigMap.get(ContentDao.class).clone();
        contentDaoConfig.initIdentityScope(type);

        imageAccessHistoryDaoConfig = daoConfigMap.get(ImageAccessHistoryDao.class).clone();
        imageAccessHistoryDaoConfig.initIdentityScope(type);

        // ProfileImage and Company belong to the company package but live in the same session, so
        // one clear() or one transaction on this session's database covers them together with the
        // content entities.
        profileImageDaoConfig = daoConfigMap.get(ProfileImageDao.class).clone();
        profileImageDaoConfig.initIdentityScope(type);

        companyDaoConfig = daoConfigMap.get(CompanyDao.class).clone();
        companyDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs have their identity scope, because each DAO takes
        // its scope from the config when it is constructed. A DAO built earlier would hold no
        // cache, and clear() would not affect it.
        contentThirdAppAdDao = new ContentThirdAppAdDao(contentThirdAppAdDaoConfig, this);
        uploadFileDownloadDataDao = new UploadFileDownloadDataDao(uploadFileDownloadDataDaoConfig, this);
        advertiseUploadFileMapDao = new AdvertiseUploadFileMapDao(advertiseUploadFileMapDaoConfig, this);
        contentAdvertiseMapDao = new ContentAdvertiseMapDao(contentAdvertiseMapDaoConfig, this);
        contentPPLDataDao = new ContentPPLDataDao(contentPPLDataDaoConfig, this);
        uploadImageDataDao = new UploadImageDataDao(uploadImageDataDaoConfig, this);
        imageContentMapDao = new ImageContentMapDao(imageContentMapDaoConfig, this);
        paymentDataDao = new PaymentDataDao(paymentDataDaoConfig, this);
        contentUploadFileMapDao = new ContentUploadFileMapDao(contentUploadFileMapDaoConfig, this);
        inputImageDataDao = new InputImageDataDao(inputImageDataDaoConfig, this);
        bookBookmarkDao = new BookBookmarkDao(bookBookmarkDaoConfig, this);
        bookHighlightDao = new BookHighlightDao(bookHighlightDaoConfig, this);
        uploadFileDataDao = new UploadFileDataDao(uploadFileDataDaoConfig, this);
        tierDataDao = new TierDataDao(tierDataDaoConfig, this);
        playTimeDao = new PlayTimeDao(playTimeDaoConfig, this);
        uploadFileOutputDao = new UploadFileOutputDao(uploadFileOutputDaoConfig, this);
        imageDataDao = new ImageDataDao(imageDataDaoConfig, this);
        tutorialVideoDao = new TutorialVideoDao(tutorialVideoDaoConfig, this);
        contentMosaicDataDao = new ContentMosaicDataDao(contentMosaicDataDaoConfig, this);
        contentInputImageMapDao = new ContentInputImageMapDao(contentInputImageMapDaoConfig, this);
        uploadFileAdditionalDataDao = new UploadFileAdditionalDataDao(uploadFileAdditionalDataDaoConfig, this);
        snsGuideStashDao = new SNSGuideStashDao(snsGuideStashDaoConfig, this);
        contentPPLUploadFileMapDao = new ContentPPLUploadFileMapDao(contentPPLUploadFileMapDaoConfig, this);
        bookParseResultDao = new BookParseResultDao(bookParseResultDaoConfig, this);
        advertiseDTODao = new AdvertiseDTODao(advertiseDTODaoConfig, this);
        contentDao = new ContentDao(contentDaoConfig, this);
        imageAccessHistoryDao = new ImageAccessHistoryDao(imageAccessHistoryDaoConfig, this);
        profileImageDao = new ProfileImageDao(profileImageDaoConfig, this);
        companyDao = new CompanyDao(companyDaoConfig, this);

        // Registration maps each entity class to its DAO so AbstractDaoSession methods such as
        // insert(entity) or load(Class, key) can look the DAO up by class. An entity class not
        // registered here cannot be used through those generic methods.
        registerDao(ContentThirdAppAd.class, contentThirdAppAdDao);
        registerDao(UploadFileDownloadData.class, uploadFileDownloadDataDao);
        registerDao(AdvertiseUploadFileMap.class, advertiseUploadFileMapDao);
        registerDao(ContentAdvertiseMap.class, contentAdvertiseMapDao);
        registerDao(ContentPPLData.class, contentPPLDataDao);
        registerDao(UploadImageData.class, uploadImageDataDao);
        registerDao(ImageContentMap.class, imageContentMapDao);
        registerDao(PaymentData.class, paymentDataDao);
        registerDao(ContentUploadFileMap.class, contentUploadFileMapDao);
        registerDao(InputImageData.class, inputImageDataDao);
        registerDao(BookBookmark.class, bookBookmarkDao);
        registerDao(BookHighlight.class, bookHighlightDao);
        registerDao(UploadFileData.class, uploadFileDataDao);
        registerDao(TierData.class, tierDataDao);
        registerDao(PlayTime.class, playTimeDao);
        registerDao(UploadFileOutput.class, uploadFileOutputDao);
        registerDao(ImageData.class, imageDataDao);
        registerDao(TutorialVideo.class, tutorialVideoDao);
        registerDao(ContentMosaicData.class, contentMosaicDataDao);
        registerDao(ContentInputImageMap.class, contentInputImageMapDao);
        registerDao(UploadFileAdditionalData.class, uploadFileAdditionalDataDao);
        registerDao(SNSGuideStash.class, snsGuideStashDao);
        registerDao(ContentPPLUploadFileMap.class, contentPPLUploadFileMapDao);
        registerDao(BookParseResult.class, bookParseResultDao);
        registerDao(AdvertiseDTO.class, advertiseDTODao);
        registerDao(Content.class, contentDao);
        registerDao(ImageAccessHistory.class, imageAccessHistoryDao);
        registerDao(ProfileImage.class, profileImageDao);
        // The order of registration carries no dependency, since each call only records one
        // class-to-DAO entry.
        registerDao(Company.class, companyDao);
    }
    
    /**
     * Empties the identity scope of every DAO, so the next load or query reads rows from the
     * database again instead of returning objects cached earlier. Example with a Session scope:
     * loading Content key "A" twice returns the same object, while a third load after clear()
     * builds a new one. The DAOs stay usable, the database is not touched, and objects callers
     * already hold keep their current field values.
     */
    public void clear() {
        contentThirdAppAdDaoConfig.clearIdentityScope();
        uploadFileDownloadDataDaoConfig.clearIdentityScope();
        advertiseUploadFileMapDaoConfig.clearIdentityScope();
        contentAdvertiseMapDaoConfig.clearIdentityScope();
        contentPPLDataDaoConfig.clearIdentityScope();
        uploadImageDataDaoConfig.clearIdentityScope();
        imageContentMapDaoConfig.clearIdentityScope();
        paymentDataDaoConfig.clearIdentityScope();
        contentUploadFileMapDaoConfig.clearIdentityScope();
        inputImageDataDaoConfig.clearIdentityScope();
        bookBookmarkDaoConfig.clearIdentityScope();
        bookHighlightDaoConfig.clearIdentityScope();
        uploadFileDataDaoConfig.clearIdentityScope();
        tierDataDaoConfig.clearIdentityScope();
        playTimeDaoConfig.clearIdentityScope();
        uploadFileOutputDaoConfig.clearIdentityScope();
        imageDataDaoConfig.clearIdentityScope();
        tutorialVideoDaoConfig.clearIdentityScope();
        contentMosaicDataDaoConfig.clearIdentityScope();
        contentInputImageMapDaoConfig.clearIdentityScope();
        uploadFileAdditionalDataDaoConfig.clearIdentityScope();
        snsGuideStashDaoConfig.clearIdentityScope();
        contentPPLUploadFileMapDaoConfig.clearIdentityScope();
        bookParseResultDaoConfig.clearIdentityScope();
        advertiseDTODaoConfig.clearIdentityScope();
        contentDaoConfig.clearIdentityScope();
        imageAccessHistoryDaoConfig.clearIdentityScope();
        profileImageDaoConfig.clearIdentityScope();
        companyDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the instances built in the constructor. Repeated calls give the same
     * object, which shares this session's database and identity scope.
     */
    public ContentThirdAppAdDao getContentThirdAppAdDao() {
        return contentThirdAppAdDao;
    }

    public UploadFileDownloadDataDao getUploadFileDownloadDataDao() {
        return uploadFileDownloadDataDao;
    }

    public AdvertiseUploadFileMapDao getAdvertiseUploadFileMapDao() {
        return advertiseUploadFileMapDao;
    }

    public ContentAdvertiseMapDao getContentAdvertiseMapDao() {
        return contentAdvertiseMapDao;
    }

    public ContentPPLDataDao getContentPPLDataDao() {
        return contentPPLDataDao;
    }

    public UploadImageDataDao getUploadImageDataDao() {
        return uploadImageDataDao;
    }

    public ImageContentMapDao getImageContentMapDao() {
        return imageContentMapDao;
    }

    public PaymentDataDao getPaymentDataDao() {
        return paymentDataDao;
    }

    public ContentUploadFileMapDao getContentUploadFileMapDao() {
        return contentUploadFileMapDao;
    }

    public InputImageDataDao getInputImageDataDao() {
        return inputImageDataDao;
    }

    public BookBookmarkDao getBookBookmarkDao() {
        return bookBookmarkDao;
    }

    public BookHighlightDao getBookHighlightDao() {
        return bookHighlightDao;
    }

    public UploadFileDataDao getUploadFileDataDao() {
        return uploadFileDataDao;
    }

    public TierDataDao getTierDataDao() {
        return tierDataDao;
    }

    public PlayTimeDao getPlayTimeDao() {
        return playTimeDao;
    }

    public UploadFileOutputDao getUploadFileOutputDao() {
        return uploadFileOutputDao;
    }

    public ImageDataDao getImageDataDao() {
        return imageDataDao;
    }

    public TutorialVideoDao getTutorialVideoDao() {
        return tutorialVideoDao;
    }

    public ContentMosaicDataDao getContentMosaicDataDao() {
        return contentMosaicDataDao;
    }

    public ContentInputImageMapDao getContentInputImageMapDao() {
        return contentInputImageMapDao;
    }

    public UploadFileAdditionalDataDao getUploadFileAdditionalDataDao() {
        return uploadFileAdditionalDataDao;
    }

    public SNSGuideStashDao getSNSGuideStashDao() {
        return snsGuideStashDao;
    }

    public ContentPPLUploadFileMapDao getContentPPLUploadFileMapDao() {
        return contentPPLUploadFileMapDao;
    }

    public BookParseResultDao getBookParseResultDao() {
        return bookParseResultDao;
    }

    public AdvertiseDTODao getAdvertiseDTODao() {
        return advertiseDTODao;
    }

    public ContentDao getContentDao() {
        return contentDao;
    }

    public ImageAccessHistoryDao getImageAccessHistoryDao() {
        return imageAccessHistoryDao;
    }

    public ProfileImageDao getProfileImageDao() {
        return profileImageDao;
    }

    /**
     * Company rows are read and written through this DAO even though the entity class sits in
     * another package. The same DAO serves Company.class in the session's generic methods.
     */
    public CompanyDao getCompanyDao() {
        return companyDao;
    }

}
