/*
 * Maps ContentAdvertiseMap entities to rows of the CONTENT_ADVERTISE_MAP SQLite table through
 * greenDAO's AbstractDao, keyed by the String uid. The static createTable and dropTable build and
 * remove the table and its two lookup indexes. The bindValues overloads write an entity into a
 * prepared statement, and readKey and the readEntity overloads read a cursor row back. Both
 * directions rely on one fixed column order, the ordinals declared in Properties. Status values
 * pass through a single StatusConverter held by the DAO, which turns them into an integer column
 * and back.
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
 * DAO for table "CONTENT_ADVERTISE_MAP".
*/
public class ContentAdvertiseMapDao extends AbstractDao<ContentAdvertiseMap, String> {

    /**
     * Table name as used in the CREATE, DROP and index statements below.
     */
    public static final String TABLENAME = "CONTENT_ADVERTISE_MAP";

    /**
     * Properties of entity ContentAdvertiseMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position: bind index is ordinal plus one,
         * and the cursor index is offset plus ordinal. Reordering these means changing
         * createTable, both bindValues methods and both readEntity methods together. Only Uid is
         * flagged as the primary key.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property RegisterDate = new Property(1, java.util.Date.class, "registerDate", false, "REGISTER_DATE");
        public final static Property ModifyDate = new Property(2, java.util.Date.class, "modifyDate", false, "MODIFY_DATE");
        public final static Property Status = new Property(3, Integer.class, "status", false, "STATUS");
        /**
         * The field is named time but its column is shownTime, so raw SQL must use shownTime. The
         * type is primitive double, so the column can never hold NULL.
         */
        public final static Property Time = new Property(4, double.class, "time", false, "shownTime");
        public final static Property AdvertiseUID = new Property(5, String.class, "advertiseUID", false, "ADVERTISE_UID");
        public final static Property ContentUID = new Property(6, String.class, "contentUID", false, "CONTENT_UID");
        public final static Property LinkUrl = new Property(7, String.class, "linkUrl", false, "LINK_URL");
        public final static Property SchemeCheckUrl = new Property(8, String.class, "schemeCheckUrl", false, "SCHEME_CHECK_URL");
        /**
         * Primitive boolean, stored as a NOT NULL INTEGER column holding 1 or 0.
         */
        public final static Property IsDirectOpen = new Property(9, boolean.class, "isDirectOpen", false, "IS_DIRECT_OPEN");
        public final static Property InstallUrl = new Property(10, String.class, "installUrl", false, "INSTALL_URL");
    }


    /**
     * Builds the DAO from configuration alone, with no session.
     */
    public ContentAdvertiseMapDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the DaoSession on to AbstractDao.
     */
    public ContentAdvertiseMapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the same "IF NOT EXISTS " prefix goes on the table and on both
        // indexes, so calling it again on an existing schema does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Dates are INTEGER columns because they are stored as epoch milliseconds. STATUS is
        // INTEGER to hold the converter's output. Only UID, shownTime and IS_DIRECT_OPEN are NOT
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT_ADVERTISE_MAP\" (" +
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"REGISTER_DATE\" INTEGER," + // 1: registerDate
                "\"MODIFY_DATE\" INTEGER," + // 2: modifyDate
                "\"STATUS\" INTEGER," + // 3: status
                "\"shownTime\" REAL NOT NULL ," + // 4: time
                "\"ADVERTISE_UID\" TEXT," + // 5: advertiseUID
                "\"CONTENT_UID\" TEXT," + // 6: contentUID
                "\"LINK_URL\" TEXT," + // 7: linkUrl
                "\"SCHEME_CHECK_URL\" TEXT," + // 8: schemeCheckUrl
                "\"IS_DIRECT_OPEN\" INTEGER NOT NULL ," + // 9: isDirectOpen
                "\"INSTALL_URL\" TEXT);"); // 10: installUrl
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_ADVERTISE_MAP_ADVERTISE_UID ON \"CONTENT_ADVERTISE_MAP\"" +
                " (\"ADVERTISE_UID\" ASC);");
        // Indexes ADVERTISE_UID and CONTENT_UID so lookups by either id can avoid a full table
        // scan.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_ADVERTISE_MAP_CONTENT_UID ON \"CONTENT_ADVERTISE_MAP\"" +
                " (\"CONTENT_UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite also drops the table's indexes with it, so no separate index drops are needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT_ADVERTISE_MAP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentAdvertiseMap entity) {
        // Statements are reused across entities, and clearing resets every parameter to NULL. A
        // null field is simply skipped, so without this step it would keep the previous entity's
        // value.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        java.util.Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            // Stored as milliseconds since the epoch, which readEntity turns back into a Date.
            stmt.bindLong(2, registerDate.getTime());
        }
 
        java.util.Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(3, modifyDate.getTime());
        }
 
        Status status = entity.getStatus();
        if (status != null) {
            // The converter maps the Status enum to an integer for column 4. A null status leaves
            // the parameter NULL.
            stmt.bindLong(4, statusConverter.convertToDatabaseValue(status));
        }
        // Always bound, because time is a primitive double and its column is NOT NULL.
        stmt.bindDouble(5, entity.getTime());
 
        String advertiseUID = entity.getAdvertiseUID();
        if (advertiseUID != null) {
            stmt.bindString(6, advertiseUID);
        }
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(7, contentUID);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(8, linkUrl);
        }
 
        String schemeCheckUrl = entity.getSchemeCheckUrl();
        if (schemeCheckUrl != null) {
            stmt.bindString(9, schemeCheckUrl);
        }
        // Stored as an integer: true becomes 1L and false becomes 0L.
        stmt.bindLong(10, entity.getIsDirectOpen() ? 1L: 0L);
 
        String installUrl = entity.getInstallUrl();
        if (installUrl != null) {
            stmt.bindString(11, installUrl);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentAdvertiseMap entity) {
        // Same bindings as the DatabaseStatement overload, for the Android SQLiteStatement API.
        // Any change to the columns has to be made in both overloads.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        java.util.Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(2, registerDate.getTime());
        }
 
        java.util.Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(3, modifyDate.getTime());
        }
 
        Status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, statusConverter.convertToDatabaseValue(status));
        }
        stmt.bindDouble(5, entity.getTime());
 
        String advertiseUID = entity.getAdvertiseUID();
        if (advertiseUID != null) {
            stmt.bindString(6, advertiseUID);
        }
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(7, contentUID);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(8, linkUrl);
        }
 
        String schemeCheckUrl = entity.getSchemeCheckUrl();
        if (schemeCheckUrl != null) {
            stmt.bindString(9, schemeCheckUrl);
        }
        stmt.bindLong(10, entity.getIsDirectOpen() ? 1L: 0L);
 
        String installUrl = entity.getInstallUrl();
        if (installUrl != null) {
            stmt.bindString(11, installUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first entity column, so it sits at offset + 0. NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ContentAdvertiseMap readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so one cursor can carry several
        // entities. Nullable columns are checked with isNull first. Dates are rebuilt from
        // milliseconds, status goes back through the converter, and IS_DIRECT_OPEN is true for any
        // nonzero value.
        ContentAdvertiseMap entity = new ContentAdvertiseMap(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // registerDate
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // modifyDate
            cursor.isNull(offset + 3) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 3)), // status
            cursor.getDouble(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // advertiseUID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contentUID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // linkUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // schemeCheckUrl
            cursor.getShort(offset + 9) != 0, // isDirectOpen
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // installUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContentAdvertiseMap entity, int offset) {
        // Fills an existing instance instead of allocating a new one, with the same column mapping
        // as the constructor-based readEntity.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRegisterDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setModifyDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setStatus(cursor.isNull(offset + 3) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 3)));
        // No isNull check here: the column is NOT NULL and the field is primitive.
        entity.setTime(cursor.getDouble(offset + 4));
        entity.setAdvertiseUID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContentUID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLinkUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSchemeCheckUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any nonzero stored value counts as true, matching the 1/0 that bindValues writes.
        entity.setIsDirectOpen(cursor.getShort(offset + 9) != 0);
        entity.setInstallUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ContentAdvertiseMap entity, long rowId) {
        // The key is the caller-supplied uid, not the SQLite rowId, so rowId is ignored and the
        // existing uid is returned.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ContentAdvertiseMap entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ContentAdvertiseMap entity) {
        // True only when a uid is set, meaning the entity has a primary key.
        return entity.getUid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity type.
        return true;
    }
    
    /**
     * One converter instance, shared by both bindValues methods and both readEntity methods for
     * Status-to-integer conversion.
     */
    private final StatusConverter statusConverter = new StatusConverter();

}
