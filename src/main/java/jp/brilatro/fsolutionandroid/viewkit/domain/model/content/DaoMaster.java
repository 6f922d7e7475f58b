/*
 * Ties 29 table DAOs, two of them from the company package, into one schema at SCHEMA_VERSION 1.
 * The constructor registers each DAO class so newSession can hand the resulting config map to a
 * DaoSession; createAllTables and dropAllTables run every DAO's createTable or dropTable on a
 * given Database. OpenHelper creates every table when the database file is first made, and
 * DevOpenHelper handles a version change by dropping every table and creating them again, which
 * discards all stored rows. The registered list and the two table lists name the same classes in
 * the same order, and a DAO added to one needs adding to the others.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.company.CompanyDao;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.company.ProfileImageDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the base DaoMaster and the open helpers; raising it makes an existing
     * database file go through onUpgrade, which in DevOpenHelper wipes all tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call takes the same flag, so with ifNotExists true only missing tables are created
        // and existing ones keep their data.
        ContentThirdAppAdDao.createTable(db, ifNotExists);
        UploadFileDownloadDataDao.createTable(db, ifNotExists);
        AdvertiseUploadFileMapDao.createTable(db, ifNotExists);
        ContentAdvertiseMapDao.createTable(db, ifNotExists);
        ContentPPLDataDao.createTable(db, ifNotExists);
        UploadImageDataDao.createTable(db, ifNotExists);
        ImageContentMapDao.createTable(db, ifNotExists);
        PaymentDataDao.createTable(db, ifNotExists);
        ContentUploadFileMapDao.createTable(db, ifNotExists);
        InputImageDataDao.createTable(db, ifNotExists);
        BookBookmarkDao.createTable(db, ifNotExists);
        BookHighlightDao.createTable(db, ifNotExists);
        UploadFileDataDao.createTable(db, ifNotExists);
        TierDataDao.createTable(db, ifNotExists);
        PlayTimeDao.createTable(db, ifNotExists);
        UploadFileOutputDao.createTable(db, ifNotExists);
        ImageDataDao.createTable(db, ifNotExists);
        TutorialVideoDao.createTable(db, ifNotExists);
        ContentMosaicDataDao.createTable(db, ifNotExists);
        ContentInputImageMapDao.createTable(db, ifNotExists);
        UploadFileAdditionalDataDao.createTable(db, ifNotExists);
        SNSGuideStashDao.createTable(db, ifNotExists);
        ContentPPLUploadFileMapDao.createTable(db, ifNotExists);
        BookParseResultDao.createTable(db, ifNotExists);
        AdvertiseDTODao.createTable(db, ifNotExists);
        ContentDao.createTable(db, ifNotExists);
        ImageAccessHistoryDao.createTable(db, ifNotExists);
        ProfileImageDao.createTable(db, ifNotExists);
        CompanyDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, absent tables are skipped, so this can run on a partly created
        // database.
        ContentThirdAppAdDao.dropTable(db, ifExists);
        UploadFileDownloadDataDao.dropTable(db, ifExists);
        AdvertiseUploadFileMapDao.dropTable(db, ifExists);
        ContentAdvertiseMapDao.dropTable(db, ifExists);
        ContentPPLDataDao.dropTable(db, ifExists);
        UploadImageDataDao.dropTable(db, ifExists);
        ImageContentMapDao.dropTable(db, ifExists);
        PaymentDataDao.dropTable(db, ifExists);
        ContentUploadFileMapDao.dropTable(db, ifExists);
        InputImageDataDao.dropTable(db, ifExists);
        BookBookmarkDao.dropTable(db, ifExists);
        BookHighlightDao.dropTable(db, ifExists);
        UploadFileDataDao.dropTable(db, ifExists);
        TierDataDao.dropTable(db, ifExists);
        PlayTimeDao.dropTable(db, ifExists);
        UploadFileOutputDao.dropTable(db, ifExists);
        ImageDataDao.dropTable(db, ifExists);
        TutorialVideoDao.dropTable(db, ifExists);
        ContentMosaicDataDao.dropTable(db, ifExists);
        ContentInputImageMapDao.dropTable(db, ifExists);
        UploadFileAdditionalDataDao.dropTable(db, ifExists);
        SNSGuideStashDao.dropTable(db, ifExists);
        ContentPPLUploadFileMapDao.dropTable(db, ifExists);
        BookParseResultDao.dropTable(db, ifExists);
        AdvertiseDTODao.dropTable(db, ifExists);
        ContentDao.dropTable(db, ifExists);
        ImageAccessHistoryDao.dropTable(db, ifExists);
        ProfileImageDao.dropTable(db, ifExists);
        CompanyDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens or creates the named database with DevOpenHelper, so a schema version change on an
        // existing file drops every table before the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in StandardDatabase so the Database-based constructor below
        // can do the registration.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // The base class keeps db and the schema version; each registerDaoClass call adds a config
        // entry to daoConfigMap, which newSession passes to each DaoSession it creates.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ContentThirdAppAdDao.class);
        registerDaoClass(UploadFileDownloadDataDao.class);
        registerDaoClass(AdvertiseUploadFileMapDao.class);
        registerDaoClass(ContentAdvertiseMapDao.class);
        registerDaoClass(ContentPPLDataDao.class);
        registerDaoClass(UploadImageDataDao.class);
        registerDaoClass(ImageContentMapDao.class);
        registerDaoClass(PaymentDataDao.class);
        registerDaoClass(ContentUploadFileMapDao.class);
        registerDaoClass(InputImageDataDao.class);
        registerDaoClass(BookBookmarkDao.class);
        registerDaoClass(BookHighlightDao.class);
        registerDaoClass(UploadFileDataDao.class);
        registerDaoClass(TierDataDao.class);
        registerDaoClass(PlayTimeDao.class);
        registerDaoClass(UploadFileOutputDao.class);
        registerDaoClass(ImageDataDao.class);
        registerDaoClass(TutorialVideoDao.class);
        registerDaoClass(ContentMosaicDataDao.class);
        registerDaoClass(ContentInputImageMapDao.class);
        registerDaoClass(UploadFileAdditionalDataDao.class);
        registerDaoClass(SNSGuideStashDao.class);
        registerDaoClass(ContentPPLUploadFileMapDao.class);
        registerDaoClass(BookParseResultDao.class);
        registerDaoClass(AdvertiseDTODao.class);
        registerDaoClass(ContentDao.class);
        registerDaoClass(ImageAccessHistoryDao.class);
        registerDaoClass(ProfileImageDao.class);
        registerDaoClass(CompanyDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses a session-wide identity scope, so within one session loading the same key again
        // returns the same cached object; the other overload lets the caller pick the scope type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Both constructors pass SCHEMA_VERSION, which the helper compares with the version stored
         * in the file to decide between onCreate and onUpgrade.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false here because onCreate runs only for a new, empty database; an
            // existing table at this point would make CREATE TABLE fail.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so tables already missing do not stop the drop; onCreate then
            // rebuilds the full schema at the new version, with every earlier row gone.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
}
