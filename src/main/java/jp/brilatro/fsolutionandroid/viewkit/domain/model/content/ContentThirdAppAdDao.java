/*
 * Maps ContentThirdAppAd objects to rows of the CONTENT_THIRD_APP_AD table for the greenDAO
 * AbstractDao base class, keyed by the string contentUID. The Properties ordinals, the column
 * order in createTable, the bind positions in bindValues and the cursor offsets in readEntity all
 * follow one layout: column n holds Property n, is bound at position n+1 and is read at offset+n.
 * A change to any column has to be made in all four places, or inserts and reads put values into
 * the wrong fields without any error.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTENT_THIRD_APP_AD".
*/
public class ContentThirdAppAdDao extends AbstractDao<ContentThirdAppAd, String> {

    public static final String TABLENAME = "CONTENT_THIRD_APP_AD";

    /**
     * Properties of entity ContentThirdAppAd.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * ContentUID is the only property with the primary-key flag set, which matches the PRIMARY
         * KEY column in createTable and the String key type of this DAO.
         */
        public final static Property ContentUID = new Property(0, String.class, "contentUID", true, "CONTENT_UID");
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
        public final static Property LinkUrl = new Property(2, String.class, "linkUrl", false, "LINK_URL");
        public final static Property SchemeCheckUrl = new Property(3, String.class, "schemeCheckUrl", false, "SCHEME_CHECK_URL");
        /**
         * IsDirectOpen is a primitive boolean, so it has no null state; it is stored as INTEGER
         * NOT NULL holding 1 or 0.
         */
        public final static Property IsDirectOpen = new Property(4, boolean.class, "isDirectOpen", false, "IS_DIRECT_OPEN");
        public final static Property InstallUrl = new Property(5, String.class, "installUrl", false, "INSTALL_URL");
    }


    public ContentThirdAppAdDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession on to the base class together with the table configuration.
     */
    public ContentThirdAppAdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Names are quoted because one column is literally called TEXT, which is also a SQLite
        // type name; quoting keeps it an identifier.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT_THIRD_APP_AD\" (" + //
                "\"CONTENT_UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: contentUID
                "\"TEXT\" TEXT," + // 1: text
                "\"LINK_URL\" TEXT," + // 2: linkUrl
                "\"SCHEME_CHECK_URL\" TEXT," + // 3: schemeCheckUrl
                "\"IS_DIRECT_OPEN\" INTEGER NOT NULL ," + // 4: isDirectOpen
                "\"INSTALL_URL\" TEXT);"); // 5: installUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping an absent table is not an error; the table's rows
        // are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT_THIRD_APP_AD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentThirdAppAd entity) {
        // The statement may still hold values from an earlier entity; clearing resets every
        // position to NULL, so a null field below, which is simply not bound, is stored as NULL
        // rather than as the previous value.
        stmt.clearBindings();
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(1, contentUID);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(3, linkUrl);
        }
 
        String schemeCheckUrl = entity.getSchemeCheckUrl();
        if (schemeCheckUrl != null) {
            stmt.bindString(4, schemeCheckUrl);
        }
        // Always bound, as 1 for true and 0 for false, because the column is NOT NULL.
        stmt.bindLong(5, entity.getIsDirectOpen() ? 1L: 0L);
 
        String installUrl = entity.getInstallUrl();
        if (installUrl != null) {
            stmt.bindString(6, installUrl);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for callers that hand over a raw
     * Android SQLiteStatement; the two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentThirdAppAd entity) {
        stmt.clearBindings();
 
        String contentUID = entity.getContentUID();
        if (contentUID != null) {
            stmt.bindString(1, contentUID);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(3, linkUrl);
        }
 
        String schemeCheckUrl = entity.getSchemeCheckUrl();
        if (schemeCheckUrl != null) {
            stmt.bindString(4, schemeCheckUrl);
        }
        stmt.bindLong(5, entity.getIsDirectOpen() ? 1L: 0L);
 
        String installUrl = entity.getInstallUrl();
        if (installUrl != null) {
            stmt.bindString(6, installUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset itself; a
        // NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ContentThirdAppAd readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's block starts, so rows that carry other
        // columns first can be read too; with offset 3, contentUID comes from column 3 and
        // installUrl from column 8.
        ContentThirdAppAd entity = new ContentThirdAppAd( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // contentUID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // text
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // linkUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // schemeCheckUrl
            cursor.getShort(offset + 4) != 0, // isDirectOpen
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // installUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContentThirdAppAd entity, int offset) {
        // Refills an existing instance with the same column layout as the constructor-based
        // overload above.
        entity.setContentUID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLinkUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSchemeCheckUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check here because IS_DIRECT_OPEN is NOT NULL; any nonzero value counts as
        // true.
        entity.setIsDirectOpen(cursor.getShort(offset + 4) != 0);
        entity.setInstallUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ContentThirdAppAd entity, long rowId) {
        // The key is the caller-supplied contentUID, not a database-assigned row id, so rowId is
        // ignored and the entity's own key is returned unchanged.
        return entity.getContentUID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ContentThirdAppAd entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getContentUID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContentThirdAppAd entity) {
        // An entity counts as keyed when contentUID is set.
        return entity.getContentUID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
