/*
 * Records search queries with their creation time in search_table and exposes the five newest as
 * LiveData. The insert adapter turns the entity's Date into a Long through the shared
 * DateConverter. The read turns the stored Long back into a Date through that same converter
 * instance. Inserts run in their own transaction off the main thread, and Room re-runs the
 * recent-searches query whenever search_table changes.
 */
package app.action.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.entity.SearchEntity;
import converter.DateConverter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SearchDaoImpl implements SearchDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<SearchEntity> insertAdapter;

    /**
     * A single instance serves both the insert binding and the read mapping, so the value written
     * to createdDate and the value parsed back go through the same conversion.
     */
    public final DateConverter dateConverter = new DateConverter(6);

    public SearchDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<SearchEntity>(database) {
            @Override
            public String createQuery() {
                // The entity's createdAt goes into the createdDate column. When the new row
                // clashes with an existing one on a unique key, OR REPLACE removes the old row and
                // stores the new time.
                return "INSERT OR REPLACE INTO `search_table` (`query`,`createdDate`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchEntity value) {
                if (value.query == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.query);
                }
                final Long _tmp;
                // A null result from the converter binds SQL NULL; such rows sort after every
                // dated row in the descending read.
                _tmp = dateConverter.toTimestamp(value.createdAt);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
            }
        };
    }

    /**
     * The insert commits only when setTransactionSuccessful is reached. A throw from the adapter
     * leaves it unset, and endTransaction then rolls back.
     */
    @Override
    public void insert(final SearchEntity search) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertAdapter.insert(search);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<SearchEntity>> getRecentSearches() {
        // DESC with Limit 5 returns at most five rows, newest createdDate first. SQLite treats
        // NULL as the smallest value, so undated rows come last. For example, from eight stored
        // searches only the five largest timestamps are returned.
        final String _sql = "SELECT * from search_table ORDER BY createdDate DESC Limit 5";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches search_table, so each insert re-runs the query and observers receive the new top
        // five.
        return database.getInvalidationTracker().createLiveData(new String[]{"search_table"},false,new Callable<List<SearchEntity>>() {
            @Override
            public List<SearchEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final List<SearchEntity> _result = new ArrayList<SearchEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SearchEntity _item;
                        final String _tmpQuery;
                        if (_cursor.isNull(_cursorIndexOfQuery)) {
                            _tmpQuery = null;
                        } else {
                            _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
                        }
                        _item = new SearchEntity(_tmpQuery);
                        final Date _tmpCreatedAt;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        // The boxed Long, which may be null, goes back through the same converter
                        // that produced it during insert.
                        _tmpCreatedAt = dateConverter.fromTimestamp(_tmp);
                        _item.createdAt = _tmpCreatedAt;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement is reused on every re-run and goes back to the pool only when the
                // callable is finalized.
                _statement.release();
            }
        });
    }
}
