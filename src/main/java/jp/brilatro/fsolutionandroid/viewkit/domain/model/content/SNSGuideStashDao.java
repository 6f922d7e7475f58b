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
 * DAO for SNSGuideStash entities, keyed by the stash UID.
 */
public class SNSGuideStashDao extends AbstractDao<SNSGuideStash, String> {

    public static final String TABLENAME = "SNSGUIDE_STASH";

    /**
     * Properties of entity SNSGuideStash.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property ContentUID = new Property(1, String.class, "contentUID", false, "CONTENT_UID");
        public final static Property RegisterDate = new Property(2, Date.class, "registerDate", false, "REGISTER_DATE");
    }


    public SNSGuideStashDao(DaoConfig config) {
        super(config);
    }

    public SNSGuideStashDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SNSGUIDE_STASH\" (" +
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"CONTENT_UID\" TEXT," + // 1: contentUID
                "\"REGISTER_DATE\" INTEGER);"); // 2: registerDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SNSGUIDE_STASH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SNSGuideStash entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(2, contentUID);
        }
 
        Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(3, registerDate.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SNSGuideStash entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(2, contentUID);
        }
 
        Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(3, registerDate.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SNSGuideStash readEntity(Cursor cursor, int offset) {
        SNSGuideStash entity = new SNSGuideStash( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentUID
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)) // registerDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SNSGuideStash entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegisterDate(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
     }

    @Override
    protected final String updateKeyAfterInsert(SNSGuideStash entity, long rowId) {
        return entity.getUid();
    }

    @Override
    public String getKey(SNSGuideStash entity) {
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SNSGuideStash entity) {
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
