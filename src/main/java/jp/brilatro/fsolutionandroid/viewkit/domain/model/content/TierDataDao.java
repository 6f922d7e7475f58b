package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for TierData entities, keyed by the tier UID.
 */
public class TierDataDao extends AbstractDao<TierData, String> {

    public static final String TABLENAME = "TIER_DATA";

    /**
     * Properties of entity TierData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Price = new Property(1, double.class, "price", false, "PRICE");
        public final static Property Currency = new Property(2, String.class, "currency", false, "CURRENCY");
        public final static Property Coin = new Property(3, Double.class, "coin", false, "COIN");
    }


    public TierDataDao(DaoConfig config) {
        super(config);
    }

    public TierDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIER_DATA\" (" +
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"PRICE\" REAL NOT NULL ," + // 1: price
                "\"CURRENCY\" TEXT," + // 2: currency
                "\"COIN\" REAL);"); // 3: coin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIER_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TierData entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        stmt.bindDouble(2, entity.getPrice());
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currency);
        }
 
        Double coin = entity.getCoin();
        if (coin != null) {
            stmt.bindDouble(4, coin);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TierData entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        stmt.bindDouble(2, entity.getPrice());
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currency);
        }
 
        Double coin = entity.getCoin();
        if (coin != null) {
            stmt.bindDouble(4, coin);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TierData readEntity(Cursor cursor, int offset) {
        TierData entity = new TierData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.getDouble(offset + 1), // price
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // currency
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3) // coin
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TierData entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPrice(cursor.getDouble(offset + 1));
        entity.setCurrency(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoin(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
     }

    @Override
    protected final String updateKeyAfterInsert(TierData entity, long rowId) {
        return entity.getUid();
    }

    @Override
    public String getKey(TierData entity) {
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TierData entity) {
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
