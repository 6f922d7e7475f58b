/*
 * Maps ContentMosaicData entities to rows of the CONTENT_MOSAIC_DATA table for greenDAO, keyed by
 * a text UID. createTable and dropTable manage the schema. The two bindValues overloads write the
 * fourteen fields into 1-based statement parameters, and the readEntity methods read them back
 * from 0-based cursor columns shifted by an offset, so the Properties ordinals, the CREATE TABLE
 * column order, the binding and the reading must all agree. Dates are stored as epoch milliseconds
 * and Status as an integer through a StatusConverter. _queryContent_MosaicList builds one shared
 * query on first use and lists the rows of a given content UID through per-thread copies of it.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.StatusConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "CONTENT_MOSAIC_DATA".
*/
public class ContentMosaicDataDao extends AbstractDao<ContentMosaicData, String> {

    public static final String TABLENAME = "CONTENT_MOSAIC_DATA";

    /**
     * Lazily built template query for _queryContent_MosaicList; it stays null until the first
     * call, is created under this DAO's monitor, and is never run directly, only through
     * per-thread copies.
     */
    private Query<ContentMosaicData> contentListQuery;

    /**
     * Properties of entity ContentMosaicData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column ordinal, which readEntity adds to its
         * cursor offset and bindValues turns into a 1-based parameter index; Uid is the only
         * property marked as primary key.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property ContentUID = new Property(1, String.class, "contentUID", false, "CONTENT_UID");
        public final static Property StartTime = new Property(2, Double.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, Double.class, "endTime", false, "END_TIME");
        public final static Property X = new Property(4, Double.class, "x", false, "X");
        public final static Property Y = new Property(5, Double.class, "y", false, "Y");
        public final static Property Width = new Property(6, Double.class, "width", false, "WIDTH");
        public final static Property Height = new Property(7, Double.class, "height", false, "HEIGHT");
        public final static Property VideoWidth = new Property(8, Double.class, "videoWidth", false, "VIDEO_WIDTH");
        public final static Property VideoHeight = new Property(9, Double.class, "videoHeight", false, "VIDEO_HEIGHT");
        public final static Property VideoFPS = new Property(10, Double.class, "videoFPS", false, "VIDEO_FPS");
        public final static Property RegisterDate = new Property(11, Date.class, "registerDate", false, "REGISTER_DATE");
        public final static Property ModifyDate = new Property(12, Date.class, "modifyDate", false, "MODIFY_DATE");
        /**
         * Declared as Integer because the column holds the converter's int value, while the entity
         * itself carries a Status.
         */
        public final static Property Status = new Property(13, Integer.class, "status", false, "STATUS");
    }

    /**
     * One converter per DAO, used both when binding Status to an integer and when turning the
     * integer back into a Status.
     */
    private final StatusConverter statusConverter = new StatusConverter();

    public ContentMosaicDataDao(DaoConfig config) {
        super(config);
    }
    
    public ContentMosaicDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for the table and its index, so with ifNotExists true both
        // statements do nothing when the objects already exist instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Property ordinal order; Double fields become REAL, and dates and
        // status become INTEGER. The second statement adds an ascending index on CONTENT_UID, the
        // column that _queryContent_MosaicList filters on.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT_MOSAIC_DATA\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"CONTENT_UID\" TEXT," + // 1: contentUID
                "\"START_TIME\" REAL," + // 2: startTime
                "\"END_TIME\" REAL," + // 3: endTime
                "\"X\" REAL," + // 4: x
                "\"Y\" REAL," + // 5: y
                "\"WIDTH\" REAL," + // 6: width
                "\"HEIGHT\" REAL," + // 7: height
                "\"VIDEO_WIDTH\" REAL," + // 8: videoWidth
                "\"VIDEO_HEIGHT\" REAL," + // 9: videoHeight
                "\"VIDEO_FPS\" REAL," + // 10: videoFPS
                "\"REGISTER_DATE\" INTEGER," + // 11: registerDate
                "\"MODIFY_DATE\" INTEGER," + // 12: modifyDate
                "\"STATUS\" INTEGER);"); // 13: status
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_MOSAIC_DATA_CONTENT_UID" +
                " ON \"CONTENT_MOSAIC_DATA\"" +
                " (\"CONTENT_UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops the CONTENT_UID index created with it; with
        // ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT_MOSAIC_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentMosaicData entity) {
        // The statement is reused across entities and a null field skips its bind, so without
        // clearing, a value left from the previous entity would be written instead of NULL.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            // Parameter indexes are 1-based, so each index is the property ordinal plus one: uid
            // has ordinal 0 and binds at 1, status has ordinal 13 and binds at 14.
            stmt.bindString(1, uid);
        }
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(2, contentUID);
        }
 
        Double startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindDouble(3, startTime);
        }
 
        Double endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindDouble(4, endTime);
        }
 
        Double x = entity.getX();
        if (x != null) {
            stmt.bindDouble(5, x);
        }
 
        Double y = entity.getY();
        if (y != null) {
            stmt.bindDouble(6, y);
        }
 
        Double width = entity.getWidth();
        if (width != null) {
            stmt.bindDouble(7, width);
        }
 
        Double height = entity.getHeight();
        if (height != null) {
            stmt.bindDouble(8, height);
        }
 
        Double videoWidth = entity.getVideoWidth();
        if (videoWidth != null) {
            stmt.bindDouble(9, videoWidth);
        }
 
        Double videoHeight = entity.getVideoHeight();
        if (videoHeight != null) {
            stmt.bindDouble(10, videoHeight);
        }
 
        Double videoFPS = entity.getVideoFPS();
        if (videoFPS != null) {
            stmt.bindDouble(11, videoFPS);
        }
 
        Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            // Dates are stored as epoch milliseconds from getTime(); readEntity rebuilds them with
            // new Date(long).
            stmt.bindLong(12, registerDate.getTime());
        }
 
        Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(13, modifyDate.getTime());
        }
 
        Status status = entity.getStatus();
        if (status != null) {
            // The converter's int is widened to long for bindLong; a null status leaves the column
            // NULL, and readEntity then returns null without calling the converter.
            stmt.bindLong(14, statusConverter.convertToDatabaseValue(status));
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentMosaicData entity) {
        // Same binding as the DatabaseStatement overload, for a plain Android SQLiteStatement;
        // both overloads must be changed together when a column is added or reordered.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(2, contentUID);
        }
 
        Double startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindDouble(3, startTime);
        }
 
        Double endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindDouble(4, endTime);
        }
 
        Double x = entity.getX();
        if (x != null) {
            stmt.bindDouble(5, x);
        }
 
        Double y = entity.getY();
        if (y != null) {
            stmt.bindDouble(6, y);
        }
 
        Double width = entity.getWidth();
        if (width != null) {
            stmt.bindDouble(7, width);
        }
 
        Double height = entity.getHeight();
        if (height != null) {
            stmt.bindDouble(8, height);
        }
 
        Double videoWidth = entity.getVideoWidth();
        if (videoWidth != null) {
            stmt.bindDouble(9, videoWidth);
        }
 
        Double videoHeight = entity.getVideoHeight();
        if (videoHeight != null) {
            stmt.bindDouble(10, videoHeight);
        }
 
        Double videoFPS = entity.getVideoFPS();
        if (videoFPS != null) {
            stmt.bindDouble(11, videoFPS);
        }
 
        Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(12, registerDate.getTime());
        }
 
        Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(13, modifyDate.getTime());
        }
 
        Status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, statusConverter.convertToDatabaseValue(status));
        }
    }

    @Override
    public void readEntity(Cursor cursor, ContentMosaicData entity, int offset) {
        // Column offset plus k matches Property ordinal k; the offset lets this entity be read
        // when its columns do not start at index 0 of the cursor. The isNull checks keep SQL NULL
        // as a Java null instead of whatever the primitive getters return for NULL.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setEndTime(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setX(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setY(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setWidth(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setHeight(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setVideoWidth(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setVideoHeight(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setVideoFPS(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setRegisterDate(cursor.isNull(offset + 11) ? null : new Date(cursor.getLong(offset + 11)));
        entity.setModifyDate(cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)));
        // The stored integer goes back through the same converter that produced it in bindValues.
        entity.setStatus(cursor.isNull(offset + 13) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 13)));
     }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the UID column at the given offset, matching Property ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ContentMosaicData readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match the ContentMosaicData
        // constructor's parameter order, which here follows the column order; the image-free field
        // set is the same as in the other readEntity overload.
        ContentMosaicData entity = new ContentMosaicData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentUID
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // startTime
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // endTime
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // x
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // y
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // width
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // height
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // videoWidth
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // videoHeight
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // videoFPS
            cursor.isNull(offset + 11) ? null : new Date(cursor.getLong(offset + 11)), // registerDate
            cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)), // modifyDate
            cursor.isNull(offset + 13) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 13)) // status
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ContentMosaicData entity, long rowId) {
        // The primary key is the text UID the entity already carries, so the SQLite rowId is not
        // used and the existing uid is returned unchanged.
        return entity.getUid();
    }
     
    /** @inheritdoc */
    @Override
    public String getKey(ContentMosaicData entity) {
        // A null entity yields a null key here.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(ContentMosaicData entity) {
        // Unlike getKey there is no null check, so the entity must be non-null; an entity with a
        // null uid counts as having no key.
        return entity.getUid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity rather than treating it
        // as read-only.
        return true;
    }
    
    /** Internal query for the mosaic list of a content, selected by its content UID. */
    public List<ContentMosaicData> _queryContent_MosaicList(String contentUID) {
        // Only the lazy creation is synchronized, so concurrent first calls build the shared query
        // once; the eq(null) is a placeholder whose value each call replaces as parameter 0.
        synchronized (this) {
            if (contentListQuery == null) {
                QueryBuilder<ContentMosaicData> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ContentUID.eq(null));
                contentListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here cannot
        // interfere with other threads running the same query at the same time.
        Query<ContentMosaicData> query = contentListQuery.forCurrentThread();
        query.setParameter(0, contentUID);
        // Runs the query and returns every row whose CONTENT_UID equals the argument; when none
        // match, the list is empty.
        return query.list();
    }

}
