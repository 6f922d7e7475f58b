/*
 * Maps BookBookmark objects to the BOOK_BOOKMARK SQLite table through greenDAO's AbstractDao,
 * using the text uniqueKey as the primary key. Properties gives each column an ordinal.
 * createTable lays out the columns in that order, bindValues binds each field at ordinal + 1, and
 * readEntity reads each field at offset + ordinal. These four places must agree, so a new or moved
 * field has to change all of them together. Dates are stored as INTEGER millisecond times, and
 * nullable columns round-trip as Java null.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DB Access Object for table BookBookmark.
*/
@SuppressWarnings("unused")
public class BookBookmarkDao extends AbstractDao<BookBookmark, String> {

    public static final String TABLENAME = "BOOK_BOOKMARK";

    /**
     * Properties of entity BookBookmark.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal shared by the table layout, the bind positions
         * and the cursor offsets. The fourth argument, true only here, marks uniqueKey as the
         * primary key.
         */
        public final static Property UniqueKey = new Property(0, String.class, "uniqueKey", true, "UNIQUE_KEY");
        public final static Property EncodedImageUID = new Property(1, String.class, "encodedImageUID", false, "ENCODED_IMAGE_UID");
        public final static Property ContentUID = new Property(2, String.class, "contentUID", false, "CONTENT_UID");
        public final static Property OriginalPageNum = new Property(3, long.class, "originalPageNum", false, "ORIGINAL_PAGE_NUM");
        public final static Property Rate = new Property(4, float.class, "rate", false, "RATE");
        public final static Property CreatedAtOnLocal = new Property(5, java.util.Date.class, "createdAtOnLocal", false, "CREATED_AT_ON_LOCAL");
        public final static Property ModifiedAtOnLocal = new Property(6, java.util.Date.class, "modifiedAtOnLocal", false, "MODIFIED_AT_ON_LOCAL");
    }


    public BookBookmarkDao(DaoConfig config) {
        super(config);
    }
    
    public BookBookmarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is also put on each CREATE INDEX, so calling this with true on an
        // existing schema leaves the table and all its indexes unchanged.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_BOOKMARK\" (" + //
                "\"UNIQUE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: uniqueKey
                "\"ENCODED_IMAGE_UID\" TEXT," + // 1: encodedImageUID
                "\"CONTENT_UID\" TEXT," + // 2: contentUID
                "\"ORIGINAL_PAGE_NUM\" INTEGER NOT NULL ," + // 3: originalPageNum
                "\"RATE\" REAL NOT NULL ," + // 4: rate
                "\"CREATED_AT_ON_LOCAL\" INTEGER," + // 5: createdAtOnLocal
                "\"MODIFIED_AT_ON_LOCAL\" INTEGER);"); // 6: modifiedAtOnLocal
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_BOOKMARK_ENCODED_IMAGE_UID ON \"BOOK_BOOKMARK\"" +
                " (\"ENCODED_IMAGE_UID\" ASC);");
        // Each of the four parts of the composite key gets its own single-column index, so queries
        // can filter or sort on any one of them without the other three.
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_BOOKMARK_CONTENT_UID ON \"BOOK_BOOKMARK\"" +
                " (\"CONTENT_UID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_BOOKMARK_ORIGINAL_PAGE_NUM ON \"BOOK_BOOKMARK\"" +
                " (\"ORIGINAL_PAGE_NUM\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_BOOKMARK_RATE ON \"BOOK_BOOKMARK\"" +
                " (\"RATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes a table's indexes together with the table, so the four indexes need no
        // separate DROP INDEX.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_BOOKMARK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookBookmark entity) {
        // The statement may be reused between entities. Clearing the bindings first makes every
        // field skipped below go in as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            // Position 1 is column ordinal 0. A null uniqueKey is left unbound, so the insert
            // writes NULL into the NOT NULL primary key and SQLite rejects it.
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
        stmt.bindLong(4, entity.getOriginalPageNum());
        // The float is widened to a double for the REAL column and read back with getFloat. For
        // example, 0.1f binds as about 0.10000000149 and reads back as 0.1f.
        stmt.bindDouble(5, entity.getRate());
 
        java.util.Date createdAtOnLocal = entity.getCreatedAtOnLocal();
        if (createdAtOnLocal != null) {
            // Stored as milliseconds since the epoch; readEntity turns the number back into a Date
            // with new Date(long).
            stmt.bindLong(6, createdAtOnLocal.getTime());
        }
 
        java.util.Date modifiedAtOnLocal = entity.getModifiedAtOnLocal();
        if (modifiedAtOnLocal != null) {
            stmt.bindLong(7, modifiedAtOnLocal.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookBookmark entity) {
        // Does the same binding as the DatabaseStatement overload, but for the Android
        // SQLiteStatement path. The two bodies must stay identical.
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
        stmt.bindLong(4, entity.getOriginalPageNum());
        stmt.bindDouble(5, entity.getRate());
 
        java.util.Date createdAtOnLocal = entity.getCreatedAtOnLocal();
        if (createdAtOnLocal != null) {
            stmt.bindLong(6, createdAtOnLocal.getTime());
        }
 
        java.util.Date modifiedAtOnLocal = entity.getModifiedAtOnLocal();
        if (modifiedAtOnLocal != null) {
            stmt.bindLong(7, modifiedAtOnLocal.getTime());
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public String getKey(BookBookmark entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getUniqueKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookBookmark entity) {
        return entity.getUniqueKey() != null;
    }

    @Override    
    protected final String updateKeyAfterInsert(BookBookmark entity, long rowId) {
        // The key is the text UNIQUE_KEY column, so the SQLite rowId is ignored and the entity's
        // own key is returned unchanged.
        return entity.getUniqueKey();
    }
    
    /** @inheritdoc */
    @Override    
    public String readKey(Cursor cursor, int offset) {
        // The offset is the cursor index of this entity's first column, so the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public BookBookmark readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so they come back as Java null.
        // ORIGINAL_PAGE_NUM and RATE are NOT NULL, so they are read directly.
        BookBookmark entity = new BookBookmark( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uniqueKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // encodedImageUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentUID
            cursor.getLong(offset + 3), // originalPageNum
            cursor.getFloat(offset + 4), // rate
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // createdAtOnLocal
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // modifiedAtOnLocal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookBookmark entity, int offset) {
        // Fills an existing instance in place using the same column mapping as the other
        // readEntity. Both must change together.
        entity.setUniqueKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEncodedImageUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOriginalPageNum(cursor.getLong(offset + 3));
        entity.setRate(cursor.getFloat(offset + 4));
        entity.setCreatedAtOnLocal(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setModifiedAtOnLocal(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    

}
