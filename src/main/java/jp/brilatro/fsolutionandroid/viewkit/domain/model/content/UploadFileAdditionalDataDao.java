package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.UploadAdditionalType;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.FileTypeConverter;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.StatusConverter;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.UploadAdditionalTypeConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for UploadFileAdditionalData entities, keyed by the text UID column.
 */
public class UploadFileAdditionalDataDao extends AbstractDao<UploadFileAdditionalData, String> {

    public static final String TABLENAME = "UPLOAD_FILE_ADDITIONAL_DATA";

    /**
     * Properties of entity UploadFileAdditionalData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property InputUID = new Property(1, String.class, "inputUID", false, "INPUT_UID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property FileType = new Property(3, Integer.class, "fileType", false, "FILE_TYPE");
        public final static Property Key = new Property(4, String.class, "key", false, "KEY");
        public final static Property Language = new Property(5, String.class, "language", false, "LANGUAGE");
        public final static Property Status = new Property(6, Integer.class, "status", false, "STATUS");
        public final static Property ModifyDate = new Property(7, Date.class, "modifyDate", false, "MODIFY_DATE");
        public final static Property RegisterDate = new Property(8, Date.class, "registerDate", false, "REGISTER_DATE");
        public final static Property ImageURL = new Property(9, String.class, "imageURL", false, "IMAGE_URL");
    }

    private final UploadAdditionalTypeConverter typeConverter = new UploadAdditionalTypeConverter();
    private final FileTypeConverter fileTypeConverter = new FileTypeConverter();
    private final StatusConverter statusConverter = new StatusConverter();

    public UploadFileAdditionalDataDao(DaoConfig config) {
        super(config);
    }

    public UploadFileAdditionalDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_FILE_ADDITIONAL_DATA\" (" +
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"INPUT_UID\" TEXT," + // 1: inputUID
                "\"TYPE\" INTEGER," + // 2: type
                "\"FILE_TYPE\" INTEGER," + // 3: fileType
                "\"KEY\" TEXT," + // 4: key
                "\"LANGUAGE\" TEXT," + // 5: language
                "\"STATUS\" INTEGER," + // 6: status
                "\"MODIFY_DATE\" INTEGER," + // 7: modifyDate
                "\"REGISTER_DATE\" INTEGER," + // 8: registerDate
                "\"IMAGE_URL\" TEXT);"); // 9: imageURL
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_FILE_ADDITIONAL_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadFileAdditionalData entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String inputUID = entity.getInputUID();
        if (inputUID != null) {
            stmt.bindString(2, inputUID);
        }
 
        UploadAdditionalType type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, typeConverter.convertToDatabaseValue(type));
        }
 
        FileType fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindLong(4, fileTypeConverter.convertToDatabaseValue(fileType));
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(5, key);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(6, language);
        }
 
        Status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(7, statusConverter.convertToDatabaseValue(status));
        }
 
        Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(8, modifyDate.getTime());
        }
 
        Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(9, registerDate.getTime());
        }
 
        String imageURL = entity.getImageURL();
        if (imageURL != null) {
            stmt.bindString(10, imageURL);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadFileAdditionalData entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String inputUID = entity.getInputUID();
        if (inputUID != null) {
            stmt.bindString(2, inputUID);
        }
 
        UploadAdditionalType type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, typeConverter.convertToDatabaseValue(type));
        }
 
        FileType fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindLong(4, fileTypeConverter.convertToDatabaseValue(fileType));
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(5, key);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(6, language);
        }
 
        Status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(7, statusConverter.convertToDatabaseValue(status));
        }
 
        Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(8, modifyDate.getTime());
        }
 
        Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(9, registerDate.getTime());
        }
 
        String imageURL = entity.getImageURL();
        if (imageURL != null) {
            stmt.bindString(10, imageURL);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UploadFileAdditionalData readEntity(Cursor cursor, int offset) {
        UploadFileAdditionalData entity = new UploadFileAdditionalData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // inputUID
            cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // type
            cursor.isNull(offset + 3) ? null : fileTypeConverter.convertToEntityProperty(cursor.getInt(offset + 3)), // fileType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // key
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // language
            cursor.isNull(offset + 6) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 6)), // status
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // modifyDate
            cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)), // registerDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // imageURL
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UploadFileAdditionalData entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setInputUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        entity.setFileType(cursor.isNull(offset + 3) ? null : fileTypeConverter.convertToEntityProperty(cursor.getInt(offset + 3)));
        entity.setKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLanguage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 6)));
        entity.setModifyDate(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setRegisterDate(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        entity.setImageURL(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }

    @Override
    protected final String updateKeyAfterInsert(UploadFileAdditionalData entity, long rowId) {
        return entity.getUid();
    }

    @Override
    public String getKey(UploadFileAdditionalData entity) {
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UploadFileAdditionalData entity) {
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


    private Query<UploadFileAdditionalData> uploadFileDataAdditionalListQuery;

    /** Internal query for the additional list of an upload file, selected by its UID. */
    public List<UploadFileAdditionalData> _queryUploadFileData_AdditionalList(String inputUID) {
        synchronized (this) {
            if (uploadFileDataAdditionalListQuery == null) {
                QueryBuilder<UploadFileAdditionalData> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.InputUID.eq(null));
                uploadFileDataAdditionalListQuery = queryBuilder.build();
            }
        }
        Query<UploadFileAdditionalData> query = uploadFileDataAdditionalListQuery.forCurrentThread();
        query.setParameter(0, inputUID);
        return query.list();
    }
}
