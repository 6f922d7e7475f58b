/*
 * Maps InputImageData to the INPUT_IMAGE_DATA table, whose primary key is the text column UID. It
 * creates and drops the table, and binds entity fields into insert and update statements through
 * 1-based parameters. It reads cursor rows back through 0-based offsets that follow the same
 * column order as Properties. Status and ImageType are stored as integers through converter
 * objects. Attaching an entity hands it the DaoSession, which its lazy getters and active methods
 * rely on. The deep-load methods join both UPLOAD_IMAGE_DATA links into one query, read all three
 * column groups from each row and fill the entity's related objects directly.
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
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "INPUT_IMAGE_DATA".
 */
public class InputImageDataDao extends AbstractDao<InputImageData, String> {

    /**
     * Table name also written literally in createTable, dropTable and getSelectDeep, so all must
     * agree.
     */
    public static final String TABLENAME = "INPUT_IMAGE_DATA";

    /**
     * Properties of entity InputImageData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is both the column's position in the table and its cursor offset in
         * readEntity. For example, Uid has ordinal 3, is read at offset + 3 and is bound as
         * parameter 4.
         */
        public final static Property RegisterDate = new Property(0, Date.class, "registerDate", false, "REGISTER_DATE");
        public final static Property ModifyDate = new Property(1, Date.class, "modifyDate", false, "MODIFY_DATE");
        /**
         * Declared as Integer because the column holds the converter's number, not the Status enum
         * itself.
         */
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        /**
         * The only property flagged as primary key; getKey, hasKey and readKey all go through uid.
         */
        public final static Property Uid = new Property(3, String.class, "uid", true, "UID");
        public final static Property CompanyUID = new Property(4, String.class, "companyUID", false, "COMPANY_UID");
        public final static Property CompanyName = new Property(5, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property LocalizedTitle = new Property(7, String.class, "localizedTitle", false, "LOCALIZED_TITLE");
        /**
         * Width and height are primitive, matching the NOT NULL INTEGER columns, so they are
         * always bound and always read.
         */
        public final static Property Width = new Property(8, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(9, int.class, "height", false, "HEIGHT");
        public final static Property ImageType = new Property(10, Integer.class, "imageType", false, "IMAGE_TYPE");
        public final static Property OriginalImageDataUID = new Property(11, String.class, "originalImageDataUID", false, "ORIGINAL_IMAGE_DATA_UID");
        public final static Property EncodedImageDataUID = new Property(12, String.class, "encodedImageDataUID", false, "ENCODED_IMAGE_DATA_UID");
    }

    /**
     * Set only by the two-argument constructor. attachEntity and every deep-load method read it,
     * and the deep methods also need it to reach the UploadImageData DAO.
     */
    private DaoSession daoSession;

    /**
     * Converters turn Status and ImageType into the integers stored in STATUS and IMAGE_TYPE, and
     * back when reading.
     */
    private final StatusConverter statusConverter = new StatusConverter();
    private final ImageTypeConverter imageTypeConverter = new ImageTypeConverter();

    public InputImageDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own session reference in addition to passing it to AbstractDao, for use in
     * attachEntity and the deep queries.
     */
    public InputImageDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running the statement against an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match Properties ordinals, the bind indices and the readEntity
        // offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"INPUT_IMAGE_DATA\" (" + //
                "\"REGISTER_DATE\" INTEGER," + // 0: registerDate
                "\"MODIFY_DATE\" INTEGER," + // 1: modifyDate
                "\"STATUS\" INTEGER," + // 2: status
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 3: uid
                "\"COMPANY_UID\" TEXT," + // 4: companyUID
                "\"COMPANY_NAME\" TEXT," + // 5: companyName
                "\"TITLE\" TEXT," + // 6: title
                "\"LOCALIZED_TITLE\" TEXT," + // 7: localizedTitle
                "\"WIDTH\" INTEGER NOT NULL ," + // 8: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 9: height
                "\"IMAGE_TYPE\" INTEGER," + // 10: imageType
                "\"ORIGINAL_IMAGE_DATA_UID\" TEXT," + // 11: originalImageDataUID
                "\"ENCODED_IMAGE_DATA_UID\" TEXT);"); // 12: encodedImageDataUID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INPUT_IMAGE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InputImageData entity) {
        // Clears earlier bindings first. A null field then skips its bind and the parameter goes
        // in as SQL NULL instead of a value left over from the previous entity.
        stmt.clearBindings();
 
        Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            // Dates are stored as epoch milliseconds from getTime and rebuilt with new Date(long)
            // when read.
            stmt.bindLong(1, registerDate.getTime());
        }
 
        Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(2, modifyDate.getTime());
        }
 
        Status status = entity.getStatus();
        if (status != null) {
            // Stores the converter's Integer as a long; a null status leaves STATUS as NULL.
            stmt.bindLong(3, statusConverter.convertToDatabaseValue(status).intValue());
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            // A null uid stays unbound. The UID column is NOT NULL, so such an insert is rejected
            // by SQLite.
            stmt.bindString(4, uid);
        }
 
        String companyUID = entity.getCompanyUID();
        if (companyUID != null) {
            stmt.bindString(5, companyUID);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(6, companyName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String localizedTitle = entity.getLocalizedTitle();
        if (localizedTitle != null) {
            stmt.bindString(8, localizedTitle);
        }
        // Width and height are bound unconditionally, since primitives cannot be null and their
        // columns forbid NULL.
        stmt.bindLong(9, entity.getWidth());
        stmt.bindLong(10, entity.getHeight());
 
        ImageType imageType = entity.getImageType();
        if (imageType != null) {
            stmt.bindLong(11, imageTypeConverter.convertToDatabaseValue(imageType).intValue());
        }
 
        String originalImageDataUID = entity.getOriginalImageDataUID();
        if (originalImageDataUID != null) {
            stmt.bindString(12, originalImageDataUID);
        }
 
        String encodedImageDataUID = entity.getEncodedImageDataUID();
        if (encodedImageDataUID != null) {
            stmt.bindString(13, encodedImageDataUID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InputImageData entity) {
        stmt.clearBindings();
 
        Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(1, registerDate.getTime());
        }
 
        Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(2, modifyDate.getTime());
        }
 
        Status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, statusConverter.convertToDatabaseValue(status).intValue());
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
 
        String companyUID = entity.getCompanyUID();
        if (companyUID != null) {
            stmt.bindString(5, companyUID);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(6, companyName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String localizedTitle = entity.getLocalizedTitle();
        if (localizedTitle != null) {
            stmt.bindString(8, localizedTitle);
        }
        stmt.bindLong(9, entity.getWidth());
        stmt.bindLong(10, entity.getHeight());
 
        ImageType imageType = entity.getImageType();
        if (imageType != null) {
            stmt.bindLong(11, imageTypeConverter.convertToDatabaseValue(imageType).intValue());
        }
 
        String originalImageDataUID = entity.getOriginalImageDataUID();
        if (originalImageDataUID != null) {
            stmt.bindString(12, originalImageDataUID);
        }
 
        String encodedImageDataUID = entity.getEncodedImageDataUID();
        if (encodedImageDataUID != null) {
            stmt.bindString(13, encodedImageDataUID);
        }
    }

    @Override
    protected final void attachEntity(InputImageData entity) {
        // After the base class registers the entity, it receives the session. That enables its
        // lazy relation getters and its delete, update and refresh methods.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String getKey(InputImageData entity) {
        // Null-safe: a null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getUid();
        }
        return null;
    }

    @Override
    public boolean hasKey(InputImageData entity) {
        // Unlike getKey, this dereferences the entity directly, so it must not be null.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh on this entity type.
        return true;
    }
    
    /** @inheritdoc */
    @Override    
    public String readKey(Cursor cursor, int offset) {
        // Reads only the UID column at offset + 3, which matches the Uid property ordinal.
        return cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }    
    
    /** @inheritdoc */
    @Override
    public InputImageData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 13 consecutive columns starting at offset. Nullable columns
        // become null; width and height are read directly as ints. Only the related UIDs are
        // filled, so the related objects load lazily afterwards.
        InputImageData entity = new InputImageData( //
            cursor.isNull(offset + 0) ? null : new Date(cursor.getLong(offset + 0)), // registerDate
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // modifyDate
            cursor.isNull(offset + 2) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyUID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // localizedTitle
            cursor.getInt(offset + 8), // width
            cursor.getInt(offset + 9), // height
            cursor.isNull(offset + 10) ? null : imageTypeConverter.convertToEntityProperty(cursor.getInt(offset + 10)), // imageType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // originalImageDataUID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // encodedImageDataUID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InputImageData entity, int offset) {
        // Refills an existing entity in the same column order. The UID setters change only the
        // keys and leave the cached related objects to the lazy getters.
        entity.setRegisterDate(cursor.isNull(offset + 0) ? null : new Date(cursor.getLong(offset + 0)));
        entity.setModifyDate(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setStatus(cursor.isNull(offset + 2) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyUID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalizedTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWidth(cursor.getInt(offset + 8));
        entity.setHeight(cursor.getInt(offset + 9));
        entity.setImageType(cursor.isNull(offset + 10) ? null : imageTypeConverter.convertToEntityProperty(cursor.getInt(offset + 10)));
        entity.setOriginalImageDataUID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEncodedImageDataUID(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(InputImageData entity, long rowId) {
        // The key is the uid text, so the SQLite rowId returned by the insert is not used.
        return entity.getUid();
    }

    /**
     * Join query text cached after its first build; it depends only on the column lists.
     */
    private String selectDeepSql;

    protected String getSelectDeep() {
        // Built once per DAO instance; later calls return the cached string.
        if (selectDeepSql == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Selects the table's own columns as T, then both UploadImageData column sets as T0
            // and T1. loadCurrentDeep reads them back in this same order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getUploadImageDataDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getUploadImageDataDao().getAllColumns());
            builder.append(" FROM INPUT_IMAGE_DATA T");
            // LEFT JOINs keep rows whose links are null or point to missing rows; the T0 or T1
            // columns then come back as NULL.
            builder.append(" LEFT JOIN UPLOAD_IMAGE_DATA T0 ON T.\"ORIGINAL_IMAGE_DATA_UID\"=T0.\"UID\"");
            builder.append(" LEFT JOIN UPLOAD_IMAGE_DATA T1 ON T.\"ENCODED_IMAGE_DATA_UID\"=T1.\"UID\"");
            // Trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeepSql = builder.toString();
        }
        return selectDeepSql;
    }
    
    protected InputImageData loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the InputImageData columns from position 0 and registers the entity, honouring
        // lock.
        InputImageData entity = loadCurrent(cursor, 0, lock);
        // The first related group starts right after this table's 13 columns, at offset 13.
        int offset = getAllColumns().length;
 
        jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadImageData originalImageDataUploadImageData = loadCurrentOther(daoSession.getUploadImageDataDao(), cursor, offset);
        // Setting the loaded object also records its key as resolved, so the lazy getter will not
        // query again.
        entity.setOriginalImageData(originalImageDataUploadImageData);
        // Advances past the original-image group. With N columns in UploadImageData, the encoded
        // group starts at 13 + N.
        offset += daoSession.getUploadImageDataDao().getAllColumns().length;
 
        jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadImageData encodedImageDataUploadImageData = loadCurrentOther(daoSession.getUploadImageDataDao(), cursor, offset);
        // Fills the second LEFT JOIN group (T1) into the encoded link.
        entity.setEncodedImageData(encodedImageDataUploadImageData);
        return entity;    
    }
    
    public InputImageData loadDeep(Long key) {
        // Deep loading by key requires exactly one primary-key column; a null key returns null
        // without a query.
        assertSinglePk();
        if (key == null) {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality on the T-qualified primary-key column with one placeholder, filled
        // from keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as its decimal string form for the single UID placeholder.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // More than one row for a single key is treated as an error rather than picking
                // one.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Loads under the identity-scope lock for this single row.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is always closed, including on the null return and on the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new InputImageData objects. */
    public List<InputImageData> loadAllDeepFromCursor(Cursor cursor) {
        // The row count sizes the result list and the identity-scope reservation up front.
        int count = cursor.getCount();
        List<InputImageData> list = new ArrayList<InputImageData>(count);
        
        if (cursor.moveToFirst()) {
            // Locks the identity scope once for the whole batch, so each row is loaded with lock
            // false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Each row is converted in cursor order; an empty cursor skips this and
                    // returns an empty list.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks even if a row fails to load, so the scope is not left locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<InputImageData> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Same as loadAllDeepFromCursor, but this method owns the cursor and closes it.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<InputImageData> queryDeep(String where, String... selectionArg) {
        // The where text is appended unchanged after the join query's trailing space. It must
        // start with WHERE or another clause and use T, T0 or T1 as column prefixes. selectionArg
        // fills its placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
