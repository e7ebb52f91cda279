/*
 * Stores and reads calendar filter settings through Room on one shared RoomDatabase. The
 * constructor builds a single insertion adapter, and insert runs it inside a transaction. getAll
 * returns a LiveData tied to the invalidation tracker, so each committed write to
 * calendar_filter_settings makes it re-read every row into new entities. The field
 * plantActionTypes lives in the column actiontypes and patchActionTypes in patchActiontypes, both
 * when writing and when reading.
 */
package app.action.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.entity.CalendarFilterSettingsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CalendarFilterDaoImpl implements CalendarFilterDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<CalendarFilterSettingsEntity> __insertionAdapterOfCalendarFilterSettingsEntity;

    public CalendarFilterDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCalendarFilterSettingsEntity = new EntityInsertionAdapter<CalendarFilterSettingsEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif sends an id of 0 as NULL, so an entity with id 0 is not stored under key
                // 0. A non-zero id such as 7 replaces any existing row 7 as a whole.
                return "INSERT OR REPLACE INTO `calendar_filter_settings` (`actiontypes`,`patchActiontypes`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CalendarFilterSettingsEntity value) {
                // Parameter positions are 1-based and follow the column list above. bindString
                // rejects a null value, so null strings must go through bindNull.
                if (value.plantActionTypes == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.plantActionTypes);
                }
                if (value.patchActionTypes == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.patchActionTypes);
                }
                // id is a primitive long, so it is bound without a null check into the nullif
                // placeholder.
                statement.bindLong(3, value.id);
            }
        };
    }

    @Override
    public void insert(final CalendarFilterSettingsEntity settings) {
        // This fails fast when called inside a suspending transaction. If the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCalendarFilterSettingsEntity.insert(settings);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<CalendarFilterSettingsEntity>> getAll() {
        final String _sql = "SELECT * from calendar_filter_settings";
        // This pooled query has zero bind arguments. The same object serves every re-run of the
        // LiveData and is released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table list tells the invalidation tracker which changes trigger a re-run. false
        // means the callable runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"calendar_filter_settings"}, false, new Callable<List<CalendarFilterSettingsEntity>>() {
            @Override
            public List<CalendarFilterSettingsEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are resolved by name once per run, so column order does not
                    // matter. A missing column throws instead of mapping a wrong one.
                    final int _cursorIndexOfPlantActionTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "actiontypes");
                    final int _cursorIndexOfPatchActionTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "patchActiontypes");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Capacity comes from the row count, so an empty table yields an empty list,
                    // never null.
                    final List<CalendarFilterSettingsEntity> _result = new ArrayList<CalendarFilterSettingsEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CalendarFilterSettingsEntity _item;
                        final String _tmpPlantActionTypes;
                        if (_cursor.isNull(_cursorIndexOfPlantActionTypes)) {
                            _tmpPlantActionTypes = null;
                        } else {
                            _tmpPlantActionTypes = _cursor.getString(_cursorIndexOfPlantActionTypes);
                        }
                        final String _tmpPatchActionTypes;
                        if (_cursor.isNull(_cursorIndexOfPatchActionTypes)) {
                            _tmpPatchActionTypes = null;
                        } else {
                            _tmpPatchActionTypes = _cursor.getString(_cursorIndexOfPatchActionTypes);
                        }
                        _item = new CalendarFilterSettingsEntity(_tmpPlantActionTypes,_tmpPatchActionTypes);
                        // The id is not a constructor argument, so it is assigned after
                        // construction.
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a lookup or mapping step
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // This runs when the callable is garbage-collected and hands the pooled query
                // back.
                _statement.release();
            }
        });
    }
}
