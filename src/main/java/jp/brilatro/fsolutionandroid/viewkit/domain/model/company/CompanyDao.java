package jp.brilatro.fsolutionandroid.viewkit.domain.model.company;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for Company entities, keyed by the company UID.
 */
public class CompanyDao extends AbstractDao<Company, String> {

    public static final String TABLENAME = "COMPANY";

    /**
     * Properties of entity Company.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ContentCount = new Property(2, String.class, "contentCount", false, "CONTENT_COUNT");
        public final static Property ProfileImageUID = new Property(3, String.class, "profileImageUID", false, "PROFILE_IMAGE_UID");
        public final static Property RegisterDate = new Property(4, Date.class, "registerDate", false, "REGISTER_DATE");
        public final static Property ModifyDate = new Property(5, Date.class, "modifyDate", false, "MODIFY_DATE");
        public final static Property CreatedAtOnLocal = new Property(6, Date.class, "createdAtOnLocal", false, "CREATED_AT_ON_LOCAL");
        public final static Property ModifiedAtOnLocal = new Property(7, Date.class, "modifiedAtOnLocal", false, "MODIFIED_AT_ON_LOCAL");
    }


    public CompanyDao(DaoConfig config) {
        super(config);
    }

    private DaoSession daoSession;

    public CompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final void attachEntity(Company entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY\" (" +
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"NAME\" TEXT," + // 1: name
                "\"CONTENT_COUNT\" TEXT," + // 2: contentCount
                "\"PROFILE_IMAGE_UID\" TEXT," + // 3: profileImageUID
                "\"REGISTER_DATE\" INTEGER," + // 4: registerDate
                "\"MODIFY_DATE\" INTEGER," + // 5: modifyDate
                "\"CREATED_AT_ON_LOCAL\" INTEGER," + // 6: createdAtOnLocal
                "\"MODIFIED_AT_ON_LOCAL\" INTEGER);"); // 7: modifiedAtOnLocal
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Company entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String contentCount = entity.getContentCount();
        if (contentCount != null) {
            stmt.bindString(3, contentCount);
        }
 
        String profileImageUID = entity.getProfileImageUID();
        if (profileImageUID != null) {
            stmt.bindString(4, profileImageUID);
        }
 
        Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(5, registerDate.getTime());
        }
 
        Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(6, modifyDate.getTime());
        }
 
        Date createdAtOnLocal = entity.getCreatedAtOnLocal();
        if (createdAtOnLocal != null) {
            stmt.bindLong(7, createdAtOnLocal.getTime());
        }
 
        Date modifiedAtOnLocal = entity.getModifiedAtOnLocal();
        if (modifiedAtOnLocal != null) {
            stmt.bindLong(8, modifiedAtOnLocal.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Company entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String contentCount = entity.getContentCount();
        if (contentCount != null) {
            stmt.bindString(3, contentCount);
        }
 
        String profileImageUID = entity.getProfileImageUID();
        if (profileImageUID != null) {
            stmt.bindString(4, profileImageUID);
        }
 
        Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(5, registerDate.getTime());
        }
 
        Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(6, modifyDate.getTime());
        }
 
        Date createdAtOnLocal = entity.getCreatedAtOnLocal();
        if (createdAtOnLocal != null) {
            stmt.bindLong(7, createdAtOnLocal.getTime());
        }
 
        Date modifiedAtOnLocal = entity.getModifiedAtOnLocal();
        if (modifiedAtOnLocal != null) {
            stmt.bindLong(8, modifiedAtOnLocal.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Company readEntity(Cursor cursor, int offset) {
        Company entity = new Company( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentCount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // profileImageUID
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // registerDate
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // modifyDate
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // createdAtOnLocal
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)) // modifiedAtOnLocal
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Company entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentCount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProfileImageUID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegisterDate(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setModifyDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setCreatedAtOnLocal(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setModifiedAtOnLocal(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
     }

    @Override
    protected final String updateKeyAfterInsert(Company entity, long rowId) {
        return entity.getUid();
    }

    @Override
    public String getKey(Company entity) {
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Company entity) {
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
