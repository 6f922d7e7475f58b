/*
 * Maps BookHighlight entities to and from the BOOK_HIGHLIGHT SQLite table through greenDAO's
 * AbstractDao, keyed by a text uniqueKey that the caller supplies. createTable and dropTable
 * manage the schema, and the fifteen Properties fix the column order that every other method
 * depends on. bindValues writes an entity's fields into statement slots 1 to 15, while readKey and
 * both readEntity forms read cursor columns offset+0 to offset+14 back in that same order. Null
 * strings and dates are stored as SQL NULL and read back as null, while the page number is a
 * primitive column that is always bound. Dates are kept as epoch milliseconds in INTEGER columns.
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
* DAO for table "BOOK_HIGHLIGHT".
*/
public class BookHighlightDao extends AbstractDao<BookHighlight, String> {

    /**
     * Table name shared by the SQL in createTable and dropTable and by AbstractDao's generated
     * statements.
     */
    public static final String TABLENAME = "BOOK_HIGHLIGHT";

    /**
     * Properties of entity BookHighlight.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key. Each ordinal equals the cursor
         * column that readEntity reads at offset+ordinal, and is one less than the statement slot
         * that bindValues fills.
         */
        public final static Property UniqueKey = new Property(0, String.class, "uniqueKey", true, "UNIQUE_KEY");
        public final static Property ContentUID = new Property(1, String.class, "contentUID", false, "CONTENT_UID");
        public final static Property ElmId = new Property(2, String.class, "elmId", false, "ELM_ID");
        public final static Property HighlightColor = new Property(3, String.class, "highlightColor", false, "HIGHLIGHT_COLOR");
        /**
         * Declared as primitive long, so its column is NOT NULL and neither bindValues nor
         * readEntity checks it for null.
         */
        public final static Property OriginalPageNum = new Property(4, long.class, "originalPageNum", false, "ORIGINAL_PAGE_NUM");
        public final static Property StartOffsetJson = new Property(5, String.class, "startOffsetJson", false, "START_OFFSET_JSON");
        public final static Property EndOffsetJson = new Property(6, String.class, "endOffsetJson", false, "END_OFFSET_JSON");
        public final static Property HighlightText = new Property(7, String.class, "highlightText", false, "HIGHLIGHT_TEXT");
        public final static Property Memo = new Property(8, String.class, "memo", false, "MEMO");
        public final static Property PostStr = new Property(9, String.class, "postStr", false, "POST_STR");
        public final static Property PostStrWithTag = new Property(10, String.class, "postStrWithTag", false, "POST_STR_WITH_TAG");
        public final static Property PreStr = new Property(11, String.class, "preStr", false, "PRE_STR");
        public final static Property PreStrWithTag = new Property(12, String.class, "preStrWithTag", false, "PRE_STR_WITH_TAG");
        /**
         * Date properties are stored as INTEGER epoch milliseconds, not as text.
         */
        public final static Property CreatedAtOnLocal = new Property(13, java.util.Date.class, "createdAtOnLocal", false, "CREATED_AT_ON_LOCAL");
        public final static Property ModifiedAtOnLocal = new Property(14, java.util.Date.class, "modifiedAtOnLocal", false, "MODIFIED_AT_ON_LOCAL");
    }

    public BookHighlightDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant taking the DaoSession that owns this DAO; AbstractDao keeps the session reference.
     */
    public BookHighlightDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same flag also guards both CREATE INDEX statements below. With true, an existing
        // table and indexes are left alone; with false, execSQL fails if any of them already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_HIGHLIGHT\" (" + //
                "\"UNIQUE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: uniqueKey
                "\"CONTENT_UID\" TEXT," + // 1: contentUID
                "\"ELM_ID\" TEXT," + // 2: elmId
                "\"HIGHLIGHT_COLOR\" TEXT," + // 3: highlightColor
                "\"ORIGINAL_PAGE_NUM\" INTEGER NOT NULL ," + // 4: originalPageNum
                "\"START_OFFSET_JSON\" TEXT," + // 5: startOffsetJson
                "\"END_OFFSET_JSON\" TEXT," + // 6: endOffsetJson
                "\"HIGHLIGHT_TEXT\" TEXT," + // 7: highlightText
                "\"MEMO\" TEXT," + // 8: memo
                "\"POST_STR\" TEXT," + // 9: postStr
                "\"POST_STR_WITH_TAG\" TEXT," + // 10: postStrWithTag
                "\"PRE_STR\" TEXT," + // 11: preStr
                "\"PRE_STR_WITH_TAG\" TEXT," + // 12: preStrWithTag
                "\"CREATED_AT_ON_LOCAL\" INTEGER," + // 13: createdAtOnLocal
                "\"MODIFIED_AT_ON_LOCAL\" INTEGER);"); // 14: modifiedAtOnLocal
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_HIGHLIGHT_CONTENT_UID" +
                " ON \"BOOK_HIGHLIGHT\" (\"CONTENT_UID\" ASC);");
        // A separate single-column index on ELM_ID, alongside the one on CONTENT_UID, so a lookup
        // by either column alone can use an index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_HIGHLIGHT_ELM_ID" +
                " ON \"BOOK_HIGHLIGHT\" (\"ELM_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes along with it, so no DROP INDEX is needed. With
        // ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_HIGHLIGHT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookHighlight entity) {
        // Statements are reused across rows, so old bindings must be cleared first. Otherwise a
        // null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            // Slots are 1-based, one more than the Property ordinal. A null key leaves slot 1
            // unbound, and the NOT NULL primary key then rejects the row.
            stmt.bindString(1, uniqueKey);
        }
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(2, contentUID);
        }
 
        String elmId = entity.getElmId();
        if (elmId != null) {
            stmt.bindString(3, elmId);
        }
 
        String highlightColor = entity.getHighlightColor();
        if (highlightColor != null) {
            stmt.bindString(4, highlightColor);
        }
        // Always bound because the value is primitive, so the NOT NULL column is satisfied even
        // when the page number is zero.
        stmt.bindLong(5, entity.getOriginalPageNum());
 
        String startOffsetJson = entity.getStartOffsetJson();
        if (startOffsetJson != null) {
            stmt.bindString(6, startOffsetJson);
        }
 
        String endOffsetJson = entity.getEndOffsetJson();
        if (endOffsetJson != null) {
            stmt.bindString(7, endOffsetJson);
        }
 
        String highlightText = entity.getHighlightText();
        if (highlightText != null) {
            stmt.bindString(8, highlightText);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(9, memo);
        }
 
        String postStr = entity.getPostStr();
        if (postStr != null) {
            stmt.bindString(10, postStr);
        }
 
        String postStrWithTag = entity.getPostStrWithTag();
        if (postStrWithTag != null) {
            stmt.bindString(11, postStrWithTag);
        }
 
        String preStr = entity.getPreStr();
        if (preStr != null) {
            stmt.bindString(12, preStr);
        }
 
        String preStrWithTag = entity.getPreStrWithTag();
        if (preStrWithTag != null) {
            stmt.bindString(13, preStrWithTag);
        }
 
        java.util.Date createdAtOnLocal = entity.getCreatedAtOnLocal();
        if (createdAtOnLocal != null) {
            // getTime gives epoch milliseconds, so a Date one second after the epoch is stored as
            // 1000. readEntity rebuilds the Date from that long.
            stmt.bindLong(14, createdAtOnLocal.getTime());
        }
 
        java.util.Date modifiedAtOnLocal = entity.getModifiedAtOnLocal();
        if (modifiedAtOnLocal != null) {
            stmt.bindLong(15, modifiedAtOnLocal.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookHighlight entity) {
        // Same slot layout as the DatabaseStatement overload above, but for Android's raw
        // SQLiteStatement. Both overloads must change together, since their slot numbers follow
        // the CREATE TABLE column order.
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(1, uniqueKey);
        }
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(2, contentUID);
        }
 
        String elmId = entity.getElmId();
        if (elmId != null) {
            stmt.bindString(3, elmId);
        }
 
        String highlightColor = entity.getHighlightColor();
        if (highlightColor != null) {
            stmt.bindString(4, highlightColor);
        }
        stmt.bindLong(5, entity.getOriginalPageNum());
 
        String startOffsetJson = entity.getStartOffsetJson();
        if (startOffsetJson != null) {
            stmt.bindString(6, startOffsetJson);
        }
 
        String endOffsetJson = entity.getEndOffsetJson();
        if (endOffsetJson != null) {
            stmt.bindString(7, endOffsetJson);
        }
 
        String highlightText = entity.getHighlightText();
        if (highlightText != null) {
            stmt.bindString(8, highlightText);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(9, memo);
        }
 
        String postStr = entity.getPostStr();
        if (postStr != null) {
            stmt.bindString(10, postStr);
        }
 
        String postStrWithTag = entity.getPostStrWithTag();
        if (postStrWithTag != null) {
            stmt.bindString(11, postStrWithTag);
        }
 
        String preStr = entity.getPreStr();
        if (preStr != null) {
            stmt.bindString(12, preStr);
        }
 
        String preStrWithTag = entity.getPreStrWithTag();
        if (preStrWithTag != null) {
            stmt.bindString(13, preStrWithTag);
        }
 
        java.util.Date createdAtOnLocal = entity.getCreatedAtOnLocal();
        if (createdAtOnLocal != null) {
            stmt.bindLong(14, createdAtOnLocal.getTime());
        }
 
        java.util.Date modifiedAtOnLocal = entity.getModifiedAtOnLocal();
        if (modifiedAtOnLocal != null) {
            stmt.bindLong(15, modifiedAtOnLocal.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0. The offset lets this entity's columns start later
        // in a row that holds other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BookHighlight readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset+14. With offset 0 the key is column 0
        // and modifiedAtOnLocal is column 14; with offset 3 they are columns 3 and 17. Each
        // nullable column is checked with isNull first, so NULL becomes null rather than an empty
        // string or a zero date.
        BookHighlight entity = new BookHighlight( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uniqueKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // elmId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // highlightColor
            cursor.getLong(offset + 4), // originalPageNum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // startOffsetJson
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endOffsetJson
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // highlightText
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // memo
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // postStr
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // postStrWithTag
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // preStr
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // preStrWithTag
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // createdAtOnLocal
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)) // modifiedAtOnLocal
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookHighlight entity, int offset) {
        // Overwrites every field of an existing instance, including the key, using the same column
        // layout as the constructor-based readEntity above.
        entity.setUniqueKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setElmId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHighlightColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOriginalPageNum(cursor.getLong(offset + 4));
        entity.setStartOffsetJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEndOffsetJson(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHighlightText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMemo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPostStr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPostStrWithTag(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPreStr(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPreStrWithTag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreatedAtOnLocal(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setModifiedAtOnLocal(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BookHighlight entity, long rowId) {
        // rowId is ignored because the key is the caller's text uniqueKey, so nothing assigned by
        // SQLite has to be copied back into the entity.
        return entity.getUniqueKey();
    }
    
    @Override
    public String getKey(BookHighlight entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUniqueKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookHighlight entity) {
        // Unlike getKey, this dereferences entity, so it must not be null. AbstractDao's save uses
        // it to update entities that already carry a uniqueKey and to insert the others.
        return entity.getUniqueKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that BookHighlight rows may be updated and refreshed in place, not
        // treated as read-only.
        return true;
    }
    
}
