package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.EncodedImageAssetRepository;

/**
 * Saved encoded images (a picture in the gallery and the image UID it carries) in their own
 * SQLite table. The first saved date of an image stays when it is saved again.
 */
class EncodedImageAssetRepositoryImpl implements EncodedImageAssetRepository {
    private static final String TABLE = "encoded_image_asset";
    private final Context context;
    private Helper helper;

    EncodedImageAssetRepositoryImpl(Context context) {
        this.context = context;
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "brilatro_asset.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (uid INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT, file_url TEXT, "
                    + "encoded_image_uid TEXT, title TEXT, image_type INTEGER, date INTEGER, first_saved_date INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }

    private synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new Helper(context);
        }
        return helper.getWritableDatabase();
    }

    @NonNull
    @Override
    public EncodedImageAssetRepository open() {
        db();
        return this;
    }

    @Override
    public void reset() {
        db().delete(TABLE, null, null);
    }

    @NonNull
    @Override
    public BigInteger insert(@NonNull EncodedImageAsset model) throws SQLException {
        Date now = new Date();
        Date first = now;
        List<EncodedImageAsset> same = model.getEncodedImageUID() != null ? findByEncodedImageUID(model.getEncodedImageUID()) : null;
        if (same != null) {
            for (EncodedImageAsset asset : same) {
                if (asset.getFirstSavedDate() != null && asset.getFirstSavedDate().before(first)) {
                    first = asset.getFirstSavedDate();
                }
            }
        }
        ContentValues values = new ContentValues();
        values.put("uri", model.getUri() != null ? model.getUri().toString() : null);
        values.put("file_url", model.getFileUrl());
        values.put("encoded_image_uid", model.getEncodedImageUID());
        values.put("title", model.getTitle());
        values.put("image_type", model.getImageType() != null ? model.getImageType().getValue() : null);
        values.put("date", (model.getDate() != null ? model.getDate() : now).getTime());
        values.put("first_saved_date", first.getTime());
        long id = db().insertOrThrow(TABLE, null, values);
        BigInteger uid = BigInteger.valueOf(id);
        model.setUid(uid);
        model.setFirstSavedDate(first);
        return uid;
    }

    private List<EncodedImageAsset> query(String selection, String[] args, String limit) {
        List<EncodedImageAsset> list = new ArrayList<>();
        Cursor c = db().query(TABLE, null, selection, args, null, null, "date DESC", limit);
        try {
            while (c.moveToNext()) {
                EncodedImageAsset asset = new EncodedImageAsset();
                asset.setUid(BigInteger.valueOf(c.getLong(c.getColumnIndexOrThrow("uid"))));
                String uri = c.getString(c.getColumnIndexOrThrow("uri"));
                asset.setUri(uri != null ? Uri.parse(uri) : null);
                asset.setFileUrl(c.getString(c.getColumnIndexOrThrow("file_url")));
                asset.setEncodedImageUID(c.getString(c.getColumnIndexOrThrow("encoded_image_uid")));
                asset.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                int typeIndex = c.getColumnIndexOrThrow("image_type");
                asset.setImageType(c.isNull(typeIndex) ? null : ImageType.fromValue(c.getInt(typeIndex)));
                asset.setDate(new Date(c.getLong(c.getColumnIndexOrThrow("date"))));
                asset.setFirstSavedDate(new Date(c.getLong(c.getColumnIndexOrThrow("first_saved_date"))));
                list.add(asset);
            }
        } finally {
            c.close();
        }
        return list;
    }

    @Nullable
    @Override
    public EncodedImageAsset findByFileUrl(@NonNull String fileUrl) {
        List<EncodedImageAsset> list = query("file_url = ?", new String[]{fileUrl}, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    @Nullable
    @Override
    public EncodedImageAsset findByContentUri(@NonNull Uri uri) {
        List<EncodedImageAsset> list = query("uri = ?", new String[]{uri.toString()}, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    @Nullable
    @Override
    public Integer deleteByUID(@NonNull BigInteger uid) {
        return db().delete(TABLE, "uid = ?", new String[]{uid.toString()});
    }

    @Nullable
    @Override
    public Integer deleteByUID(@NonNull Collection<BigInteger> uids) {
        int count = 0;
        for (BigInteger uid : uids) {
            count += deleteByUID(uid);
        }
        return count;
    }

    @Nullable
    @Override
    public Integer deleteByEncodedImageUID(@NonNull String encodedImageUID) {
        return db().delete(TABLE, "encoded_image_uid = ?", new String[]{encodedImageUID});
    }

    @Nullable
    @Override
    public List<EncodedImageAsset> findAll(long offset, int limit) {
        return query(null, null, offset + "," + limit);
    }

    @Nullable
    @Override
    public List<EncodedImageAsset> findByEncodedImageUID(@NonNull String encodedImageUID) {
        return query("encoded_image_uid = ?", new String[]{encodedImageUID}, null);
    }

    @Nullable
    @Override
    public Integer countByEncodedImageUID(@NonNull String encodedImageUID) {
        List<EncodedImageAsset> list = findByEncodedImageUID(encodedImageUID);
        return list.size();
    }

    @Override
    public synchronized void close() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
