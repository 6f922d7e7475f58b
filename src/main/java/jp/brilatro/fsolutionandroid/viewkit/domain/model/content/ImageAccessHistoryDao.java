/*
 * Maps ImageAccessHistory objects to rows of the IMAGE_ACCESS_HISTORY table, keyed by the text
 * uid. The static helpers create and drop the table. bindValues turns an entity into statement
 * parameters 1 to 3, and readEntity turns cursor columns back into an entity; both rely on the
 * column order fixed in Properties and createTable. DaoSession uses the constructor that takes a
 * session.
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
 * DAO for table "IMAGE_ACCESS_HISTORY".
 */
public class ImageAccessHistoryDao extends AbstractDao<ImageAccessHistory, String> {

    public static final String TABLENAME = "IMAGE_ACCESS_HISTORY";

    /**
     * Properties of entity ImageAccessHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and must match both the CREATE TABLE column
         * order and the cursor offsets used in readEntity; true marks uid as the primary key.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property AccessDate = new Property(1, Date.class, "accessDate", false, "ACCESS_DATE");
        public final static Property HistoryAccessed = new Property(2, boolean.class, "historyAccessed", false, "HISTORY_ACCESSED");
    }


    public ImageAccessHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public ImageAccessHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACCESS_DATE is nullable and stores epoch milliseconds; HISTORY_ACCESSED stores the
        // boolean as 0 or 1 and may not be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_ACCESS_HISTORY\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"ACCESS_DATE\" INTEGER," + // 1: accessDate
                "\"HISTORY_ACCESSED\" INTEGER NOT NULL );"); // 2: historyAccessed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_ACCESS_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImageAccessHistory entity) {
        // Clearing first matters because statements are reused: a field skipped below for being
        // null then binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        // A null uid leaves parameter 1 as NULL, which the NOT NULL primary key rejects on insert.
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        Date accessDate = entity.getAccessDate();
        if (accessDate != null) {
            // Stored as milliseconds since the epoch, for example new Date(1500) becomes 1500.
            stmt.bindLong(2, accessDate.getTime());
        }
        stmt.bindLong(3, entity.getHistoryAccessed() ? 1L: 0L);
    }

    /**
     * Same binding for the Android SQLiteStatement path; both overloads must stay identical so
     * either path writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageAccessHistory entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        Date accessDate = entity.getAccessDate();
        if (accessDate != null) {
            stmt.bindLong(2, accessDate.getTime());
        }
        stmt.bindLong(3, entity.getHistoryAccessed() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, so this still works when this entity's columns
        // start later in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ImageAccessHistory readEntity(Cursor cursor, int offset) {
        // Column i of the entity is read at offset + i; with offset 3 the uid, date and flag come
        // from columns 3, 4 and 5. A NULL date becomes a null Date rather than the epoch.
        ImageAccessHistory entity = new ImageAccessHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // accessDate
            cursor.getShort(offset + 2) != 0 // historyAccessed
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImageAccessHistory entity, int offset) {
        // Fills an existing object in place, using the same offsets and null handling as the
        // constructor-based readEntity.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccessDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setHistoryAccessed(cursor.getShort(offset + 2) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ImageAccessHistory entity, long rowId) {
        // The row id is ignored because the key is the text uid the caller already set, not
        // SQLite's rowid.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ImageAccessHistory entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(ImageAccessHistory entity) {
        // An entity with a null uid counts as having no key.
        return entity.getUid() != null;
    }
}
