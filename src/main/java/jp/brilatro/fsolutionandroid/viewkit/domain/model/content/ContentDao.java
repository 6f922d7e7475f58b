/*
 * Maps Content entities to and from the CONTENT SQLite table through greenDAO's AbstractDao, keyed
 * by the text UID column. The Properties list, the CREATE TABLE statement, both bindValues
 * overloads and both readEntity methods share one column order: a property's ordinal is its cursor
 * offset, and that ordinal plus one is its statement bind index. Writes go from entity getters
 * through converters or Date.getTime() into a bound statement. Reads go from the cursor through
 * isNull checks and converters or new Date into the entity constructor or setters. Six converters
 * held by the DAO are used on both paths, so adding or reordering a column means changing all five
 * places together.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FreeType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.RentalOption;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.BigIntegerConverter;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.ContentSettlementTypeConverter;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.ContentTypeConverter;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.FreeTypeConverter;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.RentalOptionConverter;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.StatusConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Typed on Content with a String key, so greenDAO identifies each entity by its uid rather than by
 * the SQLite row id.
 */
public class ContentDao extends AbstractDao<Content, String> {

    /**
     * Must match the literal "CONTENT" written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "CONTENT";

    /**
     * Properties of entity Content.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: REGISTER_DATE is 0, so it is read at cursor
         * offset+0 and bound at index 1. The fourth argument marks the primary key and is true
         * only for Uid. Date properties are stored as INTEGER milliseconds.
         */
        public final static Property RegisterDate = new Property(0, Date.class, "registerDate", false, "REGISTER_DATE");
        public final static Property ModifyDate = new Property(1, Date.class, "modifyDate", false, "MODIFY_DATE");
        /**
         * Declared Integer because the entity's Status value is stored as a number through
         * statusConverter.
         */
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        /**
         * The only primary key; stored as TEXT PRIMARY KEY NOT NULL, read by readKey at offset+3
         * and bound at index 4.
         */
        public final static Property Uid = new Property(3, String.class, "uid", true, "UID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property LocalizedTitle = new Property(5, String.class, "localizedTitle", false, "LOCALIZED_TITLE");
        public final static Property StartDate = new Property(6, Date.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(7, Date.class, "endDate", false, "END_DATE");
        /**
         * An Integer column holding the entity's ContentSettlementType after
         * settlementTypeConverter turns it into a number.
         */
        public final static Property SettlementMethod = new Property(8, Integer.class, "settlementMethod", false, "SETTLEMENT_METHOD");
        /**
         * Declared String because the column is TEXT, while the entity holds a BigInteger;
         * bigIntegerConverter bridges the two on every read and write.
         */
        public final static Property PlayCount = new Property(9, String.class, "playCount", false, "PLAY_COUNT");
        public final static Property Type = new Property(10, Integer.class, "type", false, "TYPE");
        public final static Property FreeType = new Property(11, Integer.class, "freeType", false, "FREE_TYPE");
        public final static Property RentalOption = new Property(12, Integer.class, "rentalOption", false, "RENTAL_OPTION");
        public final static Property RentalPrice = new Property(13, Double.class, "rentalPrice", false, "RENTAL_PRICE");
        public final static Property RentalTierUID = new Property(14, String.class, "rentalTierUID", false, "RENTAL_TIER_UID");
        public final static Property RentalCurrency = new Property(15, String.class, "rentalCurrency", false, "RENTAL_CURRENCY");
        public final static Property RentalDays = new Property(16, Integer.class, "rentalDays", false, "RENTAL_DAYS");
        public final static Property RentalPlayDays = new Property(17, Integer.class, "rentalPlayDays", false, "RENTAL_PLAY_DAYS");
        public final static Property PurchasePrice = new Property(18, Double.class, "purchasePrice", false, "PURCHASE_PRICE");
        public final static Property PurchaseTierUID = new Property(19, String.class, "purchaseTierUID", false, "PURCHASE_TIER_UID");
        public final static Property PurchaseCurrency = new Property(20, String.class, "purchaseCurrency", false, "PURCHASE_CURRENCY");
        public final static Property Description = new Property(21, String.class, "description", false, "DESCRIPTION");
        public final static Property LocalizedDescription = new Property(22, String.class, "localizedDescription", false, "LOCALIZED_DESCRIPTION");
        public final static Property TryDate = new Property(23, Date.class, "tryDate", false, "TRY_DATE");
        public final static Property LinkUrl = new Property(24, String.class, "linkUrl", false, "LINK_URL");
        /**
         * Primitive int backed by a NOT NULL column, so unlike the boxed Integer properties it is
         * always bound and read without a null check.
         */
        public final static Property PublicStatus = new Property(25, int.class, "publicStatus", false, "PUBLIC_STATUS");
        /**
         * The three boolean properties follow the same rule and are stored as 0 or 1 in INTEGER
         * NOT NULL columns.
         */
        public final static Property IsPackaged = new Property(26, boolean.class, "isPackaged", false, "IS_PACKAGED");
        public final static Property DistributionStatus = new Property(27, boolean.class, "distributionStatus", false, "DISTRIBUTION_STATUS");
        public final static Property IsAllowDownload = new Property(28, boolean.class, "isAllowDownload", false, "IS_ALLOW_DOWNLOAD");
        /**
         * Boxed Integer, so a missing device count is stored as NULL, unlike publicStatus.
         */
        public final static Property AllowDeviceCount = new Property(29, Integer.class, "allowDeviceCount", false, "ALLOW_DEVICE_COUNT");
        public final static Property ViewerMinimumVersion = new Property(30, Integer.class, "viewerMinimumVersion", false, "VIEWER_MINIMUM_VERSION");
        /**
         * Stored as epoch milliseconds like the other Date columns.
         */
        public final static Property CreatedAtOnLocal = new Property(31, Date.class, "createdAtOnLocal", false, "CREATED_AT_ON_LOCAL");
        public final static Property ModifiedAtOnLocal = new Property(32, Date.class, "modifiedAtOnLocal", false, "MODIFIED_AT_ON_LOCAL");
    }

    /**
     * One converter per converted column, created with the DAO and reused for every row;
     * bindValues and readEntity must use the same converter for a column so that a written value
     * reads back as the same entity value.
     */
    private final StatusConverter statusConverter = new StatusConverter();
    private final ContentSettlementTypeConverter settlementTypeConverter = new ContentSettlementTypeConverter();
    private final BigIntegerConverter bigIntegerConverter = new BigIntegerConverter();
    private final ContentTypeConverter contentTypeConverter = new ContentTypeConverter();
    private final FreeTypeConverter freeTypeConverter = new FreeTypeConverter();
    private final RentalOptionConverter rentalOptionConverter = new RentalOptionConverter();
    /**
     * Assigned only by the two-argument constructor and passed to each entity in attachEntity.
     */
    private DaoSession daoSession;

    /**
     * Leaves daoSession null, so entities attached through this instance are given a null session.
     */
    public ContentDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to the base class and also keeps it here for attachEntity.
     */
    public ContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CONTENT" and does
        // nothing on an existing table; with false it fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals; only UID and the four
        // primitive-backed columns are NOT NULL, so every other column accepts NULL, which is how
        // absent entity values are stored.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT\" (" + //
                "\"REGISTER_DATE\" INTEGER," + // 0: registerDate
                "\"MODIFY_DATE\" INTEGER," + // 1: modifyDate
                "\"STATUS\" INTEGER," + // 2: status
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 3: uid
                "\"TITLE\" TEXT," + // 4: title
                "\"LOCALIZED_TITLE\" TEXT," + // 5: localizedTitle
                "\"START_DATE\" INTEGER," + // 6: startDate
                "\"END_DATE\" INTEGER," + // 7: endDate
                "\"SETTLEMENT_METHOD\" INTEGER," + // 8: settlementMethod
                "\"PLAY_COUNT\" TEXT," + // 9: playCount
                "\"TYPE\" INTEGER," + // 10: type
                "\"FREE_TYPE\" INTEGER," + // 11: freeType
                "\"RENTAL_OPTION\" INTEGER," + // 12: rentalOption
                "\"RENTAL_PRICE\" REAL," + // 13: rentalPrice
                "\"RENTAL_TIER_UID\" TEXT," + // 14: rentalTierUID
                "\"RENTAL_CURRENCY\" TEXT," + // 15: rentalCurrency
                "\"RENTAL_DAYS\" INTEGER," + // 16: rentalDays
                "\"RENTAL_PLAY_DAYS\" INTEGER," + // 17: rentalPlayDays
                "\"PURCHASE_PRICE\" REAL," + // 18: purchasePrice
                "\"PURCHASE_TIER_UID\" TEXT," + // 19: purchaseTierUID
                "\"PURCHASE_CURRENCY\" TEXT," + // 20: purchaseCurrency
                "\"DESCRIPTION\" TEXT," + // 21: description
                "\"LOCALIZED_DESCRIPTION\" TEXT," + // 22: localizedDescription
                "\"TRY_DATE\" INTEGER," + // 23: tryDate
                "\"LINK_URL\" TEXT," + // 24: linkUrl
                "\"PUBLIC_STATUS\" INTEGER NOT NULL ," + // 25: publicStatus
                "\"IS_PACKAGED\" INTEGER NOT NULL ," + // 26: isPackaged
                "\"DISTRIBUTION_STATUS\" INTEGER NOT NULL ," + // 27: distributionStatus
                "\"IS_ALLOW_DOWNLOAD\" INTEGER NOT NULL ," + // 28: isAllowDownload
                "\"ALLOW_DEVICE_COUNT\" INTEGER," + // 29: allowDeviceCount
                "\"VIEWER_MINIMUM_VERSION\" INTEGER," + // 30: viewerMinimumVersion
                "\"CREATED_AT_ON_LOCAL\" INTEGER," + // 31: createdAtOnLocal
                "\"MODIFIED_AT_ON_LOCAL\" INTEGER);"); // 32: modifiedAtOnLocal
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error from the
        // database; true makes that case silent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement with the entity's fields using 1-based indexes,
     * one above each Properties ordinal. A null object field is skipped, leaving its parameter
     * unbound, so the column receives SQL NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Content entity) {
        // Prepared statements are reused across entities; without clearing, a field that is null
        // now would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

        // Dates are bound as epoch milliseconds from getTime(); a Date 1500 ms after the epoch
        // binds 1500, and readEntity rebuilds it with new Date(1500).
        java.util.Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(1, registerDate.getTime());
        }

        java.util.Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(2, modifyDate.getTime());
        }

        // The converter turns the Status into a number bound as a long; readEntity reverses it
        // from cursor.getInt, so converted values are expected to fit in an int.
        Status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, statusConverter.convertToDatabaseValue(status));
        }

        // Bound at index 4 because Uid has ordinal 3; a null uid leaves the parameter NULL, which
        // the NOT NULL primary key column rejects on insert.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String localizedTitle = entity.getLocalizedTitle();
        if (localizedTitle != null) {
            stmt.bindString(6, localizedTitle);
        }

        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(7, startDate.getTime());
        }

        java.util.Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(8, endDate.getTime());
        }

        ContentSettlementType settlementMethod = entity.getSettlementMethod();
        if (settlementMethod != null) {
            stmt.bindLong(9, settlementTypeConverter.convertToDatabaseValue(settlementMethod));
        }

        // The BigInteger passes through the converter and is bound as text, matching the TEXT
        // PLAY_COUNT column and the String property type.
        java.math.BigInteger playCount = entity.getPlayCount();
        if (playCount != null) {
            stmt.bindString(10, bigIntegerConverter.convertToDatabaseValue(playCount));
        }

        // Same pattern as status: the content type is converted to a number and bound as a long at
        // index 11.
        ContentType type = entity.getType();
        if (type != null) {
            stmt.bindLong(11, contentTypeConverter.convertToDatabaseValue(type));
        }

        FreeType freeType = entity.getFreeType();
        if (freeType != null) {
            stmt.bindLong(12, freeTypeConverter.convertToDatabaseValue(freeType));
        }

        RentalOption rentalOption = entity.getRentalOption();
        if (rentalOption != null) {
            stmt.bindLong(13, rentalOptionConverter.convertToDatabaseValue(rentalOption));
        }

        // Unboxed into a REAL column; rentalPrice and purchasePrice are the only floating-point
        // columns.
        Double rentalPrice = entity.getRentalPrice();
        if (rentalPrice != null) {
            stmt.bindDouble(14, rentalPrice);
        }

        String rentalTierUID = entity.getRentalTierUID();
        if (rentalTierUID != null) {
            stmt.bindString(15, rentalTierUID);
        }

        String rentalCurrency = entity.getRentalCurrency();
        if (rentalCurrency != null) {
            stmt.bindString(16, rentalCurrency);
        }

        Integer rentalDays = entity.getRentalDays();
        if (rentalDays != null) {
            stmt.bindLong(17, rentalDays);
        }

        Integer rentalPlayDays = entity.getRentalPlayDays();
        if (rentalPlayDays != null) {
            stmt.bindLong(18, rentalPlayDays);
        }

        Double purchasePrice = entity.getPurchasePrice();
        if (purchasePrice != null) {
            stmt.bindDouble(19, purchasePrice);
        }

        String purchaseTierUID = entity.getPurchaseTierUID();
        if (purchaseTierUID != null) {
            stmt.bindString(20, purchaseTierUID);
        }

        String purchaseCurrency = entity.getPurchaseCurrency();
        if (purchaseCurrency != null) {
            stmt.bindString(21, purchaseCurrency);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(22, description);
        }

        String localizedDescription = entity.getLocalizedDescription();
        if (localizedDescription != null) {
            stmt.bindString(23, localizedDescription);
        }

        java.util.Date tryDate = entity.getTryDate();
        if (tryDate != null) {
            stmt.bindLong(24, tryDate.getTime());
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(25, linkUrl);
        }
        // Bound with no null check because the property is a primitive int and the column is NOT
        // NULL.
        stmt.bindLong(26, entity.getPublicStatus());
        // Booleans are written as 1L for true and 0L for false; readEntity maps any non-zero value
        // back to true.
        stmt.bindLong(27, entity.getIsPackaged() ? 1L : 0L);
        stmt.bindLong(28, entity.getDistributionStatus() ? 1L : 0L);
        stmt.bindLong(29, entity.getIsAllowDownload() ? 1L : 0L);

        // Boxed Integer: a null count leaves the column NULL, unlike the primitive columns just
        // above.
        Integer allowDeviceCount = entity.getAllowDeviceCount();
        if (allowDeviceCount != null) {
            stmt.bindLong(30, allowDeviceCount);
        }

        Integer viewerMinimumVersion = entity.getViewerMinimumVersion();
        if (viewerMinimumVersion != null) {
            stmt.bindLong(31, viewerMinimumVersion);
        }

        java.util.Date createdAtOnLocal = entity.getCreatedAtOnLocal();
        if (createdAtOnLocal != null) {
            stmt.bindLong(32, createdAtOnLocal.getTime());
        }

        java.util.Date modifiedAtOnLocal = entity.getModifiedAtOnLocal();
        if (modifiedAtOnLocal != null) {
            stmt.bindLong(33, modifiedAtOnLocal.getTime());
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload but for Android's SQLiteStatement; the two
     * bodies must stay identical, or rows written through one path would differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Content entity) {
        // Cleared for the same reason as in the other overload, so a reused statement carries no
        // values from the previous entity.
        stmt.clearBindings();

        java.util.Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(1, registerDate.getTime());
        }

        java.util.Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(2, modifyDate.getTime());
        }

        Status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, statusConverter.convertToDatabaseValue(status));
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String localizedTitle = entity.getLocalizedTitle();
        if (localizedTitle != null) {
            stmt.bindString(6, localizedTitle);
        }

        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(7, startDate.getTime());
        }

        java.util.Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(8, endDate.getTime());
        }

        ContentSettlementType settlementMethod = entity.getSettlementMethod();
        if (settlementMethod != null) {
            stmt.bindLong(9, settlementTypeConverter.convertToDatabaseValue(settlementMethod));
        }

        java.math.BigInteger playCount = entity.getPlayCount();
        if (playCount != null) {
            stmt.bindString(10, bigIntegerConverter.convertToDatabaseValue(playCount));
        }

        ContentType type = entity.getType();
        if (type != null) {
            stmt.bindLong(11, contentTypeConverter.convertToDatabaseValue(type));
        }

        FreeType freeType = entity.getFreeType();
        if (freeType != null) {
            stmt.bindLong(12, freeTypeConverter.convertToDatabaseValue(freeType));
        }

        RentalOption rentalOption = entity.getRentalOption();
        if (rentalOption != null) {
            stmt.bindLong(13, rentalOptionConverter.convertToDatabaseValue(rentalOption));
        }

        Double rentalPrice = entity.getRentalPrice();
        if (rentalPrice != null) {
            stmt.bindDouble(14, rentalPrice);
        }

        String rentalTierUID = entity.getRentalTierUID();
        if (rentalTierUID != null) {
            stmt.bindString(15, rentalTierUID);
        }

        String rentalCurrency = entity.getRentalCurrency();
        if (rentalCurrency != null) {
            stmt.bindString(16, rentalCurrency);
        }

        Integer rentalDays = entity.getRentalDays();
        if (rentalDays != null) {
            stmt.bindLong(17, rentalDays);
        }

        Integer rentalPlayDays = entity.getRentalPlayDays();
        if (rentalPlayDays != null) {
            stmt.bindLong(18, rentalPlayDays);
        }

        Double purchasePrice = entity.getPurchasePrice();
        if (purchasePrice != null) {
            stmt.bindDouble(19, purchasePrice);
        }

        String purchaseTierUID = entity.getPurchaseTierUID();
        if (purchaseTierUID != null) {
            stmt.bindString(20, purchaseTierUID);
        }

        String purchaseCurrency = entity.getPurchaseCurrency();
        if (purchaseCurrency != null) {
            stmt.bindString(21, purchaseCurrency);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(22, description);
        }

        String localizedDescription = entity.getLocalizedDescription();
        if (localizedDescription != null) {
            stmt.bindString(23, localizedDescription);
        }

        java.util.Date tryDate = entity.getTryDate();
        if (tryDate != null) {
            stmt.bindLong(24, tryDate.getTime());
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(25, linkUrl);
        }
        stmt.bindLong(26, entity.getPublicStatus());
        stmt.bindLong(27, entity.getIsPackaged() ? 1L : 0L);
        stmt.bindLong(28, entity.getDistributionStatus() ? 1L : 0L);
        stmt.bindLong(29, entity.getIsAllowDownload() ? 1L : 0L);

        Integer allowDeviceCount = entity.getAllowDeviceCount();
        if (allowDeviceCount != null) {
            stmt.bindLong(30, allowDeviceCount);
        }

        Integer viewerMinimumVersion = entity.getViewerMinimumVersion();
        if (viewerMinimumVersion != null) {
            stmt.bindLong(31, viewerMinimumVersion);
        }

        java.util.Date createdAtOnLocal = entity.getCreatedAtOnLocal();
        if (createdAtOnLocal != null) {
            stmt.bindLong(32, createdAtOnLocal.getTime());
        }

        java.util.Date modifiedAtOnLocal = entity.getModifiedAtOnLocal();
        if (modifiedAtOnLocal != null) {
            stmt.bindLong(33, modifiedAtOnLocal.getTime());
        }
    }

    /**
     * Called for entities greenDAO loads or inserts; after the base hook runs, the entity receives
     * this DAO's session, which is null when the one-argument constructor was used.
     */
    @Override
    protected final void attachEntity(Content entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the UID column at offset+3 and returns null for a NULL value; offset is where the
     * CONTENT columns start in the row, so with offset 5 the key comes from column 8.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Content readEntity(Cursor cursor, int offset) {
        // Builds a new Content from one row, passing all 33 columns to the constructor in ordinal
        // order. Each nullable column is tested with isNull first, because the primitive cursor
        // getters cannot return null and a missing value must stay null in the entity. The four
        // NOT NULL columns at offsets 25 to 28 are read directly, and the booleans come back true
        // for any non-zero short.
        Content entity = new Content( //
                cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)), // registerDate
                cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // modifyDate
                cursor.isNull(offset + 2) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // status
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uid
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // localizedTitle
                cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // startDate
                cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // endDate
                cursor.isNull(offset + 8) ? null : settlementTypeConverter.convertToEntityProperty(cursor.getInt(offset + 8)), // settlementMethod
                cursor.isNull(offset + 9) ? null : bigIntegerConverter.convertToEntityProperty(cursor.getString(offset + 9)), // playCount
                cursor.isNull(offset + 10) ? null : contentTypeConverter.convertToEntityProperty(cursor.getInt(offset + 10)), // type
                cursor.isNull(offset + 11) ? null : freeTypeConverter.convertToEntityProperty(cursor.getInt(offset + 11)), // freeType
                cursor.isNull(offset + 12) ? null : rentalOptionConverter.convertToEntityProperty(cursor.getInt(offset + 12)), // rentalOption
                cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // rentalPrice
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // rentalTierUID
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rentalCurrency
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // rentalDays
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // rentalPlayDays
                cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // purchasePrice
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // purchaseTierUID
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // purchaseCurrency
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // description
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // localizedDescription
                cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)), // tryDate
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // linkUrl
                cursor.getInt(offset + 25), // publicStatus
                cursor.getShort(offset + 26) != 0, // isPackaged
                cursor.getShort(offset + 27) != 0, // distributionStatus
                cursor.getShort(offset + 28) != 0, // isAllowDownload
                cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // allowDeviceCount
                cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // viewerMinimumVersion
                cursor.isNull(offset + 31) ? null : new java.util.Date(cursor.getLong(offset + 31)), // createdAtOnLocal
                cursor.isNull(offset + 32) ? null : new java.util.Date(cursor.getLong(offset + 32)) // modifiedAtOnLocal
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Content entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets and
        // null handling as the constructing version; greenDAO uses this form when refreshing an
        // entity already in memory.
        entity.setRegisterDate(cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)));
        entity.setModifyDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setStatus(cursor.isNull(offset + 2) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        // Even the key is reassigned, so the entity takes whatever uid the row holds.
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocalizedTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setEndDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setSettlementMethod(cursor.isNull(offset + 8) ? null : settlementTypeConverter.convertToEntityProperty(cursor.getInt(offset + 8)));
        // The TEXT value is handed to bigIntegerConverter to rebuild the BigInteger; a NULL column
        // gives a null play count without calling the converter.
        entity.setPlayCount(cursor.isNull(offset + 9) ? null : bigIntegerConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setType(cursor.isNull(offset + 10) ? null : contentTypeConverter.convertToEntityProperty(cursor.getInt(offset + 10)));
        entity.setFreeType(cursor.isNull(offset + 11) ? null : freeTypeConverter.convertToEntityProperty(cursor.getInt(offset + 11)));
        entity.setRentalOption(cursor.isNull(offset + 12) ? null : rentalOptionConverter.convertToEntityProperty(cursor.getInt(offset + 12)));
        entity.setRentalPrice(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setRentalTierUID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRentalCurrency(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRentalDays(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setRentalPlayDays(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setPurchasePrice(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setPurchaseTierUID(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPurchaseCurrency(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDescription(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLocalizedDescription(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTryDate(cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)));
        entity.setLinkUrl(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // No isNull check: this column and the three boolean columns below are NOT NULL, and a
        // stored 1 sets true while 0 sets false.
        entity.setPublicStatus(cursor.getInt(offset + 25));
        entity.setIsPackaged(cursor.getShort(offset + 26) != 0);
        entity.setDistributionStatus(cursor.getShort(offset + 27) != 0);
        entity.setIsAllowDownload(cursor.getShort(offset + 28) != 0);
        entity.setAllowDeviceCount(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setViewerMinimumVersion(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setCreatedAtOnLocal(cursor.isNull(offset + 31) ? null : new java.util.Date(cursor.getLong(offset + 31)));
        entity.setModifiedAtOnLocal(cursor.isNull(offset + 32) ? null : new java.util.Date(cursor.getLong(offset + 32)));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(Content entity, long rowId) {
        // The key is the entity's own uid, so rowId is ignored; an insert never produces a new key
        // for this table.
        return entity.getUid();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(Content entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Content entity) {
        // Only a null uid counts as having no key.
        return entity.getUid() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this table and refresh loaded entities from
        // them.
        return true;
    }

}
