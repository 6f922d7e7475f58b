/*
 * Maps ProfileImage objects to rows of the PROFILE_IMAGE SQLite table through greenDAO's
 * AbstractDao, keyed by the String uid. createTable and dropTable manage the schema. Both
 * bindValues overloads fill insert and update statements with parameters 1 to 10, and readKey and
 * readEntity read the columns back from a cursor row starting at a given offset. The Property
 * ordinals, the CREATE TABLE column order, the bind positions and the cursor offsets all follow
 * one order and must stay in step. FileType and Status are stored as integers through the two
 * converter instances.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.company;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.FileTypeConverter;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.StatusConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ProfileImageDao extends AbstractDao<ProfileImage, String> {

    public static final String TABLENAME = "PROFILE_IMAGE";

    /**
     * Properties of entity ProfileImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column's ordinal, which is also its cursor offset.
         * Only Uid is marked as the primary key.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Filename = new Property(1, String.class, "filename", false, "FILENAME");
        /**
         * FileType and Status are typed Integer here because the column holds the converter's
         * integer value, not the enum itself.
         */
        public final static Property FileType = new Property(2, Integer.class, "fileType", false, "FILE_TYPE");
        public final static Property IsUploaded = new Property(3, boolean.class, "isUploaded", false, "IS_UPLOADED");
        public final static Property ImageURL = new Property(4, String.class, "imageURL", false, "IMAGE_URL");
        public final static Property ThumbnailFilename = new Property(5, String.class, "thumbnailFilename", false, "THUMBNAIL_FILENAME");
        public final static Property ThumbnailImageURL = new Property(6, String.class, "thumbnailImageURL", false, "THUMBNAIL_IMAGE_URL");
        public final static Property Width = new Property(7, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(8, int.class, "height", false, "HEIGHT");
        public final static Property Status = new Property(9, Integer.class, "status", false, "STATUS");
    }

    /**
     * One converter instance of each kind is kept per DAO and used in both directions. Null enums
     * never reach them, because every call site checks for null first.
     */
    private final FileTypeConverter fileTypeConverter = new FileTypeConverter();
    private final StatusConverter statusConverter = new StatusConverter();

    public ProfileImageDao(DaoConfig config) {
        super(config);
    }

    public ProfileImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds even if the table already exists, so it
        // can run more than once.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the columns backed by Java primitives (IS_UPLOADED, WIDTH, HEIGHT) and the primary
        // key UID are NOT NULL; the object-typed columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_IMAGE\" (" +
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"FILENAME\" TEXT," + // 1: filename
                "\"FILE_TYPE\" INTEGER," + // 2: fileType
                "\"IS_UPLOADED\" INTEGER NOT NULL ," + // 3: isUploaded
                "\"IMAGE_URL\" TEXT," + // 4: imageURL
                "\"THUMBNAIL_FILENAME\" TEXT," + // 5: thumbnailFilename
                "\"THUMBNAIL_IMAGE_URL\" TEXT," + // 6: thumbnailImageURL
                "\"WIDTH\" INTEGER NOT NULL ," + // 7: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 8: height
                "\"STATUS\" INTEGER);"); // 9: status
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_IMAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileImage entity) {
        // Clears any earlier bindings first, so a parameter skipped below for a null field stays
        // unbound, which SQLite treats as NULL, instead of keeping a value from a previous use of
        // the statement.
        stmt.clearBindings();

        // SQLite parameters are 1-based, so the column at offset k binds at position k+1; uid, at
        // offset 0, binds at 1.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }

        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(2, filename);
        }

        FileType fileType = entity.getFileType();
        if (fileType != null) {
            // The enum is stored as the integer the converter returns for it.
            stmt.bindLong(3, fileTypeConverter.convertToDatabaseValue(fileType));
        }
        // The boolean is stored as 1 or 0. readEntity turns any nonzero value back into true.
        stmt.bindLong(4, entity.getIsUploaded() ? 1L: 0L);

        String imageURL = entity.getImageURL();
        if (imageURL != null) {
            stmt.bindString(5, imageURL);
        }

        String thumbnailFilename = entity.getThumbnailFilename();
        if (thumbnailFilename != null) {
            stmt.bindString(6, thumbnailFilename);
        }

        String thumbnailImageURL = entity.getThumbnailImageURL();
        if (thumbnailImageURL != null) {
            stmt.bindString(7, thumbnailImageURL);
        }
        // Width and height are primitives, so they are always bound, which keeps the NOT NULL
        // columns satisfied.
        stmt.bindLong(8, entity.getWidth());
        stmt.bindLong(9, entity.getHeight());

        Status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(10, statusConverter.convertToDatabaseValue(status));
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileImage entity) {
        // Repeats the DatabaseStatement overload for Android's SQLiteStatement type. Both
        // overloads must bind identically, or rows would differ depending on which statement type
        // greenDAO uses.
        stmt.clearBindings();

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }

        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(2, filename);
        }

        FileType fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindLong(3, fileTypeConverter.convertToDatabaseValue(fileType));
        }
        stmt.bindLong(4, entity.getIsUploaded() ? 1L: 0L);

        String imageURL = entity.getImageURL();
        if (imageURL != null) {
            stmt.bindString(5, imageURL);
        }

        String thumbnailFilename = entity.getThumbnailFilename();
        if (thumbnailFilename != null) {
            stmt.bindString(6, thumbnailFilename);
        }

        String thumbnailImageURL = entity.getThumbnailImageURL();
        if (thumbnailImageURL != null) {
            stmt.bindString(7, thumbnailImageURL);
        }
        stmt.bindLong(8, entity.getWidth());
        stmt.bindLong(9, entity.getHeight());

        Status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(10, statusConverter.convertToDatabaseValue(status));
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset marks where this entity's first column sits in the cursor row, so the uid key
        // is read at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ProfileImage readEntity(Cursor cursor, int offset) {
        // Nullable columns become null when SQL NULL. The NOT NULL columns are read directly; for
        // example, a stored IS_UPLOADED of 1 gives getShort 1, and 1 != 0 yields true.
        ProfileImage entity = new ProfileImage( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filename
                cursor.isNull(offset + 2) ? null : fileTypeConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // fileType
                cursor.getShort(offset + 3) != 0, // isUploaded
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageURL
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbnailFilename
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbnailImageURL
                cursor.getInt(offset + 7), // width
                cursor.getInt(offset + 8), // height
                cursor.isNull(offset + 9) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 9)) // status
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProfileImage entity, int offset) {
        // Refills an existing instance in place, using the same column-to-field mapping as the
        // constructor-based readEntity above.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFilename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileType(cursor.isNull(offset + 2) ? null : fileTypeConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        entity.setIsUploaded(cursor.getShort(offset + 3) != 0);
        entity.setImageURL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbnailFilename(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbnailImageURL(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWidth(cursor.getInt(offset + 7));
        entity.setHeight(cursor.getInt(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 9)));
        
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ProfileImage entity, long rowId) {
        // The key is the uid the caller supplied, not SQLite's rowId, so rowId is ignored here.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ProfileImage entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ProfileImage entity) {
        // Unlike getKey, this dereferences entity without a null check, so callers must pass a
        // non-null entity.
        return entity.getUid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO update operations on this entity type.
        return true;
    }
    
}
