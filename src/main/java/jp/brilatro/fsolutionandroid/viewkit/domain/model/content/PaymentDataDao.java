/*
 * Maps PaymentData to the PAYMENT_DATA SQLite table for greenDAO, keyed by the contentUID string.
 * createTable and dropTable manage the schema. bindValues writes an entity's twelve fields into a
 * statement, and readKey and readEntity turn cursor rows back into keys and entities. One index
 * scheme ties these together: property ordinal n is column n in the table, statement parameter n +
 * 1 and cursor column offset + n. Booleans are stored as 1 or 0, dates as epoch milliseconds and
 * Status as an integer via StatusConverter; null fields become SQL NULL.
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

public class PaymentDataDao extends AbstractDao<PaymentData, String> {

    /**
     * The table name is also spelled out literally in the createTable and dropTable SQL, so a
     * rename must touch all three places.
     */
    public static final String TABLENAME = "PAYMENT_DATA";

    /**
     * Properties of entity PaymentData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ContentUID = new Property(0, String.class, "contentUID", true, "CONTENT_UID");
        public final static Property IsPackage = new Property(1, Boolean.class, "isPackage", false, "IS_PACKAGE");
        public final static Property IsRental = new Property(2, Boolean.class, "isRental", false, "IS_RENTAL");
        public final static Property Amount = new Property(3, Double.class, "amount", false, "AMOUNT");
        public final static Property Currency = new Property(4, String.class, "currency", false, "CURRENCY");
        public final static Property StartDate = new Property(5, java.util.Date.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(6, java.util.Date.class, "endDate", false, "END_DATE");
        public final static Property PlayDays = new Property(7, Integer.class, "playDays", false, "PLAY_DAYS");
        public final static Property PlayStartDate = new Property(8, java.util.Date.class, "playStartDate", false, "PLAY_START_DATE");
        public final static Property PlayEndDate = new Property(9, java.util.Date.class, "playEndDate", false, "PLAY_END_DATE");
        public final static Property RegisterDate = new Property(10, java.util.Date.class, "registerDate", false, "REGISTER_DATE");
        /**
         * Declared Integer because the column holds the number StatusConverter produces, not the
         * Status object itself.
         */
        public final static Property Status = new Property(11, Integer.class, "status", false, "STATUS");
    }

    /**
     * One converter serves both directions, so stored integers are decoded with the same mapping
     * used to encode them.
     */
    private final StatusConverter statusConverter = new StatusConverter();


    public PaymentDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning DaoSession to the greenDAO base class; the single-argument constructor
     * passes none.
     */
    public PaymentDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CONTENT_UID is NOT NULL. Every other column accepts NULL, which bindValues relies
        // on when it skips null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"PAYMENT_DATA\" (" + //
                "\"CONTENT_UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: contentUID
                "\"IS_PACKAGE\" INTEGER," + // 1: isPackage
                "\"IS_RENTAL\" INTEGER," + // 2: isRental
                "\"AMOUNT\" REAL," + // 3: amount
                "\"CURRENCY\" TEXT," + // 4: currency
                "\"START_DATE\" INTEGER," + // 5: startDate
                "\"END_DATE\" INTEGER," + // 6: endDate
                "\"PLAY_DAYS\" INTEGER," + // 7: playDays
                "\"PLAY_START_DATE\" INTEGER," + // 8: playStartDate
                "\"PLAY_END_DATE\" INTEGER," + // 9: playEndDate
                "\"REGISTER_DATE\" INTEGER," + // 10: registerDate
                "\"STATUS\" INTEGER);"); // 11: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table does not raise an SQL error;
        // dropping the table discards every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYMENT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaymentData entity) {
        // Clearing first matters because statements are reused. A field that is null now is
        // skipped below, and without the clear it would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            // Statement parameters are 1-based, so property ordinal 0 binds at 1, and so on up to
            // status at 12.
            stmt.bindString(1, contentUID);
        }
 
        Boolean isPackage = entity.getIsPackage();
        if (isPackage != null) {
            // Stored as 1 for true and 0 for false; readEntity decodes any non-zero number as
            // true.
            stmt.bindLong(2, isPackage ? 1L: 0L);
        }
 
        Boolean isRental = entity.getIsRental();
        if (isRental != null) {
            stmt.bindLong(3, isRental ? 1L: 0L);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(4, amount);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(5, currency);
        }
 
        Date startDate = entity.getStartDate();
        if (startDate != null) {
            // Dates are saved as milliseconds since the epoch from getTime, and readEntity
            // rebuilds them with new Date(long). For example, a Date 1500 ms after the epoch
            // stores 1500.
            stmt.bindLong(6, startDate.getTime());
        }
 
        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(7, endDate.getTime());
        }
 
        Integer playDays = entity.getPlayDays();
        if (playDays != null) {
            stmt.bindLong(8, playDays);
        }
 
        Date playStartDate = entity.getPlayStartDate();
        if (playStartDate != null) {
            stmt.bindLong(9, playStartDate.getTime());
        }
 
        Date playEndDate = entity.getPlayEndDate();
        if (playEndDate != null) {
            stmt.bindLong(10, playEndDate.getTime());
        }
 
        Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(11, registerDate.getTime());
        }
 
        Status status = entity.getStatus();
        if (status != null) {
            // The Status is turned into its integer column value by statusConverter, the same
            // converter readEntity uses to turn it back.
            stmt.bindLong(12, statusConverter.convertToDatabaseValue(status));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaymentData entity) {
        stmt.clearBindings();
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(1, contentUID);
        }
 
        Boolean isPackage = entity.getIsPackage();
        if (isPackage != null) {
            stmt.bindLong(2, isPackage ? 1L: 0L);
        }
 
        Boolean isRental = entity.getIsRental();
        if (isRental != null) {
            stmt.bindLong(3, isRental ? 1L: 0L);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(4, amount);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(5, currency);
        }
 
        Date startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(6, startDate.getTime());
        }
 
        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(7, endDate.getTime());
        }
 
        Integer playDays = entity.getPlayDays();
        if (playDays != null) {
            stmt.bindLong(8, playDays);
        }
 
        Date playStartDate = entity.getPlayStartDate();
        if (playStartDate != null) {
            stmt.bindLong(9, playStartDate.getTime());
        }
 
        Date playEndDate = entity.getPlayEndDate();
        if (playEndDate != null) {
            stmt.bindLong(10, playEndDate.getTime());
        }
 
        Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(11, registerDate.getTime());
        }
 
        Status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(12, statusConverter.convertToDatabaseValue(status));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is at column offset + 0. The offset lets this DAO read its columns when they do
        // not start at index 0 of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PaymentData readEntity(Cursor cursor, int offset) {
        PaymentData entity = new PaymentData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // contentUID
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isPackage
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isRental
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // amount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // currency
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // startDate
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // endDate
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // playDays
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // playStartDate
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // playEndDate
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // registerDate
            cursor.isNull(offset + 11) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 11)) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PaymentData entity, int offset) {
        entity.setContentUID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsPackage(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setIsRental(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setAmount(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setCurrency(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEndDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setPlayDays(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPlayStartDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setPlayEndDate(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setRegisterDate(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setStatus(cursor.isNull(offset + 11) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 11)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(PaymentData entity, long rowId) {
        return entity.getContentUID();
    }
    
    @Override
    public String getKey(PaymentData entity) {
        // Returns null for a null entity instead of throwing.
        return (entity != null) ? entity.getContentUID() : null;
    }

    @Override
    public boolean hasKey(PaymentData entity) {
        // True only once contentUID is set, since that column is the NOT NULL primary key.
        return entity.getContentUID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO it may refill existing instances in place, which the three-argument
        // readEntity supports.
        return true;
    }
    
}
