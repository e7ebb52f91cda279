/*
 * Saves and reads filter settings through Room on one shared RoomDatabase. The constructor builds
 * a single insertion adapter, and insert runs it inside a transaction. getAll returns a LiveData
 * tied to the invalidation tracker, so each committed write to filter_settings makes it re-read
 * every row and rebuild the entities. The boolean filterFavourites is stored as an integer and the
 * four String fields as nullable text, with the field lifeTimes kept in the column lifetimes.
 */
package app.action.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.entity.FilterSettingsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FilterSettingsDaoImpl implements FilterSettingsDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<FilterSettingsEntity> __insertionAdapterOfFilterSettingsEntity;

    public FilterSettingsDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFilterSettingsEntity = new EntityInsertionAdapter<FilterSettingsEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif sends an id of 0 as NULL, so a new settings entity with id 0 is not
                // stored under key 0. A non-zero id such as 3 replaces any existing row 3.
                return "INSERT OR REPLACE INTO `filter_settings` (`filterFavourites`,`categories`,`positions`,`lifetimes`,`waterNeed`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final FilterSettingsEntity value) {
                final int _tmp;
                // The boolean is written as 1 for true and 0 for false.
                _tmp = value.filterFavourites ? 1 : 0;
                statement.bindLong(1, _tmp);
                // Parameter positions follow the column list in createQuery. bindString rejects a
                // null value, so null strings are bound with bindNull.
                if (value.categories == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.categories);
                }
                if (value.positions == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.positions);
                }
                // The field lifeTimes fills the column lifetimes, whose name differs in case.
                if (value.lifeTimes == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.lifeTimes);
                }
                if (value.waterNeed == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.waterNeed);
                }
                // id is a primitive long and is bound last, matching the nullif placeholder.
                statement.bindLong(6, value.id);
            }
        };
    }

    @Override
    public void insert(final FilterSettingsEntity settings) {
        // This fails fast inside a suspending transaction. A throwing insert skips
        // setTransactionSuccessful, so endTransaction rolls it back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFilterSettingsEntity.insert(settings);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<FilterSettingsEntity>> getAll() {
        final String _sql = "SELECT * from filter_settings";
        // This pooled query has zero arguments. It is kept for every re-run and released only in
        // finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watching filter_settings makes each committed insert trigger a fresh read. false keeps
        // the callable outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"filter_settings"}, false, new Callable<List<FilterSettingsEntity>>() {
            @Override
            public List<FilterSettingsEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are looked up once per run by column name. A missing column throws
                    // rather than reading the wrong data.
                    final int _cursorIndexOfFilterFavourites = CursorUtil.getColumnIndexOrThrow(_cursor, "filterFavourites");
                    final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
                    final int _cursorIndexOfPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "positions");
                    final int _cursorIndexOfLifeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "lifetimes");
                    final int _cursorIndexOfWaterNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "waterNeed");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Capacity is taken from the row count, so no rows give an empty list.
                    final List<FilterSettingsEntity> _result = new ArrayList<FilterSettingsEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FilterSettingsEntity _item;
                        final boolean _tmpFavourites;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFilterFavourites);
                        // Any non-zero stored value reads as true: 1 gives true and 0 gives false.
                        _tmpFavourites = _tmp != 0;
                        final String _tmpCategories;
                        // NULL text columns become null fields, not empty strings.
                        if (_cursor.isNull(_cursorIndexOfCategories)) {
                            _tmpCategories = null;
                        } else {
                            _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
                        }
                        final String _tmpPositions;
                        if (_cursor.isNull(_cursorIndexOfPositions)) {
                            _tmpPositions = null;
                        } else {
                            _tmpPositions = _cursor.getString(_cursorIndexOfPositions);
                        }
                        final String _tmpLifeTimes;
                        if (_cursor.isNull(_cursorIndexOfLifeTimes)) {
                            _tmpLifeTimes = null;
                        } else {
                            _tmpLifeTimes = _cursor.getString(_cursorIndexOfLifeTimes);
                        }
                        final String _tmpWaterNeed;
                        if (_cursor.isNull(_cursorIndexOfWaterNeed)) {
                            _tmpWaterNeed = null;
                        } else {
                            _tmpWaterNeed = _cursor.getString(_cursorIndexOfWaterNeed);
                        }
                        // Only the five settings values go through the constructor. The id is set
                        // afterwards.
                        _item = new FilterSettingsEntity(_tmpFavourites,_tmpCategories,_tmpPositions,_tmpLifeTimes,_tmpWaterNeed);
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // This hands the pooled query back when the callable is garbage-collected.
                _statement.release();
            }
        });
    }
}
