/*
 * Maps UploadFileData entities to rows of the UPLOAD_FILE_DATA table through greenDAO's
 * AbstractDao, keyed by the String uid. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's fields into a prepared statement, and readKey and the two
 * readEntity methods rebuild keys and entities from a cursor. All of them depend on one
 * thirteen-column order fixed by the Properties ordinals and the CREATE TABLE statement, so adding
 * or moving a column means changing every one of them together. The Status and FileType enums pass
 * through converter instances and are stored as INTEGER.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.FileTypeConverter;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.StatusConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "UPLOAD_FILE_DATA".
 */
public class UploadFileDataDao extends AbstractDao<UploadFileData, String> {

    public static final String TABLENAME = "UPLOAD_FILE_DATA";

    /**
     * Properties of entity UploadFileData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal: the column's position in a cursor row relative to
         * offset. Statement bind indices are the ordinal plus one. Status and FileType are
         * declared Integer because only their converted values are stored.
         */
        public final static Property Status = new Property(0, Integer.class, "status", false, "STATUS");
        /**
         * Uid is the only property flagged as primary key (true); because its ordinal is 1,
         * readKey reads offset + 1 rather than offset + 0.
         */
        public final static Property Uid = new Property(1, String.class, "uid", true, "UID");
        public final static Property Filename = new Property(2, String.class, "filename", false, "FILENAME");
        public final static Property FileType = new Property(3, Integer.class, "fileType", false, "FILE_TYPE");
        /**
         * IsUploaded and IsConverted are primitive boolean, and Width and Height are primitive
         * int. They map to NOT NULL columns and bindValues always binds them, never skips them.
         */
        public final static Property IsUploaded = new Property(4, boolean.class, "isUploaded", false, "IS_UPLOADED");
        public final static Property IsConverted = new Property(5, boolean.class, "isConverted", false, "IS_CONVERTED");
        public final static Property ThumbnailFilename = new Property(6, String.class, "thumbnailFilename", false, "THUMBNAIL_FILENAME");
        public final static Property Width = new Property(7, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(8, int.class, "height", false, "HEIGHT");
        public final static Property Fps = new Property(9, Double.class, "fps", false, "FPS");
        public final static Property Duration = new Property(10, Double.class, "duration", false, "DURATION");
        public final static Property ImageURL = new Property(11, String.class, "imageURL", false, "IMAGE_URL");
        public final static Property ThumbnailImageURL = new Property(12, String.class, "thumbnailImageURL", false, "THUMBNAIL_IMAGE_URL");
    }

    /**
     * Only the two-argument constructor sets this; with the config-only constructor it stays null,
     * and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Each converter is used in both directions: convertToDatabaseValue in bindValues and
     * convertToEntityProperty in the readEntity methods, and only for non-null values.
     */
    private final StatusConverter statusConverter = new StatusConverter();
    private final FileTypeConverter fileTypeConverter = new FileTypeConverter();


    public UploadFileDataDao(DaoConfig config) {
        super(config);
    }

    public UploadFileDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix is "IF NOT EXISTS ", so the call does nothing when the
        // table already exists instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals. UID is TEXT PRIMARY KEY NOT NULL, so
        // the NOT NULL constraint rejects an entity whose uid is null.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_FILE_DATA\" (" + //
                "\"STATUS\" INTEGER," + // 0: status
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uid
                "\"FILENAME\" TEXT," + // 2: filename
                "\"FILE_TYPE\" INTEGER," + // 3: fileType
                "\"IS_UPLOADED\" INTEGER NOT NULL ," + // 4: isUploaded
                "\"IS_CONVERTED\" INTEGER NOT NULL ," + // 5: isConverted
                "\"THUMBNAIL_FILENAME\" TEXT," + // 6: thumbnailFilename
                "\"WIDTH\" INTEGER NOT NULL ," + // 7: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 8: height
                "\"FPS\" REAL," + // 9: fps
                "\"DURATION\" REAL," + // 10: duration
                "\"IMAGE_URL\" TEXT," + // 11: imageURL
                "\"THUMBNAIL_IMAGE_URL\" TEXT);"); // 12: thumbnailImageURL
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails with an SQL error from
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_FILE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadFileData entity) {
        // The statement is reused and a null field below is simply not bound. Clearing first makes
        // that column NULL; without it, the previous entity's value would stay bound.
        stmt.clearBindings();
 
        Status status = entity.getStatus();
        if (status != null) {
            // Bind indices are 1-based, one above the Property ordinal: Status has ordinal 0 and
            // binds at index 1, Uid has ordinal 1 and binds at index 2.
            stmt.bindLong(1, statusConverter.convertToDatabaseValue(status));
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(3, filename);
        }
 
        FileType fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindLong(4, fileTypeConverter.convertToDatabaseValue(fileType));
        }
        // Booleans are stored as 1 or 0; readEntity maps any nonzero value back to true.
        stmt.bindLong(5, entity.getIsUploaded() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsConverted() ? 1L: 0L);
 
        String thumbnailFilename = entity.getThumbnailFilename();
        if (thumbnailFilename != null) {
            stmt.bindString(7, thumbnailFilename);
        }
        // Width and height are primitive ints, so they are bound even when 0, which satisfies
        // their NOT NULL columns.
        stmt.bindLong(8, entity.getWidth());
        stmt.bindLong(9, entity.getHeight());
 
        Double fps = entity.getFps();
        if (fps != null) {
            stmt.bindDouble(10, fps);
        }
 
        Double duration = entity.getDuration();
        if (duration != null) {
            stmt.bindDouble(11, duration);
        }
 
        String imageURL = entity.getImageURL();
        if (imageURL != null) {
            stmt.bindString(12, imageURL);
        }
 
        String thumbnailImageURL = entity.getThumbnailImageURL();
        if (thumbnailImageURL != null) {
            stmt.bindString(13, thumbnailImageURL);
        }
    }

    /**
     * Performs the same bindings as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement; the two must keep identical indices and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadFileData entity) {
        stmt.clearBindings();
 
        Status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(1, statusConverter.convertToDatabaseValue(status));
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(3, filename);
        }
 
        FileType fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindLong(4, fileTypeConverter.convertToDatabaseValue(fileType));
        }
        stmt.bindLong(5, entity.getIsUploaded() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsConverted() ? 1L: 0L);
 
        String thumbnailFilename = entity.getThumbnailFilename();
        if (thumbnailFilename != null) {
            stmt.bindString(7, thumbnailFilename);
        }
        stmt.bindLong(8, entity.getWidth());
        stmt.bindLong(9, entity.getHeight());
 
        Double fps = entity.getFps();
        if (fps != null) {
            stmt.bindDouble(10, fps);
        }
 
        Double duration = entity.getDuration();
        if (duration != null) {
            stmt.bindDouble(11, duration);
        }
 
        String imageURL = entity.getImageURL();
        if (imageURL != null) {
            stmt.bindString(12, imageURL);
        }
 
        String thumbnailImageURL = entity.getThumbnailImageURL();
        if (thumbnailImageURL != null) {
            stmt.bindString(13, thumbnailImageURL);
        }
    }

    @Override
    protected final void attachEntity(UploadFileData entity) {
        super.attachEntity(entity);
        // After the base attach, this gives the entity this DAO's session, which is null when the
        // config-only constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key column is UID at ordinal 1, so the read uses offset + 1; a NULL there yields a
        // null key.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public UploadFileData readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, matching column ordinals 0 to
        // 12 added to offset. The offset lets the entity's columns start partway into a wider row:
        // with offset 13, status is read from column 13 and uid from column 14.
        UploadFileData entity = new UploadFileData( //
            cursor.isNull(offset + 0) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 0)), // status
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filename
            cursor.isNull(offset + 3) ? null : fileTypeConverter.convertToEntityProperty(cursor.getInt(offset + 3)), // fileType
            cursor.getShort(offset + 4) != 0, // isUploaded
            cursor.getShort(offset + 5) != 0, // isConverted
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbnailFilename
            cursor.getInt(offset + 7), // width
            cursor.getInt(offset + 8), // height
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // fps
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // duration
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imageURL
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // thumbnailImageURL
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UploadFileData entity, int offset) {
        // Refreshes an existing instance in place from the same column layout as the
        // constructor-based readEntity. Nullable columns become null fields, isUploaded and
        // isConverted use getShort != 0, and width and height use getInt, so a NULL there would
        // read as 0.
        entity.setStatus(cursor.isNull(offset + 0) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 0)));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileType(cursor.isNull(offset + 3) ? null : fileTypeConverter.convertToEntityProperty(cursor.getInt(offset + 3)));
        entity.setIsUploaded(cursor.getShort(offset + 4) != 0);
        entity.setIsConverted(cursor.getShort(offset + 5) != 0);
        entity.setThumbnailFilename(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWidth(cursor.getInt(offset + 7));
        entity.setHeight(cursor.getInt(offset + 8));
        entity.setFps(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setDuration(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setImageURL(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setThumbnailImageURL(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UploadFileData entity, long rowId) {
        // The uid is supplied by the entity itself, so the SQLite rowId passed in is ignored and
        // the key stays the entity's uid.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UploadFileData entity) {
        // Returns null for a null entity, whereas hasKey dereferences the entity directly.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UploadFileData entity) {
        // True when uid is non-null; passing a null entity here throws NullPointerException.
        return entity.getUid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
