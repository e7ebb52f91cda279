/*
 * Stores and reads purchase rows in purchase_table through the Room database passed to the
 * constructor. The constructor compiles three reusable statements once: an insert-or-replace
 * adapter, a delete by sku and a delete of every row. Each write first asserts it is off the main
 * thread and not inside a suspending transaction. It then runs in its own transaction, which
 * commits only if the statement finishes without throwing. getAll returns LiveData that Room
 * re-queries whenever purchase_table changes, mapping each row onto a PurchaseEntity one field at
 * a time.
 */
package app.action.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.entity.PurchaseEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PurchaseDaoImpl implements ReminderDao {
    /**
     * Every adapter, shared statement and query in this class runs against this one database and
     * its invalidation tracker.
     */
    public final RoomDatabase database;

    /**
     * Compiled once and reused by every call to insert, so the INSERT text is prepared only a
     * single time.
     */
    public final EntityInsertionAdapter<PurchaseEntity> insertAdapter;

    /**
     * acquire hands out this compiled DELETE and release gives it back, so every acquire must be
     * paired with a release, even when execution throws.
     */
    public final SharedSQLiteStatement deleteBySkuStatement;

    public final SharedSQLiteStatement clearStatement;

    public PurchaseDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<PurchaseEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means that when the new row clashes with an existing one on a unique
                // or primary key, SQLite removes the old row and stores the new one instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `purchase_table` (`sku`,`purchaseState`,`purchaseToken`,`orderId`,`isAcknowledged`) VALUES (?,?,?,?,?)";
            }

            // Fills placeholders 1 to 5 in the column order of the INSERT. Each nullable field is
            // checked first, so null becomes SQL NULL rather than an unboxing exception. Position
            // 2 takes quantity and position 3 takes purchaseState, the same pairing getAll uses
            // when it reads rows back.
            @Override
            public void bind(SupportSQLiteStatement stmt, PurchaseEntity value) {
                if (value.sku == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.sku);
                }
                if (value.quantity == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.quantity);
                }
                if (value.purchaseState == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.purchaseState);
                }
                if (value.orderId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.orderId);
                }
                // Booleans are stored as integers: true becomes 1, false becomes 0, and null stays
                // null so that position 5 is bound as SQL NULL.
                final Integer _tmp = value.isAcknowledged == null ? null : (value.isAcknowledged ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
            }
        };
        this.deleteBySkuStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from purchase_table WHERE sku = ?";
                return _query;
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM purchase_table";
                return _query;
            }
        };
    }

    /**
     * assertNotMainThread throws on the main thread unless the database allows main-thread
     * queries, so callers need a background thread. If insert throws, setTransactionSuccessful is
     * skipped and endTransaction in finally rolls the row back.
     */
    @Override
    public void insert(final PurchaseEntity purchase) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertAdapter.insert(purchase);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The statement is acquired before the transaction and released in finally after
     * endTransaction, so it returns to its shared slot even if the delete fails.
     */
    @Override
    public void deleteByKey(final String sku) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteBySkuStatement.acquire();
        // sku must not be null here, because Android's bindString rejects a null value. Unlike the
        // insert binding, this path has no null branch.
        _stmt.bindString(1, sku);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Removes every row whose sku equals the argument; a sku with no matching row deletes
            // nothing and does not throw.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteBySkuStatement.release(_stmt);
        }
    }

    /**
     * Uses the same acquire, transaction and release order as deleteByKey but binds no arguments.
     * The DELETE has no WHERE clause, so it empties the table.
     */
    @Override
    public void clear() {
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
    public LiveData<List<PurchaseEntity>> getAll() {
        final String _sql = "SELECT * from purchase_table ORDER BY sku ASC";
        // A pooled query with zero arguments. It lives as long as the LiveData callable and goes
        // back to the pool only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room watches purchase_table. While the LiveData is active, each write that invalidates
        // the table makes call run again off the main thread and post a new list. The false
        // argument means the read is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"purchase_table"},false,new Callable<List<PurchaseEntity>>() {
            @Override
            public List<PurchaseEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per run; getColumnIndexOrThrow
                    // throws if a column is missing from the result.
                    final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                    final int _cursorIndexOfPurchaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseState");
                    final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
                    final int _cursorIndexOfIsAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "isAcknowledged");
                    // Presized to the row count. An empty table yields an empty list, never null,
                    // and rows arrive sorted by sku in ascending order.
                    final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PurchaseEntity _item;
                        final String _tmpSku;
                        if (_cursor.isNull(_cursorIndexOfSku)) {
                            _tmpSku = null;
                        } else {
                            _tmpSku = _cursor.getString(_cursorIndexOfSku);
                        }
                        _item = new PurchaseEntity(_tmpSku);
                        final Integer _tmpQuantity;
                        // Reads mirror bind: the purchaseState column fills quantity and the
                        // purchaseToken column fills purchaseState, so a value written by insert
                        // comes back in the same field.
                        if (_cursor.isNull(_cursorIndexOfPurchaseState)) {
                            _tmpQuantity = null;
                        } else {
                            _tmpQuantity = _cursor.getInt(_cursorIndexOfPurchaseState);
                        }
                        _item.quantity = _tmpQuantity;
                        final Integer _tmpPurchaseState;
                        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                            _tmpPurchaseState = null;
                        } else {
                            _tmpPurchaseState = _cursor.getInt(_cursorIndexOfPurchaseToken);
                        }
                        _item.purchaseState = _tmpPurchaseState;
                        final String _tmpOrderId;
                        if (_cursor.isNull(_cursorIndexOfOrderId)) {
                            _tmpOrderId = null;
                        } else {
                            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                        }
                        _item.orderId = _tmpOrderId;
                        final Boolean _tmpIsAcknowledged;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsAcknowledged)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsAcknowledged);
                        }
                        // Any nonzero integer reads as true, 0 reads as false and NULL stays null.
                        // For example, a stored 1 gives Boolean.TRUE.
                        _tmpIsAcknowledged = _tmp == null ? null : _tmp != 0;
                        _item.isAcknowledged = _tmpIsAcknowledged;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is freed even if mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Every run of call reuses the pooled statement, so it is released only when the
                // callable itself is finalized.
                _statement.release();
            }
        });
    }
}
