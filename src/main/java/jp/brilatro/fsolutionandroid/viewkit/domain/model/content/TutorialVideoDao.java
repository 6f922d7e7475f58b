/*
 * Maps TutorialVideo entities to and from the TUTORIAL_VIDEO SQLite table for greenDAO, keyed by
 * the text uniqueKey. createTable and dropTable manage the schema. The two bindValues overloads
 * write an entity's fields into statement parameters 1–10, and the two readEntity overloads read
 * the same ten columns back from a cursor, starting at an offset. The column order is shared by
 * Properties, the CREATE TABLE text, bindValues and readEntity, so all four must change together.
 * TutorialType values pass through a TutorialTypeConverter to an integer column, and dates are
 * stored as epoch milliseconds.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.TutorialType;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.TutorialTypeConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TutorialVideoDao extends AbstractDao<TutorialVideo, String> {

    public static final String TABLENAME = "TUTORIAL_VIDEO";

    /**
     * Properties of entity TutorialVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal, 0–9, equals the cursor offset used in readEntity and is one less than the
         * 1-based bind index in bindValues. Only UniqueKey is flagged as the primary key.
         */
        public final static Property UniqueKey = new Property(0, String.class, "uniqueKey", true, "UNIQUE_KEY");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Width = new Property(2, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(3, int.class, "height", false, "HEIGHT");
        public final static Property Duration = new Property(4, double.class, "duration", false, "DURATION");
        public final static Property VideoUrl = new Property(5, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property DownloadedVideoUrl = new Property(6, String.class, "downloadedVideoUrl", false, "DOWNLOADED_VIDEO_URL");
        /**
         * Declared as Integer because the enum is stored as the converter's integer value; unlike
         * Width and Height, this column may be NULL.
         */
        public final static Property Type = new Property(7, Integer.class, "type", false, "TYPE");
        public final static Property RegisterDate = new Property(8, Date.class, "registerDate", false, "REGISTER_DATE");
        public final static Property ModifyDate = new Property(9, Date.class, "modifyDate", false, "MODIFY_DATE");
    }

    /**
     * One converter per DAO instance, used by both the bind path and the read path.
     */
    private final TutorialTypeConverter typeConverter = new TutorialTypeConverter();


    public TutorialVideoDao(DaoConfig config) {
        super(config);
    }
    
    public TutorialVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the same prefix is applied to both the table and the UID index,
        // so calling this again on an existing schema fails on neither statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // WIDTH, HEIGHT and DURATION are NOT NULL because they come from primitives and are always
        // bound. The other columns accept NULL, which is what they hold when bindValues skips a
        // null field.
        db.execSQL("CREATE TABLE " + constraint + "\"TUTORIAL_VIDEO\" (" +
                "\"UNIQUE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: uniqueKey
                "\"UID\" TEXT," + // 1: uid
                "\"WIDTH\" INTEGER NOT NULL ," + // 2: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 3: height
                "\"DURATION\" REAL NOT NULL ," + // 4: duration
                "\"VIDEO_URL\" TEXT," + // 5: videoUrl
                "\"DOWNLOADED_VIDEO_URL\" TEXT," + // 6: downloadedVideoUrl
                "\"TYPE\" INTEGER," + // 7: type
                "\"REGISTER_DATE\" INTEGER," + // 8: registerDate
                "\"MODIFY_DATE\" INTEGER);"); // 9: modifyDate
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TUTORIAL_VIDEO_UID" +
                " ON \"TUTORIAL_VIDEO\"" +
                " (\"UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TUTORIAL_VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TutorialVideo entity) {
        // Clearing first matters when a statement is reused: a slot skipped below because its
        // field is null becomes NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(1, uniqueKey);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        // Width, height and duration are primitives, so they are bound unconditionally; each int
        // is widened to long.
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
        stmt.bindDouble(5, entity.getDuration());
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(6, videoUrl);
        }
 
        String downloadedVideoUrl = entity.getDownloadedVideoUrl();
        if (downloadedVideoUrl != null) {
            stmt.bindString(7, downloadedVideoUrl);
        }
 
        TutorialType type = entity.getType();
        if (type != null) {
            // A null type leaves parameter 8 NULL, and readEntity turns that back into null
            // without calling the converter.
            stmt.bindLong(8, typeConverter.convertToDatabaseValue(type));
        }
 
        Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            // Stored as getTime(), milliseconds since the epoch; for example, a Date one second
            // after the epoch is written as 1000.
            stmt.bindLong(9, registerDate.getTime());
        }
 
        Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(10, modifyDate.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TutorialVideo entity) {
        // Identical mapping to the DatabaseStatement overload, but for a raw SQLiteStatement; the
        // two must stay in step.
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(1, uniqueKey);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
        stmt.bindDouble(5, entity.getDuration());
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(6, videoUrl);
        }
 
        String downloadedVideoUrl = entity.getDownloadedVideoUrl();
        if (downloadedVideoUrl != null) {
            stmt.bindString(7, downloadedVideoUrl);
        }
 
        TutorialType type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, typeConverter.convertToDatabaseValue(type));
        }
 
        Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(9, registerDate.getTime());
        }
 
        Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(10, modifyDate.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0 and is null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TutorialVideo readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; with offset 3, for example,
        // uid is read from column 4 and modifyDate from column 12.
        TutorialVideo entity = new TutorialVideo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uniqueKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.getInt(offset + 2), // width
            cursor.getInt(offset + 3), // height
            cursor.getDouble(offset + 4), // duration
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // videoUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // downloadedVideoUrl
            cursor.isNull(offset + 7) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 7)), // type
            cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)), // registerDate
            cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)) // modifyDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TutorialVideo entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column mapping
        // as the constructor form above.
        entity.setUniqueKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWidth(cursor.getInt(offset + 2));
        entity.setHeight(cursor.getInt(offset + 3));
        entity.setDuration(cursor.getDouble(offset + 4));
        entity.setVideoUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownloadedVideoUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 7)));
        entity.setRegisterDate(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        entity.setModifyDate(cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TutorialVideo entity, long rowId) {
        // The key is the entity's own text value, so the SQLite rowId from the insert is not used.
        return entity.getUniqueKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TutorialVideo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUniqueKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TutorialVideo entity) {
        // An entity whose uniqueKey is null is treated as having no key.
        return entity.getUniqueKey() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
   
}
