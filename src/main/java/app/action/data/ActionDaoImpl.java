/*
 * Stores ActionEntity objects in action_table and reads them back, using Room adapters, shared
 * SQLite statements and LiveData queries. Writes run on the calling thread, each inside its own
 * transaction. They bind entity fields by position, with dates turned into Long timestamps by one
 * shared DateConverter and Boolean flags stored as 1, 0 or NULL. Each read builds its query once
 * per call and hands a Callable to the invalidation tracker. The tracker re-runs that Callable to
 * build a fresh list whenever action_table changes while the LiveData is observed. The bind order
 * in both writers and the column names looked up by every reader must stay in step with the
 * table's columns.
 */
package app.action.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.DateConverter;
import app.entity.ActionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements ActionDao for a single RoomDatabase. The constructor creates every adapter and shared
 * statement once, so all calls on one instance reuse the same prepared objects and the same
 * converter.
 */
@SuppressWarnings("unchecked")
public final class ActionDaoImpl implements ActionDao {
    /**
     * The database that every method runs against. Writes use its transaction calls and reads use
     * its invalidation tracker; each adapter and shared statement is tied to it when built.
     */
    public final RoomDatabase __db;

    /**
     * Prepared insert for whole entities; insertItem reaches the table only through this adapter.
     * The adapter compiles its SQL on first use and reuses it for later calls.
     */
    public final EntityInsertionAdapter<ActionEntity> __insertionAdapterOfItemEntity;

    /**
     * One converter shared by the insert binder, the update binder and every read loop, so a date
     * written here is read back through the same pair of conversions. Its constructor argument is
     * passed as given.
     */
    public final DateConverter __dateConverter = new DateConverter(6);

    /**
     * Prepared update for whole entities, keyed by id; updateItem is its only caller in this
     * class.
     */
    public final EntityDeletionOrUpdateAdapter<ActionEntity> __updateAdapterOfItemEntity;

    /**
     * One-parameter delete used by deleteByParentId; it removes only rows whose custom column
     * holds exactly 0.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPlantIdNonCustom;

    /**
     * One-parameter delete used by clearByParentId; it removes every row for a plantId whatever
     * its custom value.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPlantId;

    /**
     * One-parameter delete used by removeById, matching on the id column.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * One-parameter update used by disableReminder; it changes only the reminderEnabled column.
     */
    public final SharedSQLiteStatement __preparedStmtOfDisableReminder;

    /**
     * Only wires up adapters and statements; no SQL runs here and nothing is compiled yet. Each
     * createQuery is asked for its text when its statement is first acquired, so a bad query
     * string shows up at the first call that uses it, not at construction.
     */
    public ActionDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter: createQuery supplies the SQL, and bind copies one entity into its twenty
        // placeholders.
        this.__insertionAdapterOfItemEntity = new EntityInsertionAdapter<ActionEntity>(__db) {
            // Returns the fixed statement text; it is read when the adapter first needs a compiled
            // statement.
            @Override
            public String createQuery() {
                // Twenty columns and twenty placeholders, in the same order as the indices in bind
                // below. nullif(?, 0) turns an id of 0 into NULL, so SQLite picks the key when id
                // is the table's integer primary key, while a non-zero id is stored as given. OR
                // REPLACE deletes a row that clashes on a unique key and writes the new one, so
                // inserting an id that already exists overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `action_table` (`type`,`id`,`createdDate`,`name`,`plantName`,`plantId`,`patchName`,`patchId`,`months`,`externalPlantId`,`singleDateStart`,`singleDateEnd`,`custom`,`singleDate`,`note`,`showInCalendar`,`showInChecklist`,`doneAtDate`,`reminderEnabled`,`reminderDate`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one entity into the prepared statement by position. Every index from 1 to 20
            // is bound on each call, so nothing carries over from an earlier use of the same
            // reused statement.
            @Override
            public void bind(SupportSQLiteStatement stmt, ActionEntity value) {
                // type and id are primitives, so they are always bound as numbers. An id of 0
                // binds 0 here, and the SQL's nullif then stores NULL in its place.
                stmt.bindLong(1, value.actionType);
                stmt.bindLong(2, value.id);
                // createdAt goes through the converter: a null result binds NULL, otherwise the
                // Long timestamp is written to createdDate.
                final Long _tmp = __dateConverter.toTimestamp(value.createdAt);
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                // title is written to the column named name; the read loops map name back into
                // title.
                if (value.title == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.title);
                }
                // plantName is bound as text, or NULL when the field is null.
                if (value.plantName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.plantName);
                }
                // plantId is a boxed Long. A NULL here keeps the row out of getByParentId, out of
                // both plant-based deletes and out of the plant branch of getFiltered.
                if (value.plantId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.plantId);
                }
                // patchName is bound as text, or NULL when absent.
                if (value.patchName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.patchName);
                }
                // patchId is a boxed Long. A NULL patchId keeps the row out of getItemsForPatch
                // and out of the patch branch of getFiltered.
                if (value.patchId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.patchId);
                }
                // summary is stored in the column named months, and the readers fill summary from
                // that column.
                if (value.summary == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.summary);
                }
                // externalPlantId is bound with bindString, unlike plantId and patchId, which are
                // bound as numbers.
                if (value.externalPlantId == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.externalPlantId);
                }
                // startDate is converted and stored in singleDateStart; a null conversion result
                // binds NULL.
                final Long _tmp_1 = __dateConverter.toTimestamp(value.startDate);
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_1);
                }
                // endDate is converted and stored in singleDateEnd, with the same null handling.
                final Long _tmp_2 = __dateConverter.toTimestamp(value.endDate);
                if (_tmp_2 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_2);
                }
                // Three-state flag: true binds 1, false binds 0 and null binds NULL. This matters
                // for deleteByParentId, whose custom = 0 test matches only the false case, so a
                // row saved with custom null survives it.
                final Integer _tmp_3 = value.custom == null ? null : (value.custom ? 1 : 0);
                if (_tmp_3 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp_3);
                }
                // singleDate uses the same 1/0/NULL encoding as custom.
                final Integer _tmp_4 = value.singleDate == null ? null : (value.singleDate ? 1 : 0);
                if (_tmp_4 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_4);
                }
                // note is bound as text, or NULL when absent.
                if (value.note == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.note);
                }
                // showInCalendar: true binds 1, which lets the row into getAllFavourites and
                // getFiltered. False binds 0 and null binds NULL, and the == 1 test rejects both.
                final Integer _tmp_5 = value.showInCalendar == null ? null : (value.showInCalendar ? 1 : 0);
                if (_tmp_5 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_5);
                }
                // showInChecklist: only a stored 1 passes the == 1 filter shared by getAllItems
                // and getAll; false and null both keep the row out of those lists.
                final Integer _tmp_6 = value.showInChecklist == null ? null : (value.showInChecklist ? 1 : 0);
                if (_tmp_6 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_6);
                }
                // doneAtDate is converted to a timestamp, and NULL is stored when the converter
                // yields null.
                final Long _tmp_7 = __dateConverter.toTimestamp(value.doneAtDate);
                if (_tmp_7 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp_7);
                }
                // reminderEnabled is stored as 1, 0 or NULL; disableReminder later overwrites it
                // with 0 in place.
                final Integer _tmp_8 = value.reminderEnabled == null ? null : (value.reminderEnabled ? 1 : 0);
                if (_tmp_8 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_8);
                }
                // reminderDate is converted like the other dates; disableReminder leaves this
                // column as it is.
                final Long _tmp_9 = __dateConverter.toTimestamp(value.reminderDate);
                if (_tmp_9 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp_9);
                }
            }
        };
        // Update adapter: createQuery supplies the UPDATE, and bind fills its twenty-one
        // placeholders from one entity.
        this.__updateAdapterOfItemEntity = new EntityDeletionOrUpdateAdapter<ActionEntity>(__db) {
            // Returns the fixed UPDATE text, which the adapter compiles on first use.
            @Override
            public String createQuery() {
                // Sets all twenty columns, including id itself, on the row whose id matches the
                // last placeholder. OR REPLACE means that if the new values clash with another
                // row's unique key, that other row is removed and the update goes ahead instead of
                // failing.
                return "UPDATE OR REPLACE `action_table` SET `type` = ?,`id` = ?,`createdDate` = ?,`name` = ?,`plantName` = ?,`plantId` = ?,`patchName` = ?,`patchId` = ?,`months` = ?,`externalPlantId` = ?,`singleDateStart` = ?,`singleDateEnd` = ?,`custom` = ?,`singleDate` = ?,`note` = ?,`showInCalendar` = ?,`showInChecklist` = ?,`doneAtDate` = ?,`reminderEnabled` = ?,`reminderDate` = ? WHERE `id` = ?";
            }

            // Binds the same twenty values in the same order as the insert binder, then the WHERE
            // key at 21. The two binders and the two SQL strings have to change together, or
            // values land in the wrong columns.
            @Override
            public void bind(SupportSQLiteStatement stmt, ActionEntity value) {
                // type and id are bound as numbers. There is no nullif in this SQL, so an id of 0
                // is written back as 0.
                stmt.bindLong(1, value.actionType);
                stmt.bindLong(2, value.id);
                // createdAt is converted and bound to createdDate; a null result binds NULL.
                final Long _tmp = __dateConverter.toTimestamp(value.createdAt);
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                // title goes to the name column, as in the insert.
                if (value.title == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.title);
                }
                if (value.plantName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.plantName);
                }
                // Every column is rewritten by this statement, so a null plantId in the entity
                // clears the stored plantId rather than leaving it unchanged.
                if (value.plantId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.plantId);
                }
                if (value.patchName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.patchName);
                }
                // patchId follows the same rule: a null field writes NULL over the stored value.
                if (value.patchId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.patchId);
                }
                // summary again goes to the months column.
                if (value.summary == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.summary);
                }
                if (value.externalPlantId == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.externalPlantId);
                }
                // startDate is converted into singleDateStart.
                final Long _tmp_1 = __dateConverter.toTimestamp(value.startDate);
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_1);
                }
                // endDate is converted into singleDateEnd.
                final Long _tmp_2 = __dateConverter.toTimestamp(value.endDate);
                if (_tmp_2 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_2);
                }
                // custom is encoded as 1, 0 or NULL, the same encoding the insert uses.
                final Integer _tmp_3 = value.custom == null ? null : (value.custom ? 1 : 0);
                if (_tmp_3 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp_3);
                }
                // singleDate uses the same three-state encoding.
                final Integer _tmp_4 = value.singleDate == null ? null : (value.singleDate ? 1 : 0);
                if (_tmp_4 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_4);
                }
                if (value.note == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.note);
                }
                // showInCalendar: writing false or null here removes the row from getAllFavourites
                // and getFiltered on their next run.
                final Integer _tmp_5 = value.showInCalendar == null ? null : (value.showInCalendar ? 1 : 0);
                if (_tmp_5 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_5);
                }
                // showInChecklist: writing false or null here removes the row from getAllItems and
                // getAll on their next run.
                final Integer _tmp_6 = value.showInChecklist == null ? null : (value.showInChecklist ? 1 : 0);
                if (_tmp_6 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_6);
                }
                // doneAtDate is converted, or NULL when the conversion gives null.
                final Long _tmp_7 = __dateConverter.toTimestamp(value.doneAtDate);
                if (_tmp_7 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp_7);
                }
                // reminderEnabled is encoded as 1, 0 or NULL.
                final Integer _tmp_8 = value.reminderEnabled == null ? null : (value.reminderEnabled ? 1 : 0);
                if (_tmp_8 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_8);
                }
                // reminderDate is converted, or NULL when the conversion gives null.
                final Long _tmp_9 = __dateConverter.toTimestamp(value.reminderDate);
                if (_tmp_9 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp_9);
                }
                // Parameter 21 feeds WHERE id = ?. Example: an entity with id 7 binds 7 at
                // position 2 and at position 21, so the row keeps id 7 and only its other columns
                // change. If no row has that id, the update touches nothing and no error is
                // raised.
                stmt.bindLong(21, value.id);
            }
        };
        // Shared statement with a single placeholder, for the plantId.
        this.__preparedStmtOfDeleteByPlantIdNonCustom = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // custom = 0 is false for a stored 1 and unknown for NULL. So only rows saved with
                // custom false are deleted; rows with custom true or null remain.
                final String _query = "DELETE FROM action_table WHERE plantId = ? AND custom = 0";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByPlantId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no custom test, so every row with this plantId is deleted, including the
                // rows deleteByParentId would keep.
                final String _query = "DELETE FROM action_table WHERE plantId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on id alone. When no row has the id, nothing is deleted and no error is
                // raised.
                final String _query = "DELETE FROM action_table WHERE id = ?";
                return _query;
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDisableReminder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets only reminderEnabled to 0 on the row with this id; reminderDate and every
                // other column keep their values.
                final String _query = "UPDATE action_table SET reminderEnabled = 0 WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces one entity in its own transaction and returns the row id reported by the
     * insert. For an entity with id 0, that is the value SQLite assigned, because nullif stored
     * NULL.
     */
    @Override
    public long insertItem(final ActionEntity item) {
        // Room throws here if the call comes from a coroutine context inherited from a suspending
        // transaction, instead of letting a blocking write run there.
        __db.assertNotSuspendingTransaction();
        // The transaction is opened before the adapter runs, so the insert commits or rolls back
        // as one unit.
        __db.beginTransaction();
        try {
            // insertAndReturnId acquires the adapter's statement, calls bind above, executes the
            // insert and releases the statement again.
            final long _result = __insertionAdapterOfItemEntity.insertAndReturnId(item);
            // Marked successful only after the insert returns. If the insert throws, this line is
            // skipped and endTransaction below rolls the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on every path: it commits when the transaction was marked successful and rolls
            // back otherwise.
            __db.endTransaction();
        }
    }

    /**
     * Rewrites all columns of the row carrying the entity's id, in its own transaction. Nothing is
     * returned, so a caller cannot tell whether any row matched.
     */
    @Override
    public void updateItem(final ActionEntity item) {
        // Same check as in insertItem against running inside an inherited suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle acquires the update statement, binds the entity, executes the update and
            // releases the statement. Its count of changed rows is discarded here.
            __updateAdapterOfItemEntity.handle(item);
            // Only reached when handle returned normally; an exception skips this line, so the
            // update is rolled back.
            __db.setTransactionSuccessful();
        } finally {
            // Ends the transaction on every path, committing or rolling back depending on the line
            // above.
            __db.endTransaction();
        }
    }

    /**
     * Deletes the rows whose plantId equals the argument and whose custom column is stored as 0.
     * Rows with custom 1 or NULL remain.
     */
    @Override
    public void deleteByParentId(final long id) {
        // Same suspending-transaction check as the other writers, made before any statement is
        // taken.
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction starts. The shared statement hands back its one compiled
        // instance when it is free, and a new one otherwise.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPlantIdNonCustom.acquire();
        int _argIndex = 1;
        // The query's only placeholder is at index 1, and it gets the plant id before execution.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // The number of deleted rows is returned by the call and ignored here; zero matches is
            // not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // The transaction ends first, committing only when the delete finished and was marked
            // successful.
            __db.endTransaction();
            // Released in the same finally, so the statement goes back to its shared slot even
            // when the delete throws. Without the release, later calls would each compile a fresh
            // statement.
            __preparedStmtOfDeleteByPlantIdNonCustom.release(_stmt);
        }
    }

    /**
     * Deletes every row for the plant id, custom or not, in one transaction.
     */
    @Override
    public void clearByParentId(final long id) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared plain-delete statement; it is given back in the finally below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPlantId.acquire();
        int _argIndex = 1;
        // Binds the plant id to the single placeholder.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // Deletes all matching rows; the row count it returns is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returns the statement after endTransaction, on both the normal and the exception
            // path.
            __preparedStmtOfDeleteByPlantId.release(_stmt);
        }
    }

    /**
     * Deletes the row with this id in one transaction and touches nothing else.
     */
    @Override
    public void removeById(final long id) {
        __db.assertNotSuspendingTransaction();
        // Acquires the shared delete-by-id statement; the finally releases it whether or not the
        // delete succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // The row id fills the only placeholder.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // A missing id deletes nothing and still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction has ended, like the other shared statements.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Switches off the reminder flag of one row in place, keeping its reminder date and all other
     * columns, inside a transaction.
     */
    @Override
    public void disableReminder(final long id) {
        __db.assertNotSuspendingTransaction();
        // Acquires the shared reminder statement before the transaction begins.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDisableReminder.acquire();
        int _argIndex = 1;
        // The row id is bound to the WHERE placeholder.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // Updates at most the matching row; a row whose flag is already 0 or NULL is simply
            // set to 0.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Hands the statement back after the transaction has ended, on every path.
            __preparedStmtOfDisableReminder.release(_stmt);
        }
    }

    /**
     * Returns a LiveData of rows whose showInChecklist is 1. It uses the same query text as
     * getAll, and each call builds its own query and LiveData.
     */
    @Override
    public LiveData<List<ActionEntity>> getAllItems() {
        // == is SQLite equality, so rows with showInChecklist 0 or NULL are left out.
        final String _sql = "SELECT * from action_table WHERE showInChecklist == 1";
        // Takes a pooled query with no arguments. This LiveData's Callable keeps it until finalize
        // gives it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only action_table is listed, so writes to that table re-run the Callable; false means
        // the read is not wrapped in a transaction. The Callable runs off the caller's thread when
        // the LiveData becomes active and after each invalidation while it is observed.
        return __db.getInvalidationTracker().createLiveData(new String[]{"action_table"}, false, new Callable<List<ActionEntity>>() {
            // Builds the whole list again on each run. Nothing is kept between runs, so each
            // emission holds new ActionEntity objects.
            @Override
            public List<ActionEntity> call() throws Exception {
                // Runs the held query. false asks for the cursor as it is rather than a copied
                // one, and null means no cancellation signal is used.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are found by name once per run, so the loop does not depend
                    // on the order SELECT * returns. A renamed or missing column throws here
                    // before any row is read.
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPlantName = CursorUtil.getColumnIndexOrThrow(_cursor, "plantName");
                    final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
                    final int _cursorIndexOfPatchName = CursorUtil.getColumnIndexOrThrow(_cursor, "patchName");
                    final int _cursorIndexOfPatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "patchId");
                    final int _cursorIndexOfMonths = CursorUtil.getColumnIndexOrThrow(_cursor, "months");
                    final int _cursorIndexOfExternalPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalPlantId");
                    final int _cursorIndexOfSingleDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDateStart");
                    final int _cursorIndexOfSingleDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDateEnd");
                    final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
                    final int _cursorIndexOfSingleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDate");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfShowInCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "showInCalendar");
                    final int _cursorIndexOfShowInChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "showInChecklist");
                    final int _cursorIndexOfDoneAtDate = CursorUtil.getColumnIndexOrThrow(_cursor, "doneAtDate");
                    final int _cursorIndexOfReminderEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderEnabled");
                    final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDate");
                    // Capacity is set to the row count, so adding every row needs no regrowth. An
                    // empty result gives an empty list, not null.
                    final List<ActionEntity> _result = new ArrayList<ActionEntity>(_cursor.getCount());
                    // moveToNext starts before the first row and returns false after the last, so
                    // each row is visited exactly once.
                    while(_cursor.moveToNext()) {
                        final ActionEntity _item;
                        final int _tmpType;
                        // type is read first because the entity is constructed from it; every
                        // other field is assigned after construction.
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item = new ActionEntity(_tmpType);
                        final long _tmpId;
                        // id is read without a null check, since the entity field it fills is a
                        // primitive long.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final Long _tmpCreatedDate;
                        // isNull is checked first so that a NULL timestamp stays null instead of
                        // becoming whatever getLong returns for NULL.
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmpCreatedDate = null;
                        } else {
                            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        // The Long, or null, is handed to the converter, which produces the
                        // createdAt value.
                        _item.createdAt = __dateConverter.fromTimestamp(_tmpCreatedDate);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        // The name column goes back into title, mirroring the binders.
                        _item.title = _tmpName;
                        final String _tmpPlantName;
                        if (_cursor.isNull(_cursorIndexOfPlantName)) {
                            _tmpPlantName = null;
                        } else {
                            _tmpPlantName = _cursor.getString(_cursorIndexOfPlantName);
                        }
                        _item.plantName = _tmpPlantName;
                        final Long _tmpPlantId;
                        if (_cursor.isNull(_cursorIndexOfPlantId)) {
                            _tmpPlantId = null;
                        } else {
                            _tmpPlantId = _cursor.getLong(_cursorIndexOfPlantId);
                        }
                        // plantId stays boxed, so a NULL column gives a null field.
                        _item.plantId = _tmpPlantId;
                        final String _tmpPatchName;
                        if (_cursor.isNull(_cursorIndexOfPatchName)) {
                            _tmpPatchName = null;
                        } else {
                            _tmpPatchName = _cursor.getString(_cursorIndexOfPatchName);
                        }
                        _item.patchName = _tmpPatchName;
                        final Long _tmpPatchId;
                        if (_cursor.isNull(_cursorIndexOfPatchId)) {
                            _tmpPatchId = null;
                        } else {
                            _tmpPatchId = _cursor.getLong(_cursorIndexOfPatchId);
                        }
                        _item.patchId = _tmpPatchId;
                        final String _tmpMonths;
                        if (_cursor.isNull(_cursorIndexOfMonths)) {
                            _tmpMonths = null;
                        } else {
                            _tmpMonths = _cursor.getString(_cursorIndexOfMonths);
                        }
                        // The months column fills summary.
                        _item.summary = _tmpMonths;
                        final String _tmpExternalPlantId;
                        if (_cursor.isNull(_cursorIndexOfExternalPlantId)) {
                            _tmpExternalPlantId = null;
                        } else {
                            _tmpExternalPlantId = _cursor.getString(_cursorIndexOfExternalPlantId);
                        }
                        _item.externalPlantId = _tmpExternalPlantId;
                        final Long _tmpSingleDateStart;
                        if (_cursor.isNull(_cursorIndexOfSingleDateStart)) {
                            _tmpSingleDateStart = null;
                        } else {
                            _tmpSingleDateStart = _cursor.getLong(_cursorIndexOfSingleDateStart);
                        }
                        // singleDateStart fills startDate through the converter.
                        _item.startDate = __dateConverter.fromTimestamp(_tmpSingleDateStart);
                        final Long _tmpSingleDateEnd;
                        if (_cursor.isNull(_cursorIndexOfSingleDateEnd)) {
                            _tmpSingleDateEnd = null;
                        } else {
                            _tmpSingleDateEnd = _cursor.getLong(_cursorIndexOfSingleDateEnd);
                        }
                        // singleDateEnd fills endDate through the converter.
                        _item.endDate = __dateConverter.fromTimestamp(_tmpSingleDateEnd);
                        final Integer _tmpCustom;
                        if (_cursor.isNull(_cursorIndexOfCustom)) {
                            _tmpCustom = null;
                        } else {
                            _tmpCustom = _cursor.getInt(_cursorIndexOfCustom);
                        }
                        final Boolean _tmpCustom_1;
                        // Three-way decoding: NULL gives null, 0 gives false and any other stored
                        // number gives true, so 1 and 5 both decode to true.
                        if(_tmpCustom == null) {
                            _tmpCustom_1 = null;
                        } else {
                            _tmpCustom_1 = _tmpCustom != 0;
                        }
                        _item.custom = _tmpCustom_1;
                        final Integer _tmpSingleDate;
                        if (_cursor.isNull(_cursorIndexOfSingleDate)) {
                            _tmpSingleDate = null;
                        } else {
                            _tmpSingleDate = _cursor.getInt(_cursorIndexOfSingleDate);
                        }
                        final Boolean _tmpSingleDate_1;
                        if(_tmpSingleDate == null) {
                            _tmpSingleDate_1 = null;
                        } else {
                            _tmpSingleDate_1 = _tmpSingleDate != 0;
                        }
                        _item.singleDate = _tmpSingleDate_1;
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        _item.note = _tmpNote;
                        final Integer _tmpShowInCalendar;
                        if (_cursor.isNull(_cursorIndexOfShowInCalendar)) {
                            _tmpShowInCalendar = null;
                        } else {
                            _tmpShowInCalendar = _cursor.getInt(_cursorIndexOfShowInCalendar);
                        }
                        final Boolean _tmpShowInCalendar_1;
                        if(_tmpShowInCalendar == null) {
                            _tmpShowInCalendar_1 = null;
                        } else {
                            _tmpShowInCalendar_1 = _tmpShowInCalendar != 0;
                        }
                        _item.showInCalendar = _tmpShowInCalendar_1;
                        final Integer _tmpShowInChecklist;
                        if (_cursor.isNull(_cursorIndexOfShowInChecklist)) {
                            _tmpShowInChecklist = null;
                        } else {
                            _tmpShowInChecklist = _cursor.getInt(_cursorIndexOfShowInChecklist);
                        }
                        final Boolean _tmpShowInChecklist_1;
                        if(_tmpShowInChecklist == null) {
                            _tmpShowInChecklist_1 = null;
                        } else {
                            _tmpShowInChecklist_1 = _tmpShowInChecklist != 0;
                        }
                        // Every row reaching this loop passed showInChecklist == 1, so this field
                        // always decodes to true here.
                        _item.showInChecklist = _tmpShowInChecklist_1;
                        final Long _tmpDoneAtDate;
                        if (_cursor.isNull(_cursorIndexOfDoneAtDate)) {
                            _tmpDoneAtDate = null;
                        } else {
                            _tmpDoneAtDate = _cursor.getLong(_cursorIndexOfDoneAtDate);
                        }
                        _item.doneAtDate = __dateConverter.fromTimestamp(_tmpDoneAtDate);
                        final Integer _tmpReminderEnabled;
                        if (_cursor.isNull(_cursorIndexOfReminderEnabled)) {
                            _tmpReminderEnabled = null;
                        } else {
                            _tmpReminderEnabled = _cursor.getInt(_cursorIndexOfReminderEnabled);
                        }
                        final Boolean _tmpReminderEnabled_1;
                        if(_tmpReminderEnabled == null) {
                            _tmpReminderEnabled_1 = null;
                        } else {
                            _tmpReminderEnabled_1 = _tmpReminderEnabled != 0;
                        }
                        _item.reminderEnabled = _tmpReminderEnabled_1;
                        final Long _tmpReminderDate;
                        if (_cursor.isNull(_cursorIndexOfReminderDate)) {
                            _tmpReminderDate = null;
                        } else {
                            _tmpReminderDate = _cursor.getLong(_cursorIndexOfReminderDate);
                        }
                        // reminderDate is the last of the twenty columns; after it the entity is
                        // complete and is added to the list.
                        _item.reminderDate = __dateConverter.fromTimestamp(_tmpReminderDate);
                        _result.add(_item);
                    }
                    // The finished list becomes the LiveData's next value.
                    return _result;
                } finally {
                    // The cursor is closed in finally, even when a column lookup or a conversion
                    // throws.
                    _cursor.close();
                }
            }

            // Runs when the Callable is garbage-collected and returns the query taken by
            // RoomSQLiteQuery.acquire to the pool. It cannot be released after each run, because
            // every re-run uses this same query.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData of rows whose showInCalendar is 1, rebuilt whenever action_table changes
     * while it is observed.
     */
    @Override
    public LiveData<List<ActionEntity>> getAllFavourites() {
        // Only a stored 1 passes the filter; rows saved with false or null are absent.
        final String _sql = "SELECT * from action_table WHERE showInCalendar == 1";
        // No placeholders, so the pooled query is acquired with zero arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches only action_table; the Callable is re-run after each change to it.
        return __db.getInvalidationTracker().createLiveData(new String[]{"action_table"}, false, new Callable<List<ActionEntity>>() {
            @Override
            public List<ActionEntity> call() throws Exception {
                // Re-executes the same held query on each run, without a copy and without a
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Positions come from column names, not from SELECT * order; a missing column
                    // throws before the loop starts.
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPlantName = CursorUtil.getColumnIndexOrThrow(_cursor, "plantName");
                    final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
                    final int _cursorIndexOfPatchName = CursorUtil.getColumnIndexOrThrow(_cursor, "patchName");
                    final int _cursorIndexOfPatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "patchId");
                    final int _cursorIndexOfMonths = CursorUtil.getColumnIndexOrThrow(_cursor, "months");
                    final int _cursorIndexOfExternalPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalPlantId");
                    final int _cursorIndexOfSingleDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDateStart");
                    final int _cursorIndexOfSingleDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDateEnd");
                    final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
                    final int _cursorIndexOfSingleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDate");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfShowInCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "showInCalendar");
                    final int _cursorIndexOfShowInChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "showInChecklist");
                    final int _cursorIndexOfDoneAtDate = CursorUtil.getColumnIndexOrThrow(_cursor, "doneAtDate");
                    final int _cursorIndexOfReminderEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderEnabled");
                    final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDate");
                    // Sized from the row count; no matching rows gives an empty list.
                    final List<ActionEntity> _result = new ArrayList<ActionEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ActionEntity _item;
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        // The entity is built from type, then filled field by field.
                        _item = new ActionEntity(_tmpType);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final Long _tmpCreatedDate;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmpCreatedDate = null;
                        } else {
                            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        // The createdDate timestamp, or null, goes through the shared converter.
                        _item.createdAt = __dateConverter.fromTimestamp(_tmpCreatedDate);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        // The name column becomes title.
                        _item.title = _tmpName;
                        final String _tmpPlantName;
                        if (_cursor.isNull(_cursorIndexOfPlantName)) {
                            _tmpPlantName = null;
                        } else {
                            _tmpPlantName = _cursor.getString(_cursorIndexOfPlantName);
                        }
                        _item.plantName = _tmpPlantName;
                        final Long _tmpPlantId;
                        if (_cursor.isNull(_cursorIndexOfPlantId)) {
                            _tmpPlantId = null;
                        } else {
                            _tmpPlantId = _cursor.getLong(_cursorIndexOfPlantId);
                        }
                        _item.plantId = _tmpPlantId;
                        final String _tmpPatchName;
                        if (_cursor.isNull(_cursorIndexOfPatchName)) {
                            _tmpPatchName = null;
                        } else {
                            _tmpPatchName = _cursor.getString(_cursorIndexOfPatchName);
                        }
                        _item.patchName = _tmpPatchName;
                        final Long _tmpPatchId;
                        if (_cursor.isNull(_cursorIndexOfPatchId)) {
                            _tmpPatchId = null;
                        } else {
                            _tmpPatchId = _cursor.getLong(_cursorIndexOfPatchId);
                        }
                        _item.patchId = _tmpPatchId;
                        final String _tmpMonths;
                        if (_cursor.isNull(_cursorIndexOfMonths)) {
                            _tmpMonths = null;
                        } else {
                            _tmpMonths = _cursor.getString(_cursorIndexOfMonths);
                        }
                        // The months column becomes summary.
                        _item.summary = _tmpMonths;
                        final String _tmpExternalPlantId;
                        if (_cursor.isNull(_cursorIndexOfExternalPlantId)) {
                            _tmpExternalPlantId = null;
                        } else {
                            _tmpExternalPlantId = _cursor.getString(_cursorIndexOfExternalPlantId);
                        }
                        _item.externalPlantId = _tmpExternalPlantId;
                        final Long _tmpSingleDateStart;
                        if (_cursor.isNull(_cursorIndexOfSingleDateStart)) {
                            _tmpSingleDateStart = null;
                        } else {
                            _tmpSingleDateStart = _cursor.getLong(_cursorIndexOfSingleDateStart);
                        }
                        _item.startDate = __dateConverter.fromTimestamp(_tmpSingleDateStart);
                        final Long _tmpSingleDateEnd;
                        if (_cursor.isNull(_cursorIndexOfSingleDateEnd)) {
                            _tmpSingleDateEnd = null;
                        } else {
                            _tmpSingleDateEnd = _cursor.getLong(_cursorIndexOfSingleDateEnd);
                        }
                        _item.endDate = __dateConverter.fromTimestamp(_tmpSingleDateEnd);
                        final Integer _tmpCustom;
                        if (_cursor.isNull(_cursorIndexOfCustom)) {
                            _tmpCustom = null;
                        } else {
                            _tmpCustom = _cursor.getInt(_cursorIndexOfCustom);
                        }
                        final Boolean _tmpCustom_1;
                        if(_tmpCustom == null) {
                            _tmpCustom_1 = null;
                        } else {
                            _tmpCustom_1 = _tmpCustom != 0;
                        }
                        // custom is decoded as null, false or true from NULL, 0 or any other
                        // number.
                        _item.custom = _tmpCustom_1;
                        final Integer _tmpSingleDate;
                        if (_cursor.isNull(_cursorIndexOfSingleDate)) {
                            _tmpSingleDate = null;
                        } else {
                            _tmpSingleDate = _cursor.getInt(_cursorIndexOfSingleDate);
                        }
                        final Boolean _tmpSingleDate_1;
                        if(_tmpSingleDate == null) {
                            _tmpSingleDate_1 = null;
                        } else {
                            _tmpSingleDate_1 = _tmpSingleDate != 0;
                        }
                        _item.singleDate = _tmpSingleDate_1;
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        _item.note = _tmpNote;
                        final Integer _tmpShowInCalendar;
                        if (_cursor.isNull(_cursorIndexOfShowInCalendar)) {
                            _tmpShowInCalendar = null;
                        } else {
                            _tmpShowInCalendar = _cursor.getInt(_cursorIndexOfShowInCalendar);
                        }
                        final Boolean _tmpShowInCalendar_1;
                        if(_tmpShowInCalendar == null) {
                            _tmpShowInCalendar_1 = null;
                        } else {
                            _tmpShowInCalendar_1 = _tmpShowInCalendar != 0;
                        }
                        // Rows here all passed showInCalendar == 1, so this field always decodes
                        // to true.
                        _item.showInCalendar = _tmpShowInCalendar_1;
                        final Integer _tmpShowInChecklist;
                        if (_cursor.isNull(_cursorIndexOfShowInChecklist)) {
                            _tmpShowInChecklist = null;
                        } else {
                            _tmpShowInChecklist = _cursor.getInt(_cursorIndexOfShowInChecklist);
                        }
                        final Boolean _tmpShowInChecklist_1;
                        if(_tmpShowInChecklist == null) {
                            _tmpShowInChecklist_1 = null;
                        } else {
                            _tmpShowInChecklist_1 = _tmpShowInChecklist != 0;
                        }
                        _item.showInChecklist = _tmpShowInChecklist_1;
                        final Long _tmpDoneAtDate;
                        if (_cursor.isNull(_cursorIndexOfDoneAtDate)) {
                            _tmpDoneAtDate = null;
                        } else {
                            _tmpDoneAtDate = _cursor.getLong(_cursorIndexOfDoneAtDate);
                        }
                        _item.doneAtDate = __dateConverter.fromTimestamp(_tmpDoneAtDate);
                        final Integer _tmpReminderEnabled;
                        if (_cursor.isNull(_cursorIndexOfReminderEnabled)) {
                            _tmpReminderEnabled = null;
                        } else {
                            _tmpReminderEnabled = _cursor.getInt(_cursorIndexOfReminderEnabled);
                        }
                        final Boolean _tmpReminderEnabled_1;
                        if(_tmpReminderEnabled == null) {
                            _tmpReminderEnabled_1 = null;
                        } else {
                            _tmpReminderEnabled_1 = _tmpReminderEnabled != 0;
                        }
                        _item.reminderEnabled = _tmpReminderEnabled_1;
                        final Long _tmpReminderDate;
                        if (_cursor.isNull(_cursorIndexOfReminderDate)) {
                            _tmpReminderDate = null;
                        } else {
                            _tmpReminderDate = _cursor.getLong(_cursorIndexOfReminderDate);
                        }
                        _item.reminderDate = __dateConverter.fromTimestamp(_tmpReminderDate);
                        _result.add(_item);
                    }
                    // A fresh list is emitted each run; earlier lists are not reused.
                    return _result;
                } finally {
                    // The cursor is closed on both the normal and the exception path.
                    _cursor.close();
                }
            }

            // Releases the single pooled query when the Callable is collected, since all re-runs
            // share it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData of every row ordered by ascending id, refreshed after each change to
     * action_table.
     */
    @Override
    public LiveData<List<ActionEntity>> getAllSorted() {
        // No WHERE clause, so rows hidden from the checklist and the calendar are included too.
        final String _sql = "SELECT * from action_table ORDER BY id ASC";
        // The pooled query takes no arguments and is kept for the life of this LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // A change to action_table triggers a fresh, fully re-read and re-sorted list.
        return __db.getInvalidationTracker().createLiveData(new String[]{"action_table"}, false, new Callable<List<ActionEntity>>() {
            @Override
            public List<ActionEntity> call() throws Exception {
                // The same held query runs on each invalidation.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Index lookups by name keep the reader correct whatever column order SELECT *
                    // yields.
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPlantName = CursorUtil.getColumnIndexOrThrow(_cursor, "plantName");
                    final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
                    final int _cursorIndexOfPatchName = CursorUtil.getColumnIndexOrThrow(_cursor, "patchName");
                    final int _cursorIndexOfPatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "patchId");
                    final int _cursorIndexOfMonths = CursorUtil.getColumnIndexOrThrow(_cursor, "months");
                    final int _cursorIndexOfExternalPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalPlantId");
                    final int _cursorIndexOfSingleDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDateStart");
                    final int _cursorIndexOfSingleDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDateEnd");
                    final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
                    final int _cursorIndexOfSingleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDate");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfShowInCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "showInCalendar");
                    final int _cursorIndexOfShowInChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "showInChecklist");
                    final int _cursorIndexOfDoneAtDate = CursorUtil.getColumnIndexOrThrow(_cursor, "doneAtDate");
                    final int _cursorIndexOfReminderEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderEnabled");
                    final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDate");
                    // The list is presized to the cursor's row count.
                    final List<ActionEntity> _result = new ArrayList<ActionEntity>(_cursor.getCount());
                    // Rows arrive in ascending id order, and the loop appends them in that order,
                    // so the list keeps it.
                    while(_cursor.moveToNext()) {
                        final ActionEntity _item;
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item = new ActionEntity(_tmpType);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        // The id read here is the sort key of this query.
                        _item.id = _tmpId;
                        final Long _tmpCreatedDate;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmpCreatedDate = null;
                        } else {
                            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        // createdDate is decoded through the shared converter, null staying null.
                        _item.createdAt = __dateConverter.fromTimestamp(_tmpCreatedDate);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.title = _tmpName;
                        final String _tmpPlantName;
                        if (_cursor.isNull(_cursorIndexOfPlantName)) {
                            _tmpPlantName = null;
                        } else {
                            _tmpPlantName = _cursor.getString(_cursorIndexOfPlantName);
                        }
                        _item.plantName = _tmpPlantName;
                        final Long _tmpPlantId;
                        if (_cursor.isNull(_cursorIndexOfPlantId)) {
                            _tmpPlantId = null;
                        } else {
                            _tmpPlantId = _cursor.getLong(_cursorIndexOfPlantId);
                        }
                        _item.plantId = _tmpPlantId;
                        final String _tmpPatchName;
                        if (_cursor.isNull(_cursorIndexOfPatchName)) {
                            _tmpPatchName = null;
                        } else {
                            _tmpPatchName = _cursor.getString(_cursorIndexOfPatchName);
                        }
                        _item.patchName = _tmpPatchName;
                        final Long _tmpPatchId;
                        if (_cursor.isNull(_cursorIndexOfPatchId)) {
                            _tmpPatchId = null;
                        } else {
                            _tmpPatchId = _cursor.getLong(_cursorIndexOfPatchId);
                        }
                        _item.patchId = _tmpPatchId;
                        final String _tmpMonths;
                        if (_cursor.isNull(_cursorIndexOfMonths)) {
                            _tmpMonths = null;
                        } else {
                            _tmpMonths = _cursor.getString(_cursorIndexOfMonths);
                        }
                        // months fills summary.
                        _item.summary = _tmpMonths;
                        final String _tmpExternalPlantId;
                        if (_cursor.isNull(_cursorIndexOfExternalPlantId)) {
                            _tmpExternalPlantId = null;
                        } else {
                            _tmpExternalPlantId = _cursor.getString(_cursorIndexOfExternalPlantId);
                        }
                        _item.externalPlantId = _tmpExternalPlantId;
                        final Long _tmpSingleDateStart;
                        if (_cursor.isNull(_cursorIndexOfSingleDateStart)) {
                            _tmpSingleDateStart = null;
                        } else {
                            _tmpSingleDateStart = _cursor.getLong(_cursorIndexOfSingleDateStart);
                        }
                        _item.startDate = __dateConverter.fromTimestamp(_tmpSingleDateStart);
                        final Long _tmpSingleDateEnd;
                        if (_cursor.isNull(_cursorIndexOfSingleDateEnd)) {
                            _tmpSingleDateEnd = null;
                        } else {
                            _tmpSingleDateEnd = _cursor.getLong(_cursorIndexOfSingleDateEnd);
                        }
                        _item.endDate = __dateConverter.fromTimestamp(_tmpSingleDateEnd);
                        final Integer _tmpCustom;
                        if (_cursor.isNull(_cursorIndexOfCustom)) {
                            _tmpCustom = null;
                        } else {
                            _tmpCustom = _cursor.getInt(_cursorIndexOfCustom);
                        }
                        final Boolean _tmpCustom_1;
                        if(_tmpCustom == null) {
                            _tmpCustom_1 = null;
                        } else {
                            _tmpCustom_1 = _tmpCustom != 0;
                        }
                        // custom decodes to null, false or true.
                        _item.custom = _tmpCustom_1;
                        final Integer _tmpSingleDate;
                        if (_cursor.isNull(_cursorIndexOfSingleDate)) {
                            _tmpSingleDate = null;
                        } else {
                            _tmpSingleDate = _cursor.getInt(_cursorIndexOfSingleDate);
                        }
                        final Boolean _tmpSingleDate_1;
                        if(_tmpSingleDate == null) {
                            _tmpSingleDate_1 = null;
                        } else {
                            _tmpSingleDate_1 = _tmpSingleDate != 0;
                        }
                        _item.singleDate = _tmpSingleDate_1;
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        _item.note = _tmpNote;
                        final Integer _tmpShowInCalendar;
                        if (_cursor.isNull(_cursorIndexOfShowInCalendar)) {
                            _tmpShowInCalendar = null;
                        } else {
                            _tmpShowInCalendar = _cursor.getInt(_cursorIndexOfShowInCalendar);
                        }
                        final Boolean _tmpShowInCalendar_1;
                        if(_tmpShowInCalendar == null) {
                            _tmpShowInCalendar_1 = null;
                        } else {
                            _tmpShowInCalendar_1 = _tmpShowInCalendar != 0;
                        }
                        _item.showInCalendar = _tmpShowInCalendar_1;
                        final Integer _tmpShowInChecklist;
                        if (_cursor.isNull(_cursorIndexOfShowInChecklist)) {
                            _tmpShowInChecklist = null;
                        } else {
                            _tmpShowInChecklist = _cursor.getInt(_cursorIndexOfShowInChecklist);
                        }
                        final Boolean _tmpShowInChecklist_1;
                        if(_tmpShowInChecklist == null) {
                            _tmpShowInChecklist_1 = null;
                        } else {
                            _tmpShowInChecklist_1 = _tmpShowInChecklist != 0;
                        }
                        _item.showInChecklist = _tmpShowInChecklist_1;
                        final Long _tmpDoneAtDate;
                        if (_cursor.isNull(_cursorIndexOfDoneAtDate)) {
                            _tmpDoneAtDate = null;
                        } else {
                            _tmpDoneAtDate = _cursor.getLong(_cursorIndexOfDoneAtDate);
                        }
                        _item.doneAtDate = __dateConverter.fromTimestamp(_tmpDoneAtDate);
                        final Integer _tmpReminderEnabled;
                        if (_cursor.isNull(_cursorIndexOfReminderEnabled)) {
                            _tmpReminderEnabled = null;
                        } else {
                            _tmpReminderEnabled = _cursor.getInt(_cursorIndexOfReminderEnabled);
                        }
                        final Boolean _tmpReminderEnabled_1;
                        if(_tmpReminderEnabled == null) {
                            _tmpReminderEnabled_1 = null;
                        } else {
                            _tmpReminderEnabled_1 = _tmpReminderEnabled != 0;
                        }
                        _item.reminderEnabled = _tmpReminderEnabled_1;
                        final Long _tmpReminderDate;
                        if (_cursor.isNull(_cursorIndexOfReminderDate)) {
                            _tmpReminderDate = null;
                        } else {
                            _tmpReminderDate = _cursor.getLong(_cursorIndexOfReminderDate);
                        }
                        _item.reminderDate = __dateConverter.fromTimestamp(_tmpReminderDate);
                        _result.add(_item);
                    }
                    // The list is returned in id order.
                    return _result;
                } finally {
                    // The cursor is closed in finally.
                    _cursor.close();
                }
            }

            // The held query goes back to the pool only when this Callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns calendar rows (showInCalendar 1) that have a plantId and a type in plantsFilter, or
     * a patchId and a type in patchesFilter. Example: plantsFilter {"a","b"} and patchesFilter
     * {"c"} give "type IN (?,?)) OR (patchId is NOT NULL AND type IN (?)))" with three arguments:
     * "a" at 1, "b" at 2, "c" at 3. A null array throws NullPointerException when its length is
     * read.
     */
    @Override
    public LiveData<List<ActionEntity>> getFiltered(final String[] plantsFilter,
                                                    final String[] patchesFilter) {
        // The SQL is assembled here, because the number of placeholders depends on the two array
        // lengths.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // showInCalendar == 1 applies to both branches. The plant branch also requires a non-NULL
        // plantId.
        _stringBuilder.append("SELECT * from action_table WHERE showInCalendar == 1 AND ((plantId is NOT NULL AND type IN (");
        final int _inputSize = plantsFilter.length;
        // appendPlaceholders writes as many comma-separated question marks as the array has
        // elements; an empty array adds none.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Closes the plant list and opens the patch branch, which requires a non-NULL patchId.
        _stringBuilder.append(")) OR (patchId is NOT NULL AND type IN (");
        final int _inputSize_1 = patchesFilter.length;
        // Placeholders for the patch list follow, one per element of patchesFilter.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        // Closes the patch IN list, the patch branch and the outer OR group.
        _stringBuilder.append(")))");
        // The finished text is fixed for this call; later changes to the arrays do not alter it.
        final String _sql = _stringBuilder.toString();
        // Argument count is the sum of both lengths; with 2 plant and 3 patch filters it is 5.
        final int _argCount = 0 + _inputSize + _inputSize_1;
        // Takes a pooled query sized for exactly that many arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Plant values take positions 1 to plantsFilter.length.
        int _argIndex = 1;
        for (String _item : plantsFilter) {
            // A null element binds NULL, and a NULL never equals a value in IN, so that slot
            // matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                // Each string is compared with the type column of the row.
                _statement.bindString(_argIndex, _item);
            }
            // Advances one position per element, so positions follow array order.
            _argIndex ++;
        }
        // Patch values start right after the plant ones. With 2 plant filters the first patch
        // value goes to position 3.
        _argIndex = 1 + _inputSize;
        // Binds each patch element in array order, starting at the position set above.
        for (String _item_1 : patchesFilter) {
            // As in the plant loop, a null element becomes NULL and matches nothing.
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            // After the loop, the index has passed the last placeholder, _argCount.
            _argIndex ++;
        }
        // The filter values are bound once above, so every re-run after a change to action_table
        // uses the values given at this call.
        return __db.getInvalidationTracker().createLiveData(new String[]{"action_table"}, false, new Callable<List<ActionEntity>>() {
            @Override
            public List<ActionEntity> call() throws Exception {
                // Runs the held query with the arguments bound at call time.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions by name, as in the other readers.
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPlantName = CursorUtil.getColumnIndexOrThrow(_cursor, "plantName");
                    final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
                    final int _cursorIndexOfPatchName = CursorUtil.getColumnIndexOrThrow(_cursor, "patchName");
                    final int _cursorIndexOfPatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "patchId");
                    final int _cursorIndexOfMonths = CursorUtil.getColumnIndexOrThrow(_cursor, "months");
                    final int _cursorIndexOfExternalPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalPlantId");
                    final int _cursorIndexOfSingleDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDateStart");
                    final int _cursorIndexOfSingleDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDateEnd");
                    final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
                    final int _cursorIndexOfSingleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDate");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfShowInCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "showInCalendar");
                    final int _cursorIndexOfShowInChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "showInChecklist");
                    final int _cursorIndexOfDoneAtDate = CursorUtil.getColumnIndexOrThrow(_cursor, "doneAtDate");
                    final int _cursorIndexOfReminderEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderEnabled");
                    final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDate");
                    // Sized from the row count; if nothing matches, the result is an empty list.
                    final List<ActionEntity> _result = new ArrayList<ActionEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        // Named _item_2 because _item and _item_1 are already taken by the two
                        // binding loops of this method.
                        final ActionEntity _item_2;
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item_2 = new ActionEntity(_tmpType);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item_2.id = _tmpId;
                        final Long _tmpCreatedDate;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmpCreatedDate = null;
                        } else {
                            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        _item_2.createdAt = __dateConverter.fromTimestamp(_tmpCreatedDate);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item_2.title = _tmpName;
                        final String _tmpPlantName;
                        if (_cursor.isNull(_cursorIndexOfPlantName)) {
                            _tmpPlantName = null;
                        } else {
                            _tmpPlantName = _cursor.getString(_cursorIndexOfPlantName);
                        }
                        _item_2.plantName = _tmpPlantName;
                        final Long _tmpPlantId;
                        if (_cursor.isNull(_cursorIndexOfPlantId)) {
                            _tmpPlantId = null;
                        } else {
                            _tmpPlantId = _cursor.getLong(_cursorIndexOfPlantId);
                        }
                        // plantId is decoded as a boxed Long; rows matched through the patch
                        // branch can still carry a null here.
                        _item_2.plantId = _tmpPlantId;
                        final String _tmpPatchName;
                        if (_cursor.isNull(_cursorIndexOfPatchName)) {
                            _tmpPatchName = null;
                        } else {
                            _tmpPatchName = _cursor.getString(_cursorIndexOfPatchName);
                        }
                        _item_2.patchName = _tmpPatchName;
                        final Long _tmpPatchId;
                        if (_cursor.isNull(_cursorIndexOfPatchId)) {
                            _tmpPatchId = null;
                        } else {
                            _tmpPatchId = _cursor.getLong(_cursorIndexOfPatchId);
                        }
                        // patchId is decoded the same way; rows matched only through the plant
                        // branch may have null.
                        _item_2.patchId = _tmpPatchId;
                        final String _tmpMonths;
                        if (_cursor.isNull(_cursorIndexOfMonths)) {
                            _tmpMonths = null;
                        } else {
                            _tmpMonths = _cursor.getString(_cursorIndexOfMonths);
                        }
                        _item_2.summary = _tmpMonths;
                        final String _tmpExternalPlantId;
                        if (_cursor.isNull(_cursorIndexOfExternalPlantId)) {
                            _tmpExternalPlantId = null;
                        } else {
                            _tmpExternalPlantId = _cursor.getString(_cursorIndexOfExternalPlantId);
                        }
                        _item_2.externalPlantId = _tmpExternalPlantId;
                        final Long _tmpSingleDateStart;
                        if (_cursor.isNull(_cursorIndexOfSingleDateStart)) {
                            _tmpSingleDateStart = null;
                        } else {
                            _tmpSingleDateStart = _cursor.getLong(_cursorIndexOfSingleDateStart);
                        }
                        _item_2.startDate = __dateConverter.fromTimestamp(_tmpSingleDateStart);
                        final Long _tmpSingleDateEnd;
                        if (_cursor.isNull(_cursorIndexOfSingleDateEnd)) {
                            _tmpSingleDateEnd = null;
                        } else {
                            _tmpSingleDateEnd = _cursor.getLong(_cursorIndexOfSingleDateEnd);
                        }
                        _item_2.endDate = __dateConverter.fromTimestamp(_tmpSingleDateEnd);
                        final Integer _tmpCustom;
                        if (_cursor.isNull(_cursorIndexOfCustom)) {
                            _tmpCustom = null;
                        } else {
                            _tmpCustom = _cursor.getInt(_cursorIndexOfCustom);
                        }
                        final Boolean _tmpCustom_1;
                        if(_tmpCustom == null) {
                            _tmpCustom_1 = null;
                        } else {
                            _tmpCustom_1 = _tmpCustom != 0;
                        }
                        _item_2.custom = _tmpCustom_1;
                        final Integer _tmpSingleDate;
                        if (_cursor.isNull(_cursorIndexOfSingleDate)) {
                            _tmpSingleDate = null;
                        } else {
                            _tmpSingleDate = _cursor.getInt(_cursorIndexOfSingleDate);
                        }
                        final Boolean _tmpSingleDate_1;
                        if(_tmpSingleDate == null) {
                            _tmpSingleDate_1 = null;
                        } else {
                            _tmpSingleDate_1 = _tmpSingleDate != 0;
                        }
                        _item_2.singleDate = _tmpSingleDate_1;
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        _item_2.note = _tmpNote;
                        final Integer _tmpShowInCalendar;
                        if (_cursor.isNull(_cursorIndexOfShowInCalendar)) {
                            _tmpShowInCalendar = null;
                        } else {
                            _tmpShowInCalendar = _cursor.getInt(_cursorIndexOfShowInCalendar);
                        }
                        final Boolean _tmpShowInCalendar_1;
                        if(_tmpShowInCalendar == null) {
                            _tmpShowInCalendar_1 = null;
                        } else {
                            _tmpShowInCalendar_1 = _tmpShowInCalendar != 0;
                        }
                        // Every matched row passed showInCalendar == 1, so this decodes to true.
                        _item_2.showInCalendar = _tmpShowInCalendar_1;
                        final Integer _tmpShowInChecklist;
                        if (_cursor.isNull(_cursorIndexOfShowInChecklist)) {
                            _tmpShowInChecklist = null;
                        } else {
                            _tmpShowInChecklist = _cursor.getInt(_cursorIndexOfShowInChecklist);
                        }
                        final Boolean _tmpShowInChecklist_1;
                        if(_tmpShowInChecklist == null) {
                            _tmpShowInChecklist_1 = null;
                        } else {
                            _tmpShowInChecklist_1 = _tmpShowInChecklist != 0;
                        }
                        _item_2.showInChecklist = _tmpShowInChecklist_1;
                        final Long _tmpDoneAtDate;
                        if (_cursor.isNull(_cursorIndexOfDoneAtDate)) {
                            _tmpDoneAtDate = null;
                        } else {
                            _tmpDoneAtDate = _cursor.getLong(_cursorIndexOfDoneAtDate);
                        }
                        _item_2.doneAtDate = __dateConverter.fromTimestamp(_tmpDoneAtDate);
                        final Integer _tmpReminderEnabled;
                        if (_cursor.isNull(_cursorIndexOfReminderEnabled)) {
                            _tmpReminderEnabled = null;
                        } else {
                            _tmpReminderEnabled = _cursor.getInt(_cursorIndexOfReminderEnabled);
                        }
                        final Boolean _tmpReminderEnabled_1;
                        if(_tmpReminderEnabled == null) {
                            _tmpReminderEnabled_1 = null;
                        } else {
                            _tmpReminderEnabled_1 = _tmpReminderEnabled != 0;
                        }
                        _item_2.reminderEnabled = _tmpReminderEnabled_1;
                        final Long _tmpReminderDate;
                        if (_cursor.isNull(_cursorIndexOfReminderDate)) {
                            _tmpReminderDate = null;
                        } else {
                            _tmpReminderDate = _cursor.getLong(_cursorIndexOfReminderDate);
                        }
                        _item_2.reminderDate = __dateConverter.fromTimestamp(_tmpReminderDate);
                        _result.add(_item_2);
                    }
                    // The list of matches for this filter pair is emitted as the LiveData's value.
                    return _result;
                } finally {
                    // The cursor is closed on every path.
                    _cursor.close();
                }
            }

            // The query holding the bound filter values returns to the pool only when this
            // Callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData of every row whose patchId equals targetId, with no checklist or calendar
     * filter.
     */
    @Override
    public LiveData<List<ActionEntity>> getItemsForPatch(final long targetId) {
        // patchId = ? never matches a NULL patchId, so rows without a patch are never returned
        // here.
        final String _sql = "SELECT * from action_table WHERE patchId = ?";
        // The pooled query is sized for its single argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // targetId is bound once, at call time, and reused by every re-run.
        _statement.bindLong(_argIndex, targetId);
        // Any change to action_table re-runs the read for this same patch.
        return __db.getInvalidationTracker().createLiveData(new String[]{"action_table"}, false, new Callable<List<ActionEntity>>() {
            @Override
            public List<ActionEntity> call() throws Exception {
                // Each run executes the query with the targetId bound above.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name before the loop.
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPlantName = CursorUtil.getColumnIndexOrThrow(_cursor, "plantName");
                    final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
                    final int _cursorIndexOfPatchName = CursorUtil.getColumnIndexOrThrow(_cursor, "patchName");
                    final int _cursorIndexOfPatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "patchId");
                    final int _cursorIndexOfMonths = CursorUtil.getColumnIndexOrThrow(_cursor, "months");
                    final int _cursorIndexOfExternalPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalPlantId");
                    final int _cursorIndexOfSingleDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDateStart");
                    final int _cursorIndexOfSingleDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDateEnd");
                    final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
                    final int _cursorIndexOfSingleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDate");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfShowInCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "showInCalendar");
                    final int _cursorIndexOfShowInChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "showInChecklist");
                    final int _cursorIndexOfDoneAtDate = CursorUtil.getColumnIndexOrThrow(_cursor, "doneAtDate");
                    final int _cursorIndexOfReminderEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderEnabled");
                    final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDate");
                    // An unknown patch id yields an empty list, not null.
                    final List<ActionEntity> _result = new ArrayList<ActionEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ActionEntity _item;
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item = new ActionEntity(_tmpType);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final Long _tmpCreatedDate;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmpCreatedDate = null;
                        } else {
                            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        _item.createdAt = __dateConverter.fromTimestamp(_tmpCreatedDate);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.title = _tmpName;
                        final String _tmpPlantName;
                        if (_cursor.isNull(_cursorIndexOfPlantName)) {
                            _tmpPlantName = null;
                        } else {
                            _tmpPlantName = _cursor.getString(_cursorIndexOfPlantName);
                        }
                        _item.plantName = _tmpPlantName;
                        final Long _tmpPlantId;
                        if (_cursor.isNull(_cursorIndexOfPlantId)) {
                            _tmpPlantId = null;
                        } else {
                            _tmpPlantId = _cursor.getLong(_cursorIndexOfPlantId);
                        }
                        _item.plantId = _tmpPlantId;
                        final String _tmpPatchName;
                        if (_cursor.isNull(_cursorIndexOfPatchName)) {
                            _tmpPatchName = null;
                        } else {
                            _tmpPatchName = _cursor.getString(_cursorIndexOfPatchName);
                        }
                        _item.patchName = _tmpPatchName;
                        final Long _tmpPatchId;
                        if (_cursor.isNull(_cursorIndexOfPatchId)) {
                            _tmpPatchId = null;
                        } else {
                            _tmpPatchId = _cursor.getLong(_cursorIndexOfPatchId);
                        }
                        // patchId equals targetId for every row returned here, since the query
                        // filtered on it.
                        _item.patchId = _tmpPatchId;
                        final String _tmpMonths;
                        if (_cursor.isNull(_cursorIndexOfMonths)) {
                            _tmpMonths = null;
                        } else {
                            _tmpMonths = _cursor.getString(_cursorIndexOfMonths);
                        }
                        _item.summary = _tmpMonths;
                        final String _tmpExternalPlantId;
                        if (_cursor.isNull(_cursorIndexOfExternalPlantId)) {
                            _tmpExternalPlantId = null;
                        } else {
                            _tmpExternalPlantId = _cursor.getString(_cursorIndexOfExternalPlantId);
                        }
                        _item.externalPlantId = _tmpExternalPlantId;
                        final Long _tmpSingleDateStart;
                        if (_cursor.isNull(_cursorIndexOfSingleDateStart)) {
                            _tmpSingleDateStart = null;
                        } else {
                            _tmpSingleDateStart = _cursor.getLong(_cursorIndexOfSingleDateStart);
                        }
                        _item.startDate = __dateConverter.fromTimestamp(_tmpSingleDateStart);
                        final Long _tmpSingleDateEnd;
                        if (_cursor.isNull(_cursorIndexOfSingleDateEnd)) {
                            _tmpSingleDateEnd = null;
                        } else {
                            _tmpSingleDateEnd = _cursor.getLong(_cursorIndexOfSingleDateEnd);
                        }
                        _item.endDate = __dateConverter.fromTimestamp(_tmpSingleDateEnd);
                        final Integer _tmpCustom;
                        if (_cursor.isNull(_cursorIndexOfCustom)) {
                            _tmpCustom = null;
                        } else {
                            _tmpCustom = _cursor.getInt(_cursorIndexOfCustom);
                        }
                        final Boolean _tmpCustom_1;
                        if(_tmpCustom == null) {
                            _tmpCustom_1 = null;
                        } else {
                            _tmpCustom_1 = _tmpCustom != 0;
                        }
                        // custom decodes to null, false or true.
                        _item.custom = _tmpCustom_1;
                        final Integer _tmpSingleDate;
                        if (_cursor.isNull(_cursorIndexOfSingleDate)) {
                            _tmpSingleDate = null;
                        } else {
                            _tmpSingleDate = _cursor.getInt(_cursorIndexOfSingleDate);
                        }
                        final Boolean _tmpSingleDate_1;
                        if(_tmpSingleDate == null) {
                            _tmpSingleDate_1 = null;
                        } else {
                            _tmpSingleDate_1 = _tmpSingleDate != 0;
                        }
                        _item.singleDate = _tmpSingleDate_1;
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        _item.note = _tmpNote;
                        final Integer _tmpShowInCalendar;
                        if (_cursor.isNull(_cursorIndexOfShowInCalendar)) {
                            _tmpShowInCalendar = null;
                        } else {
                            _tmpShowInCalendar = _cursor.getInt(_cursorIndexOfShowInCalendar);
                        }
                        final Boolean _tmpShowInCalendar_1;
                        if(_tmpShowInCalendar == null) {
                            _tmpShowInCalendar_1 = null;
                        } else {
                            _tmpShowInCalendar_1 = _tmpShowInCalendar != 0;
                        }
                        _item.showInCalendar = _tmpShowInCalendar_1;
                        final Integer _tmpShowInChecklist;
                        if (_cursor.isNull(_cursorIndexOfShowInChecklist)) {
                            _tmpShowInChecklist = null;
                        } else {
                            _tmpShowInChecklist = _cursor.getInt(_cursorIndexOfShowInChecklist);
                        }
                        final Boolean _tmpShowInChecklist_1;
                        if(_tmpShowInChecklist == null) {
                            _tmpShowInChecklist_1 = null;
                        } else {
                            _tmpShowInChecklist_1 = _tmpShowInChecklist != 0;
                        }
                        _item.showInChecklist = _tmpShowInChecklist_1;
                        final Long _tmpDoneAtDate;
                        if (_cursor.isNull(_cursorIndexOfDoneAtDate)) {
                            _tmpDoneAtDate = null;
                        } else {
                            _tmpDoneAtDate = _cursor.getLong(_cursorIndexOfDoneAtDate);
                        }
                        _item.doneAtDate = __dateConverter.fromTimestamp(_tmpDoneAtDate);
                        final Integer _tmpReminderEnabled;
                        if (_cursor.isNull(_cursorIndexOfReminderEnabled)) {
                            _tmpReminderEnabled = null;
                        } else {
                            _tmpReminderEnabled = _cursor.getInt(_cursorIndexOfReminderEnabled);
                        }
                        final Boolean _tmpReminderEnabled_1;
                        if(_tmpReminderEnabled == null) {
                            _tmpReminderEnabled_1 = null;
                        } else {
                            _tmpReminderEnabled_1 = _tmpReminderEnabled != 0;
                        }
                        _item.reminderEnabled = _tmpReminderEnabled_1;
                        final Long _tmpReminderDate;
                        if (_cursor.isNull(_cursorIndexOfReminderDate)) {
                            _tmpReminderDate = null;
                        } else {
                            _tmpReminderDate = _cursor.getLong(_cursorIndexOfReminderDate);
                        }
                        _item.reminderDate = __dateConverter.fromTimestamp(_tmpReminderDate);
                        _result.add(_item);
                    }
                    // The list for this patch becomes the next LiveData value.
                    return _result;
                } finally {
                    // The cursor is closed in finally.
                    _cursor.close();
                }
            }

            // Returns the query with its bound targetId to the pool once the Callable is
            // collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData of rows with showInChecklist 1; the SQL is the same as in getAllItems,
     * but each call gets its own query and LiveData.
     */
    @Override
    public LiveData<List<ActionEntity>> getAll() {
        // Rows stored with showInChecklist 0 or NULL are excluded.
        final String _sql = "SELECT * from action_table WHERE showInChecklist == 1";
        // No arguments; the pooled query is held until finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only action_table is watched, with no transaction around the read.
        return __db.getInvalidationTracker().createLiveData(new String[]{"action_table"}, false, new Callable<List<ActionEntity>>() {
            @Override
            public List<ActionEntity> call() throws Exception {
                // Executes the held query again on each invalidation.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Positions by name, so the reader tolerates any column order in SELECT *.
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPlantName = CursorUtil.getColumnIndexOrThrow(_cursor, "plantName");
                    final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
                    final int _cursorIndexOfPatchName = CursorUtil.getColumnIndexOrThrow(_cursor, "patchName");
                    final int _cursorIndexOfPatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "patchId");
                    final int _cursorIndexOfMonths = CursorUtil.getColumnIndexOrThrow(_cursor, "months");
                    final int _cursorIndexOfExternalPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalPlantId");
                    final int _cursorIndexOfSingleDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDateStart");
                    final int _cursorIndexOfSingleDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDateEnd");
                    final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
                    final int _cursorIndexOfSingleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDate");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfShowInCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "showInCalendar");
                    final int _cursorIndexOfShowInChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "showInChecklist");
                    final int _cursorIndexOfDoneAtDate = CursorUtil.getColumnIndexOrThrow(_cursor, "doneAtDate");
                    final int _cursorIndexOfReminderEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderEnabled");
                    final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDate");
                    // Capacity matches the row count of this run.
                    final List<ActionEntity> _result = new ArrayList<ActionEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ActionEntity _item;
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        // Constructed from type, then filled field by field.
                        _item = new ActionEntity(_tmpType);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final Long _tmpCreatedDate;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmpCreatedDate = null;
                        } else {
                            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        _item.createdAt = __dateConverter.fromTimestamp(_tmpCreatedDate);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.title = _tmpName;
                        final String _tmpPlantName;
                        if (_cursor.isNull(_cursorIndexOfPlantName)) {
                            _tmpPlantName = null;
                        } else {
                            _tmpPlantName = _cursor.getString(_cursorIndexOfPlantName);
                        }
                        _item.plantName = _tmpPlantName;
                        final Long _tmpPlantId;
                        if (_cursor.isNull(_cursorIndexOfPlantId)) {
                            _tmpPlantId = null;
                        } else {
                            _tmpPlantId = _cursor.getLong(_cursorIndexOfPlantId);
                        }
                        _item.plantId = _tmpPlantId;
                        final String _tmpPatchName;
                        if (_cursor.isNull(_cursorIndexOfPatchName)) {
                            _tmpPatchName = null;
                        } else {
                            _tmpPatchName = _cursor.getString(_cursorIndexOfPatchName);
                        }
                        _item.patchName = _tmpPatchName;
                        final Long _tmpPatchId;
                        if (_cursor.isNull(_cursorIndexOfPatchId)) {
                            _tmpPatchId = null;
                        } else {
                            _tmpPatchId = _cursor.getLong(_cursorIndexOfPatchId);
                        }
                        _item.patchId = _tmpPatchId;
                        final String _tmpMonths;
                        if (_cursor.isNull(_cursorIndexOfMonths)) {
                            _tmpMonths = null;
                        } else {
                            _tmpMonths = _cursor.getString(_cursorIndexOfMonths);
                        }
                        // The months column becomes summary.
                        _item.summary = _tmpMonths;
                        final String _tmpExternalPlantId;
                        if (_cursor.isNull(_cursorIndexOfExternalPlantId)) {
                            _tmpExternalPlantId = null;
                        } else {
                            _tmpExternalPlantId = _cursor.getString(_cursorIndexOfExternalPlantId);
                        }
                        _item.externalPlantId = _tmpExternalPlantId;
                        final Long _tmpSingleDateStart;
                        if (_cursor.isNull(_cursorIndexOfSingleDateStart)) {
                            _tmpSingleDateStart = null;
                        } else {
                            _tmpSingleDateStart = _cursor.getLong(_cursorIndexOfSingleDateStart);
                        }
                        _item.startDate = __dateConverter.fromTimestamp(_tmpSingleDateStart);
                        final Long _tmpSingleDateEnd;
                        if (_cursor.isNull(_cursorIndexOfSingleDateEnd)) {
                            _tmpSingleDateEnd = null;
                        } else {
                            _tmpSingleDateEnd = _cursor.getLong(_cursorIndexOfSingleDateEnd);
                        }
                        _item.endDate = __dateConverter.fromTimestamp(_tmpSingleDateEnd);
                        final Integer _tmpCustom;
                        if (_cursor.isNull(_cursorIndexOfCustom)) {
                            _tmpCustom = null;
                        } else {
                            _tmpCustom = _cursor.getInt(_cursorIndexOfCustom);
                        }
                        final Boolean _tmpCustom_1;
                        if(_tmpCustom == null) {
                            _tmpCustom_1 = null;
                        } else {
                            _tmpCustom_1 = _tmpCustom != 0;
                        }
                        _item.custom = _tmpCustom_1;
                        final Integer _tmpSingleDate;
                        if (_cursor.isNull(_cursorIndexOfSingleDate)) {
                            _tmpSingleDate = null;
                        } else {
                            _tmpSingleDate = _cursor.getInt(_cursorIndexOfSingleDate);
                        }
                        final Boolean _tmpSingleDate_1;
                        if(_tmpSingleDate == null) {
                            _tmpSingleDate_1 = null;
                        } else {
                            _tmpSingleDate_1 = _tmpSingleDate != 0;
                        }
                        _item.singleDate = _tmpSingleDate_1;
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        _item.note = _tmpNote;
                        final Integer _tmpShowInCalendar;
                        if (_cursor.isNull(_cursorIndexOfShowInCalendar)) {
                            _tmpShowInCalendar = null;
                        } else {
                            _tmpShowInCalendar = _cursor.getInt(_cursorIndexOfShowInCalendar);
                        }
                        final Boolean _tmpShowInCalendar_1;
                        if(_tmpShowInCalendar == null) {
                            _tmpShowInCalendar_1 = null;
                        } else {
                            _tmpShowInCalendar_1 = _tmpShowInCalendar != 0;
                        }
                        _item.showInCalendar = _tmpShowInCalendar_1;
                        final Integer _tmpShowInChecklist;
                        if (_cursor.isNull(_cursorIndexOfShowInChecklist)) {
                            _tmpShowInChecklist = null;
                        } else {
                            _tmpShowInChecklist = _cursor.getInt(_cursorIndexOfShowInChecklist);
                        }
                        final Boolean _tmpShowInChecklist_1;
                        if(_tmpShowInChecklist == null) {
                            _tmpShowInChecklist_1 = null;
                        } else {
                            _tmpShowInChecklist_1 = _tmpShowInChecklist != 0;
                        }
                        // These rows passed showInChecklist == 1, so this always decodes to true.
                        _item.showInChecklist = _tmpShowInChecklist_1;
                        final Long _tmpDoneAtDate;
                        if (_cursor.isNull(_cursorIndexOfDoneAtDate)) {
                            _tmpDoneAtDate = null;
                        } else {
                            _tmpDoneAtDate = _cursor.getLong(_cursorIndexOfDoneAtDate);
                        }
                        _item.doneAtDate = __dateConverter.fromTimestamp(_tmpDoneAtDate);
                        final Integer _tmpReminderEnabled;
                        if (_cursor.isNull(_cursorIndexOfReminderEnabled)) {
                            _tmpReminderEnabled = null;
                        } else {
                            _tmpReminderEnabled = _cursor.getInt(_cursorIndexOfReminderEnabled);
                        }
                        final Boolean _tmpReminderEnabled_1;
                        if(_tmpReminderEnabled == null) {
                            _tmpReminderEnabled_1 = null;
                        } else {
                            _tmpReminderEnabled_1 = _tmpReminderEnabled != 0;
                        }
                        _item.reminderEnabled = _tmpReminderEnabled_1;
                        final Long _tmpReminderDate;
                        if (_cursor.isNull(_cursorIndexOfReminderDate)) {
                            _tmpReminderDate = null;
                        } else {
                            _tmpReminderDate = _cursor.getLong(_cursorIndexOfReminderDate);
                        }
                        _item.reminderDate = __dateConverter.fromTimestamp(_tmpReminderDate);
                        _result.add(_item);
                    }
                    // A new list is emitted on every run.
                    return _result;
                } finally {
                    // The cursor is closed in finally.
                    _cursor.close();
                }
            }

            // The pooled query is released once the Callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData of every row whose plantId equals the argument, custom or not, with no
     * checklist or calendar filter.
     */
    @Override
    public LiveData<List<ActionEntity>> getByParentId(final long plantId) {
        // plantId = ? never matches NULL, so rows without a plant are never included.
        final String _sql = "SELECT * from action_table WHERE plantId = ?";
        // Sized for its single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // plantId is bound once, here, and reused by every re-run of the Callable.
        _statement.bindLong(_argIndex, plantId);
        // Re-runs after each change to action_table, for instance after deleteByParentId or
        // clearByParentId for this plant.
        return __db.getInvalidationTracker().createLiveData(new String[]{"action_table"}, false, new Callable<List<ActionEntity>>() {
            @Override
            public List<ActionEntity> call() throws Exception {
                // Runs the query with the bound plantId.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved by name first.
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPlantName = CursorUtil.getColumnIndexOrThrow(_cursor, "plantName");
                    final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
                    final int _cursorIndexOfPatchName = CursorUtil.getColumnIndexOrThrow(_cursor, "patchName");
                    final int _cursorIndexOfPatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "patchId");
                    final int _cursorIndexOfMonths = CursorUtil.getColumnIndexOrThrow(_cursor, "months");
                    final int _cursorIndexOfExternalPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalPlantId");
                    final int _cursorIndexOfSingleDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDateStart");
                    final int _cursorIndexOfSingleDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDateEnd");
                    final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
                    final int _cursorIndexOfSingleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDate");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfShowInCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "showInCalendar");
                    final int _cursorIndexOfShowInChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "showInChecklist");
                    final int _cursorIndexOfDoneAtDate = CursorUtil.getColumnIndexOrThrow(_cursor, "doneAtDate");
                    final int _cursorIndexOfReminderEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderEnabled");
                    final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDate");
                    // A plant with no rows gives an empty list.
                    final List<ActionEntity> _result = new ArrayList<ActionEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ActionEntity _item;
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item = new ActionEntity(_tmpType);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final Long _tmpCreatedDate;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmpCreatedDate = null;
                        } else {
                            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        _item.createdAt = __dateConverter.fromTimestamp(_tmpCreatedDate);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.title = _tmpName;
                        final String _tmpPlantName;
                        if (_cursor.isNull(_cursorIndexOfPlantName)) {
                            _tmpPlantName = null;
                        } else {
                            _tmpPlantName = _cursor.getString(_cursorIndexOfPlantName);
                        }
                        _item.plantName = _tmpPlantName;
                        final Long _tmpPlantId;
                        if (_cursor.isNull(_cursorIndexOfPlantId)) {
                            _tmpPlantId = null;
                        } else {
                            _tmpPlantId = _cursor.getLong(_cursorIndexOfPlantId);
                        }
                        // Always equals the requested plantId for rows returned by this query.
                        _item.plantId = _tmpPlantId;
                        final String _tmpPatchName;
                        if (_cursor.isNull(_cursorIndexOfPatchName)) {
                            _tmpPatchName = null;
                        } else {
                            _tmpPatchName = _cursor.getString(_cursorIndexOfPatchName);
                        }
                        _item.patchName = _tmpPatchName;
                        final Long _tmpPatchId;
                        if (_cursor.isNull(_cursorIndexOfPatchId)) {
                            _tmpPatchId = null;
                        } else {
                            _tmpPatchId = _cursor.getLong(_cursorIndexOfPatchId);
                        }
                        _item.patchId = _tmpPatchId;
                        final String _tmpMonths;
                        if (_cursor.isNull(_cursorIndexOfMonths)) {
                            _tmpMonths = null;
                        } else {
                            _tmpMonths = _cursor.getString(_cursorIndexOfMonths);
                        }
                        _item.summary = _tmpMonths;
                        final String _tmpExternalPlantId;
                        if (_cursor.isNull(_cursorIndexOfExternalPlantId)) {
                            _tmpExternalPlantId = null;
                        } else {
                            _tmpExternalPlantId = _cursor.getString(_cursorIndexOfExternalPlantId);
                        }
                        _item.externalPlantId = _tmpExternalPlantId;
                        final Long _tmpSingleDateStart;
                        if (_cursor.isNull(_cursorIndexOfSingleDateStart)) {
                            _tmpSingleDateStart = null;
                        } else {
                            _tmpSingleDateStart = _cursor.getLong(_cursorIndexOfSingleDateStart);
                        }
                        _item.startDate = __dateConverter.fromTimestamp(_tmpSingleDateStart);
                        final Long _tmpSingleDateEnd;
                        if (_cursor.isNull(_cursorIndexOfSingleDateEnd)) {
                            _tmpSingleDateEnd = null;
                        } else {
                            _tmpSingleDateEnd = _cursor.getLong(_cursorIndexOfSingleDateEnd);
                        }
                        _item.endDate = __dateConverter.fromTimestamp(_tmpSingleDateEnd);
                        final Integer _tmpCustom;
                        if (_cursor.isNull(_cursorIndexOfCustom)) {
                            _tmpCustom = null;
                        } else {
                            _tmpCustom = _cursor.getInt(_cursorIndexOfCustom);
                        }
                        final Boolean _tmpCustom_1;
                        if(_tmpCustom == null) {
                            _tmpCustom_1 = null;
                        } else {
                            _tmpCustom_1 = _tmpCustom != 0;
                        }
                        // custom is decoded here; rows whose custom field is null or true are the
                        // ones deleteByParentId leaves in place.
                        _item.custom = _tmpCustom_1;
                        final Integer _tmpSingleDate;
                        if (_cursor.isNull(_cursorIndexOfSingleDate)) {
                            _tmpSingleDate = null;
                        } else {
                            _tmpSingleDate = _cursor.getInt(_cursorIndexOfSingleDate);
                        }
                        final Boolean _tmpSingleDate_1;
                        if(_tmpSingleDate == null) {
                            _tmpSingleDate_1 = null;
                        } else {
                            _tmpSingleDate_1 = _tmpSingleDate != 0;
                        }
                        _item.singleDate = _tmpSingleDate_1;
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        _item.note = _tmpNote;
                        final Integer _tmpShowInCalendar;
                        if (_cursor.isNull(_cursorIndexOfShowInCalendar)) {
                            _tmpShowInCalendar = null;
                        } else {
                            _tmpShowInCalendar = _cursor.getInt(_cursorIndexOfShowInCalendar);
                        }
                        final Boolean _tmpShowInCalendar_1;
                        if(_tmpShowInCalendar == null) {
                            _tmpShowInCalendar_1 = null;
                        } else {
                            _tmpShowInCalendar_1 = _tmpShowInCalendar != 0;
                        }
                        _item.showInCalendar = _tmpShowInCalendar_1;
                        final Integer _tmpShowInChecklist;
                        if (_cursor.isNull(_cursorIndexOfShowInChecklist)) {
                            _tmpShowInChecklist = null;
                        } else {
                            _tmpShowInChecklist = _cursor.getInt(_cursorIndexOfShowInChecklist);
                        }
                        final Boolean _tmpShowInChecklist_1;
                        if(_tmpShowInChecklist == null) {
                            _tmpShowInChecklist_1 = null;
                        } else {
                            _tmpShowInChecklist_1 = _tmpShowInChecklist != 0;
                        }
                        _item.showInChecklist = _tmpShowInChecklist_1;
                        final Long _tmpDoneAtDate;
                        if (_cursor.isNull(_cursorIndexOfDoneAtDate)) {
                            _tmpDoneAtDate = null;
                        } else {
                            _tmpDoneAtDate = _cursor.getLong(_cursorIndexOfDoneAtDate);
                        }
                        _item.doneAtDate = __dateConverter.fromTimestamp(_tmpDoneAtDate);
                        final Integer _tmpReminderEnabled;
                        if (_cursor.isNull(_cursorIndexOfReminderEnabled)) {
                            _tmpReminderEnabled = null;
                        } else {
                            _tmpReminderEnabled = _cursor.getInt(_cursorIndexOfReminderEnabled);
                        }
                        final Boolean _tmpReminderEnabled_1;
                        if(_tmpReminderEnabled == null) {
                            _tmpReminderEnabled_1 = null;
                        } else {
                            _tmpReminderEnabled_1 = _tmpReminderEnabled != 0;
                        }
                        _item.reminderEnabled = _tmpReminderEnabled_1;
                        final Long _tmpReminderDate;
                        if (_cursor.isNull(_cursorIndexOfReminderDate)) {
                            _tmpReminderDate = null;
                        } else {
                            _tmpReminderDate = _cursor.getLong(_cursorIndexOfReminderDate);
                        }
                        _item.reminderDate = __dateConverter.fromTimestamp(_tmpReminderDate);
                        _result.add(_item);
                    }
                    // The list for this plant becomes the LiveData's next value.
                    return _result;
                } finally {
                    // The cursor is closed on every path.
                    _cursor.close();
                }
            }

            // Returns the query with its bound plantId to the pool when the Callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
