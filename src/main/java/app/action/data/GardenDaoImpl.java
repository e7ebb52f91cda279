/*
 * Persists gardens and their images through Room on one shared RoomDatabase. The constructor
 * builds every adapter and the shared delete statement once. insertGarden, updateGarden,
 * updateGardenImage and deleteGarden each run one of them inside its own transaction. The two read
 * methods return LiveData backed by the invalidation tracker, so a committed write to the watched
 * table makes the matching query run again. Image timestamps pass through the converters field in
 * both directions: toTimestamp on write and fromTimestamp on read.
 */
package app.action.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.entity.GardenEntity;
import app.entity.GardenImageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import converter.DateConverter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GardenDaoImpl implements GardenDao {
    /**
     * Every adapter, statement and LiveData query here shares this field, so all transactions run
     * on this one database.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<GardenEntity> __insertionAdapterOfGardenEntity;

    public final EntityInsertionAdapter<GardenImageEntity> __insertionAdapterOfGardenImageEntity;

    /**
     * Converts the image creation date to and from the Long kept in createdDate. The insertion
     * adapter and getByGardenId use the same instance.
     */
    public final DateConverter converters = new DateConverter(6);

    public final EntityDeletionOrUpdateAdapter<GardenEntity> __updateAdapterOfGardenEntity;

    public final SharedSQLiteStatement __preparedStmtOfDeleteGarden;

    public GardenDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGardenEntity = new EntityInsertionAdapter<GardenEntity>(__db) {
            @Override
            public String createQuery() {
                // Unlike the image insert, the id is bound as given without nullif. A null id goes
                // in as NULL, and an existing row with the same id is replaced.
                return "INSERT OR REPLACE INTO `garden_table` (`id`,`name`,`imagePath`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final GardenEntity value) {
                // id is a nullable Long, and unboxing null for bindLong would throw a
                // NullPointerException, so null goes through bindNull.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id);
                }
                if (value.gardenName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.gardenName);
                }
                if (value.imagePath == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.imagePath);
                }
            }
        };
        this.__insertionAdapterOfGardenImageEntity = new EntityInsertionAdapter<GardenImageEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an image id of 0 into NULL, so a fresh image with id 0 is not
                // stored under key 0. An image whose non-zero id already exists replaces that row.
                return "INSERT OR REPLACE INTO `garden_images_table` (`imagePath`,`gardenId`,`id`,`isFavourite`,`createdDate`) VALUES (?,?,nullif(?, 0),?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final GardenImageEntity value) {
                if (value.imagePath == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.imagePath);
                }
                // gardenId and id are primitive longs, so they are bound without null checks.
                statement.bindLong(2, value.gardenId);
                statement.bindLong(3, value.id);
                final int _tmp;
                // The field isPrimary is written to the column isFavourite, as 1 for true and 0
                // for false.
                _tmp = value.isPrimary ? 1 : 0;
                statement.bindLong(4, _tmp);
                final Long _tmp_1;
                // The converter may return null, which is written as SQL NULL instead of being
                // unboxed.
                _tmp_1 = converters.toTimestamp(value.createdAt);
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_1);
                }
            }
        };
        this.__updateAdapterOfGardenEntity = new EntityDeletionOrUpdateAdapter<GardenEntity>(__db) {
            @Override
            public String createQuery() {
                // The same id is bound to both SET and WHERE, so the row keeps its key. OR REPLACE
                // lets the update delete another row it would clash with on a unique constraint.
                return "UPDATE OR REPLACE `garden_table` SET `id` = ?,`name` = ?,`imagePath` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final GardenEntity value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id);
                }
                if (value.gardenName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.gardenName);
                }
                if (value.imagePath == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.imagePath);
                }
                // With a null id, the WHERE clause compares id = NULL, which is never true in SQL,
                // so such an entity updates no row.
                if (value.id == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.id);
                }
            }
        };
        // The created flag is never stored or used.
        new AtomicBoolean(false);
        // One compiled statement is reused across calls, so each use must pair acquire with
        // release.
        this.__preparedStmtOfDeleteGarden = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder takes the id passed to deleteGarden. Every
                // garden_images_table row whose gardenId matches it is deleted.
                final String _query = "DELETE FROM garden_images_table WHERE gardenId = ?";
                return _query;
            }
        };
    }

    @Override
    public long insertGarden(final GardenEntity gardenEntity) {
        // This fails fast inside a suspending transaction. If the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The row id is read inside the try, before endTransaction commits, and becomes the
            // method's result.
            long _result = __insertionAdapterOfGardenEntity.insertAndReturnId(gardenEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateGardenImage(final GardenImageEntity gardenImageEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // This call goes through the insertion adapter, so it both adds new images and
            // overwrites an existing image with the same non-zero id.
            __insertionAdapterOfGardenImageEntity.insert(gardenImageEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteGarden(final long id) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction begins. release sits in
        // finally, so the shared statement is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGarden.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // The count of removed rows is dropped here. A garden id with no images simply deletes
            // nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteGarden.release(_stmt);
        }
    }

    @Override
    public void updateGarden(final GardenEntity gardenEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE. Its affected-row count is not passed
            // back to the caller.
            __updateAdapterOfGardenEntity.handle(gardenEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<GardenEntity>> getAllGardens() {
        // This query has no bind arguments, and rows come back in ascending id order.
        final String _sql = "SELECT * from garden_table ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watching garden_table re-runs this query after any committed change to that table. false
        // means the callable runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"garden_table"}, false, new Callable<List<GardenEntity>>() {
            @Override
            public List<GardenEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfGardenName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final List<GardenEntity> _result = new ArrayList<GardenEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GardenEntity _item;
                        final Long _tmpId;
                        // id is a nullable Long, so a NULL column stays null instead of reading as
                        // 0.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpGardenName;
                        if (_cursor.isNull(_cursorIndexOfGardenName)) {
                            _tmpGardenName = null;
                        } else {
                            _tmpGardenName = _cursor.getString(_cursorIndexOfGardenName);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        // All three columns go through the constructor, so nothing is assigned
                        // afterwards.
                        _item = new GardenEntity(_tmpId,_tmpGardenName,_tmpImagePath);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if a column lookup or mapping step
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // This hands the pooled query back once the callable is garbage-collected.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<GardenImageEntity>> getByGardenId(final long gardenId) {
        // Images are sorted by createdDate ascending, and SQLite places NULL dates before any
        // timestamp.
        final String _sql = "SELECT * from garden_images_table WHERE gardenId = ? ORDER BY createdDate asc ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The garden id is bound once here, so every re-run of this LiveData queries the same
        // garden.
        _statement.bindLong(_argIndex, gardenId);
        // Only garden_images_table is watched, so a change to garden_table alone does not start a
        // new run.
        return __db.getInvalidationTracker().createLiveData(new String[] {"garden_images_table"}, false, new Callable<List<GardenImageEntity>>() {
            @Override
            public List<GardenImageEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfGardenId = CursorUtil.getColumnIndexOrThrow(_cursor, "gardenId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // The column isFavourite fills the field isPrimary.
                    final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final List<GardenImageEntity> _result = new ArrayList<GardenImageEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GardenImageEntity _item;
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final long _tmpGardenId;
                        _tmpGardenId = _cursor.getLong(_cursorIndexOfGardenId);
                        _item = new GardenImageEntity(_tmpImagePath,_tmpGardenId);
                        // Only imagePath and gardenId go through the constructor. id, isPrimary
                        // and createdAt are assigned after it.
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        final boolean _tmpIsPrimary;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
                        // Any non-zero stored value reads as true: 1 gives true and 0 gives false.
                        _tmpIsPrimary = _tmp != 0;
                        _item.isPrimary = _tmpIsPrimary;
                        final Long _tmp_1;
                        // A NULL createdDate becomes a null Long, which is passed to fromTimestamp
                        // rather than read as 0.
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _item.createdAt = converters.fromTimestamp(_tmp_1);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // This returns the pooled query, with its bound garden id, when the callable is
                // garbage-collected.
                _statement.release();
            }
        });
    }
}
