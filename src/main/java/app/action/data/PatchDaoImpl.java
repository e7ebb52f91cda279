/*
 * Reads and writes three tables through Room: patches_table, the plant_in_patch_table link rows
 * that join patches to plants, and patch_images_table. Every write acquires a prepared statement
 * or adapter, runs it inside its own transaction on the shared database, and commits only if
 * execution did not throw. Every read builds a pooled query, binds its arguments once, and returns
 * LiveData whose callable re-runs the query each time a listed table is invalidated. Each callable
 * maps cursor rows to entities by column name, with the converter fields turning stored timestamps
 * and encoded strings back into objects.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import converter.ExternalLinksConverter;
import converter.IntListConverter;
import app.entity.IdPair;
import app.entity.PatchEntity;
import app.entity.PatchImageEntity;
import app.entity.PlantEntity;
import converter.DateConverter;

/**
 * Implements PatchDao with hand-written column binding and cursor mapping. The SQL text, bind
 * positions and column-name lookups must stay in step with the table definitions, because nothing
 * here checks them until a statement runs.
 */
public final class PatchDaoImpl implements PatchDao {
    /**
     * Shared by every adapter, statement and query below. Writes open and end their transactions
     * on it, and reads register with its invalidation tracker so their LiveData refreshes.
     */
    public final RoomDatabase database;
    /**
     * Writes one PatchEntity per call into patches_table. Only insertProject uses it.
     */
    public final EntityInsertionAdapter<PatchEntity> patchInsertionAdapter;
    /**
     * Writes IdPair rows into plant_in_patch_table, with firstId as patchId and secondId as
     * plantId. Only insertPlantLinks uses it.
     */
    public final EntityInsertionAdapter<IdPair> plantInPatchInsertionAdapter;
    /**
     * Writes PatchImageEntity rows into patch_images_table. Only insertImage uses it.
     */
    public final EntityInsertionAdapter<PatchImageEntity> patchImageInsertionAdapter;
    /**
     * Rewrites an existing patches_table row matched by id. Only updateProject uses it.
     */
    public final EntityDeletionOrUpdateAdapter<PatchEntity> patchUpdateAdapter;
    /**
     * Each SharedSQLiteStatement field holds one reusable compiled statement. Callers take it with
     * acquire and must hand it back with release, or the next caller cannot reuse it.
     */
    public final SharedSQLiteStatement deletePatchStatement;
    /**
     * Sets inGallery for one patch id. Used by setInGallery.
     */
    public final SharedSQLiteStatement updateGalleryStatement;
    /**
     * Deletes every link row for one patchId. Used by clearByParentId.
     */
    public final SharedSQLiteStatement deletePlantsInPatchStatement;
    /**
     * Deletes the single link row for one patchId and plantId pair. Used by moveItem.
     */
    public final SharedSQLiteStatement deletePlantInPatchStatement;
    /**
     * Deletes every image row for one patchId. Used by deleteById.
     */
    public final SharedSQLiteStatement deletePatchImagesStatement;
    /**
     * Used for every createdDate column in both directions: toTimestamp when binding entities and
     * fromTimestamp when mapping cursor rows. Its constructor argument is passed through as
     * written.
     */
    public final DateConverter dateConverter = new DateConverter(6);
    /**
     * Only read here. It decodes the externalLinks column of plants_table into PlantEntity.tasks
     * inside getPlantsOfPatch.
     */
    public final ExternalLinksConverter externalLinksConverter = new ExternalLinksConverter();
    /**
     * Decodes both goodNeighbours and badNeighbours strings into integer lists for PlantEntity.
     */
    public final IntListConverter neighbourConverter = new IntListConverter();

    /**
     * Builds the adapters and shared statements around the given database. No SQL runs at this
     * point; each statement is prepared when a method first acquires it.
     */
    public PatchDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.patchInsertionAdapter = new EntityInsertionAdapter<PatchEntity>(database) {
            @Override
            public String createQuery() {
                // The eight placeholders follow the column list, so bind positions 1 to 8 are
                // name, imagePath, note, inGallery, position, id, createdDate and phLevel. nullif
                // turns an id of 0 into NULL, so an entity with id 0 does not write key 0. Because
                // of OR REPLACE, a nonzero id that already exists replaces that row.
                return "INSERT OR REPLACE INTO `patches_table` (`name`,`imagePath`,`note`,`inGallery`,`position`,`id`,`createdDate`,`phLevel`) VALUES (?,?,?,?,?,nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PatchEntity value) {
                if (value.patchName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.patchName);
                }
                if (value.imagePath == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.imagePath);
                }
                if (value.note == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.note);
                }
                // inGallery has three states. null is stored as NULL, true as 1 and false as 0,
                // and the readers below decode them back the same way.
                final Integer _tmp;
                if (value.inGallery == null) {
                    _tmp = null;
                } else {
                    _tmp = (value.inGallery ? 1 : 0);
                }
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                // position is a boxed integer, so a missing position stays NULL rather than
                // becoming 0.
                if (value.position == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.position);
                }
                // id is a primitive long and has no null case. The nullif in the SQL text is what
                // turns the value 0 into NULL.
                statement.bindLong(6, value.id);
                // A null createdAt becomes a NULL column only if dateConverter.toTimestamp returns
                // null for it. The branch below handles that null result.
                final Long _tmp_1 = dateConverter.toTimestamp(value.createdAt);
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_1);
                }
                // phLevel is bound as an integer at position 8, the last placeholder.
                if (value.phLevel == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.phLevel);
                }
            }
        };
        this.plantInPatchInsertionAdapter = new EntityInsertionAdapter<IdPair>(database) {
            @Override
            public String createQuery() {
                // Both columns are plain ids. OR REPLACE means inserting a pair that collides with
                // a constraint replaces the existing row instead of failing the batch.
                return "INSERT OR REPLACE INTO `plant_in_patch_table` (`patchId`,`plantId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, IdPair value) {
                // The order of these binds must match the `patchId`,`plantId` column list.
                // Swapping them would link the wrong ids, for example storing plant 7 as a patch.
                statement.bindLong(1, value.firstId);
                statement.bindLong(2, value.secondId);
            }
        };
        this.patchImageInsertionAdapter = new EntityInsertionAdapter<PatchImageEntity>(database) {
            @Override
            public String createQuery() {
                // Column positions are imagePath, patchId, id, isFavourite and createdDate. As
                // with patches, nullif maps an id of 0 to NULL, and OR REPLACE overwrites a row
                // whose key already exists.
                return "INSERT OR REPLACE INTO `patch_images_table` (`imagePath`,`patchId`,`id`,`isFavourite`,`createdDate`) VALUES (?,?,nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PatchImageEntity value) {
                if (value.imagePath == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.imagePath);
                }
                // patchId is a primitive long, so every image row carries a patch id. A 0 here is
                // stored as 0, because nullif applies only to the id column.
                statement.bindLong(2, value.patchId);
                statement.bindLong(3, value.id);
                // isPrimary is stored in the isFavourite column and is always 1 or 0, never NULL.
                // getPatchImages relies on this when it reads the column without a null check.
                statement.bindLong(4, value.isPrimary ? 1 : 0);
                final Long _tmp = dateConverter.toTimestamp(value.createdAt);
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
            }
        };
        this.patchUpdateAdapter = new EntityDeletionOrUpdateAdapter<PatchEntity>(database) {
            @Override
            public String createQuery() {
                // Positions 1 to 8 are the SET values in column order, and position 9 is the WHERE
                // key. OR REPLACE resolves any constraint conflict that the new values cause by
                // removing the conflicting row.
                return "UPDATE OR REPLACE `patches_table` SET `name` = ?,`imagePath` = ?,`note` = ?,`inGallery` = ?,`position` = ?,`id` = ?,`createdDate` = ?,`phLevel` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PatchEntity value) {
                // Binding mirrors patchInsertionAdapter for positions 1 to 8. Any column added to
                // the table has to be added to both adapters and to every reader.
                if (value.patchName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.patchName);
                }
                if (value.imagePath == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.imagePath);
                }
                if (value.note == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.note);
                }
                final Integer _tmp;
                if (value.inGallery == null) {
                    _tmp = null;
                } else {
                    _tmp = (value.inGallery ? 1 : 0);
                }
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                if (value.position == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.position);
                }
                // id is bound both as the SET value here and as the WHERE key at position 9.
                // Because both come from value.id, the row keeps its key; binding them differently
                // would move the row to another id.
                statement.bindLong(6, value.id);
                final Long _tmp_1 = dateConverter.toTimestamp(value.createdAt);
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_1);
                }
                if (value.phLevel == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.phLevel);
                }
                // If no row has this id, the UPDATE matches nothing and no row is created.
                statement.bindLong(9, value.id);
            }
        };
        this.deletePatchStatement =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        // Removes only the patch row. Link rows and image rows that point at this
                        // id are not touched by this statement.
                        final String _query = "DELETE FROM patches_table WHERE id = ?";
                        return _query;
                    }
                };
        new AtomicBoolean(false);
        this.updateGalleryStatement =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        // Placeholder 1 is the flag and placeholder 2 is the patch id, matching
                        // the bind order in setInGallery.
                        final String _query = "UPDATE patches_table SET inGallery = ? WHERE id = ?";
                        return _query;
                    }
                };
        this.deletePlantsInPatchStatement =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        // Clears every plant link of one patch at once, for example all rows with
                        // patchId 4.
                        final String _query = "DELETE FROM plant_in_patch_table WHERE patchId = ?";
                        return _query;
                    }
                };
        this.deletePlantInPatchStatement =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        // Both conditions must match, so only one patch and plant pair is removed.
                        // Other links of the same patch stay.
                        final String _query =
                                "DELETE FROM plant_in_patch_table WHERE patchId = ? AND plantId = ?";
                        return _query;
                    }
                };
        this.deletePatchImagesStatement =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        // Removes all images of one patch. The patch row itself is left in place.
                        final String _query =
                                "DELETE FROM patch_images_table WHERE patchId = ?";
                        return _query;
                    }
                };
    }

    @Override
    public void removeById(final long id) {
        // Deletes the patches_table row whose id matches. A missing id deletes nothing and does
        // not throw.
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block after
        // endTransaction, so it returns to the shared slot even when execution throws.
        final SupportSQLiteStatement statement = deletePatchStatement.acquire();
        statement.bindLong(1, id);
        // setTransactionSuccessful is reached only if the delete did not throw. Otherwise
        // endTransaction rolls the transaction back.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deletePatchStatement.release(statement);
        }
    }

    @Override
    public void clearByParentId(final long id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = deletePlantsInPatchStatement.acquire();
        statement.bindLong(1, id);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deletePlantsInPatchStatement.release(statement);
        }
    }

    @Override
    public long insertProject(final PatchEntity patch) {
        database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insertAndReturnId acquires and releases the adapter's own statement, so this method
            // only manages the transaction around it.
            long _result = patchInsertionAdapter.insertAndReturnId(patch);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(final long id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = deletePatchImagesStatement.acquire();
        statement.bindLong(1, id);

        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deletePatchImagesStatement.release(statement);
        }
    }

    @Override
    public LiveData<List<PatchEntity>> getByParentId(long patchId) {
        final String _sql =
                "SELECT e.* FROM patches_table e INNER JOIN plant_in_patch_table r ON e.id = r.patchId WHERE r.plantId = ?";
        // The pooled query is reserved with one argument slot and reused for every re-run of the
        // callable. It goes back to the pool only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, patchId);
        // Both tables are watched, so adding or removing a link refreshes the list as well as
        // editing a patch. false means the query is not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"patches_table", "plant_in_patch_table"}, false, new Callable<List<PatchEntity>>() {
            @Override
            public List<PatchEntity> call() throws Exception {
                // The cursor is opened with no cancellation signal and is read once per refresh.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);

                try {
                    // Indices are looked up by column name once per run, so the order of columns
                    // in SELECT e.* does not matter. A missing column makes the lookup throw
                    // instead of reading the wrong field.
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImagePath =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfInGallery =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "inGallery");
                    final int _cursorIndexOfPosition =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedDate =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfSortOrder =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "phLevel");
                    // The list is presized from the row count. An empty result returns an empty
                    // list, not null.
                    final List<PatchEntity> _result = new ArrayList<PatchEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PatchEntity _item;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final Boolean _tmpInGallery;
                        final Integer _tmp;
                        // NULL stays null. Any nonzero integer decodes as true, so a stored 2
                        // would read as true and 0 as false.
                        if (_cursor.isNull(_cursorIndexOfInGallery)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfInGallery);
                        }
                        if (_tmp == null) {
                            _tmpInGallery = null;
                        } else {
                            _tmpInGallery = _tmp != 0;
                        }
                        final Integer _tmpPosition;
                        if (_cursor.isNull(_cursorIndexOfPosition)) {
                            _tmpPosition = null;
                        } else {
                            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        }
                        // The constructor takes only five fields. id, createdAt and phLevel are
                        // set afterwards from their own columns.
                        _item = new PatchEntity(_tmpName, _tmpImagePath, _tmpNote, _tmpInGallery, _tmpPosition);
                        // id is read without a null check because the entity field is a primitive
                        // long.
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        // A NULL createdDate is passed to fromTimestamp as null, and whatever that
                        // returns becomes createdAt.
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        _item.createdAt = dateConverter.fromTimestamp(_tmp_1);
                        final Integer _tmpSortOrder;
                        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                            _tmpSortOrder = null;
                        } else {
                            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                        }
                        // The phLevel column lands in phLevel. The local is named _tmpSortOrder,
                        // but only its column lookup decides what it holds.
                        _item.phLevel = _tmpSortOrder;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally even if mapping a row throws. The query
                    // object is kept, because the LiveData may run it again.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled query through release once the callable is finalized, because
                // every re-run of call needs the bound statement.
                _statement.release();
            }
        });
    }

    @Override
    public void moveItem(long patchId, long plantId) {
        database.assertNotSuspendingTransaction();
        // patchId goes to placeholder 1 and plantId to placeholder 2, matching `patchId = ? AND
        // plantId = ?`.
        final SupportSQLiteStatement statement = deletePlantInPatchStatement.acquire();
        statement.bindLong(1, patchId);
        statement.bindLong(2, plantId);

        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deletePlantInPatchStatement.release(statement);
        }
    }

    @Override
    public int setInGallery(long id, boolean flag) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = updateGalleryStatement.acquire();
        // The boolean is bound as 1 or 0, the same encoding the adapters write and the readers
        // decode.
        statement.bindLong(1, flag ? 1 : 0);
        statement.bindLong(2, id);
        this.database.beginTransaction();
        try {
            int _result = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            updateGalleryStatement.release(statement);
        }
    }

    @Override
    public void updateProject(final PatchEntity patch) {
        database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.patchUpdateAdapter.handle(patch);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertPlantLinks(List<IdPair> pairs) {
        database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.plantInPatchInsertionAdapter.insert(pairs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<PlantEntity>> getPlantsOfPatch(long patchId) {
        final String _sql =
                "SELECT e.* FROM plants_table e INNER JOIN plant_in_patch_table r ON e.id = r.plantId WHERE r.patchId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, patchId);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"plants_table", "plant_in_patch_table"}, false, new Callable<List<PlantEntity>>() {
            @Override
            public List<PlantEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Every plants_table column read below is looked up by name here, before the
                    // row loop starts.
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImagePath =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIsFavourite =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    final int _cursorIndexOfInGallery =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "inGallery");
                    final int _cursorIndexOfCategory =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfHardy = CursorUtil.getColumnIndexOrThrow(_cursor, "hardy");
                    final int _cursorIndexOfPatchPositions =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "patchPositions");
                    final int _cursorIndexOfDescription =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfExternalId =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
                    final int _cursorIndexOfDistPlants =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "distPlants");
                    final int _cursorIndexOfDistRowCms =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "distRow");
                    final int _cursorIndexOfGerminationDays =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "germinationDays");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedDate =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    // Several entity fields are read from columns with different names, for
                    // example tags from goodNeighbours. These pairings
                    // must stay in step with the code that writes plants_table.
                    final int _cursorIndexOfSunNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "botanicalName");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "poison");
                    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "waterNeed");
                    final int _cursorIndexOfRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lifeTime");
                    final int _cursorIndexOfSoilType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    // The width and height columns are read into widthStart, widthEnd, heightStart and
                    // heightEnd, in that order. Reordering these lookups changes which value lands
                    // in which field.
                    final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "widthStart");
                    final int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "widthEnd");
                    final int _cursorIndexOfYieldKg = CursorUtil.getColumnIndexOrThrow(_cursor, "heightStart");
                    final int _cursorIndexOfSpacingCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightEnd");
                    final int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthStart");
                    final int _cursorIndexOfWaterAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthEnd");
                    final int _cursorIndexOfIsWatered = CursorUtil.getColumnIndexOrThrow(_cursor, "firebase");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "phLevel");
                    final int _cursorIndexOfTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinks");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "goodNeighbours");
                    final int _cursorIndexOfPhotoPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "badNeighbours");
                    // One PlantEntity is built per joined row. A plant linked to this patch more
                    // than once would appear once per link row.
                    final List<PlantEntity> _result = new ArrayList<PlantEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PlantEntity _item;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        // The Boolean columns isFavourite, inGallery, hardy, poison and firebase
                        // are all decoded the same three-way way: NULL to null, 0 to false, and
                        // anything else to true.
                        final Boolean _tmpIsFavourite;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
                        }
                        if (_tmp == null) {
                            _tmpIsFavourite = null;
                        } else {
                            _tmpIsFavourite = _tmp != 0;
                        }
                        final Boolean _tmpInGallery;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfInGallery)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfInGallery);
                        }
                        if (_tmp_1 == null) {
                            _tmpInGallery = null;
                        } else {
                            _tmpInGallery = _tmp_1 != 0;
                        }
                        // Integer columns use boxed values so that NULL survives as null instead
                        // of becoming 0.
                        final Integer _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                        }
                        final Boolean _tmpHardy;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfHardy)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfHardy);
                        }
                        if (_tmp_2 == null) {
                            _tmpHardy = null;
                        } else {
                            _tmpHardy = _tmp_2 != 0;
                        }
                        final String _tmpPatchPositions;
                        if (_cursor.isNull(_cursorIndexOfPatchPositions)) {
                            _tmpPatchPositions = null;
                        } else {
                            _tmpPatchPositions = _cursor.getString(_cursorIndexOfPatchPositions);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpExternalId;
                        if (_cursor.isNull(_cursorIndexOfExternalId)) {
                            _tmpExternalId = null;
                        } else {
                            _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
                        }
                        final Integer _tmpDistPlants;
                        if (_cursor.isNull(_cursorIndexOfDistPlants)) {
                            _tmpDistPlants = null;
                        } else {
                            _tmpDistPlants = _cursor.getInt(_cursorIndexOfDistPlants);
                        }
                        final Integer _tmpDistRowCms;
                        if (_cursor.isNull(_cursorIndexOfDistRowCms)) {
                            _tmpDistRowCms = null;
                        } else {
                            _tmpDistRowCms = _cursor.getInt(_cursorIndexOfDistRowCms);
                        }
                        // germinationDays is read as a string, not a number.
                        final String _tmpGerminationDays;
                        if (_cursor.isNull(_cursorIndexOfGerminationDays)) {
                            _tmpGerminationDays = null;
                        } else {
                            _tmpGerminationDays = _cursor.getString(_cursorIndexOfGerminationDays);
                        }
                        // The constructor takes these fourteen values in this exact order. Every
                        // field after that is assigned directly on the built item.
                        _item = new PlantEntity(_tmpName, _tmpImagePath, _tmpNote, _tmpType, _tmpIsFavourite,
                                _tmpInGallery, _tmpCategory, _tmpHardy, _tmpPatchPositions, _tmpDescription,
                                _tmpExternalId, _tmpDistPlants, _tmpDistRowCms, _tmpGerminationDays);
                        // id and createdAt are set after construction, in the same way as for
                        // patches.
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        _item.createdAt = dateConverter.fromTimestamp(_tmp_3);
                        // The column found under _cursorIndexOfSunNeed fills botanicalName
                        // directly, with no temporary value.
                        if (_cursor.isNull(_cursorIndexOfSunNeed)) {
                            _item.botanicalName = null;
                        } else {
                            _item.botanicalName = _cursor.getString(_cursorIndexOfSunNeed);
                        }
                        final Boolean _tmpIsDeleted;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        }
                        if (_tmp_4 == null) {
                            _tmpIsDeleted = null;
                        } else {
                            _tmpIsDeleted = _tmp_4 != 0;
                        }
                        // The value decoded through _tmpIsDeleted is stored in poison, following
                        // the column lookup rather than the local's name.
                        _item.poison = _tmpIsDeleted;
                        final Integer _tmpSortOrder;
                        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                            _tmpSortOrder = null;
                        } else {
                            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                        }
                        _item.waterNeed = _tmpSortOrder;
                        final Integer _tmpRowIndex;
                        if (_cursor.isNull(_cursorIndexOfRowIndex)) {
                            _tmpRowIndex = null;
                        } else {
                            _tmpRowIndex = _cursor.getInt(_cursorIndexOfRowIndex);
                        }
                        _item.lifeTime = _tmpRowIndex;
                        final String _tmpSoilType;
                        if (_cursor.isNull(_cursorIndexOfSoilType)) {
                            _tmpSoilType = null;
                        } else {
                            _tmpSoilType = _cursor.getString(_cursorIndexOfSoilType);
                        }
                        // packageId stays a string. A NULL column leaves the field null.
                        _item.packageId = _tmpSoilType;
                        final Integer _tmpMinTemp;
                        if (_cursor.isNull(_cursorIndexOfMinTemp)) {
                            _tmpMinTemp = null;
                        } else {
                            _tmpMinTemp = _cursor.getInt(_cursorIndexOfMinTemp);
                        }
                        _item.widthStart = _tmpMinTemp;
                        final Integer _tmpHeightCm;
                        if (_cursor.isNull(_cursorIndexOfHeightCm)) {
                            _tmpHeightCm = null;
                        } else {
                            _tmpHeightCm = _cursor.getInt(_cursorIndexOfHeightCm);
                        }
                        _item.widthEnd = _tmpHeightCm;
                        final Integer _tmpYieldKg;
                        if (_cursor.isNull(_cursorIndexOfYieldKg)) {
                            _tmpYieldKg = null;
                        } else {
                            _tmpYieldKg = _cursor.getInt(_cursorIndexOfYieldKg);
                        }
                        _item.heightStart = _tmpYieldKg;
                        final Integer _tmpSpacingCm;
                        if (_cursor.isNull(_cursorIndexOfSpacingCm)) {
                            _tmpSpacingCm = null;
                        } else {
                            _tmpSpacingCm = _cursor.getInt(_cursorIndexOfSpacingCm);
                        }
                        _item.heightEnd = _tmpSpacingCm;
                        // seedDepthStart and seedDepthEnd are read with getDouble, unlike the
                        // integer width and height columns, so fractional depths keep their
                        // decimals.
                        final Double _tmpWeightKg;
                        if (_cursor.isNull(_cursorIndexOfWeightKg)) {
                            _tmpWeightKg = null;
                        } else {
                            _tmpWeightKg = _cursor.getDouble(_cursorIndexOfWeightKg);
                        }
                        _item.seedDepthStart = _tmpWeightKg;
                        final Double _tmpWaterAmount;
                        if (_cursor.isNull(_cursorIndexOfWaterAmount)) {
                            _tmpWaterAmount = null;
                        } else {
                            _tmpWaterAmount = _cursor.getDouble(_cursorIndexOfWaterAmount);
                        }
                        _item.seedDepthEnd = _tmpWaterAmount;
                        final Boolean _tmpIsWatered;
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfIsWatered)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsWatered);
                        }
                        if (_tmp_5 == null) {
                            _tmpIsWatered = null;
                        } else {
                            _tmpIsWatered = _tmp_5 != 0;
                        }
                        // The firebase column is decoded as a nullable Boolean, like the other
                        // flag columns.
                        _item.firebase = _tmpIsWatered;
                        final Integer _tmpPriority;
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _tmpPriority = null;
                        } else {
                            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        }
                        _item.phLevel = _tmpPriority;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfTasks)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfTasks);
                        }
                        // The raw externalLinks string, or null, goes to externalLinksConverter,
                        // and its result is stored in tasks.
                        _item.tasks = externalLinksConverter.toExternalLinks(_tmp_6);
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfTags);
                        }
                        // goodNeighbours and badNeighbours are both decoded with the same int-list
                        // converter, into tags and badNeighbours.
                        _item.tags = neighbourConverter.toIntList(_tmp_7);
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfPhotoPaths)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfPhotoPaths);
                        }
                        // The same neighbourConverter decodes badNeighbours into a separate list,
                        // so the two neighbour lists never share state.
                        _item.badNeighbours = neighbourConverter.toIntList(_tmp_8);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is always closed. The pooled query lives until the callable is
                    // finalized below.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the single-argument query used by every refresh of this plant list.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<PatchEntity>> getAllProjects() {
        final String _sql = "SELECT * from patches_table ORDER BY createdDate DESC";
        // No arguments, so the pooled query is acquired with zero slots and nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only patches_table is watched, because links and images do not affect this list.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"patches_table"}, false, new Callable<List<PatchEntity>>() {
            @Override
            public List<PatchEntity> call() throws Exception {
                // Row mapping matches getByParentId column for column. Keep the copies identical
                // when PatchEntity changes.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImagePath =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfInGallery =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "inGallery");
                    final int _cursorIndexOfPosition =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedDate =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfSortOrder =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "phLevel");
                    final List<PatchEntity> _result = new ArrayList<PatchEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PatchEntity _item;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final Boolean _tmpInGallery;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfInGallery)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfInGallery);
                        }
                        if (_tmp == null) {
                            _tmpInGallery = null;
                        } else {
                            _tmpInGallery = _tmp != 0;
                        }
                        final Integer _tmpPosition;
                        if (_cursor.isNull(_cursorIndexOfPosition)) {
                            _tmpPosition = null;
                        } else {
                            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        }
                        // Only the five constructor values are set here. id, createdAt and phLevel
                        // follow from their own columns.
                        _item = new PatchEntity(_tmpName, _tmpImagePath, _tmpNote, _tmpInGallery, _tmpPosition);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        _item.createdAt = dateConverter.fromTimestamp(_tmp_1);
                        final Integer _tmpSortOrder;
                        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                            _tmpSortOrder = null;
                        } else {
                            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                        }
                        _item.phLevel = _tmpSortOrder;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed per run. The zero-argument query is released in
                    // finalize.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<PatchEntity>> getProjectsByParent(long patchId) {
        final String _sql =
                "SELECT e.* FROM patches_table e left join plant_in_patch_table r on e.id = r.patchId where (r.patchId is null OR r.plantId != ?) EXCEPT SELECT e2.* FROM patches_table e2 inner join plant_in_patch_table r2 on e2.id = r2.patchId where r2.plantId = ?";
        // Two placeholders are reserved and both are bound to the same value, one for the LEFT
        // JOIN filter and one for the EXCEPT branch.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, patchId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, patchId);
        // Both tables are watched, since linking or unlinking a plant moves patches in or out of
        // this result.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"patches_table", "plant_in_patch_table"}, false, new Callable<List<PatchEntity>>() {
            @Override
            public List<PatchEntity> call() throws Exception {
                // EXCEPT also removes duplicate rows, so a patch with several qualifying links
                // still appears once. No ORDER BY is given, so row order is not fixed.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImagePath =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfInGallery =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "inGallery");
                    final int _cursorIndexOfPosition =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedDate =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfSortOrder =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "phLevel");
                    final List<PatchEntity> _result = new ArrayList<PatchEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PatchEntity _item;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final Boolean _tmpInGallery;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfInGallery)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfInGallery);
                        }
                        if (_tmp == null) {
                            _tmpInGallery = null;
                        } else {
                            _tmpInGallery = _tmp != 0;
                        }
                        final Integer _tmpPosition;
                        if (_cursor.isNull(_cursorIndexOfPosition)) {
                            _tmpPosition = null;
                        } else {
                            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        }
                        _item = new PatchEntity(_tmpName, _tmpImagePath, _tmpNote, _tmpInGallery, _tmpPosition);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        _item.createdAt = dateConverter.fromTimestamp(_tmp_1);
                        final Integer _tmpSortOrder;
                        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                            _tmpSortOrder = null;
                        } else {
                            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                        }
                        _item.phLevel = _tmpSortOrder;
                        _result.add(_item);
                    }
                    // An empty list comes back when every patch is linked to the plant.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertImage(PatchImageEntity image) {
        database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.patchImageInsertionAdapter.insert(image);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<PatchEntity> getProjectById(long id) {
        final String _sql = "SELECT * from patches_table WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"patches_table"}, false, new Callable<PatchEntity>() {
            @Override
            public PatchEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImagePath =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfInGallery =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "inGallery");
                    final int _cursorIndexOfPosition =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedDate =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfSortOrder =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "phLevel");
                    final PatchEntity _result;
                    // Only the first row is mapped. Since id is the matched key, at most one row
                    // is expected.
                    if (_cursor.moveToFirst()) {
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final Boolean _tmpInGallery;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfInGallery)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfInGallery);
                        }
                        if (_tmp == null) {
                            _tmpInGallery = null;
                        } else {
                            _tmpInGallery = _tmp != 0;
                        }
                        final Integer _tmpPosition;
                        if (_cursor.isNull(_cursorIndexOfPosition)) {
                            _tmpPosition = null;
                        } else {
                            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        }
                        _result = new PatchEntity(_tmpName, _tmpImagePath, _tmpNote, _tmpInGallery, _tmpPosition);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.id = _tmpId;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        _result.createdAt = dateConverter.fromTimestamp(_tmp_1);
                        final Integer _tmpSortOrder;
                        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                            _tmpSortOrder = null;
                        } else {
                            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                        }
                        _result.phLevel = _tmpSortOrder;
                    } else {
                        // No row means the LiveData value is null, not an empty entity.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the one-argument query bound to this id.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<PatchImageEntity>> getPatchImages(long patchId) {
        final String _sql = "SELECT * from patch_images_table WHERE patchId = ? ORDER BY createdDate asc ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, patchId);
        // Only patch_images_table is watched. Deleting the patch row itself does not refresh this
        // list.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"patch_images_table"}, false, new Callable<List<PatchImageEntity>>() {
            @Override
            public List<PatchImageEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfImagePath =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfPatchId =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "patchId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // The isFavourite column is read into the entity's isPrimary field, matching
                    // the column that patchImageInsertionAdapter writes.
                    final int _cursorIndexOfIsPrimary =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    final int _cursorIndexOfCreatedDate =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final List<PatchImageEntity> _result = new ArrayList<PatchImageEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PatchImageEntity _item;
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final long _tmpPatchId;
                        _tmpPatchId = _cursor.getLong(_cursorIndexOfPatchId);
                        // The constructor takes imagePath and patchId. id, isPrimary and createdAt
                        // are set afterwards.
                        _item = new PatchImageEntity(_tmpImagePath, _tmpPatchId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final boolean _tmpIsPrimary;
                        final int _tmp;
                        // Read without a null check. Rows written by patchImageInsertionAdapter
                        // always hold 1 or 0, so the value becomes true only for a nonzero flag.
                        _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
                        _tmpIsPrimary = _tmp != 0;
                        _item.isPrimary = _tmpIsPrimary;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        _item.createdAt = dateConverter.fromTimestamp(_tmp_1);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<PatchEntity>> getPatchesInGallery(boolean flag) {
        final String _sql = "SELECT * from patches_table WHERE inGallery = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The flag is bound as 1 or 0 to match the stored encoding. A stored 2 would decode as
        // true when read but would not match a true flag here.
        final int _tmp = flag ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // The query is re-run whenever patches_table changes, so setInGallery updates this list.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"patches_table"}, false, new Callable<List<PatchEntity>>() {
            @Override
            public List<PatchEntity> call() throws Exception {
                // Row mapping is the same as getAllProjects. Only the temporary names differ,
                // because _tmp already holds the bound flag.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImagePath =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfInGallery =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "inGallery");
                    final int _cursorIndexOfPosition =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedDate =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfSortOrder =
                            CursorUtil.getColumnIndexOrThrow(_cursor, "phLevel");
                    final List<PatchEntity> _result = new ArrayList<PatchEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PatchEntity _item;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final Boolean _tmpInGallery;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfInGallery)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfInGallery);
                        }
                        if (_tmp_1 == null) {
                            _tmpInGallery = null;
                        } else {
                            _tmpInGallery = _tmp_1 != 0;
                        }
                        final Integer _tmpPosition;
                        if (_cursor.isNull(_cursorIndexOfPosition)) {
                            _tmpPosition = null;
                        } else {
                            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        }
                        _item = new PatchEntity(_tmpName, _tmpImagePath, _tmpNote, _tmpInGallery, _tmpPosition);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        _item.createdAt = dateConverter.fromTimestamp(_tmp_2);
                        final Integer _tmpSortOrder;
                        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                            _tmpSortOrder = null;
                        } else {
                            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                        }
                        _item.phLevel = _tmpSortOrder;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every run, including when mapping throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the one-argument query once this callable is finalized.
                _statement.release();
            }
        });
    }
}
