/*
 * Maps AdvertiseUploadFileMap to the ADVERTISE_UPLOAD_FILE_MAP table through greenDAO, keyed by
 * the uniqueKey string. The three columns keep a fixed order: the Properties ordinal, the CREATE
 * TABLE position and the cursor offset are the same number, and the bind index is one more. Both
 * UID columns are indexed, so rows can be looked up efficiently from either the advertisement side
 * or the upload file side.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ADVERTISE_UPLOAD_FILE_MAP".
*/
public class AdvertiseUploadFileMapDao extends AbstractDao<AdvertiseUploadFileMap, String> {

    public static final String TABLENAME = "ADVERTISE_UPLOAD_FILE_MAP";

    /**
     * Properties of entity AdvertiseUploadFileMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key at ordinal 0, so readKey reads offset+0 and bindValues binds index 1.
         */
        public final static Property UniqueKey = new Property(0, String.class, "uniqueKey", true, "UNIQUE_KEY");
        public final static Property AdvertiseUID = new Property(1, String.class, "advertiseUID", false, "ADVERTISE_UID");
        public final static Property UploadFileUID = new Property(2, String.class, "uploadFileUID", false, "UPLOAD_FILE_UID");
    }


    public AdvertiseUploadFileMapDao(DaoConfig config) {
        super(config);
    }
    
    public AdvertiseUploadFileMapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to both CREATE INDEX statements, so with
        // true the whole method can be rerun on an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERTISE_UPLOAD_FILE_MAP\" (" + //
                "\"UNIQUE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: uniqueKey
                "\"ADVERTISE_UID\" TEXT," + // 1: advertiseUID
                "\"UPLOAD_FILE_UID\" TEXT);"); // 2: uploadFileUID
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_ADVERTISE_UPLOAD_FILE_MAP_ADVERTISE_UID" +
                " ON \"ADVERTISE_UPLOAD_FILE_MAP\" (\"ADVERTISE_UID\" ASC);");
        // Neither index is unique, so several rows may share an advertisement UID or an upload
        // file UID.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ADVERTISE_UPLOAD_FILE_MAP_UPLOAD_FILE_UID" +
                " ON \"ADVERTISE_UPLOAD_FILE_MAP\" (\"UPLOAD_FILE_UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes both of its indexes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERTISE_UPLOAD_FILE_MAP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdvertiseUploadFileMap entity) {
        // Clearing first makes a null field bind as NULL, rather than a value left from an earlier
        // entity on the same statement.
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            // A null uniqueKey leaves index 1 NULL, which the NOT NULL primary key rejects on
            // insert.
            stmt.bindString(1, uniqueKey);
        }
 
        String advertiseUID = entity.getAdvertiseUID();
        if (advertiseUID != null) {
            stmt.bindString(2, advertiseUID);
        }
 
        String uploadFileUID = entity.getUploadFileUID();
        if (uploadFileUID != null) {
            stmt.bindString(3, uploadFileUID);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement form, for Android's SQLiteStatement. Keep the
     * two forms in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AdvertiseUploadFileMap entity) {
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(1, uniqueKey);
        }
 
        String advertiseUID = entity.getAdvertiseUID();
        if (advertiseUID != null) {
            stmt.bindString(2, advertiseUID);
        }
 
        String uploadFileUID = entity.getUploadFileUID();
        if (uploadFileUID != null) {
            stmt.bindString(3, uploadFileUID);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdvertiseUploadFileMap readEntity(Cursor cursor, int offset) {
        // Offsets follow constructor argument order. For example, with offset 5, advertiseUID is
        // read from cursor column 6 and uploadFileUID from column 7.
        AdvertiseUploadFileMap entity = new AdvertiseUploadFileMap( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uniqueKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // advertiseUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // uploadFileUID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdvertiseUploadFileMap entity, int offset) {
        // Updates an existing instance in place, using the same offsets as the constructing form.
        entity.setUniqueKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAdvertiseUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUploadFileUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(AdvertiseUploadFileMap entity, long rowId) {
        // The key is the stored uniqueKey, so the SQLite rowId passed in is not used.
        return entity.getUniqueKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AdvertiseUploadFileMap entity) {
        if(entity != null) {
            return entity.getUniqueKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(AdvertiseUploadFileMap entity) {
        // A null uniqueKey means no key yet, as for an instance made with the no-argument
        // constructor.
        return entity.getUniqueKey() != null;
    }

}
