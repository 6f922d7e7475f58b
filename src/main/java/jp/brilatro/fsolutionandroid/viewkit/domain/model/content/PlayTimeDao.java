package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for PlayTime entities, keyed by the text ID column.
 */
public class PlayTimeDao extends AbstractDao<PlayTime, String> {

    public static final String TABLENAME = "PLAY_TIME";

    /**
     * Properties of entity PlayTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property ContentUID = new Property(2, String.class, "contentUID", false, "CONTENT_UID");
        public final static Property CurrentTime = new Property(3, double.class, "currentTime", false, "CURRENT_TIME");
        public final static Property Percent = new Property(4, float.class, "percent", false, "PERCENT");
    }


    public PlayTimeDao(DaoConfig config) {
        super(config);
    }

    public PlayTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_TIME\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"CONTENT_UID\" TEXT," + // 2: contentUID
                "\"CURRENT_TIME\" REAL NOT NULL ," + // 3: currentTime
                "\"PERCENT\" REAL NOT NULL);"); // 4: percent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_TIME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayTime entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(3, contentUID);
        }
 
        stmt.bindDouble(4, entity.getCurrentTime());
 
        stmt.bindDouble(5, entity.getPercent());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayTime entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(3, contentUID);
        }
 
        stmt.bindDouble(4, entity.getCurrentTime());
 
        stmt.bindDouble(5, entity.getPercent());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PlayTime readEntity(Cursor cursor, int offset) {
        PlayTime entity = new PlayTime( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentUID
            cursor.getDouble(offset + 3), // currentTime
            cursor.getFloat(offset + 4) // percent
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayTime entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrentTime(cursor.getDouble(offset + 3));
        entity.setPercent(cursor.getFloat(offset + 4));
     }

    @Override
    protected final String updateKeyAfterInsert(PlayTime entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(PlayTime entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayTime entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
