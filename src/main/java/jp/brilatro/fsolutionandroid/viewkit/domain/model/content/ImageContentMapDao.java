/*
 * Maps ImageContentMap entities to the IMAGE_CONTENT_MAP SQLite table through greenDAO's
 * AbstractDao, keyed by the string uniqueKey rather than a row id. createTable and dropTable
 * manage the schema, including indexes on the two UID columns. bindValues copies an entity into a
 * prepared statement in column order. readKey and readEntity read a cursor row back, starting at a
 * caller-supplied column offset. The Property ordinals 0 to 3 serve both as cursor offsets and,
 * plus one, as bind indexes, so any column change must update the schema, both bind methods and
 * both read methods together.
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
* DAO for table "IMAGE_CONTENT_MAP".
*/
public class ImageContentMapDao extends AbstractDao<ImageContentMap, String> {

    public static final String TABLENAME = "IMAGE_CONTENT_MAP";

    /**
     * Properties of entity ImageContentMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag). Its position is what readKey and
         * readEntity read at offset + 0.
         */
        public final static Property UniqueKey = new Property(0, String.class, "uniqueKey", true, "UNIQUE_KEY");
        public final static Property EncodedImageUID = new Property(1, String.class, "encodedImageUID", false, "ENCODED_IMAGE_UID");
        public final static Property ContentUID = new Property(2, String.class, "contentUID", false, "CONTENT_UID");
        /**
         * contentOrder is a primitive int, so it can never be null. It maps to an INTEGER NOT NULL
         * column and is bound on every write.
         */
        public final static Property ContentOrder = new Property(3, int.class, "contentOrder", false, "CONTENT_ORDER");
    }


    public ImageContentMapDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor passes the session through to AbstractDao; the other constructor omits it.
     */
    public ImageContentMapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is set, the IF NOT EXISTS prefix is applied to the table and to both
        // indexes, so repeated calls do not fail on objects that already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_CONTENT_MAP\" (" + //
                "\"UNIQUE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: uniqueKey
                "\"ENCODED_IMAGE_UID\" TEXT," + // 1: encodedImageUID
                "\"CONTENT_UID\" TEXT," + // 2: contentUID
                "\"CONTENT_ORDER\" INTEGER NOT NULL );"); // 3: contentOrder
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_IMAGE_CONTENT_MAP_ENCODED_IMAGE_UID" +
                " ON \"IMAGE_CONTENT_MAP\"" +
                " (\"ENCODED_IMAGE_UID\" ASC);");
        // Together with the previous index, this lets rows be looked up by either the encoded
        // image UID or the content UID without a full table scan.
        db.execSQL("CREATE INDEX " + constraint + "IDX_IMAGE_CONTENT_MAP_CONTENT_UID" +
                " ON \"IMAGE_CONTENT_MAP\"" +
                " (\"CONTENT_UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named here; SQLite removes the table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_CONTENT_MAP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ImageContentMap entity) {
        // Bindings are cleared first so that a null field leaves its slot as SQL NULL instead of
        // keeping the value from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(1, uniqueKey);
        }
 
        String encodedImageUID = entity.getEncodedImageUID();
        if (encodedImageUID != null) {
            stmt.bindString(2, encodedImageUID);
        }
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(3, contentUID);
        }
        // Bind index 4 corresponds to ordinal 3. This value is bound unconditionally because the
        // field is a primitive.
        stmt.bindLong(4, entity.getContentOrder());
    }

    /**
     * Same binding as the DatabaseStatement variant, for the platform SQLiteStatement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageContentMap entity) {
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(1, uniqueKey);
        }
 
        String encodedImageUID = entity.getEncodedImageUID();
        if (encodedImageUID != null) {
            stmt.bindString(2, encodedImageUID);
        }
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(3, contentUID);
        }
        stmt.bindLong(4, entity.getContentOrder());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the first column relative to offset. A NULL cell yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ImageContentMap readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + 0 to offset + 3 in ordinal order. The three strings are
        // guarded with isNull, while contentOrder is read directly as an int.
        ImageContentMap entity = new ImageContentMap( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uniqueKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // encodedImageUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentUID
            cursor.getInt(offset + 3) // contentOrder
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImageContentMap entity, int offset) {
        // Overwrites an existing instance in place, using the same column layout as the
        // constructing variant.
        entity.setUniqueKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEncodedImageUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentOrder(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ImageContentMap entity, long rowId) {
        // The key is the entity's own uniqueKey, not the SQLite rowId, so an insert leaves the
        // entity's key unchanged.
        return entity.getUniqueKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ImageContentMap entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUniqueKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImageContentMap entity) {
        // Unlike getKey, this method dereferences entity directly, so the caller must pass a
        // non-null entity.
        return entity.getUniqueKey() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
