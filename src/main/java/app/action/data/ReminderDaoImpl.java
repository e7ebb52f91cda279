/*
 * Persists ReminderEntity rows in reminder_table through the Room database passed to the
 * constructor. Writes go through a compiled insert-or-replace adapter and a reusable delete-by-id
 * statement, and each write runs in its own transaction that commits only when the statement
 * completes. Three reads map the eight columns onto a ReminderEntity in the same way: a blocking
 * lookup by action id, LiveData for one id, and LiveData for all rows. Room re-queries both
 * LiveData reads whenever reminder_table changes. The single-row reads return null when nothing
 * matches.
 */
package app.action.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.entity.ReminderEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO over reminder_table.
 */
public final class ReminderDaoImpl implements ReminderDao2 {
    /**
     * insert, deleteById and all three reads run against this one database and its invalidation
     * tracker.
     */
    public final RoomDatabase database;

    /**
     * Compiled once and reused by insert; its bind writes the entity's fields to placeholders 1 to
     * 8 in the order of the column list.
     */
    public final EntityInsertionAdapter<ReminderEntity> insertAdapter;

    /**
     * A reusable compiled DELETE. deleteById acquires it, binds the id, and releases it in
     * finally.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    public ReminderDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ReminderEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so an entity built with id 0 is
                // not stored with the literal key 0 and SQLite assigns a rowid when id is the
                // integer primary key. A nonzero id such as 7 is written unchanged, and OR REPLACE
                // overwrites any row it clashes with on a unique key.
                return "INSERT OR REPLACE INTO `reminder_table` (`id`,`title`,`text`,`image`,`timestamp`,`actionId`,`plantId`,`patchId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            // id is a primitive long and is bound directly. Every other field is a nullable object
            // that becomes SQL NULL when null, so an entity with only its id set still inserts.
            @Override
            public void bind(SupportSQLiteStatement stmt, ReminderEntity value) {
                stmt.bindLong(1, value.id);
                if (value.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.title);
                }
                if (value.text == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.text);
                }
                if (value.image == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.image);
                }
                if (value.timestamp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.timestamp);
                }
                if (value.actionId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.actionId);
                }
                if (value.plantId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.plantId);
                }
                if (value.patchId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.patchId);
                }
            }
        };
        // Unused allocations
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM reminder_table WHERE id = ?";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * insertAndReturnId returns the rowid of the new row, so a reminder saved with id 0 gets its
     * generated key back. The value is only returned after setTransactionSuccessful, and
     * endTransaction then commits. A failure rolls the insert back and propagates.
     */
    @Override
    public long insert(final ReminderEntity reminder) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            long _result = insertAdapter.insertAndReturnId(reminder);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ReminderEntity getByActionId(final long actionId) {
        // There is no ORDER BY or LIMIT. If several reminders share an actionId, only the first
        // row the cursor yields is used, and which row that is has no fixed order.
        final String _sql = "SELECT * from reminder_table WHERE actionId = ?";
        // A pooled query sized for one argument. It is released in finally straight after the
        // single read, because nothing reuses it afterwards.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, actionId);
        database.assertNotSuspendingTransaction();
        // Runs synchronously on the caller's thread and returns a cursor that the finally block
        // must close.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
            final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
            final int _cursorIndexOfPatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "patchId");
            final ReminderEntity _result;
            // moveToFirst returns false for an empty result, which leads to the null return below.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                // id is read with no null check because the ReminderEntity constructor takes it as
                // a primitive long.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result = new ReminderEntity(_tmpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.title = _tmpTitle;
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                _result.text = _tmpText;
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                _result.image = _tmpImage;
                // Numeric columns map to boxed Long, so a NULL column stays null rather than being
                // read as a number.
                final Long _tmpTimestamp;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmpTimestamp = null;
                } else {
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                }
                _result.timestamp = _tmpTimestamp;
                final Long _tmpActionId;
                if (_cursor.isNull(_cursorIndexOfActionId)) {
                    _tmpActionId = null;
                } else {
                    _tmpActionId = _cursor.getLong(_cursorIndexOfActionId);
                }
                _result.actionId = _tmpActionId;
                final Long _tmpPlantId;
                if (_cursor.isNull(_cursorIndexOfPlantId)) {
                    _tmpPlantId = null;
                } else {
                    _tmpPlantId = _cursor.getLong(_cursorIndexOfPlantId);
                }
                _result.plantId = _tmpPlantId;
                final Long _tmpPatchId;
                if (_cursor.isNull(_cursorIndexOfPatchId)) {
                    _tmpPatchId = null;
                } else {
                    _tmpPatchId = _cursor.getLong(_cursorIndexOfPatchId);
                }
                _result.patchId = _tmpPatchId;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before the statement goes back to the pool, and both happen
            // even if mapping throws.
            _statement.release();
        }
    }

    /**
     * Uses the same order as the other writes: acquire and bind before the transaction, then
     * release after endTransaction in finally. An id with no matching row deletes nothing and does
     * not throw.
     */
    @Override
    public void deleteById(final long id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<ReminderEntity> getLiveById(final long id) {
        final String _sql = "SELECT * from reminder_table WHERE id = ?";
        // The id is bound once here. Every later run of call reuses this bound statement, so the
        // LiveData always follows the same id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The whole reminder_table is observed, so a write to any row, even one with another id,
        // re-runs the query. If the watched row has been deleted, the next run delivers null.
        return database.getInvalidationTracker().createLiveData(new String[]{"reminder_table"},false,new Callable<ReminderEntity>() {
            @Override
            public ReminderEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
                    final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
                    final int _cursorIndexOfPatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "patchId");
                    final ReminderEntity _result;
                    // Maps the row exactly as getByActionId does, so any column change must be
                    // made in all three readers.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result = new ReminderEntity(_tmpId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _result.title = _tmpTitle;
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        _result.text = _tmpText;
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        _result.image = _tmpImage;
                        final Long _tmpTimestamp;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmpTimestamp = null;
                        } else {
                            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        }
                        _result.timestamp = _tmpTimestamp;
                        final Long _tmpActionId;
                        if (_cursor.isNull(_cursorIndexOfActionId)) {
                            _tmpActionId = null;
                        } else {
                            _tmpActionId = _cursor.getLong(_cursorIndexOfActionId);
                        }
                        _result.actionId = _tmpActionId;
                        final Long _tmpPlantId;
                        if (_cursor.isNull(_cursorIndexOfPlantId)) {
                            _tmpPlantId = null;
                        } else {
                            _tmpPlantId = _cursor.getLong(_cursorIndexOfPlantId);
                        }
                        _result.plantId = _tmpPlantId;
                        final Long _tmpPatchId;
                        if (_cursor.isNull(_cursorIndexOfPatchId)) {
                            _tmpPatchId = null;
                        } else {
                            _tmpPatchId = _cursor.getLong(_cursorIndexOfPatchId);
                        }
                        _result.patchId = _tmpPatchId;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement must survive for later re-runs
                    // and is released in finalize.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The bound statement goes back to the pool only when the callable is finalized,
                // after its last possible run.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<ReminderEntity>> getAllReminders() {
        // Rows are ordered by id ascending. The statement has no arguments and is reused on every
        // run.
        final String _sql = "SELECT * from reminder_table ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes reminder_table, so any insert or delete in this class makes Room run call again
        // and post a new list.
        return database.getInvalidationTracker().createLiveData(new String[]{"reminder_table"},false,new Callable<List<ReminderEntity>>() {
            @Override
            public List<ReminderEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
                    final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
                    final int _cursorIndexOfPatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "patchId");
                    // Presized to the row count; an empty table produces an empty list, not null.
                    final List<ReminderEntity> _result = new ArrayList<ReminderEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ReminderEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item = new ReminderEntity(_tmpId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.title = _tmpTitle;
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        _item.text = _tmpText;
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        _item.image = _tmpImage;
                        final Long _tmpTimestamp;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmpTimestamp = null;
                        } else {
                            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        }
                        _item.timestamp = _tmpTimestamp;
                        final Long _tmpActionId;
                        if (_cursor.isNull(_cursorIndexOfActionId)) {
                            _tmpActionId = null;
                        } else {
                            _tmpActionId = _cursor.getLong(_cursorIndexOfActionId);
                        }
                        _item.actionId = _tmpActionId;
                        final Long _tmpPlantId;
                        if (_cursor.isNull(_cursorIndexOfPlantId)) {
                            _tmpPlantId = null;
                        } else {
                            _tmpPlantId = _cursor.getLong(_cursorIndexOfPlantId);
                        }
                        _item.plantId = _tmpPlantId;
                        final Long _tmpPatchId;
                        if (_cursor.isNull(_cursorIndexOfPatchId)) {
                            _tmpPatchId = null;
                        } else {
                            _tmpPatchId = _cursor.getLong(_cursorIndexOfPatchId);
                        }
                        _item.patchId = _tmpPatchId;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so a throwing row mapping still frees the cursor.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Released only when the callable is finalized, because each invalidation re-runs
                // the same statement.
                _statement.release();
            }
        });
    }
}
