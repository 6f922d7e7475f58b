/*
 * Maps ContentPPLUploadFileMap rows to and from the CONTENT_PPLUPLOAD_FILE_MAP table through
 * greenDAO, keyed by the string uniqueKey. Each row links one pplUID to one uploadFileUID, and
 * both columns are indexed. bindValues writes parameters 1 to 3 and readEntity reads cursor
 * columns offset+0 to offset+2, so these positions must match the Properties ordinals and the
 * CREATE TABLE column order.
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
 * DAO for table "CONTENT_PPLUPLOAD_FILE_MAP".
*/
public class ContentPPLUploadFileMapDao extends AbstractDao<ContentPPLUploadFileMap, String> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "CONTENT_PPLUPLOAD_FILE_MAP";

    /**
     * Properties of entity ContentPPLUploadFileMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The ordinals 0 to 2 are the cursor offsets used in readEntity, and bind indexes are one
         * higher. UniqueKey is the primary key.
         */
        public final static Property UniqueKey = new Property(0, String.class, "uniqueKey", true, "UNIQUE_KEY");
        public final static Property PplUID = new Property(1, String.class, "pplUID", false, "PPL_UID");
        public final static Property UploadFileUID = new Property(2, String.class, "uploadFileUID", false, "UPLOAD_FILE_UID");
    }


    public ContentPPLUploadFileMapDao(DaoConfig config) {
        super(config);
    }
    
    public ContentPPLUploadFileMapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same "IF NOT EXISTS " prefix applies to the table and to both indexes, so a repeated
        // call with true raises no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT_PPLUPLOAD_FILE_MAP\" (" +
                "\"UNIQUE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: uniqueKey
                "\"PPL_UID\" TEXT," + // 1: pplUID
                "\"UPLOAD_FILE_UID\" TEXT);");
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_PPLUPLOAD_FILE_MAP_PPL_UID ON \"CONTENT_PPLUPLOAD_FILE_MAP\"" +
                " (\"PPL_UID\" ASC);");
        // The second index covers UPLOAD_FILE_UID, so the map can be searched efficiently from the
        // upload-file side as well as the PPL side.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_PPLUPLOAD_FILE_MAP_UPLOAD_FILE_UID ON \"CONTENT_PPLUPLOAD_FILE_MAP\"" +
                " (\"UPLOAD_FILE_UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table fails. SQLite removes both indexes along with
        // the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT_PPLUPLOAD_FILE_MAP\"";
        db.execSQL(sql);
    }

    /**
     * Binds uniqueKey, pplUID and uploadFileUID at indexes 1 to 3, and leaves any null field
     * unbound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentPPLUploadFileMap entity) {
        // Resets leftover bindings from a reused statement, so a null field is stored as NULL and
        // not as the previous entity's value.
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(1, uniqueKey);
        }
 
        String pplUID = entity.getPplUID();
        if (pplUID != null) {
            stmt.bindString(2, pplUID);
        }
 
        String uploadFileUID = entity.getUploadFileUID();
        if (uploadFileUID != null) {
            stmt.bindString(3, uploadFileUID);
        }
    }

    /**
     * Same logic as the DatabaseStatement overload, and the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentPPLUploadFileMap entity) {
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(1, uniqueKey);
        }
 
        String pplUID = entity.getPplUID();
        if (pplUID != null) {
            stmt.bindString(2, pplUID);
        }
 
        String uploadFileUID = entity.getUploadFileUID();
        if (uploadFileUID != null) {
            stmt.bindString(3, uploadFileUID);
        }
    }

    /**
     * Reads only the uniqueKey column at offset+0.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * The offset lets the three columns begin anywhere in the row: with offset 2, uniqueKey comes
     * from column 2 and uploadFileUID from column 4.
     */
    @Override
    public ContentPPLUploadFileMap readEntity(Cursor cursor, int offset) {
        ContentPPLUploadFileMap entity = new ContentPPLUploadFileMap(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uniqueKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pplUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // uploadFileUID
        );
        return entity;
    }
     
    /**
     * Sets every field, including nulls, on an existing instance.
     */
    @Override
    public void readEntity(Cursor cursor, ContentPPLUploadFileMap entity, int offset) {
        entity.setUniqueKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPplUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUploadFileUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /**
     * The key is caller-assigned, so the rowId is ignored.
     */
    @Override
    protected final String updateKeyAfterInsert(ContentPPLUploadFileMap entity, long rowId) {
        return entity.getUniqueKey();
    }
    
    @Override
    public String getKey(ContentPPLUploadFileMap entity) {
        if(entity != null) {
            return entity.getUniqueKey();
        } else {
            return null;
        }
    }

    /**
     * Returns true only when uniqueKey is non-null.
     */
    @Override
    public boolean hasKey(ContentPPLUploadFileMap entity) {
        return entity.getUniqueKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
