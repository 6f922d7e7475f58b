/*
 * Maps UploadImageData to the SQLite table UPLOAD_IMAGE_DATA through greenDAO, using the uid
 * string as primary key. On writes, bindValues copies fields into statement parameters 1 to 10 in
 * column order. On reads, readEntity takes cursor columns offset+0 to offset+9 back into a new or
 * existing entity. Status and FileType pass through converter objects to and from integers in both
 * directions. Properties, createTable, both bindValues methods and both readEntity methods all
 * share one column order, so a column change must be made in each of them.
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
 * DAO for table "UPLOAD_IMAGE_DATA".
 */
public class UploadImageDataDao extends AbstractDao<UploadImageData, String> {

    public static final String TABLENAME = "UPLOAD_IMAGE_DATA";

    /**
     * Properties of entity UploadImageData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by the bind and read code, and only Uid
         * has the primary-key flag set; Status and FileType are declared Integer because they are
         * stored as converted integers.
         */
        public final static Property Status = new Property(0, Integer.class, "status", false, "STATUS");
        public final static Property Uid = new Property(1, String.class, "uid", true, "UID");
        public final static Property Width = new Property(2, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(3, int.class, "height", false, "HEIGHT");
        public final static Property Filename = new Property(4, String.class, "filename", false, "FILENAME");
        public final static Property FileType = new Property(5, Integer.class, "fileType", false, "FILE_TYPE");
        public final static Property IsUploaded = new Property(6, boolean.class, "isUploaded", false, "IS_UPLOADED");
        public final static Property ThumbnailFilename = new Property(7, String.class, "thumbnailFilename", false, "THUMBNAIL_FILENAME");
        public final static Property ThumbnailImageUrl = new Property(8, String.class, "thumbnailImageUrl", false, "THUMBNAIL_IMAGE_URL");
        public final static Property ImageUrl = new Property(9, String.class, "imageUrl", false, "IMAGE_URL");
    }

    /**
     * Each DAO instance holds its own converters, used by bindValues to write enums and by
     * readEntity to restore them.
     */
    private final StatusConverter statusConverter = new StatusConverter();
    private final FileTypeConverter fileTypeConverter = new FileTypeConverter();


    public UploadImageDataDao(DaoConfig config) {
        super(config);
    }
    
    public UploadImageDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call leaves an existing table as it is instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive-backed columns (width, height, flag) are NOT NULL and object-backed ones are
        // nullable; UID is TEXT PRIMARY KEY NOT NULL, so an entity must have a uid before it is
        // inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_IMAGE_DATA\" (" + //
                "\"STATUS\" INTEGER," + // 0: status
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uid
                "\"WIDTH\" INTEGER NOT NULL ," + // 2: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 3: height
                "\"FILENAME\" TEXT," + // 4: filename
                "\"FILE_TYPE\" INTEGER," + // 5: fileType
                "\"IS_UPLOADED\" INTEGER NOT NULL ," + // 6: isUploaded
                "\"THUMBNAIL_FILENAME\" TEXT," + // 7: thumbnailFilename
                "\"THUMBNAIL_IMAGE_URL\" TEXT," + // 8: thumbnailImageUrl
                "\"IMAGE_URL\" TEXT);"); // 9: imageUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_IMAGE_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadImageData entity) {
        // Clearing first resets every parameter to NULL, so a value bound earlier cannot carry
        // over into a field that is skipped below for being null.
        stmt.clearBindings();
 
        Status status = entity.getStatus();
        if (status != null) {
            // Parameters are 1-based, so column position 0 (status) binds to parameter 1, and each
            // later column is its position plus one.
            stmt.bindLong(1, statusConverter.convertToDatabaseValue(status));
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        // Width and height are primitives, so they are always bound and satisfy their NOT NULL
        // columns.
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(5, filename);
        }
 
        FileType fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindLong(6, fileTypeConverter.convertToDatabaseValue(fileType));
        }
        // The boolean is stored as 1 or 0 in an INTEGER column, which readEntity turns back with a
        // nonzero test.
        stmt.bindLong(7, entity.getIsUploaded() ? 1L: 0L);
 
        String thumbnailFilename = entity.getThumbnailFilename();
        if (thumbnailFilename != null) {
            stmt.bindString(8, thumbnailFilename);
        }
 
        String thumbnailImageUrl = entity.getThumbnailImageUrl();
        if (thumbnailImageUrl != null) {
            stmt.bindString(9, thumbnailImageUrl);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(10, imageUrl);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadImageData entity) {
        // Same binding as the DatabaseStatement variant but on Android's own SQLiteStatement; the
        // two must stay identical.
        stmt.clearBindings();
 
        Status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(1, statusConverter.convertToDatabaseValue(status));
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(5, filename);
        }
 
        FileType fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindLong(6, fileTypeConverter.convertToDatabaseValue(fileType));
        }
        stmt.bindLong(7, entity.getIsUploaded() ? 1L: 0L);
 
        String thumbnailFilename = entity.getThumbnailFilename();
        if (thumbnailFilename != null) {
            stmt.bindString(8, thumbnailFilename);
        }
 
        String thumbnailImageUrl = entity.getThumbnailImageUrl();
        if (thumbnailImageUrl != null) {
            stmt.bindString(9, thumbnailImageUrl);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(10, imageUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at column 1 relative to offset; with offset 3, for example, uid is read
        // from cursor column 4, and a NULL there yields a null key.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public UploadImageData readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity, turning NULL in object columns into null and decoding status and
        // fileType only when the column is not NULL.
        UploadImageData entity = new UploadImageData( //
            cursor.isNull(offset + 0) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 0)), // status
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.getInt(offset + 2), // width
            cursor.getInt(offset + 3), // height
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // filename
            cursor.isNull(offset + 5) ? null : fileTypeConverter.convertToEntityProperty(cursor.getInt(offset + 5)), // fileType
            cursor.getShort(offset + 6) != 0, // isUploaded
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbnailFilename
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // thumbnailImageUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // imageUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UploadImageData entity, int offset) {
        // Overwrites every field of an existing entity from the same columns, so no earlier value
        // survives a reload.
        entity.setStatus(cursor.isNull(offset + 0) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 0)));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWidth(cursor.getInt(offset + 2));
        entity.setHeight(cursor.getInt(offset + 3));
        entity.setFilename(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileType(cursor.isNull(offset + 5) ? null : fileTypeConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
        entity.setIsUploaded(cursor.getShort(offset + 6) != 0);
        entity.setThumbnailFilename(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setThumbnailImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImageUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UploadImageData entity, long rowId) {
        // The row id is ignored because the key is the text uid the entity already carries, not a
        // generated number.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UploadImageData entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue UPDATE statements for entities of this type.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(UploadImageData entity) {
        // Unlike getKey this reads the uid without a null check, so the entity passed in must not
        // be null.
        return entity.getUid() != null;
    }
}
