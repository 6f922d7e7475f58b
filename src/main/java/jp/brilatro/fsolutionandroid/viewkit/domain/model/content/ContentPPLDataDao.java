/*
 * Maps ContentPPLData entities to and from the CONTENT_PPLDATA SQLite table through greenDAO's
 * AbstractDao, keyed by the string uid. createTable and dropTable manage the schema. bindValues
 * writes an entity into statement parameters 1 to 13, and readEntity reads the same thirteen
 * fields back from cursor columns offset+0 to offset+12. The Properties ordinals, the CREATE TABLE
 * column order, the bind indexes and the cursor offsets must therefore stay in step. Dates are
 * stored as epoch milliseconds, and Status passes through the DAO's own StatusConverter in both
 * directions.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.StatusConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTENT_PPLDATA".
*/
public class ContentPPLDataDao extends AbstractDao<ContentPPLData, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable, so renaming one means
     * renaming all three.
     */
    public static final String TABLENAME = "CONTENT_PPLDATA";

    /**
     * Properties of entity ContentPPLData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Each ordinal is the cursor offset that readEntity uses for that column, and the bind
         * index in bindValues is the ordinal plus one. Uid is the only property flagged as the
         * primary key.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property ContentUID = new Property(1, String.class, "contentUID", false, "CONTENT_UID");
        public final static Property StartTime = new Property(2, Double.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, Double.class, "endTime", false, "END_TIME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Text = new Property(5, String.class, "text", false, "TEXT");
        public final static Property LinkUrl = new Property(6, String.class, "linkUrl", false, "LINK_URL");
        public final static Property LocalizedTitle = new Property(7, String.class, "localizedTitle", false, "LOCALIZED_TITLE");
        public final static Property LocalizedText = new Property(8, String.class, "localizedText", false, "LOCALIZED_TEXT");
        public final static Property LocalizedLinkUrl = new Property(9, String.class, "localizedLinkUrl", false, "LOCALIZED_LINK_URL");
        /**
         * Declared as Date here, but the column is INTEGER and holds Date.getTime() milliseconds.
         */
        public final static Property RegisterDate = new Property(10, Date.class, "registerDate", false, "REGISTER_DATE");
        public final static Property ModifyDate = new Property(11, Date.class, "modifyDate", false, "MODIFY_DATE");
        /**
         * Typed Integer rather than Status because the column stores the converter's integer
         * value, not the enum itself.
         */
        public final static Property Status = new Property(12, Integer.class, "status", false, "STATUS");
    }

    /**
     * A single converter per DAO is shared by both bindValues overloads and both readEntity
     * overloads, so the Status-to-integer mapping is the same on write and on read.
     */
    private final StatusConverter statusConverter = new StatusConverter();


    public ContentPPLDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao along with the config.
     */
    public ContentPPLDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, both statements begin with "IF NOT EXISTS ", so calling
        // createTable twice succeeds. When it is false, the second call fails in SQLite because
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Also creates a non-unique ascending index on CONTENT_UID, which speeds up queries that
        // filter rows by their owning content.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT_PPLDATA\" (" +
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"CONTENT_UID\" TEXT," + // 1: contentUID
                "\"START_TIME\" REAL," + // 2: startTime
                "\"END_TIME\" REAL," + // 3: endTime
                "\"TITLE\" TEXT," + // 4: title
                "\"TEXT\" TEXT," + // 5: text
                "\"LINK_URL\" TEXT," + // 6: linkUrl
                "\"LOCALIZED_TITLE\" TEXT," + // 7: localizedTitle
                "\"LOCALIZED_TEXT\" TEXT," + // 8: localizedText
                "\"LOCALIZED_LINK_URL\" TEXT," + // 9: localizedLinkUrl
                "\"REGISTER_DATE\" INTEGER," + // 10: registerDate
                "\"MODIFY_DATE\" INTEGER," + // 11: modifyDate
                "\"STATUS\" INTEGER);"); // 12: status
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_PPLDATA_CONTENT_UID ON \"CONTENT_PPLDATA\"" +
                " (\"CONTENT_UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this yields DROP TABLE "CONTENT_PPLDATA", which errors if the table
        // is absent. SQLite drops the CONTENT_UID index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT_PPLDATA\"";
        db.execSQL(sql);
    }

    /**
     * Parameter indexes are 1-based, so uid binds at 1 and status at 13. A null field is skipped
     * and stays NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentPPLData entity) {
        // Clearing first resets every parameter to NULL. Without it, a statement reused across
        // entities would keep the previous entity's value for any field that is null now.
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
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(7, linkUrl);
        }
 
        String localizedTitle = entity.getLocalizedTitle();
        if (localizedTitle != null) {
            stmt.bindString(8, localizedTitle);
        }
 
        String localizedText = entity.getLocalizedText();
        if (localizedText != null) {
            stmt.bindString(9, localizedText);
        }
 
        String localizedLinkUrl = entity.getLocalizedLinkUrl();
        if (localizedLinkUrl != null) {
            stmt.bindString(10, localizedLinkUrl);
        }
 
        java.util.Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            // The Date is written as milliseconds since the epoch. For example, a Date one second
            // after the epoch binds 1000.
            stmt.bindLong(11, registerDate.getTime());
        }
 
        java.util.Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(12, modifyDate.getTime());
        }
 
        Status status = entity.getStatus();
        if (status != null) {
            // The enum is turned into its integer database value before binding, and that value is
            // what the STATUS column holds.
            stmt.bindLong(13, statusConverter.convertToDatabaseValue(status));
        }
    }

    /**
     * Mirrors the DatabaseStatement overload field for field, so any column change has to be made
     * in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentPPLData entity) {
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
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(7, linkUrl);
        }
 
        String localizedTitle = entity.getLocalizedTitle();
        if (localizedTitle != null) {
            stmt.bindString(8, localizedTitle);
        }
 
        String localizedText = entity.getLocalizedText();
        if (localizedText != null) {
            stmt.bindString(9, localizedText);
        }
 
        String localizedLinkUrl = entity.getLocalizedLinkUrl();
        if (localizedLinkUrl != null) {
            stmt.bindString(10, localizedLinkUrl);
        }
 
        java.util.Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(11, registerDate.getTime());
        }
 
        java.util.Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(12, modifyDate.getTime());
        }
 
        Status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(13, statusConverter.convertToDatabaseValue(status));
        }
    }

    /**
     * Reads only the uid column at offset+0, which lets the key be read without building the whole
     * entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity through the thirteen-argument constructor in column order. The offset
     * allows the entity's columns to start partway through a row: with offset 5, uid is read from
     * column 5 and status from column 17.
     */
    @Override
    public ContentPPLData readEntity(Cursor cursor, int offset) {
        ContentPPLData entity = new ContentPPLData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentUID
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // startTime
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // endTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // text
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // linkUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // localizedTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // localizedText
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // localizedLinkUrl
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // registerDate
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // modifyDate
            cursor.isNull(offset + 12) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 12)) // status
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity in place. A NULL column sets the field to null
     * rather than leaving its earlier value.
     */
    @Override
    public void readEntity(Cursor cursor, ContentPPLData entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setEndTime(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLinkUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalizedTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocalizedText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocalizedLinkUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Reverses the binding step: the stored milliseconds become a new Date.
        entity.setRegisterDate(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setModifyDate(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        // The stored integer is turned back into a Status by the same converter that wrote it.
        entity.setStatus(cursor.isNull(offset + 12) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 12)));
     }
    
    /**
     * The key is the caller-assigned uid, so the SQLite rowId is ignored and the uid comes back
     * unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(ContentPPLData entity, long rowId) {
        return entity.getUid();
    }
    
    /**
     * Returns null for a null entity instead of reading its uid.
     */
    @Override
    public String getKey(ContentPPLData entity) {
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /**
     * Returns true only when uid is non-null.
     */
    @Override
    public boolean hasKey(ContentPPLData entity) {
        return entity.getUid() != null;
    }

    /**
     * Returning true lets greenDAO write changes to these entities back to the table.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
