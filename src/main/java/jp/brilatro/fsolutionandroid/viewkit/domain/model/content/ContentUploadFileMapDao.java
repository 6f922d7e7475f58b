/*
 * Maps ContentUploadFileMap objects to rows of the CONTENT_UPLOAD_FILE_MAP table, keyed by the
 * string uniqueKey, with contentUID and uploadFileUID as nullable columns. Column n of the table
 * is Property n, bound at statement position n+1 in bindValues and read at cursor offset+n in
 * readEntity, so these places must change together. createTable also builds one index on each UID
 * column, so rows can be found quickly from either side of the content-to-file link.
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
 * DAO for table "CONTENT_UPLOAD_FILE_MAP".
*/
public class ContentUploadFileMapDao extends AbstractDao<ContentUploadFileMap, String> {

    public static final String TABLENAME = "CONTENT_UPLOAD_FILE_MAP";

    /**
     * Properties of entity ContentUploadFileMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only UniqueKey has the primary-key flag; the two UID columns may repeat across rows,
         * which lets one content UID map to many upload files and the reverse.
         */
        public final static Property UniqueKey = new Property(0, String.class, "uniqueKey", true, "UNIQUE_KEY");
        public final static Property ContentUID = new Property(1, String.class, "contentUID", false, "CONTENT_UID");
        public final static Property UploadFileUID = new Property(2, String.class, "uploadFileUID", false, "UPLOAD_FILE_UID");
    }


    public ContentUploadFileMapDao(DaoConfig config) {
        super(config);
    }
    
    public ContentUploadFileMapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for the table and both indexes, so with ifNotExists true none of
        // the three statements fails when its object already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT_UPLOAD_FILE_MAP\" (" + //
                "\"UNIQUE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: uniqueKey
                "\"CONTENT_UID\" TEXT," + // 1: contentUID
                "\"UPLOAD_FILE_UID\" TEXT);"); // 2: uploadFileUID
        // Ascending index on CONTENT_UID for queries that look up mappings by content; the next
        // one does the same for UPLOAD_FILE_UID.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_UPLOAD_FILE_MAP_CONTENT_UID ON \"CONTENT_UPLOAD_FILE_MAP\"" +
                " (\"CONTENT_UID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_UPLOAD_FILE_MAP_UPLOAD_FILE_UID ON \"CONTENT_UPLOAD_FILE_MAP\"" +
                " (\"UPLOAD_FILE_UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named; SQLite removes the table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT_UPLOAD_FILE_MAP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentUploadFileMap entity) {
        // Clearing first resets every position to NULL, so an unbound null field is stored as NULL
        // rather than keeping a value from the previous entity.
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(1, uniqueKey);
        }
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(2, contentUID);
        }
 
        String uploadFileUID = entity.getUploadFileUID();
        if (uploadFileUID != null) {
            stmt.bindString(3, uploadFileUID);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for raw SQLiteStatement callers; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentUploadFileMap entity) {
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(1, uniqueKey);
        }
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(2, contentUID);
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
    public ContentUploadFileMap readEntity(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row; with offset 2, uniqueKey
        // comes from column 2 and uploadFileUID from column 4.
        ContentUploadFileMap entity = new ContentUploadFileMap( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uniqueKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // uploadFileUID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContentUploadFileMap entity, int offset) {
        entity.setUniqueKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUploadFileUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ContentUploadFileMap entity, long rowId) {
        // The key is the stored uniqueKey, so the database row id is not used.
        return entity.getUniqueKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ContentUploadFileMap entity) {
        if(entity != null) {
            return entity.getUniqueKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContentUploadFileMap entity) {
        // True when uniqueKey is set, which is the value used as the primary key.
        return entity.getUniqueKey() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
