/*
 * Maps UploadFileDownloadData entities to rows of UPLOAD_FILE_DOWNLOAD_DATA through greenDAO's
 * AbstractDao, keyed by the String uniqueKey in column 0. createTable builds the nine-column table
 * plus an ascending index on UID, and dropTable removes the table. The bindValues overloads write
 * entity fields into a reused statement, and readKey and the readEntity methods read them back
 * from a cursor. All of these share the column order fixed by the Properties ordinals.
 * FileOutputType passes through a converter as an INTEGER, and Dates are stored as INTEGER
 * milliseconds.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.FileOutputTypeConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "UPLOAD_FILE_DOWNLOAD_DATA".
 */
public class UploadFileDownloadDataDao extends AbstractDao<UploadFileDownloadData, String> {

    public static final String TABLENAME = "UPLOAD_FILE_DOWNLOAD_DATA";

    /**
     * Properties of entity UploadFileDownloadData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * UniqueKey is the primary-key property at ordinal 0, so readKey reads offset + 0 and the
         * statement binds it at index 1.
         */
        public final static Property UniqueKey = new Property(0, String.class, "uniqueKey", true, "UNIQUE_KEY");
        /**
         * UID has no UNIQUE constraint, so several rows may share one uid; the index created in
         * createTable speeds queries that filter on it.
         */
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property RemoteURL = new Property(3, String.class, "remoteURL", false, "REMOTE_URL");
        public final static Property BasePath = new Property(4, String.class, "basePath", false, "BASE_PATH");
        public final static Property PlaylistPath = new Property(5, String.class, "playlistPath", false, "PLAYLIST_PATH");
        public final static Property KeyPath = new Property(6, String.class, "keyPath", false, "KEY_PATH");
        /**
         * Date properties map to INTEGER columns holding Date.getTime() milliseconds.
         */
        public final static Property CreatedAtOnLocal = new Property(7, Date.class, "createdAtOnLocal", false, "CREATED_AT_ON_LOCAL");
        public final static Property ModifiedAtOnLocal = new Property(8, Date.class, "modifiedAtOnLocal", false, "MODIFIED_AT_ON_LOCAL");
    }


    /**
     * Used in both directions: convertToDatabaseValue when binding and convertToEntityProperty
     * when reading the TYPE column, and only for non-null values.
     */
    private final FileOutputTypeConverter fileOutputTypeConverter = new FileOutputTypeConverter();

    public UploadFileDownloadDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session goes only to the superclass; this DAO keeps no session field and does not attach
     * one to its entities.
     */
    public UploadFileDownloadDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for CREATE INDEX, so ifNotExists true also skips the index
        // when it already exists, and false makes either statement fail if its object is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNIQUE_KEY is TEXT PRIMARY KEY NOT NULL, so an entity with a null uniqueKey cannot be
        // inserted; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_FILE_DOWNLOAD_DATA\" (" + //
                "\"UNIQUE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: uniqueKey
                "\"UID\" TEXT," + // 1: uid
                "\"TYPE\" INTEGER," + // 2: type
                "\"REMOTE_URL\" TEXT," + // 3: remoteURL
                "\"BASE_PATH\" TEXT," + // 4: basePath
                "\"PLAYLIST_PATH\" TEXT," + // 5: playlistPath
                "\"KEY_PATH\" TEXT," + // 6: keyPath
                "\"CREATED_AT_ON_LOCAL\" INTEGER," + // 7: createdAtOnLocal
                "\"MODIFIED_AT_ON_LOCAL\" INTEGER);"); // 8: modifiedAtOnLocal
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_UPLOAD_FILE_DOWNLOAD_DATA_UID" +
                " ON \"UPLOAD_FILE_DOWNLOAD_DATA\"" +
                " (\"UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes together with the table, so the UID index goes away here
        // as well.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_FILE_DOWNLOAD_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadFileDownloadData entity) {
        // Clearing first keeps a reused statement from carrying an earlier entity's value into a
        // column whose field is null here; an unbound parameter is stored as NULL.
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(1, uniqueKey);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        FileOutputType type = entity.getType();
        if (type != null) {
            // A null type leaves index 3 unbound, so TYPE is stored as NULL and read back as null
            // without going through the converter.
            stmt.bindLong(3, fileOutputTypeConverter.convertToDatabaseValue(type));
        }
 
        String remoteURL = entity.getRemoteURL();
        if (remoteURL != null) {
            stmt.bindString(4, remoteURL);
        }
 
        String basePath = entity.getBasePath();
        if (basePath != null) {
            stmt.bindString(5, basePath);
        }
 
        String playlistPath = entity.getPlaylistPath();
        if (playlistPath != null) {
            stmt.bindString(6, playlistPath);
        }
 
        String keyPath = entity.getKeyPath();
        if (keyPath != null) {
            stmt.bindString(7, keyPath);
        }
 
        java.util.Date createdAtOnLocal = entity.getCreatedAtOnLocal();
        if (createdAtOnLocal != null) {
            // Stored as epoch milliseconds: a Date whose getTime() is 1500 binds 1500, and
            // readEntity rebuilds it as new Date(1500).
            stmt.bindLong(8, createdAtOnLocal.getTime());
        }
 
        java.util.Date modifiedAtOnLocal = entity.getModifiedAtOnLocal();
        if (modifiedAtOnLocal != null) {
            stmt.bindLong(9, modifiedAtOnLocal.getTime());
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; both must keep
     * identical indices and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadFileDownloadData entity) {
        stmt.clearBindings();
 
        String uniqueKey = entity.getUniqueKey();
        if (uniqueKey != null) {
            stmt.bindString(1, uniqueKey);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        FileOutputType type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, fileOutputTypeConverter.convertToDatabaseValue(type));
        }
 
        String remoteURL = entity.getRemoteURL();
        if (remoteURL != null) {
            stmt.bindString(4, remoteURL);
        }
 
        String basePath = entity.getBasePath();
        if (basePath != null) {
            stmt.bindString(5, basePath);
        }
 
        String playlistPath = entity.getPlaylistPath();
        if (playlistPath != null) {
            stmt.bindString(6, playlistPath);
        }
 
        String keyPath = entity.getKeyPath();
        if (keyPath != null) {
            stmt.bindString(7, keyPath);
        }
 
        java.util.Date createdAtOnLocal = entity.getCreatedAtOnLocal();
        if (createdAtOnLocal != null) {
            stmt.bindLong(8, createdAtOnLocal.getTime());
        }
 
        java.util.Date modifiedAtOnLocal = entity.getModifiedAtOnLocal();
        if (modifiedAtOnLocal != null) {
            stmt.bindLong(9, modifiedAtOnLocal.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The primary key is at ordinal 0, so the key is read from offset itself; a NULL there
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UploadFileDownloadData readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, and NULL columns become null fields. A
        // NULL TYPE is not passed to the converter, and non-null date columns become new Date
        // objects built from the stored milliseconds.
        UploadFileDownloadData entity = new UploadFileDownloadData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uniqueKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : fileOutputTypeConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remoteURL
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // basePath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // playlistPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // keyPath
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // createdAtOnLocal
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // modifiedAtOnLocal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UploadFileDownloadData entity, int offset) {
        // Overwrites every field of the given instance, including its key, from the same column
        // layout as the constructor-based readEntity.
        entity.setUniqueKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : fileOutputTypeConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        entity.setRemoteURL(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBasePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlaylistPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKeyPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatedAtOnLocal(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setModifiedAtOnLocal(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UploadFileDownloadData entity, long rowId) {
        // uniqueKey comes from the entity, so the SQLite rowId passed in is not used as the key.
        return entity.getUniqueKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UploadFileDownloadData entity) {
        // A null entity yields a null key, whereas hasKey would throw NullPointerException for it.
        if(entity != null) {
            return entity.getUniqueKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UploadFileDownloadData entity) {
        // True only when uniqueKey is non-null.
        return entity.getUniqueKey() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
