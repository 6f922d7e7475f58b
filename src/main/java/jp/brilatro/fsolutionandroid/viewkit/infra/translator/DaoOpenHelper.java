/*
 * Opens the database through DaoMaster.OpenHelper and adds nothing of its own: both constructors
 * pass the context, the database name and the optional cursor factory straight to the parent.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoMaster;

public class DaoOpenHelper extends DaoMaster.OpenHelper {

    public DaoOpenHelper(Context context, String name) {
        super(context, name);
    }

    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

}
