/*
 * Maps BookParseResult entities to rows of the BOOK_PARSE_RESULT SQLite table for greenDAO, keyed
 * by the text column UNIQUE_KEY. createTable and dropTable manage the schema, bindValues writes an
 * entity's eighteen fields into an insert or update statement, and readKey plus the two readEntity
 * methods turn cursor rows back into entities. Every path uses one fixed column order, the ordinal
 * in Properties, so a statement's bind index is ordinal + 1 and a cursor column is offset +
 * ordinal. The FileOutputType field goes through one shared converter in both directions, and the
 * boolean and the nullable wrapper fields are mapped by hand.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.FileOutputTypeConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_PARSE_RESULT".
*/
public class BookParseResultDao extends AbstractDao<BookParseResult, String> {

    /**
     * Name of the table this DAO owns; createTable, dropTable and every index statement spell the
     * same name literally, so a rename has to change each of them.
     */
    public static final String TABLENAME = "BOOK_PARSE_RESULT";

    /**
     * Properties of entity BookParseResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal fixes the position a column takes in every read and bind, e.g. UniqueKey is
         * bind index 1 and cursor column offset + 0; the true flag marks it as the primary key.
         */
        public final static Property UniqueKey = new Property(0, String.class, "uniqueKey", true, "UNIQUE_KEY");
        public final static Property UploadUID = new Property(1, String.class, "uploadUID", false, "UPLOAD_UID");
        /**
         * Declared Integer because the entity's FileOutputType is stored as the integer the
         * converter produces, not as the enum itself.
         */
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        /**
         * Primitive-typed properties (long, int, boolean, float) correspond to NOT NULL columns in
         * createTable, while String and Integer properties correspond to nullable ones.
         */
        public final static Property OriginalPageNum = new Property(3, long.class, "originalPageNum", false, "ORIGINAL_PAGE_NUM");
        public final static Property WebViewDPWidth = new Property(4, int.class, "webViewDPWidth", false, "WEB_VIEW_DPWIDTH");
        public final static Property PageCount = new Property(5, int.class, "pageCount", false, "PAGE_COUNT");
        public final static Property ImageUrl = new Property(6, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * Stored as an INTEGER column holding 1 or 0, see bindValues and readEntity.
         */
        public final static Property IsWritingModeVertical = new Property(7, boolean.class, "isWritingModeVertical", false, "IS_WRITING_MODE_VERTICAL");
        public final static Property ImageLinkBaseWidth = new Property(8, Integer.class, "imageLinkBaseWidth", false, "IMAGE_LINK_BASE_WIDTH");
        public final static Property ImageLinkBaseHeight = new Property(9, Integer.class, "imageLinkBaseHeight", false, "IMAGE_LINK_BASE_HEIGHT");
        public final static Property ImageLinkJson = new Property(10, String.class, "imageLinkJson", false, "IMAGE_LINK_JSON");
        public final static Property ViewPortWidth = new Property(11, Integer.class, "viewPortWidth", false, "VIEW_PORT_WIDTH");
        public final static Property ViewPortHeight = new Property(12, Integer.class, "viewPortHeight", false, "VIEW_PORT_HEIGHT");
        public final static Property AnchorIdsInPageJson = new Property(13, String.class, "anchorIdsInPageJson", false, "ANCHOR_IDS_IN_PAGE_JSON");
        public final static Property LineHeightMode = new Property(14, String.class, "lineHeightMode", false, "LINE_HEIGHT_MODE");
        public final static Property FontTypeMode = new Property(15, String.class, "fontTypeMode", false, "FONT_TYPE_MODE");
        public final static Property FontSize = new Property(16, int.class, "fontSize", false, "FONT_SIZE");
        /**
         * The only REAL column, so it is bound with bindDouble and read with getFloat.
         */
        public final static Property SystemFontScale = new Property(17, float.class, "systemFontScale", false, "SYSTEM_FONT_SCALE");
    }


    /**
     * One converter instance serves both bindValues overloads and both readEntity methods, so the
     * integer written for a type is the same one decoded on read.
     */
    private final FileOutputTypeConverter typeConverter = new FileOutputTypeConverter();

    /**
     * Both constructors pass straight to AbstractDao; the DaoConfig carries the table and column
     * metadata the base class uses to build its statements.
     */
    public BookParseResultDao(DaoConfig config) {
        super(config);
    }
    
    public BookParseResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is put on the table and on each index, so a call with ifNotExists true
        // on an existing schema leaves it unchanged instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals; apart from UNIQUE_KEY, the NOT NULL
        // columns are exactly the ones bindValues binds unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_PARSE_RESULT\" (" +
                "\"UNIQUE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: uniqueKey
                "\"UPLOAD_UID\" TEXT," + // 1: uploadUID
                "\"TYPE\" INTEGER," + // 2: type
                "\"ORIGINAL_PAGE_NUM\" INTEGER NOT NULL ," + // 3: originalPageNum
                "\"WEB_VIEW_DPWIDTH\" INTEGER NOT NULL ," + // 4: webViewDPWidth
                "\"PAGE_COUNT\" INTEGER NOT NULL ," + // 5: pageCount
                "\"IMAGE_URL\" TEXT," + // 6: imageUrl
                "\"IS_WRITING_MODE_VERTICAL\" INTEGER NOT NULL ," + // 7: isWritingModeVertical
                "\"IMAGE_LINK_BASE_WIDTH\" INTEGER," + // 8: imageLinkBaseWidth
                "\"IMAGE_LINK_BASE_HEIGHT\" INTEGER," + // 9: imageLinkBaseHeight
                "\"IMAGE_LINK_JSON\" TEXT," + // 10: imageLinkJson
                "\"VIEW_PORT_WIDTH\" INTEGER," + // 11: viewPortWidth
                "\"VIEW_PORT_HEIGHT\" INTEGER," + // 12: viewPortHeight
                "\"ANCHOR_IDS_IN_PAGE_JSON\" TEXT," + // 13: anchorIdsInPageJson
                "\"LINE_HEIGHT_MODE\" TEXT," + // 14: lineHeightMode
                "\"FONT_TYPE_MODE\" TEXT," + // 15: fontTypeMode
                "\"FONT_SIZE\" INTEGER NOT NULL ," + // 16: fontSize
                "\"SYSTEM_FONT_SCALE\" REAL NOT NULL );"); // 17: systemFontScale
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_PARSE_RESULT_UPLOAD_UID ON \"BOOK_PARSE_RESULT\"" +
                " (\"UPLOAD_UID\" ASC);");
        // Seven single-column ascending indexes in all, on UPLOAD_UID, ORIGINAL_PAGE_NUM,
        // WEB_VIEW_DPWIDTH, LINE_HEIGHT_MODE, FONT_TYPE_MODE, FONT_SIZE and SYSTEM_FONT_SCALE;
        // none spans several columns.
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_PARSE_RESULT_ORIGINAL_PAGE_NUM ON \"BOOK_PARSE_RESULT\"" +
                " (\"ORIGINAL_PAGE_NUM\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_PARSE_RESULT_WEB_VIEW_DPWIDTH ON \"BOOK_PARSE_RESULT\"" +
                " (\"WEB_VIEW_DPWIDTH\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_PARSE_RESULT_LINE_HEIGHT_MODE ON \"BOOK_PARSE_RESULT\"" +
                " (\"LINE_HEIGHT_MODE\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_PARSE_RESULT_FONT_TYPE_MODE ON \"BOOK_PARSE_RESULT\"" +
                " (\"FONT_TYPE_MODE\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_PARSE_RESULT_FONT_SIZE ON \"BOOK_PARSE_RESULT\"" +
                " (\"FONT_SIZE\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_PARSE_RESULT_SYSTEM_FONT_SCALE ON \"BOOK_PARSE_RESULT\"" +
                " (\"SYSTEM_FONT_SCALE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes a table's indexes together with the table, so the seven indexes need no
        // separate DROP; ifExists keeps the call from failing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_PARSE_RESULT\"";
        db.execSQL(sql);
    }

    /**
     * Fills a reusable statement through greenDAO's Database wrapper; the SQLiteStatement overload
     * below repeats the same sequence for the raw Android statement, and the two must change
     * together whenever a column does.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookParseResult entity) {
        // Statements are reused across entities and a SQLite binding persists until cleared;
        // without this, a null field would keep the previous entity's value instead of being
        // stored as NULL.
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            // Bind indexes are 1-based, one more than the Properties ordinal. A null key leaves
            // this parameter NULL, and the NOT NULL primary key column then rejects the row.
            stmt.bindString(1, uniqueKey);
        }
 
        // Nullable String and Integer fields are bound only when non-null; a skipped index stays
        // NULL because clearBindings ran first.
        String uploadUID = entity.getUploadUID();
        if (uploadUID != null) {
            stmt.bindString(2, uploadUID);
        }
 
        FileOutputType type = entity.getType();
        if (type != null) {
            // A null type is skipped and stored as NULL; otherwise the converter's integer for the
            // enum is stored.
            stmt.bindLong(3, typeConverter.convertToDatabaseValue(type));
        }
        // Primitive getters are bound without a null check, matching their NOT NULL columns.
        stmt.bindLong(4, entity.getOriginalPageNum());
        stmt.bindLong(5, entity.getWebViewDPWidth());
        stmt.bindLong(6, entity.getPageCount());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
        // true is stored as 1 and false as 0; readEntity reverses this with getShort(...) != 0, so
        // a stored 1 reads back as true.
        stmt.bindLong(8, entity.getIsWritingModeVertical() ? 1L: 0L);
 
        Integer imageLinkBaseWidth = entity.getImageLinkBaseWidth();
        if (imageLinkBaseWidth != null) {
            stmt.bindLong(9, imageLinkBaseWidth);
        }
 
        Integer imageLinkBaseHeight = entity.getImageLinkBaseHeight();
        if (imageLinkBaseHeight != null) {
            stmt.bindLong(10, imageLinkBaseHeight);
        }
 
        String imageLinkJson = entity.getImageLinkJson();
        if (imageLinkJson != null) {
            stmt.bindString(11, imageLinkJson);
        }
 
        Integer viewPortWidth = entity.getViewPortWidth();
        if (viewPortWidth != null) {
            stmt.bindLong(12, viewPortWidth);
        }
 
        Integer viewPortHeight = entity.getViewPortHeight();
        if (viewPortHeight != null) {
            stmt.bindLong(13, viewPortHeight);
        }
 
        String anchorIdsInPageJson = entity.getAnchorIdsInPageJson();
        if (anchorIdsInPageJson != null) {
            stmt.bindString(14, anchorIdsInPageJson);
        }
 
        String lineHeightMode = entity.getLineHeightMode();
        if (lineHeightMode != null) {
            stmt.bindString(15, lineHeightMode);
        }
 
        String fontTypeMode = entity.getFontTypeMode();
        if (fontTypeMode != null) {
            stmt.bindString(16, fontTypeMode);
        }
        stmt.bindLong(17, entity.getFontSize());
        // The float scale is widened to double for binding; widening is exact, so getFloat on read
        // returns the same float that was written.
        stmt.bindDouble(18, entity.getSystemFontScale());
    }

    /**
     * Same binding sequence as the overload above, for android.database.sqlite.SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookParseResult entity) {
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(1, uniqueKey);
        }
 
        String uploadUID = entity.getUploadUID();
        if (uploadUID != null) {
            stmt.bindString(2, uploadUID);
        }
 
        FileOutputType type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, typeConverter.convertToDatabaseValue(type));
        }
        stmt.bindLong(4, entity.getOriginalPageNum());
        stmt.bindLong(5, entity.getWebViewDPWidth());
        stmt.bindLong(6, entity.getPageCount());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
        stmt.bindLong(8, entity.getIsWritingModeVertical() ? 1L: 0L);
 
        Integer imageLinkBaseWidth = entity.getImageLinkBaseWidth();
        if (imageLinkBaseWidth != null) {
            stmt.bindLong(9, imageLinkBaseWidth);
        }
 
        Integer imageLinkBaseHeight = entity.getImageLinkBaseHeight();
        if (imageLinkBaseHeight != null) {
            stmt.bindLong(10, imageLinkBaseHeight);
        }
 
        String imageLinkJson = entity.getImageLinkJson();
        if (imageLinkJson != null) {
            stmt.bindString(11, imageLinkJson);
        }
 
        Integer viewPortWidth = entity.getViewPortWidth();
        if (viewPortWidth != null) {
            stmt.bindLong(12, viewPortWidth);
        }
 
        Integer viewPortHeight = entity.getViewPortHeight();
        if (viewPortHeight != null) {
            stmt.bindLong(13, viewPortHeight);
        }
 
        String anchorIdsInPageJson = entity.getAnchorIdsInPageJson();
        if (anchorIdsInPageJson != null) {
            stmt.bindString(14, anchorIdsInPageJson);
        }
 
        String lineHeightMode = entity.getLineHeightMode();
        if (lineHeightMode != null) {
            stmt.bindString(15, lineHeightMode);
        }
 
        String fontTypeMode = entity.getFontTypeMode();
        if (fontTypeMode != null) {
            stmt.bindString(16, fontTypeMode);
        }
        stmt.bindLong(17, entity.getFontSize());
        stmt.bindDouble(18, entity.getSystemFontScale());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset is the cursor column where this entity's columns
        // begin, which is nonzero when they follow other columns in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BookParseResult readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals. Nullable columns are tested with isNull first
        // so NULL becomes a Java null, while the NOT NULL columns are read directly.
        BookParseResult entity = new BookParseResult(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uniqueKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uploadUID
            cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // type
            cursor.getLong(offset + 3), // originalPageNum
            cursor.getInt(offset + 4), // webViewDPWidth
            cursor.getInt(offset + 5), // pageCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageUrl
            cursor.getShort(offset + 7) != 0, // isWritingModeVertical
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // imageLinkBaseWidth
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // imageLinkBaseHeight
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageLinkJson
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // viewPortWidth
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // viewPortHeight
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // anchorIdsInPageJson
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // lineHeightMode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // fontTypeMode
            cursor.getInt(offset + 16), // fontSize
            cursor.getFloat(offset + 17) // systemFontScale
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookParseResult entity, int offset) {
        // Overwrites every field of an existing instance with the row's values, in the same order
        // and with the same null handling as the constructor path above.
        entity.setUniqueKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUploadUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        entity.setOriginalPageNum(cursor.getLong(offset + 3));
        entity.setWebViewDPWidth(cursor.getInt(offset + 4));
        entity.setPageCount(cursor.getInt(offset + 5));
        entity.setImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsWritingModeVertical(cursor.getShort(offset + 7) != 0);
        entity.setImageLinkBaseWidth(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setImageLinkBaseHeight(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setImageLinkJson(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setViewPortWidth(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setViewPortHeight(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setAnchorIdsInPageJson(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLineHeightMode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFontTypeMode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFontSize(cursor.getInt(offset + 16));
        entity.setSystemFontScale(cursor.getFloat(offset + 17));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BookParseResult entity, long rowId) {
        // The key is the entity's own text UNIQUE_KEY, so the SQLite rowId from the insert is
        // ignored and the key is returned unchanged.
        return entity.getUniqueKey();
    }
    
    @Override
    public String getKey(BookParseResult entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUniqueKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookParseResult entity) {
        // True only when uniqueKey is set; the key comes from the entity itself, not from the
        // rowId of an insert.
        return entity.getUniqueKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that entities of this type are mutable and may be
        // written back to.
        return true;
    }
    
}
