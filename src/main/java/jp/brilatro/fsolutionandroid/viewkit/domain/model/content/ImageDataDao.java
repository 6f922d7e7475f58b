/*
 * Stores and loads ImageData objects in the IMAGE_DATA SQLite table through greenDAO's
 * AbstractDao, with the text UID column as the key. On writes, bindValues puts each property into
 * a 1-based statement parameter in column order, turns ImageType and Status into integers with
 * converters, turns Dates into epoch milliseconds and turns the boolean into 0 or 1. On reads,
 * readEntity takes the same 25 columns back from 0-based cursor offsets. The Property ordinals,
 * the column list in createTable, the bind indices and the cursor offsets must all stay in step.
 * Deep queries build one SELECT that left-joins UPLOAD_IMAGE_DATA three times and split each
 * result row into the entity and its three related upload records, so they need the DaoSession
 * passed to the two-argument constructor.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.ImageTypeConverter;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.StatusConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/** 
 * DAO for table "IMAGE_DATA".
*/
public class ImageDataDao extends AbstractDao<ImageData, String> {

    /**
     * Same name as the one quoted in createTable, dropTable and the deep SELECT, so a rename has
     * to touch all of them.
     */
    public static final String TABLENAME = "IMAGE_DATA";

    /**
     * Properties of entity ImageData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset that readKey and readEntity read, and bind index 1 in
         * bindValues; the true flag marks it as the primary key, matching UID TEXT PRIMARY KEY NOT
         * NULL.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property LocalizedTitle = new Property(2, String.class, "localizedTitle", false, "LOCALIZED_TITLE");
        /**
         * Primitive int properties match NOT NULL columns, so readEntity reads them with no isNull
         * check and bindValues always binds them.
         */
        public final static Property Width = new Property(3, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(4, int.class, "height", false, "HEIGHT");
        /**
         * Declared as Integer because the enum goes through ImageTypeConverter and may be null,
         * which leaves the column NULL.
         */
        public final static Property ImageType = new Property(5, Integer.class, "imageType", false, "IMAGE_TYPE");
        /**
         * Dates are held as INTEGER epoch milliseconds; a null Date becomes a NULL column and
         * reads back as null.
         */
        public final static Property ConditionPeriod = new Property(6, java.util.Date.class, "conditionPeriod", false, "CONDITION_PERIOD");
        public final static Property ContentCount = new Property(7, int.class, "contentCount", false, "CONTENT_COUNT");
        public final static Property ContentPageRow = new Property(8, int.class, "contentPageRow", false, "CONTENT_PAGE_ROW");
        public final static Property AlbumBaseName = new Property(9, String.class, "albumBaseName", false, "ALBUM_BASE_NAME");
        /**
         * The boolean is stored as INTEGER 1 for true and 0 for false; on read, any nonzero value
         * counts as true.
         */
        public final static Property IsDeviceCountExceed = new Property(10, boolean.class, "isDeviceCountExceed", false, "IS_DEVICE_COUNT_EXCEED");
        public final static Property CategoryName = new Property(11, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property CompanyUID = new Property(12, String.class, "companyUID", false, "COMPANY_UID");
        public final static Property CompanyName = new Property(13, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CompanyCopyright = new Property(14, String.class, "companyCopyright", false, "COMPANY_COPYRIGHT");
        public final static Property RegisterDate = new Property(15, java.util.Date.class, "registerDate", false, "REGISTER_DATE");
        public final static Property ModifyDate = new Property(16, java.util.Date.class, "modifyDate", false, "MODIFY_DATE");
        /**
         * Like ImageType, Status is stored through its converter as a nullable integer.
         */
        public final static Property Status = new Property(17, Integer.class, "status", false, "STATUS");
        /**
         * The only REAL column, bound with bindDouble and read with getDouble.
         */
        public final static Property PlayPollingTime = new Property(18, double.class, "playPollingTime", false, "PLAY_POLLING_TIME");
        public final static Property OwnerTemplateColorInfo = new Property(19, String.class, "ownerTemplateColorInfo", false, "OWNER_TEMPLATE_COLOR_INFO");
        /**
         * These three UIDs are the join keys that getSelectDeep matches against
         * UPLOAD_IMAGE_DATA."UID" for the original, encoded and template records.
         */
        public final static Property OriginalImageDataUID = new Property(20, String.class, "originalImageDataUID", false, "ORIGINAL_IMAGE_DATA_UID");
        public final static Property EncodedImageDataUID = new Property(21, String.class, "encodedImageDataUID", false, "ENCODED_IMAGE_DATA_UID");
        public final static Property TemplateImageDataUID = new Property(22, String.class, "templateImageDataUID", false, "TEMPLATE_IMAGE_DATA_UID");
        public final static Property CreatedAtOnLocal = new Property(23, java.util.Date.class, "createdAtOnLocal", false, "CREATED_AT_ON_LOCAL");
        public final static Property ModifiedAtOnLocal = new Property(24, java.util.Date.class, "modifiedAtOnLocal", false, "MODIFIED_AT_ON_LOCAL");
    }

    /**
     * One converter instance per DAO serves both write paths and both read paths.
     */
    private final ImageTypeConverter imageTypeConverter = new ImageTypeConverter();
    private final StatusConverter statusConverter = new StatusConverter();

    /**
     * Stays null when the one-argument constructor is used; attachEntity and every deep-query
     * method read it.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so deep queries, which fetch the UploadImageData DAO from
     * the session, cannot be used on this instance.
     */
    public ImageDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so that entities can be attached to it and so that getSelectDeep and
     * loadCurrentDeep can reach the UploadImageData DAO.
     */
    public ImageDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true gives CREATE TABLE IF NOT EXISTS "IMAGE_DATA" (...), so
        // calling it again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Property ordinal order; each NOT NULL column backs a primitive
        // field that bindValues binds unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_DATA\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"TITLE\" TEXT," + // 1: title
                "\"LOCALIZED_TITLE\" TEXT," + // 2: localizedTitle
                "\"WIDTH\" INTEGER NOT NULL ," + // 3: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 4: height
                "\"IMAGE_TYPE\" INTEGER," + // 5: imageType
                "\"CONDITION_PERIOD\" INTEGER," + // 6: conditionPeriod
                "\"CONTENT_COUNT\" INTEGER NOT NULL ," + // 7: contentCount
                "\"CONTENT_PAGE_ROW\" INTEGER NOT NULL ," + // 8: contentPageRow
                "\"ALBUM_BASE_NAME\" TEXT," + // 9: albumBaseName
                "\"IS_DEVICE_COUNT_EXCEED\" INTEGER NOT NULL ," + // 10: isDeviceCountExceed
                "\"CATEGORY_NAME\" TEXT," + // 11: categoryName
                "\"COMPANY_UID\" TEXT," + // 12: companyUID
                "\"COMPANY_NAME\" TEXT," + // 13: companyName
                "\"COMPANY_COPYRIGHT\" TEXT," + // 14: companyCopyright
                "\"REGISTER_DATE\" INTEGER," + // 15: registerDate
                "\"MODIFY_DATE\" INTEGER," + // 16: modifyDate
                "\"STATUS\" INTEGER," + // 17: status
                "\"PLAY_POLLING_TIME\" REAL NOT NULL ," + // 18: playPollingTime
                "\"OWNER_TEMPLATE_COLOR_INFO\" TEXT," + // 19: ownerTemplateColorInfo
                "\"ORIGINAL_IMAGE_DATA_UID\" TEXT," + // 20: originalImageDataUID
                "\"ENCODED_IMAGE_DATA_UID\" TEXT," + // 21: encodedImageDataUID
                "\"TEMPLATE_IMAGE_DATA_UID\" TEXT," + // 22: templateImageDataUID
                "\"CREATED_AT_ON_LOCAL\" INTEGER," + // 23: createdAtOnLocal
                "\"MODIFIED_AT_ON_LOCAL\" INTEGER);"); // 24: modifiedAtOnLocal
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement is DROP TABLE "IMAGE_DATA", which SQLite rejects if
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImageData entity) {
        // The statement can be reused across entities, so clearing first resets every parameter to
        // NULL; otherwise a null field skipped below would keep the previous entity's value.
        stmt.clearBindings();
 
        // A null uid leaves parameter 1 NULL, and SQLite then rejects the row because UID is the
        // NOT NULL primary key.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String localizedTitle = entity.getLocalizedTitle();
        if (localizedTitle != null) {
            stmt.bindString(3, localizedTitle);
        }
        // Primitive fields have no null case, so they are bound directly with bindLong.
        stmt.bindLong(4, entity.getWidth());
        stmt.bindLong(5, entity.getHeight());
 
        ImageType imageType = entity.getImageType();
        if (imageType != null) {
            // The column holds whatever integer ImageTypeConverter returns for the enum;
            // readEntity maps it back through the same converter.
            stmt.bindLong(6, imageTypeConverter.convertToDatabaseValue(imageType));
        }
 
        java.util.Date conditionPeriod = entity.getConditionPeriod();
        if (conditionPeriod != null) {
            // getTime gives milliseconds since the epoch, so a Date of 1970-01-01T00:00:01Z is
            // stored as 1000.
            stmt.bindLong(7, conditionPeriod.getTime());
        }
        stmt.bindLong(8, entity.getContentCount());
        stmt.bindLong(9, entity.getContentPageRow());
 
        String albumBaseName = entity.getAlbumBaseName();
        if (albumBaseName != null) {
            stmt.bindString(10, albumBaseName);
        }
        // Stored as 1L for true and 0L for false, matching the getShort(...) != 0 test on read.
        stmt.bindLong(11, entity.getIsDeviceCountExceed() ? 1L: 0L);
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(12, categoryName);
        }
 
        String companyUID = entity.getCompanyUID();
        if (companyUID != null) {
            stmt.bindString(13, companyUID);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(14, companyName);
        }
 
        String companyCopyright = entity.getCompanyCopyright();
        if (companyCopyright != null) {
            stmt.bindString(15, companyCopyright);
        }
 
        java.util.Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(16, registerDate.getTime());
        }
 
        java.util.Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(17, modifyDate.getTime());
        }
 
        Status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(18, statusConverter.convertToDatabaseValue(status));
        }
        // Bound even when the value is 0.0, since the column is REAL NOT NULL.
        stmt.bindDouble(19, entity.getPlayPollingTime());
 
        String ownerTemplateColorInfo = entity.getOwnerTemplateColorInfo();
        if (ownerTemplateColorInfo != null) {
            stmt.bindString(20, ownerTemplateColorInfo);
        }
 
        String originalImageDataUID = entity.getOriginalImageDataUID();
        if (originalImageDataUID != null) {
            stmt.bindString(21, originalImageDataUID);
        }
 
        String encodedImageDataUID = entity.getEncodedImageDataUID();
        if (encodedImageDataUID != null) {
            stmt.bindString(22, encodedImageDataUID);
        }
 
        String templateImageDataUID = entity.getTemplateImageDataUID();
        if (templateImageDataUID != null) {
            stmt.bindString(23, templateImageDataUID);
        }
 
        java.util.Date createdAtOnLocal = entity.getCreatedAtOnLocal();
        if (createdAtOnLocal != null) {
            stmt.bindLong(24, createdAtOnLocal.getTime());
        }
 
        java.util.Date modifiedAtOnLocal = entity.getModifiedAtOnLocal();
        if (modifiedAtOnLocal != null) {
            // Index 25 is the last parameter and matches the 25th column, MODIFIED_AT_ON_LOCAL.
            stmt.bindLong(25, modifiedAtOnLocal.getTime());
        }
    }

    /**
     * Does the same work as the DatabaseStatement overload, but for the Android framework
     * statement type, so any change to indices or conversions has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageData entity) {
        // Resets every parameter to NULL so that skipped null fields don't carry over values from
        // an earlier bind.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String localizedTitle = entity.getLocalizedTitle();
        if (localizedTitle != null) {
            stmt.bindString(3, localizedTitle);
        }
        stmt.bindLong(4, entity.getWidth());
        stmt.bindLong(5, entity.getHeight());
 
        ImageType imageType = entity.getImageType();
        if (imageType != null) {
            // Must use the same converter as the other overload, so both write paths store the
            // same integer for a given ImageType.
            stmt.bindLong(6, imageTypeConverter.convertToDatabaseValue(imageType));
        }
 
        java.util.Date conditionPeriod = entity.getConditionPeriod();
        if (conditionPeriod != null) {
            stmt.bindLong(7, conditionPeriod.getTime());
        }
        stmt.bindLong(8, entity.getContentCount());
        stmt.bindLong(9, entity.getContentPageRow());
 
        String albumBaseName = entity.getAlbumBaseName();
        if (albumBaseName != null) {
            stmt.bindString(10, albumBaseName);
        }
        // Same 1L or 0L encoding as the other overload.
        stmt.bindLong(11, entity.getIsDeviceCountExceed() ? 1L: 0L);
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(12, categoryName);
        }
 
        String companyUID = entity.getCompanyUID();
        if (companyUID != null) {
            stmt.bindString(13, companyUID);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(14, companyName);
        }
 
        String companyCopyright = entity.getCompanyCopyright();
        if (companyCopyright != null) {
            stmt.bindString(15, companyCopyright);
        }
 
        java.util.Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(16, registerDate.getTime());
        }
 
        java.util.Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(17, modifyDate.getTime());
        }
 
        Status status = entity.getStatus();
        if (status != null) {
            // Status is converted exactly as in the other overload.
            stmt.bindLong(18, statusConverter.convertToDatabaseValue(status));
        }
        stmt.bindDouble(19, entity.getPlayPollingTime());
 
        String ownerTemplateColorInfo = entity.getOwnerTemplateColorInfo();
        if (ownerTemplateColorInfo != null) {
            stmt.bindString(20, ownerTemplateColorInfo);
        }
 
        String originalImageDataUID = entity.getOriginalImageDataUID();
        if (originalImageDataUID != null) {
            stmt.bindString(21, originalImageDataUID);
        }
 
        String encodedImageDataUID = entity.getEncodedImageDataUID();
        if (encodedImageDataUID != null) {
            stmt.bindString(22, encodedImageDataUID);
        }
 
        String templateImageDataUID = entity.getTemplateImageDataUID();
        if (templateImageDataUID != null) {
            stmt.bindString(23, templateImageDataUID);
        }
 
        java.util.Date createdAtOnLocal = entity.getCreatedAtOnLocal();
        if (createdAtOnLocal != null) {
            stmt.bindLong(24, createdAtOnLocal.getTime());
        }
 
        java.util.Date modifiedAtOnLocal = entity.getModifiedAtOnLocal();
        if (modifiedAtOnLocal != null) {
            stmt.bindLong(25, modifiedAtOnLocal.getTime());
        }
    }

    @Override
    protected final void attachEntity(ImageData entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session; the session is null if the one-argument constructor
        // was used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the UID at the row's offset, so a NULL UID returns a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ImageData readEntity(Cursor cursor, int offset) {
        // The offset lets this table's columns start anywhere in a wider cursor; loadCurrentDeep
        // reads them from offset 0, ahead of the joined upload columns.
        ImageData entity = new ImageData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // localizedTitle
            cursor.getInt(offset + 3), // width
            cursor.getInt(offset + 4), // height
            cursor.isNull(offset + 5) ? null : imageTypeConverter.convertToEntityProperty(cursor.getInt(offset + 5)), // imageType
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // conditionPeriod
            cursor.getInt(offset + 7), // contentCount
            cursor.getInt(offset + 8), // contentPageRow
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // albumBaseName
            cursor.getShort(offset + 10) != 0, // isDeviceCountExceed
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // categoryName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // companyUID
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // companyName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // companyCopyright
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // registerDate
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // modifyDate
            cursor.isNull(offset + 17) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 17)), // status
            cursor.getDouble(offset + 18), // playPollingTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ownerTemplateColorInfo
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // originalImageDataUID
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // encodedImageDataUID
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // templateImageDataUID
            cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)), // createdAtOnLocal
            cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)) // modifiedAtOnLocal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImageData entity, int offset) {
        // Overwrites every field of an existing instance from the row, which refreshes it in place
        // without creating a new object.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocalizedTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWidth(cursor.getInt(offset + 3));
        entity.setHeight(cursor.getInt(offset + 4));
        entity.setImageType(cursor.isNull(offset + 5) ? null : imageTypeConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
        entity.setConditionPeriod(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setContentCount(cursor.getInt(offset + 7));
        entity.setContentPageRow(cursor.getInt(offset + 8));
        entity.setAlbumBaseName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any nonzero stored value reads as true, not only 1.
        entity.setIsDeviceCountExceed(cursor.getShort(offset + 10) != 0);
        entity.setCategoryName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCompanyUID(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCompanyName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCompanyCopyright(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRegisterDate(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setModifyDate(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
        entity.setStatus(cursor.isNull(offset + 17) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 17)));
        entity.setPlayPollingTime(cursor.getDouble(offset + 18));
        entity.setOwnerTemplateColorInfo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setOriginalImageDataUID(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEncodedImageDataUID(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTemplateImageDataUID(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCreatedAtOnLocal(cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)));
        entity.setModifiedAtOnLocal(cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ImageData entity, long rowId) {
        // The key is the UID the caller set, not the SQLite rowId, because the primary key is text
        // and does not come from the row id.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ImageData entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImageData entity) {
        // An entity counts as keyed only when its UID is non-null; unlike getKey, this
        // dereferences the entity directly.
        return entity.getUid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh or update entity instances in place, using
        // the two-argument readEntity.
        return true;
    }
    
    /**
     * Lazily built deep SELECT text, cached once the first call has built it.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // The aliases are T for IMAGE_DATA and T0, T1 and T2 for the three UPLOAD_IMAGE_DATA
            // joins; the column groups appear in that order, which is what loadCurrentDeep's
            // offset arithmetic relies on.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getUploadImageDataDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getUploadImageDataDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getUploadImageDataDao().getAllColumns());
            builder.append(" FROM IMAGE_DATA T");
            // A LEFT JOIN keeps image rows that have no matching upload record; that record's
            // columns come back NULL.
            builder.append(" LEFT JOIN UPLOAD_IMAGE_DATA T0 ON T.\"ORIGINAL_IMAGE_DATA_UID\"=T0.\"UID\"");
            builder.append(" LEFT JOIN UPLOAD_IMAGE_DATA T1 ON T.\"ENCODED_IMAGE_DATA_UID\"=T1.\"UID\"");
            builder.append(" LEFT JOIN UPLOAD_IMAGE_DATA T2 ON T.\"TEMPLATE_IMAGE_DATA_UID\"=T2.\"UID\"");
            // The trailing space lets callers append WHERE or another clause straight after FROM
            // and the joins.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected ImageData loadCurrentDeep(Cursor cursor, boolean lock) {
        // This table's columns come first, so the first upload block starts right after them: 25
        // columns here give offset 25, and with N upload columns the next blocks start at 25+N and
        // 25+2N.
        ImageData entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        UploadImageData originalImageData = loadCurrentOther(daoSession.getUploadImageDataDao(), cursor, offset);
        entity.setOriginalImageData(originalImageData);
        // Moves past the original-image block so the next read starts at the T1 (encoded) columns.
        offset += daoSession.getUploadImageDataDao().getAllColumns().length;

        UploadImageData encodedImageData = loadCurrentOther(daoSession.getUploadImageDataDao(), cursor, offset);
        entity.setEncodedImageData(encodedImageData);
        // Moves past the encoded-image block to the T2 (template) columns.
        offset += daoSession.getUploadImageDataDao().getAllColumns().length;

        UploadImageData templateImageData = loadCurrentOther(daoSession.getUploadImageDataDao(), cursor, offset);
        entity.setTemplateImageData(templateImageData);

        return entity;    
    }

    public ImageData loadDeep(Long key) {
        // Throws unless the entity has exactly one primary-key column, because the WHERE clause
        // binds a single argument.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Produces a condition on T's primary-key column with a ? placeholder, which is filled
        // from keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is bound as its decimal string and compared with the text UID column.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; more than one row throws, with the row count in the message.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true so this single load takes the identity-scope lock itself; the list
            // path passes false because it holds the lock for the whole loop.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ImageData objects. */
    public List<ImageData> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the cursor's row count, so it does not have to grow while rows are
        // added.
        int count = cursor.getCount();
        List<ImageData> list = new ArrayList<ImageData>(count);
        
        if (cursor.moveToFirst()) {
            // Takes the identity-scope lock once for the whole batch and reserves room for count
            // entries, instead of locking once per row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Runs even if reading a row throws, so the identity scope is never left locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor after reading, even if loading throws, so the caller hands over the cursor
     * and must not use it afterwards.
     */
    protected List<ImageData> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ImageData> queryDeep(String where, String... selectionArg) {
        // where is appended straight after the joins, so it must start with its own keyword, such
        // as WHERE. Because the joined tables also have a UID column, references to it must carry
        // an alias such as T. Each ? placeholder is filled from selectionArg in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
