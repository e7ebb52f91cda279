/*
 * Stores and reads Teaser rows in teaser_table through Room on one shared RoomDatabase. The
 * constructor builds an insertion adapter and a shared delete statement, and insert and clear each
 * run one of them inside its own transaction. getAll returns a LiveData bound to the invalidation
 * tracker, so each committed insert or clear makes it read the whole table again in id order. The
 * id is a String bound as given, and the nullable Boolean hiddenByUser is kept as NULL, 1 or 0.
 */
package app.action.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.entity.Teaser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TeaserDaoImpl implements TeaserDao {
    public final RoomDatabase __db;

    /**
     * This adapter writes all thirteen Teaser columns. A Teaser whose id matches a stored row
     * replaces that row.
     */
    public final EntityInsertionAdapter<Teaser> __insertionAdapterOfTeaser;

    /**
     * A reusable compiled DELETE for clear, acquired and released around each call.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public TeaserDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTeaser = new EntityInsertionAdapter<Teaser>(__db) {
            @Override
            public String createQuery() {
                // Every placeholder is bound straight from the entity with no nullif, so the
                // caller's id string is stored as given.
                return "INSERT OR REPLACE INTO `teaser_table` (`id`,`title`,`teaserTitle`,`subline`,`copy`,`imagePath`,`state`,`targetType`,`targetId`,`hiddenByUser`,`buttonPrimary`,`buttonSecondary`,`sku`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Teaser value) {
                // bindString rejects a null value, so each null String field goes through
                // bindNull. Parameter order follows the column list in createQuery.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.title);
                }
                if (value.teaserTitle == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.teaserTitle);
                }
                if (value.subline == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.subline);
                }
                if (value.copy == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.copy);
                }
                if (value.imagePath == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.imagePath);
                }
                if (value.state == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.state);
                }
                if (value.targetType == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.targetType);
                }
                if (value.targetId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.targetId);
                }
                // hiddenByUser has three stored states: null binds NULL, true binds 1 and false
                // binds 0.
                final Integer _tmp;
                if (value.hiddenByUser == null) {
                    _tmp = null;
                } else {
                    _tmp = value.hiddenByUser ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp);
                }
                if (value.buttonPrimary == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.buttonPrimary);
                }
                if (value.buttonSecondary == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.buttonSecondary);
                }
                if (value.sku == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.sku);
                }
            }
        };
        // There is no WHERE clause, so this empties the whole table.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM teaser_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Teaser product) {
        // This fails fast inside a suspending transaction. A throwing insert leaves
        // setTransactionSuccessful unrun, so endTransaction rolls it back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTeaser.insert(product);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally, so it is
        // returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // The deleted-row count is discarded, and clearing an empty table simply removes
            // nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Teaser>> getAll() {
        // Reads every teaser in ascending id order, with no bind arguments.
        final String _sql = "SELECT * from teaser_table ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watching teaser_table means each committed insert or clear runs this callable again and
        // pushes a fresh list. false keeps it outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"teaser_table"}, false, new Callable<List<Teaser>>() {
            @Override
            public List<Teaser> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each column index is resolved once per run. getColumnIndexOrThrow throws
                    // when a column is absent instead of mapping a wrong one.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTeaserTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserTitle");
                    final int _cursorIndexOfSubline = CursorUtil.getColumnIndexOrThrow(_cursor, "subline");
                    final int _cursorIndexOfCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "copy");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    // The state column is read through the index variable named _cursorIndexOfType
                    // and lands in the field state.
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
                    final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
                    final int _cursorIndexOfHiddenByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "hiddenByUser");
                    final int _cursorIndexOfButtonPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonPrimary");
                    final int _cursorIndexOfButtonSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonSecondary");
                    final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                    // Capacity is set from the row count, so an empty table gives an empty list,
                    // never null.
                    final List<Teaser> _result = new ArrayList<Teaser>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Teaser _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        // Only id and title go through the constructor. Every other field is
                        // assigned from its column afterwards, with NULL columns kept as null.
                        _item = new Teaser(_tmpId,_tmpTitle);
                        if (_cursor.isNull(_cursorIndexOfTeaserTitle)) {
                            _item.teaserTitle = null;
                        } else {
                            _item.teaserTitle = _cursor.getString(_cursorIndexOfTeaserTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfSubline)) {
                            _item.subline = null;
                        } else {
                            _item.subline = _cursor.getString(_cursorIndexOfSubline);
                        }
                        if (_cursor.isNull(_cursorIndexOfCopy)) {
                            _item.copy = null;
                        } else {
                            _item.copy = _cursor.getString(_cursorIndexOfCopy);
                        }
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _item.imagePath = null;
                        } else {
                            _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _item.state = null;
                        } else {
                            _item.state = _cursor.getString(_cursorIndexOfType);
                        }
                        if (_cursor.isNull(_cursorIndexOfTargetType)) {
                            _item.targetType = null;
                        } else {
                            _item.targetType = _cursor.getString(_cursorIndexOfTargetType);
                        }
                        if (_cursor.isNull(_cursorIndexOfTargetId)) {
                            _item.targetId = null;
                        } else {
                            _item.targetId = _cursor.getString(_cursorIndexOfTargetId);
                        }
                        // hiddenByUser is read back in its three states: NULL stays null, 0
                        // becomes false and any other integer, such as 1, becomes true.
                        final Integer _tmpHiddenByUser;
                        if (_cursor.isNull(_cursorIndexOfHiddenByUser)) {
                            _tmpHiddenByUser = null;
                        } else {
                            _tmpHiddenByUser = _cursor.getInt(_cursorIndexOfHiddenByUser);
                        }
                        final Boolean _tmp;
                        if (_tmpHiddenByUser == null) {
                            _tmp = null;
                        } else {
                            _tmp = _tmpHiddenByUser != 0;
                        }
                        _item.hiddenByUser = _tmp;
                        if (_cursor.isNull(_cursorIndexOfButtonPrimary)) {
                            _item.buttonPrimary = null;
                        } else {
                            _item.buttonPrimary = _cursor.getString(_cursorIndexOfButtonPrimary);
                        }
                        if (_cursor.isNull(_cursorIndexOfButtonSecondary)) {
                            _item.buttonSecondary = null;
                        } else {
                            _item.buttonSecondary = _cursor.getString(_cursorIndexOfButtonSecondary);
                        }
                        if (_cursor.isNull(_cursorIndexOfSku)) {
                            _item.sku = null;
                        } else {
                            _item.sku = _cursor.getString(_cursorIndexOfSku);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if reading a row throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // This returns the pooled query when the callable is garbage-collected. Until
                // then, the same query object serves every re-run.
                _statement.release();
            }
        });
    }
}
