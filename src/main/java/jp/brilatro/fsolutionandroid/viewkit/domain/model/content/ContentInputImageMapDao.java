/*
 * Maps ContentInputImageMap entities to the CONTENT_INPUT_IMAGE_MAP table through greenDAO's
 * AbstractDao, with the String uniqueKey as primary key. createTable builds the table plus indexes
 * on CONTENT_UID and ENCODED_IMAGE_UID. The bindValues overloads write the three columns into a
 * statement, and readKey and the readEntity overloads read them back from a cursor. All of them
 * use the column ordinals declared in Properties.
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
 * DAO for table "CONTENT_INPUT_IMAGE_MAP".
*/
public class ContentInputImageMapDao extends AbstractDao<ContentInputImageMap, String> {

    public static final String TABLENAME = "CONTENT_INPUT_IMAGE_MAP";

    /**
     * Properties of entity ContentInputImageMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position: bind index is ordinal plus one, and the cursor index
         * is offset plus ordinal. Only UniqueKey is the primary key.
         */
        public final static Property UniqueKey = new Property(0, String.class, "uniqueKey", true, "UNIQUE_KEY");
        public final static Property ContentUID = new Property(1, String.class, "contentUID", false, "CONTENT_UID");
        public final static Property EncodedImageUID = new Property(2, String.class, "encodedImageUID", false, "ENCODED_IMAGE_UID");
    }


    /**
     * Creates the DAO from configuration only.
     */
    public ContentInputImageMapDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the DaoSession to AbstractDao.
     */
    public ContentInputImageMapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The optional "IF NOT EXISTS " prefix is applied to the table and to both indexes.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNIQUE_KEY is the only NOT NULL column; the two ids may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT_INPUT_IMAGE_MAP\" (" +
                "\"UNIQUE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: uniqueKey
                "\"CONTENT_UID\" TEXT," + // 1: contentUID
                "\"ENCODED_IMAGE_UID\" TEXT);"); // 2: encodedImageUID
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_INPUT_IMAGE_MAP_CONTENT_UID ON \"CONTENT_INPUT_IMAGE_MAP\"" +
                " (\"CONTENT_UID\" ASC);");
        // Each of the two ids gets its own index so rows can be found by either one.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_INPUT_IMAGE_MAP_ENCODED_IMAGE_UID ON \"CONTENT_INPUT_IMAGE_MAP\"" +
                " (\"ENCODED_IMAGE_UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its indexes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT_INPUT_IMAGE_MAP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentInputImageMap entity) {
        // Resets every parameter to NULL first, so a field skipped for being null does not keep
        // the previous entity's value in the reused statement.
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(1, uniqueKey);
        }
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(2, contentUID);
        }
 
        String encodedImageUID = entity.getEncodedImageUID();
        if (encodedImageUID != null) {
            stmt.bindString(3, encodedImageUID);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentInputImageMap entity) {
        // Mirrors the DatabaseStatement overload for the Android SQLiteStatement API; keep both in
        // step.
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(1, uniqueKey);
        }
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(2, contentUID);
        }
 
        String encodedImageUID = entity.getEncodedImageUID();
        if (encodedImageUID != null) {
            stmt.bindString(3, encodedImageUID);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first entity column, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ContentInputImageMap readEntity(Cursor cursor, int offset) {
        // Reads the three columns starting at offset, turning SQL NULL into a Java null.
        ContentInputImageMap entity = new ContentInputImageMap(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uniqueKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // encodedImageUID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContentInputImageMap entity, int offset) {
        // Refills an existing instance with the same column mapping.
        entity.setUniqueKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEncodedImageUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ContentInputImageMap entity, long rowId) {
        // The string key already sits on the entity, so rowId is not used.
        return entity.getUniqueKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ContentInputImageMap entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getUniqueKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ContentInputImageMap entity) {
        // True only when uniqueKey is set.
        return entity.getUniqueKey() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to issue UPDATEs for this entity.
        return true;
    }
    

}
