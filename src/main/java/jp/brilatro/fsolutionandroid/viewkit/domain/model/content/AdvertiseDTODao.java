/*
 * Maps AdvertiseDTO to the ADVERTISE_DTO SQLite table through greenDAO, keyed by the uid string.
 * Each column has a fixed ordinal in Properties. That ordinal is the column's position in CREATE
 * TABLE and its cursor offset when reading, and it is one less than its bind index when writing,
 * so all of these must change together. Dates are stored as epoch milliseconds, status and type as
 * integers through their converters, and null fields become SQL NULL. uploadData and playStatData
 * have no columns and are not persisted.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.AdvertiseType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.AdvertiseTypeConverter;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.StatusConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ADVERTISE_DTO".
*/
public class AdvertiseDTODao extends AbstractDao<AdvertiseDTO, String> {

    /**
     * Must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ADVERTISE_DTO";

    /**
     * Properties of entity AdvertiseDTO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 means cursor offset 0 and bind index 1. The column holds the milliseconds
         * returned by Date.getTime().
         */
        public final static Property RegisterDate = new Property(0, Date.class, "registerDate", false, "REGISTER_DATE");
        public final static Property ModifyDate = new Property(1, Date.class, "modifyDate", false, "MODIFY_DATE");
        /**
         * Declared as Integer because the column stores the value produced by StatusConverter, not
         * the Status enum itself.
         */
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        /**
         * The only property flagged as primary key, so uid is the entity's key for loading,
         * updating and deleting by key.
         */
        public final static Property Uid = new Property(3, String.class, "uid", true, "UID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property LocalizedTitle = new Property(5, String.class, "localizedTitle", false, "LOCALIZED_TITLE");
        public final static Property LinkUrl = new Property(6, String.class, "linkUrl", false, "LINK_URL");
        public final static Property LocalizedLinkUrl = new Property(7, String.class, "localizedLinkUrl", false, "LOCALIZED_LINK_URL");
        /**
         * Integer for the same reason as Status: AdvertiseTypeConverter turns the enum into the
         * stored number.
         */
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
        public final static Property CreatedAtOnLocal = new Property(9, Date.class, "createdAtOnLocal", false, "CREATED_AT_ON_LOCAL");
        public final static Property ModifiedAtOnLocal = new Property(10, Date.class, "modifiedAtOnLocal", false, "MODIFIED_AT_ON_LOCAL");
    }

    /**
     * One converter of each kind per DAO, used by both bindValues forms and both readEntity forms.
     */
    private final StatusConverter statusConverter = new StatusConverter();
    private final AdvertiseTypeConverter typeConverter = new AdvertiseTypeConverter();

    public AdvertiseDTODao(DaoConfig config) {
        super(config);
    }
    
    public AdvertiseDTODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, creating an already existing table is skipped instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must stay aligned with the Properties ordinals and the readEntity offsets.
        // Only UID is NOT NULL, so every other field may be missing in a stored row.
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERTISE_DTO\" (" + //
                "\"REGISTER_DATE\" INTEGER," + // 0: registerDate
                "\"MODIFY_DATE\" INTEGER," + // 1: modifyDate
                "\"STATUS\" INTEGER," + // 2: status
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 3: uid
                "\"TITLE\" TEXT," + // 4: title
                "\"LOCALIZED_TITLE\" TEXT," + // 5: localizedTitle
                "\"LINK_URL\" TEXT," + // 6: linkUrl
                "\"LOCALIZED_LINK_URL\" TEXT," + // 7: localizedLinkUrl
                "\"TYPE\" INTEGER," + // 8: type
                "\"CREATED_AT_ON_LOCAL\" INTEGER," + // 9: createdAtOnLocal
                "\"MODIFIED_AT_ON_LOCAL\" INTEGER);"); // 10: modifiedAtOnLocal
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERTISE_DTO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity using bind indexes 1 to 11, each one
     * above its Properties ordinal. For example, uid has ordinal 3 and is bound at index 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AdvertiseDTO entity) {
        // A compiled statement can be reused for many entities. Clearing first makes each field
        // skipped below as null bind as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            // A date 1000 ms after the epoch is stored as the integer 1000, and readEntity turns
            // it back with new Date(1000).
            stmt.bindLong(1, registerDate.getTime());
        }
 
        Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(2, modifyDate.getTime());
        }
 
        Status status = entity.getStatus();
        if (status != null) {
            // Stores the converter's number, not the enum, so reading must use the same converter
            // to get the same Status back.
            stmt.bindLong(3, statusConverter.convertToDatabaseValue(status));
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            // A null uid leaves index 4 NULL, which the NOT NULL primary key rejects on insert.
            stmt.bindString(4, uid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String localizedTitle = entity.getLocalizedTitle();
        if (localizedTitle != null) {
            stmt.bindString(6, localizedTitle);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(7, linkUrl);
        }
 
        String localizedLinkUrl = entity.getLocalizedLinkUrl();
        if (localizedLinkUrl != null) {
            stmt.bindString(8, localizedLinkUrl);
        }
 
        AdvertiseType type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, typeConverter.convertToDatabaseValue(type));
        }
 
        Date createdAtOnLocal = entity.getCreatedAtOnLocal();
        if (createdAtOnLocal != null) {
            stmt.bindLong(10, createdAtOnLocal.getTime());
        }
 
        Date modifiedAtOnLocal = entity.getModifiedAtOnLocal();
        if (modifiedAtOnLocal != null) {
            stmt.bindLong(11, modifiedAtOnLocal.getTime());
        }
    }

    /**
     * Binds the same values as the DatabaseStatement form, but for Android's SQLiteStatement. The
     * two forms must be edited together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AdvertiseDTO entity) {
        stmt.clearBindings();
 
        Date registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindLong(1, registerDate.getTime());
        }
 
        Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(2, modifyDate.getTime());
        }
 
        Status status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, statusConverter.convertToDatabaseValue(status));
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String localizedTitle = entity.getLocalizedTitle();
        if (localizedTitle != null) {
            stmt.bindString(6, localizedTitle);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(7, linkUrl);
        }
 
        String localizedLinkUrl = entity.getLocalizedLinkUrl();
        if (localizedLinkUrl != null) {
            stmt.bindString(8, localizedLinkUrl);
        }
 
        AdvertiseType type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, typeConverter.convertToDatabaseValue(type));
        }
 
        Date createdAtOnLocal = entity.getCreatedAtOnLocal();
        if (createdAtOnLocal != null) {
            stmt.bindLong(10, createdAtOnLocal.getTime());
        }
 
        Date modifiedAtOnLocal = entity.getModifiedAtOnLocal();
        if (modifiedAtOnLocal != null) {
            stmt.bindLong(11, modifiedAtOnLocal.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from position 3 counted from offset, so the cursor may hold columns of
        // another table before this one.
        return cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public AdvertiseDTO readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset+0 through offset+10, in constructor argument
        // order. For example, with offset 2 the status is read from cursor column 4. Each column
        // is checked with isNull first, so a NULL column becomes null rather than whatever getLong
        // or getInt returns for it.
        AdvertiseDTO entity = new AdvertiseDTO( //
            cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)), // registerDate
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // modifyDate
            cursor.isNull(offset + 2) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // localizedTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // linkUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // localizedLinkUrl
            cursor.isNull(offset + 8) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 8)), // type
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // createdAtOnLocal
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)) // modifiedAtOnLocal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdvertiseDTO entity, int offset) {
        // Refreshes an existing entity in place, column by column, with the same offsets.
        // uploadData and playStatData are not touched, so their in-memory values survive a reload.
        entity.setRegisterDate(cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)));
        entity.setModifyDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setStatus(cursor.isNull(offset + 2) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocalizedTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLinkUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalizedLinkUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 8)));
        entity.setCreatedAtOnLocal(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setModifiedAtOnLocal(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(AdvertiseDTO entity, long rowId) {
        // The key is the uid the caller supplied, not the SQLite rowId, so the rowId from the
        // insert is ignored and the key stays unchanged.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AdvertiseDTO entity) {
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
        // Tells greenDAO that entities of this type are not read-only.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(AdvertiseDTO entity) {
        // An entity whose uid is null counts as having no key, for example one built with the
        // no-argument constructor.
        return entity.getUid() != null;
    }

}
