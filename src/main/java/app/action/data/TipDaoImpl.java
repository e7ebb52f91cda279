/*
 * Caches feed items in tips_table and offers a full wipe and an observable read of all rows. The
 * constructor builds a compiled insert-or-replace adapter and a reusable DELETE once. Each write
 * runs in its own transaction off the main thread. The read maps all eight text columns onto a
 * FeedItem, and Room re-runs it whenever tips_table changes. Because deleteAll and each insert
 * commit separately, observers can see an empty list before the table is refilled.
 */
package app.action.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.entity.FeedItem;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TipDaoImpl implements TipDao {
    /**
     * The adapter, the DELETE statement and the LiveData query all use this database and its
     * invalidation tracker.
     */
    public final RoomDatabase database;

    /**
     * Compiled once and reused on every call to insert.
     */
    public final EntityInsertionAdapter<FeedItem> insertAdapter;

    /**
     * A reusable DELETE that deleteAll acquires and releases around each execution.
     */
    public final SharedSQLiteStatement clearStatement;

    public TipDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<FeedItem>(database) {
            @Override
            public String createQuery() {
                // All eight values are bound as strings or NULL. When a later insert clashes with
                // a stored row on a unique key, OR REPLACE overwrites that row.
                return "INSERT OR REPLACE INTO `tips_table` (`id`,`state`,`label`,`subline`,`image`,`type`,`url`,`months`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Each FeedItem field is checked for null, so a missing value binds SQL NULL.
            // Positions 1 to 8 follow the order of the column list.
            @Override
            public void bind(SupportSQLiteStatement stmt, FeedItem value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.state == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.state);
                }
                if (value.label == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.label);
                }
                if (value.subline == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.subline);
                }
                if (value.image == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.image);
                }
                if (value.type == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.type);
                }
                if (value.url == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.url);
                }
                if (value.months == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.months);
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tips_table";
                return _query;
            }
        };
    }

    /**
     * Asserts it is off the main thread, then inserts inside a transaction. endTransaction in
     * finally commits only if setTransactionSuccessful was reached.
     */
    @Override
    public void insert(final FeedItem tip) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertAdapter.insert(tip);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Acquires, runs and releases the shared DELETE in the same order as the other writes. With no
     * WHERE clause every tip is removed, and an already empty table is not an error.
     */
    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<List<FeedItem>> getAllTips() {
        // There is no ORDER BY, so the list follows whatever order SQLite returns the rows in, and
        // that order is not guaranteed.
        final String _sql = "SELECT * from tips_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes tips_table, so deleteAll and every insert cause call to run again and post a
        // new list.
        return database.getInvalidationTracker().createLiveData(new String[]{"tips_table"},false,new Callable<List<FeedItem>>() {
            @Override
            public List<FeedItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Each column index is looked up once per run; getColumnIndexOrThrow throws if
                    // a column is missing from the result.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfSubline = CursorUtil.getColumnIndexOrThrow(_cursor, "subline");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfMonths = CursorUtil.getColumnIndexOrThrow(_cursor, "months");
                    // Presized to the row count; an empty table gives an empty list, not null.
                    final List<FeedItem> _result = new ArrayList<FeedItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final FeedItem _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        // The FeedItem is built from the id, which is null when the column is
                        // NULL, and its remaining seven fields are then assigned one by one.
                        _item = new FeedItem(_tmpId);
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        _item.state = _tmpState;
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        _item.label = _tmpLabel;
                        final String _tmpSubline;
                        if (_cursor.isNull(_cursorIndexOfSubline)) {
                            _tmpSubline = null;
                        } else {
                            _tmpSubline = _cursor.getString(_cursorIndexOfSubline);
                        }
                        _item.subline = _tmpSubline;
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        _item.image = _tmpImage;
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.type = _tmpType;
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _item.url = _tmpUrl;
                        final String _tmpMonths;
                        if (_cursor.isNull(_cursorIndexOfMonths)) {
                            _tmpMonths = null;
                        } else {
                            _tmpMonths = _cursor.getString(_cursorIndexOfMonths);
                        }
                        _item.months = _tmpMonths;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is freed even when mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement is kept for every re-run of call and goes back to the pool only
                // when the callable is finalized.
                _statement.release();
            }
        });
    }
}
