/*
 * Stores and reads plants, plant images and plant packages in a Room database, and also counts and
 * deletes rows of plant_in_patch_table. Writes go through insertion and update adapters or
 * reusable shared statements, and each write runs in its own transaction that commits only if its
 * statement returns without throwing. Reads return LiveData from the database's invalidation
 * tracker, which re-runs a query callable whenever one of the named tables changes and maps each
 * cursor row into an entity. Most plant queries split rows on the firebase column, taking either
 * the rows with 1 or the rows with 0. The three converter fields turn dates and lists into
 * storable values on the write path and back on the read path.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import converter.ExternalLinksConverter;
import converter.IntListConverter;
import app.entity.PlantEntity;
import app.entity.PlantImageEntity;
import app.entity.BeldeNoEntity;
import converter.DateConverter;

/**
 * Holds one set of compiled statements and converters per database instance. Every write method
 * opens and closes its own transaction, and every read method hands back a LiveData whose query is
 * re-run by Room, so callers need no setup or call order beyond constructing the class with the
 * database.
 */
public final class PlantDaoImpl implements PlantDao {
    /**
     * Every adapter, shared statement and LiveData query below is tied to this database, and the
     * write methods begin and end transactions on it directly.
     */
    public final RoomDatabase database;
    /**
     * Turns createdAt into the long stored in createdDate and back again. The plant and image
     * tables both use this one instance, so any change to it changes how dates are stored and read
     * in both tables at once.
     */
    public final DateConverter dateConverter = new DateConverter(6);
    /**
     * Handles the tasks list, which is kept in the externalLinks column. Writes call its
     * serializer's toJson and reads call fromString, so the text written by one must be accepted
     * by the other or tasks will not survive a round trip.
     */
    public final ExternalLinksConverter stringListConverter = new ExternalLinksConverter();
    /**
     * Turns the tags and badNeighbours integer lists into text with fromList when writing and back
     * into lists with toList when reading, for the goodNeighbours and badNeighbours columns.
     */
    public final IntListConverter intListConverter = new IntListConverter();
    /**
     * Each shared statement holds one compiled query. A caller acquires it, binds its arguments,
     * runs it and releases it, and the methods below always release in a finally block so the next
     * caller can reuse it even after a failure.
     */
    public final SharedSQLiteStatement deleteAllPackagesStatement;
    public final SharedSQLiteStatement deleteFirebasePlantsStatement;
    public final SharedSQLiteStatement deleteImagesByPlantStatement;
    public final SharedSQLiteStatement deleteInPatchByPlantStatement;
    public final SharedSQLiteStatement deletePlantByIdStatement;
    /**
     * The three insertion adapters all use INSERT OR REPLACE, so a row whose key collides with an
     * existing row replaces that row instead of failing the insert.
     */
    public final EntityInsertionAdapter<PlantImageEntity> imageInsertAdapter;
    public final EntityInsertionAdapter<BeldeNoEntity> packageInsertAdapter;
    public final EntityInsertionAdapter<PlantEntity> plantInsertAdapter;
    /**
     * Used by insertPlant. It rewrites every column of the row whose id equals the entity's id and
     * leaves the table unchanged when no row has that id.
     */
    public final EntityDeletionOrUpdateAdapter<PlantEntity> plantUpdateAdapter;
    public final SharedSQLiteStatement setFavouriteStatement;
    public final SharedSQLiteStatement setInGalleryStatement;

    /**
     * Only registers the query texts and bind logic with Room. No SQL runs while the constructor
     * executes, and nothing touches the database until one of the DAO methods is called.
     */
    public PlantDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Binds all 32 plant columns in the order of the INSERT column list. Several column names
        // differ from the field names, for example tags goes to goodNeighbours, so the column
        // list, not the field name, decides where a value lands.
        this.plantInsertAdapter = new EntityInsertionAdapter<PlantEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, PlantEntity value) {
                // Positions 1 to 4 bind the four leading text fields. A null field binds SQL NULL
                // rather than a string, so a plant with no name keeps a NULL name column and reads
                // back as null.
                String qualityDistribution = value.plantName;
                if (qualityDistribution == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, qualityDistribution);
                }
                String isPlanted = value.imagePath;
                if (isPlanted == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, isPlanted);
                }
                String getPlantById = value.note;
                if (getPlantById == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, getPlantById);
                }
                String getTagsByPlant = value.type;
                if (getTagsByPlant == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, getTagsByPlant);
                }
                // Nullable Booleans are stored as integers: true binds 1, false binds 0 and null
                // binds NULL. All three states therefore survive the round trip, because the read
                // side turns NULL back into null and any non-zero value into true.
                Boolean booleanValue = value.isFavourite;
                Integer _tmp = null;
                Integer valueOf = booleanValue == null ? null : booleanValue.booleanValue() ? 1 : 0;
                if (valueOf == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, valueOf.intValue());
                }
                // Same Boolean mapping as for isFavourite, written through the _tmp variable
                // declared above. _tmp starts as null, so when inGallery is null nothing assigns
                // it and position 6 receives NULL.
                Boolean booleanValue2 = value.inGallery;
                if (booleanValue2 != null) {
                    _tmp = booleanValue2.booleanValue() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp.intValue());
                }
                // Nullable Integer fields bind as SQLite integers through intValue, and a null
                // binds NULL. A reader of category can therefore see null, which is distinct from
                // a stored 0.
                if (value.category == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.category.intValue());
                }
                // hardy follows the same three-state mapping, so for example Boolean.FALSE stores
                // 0 while a null hardy stores NULL at position 8.
                Boolean hardy = value.hardy;
                Integer _tmp2 = hardy == null ? null : hardy.booleanValue() ? 1 : 0;
                if (_tmp2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp2.intValue());
                }
                // patchPositions is stored as plain text exactly as the entity holds it. No
                // converter touches this field, so its format is whatever the caller put into the
                // string.
                String positions = value.patchPositions;
                if (positions == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, positions);
                }
                // The local names latinName and createdDateStr do not match their contents. The
                // value actually bound at 10 is value.description and at 11 is value.externalId,
                // and the position, not the local name, decides the column.
                String latinName = value.description;
                if (latinName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, latinName);
                }
                String createdDateStr = value.externalId;
                if (createdDateStr == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, createdDateStr);
                }
                // The two distance fields bind at 12 and 13 as integers, each NULL when the entity
                // leaves it null.
                if (value.distPlants == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.distPlants.intValue());
                }
                if (value.distRow == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.distRow.intValue());
                }
                // germinationDays is a String field and binds as text at 14, so it is stored as
                // written rather than as a number.
                String str = value.germinationDays;
                if (str == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, str);
                }
                // The primitive id binds at 15 into nullif(?, 0) in the query. An id of 0 becomes
                // NULL, which lets SQLite choose a new id when id is the table's integer primary
                // key, while any other id, such as 42, is written as given and replaces an
                // existing row 42 because of OR REPLACE.
                stmt.bindLong(15, value.id);
                // createdAt passes through the shared date converter, and when the converter
                // returns null, as it may for a missing date, createdDate is stored as NULL.
                Long _tmp3 = PlantDaoImpl.this.dateConverter.toTimestamp(value.createdAt);
                if (_tmp3 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp3.longValue());
                }
                // botanicalName binds at 17 as text, with NULL when the field is null.
                String str2 = value.botanicalName;
                if (str2 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, str2);
                }
                // poison uses the same true 1, false 0, null NULL mapping as the other Boolean
                // fields, here at position 18.
                Boolean isIncluded = value.poison;
                Integer _tmp4 = isIncluded == null ? null : isIncluded.booleanValue() ? 1 : 0;
                if (_tmp4 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp4.intValue());
                }
                // waterNeed and lifeTime bind at 19 and 20 as integers, or NULL when unset.
                if (value.waterNeed == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, value.waterNeed.intValue());
                }
                if (value.lifeTime == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.lifeTime.intValue());
                }
                // packageId binds as text at 21. Nothing in this class checks it against
                // plant_package_table, so any string, or null, is stored as given.
                String str3 = value.packageId;
                if (str3 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, str3);
                }
                // The four size bounds, widthStart, widthEnd, heightStart and heightEnd, bind at
                // 22 to 25 as integers, each NULL when unset, and nothing here checks that a start
                // value is below its end value.
                if (value.widthStart == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, value.widthStart.intValue());
                }
                if (value.widthEnd == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, value.widthEnd.intValue());
                }
                if (value.heightStart == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, value.heightStart.intValue());
                }
                if (value.heightEnd == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, value.heightEnd.intValue());
                }
                // The two seed depths are the only floating-point fields and bind with bindDouble
                // at 26 and 27, so a depth such as 1.5 keeps its fraction instead of being cut to
                // 1.
                if (value.seedDepthStart == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindDouble(26, value.seedDepthStart.doubleValue());
                }
                if (value.seedDepthEnd == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindDouble(27, value.seedDepthEnd.doubleValue());
                }
                // firebase decides which row set the plant belongs to for every query that filters
                // on it. A null value stores NULL, and NULL matches neither firebase = 0 nor
                // firebase = 1, so such a plant appears only in queries without that filter.
                Boolean watered = value.firebase;
                Integer _tmp5 = watered == null ? null : watered.booleanValue() ? 1 : 0;
                if (_tmp5 == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindLong(28, _tmp5.intValue());
                }
                // phLevel is an Integer and binds at 29 as a whole number, or NULL when unset.
                if (value.phLevel == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindLong(29, value.phLevel.intValue());
                }
                // tasks becomes text through the serializer's toJson and lands in the
                // externalLinks column at 30. The null branch stores NULL whenever toJson itself
                // returns null.
                String _tmp6 = PlantDaoImpl.this.stringListConverter.serializer.toJson(value.tasks);
                if (_tmp6 == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, _tmp6);
                }
                // tags and badNeighbours share the integer-list converter for both writing and
                // reading, so their text format is whatever that converter produces.
                String _tmp7 = PlantDaoImpl.this.intListConverter.fromList(value.tags);
                if (_tmp7 == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp7);
                }
                // badNeighbours fills the last placeholder, 32, which must stay paired with the
                // last column named in the INSERT list.
                String _tmp8 = PlantDaoImpl.this.intListConverter.fromList(value.badNeighbours);
                if (_tmp8 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp8);
                }
            }

            @Override
            public String createQuery() {
                // The 32 placeholders follow the column list one for one. Adding a column means
                // adding it to the list, to the VALUES and to bind at the same position, or every
                // later value shifts into its neighbour's column.
                return "INSERT OR REPLACE INTO `plants_table` (`name`,`imagePath`,`note`,`type`,`isFavourite`,`inGallery`,`category`,`hardy`,`patchPositions`,`description`,`externalId`,`distPlants`,`distRow`,`germinationDays`,`id`,`createdDate`,`botanicalName`,`poison`,`waterNeed`,`lifeTime`,`packageId`,`widthStart`,`widthEnd`,`heightStart`,`heightEnd`,`seedDepthStart`,`seedDepthEnd`,`firebase`,`phLevel`,`externalLinks`,`goodNeighbours`,`badNeighbours`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds the eight package fields by position, each to the column of its own name.
        this.packageInsertAdapter = new EntityInsertionAdapter<BeldeNoEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, BeldeNoEntity value) {
                // id is the package's string key and binds first, followed by the text fields
                // state, name, copy, copyLong and image, each NULL when absent.
                String str = value.id;
                if (str == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str);
                }
                String str2 = value.state;
                if (str2 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, str2);
                }
                String str3 = value.name;
                if (str3 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, str3);
                }
                String str4 = value.copy;
                if (str4 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, str4);
                }
                String str5 = value.copyLong;
                if (str5 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, str5);
                }
                String str6 = value.image;
                if (str6 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, str6);
                }
                // price is an Integer and binds as a whole number at 7, or NULL when the package
                // has no price.
                if (value.price == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.price.intValue());
                }
                // sku is the last of the eight placeholders and binds as text at 8.
                String str7 = value.sku;
                if (str7 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, str7);
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, inserting a package whose id collides with a stored key
                // replaces the whole older row, including any fields the new package leaves null.
                return "INSERT OR REPLACE INTO `plant_package_table` (`id`,`state`,`name`,`copy`,`copyLong`,`image`,`price`,`sku`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        // Binds one image row. plantId and id are primitive longs, so this side never writes NULL
        // for them, and an image with no plant still writes plantId 0.
        this.imageInsertAdapter = new EntityInsertionAdapter<PlantImageEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, PlantImageEntity value) {
                String str = value.imagePath;
                if (str == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str);
                }
                // The owning plant's id binds at 2, and getImagesByPlant and deleteImagesByPlantId
                // later select on this same value.
                stmt.bindLong(2, value.plantId);
                // id passes through nullif(?, 0), so an image with id 0 is stored with NULL and,
                // when id is the integer primary key, receives a new id from SQLite.
                stmt.bindLong(3, value.id);
                // isPrimary is written into the isFavourite column of plant_images_table as 1 or
                // 0, and getImagesByPlant reads that same column back into isPrimary, so the two
                // stay paired by column name.
                stmt.bindLong(4, value.isPrimary ? 1L : 0L);
                // The image's createdAt uses the same date converter as plants, and NULL is stored
                // when the converter gives null.
                Long __dateLong = PlantDaoImpl.this.dateConverter.toTimestamp(value.createdAt);
                if (__dateLong == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, __dateLong.longValue());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `plant_images_table` (`imagePath`,`plantId`,`id`,`isFavourite`,`createdDate`) VALUES (?,?,nullif(?, 0),?,?)";
            }
        };
        // Carries the same 32 bindings as the insertion adapter plus the entity's id a second time
        // at 33 for the WHERE clause, and it runs an UPDATE instead of an INSERT.
        this.plantUpdateAdapter = new EntityDeletionOrUpdateAdapter<PlantEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, PlantEntity value) {
                // Positions 1 to 32 must stay in step with the SET list in createQuery, just as in
                // the insertion adapter. A shift here would write each value into its neighbour's
                // column on every update.
                String qualityDistribution = value.plantName;
                if (qualityDistribution == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, qualityDistribution);
                }
                String isPlanted = value.imagePath;
                if (isPlanted == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, isPlanted);
                }
                String getPlantById = value.note;
                if (getPlantById == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, getPlantById);
                }
                String getTagsByPlant = value.type;
                if (getTagsByPlant == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, getTagsByPlant);
                }
                Boolean booleanValue = value.isFavourite;
                Integer _tmp = null;
                Integer valueOf = booleanValue == null ? null : booleanValue.booleanValue() ? 1 : 0;
                if (valueOf == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, valueOf.intValue());
                }
                Boolean booleanValue2 = value.inGallery;
                if (booleanValue2 != null) {
                    _tmp = booleanValue2.booleanValue() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp.intValue());
                }
                if (value.category == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.category.intValue());
                }
                Boolean hardy = value.hardy;
                Integer _tmp2 = hardy == null ? null : hardy.booleanValue() ? 1 : 0;
                if (_tmp2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp2.intValue());
                }
                String positions = value.patchPositions;
                if (positions == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, positions);
                }
                String latinName = value.description;
                if (latinName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, latinName);
                }
                String createdDateStr = value.externalId;
                if (createdDateStr == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, createdDateStr);
                }
                if (value.distPlants == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.distPlants.intValue());
                }
                if (value.distRow == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.distRow.intValue());
                }
                String str = value.germinationDays;
                if (str == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, str);
                }
                // The id is written back into the id column at 15 and also used to find the row at
                // 33. Both come from the same field, so an update never moves a plant to a new id,
                // and unlike the insert there is no nullif, so an id of 0 only matches a row
                // stored with id 0.
                stmt.bindLong(15, value.id);
                Long _tmp3 = PlantDaoImpl.this.dateConverter.toTimestamp(value.createdAt);
                if (_tmp3 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp3.longValue());
                }
                String str2 = value.botanicalName;
                if (str2 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, str2);
                }
                Boolean isIncluded = value.poison;
                Integer _tmp4 = isIncluded == null ? null : isIncluded.booleanValue() ? 1 : 0;
                if (_tmp4 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp4.intValue());
                }
                if (value.waterNeed == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, value.waterNeed.intValue());
                }
                if (value.lifeTime == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.lifeTime.intValue());
                }
                String str3 = value.packageId;
                if (str3 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, str3);
                }
                if (value.widthStart == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, value.widthStart.intValue());
                }
                if (value.widthEnd == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, value.widthEnd.intValue());
                }
                if (value.heightStart == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, value.heightStart.intValue());
                }
                if (value.heightEnd == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, value.heightEnd.intValue());
                }
                if (value.seedDepthStart == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindDouble(26, value.seedDepthStart.doubleValue());
                }
                if (value.seedDepthEnd == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindDouble(27, value.seedDepthEnd.doubleValue());
                }
                Boolean watered = value.firebase;
                Integer _tmp5 = watered == null ? null : watered.booleanValue() ? 1 : 0;
                if (_tmp5 == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindLong(28, _tmp5.intValue());
                }
                if (value.phLevel == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindLong(29, value.phLevel.intValue());
                }
                // The update path serializes tasks, tags and badNeighbours with the same
                // converters as the insert path, so rows written either way read back identically.
                String _tmp6 = PlantDaoImpl.this.stringListConverter.serializer.toJson(value.tasks);
                if (_tmp6 == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, _tmp6);
                }
                String _tmp7 = PlantDaoImpl.this.intListConverter.fromList(value.tags);
                if (_tmp7 == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp7);
                }
                String _tmp8 = PlantDaoImpl.this.intListConverter.fromList(value.badNeighbours);
                if (_tmp8 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp8);
                }
                // Position 33 supplies the WHERE id. When no row has that id, the statement
                // changes nothing and reports zero affected rows.
                stmt.bindLong(33, value.id);
            }

            @Override
            public String createQuery() {
                // UPDATE OR REPLACE resolves a unique-constraint conflict caused by the new values
                // by deleting the conflicting row instead of aborting, so an update can remove
                // another row that shares a unique value.
                return "UPDATE OR REPLACE `plants_table` SET `name` = ?,`imagePath` = ?,`note` = ?,`type` = ?,`isFavourite` = ?,`inGallery` = ?,`category` = ?,`hardy` = ?,`patchPositions` = ?,`description` = ?,`externalId` = ?,`distPlants` = ?,`distRow` = ?,`germinationDays` = ?,`id` = ?,`createdDate` = ?,`botanicalName` = ?,`poison` = ?,`waterNeed` = ?,`lifeTime` = ?,`packageId` = ?,`widthStart` = ?,`widthEnd` = ?,`heightStart` = ?,`heightEnd` = ?,`seedDepthStart` = ?,`seedDepthEnd` = ?,`firebase` = ?,`phLevel` = ?,`externalLinks` = ?,`goodNeighbours` = ?,`badNeighbours` = ? WHERE `id` = ?";
            }
        };
        this.deletePlantByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes at most the rows of plants_table with the bound id, and deletePlantById
                // supplies that id.
                return "DELETE FROM plants_table WHERE id = ?";
            }
        };
        this.deleteFirebasePlantsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row whose firebase column is 1, while rows holding 0 or NULL
                // remain.
                return "DELETE FROM plants_table WHERE firebase = 1";
            }
        };
        this.deleteAllPackagesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it empties plant_package_table entirely.
                return "DELETE FROM plant_package_table";
            }
        };
        new AtomicBoolean(false);
        this.deleteInPatchByPlantStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears the plant_in_patch_table rows for one plantId, and clearByParentId binds
                // that id.
                return "DELETE FROM plant_in_patch_table WHERE plantId = ?";
            }
        };
        this.setFavouriteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both flag updates add firebase = 0 to the WHERE clause, so passing the id of a
                // firebase = 1 row changes nothing and the caller gets 0 back.
                return "UPDATE plants_table SET isFavourite = ? WHERE firebase = 0 AND id = ?";
            }
        };
        this.setInGalleryStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE plants_table SET inGallery = ? WHERE firebase = 0 AND id = ?";
            }
        };
        this.deleteImagesByPlantStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes all image rows for one plant, and deleteImagesByPlantId binds the
                // plant's id.
                return "DELETE FROM plant_images_table WHERE plantId = ?";
            }
        };
    }

    /**
     * Maps the current row of a raw query result; columns missing from the result are left unset.
     */
    public static PlantEntity cursorToPlant(PlantDaoImpl dao, Cursor _cursor) {
        // getColumnIndex returns -1 for a column that the result lacks, unlike
        // getColumnIndexOrThrow in the fixed queries. A raw query that selects only a few columns,
        // say name and id, therefore still maps, with the other fields left unset.
        int _cursorIndexOfName = _cursor.getColumnIndex("name");
        int _cursorIndexOfImagePath = _cursor.getColumnIndex("imagePath");
        int _cursorIndexOfNote = _cursor.getColumnIndex("note");
        int _cursorIndexOfType = _cursor.getColumnIndex("type");
        int _cursorIndexOfIsFavourite = _cursor.getColumnIndex("isFavourite");
        int _cursorIndexOfInGallery = _cursor.getColumnIndex("inGallery");
        int _cursorIndexOfCategory = _cursor.getColumnIndex("category");
        int _cursorIndexOfHardy = _cursor.getColumnIndex("hardy");
        int _cursorIndexOfPatchPositions = _cursor.getColumnIndex("patchPositions");
        int _cursorIndexOfDescription = _cursor.getColumnIndex("description");
        int _cursorIndexOfExternalId = _cursor.getColumnIndex("externalId");
        int _cursorIndexOfDistPlants = _cursor.getColumnIndex("distPlants");
        int _cursorIndexOfDistRow = _cursor.getColumnIndex("distRow");
        int _cursorIndexOfGerminationDays = _cursor.getColumnIndex("germinationDays");
        int _cursorIndexOfId = _cursor.getColumnIndex("id");
        int _cursorIndexOfCreatedAt = _cursor.getColumnIndex("createdDate");
        int _cursorIndexOfSunNeed = _cursor.getColumnIndex("botanicalName");
        int _cursorIndexOfPoison = _cursor.getColumnIndex("poison");
        int _cursorIndexOfWaterNeed = _cursor.getColumnIndex("waterNeed");
        int _cursorIndexOfLifeTime = _cursor.getColumnIndex("lifeTime");
        int _cursorIndexOfPackageId = _cursor.getColumnIndex("packageId");
        int _cursorIndexOfWidthStart = _cursor.getColumnIndex("widthStart");
        int _cursorIndexOfWidthEnd = _cursor.getColumnIndex("widthEnd");
        int _cursorIndexOfHeightStart = _cursor.getColumnIndex("heightStart");
        int _cursorIndexOfHeightEnd = _cursor.getColumnIndex("heightEnd");
        int _cursorIndexOfSeedDepthStart = _cursor.getColumnIndex("seedDepthStart");
        int _cursorIndexOfSeedDepthEnd = _cursor.getColumnIndex("seedDepthEnd");
        int _cursorIndexOfFirebase = _cursor.getColumnIndex("firebase");
        int _cursorIndexOfPhLevel = _cursor.getColumnIndex("phLevel");
        int _cursorIndexOfExternalLinks = _cursor.getColumnIndex("externalLinks");
        int _cursorIndexOfGoodNeighbours = _cursor.getColumnIndex("goodNeighbours");
        int _cursorIndexOfBadNeighbours = _cursor.getColumnIndex("badNeighbours");
        // The first fourteen values feed the constructor. Each one is null when its column is
        // either missing from the result or holds SQL NULL, and the two cases cannot be told apart
        // afterwards.
        String qualityDistribution = _cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        String isPlanted = _cursorIndexOfImagePath == -1 || _cursor.isNull(_cursorIndexOfImagePath) ? null : _cursor.getString(_cursorIndexOfImagePath);
        String getPlantById = _cursorIndexOfNote == -1 || _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote);
        String getTagsByPlant = _cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
        // For the three Booleans passed to the constructor, the missing-column case is checked
        // first, then NULL, and then any non-zero integer counts as true. A stored 0 gives false,
        // while 1 or 2 both give true.
        Boolean falseVal;
        if (_cursorIndexOfIsFavourite == -1) {
            falseVal = null;
        } else {
            Integer _tmp = _cursor.isNull(_cursorIndexOfIsFavourite) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFavourite));
            falseVal = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
        }
        Boolean inGalleryVal;
        if (_cursorIndexOfInGallery == -1) {
            inGalleryVal = null;
        } else {
            Integer _tmp2 = _cursor.isNull(_cursorIndexOfInGallery) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfInGallery));
            inGalleryVal = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
        }
        // Integer columns such as category read through getInt and are boxed only when not NULL,
        // so an absent or NULL column yields null rather than 0.
        Integer category = _cursorIndexOfCategory == -1 || _cursor.isNull(_cursorIndexOfCategory) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategory));
        Boolean hardyBool;
        if (_cursorIndexOfHardy == -1) {
            hardyBool = null;
        } else {
            Integer _tmp3 = _cursor.isNull(_cursorIndexOfHardy) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHardy));
            hardyBool = _tmp3 == null ? null : Boolean.valueOf(_tmp3.intValue() != 0);
        }
        String positions = _cursorIndexOfPatchPositions == -1 || _cursor.isNull(_cursorIndexOfPatchPositions) ? null : _cursor.getString(_cursorIndexOfPatchPositions);
        String latinName = _cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
        String createdDateStr = _cursorIndexOfExternalId == -1 || _cursor.isNull(_cursorIndexOfExternalId) ? null : _cursor.getString(_cursorIndexOfExternalId);
        Integer distPlants = _cursorIndexOfDistPlants == -1 || _cursor.isNull(_cursorIndexOfDistPlants) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistPlants));
        Integer distRow = _cursorIndexOfDistRow == -1 || _cursor.isNull(_cursorIndexOfDistRow) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistRow));
        String germinationDays = _cursorIndexOfGerminationDays == -1 || _cursor.isNull(_cursorIndexOfGerminationDays) ? null : _cursor.getString(_cursorIndexOfGerminationDays);
        // The remaining eighteen columns are assigned after construction and only when present in
        // the result. For a missing column the field keeps whatever value the constructor gave it.
        PlantEntity _entity = new PlantEntity(qualityDistribution, isPlanted, getPlantById, getTagsByPlant, falseVal, inGalleryVal, category, hardyBool, positions, latinName, createdDateStr, distPlants, distRow, germinationDays);
        // id is read with getLong and has no NULL branch, unlike the nullable fields around it.
        if (_cursorIndexOfId != -1) {
            _entity.id = _cursor.getLong(_cursorIndexOfId);
        }
        // createdDate is read as a nullable Long and handed to the date converter, which receives
        // null when the column is NULL.
        if (_cursorIndexOfCreatedAt != -1) {
            Long _tmp4 = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
            _entity.createdAt = dao.dateConverter.fromTimestamp(_tmp4);
        }
        if (_cursorIndexOfSunNeed != -1) {
            _entity.botanicalName = _cursor.isNull(_cursorIndexOfSunNeed) ? null : _cursor.getString(_cursorIndexOfSunNeed);
        }
        // poison and firebase are assigned later but follow the same mapping as the constructor
        // Booleans, with NULL giving null and non-zero giving true.
        if (_cursorIndexOfPoison != -1) {
            Integer _tmp5 = _cursor.isNull(_cursorIndexOfPoison) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPoison));
            _entity.poison = _tmp5 == null ? null : Boolean.valueOf(_tmp5.intValue() != 0);
        }
        if (_cursorIndexOfWaterNeed != -1) {
            _entity.waterNeed = _cursor.isNull(_cursorIndexOfWaterNeed) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfWaterNeed));
        }
        if (_cursorIndexOfLifeTime != -1) {
            _entity.lifeTime = _cursor.isNull(_cursorIndexOfLifeTime) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLifeTime));
        }
        if (_cursorIndexOfPackageId != -1) {
            _entity.packageId = _cursor.isNull(_cursorIndexOfPackageId) ? null : _cursor.getString(_cursorIndexOfPackageId);
        }
        if (_cursorIndexOfWidthStart != -1) {
            _entity.widthStart = _cursor.isNull(_cursorIndexOfWidthStart) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfWidthStart));
        }
        if (_cursorIndexOfWidthEnd != -1) {
            _entity.widthEnd = _cursor.isNull(_cursorIndexOfWidthEnd) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfWidthEnd));
        }
        if (_cursorIndexOfHeightStart != -1) {
            _entity.heightStart = _cursor.isNull(_cursorIndexOfHeightStart) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHeightStart));
        }
        if (_cursorIndexOfHeightEnd != -1) {
            _entity.heightEnd = _cursor.isNull(_cursorIndexOfHeightEnd) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHeightEnd));
        }
        // Seed depths come back as Doubles through getDouble, matching the bindDouble used when
        // writing.
        if (_cursorIndexOfSeedDepthStart != -1) {
            _entity.seedDepthStart = _cursor.isNull(_cursorIndexOfSeedDepthStart) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfSeedDepthStart));
        }
        if (_cursorIndexOfSeedDepthEnd != -1) {
            _entity.seedDepthEnd = _cursor.isNull(_cursorIndexOfSeedDepthEnd) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfSeedDepthEnd));
        }
        if (_cursorIndexOfFirebase != -1) {
            Integer _tmp6 = _cursor.isNull(_cursorIndexOfFirebase) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFirebase));
            _entity.firebase = _tmp6 == null ? null : Boolean.valueOf(_tmp6.intValue() != 0);
        }
        if (_cursorIndexOfPhLevel != -1) {
            _entity.phLevel = _cursor.isNull(_cursorIndexOfPhLevel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPhLevel));
        }
        // externalLinks is decoded back into tasks with fromString, the reverse of toJson on the
        // write path.
        if (_cursorIndexOfExternalLinks != -1) {
            String _tmp7 = _cursor.isNull(_cursorIndexOfExternalLinks) ? null : _cursor.getString(_cursorIndexOfExternalLinks);
            _entity.tasks = dao.stringListConverter.fromString(_tmp7);
        }
        // goodNeighbours fills tags and badNeighbours fills badNeighbours, both through toList,
        // and a NULL column passes null to the converter.
        if (_cursorIndexOfGoodNeighbours != -1) {
            String _tmp8 = _cursor.isNull(_cursorIndexOfGoodNeighbours) ? null : _cursor.getString(_cursorIndexOfGoodNeighbours);
            _entity.tags = dao.intListConverter.toList(_tmp8);
        }
        if (_cursorIndexOfBadNeighbours != -1) {
            String _tmp9 = _cursor.isNull(_cursorIndexOfBadNeighbours) ? null : _cursor.getString(_cursorIndexOfBadNeighbours);
            _entity.badNeighbours = dao.intListConverter.toList(_tmp9);
        }
        return _entity;
    }

    /**
     * Deletes the plant with the given id in one transaction. When no row has that id, the delete
     * affects nothing and no error is raised.
     */
    @Override
    public void deletePlantById(final long id) {
        // Room's check that this blocking call is not made from inside a suspending transaction,
        // and it throws if it is.
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally after
        // endTransaction. The shared compiled statement therefore returns for reuse even when the
        // delete throws.
        SupportSQLiteStatement _stmt = this.deletePlantByIdStatement.acquire();
        _stmt.bindLong(1, id);
        // setTransactionSuccessful runs only after executeUpdateDelete returns. If the delete
        // throws, endTransaction rolls back because the transaction was never marked successful.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deletePlantByIdStatement.release(_stmt);
        }
    }

    /**
     * Removes every plant_in_patch_table row whose plantId equals the argument, using the same
     * acquire, transaction and release steps as deletePlantById.
     */
    @Override
    public void clearByParentId(final long plantId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteInPatchByPlantStatement.acquire();
        _stmt.bindLong(1, plantId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteInPatchByPlantStatement.release(_stmt);
        }
    }

    /**
     * Runs the plant update adapter, which issues UPDATE OR REPLACE keyed on plant.id. A plant
     * whose id matches no row leaves the table unchanged, and the adapter's count of changed rows
     * is not passed back.
     */
    @Override
    public void insertPlant(PlantEntity plant) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the entity and runs the update inside the transaction opened just
            // above. Any exception skips setTransactionSuccessful, so the change is rolled back.
            this.plantUpdateAdapter.handle(plant);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Lists every plant with this externalId from both row sets, because the query has no firebase
     * filter. The list is empty when none match.
     */
    @Override
    public LiveData<List<PlantEntity>> getPlantsByExternalId(final String externalId) {
        // The query object is acquired once and stays bound for the lifetime of the LiveData, and
        // each recomputation runs it again with the same argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from plants_table WHERE externalId = ?", 1);
        // bindString is called without a null check, so externalId has to be non-null.
        _statement.bindString(1, externalId);
        // createLiveData watches plants_table and re-runs call after each change to it. The false
        // argument runs the query outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"plants_table"}, false, new Callable<List<PlantEntity>>() {
            @Override
            public List<PlantEntity> call() {
                // DBUtil.query with false keeps the cursor as returned without copying it into
                // memory, and null passes no cancellation signal.
                Cursor _cursor = DBUtil.query(PlantDaoImpl.this.database, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws when a column is absent. The table must
                    // therefore keep all 32 columns under these exact names for this mapping to
                    // work.
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    int _cursorIndexOfInGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "inGallery");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfHardy = CursorUtil.getColumnIndexOrThrow(_cursor, "hardy");
                    int _cursorIndexOfPatchPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "patchPositions");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
                    int _cursorIndexOfDistPlants = CursorUtil.getColumnIndexOrThrow(_cursor, "distPlants");
                    int _cursorIndexOfDistRow = CursorUtil.getColumnIndexOrThrow(_cursor, "distRow");
                    int _cursorIndexOfGerminationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "germinationDays");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfSunNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "botanicalName");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "poison");
                    int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "waterNeed");
                    int _cursorIndexOfRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lifeTime");
                    int _cursorIndexOfSoilType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "widthStart");
                    int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "widthEnd");
                    int _cursorIndexOfYieldKg = CursorUtil.getColumnIndexOrThrow(_cursor, "heightStart");
                    int _cursorIndexOfSpacingCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightEnd");
                    int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthStart");
                    int _cursorIndexOfWaterAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthEnd");
                    int _cursorIndexOfIsWatered = CursorUtil.getColumnIndexOrThrow(_cursor, "firebase");
                    int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "phLevel");
                    int _cursorIndexOfTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinks");
                    int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "goodNeighbours");
                    int _cursorIndexOfPhotoPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "badNeighbours");
                    // The list is pre-sized to the row count. An empty result gives an empty list,
                    // never null.
                    List<PlantEntity> _result = new ArrayList<>(_cursor.getCount());
                    // Each row is built in two stages, like cursorToPlant: fourteen constructor
                    // values, then eighteen field assignments. Here every column is known to be
                    // present, so there are no -1 checks.
                    while (_cursor.moveToNext()) {
                        // Local names such as qualityDistribution and isPlanted don't describe
                        // their contents. Each holds the column its index was read from, here name
                        // and imagePath.
                        String qualityDistribution = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String isPlanted = _cursor.isNull(_cursorIndexOfImagePath) ? null : _cursor.getString(_cursorIndexOfImagePath);
                        String getPlantById = _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote);
                        String getTagsByPlant = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        // A NULL isFavourite stays null, while 0 becomes false and any other
                        // integer becomes true.
                        Integer _tmp = _cursor.isNull(_cursorIndexOfIsFavourite) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFavourite));
                        Boolean falseVal = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfInGallery) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfInGallery));
                        Boolean inGalleryVal = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                        Integer category = _cursor.isNull(_cursorIndexOfCategory) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategory));
                        Integer _tmp3 = _cursor.isNull(_cursorIndexOfHardy) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHardy));
                        Boolean hardyBool = _tmp3 == null ? null : Boolean.valueOf(_tmp3.intValue() != 0);
                        String positions = _cursor.isNull(_cursorIndexOfPatchPositions) ? null : _cursor.getString(_cursorIndexOfPatchPositions);
                        String latinName = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String createdDateStr = _cursor.isNull(_cursorIndexOfExternalId) ? null : _cursor.getString(_cursorIndexOfExternalId);
                        Integer distPlants = _cursor.isNull(_cursorIndexOfDistPlants) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistPlants));
                        Integer distRow = _cursor.isNull(_cursorIndexOfDistRow) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistRow));
                        String germinationDays = _cursor.isNull(_cursorIndexOfGerminationDays) ? null : _cursor.getString(_cursorIndexOfGerminationDays);
                        PlantEntity _item = new PlantEntity(qualityDistribution, isPlanted, getPlantById, getTagsByPlant, falseVal, inGalleryVal, category, hardyBool, positions, latinName, createdDateStr, distPlants, distRow, germinationDays);
                        // id is a primitive long on the entity and is read without a NULL branch.
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        Long _tmp4 = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                        // The stored long goes back through the date converter, so a NULL
                        // createdDate reaches the converter as null.
                        _item.createdAt = PlantDaoImpl.this.dateConverter.fromTimestamp(_tmp4);
                        _item.botanicalName = _cursor.isNull(_cursorIndexOfSunNeed) ? null : _cursor.getString(_cursorIndexOfSunNeed);
                        // _cursorIndexOfIsDeleted reads the poison column. The other renamed
                        // indexes likewise follow their column strings, for example
                        // _cursorIndexOfSortOrder reads waterNeed and _cursorIndexOfSoilType reads
                        // packageId.
                        Integer _tmp5 = _cursor.isNull(_cursorIndexOfIsDeleted) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsDeleted));
                        _item.poison = _tmp5 == null ? null : Boolean.valueOf(_tmp5.intValue() != 0);
                        _item.waterNeed = _cursor.isNull(_cursorIndexOfSortOrder) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSortOrder));
                        _item.lifeTime = _cursor.isNull(_cursorIndexOfRowIndex) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRowIndex));
                        _item.packageId = _cursor.isNull(_cursorIndexOfSoilType) ? null : _cursor.getString(_cursorIndexOfSoilType);
                        _item.widthStart = _cursor.isNull(_cursorIndexOfMinTemp) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMinTemp));
                        _item.widthEnd = _cursor.isNull(_cursorIndexOfHeightCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHeightCm));
                        _item.heightStart = _cursor.isNull(_cursorIndexOfYieldKg) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYieldKg));
                        _item.heightEnd = _cursor.isNull(_cursorIndexOfSpacingCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSpacingCm));
                        // _cursorIndexOfWeightKg and _cursorIndexOfWaterAmount read seedDepthStart
                        // and seedDepthEnd, which are the only double columns.
                        _item.seedDepthStart = _cursor.isNull(_cursorIndexOfWeightKg) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWeightKg));
                        _item.seedDepthEnd = _cursor.isNull(_cursorIndexOfWaterAmount) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWaterAmount));
                        Integer _tmp6 = _cursor.isNull(_cursorIndexOfIsWatered) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWatered));
                        _item.firebase = _tmp6 == null ? null : Boolean.valueOf(_tmp6.intValue() != 0);
                        _item.phLevel = _cursor.isNull(_cursorIndexOfPriority) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPriority));
                        String _tmp7 = _cursor.isNull(_cursorIndexOfTasks) ? null : _cursor.getString(_cursorIndexOfTasks);
                        // tasks is rebuilt from externalLinks text, and tags and badNeighbours
                        // from their integer-list text, in the reverse of the bind order.
                        _item.tasks = PlantDaoImpl.this.stringListConverter.fromString(_tmp7);
                        String _tmp8 = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                        _item.tags = PlantDaoImpl.this.intListConverter.toList(_tmp8);
                        String _tmp9 = _cursor.isNull(_cursorIndexOfPhotoPaths) ? null : _cursor.getString(_cursorIndexOfPhotoPaths);
                        _item.badNeighbours = PlantDaoImpl.this.intListConverter.toList(_tmp9);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a converter throws partway
                    // through a row, and the exception then reaches the LiveData's executor.
                    _cursor.close();
                }
            }

            // finalize releases the pooled query only when the callable is garbage-collected, not
            // when one computation ends, because the same bound query is reused on every re-run.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs a query built by the caller and maps rows with cursorToPlant, which tolerates missing
     * columns. The LiveData re-runs only when plants_table changes, even when the query also reads
     * other tables.
     */
    @Override
    public LiveData<List<PlantEntity>> getPlantsByQuery(final SupportSQLiteQuery query) {
        // No pooled query is acquired here, so there is nothing to release and no finalize
        // override. The caller's query object is captured and run on every recomputation.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"plants_table"}, false, new Callable<List<PlantEntity>>() {
            @Override
            public List<PlantEntity> call() {
                Cursor _cursor = DBUtil.query(PlantDaoImpl.this.database, query, false, null);
                try {
                    List<PlantEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Column positions are looked up again for every row, because
                        // cursorToPlant takes only the cursor and cannot keep the indexes between
                        // rows.
                        PlantEntity _item = PlantDaoImpl.cursorToPlant(PlantDaoImpl.this, _cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Counts firebase = 0 rows and refreshes on any plants_table change, including changes to
     * firebase = 1 rows that leave the count the same.
     */
    @Override
    public LiveData<Integer> getPlantCount() {
        // COUNT(id) skips rows whose id is NULL, so the count can be lower than the total number
        // of firebase = 0 rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM plants_table WHERE firebase = 0", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"plants_table"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer _result = null;
                Cursor _cursor = DBUtil.query(PlantDaoImpl.this.database, _statement, false, null);
                try {
                    // COUNT always returns exactly one row, so an empty table yields 0 here. The
                    // null default is reached only if the cursor had no row at all.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = Integer.valueOf(_cursor.getInt(0));
                        }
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

    /**
     * Returns one plant's images oldest first. It watches plant_images_table, so a change only to
     * plants_table does not re-run it.
     */
    @Override
    public LiveData<List<PlantImageEntity>> getImagesByPlant(final long plantId) {
        // ORDER BY createdDate asc puts images with a NULL date first, because SQLite sorts NULL
        // below every other value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from plant_images_table WHERE plantId = ? ORDER BY createdDate asc", 1);
        _statement.bindLong(1, plantId);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"plant_images_table"}, false, new Callable<List<PlantImageEntity>>() {
            @Override
            public List<PlantImageEntity> call() {
                Cursor _cursor = DBUtil.query(PlantDaoImpl.this.database, _statement, false, null);
                try {
                    // The five column lookups throw if plant_images_table lacks any of imagePath,
                    // plantId, id, isFavourite or createdDate.
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    List<PlantImageEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String path = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
                        // plantId is read as a primitive long and passed with the path to the
                        // two-argument constructor, and id, isPrimary and createdAt are set after
                        // construction.
                        long j = _cursor.getLong(_cursorIndexOfPlantId);
                        PlantImageEntity _item = new PlantImageEntity(path, j);
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        // isPrimary comes from the isFavourite column. Any non-zero value counts
                        // as true, which matches the 1 or 0 written by the image adapter.
                        _item.isPrimary = _cursor.getInt(_cursorIndexOfIsPrimary) != 0;
                        Long _tmp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                        // The creation time is rebuilt through the same converter that wrote it,
                        // so both tables share one date format.
                        _item.createdAt = PlantDaoImpl.this.dateConverter.fromTimestamp(_tmp);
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

    /**
     * Returns the firebase = 1 rows newest first. With ORDER BY createdDate DESC, rows with a NULL
     * date come last.
     */
    @Override
    public LiveData<List<PlantEntity>> getAllPlants() {
        // This query takes no arguments, so the 0 passed to acquire reserves no bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from plants_table WHERE firebase = 1 ORDER BY createdDate DESC", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"plants_table"}, false, new Callable<List<PlantEntity>>() {
            @Override
            public List<PlantEntity> call() {
                Cursor _cursor = DBUtil.query(PlantDaoImpl.this.database, _statement, false, null);
                try {
                    // The index block and the row loop below repeat the full 32-column mapping
                    // rather than calling cursorToPlant, because every column is guaranteed here
                    // and indexes are resolved once per query instead of once per row.
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    int _cursorIndexOfInGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "inGallery");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfHardy = CursorUtil.getColumnIndexOrThrow(_cursor, "hardy");
                    int _cursorIndexOfPatchPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "patchPositions");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
                    int _cursorIndexOfDistPlants = CursorUtil.getColumnIndexOrThrow(_cursor, "distPlants");
                    int _cursorIndexOfDistRow = CursorUtil.getColumnIndexOrThrow(_cursor, "distRow");
                    int _cursorIndexOfGerminationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "germinationDays");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfSunNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "botanicalName");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "poison");
                    int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "waterNeed");
                    int _cursorIndexOfRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lifeTime");
                    int _cursorIndexOfSoilType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "widthStart");
                    int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "widthEnd");
                    int _cursorIndexOfYieldKg = CursorUtil.getColumnIndexOrThrow(_cursor, "heightStart");
                    int _cursorIndexOfSpacingCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightEnd");
                    int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthStart");
                    int _cursorIndexOfWaterAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthEnd");
                    int _cursorIndexOfIsWatered = CursorUtil.getColumnIndexOrThrow(_cursor, "firebase");
                    int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "phLevel");
                    int _cursorIndexOfTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinks");
                    int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "goodNeighbours");
                    int _cursorIndexOfPhotoPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "badNeighbours");
                    // An empty firebase = 1 set yields an empty list, which the LiveData delivers
                    // like any other value.
                    List<PlantEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String qualityDistribution = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String isPlanted = _cursor.isNull(_cursorIndexOfImagePath) ? null : _cursor.getString(_cursorIndexOfImagePath);
                        String getPlantById = _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote);
                        String getTagsByPlant = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        Integer _tmp = _cursor.isNull(_cursorIndexOfIsFavourite) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFavourite));
                        Boolean falseVal = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfInGallery) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfInGallery));
                        Boolean inGalleryVal = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                        Integer category = _cursor.isNull(_cursorIndexOfCategory) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategory));
                        Integer _tmp3 = _cursor.isNull(_cursorIndexOfHardy) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHardy));
                        Boolean hardyBool = _tmp3 == null ? null : Boolean.valueOf(_tmp3.intValue() != 0);
                        String positions = _cursor.isNull(_cursorIndexOfPatchPositions) ? null : _cursor.getString(_cursorIndexOfPatchPositions);
                        String latinName = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String createdDateStr = _cursor.isNull(_cursorIndexOfExternalId) ? null : _cursor.getString(_cursorIndexOfExternalId);
                        Integer distPlants = _cursor.isNull(_cursorIndexOfDistPlants) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistPlants));
                        Integer distRow = _cursor.isNull(_cursorIndexOfDistRow) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistRow));
                        String germinationDays = _cursor.isNull(_cursorIndexOfGerminationDays) ? null : _cursor.getString(_cursorIndexOfGerminationDays);
                        PlantEntity _item = new PlantEntity(qualityDistribution, isPlanted, getPlantById, getTagsByPlant, falseVal, inGalleryVal, category, hardyBool, positions, latinName, createdDateStr, distPlants, distRow, germinationDays);
                        // id and createdAt are set after the constructor, in the same order as in
                        // the other full-row queries.
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        Long _tmp4 = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                        _item.createdAt = PlantDaoImpl.this.dateConverter.fromTimestamp(_tmp4);
                        _item.botanicalName = _cursor.isNull(_cursorIndexOfSunNeed) ? null : _cursor.getString(_cursorIndexOfSunNeed);
                        Integer _tmp5 = _cursor.isNull(_cursorIndexOfIsDeleted) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsDeleted));
                        _item.poison = _tmp5 == null ? null : Boolean.valueOf(_tmp5.intValue() != 0);
                        _item.waterNeed = _cursor.isNull(_cursorIndexOfSortOrder) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSortOrder));
                        _item.lifeTime = _cursor.isNull(_cursorIndexOfRowIndex) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRowIndex));
                        _item.packageId = _cursor.isNull(_cursorIndexOfSoilType) ? null : _cursor.getString(_cursorIndexOfSoilType);
                        _item.widthStart = _cursor.isNull(_cursorIndexOfMinTemp) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMinTemp));
                        _item.widthEnd = _cursor.isNull(_cursorIndexOfHeightCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHeightCm));
                        _item.heightStart = _cursor.isNull(_cursorIndexOfYieldKg) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYieldKg));
                        _item.heightEnd = _cursor.isNull(_cursorIndexOfSpacingCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSpacingCm));
                        _item.seedDepthStart = _cursor.isNull(_cursorIndexOfWeightKg) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWeightKg));
                        _item.seedDepthEnd = _cursor.isNull(_cursorIndexOfWaterAmount) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWaterAmount));
                        Integer _tmp6 = _cursor.isNull(_cursorIndexOfIsWatered) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWatered));
                        _item.firebase = _tmp6 == null ? null : Boolean.valueOf(_tmp6.intValue() != 0);
                        _item.phLevel = _cursor.isNull(_cursorIndexOfPriority) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPriority));
                        String _tmp7 = _cursor.isNull(_cursorIndexOfTasks) ? null : _cursor.getString(_cursorIndexOfTasks);
                        // As elsewhere, a NULL externalLinks or neighbour column reaches the
                        // converter as null, and the converter decides what list, if any, comes
                        // back.
                        _item.tasks = PlantDaoImpl.this.stringListConverter.fromString(_tmp7);
                        String _tmp8 = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                        _item.tags = PlantDaoImpl.this.intListConverter.toList(_tmp8);
                        String _tmp9 = _cursor.isNull(_cursorIndexOfPhotoPaths) ? null : _cursor.getString(_cursorIndexOfPhotoPaths);
                        _item.badNeighbours = PlantDaoImpl.this.intListConverter.toList(_tmp9);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before call returns or throws, so each recomputation
                    // holds a cursor only while mapping.
                    _cursor.close();
                }
            }

            // Released only on garbage collection, matching the other fixed queries.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Works exactly like getPlantsByQuery: the caller's query alone decides which rows and columns
     * appear, and missing columns are left unset by cursorToPlant.
     */
    @Override
    public LiveData<List<PlantEntity>> getPlantsByQueryFiltered(final SupportSQLiteQuery query) {
        return this.database.getInvalidationTracker().createLiveData(new String[]{"plants_table"}, false, new Callable<List<PlantEntity>>() {
            @Override
            public List<PlantEntity> call() {
                Cursor _cursor = DBUtil.query(PlantDaoImpl.this.database, query, false, null);
                try {
                    List<PlantEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each row goes through cursorToPlant, which reads the DAO's converters
                        // through the reference passed in.
                        PlantEntity _item = PlantDaoImpl.cursorToPlant(PlantDaoImpl.this, _cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Matches firebase = 1 rows whose name fits the LIKE pattern exactly as given. No wildcards
     * are added, so a partial match needs the caller to supply them; tom% matches names starting
     * with tom, while tom alone matches only that whole name, ignoring ASCII case as SQLite's LIKE
     * does by default.
     */
    @Override
    public LiveData<List<PlantEntity>> searchDatabasePlants(final String pattern) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from plants_table WHERE firebase = 1 AND name LIKE ?", 1);
        // A null pattern binds NULL, and name LIKE NULL is never true, so the list comes back
        // empty rather than throwing.
        if (pattern == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, pattern);
        }
        // The bound pattern is kept for the LiveData's life. Typing a new search term therefore
        // needs a new call and a new LiveData.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"plants_table"}, false, new Callable<List<PlantEntity>>() {
            @Override
            public List<PlantEntity> call() {
                Cursor _cursor = DBUtil.query(PlantDaoImpl.this.database, _statement, false, null);
                try {
                    // Same column-name contract as the other full-row queries, and a renamed
                    // column makes this throw on the first run.
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    int _cursorIndexOfInGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "inGallery");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfHardy = CursorUtil.getColumnIndexOrThrow(_cursor, "hardy");
                    int _cursorIndexOfPatchPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "patchPositions");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
                    int _cursorIndexOfDistPlants = CursorUtil.getColumnIndexOrThrow(_cursor, "distPlants");
                    int _cursorIndexOfDistRow = CursorUtil.getColumnIndexOrThrow(_cursor, "distRow");
                    int _cursorIndexOfGerminationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "germinationDays");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfSunNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "botanicalName");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "poison");
                    int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "waterNeed");
                    int _cursorIndexOfRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lifeTime");
                    int _cursorIndexOfSoilType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "widthStart");
                    int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "widthEnd");
                    int _cursorIndexOfYieldKg = CursorUtil.getColumnIndexOrThrow(_cursor, "heightStart");
                    int _cursorIndexOfSpacingCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightEnd");
                    int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthStart");
                    int _cursorIndexOfWaterAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthEnd");
                    int _cursorIndexOfIsWatered = CursorUtil.getColumnIndexOrThrow(_cursor, "firebase");
                    int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "phLevel");
                    int _cursorIndexOfTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinks");
                    int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "goodNeighbours");
                    int _cursorIndexOfPhotoPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "badNeighbours");
                    List<PlantEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String qualityDistribution = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String isPlanted = _cursor.isNull(_cursorIndexOfImagePath) ? null : _cursor.getString(_cursorIndexOfImagePath);
                        String getPlantById = _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote);
                        String getTagsByPlant = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        Integer _tmp = _cursor.isNull(_cursorIndexOfIsFavourite) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFavourite));
                        Boolean falseVal = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfInGallery) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfInGallery));
                        Boolean inGalleryVal = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                        // category2 is simply the category value. Only the local name differs from
                        // the other copies of this loop.
                        Integer category2 = _cursor.isNull(_cursorIndexOfCategory) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategory));
                        Integer _tmp3 = _cursor.isNull(_cursorIndexOfHardy) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHardy));
                        Boolean hardyBool = _tmp3 == null ? null : Boolean.valueOf(_tmp3.intValue() != 0);
                        String positions = _cursor.isNull(_cursorIndexOfPatchPositions) ? null : _cursor.getString(_cursorIndexOfPatchPositions);
                        String latinName = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String createdDateStr = _cursor.isNull(_cursorIndexOfExternalId) ? null : _cursor.getString(_cursorIndexOfExternalId);
                        Integer distPlants = _cursor.isNull(_cursorIndexOfDistPlants) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistPlants));
                        Integer distRow = _cursor.isNull(_cursorIndexOfDistRow) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistRow));
                        String germinationDays = _cursor.isNull(_cursorIndexOfGerminationDays) ? null : _cursor.getString(_cursorIndexOfGerminationDays);
                        // Constructor arguments are passed in the column order name, imagePath,
                        // note, type, isFavourite, inGallery, category, hardy, patchPositions,
                        // description, externalId, distPlants, distRow, germinationDays.
                        PlantEntity _item = new PlantEntity(qualityDistribution, isPlanted, getPlantById, getTagsByPlant, falseVal, inGalleryVal, category2, hardyBool, positions, latinName, createdDateStr, distPlants, distRow, germinationDays);
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        Long _tmp4 = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                        _item.createdAt = PlantDaoImpl.this.dateConverter.fromTimestamp(_tmp4);
                        _item.botanicalName = _cursor.isNull(_cursorIndexOfSunNeed) ? null : _cursor.getString(_cursorIndexOfSunNeed);
                        Integer _tmp5 = _cursor.isNull(_cursorIndexOfIsDeleted) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsDeleted));
                        _item.poison = _tmp5 == null ? null : Boolean.valueOf(_tmp5.intValue() != 0);
                        _item.waterNeed = _cursor.isNull(_cursorIndexOfSortOrder) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSortOrder));
                        _item.lifeTime = _cursor.isNull(_cursorIndexOfRowIndex) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRowIndex));
                        _item.packageId = _cursor.isNull(_cursorIndexOfSoilType) ? null : _cursor.getString(_cursorIndexOfSoilType);
                        _item.widthStart = _cursor.isNull(_cursorIndexOfMinTemp) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMinTemp));
                        _item.widthEnd = _cursor.isNull(_cursorIndexOfHeightCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHeightCm));
                        _item.heightStart = _cursor.isNull(_cursorIndexOfYieldKg) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYieldKg));
                        _item.heightEnd = _cursor.isNull(_cursorIndexOfSpacingCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSpacingCm));
                        _item.seedDepthStart = _cursor.isNull(_cursorIndexOfWeightKg) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWeightKg));
                        _item.seedDepthEnd = _cursor.isNull(_cursorIndexOfWaterAmount) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWaterAmount));
                        Integer _tmp6 = _cursor.isNull(_cursorIndexOfIsWatered) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWatered));
                        // firebase is read back into the entity. Every row here matched firebase =
                        // 1, so it comes back as true.
                        _item.firebase = _tmp6 == null ? null : Boolean.valueOf(_tmp6.intValue() != 0);
                        _item.phLevel = _cursor.isNull(_cursorIndexOfPriority) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPriority));
                        String _tmp7 = _cursor.isNull(_cursorIndexOfTasks) ? null : _cursor.getString(_cursorIndexOfTasks);
                        _item.tasks = PlantDaoImpl.this.stringListConverter.fromString(_tmp7);
                        String _tmp8 = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                        _item.tags = PlantDaoImpl.this.intListConverter.toList(_tmp8);
                        String _tmp9 = _cursor.isNull(_cursorIndexOfPhotoPaths) ? null : _cursor.getString(_cursorIndexOfPhotoPaths);
                        _item.badNeighbours = PlantDaoImpl.this.intListConverter.toList(_tmp9);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally whether the mapping finishes or throws.
                    _cursor.close();
                }
            }

            // The pattern-bound query is released only when this callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Inserts or replaces one package in its own transaction. insert returns nothing here, so the
     * caller learns of failure only through an exception.
     */
    @Override
    public void insertPackage(BeldeNoEntity plantPackage) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds the package's eight fields and runs INSERT OR REPLACE, and the
            // write commits when endTransaction runs after setTransactionSuccessful.
            this.packageInsertAdapter.insert(plantPackage);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same LIKE rule as searchDatabasePlants, but limited to firebase = 0 rows.
     */
    @Override
    public LiveData<List<PlantEntity>> searchMyPlants(final String pattern) {
        // Differs from searchDatabasePlants only in the firebase value, so the two searches never
        // return the same row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from plants_table WHERE firebase = 0 AND name LIKE ?", 1);
        // As in the other search, a null pattern binds NULL and yields an empty list.
        if (pattern == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, pattern);
        }
        // Any write to plants_table, including to firebase = 1 rows, re-runs this search.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"plants_table"}, false, new Callable<List<PlantEntity>>() {
            @Override
            public List<PlantEntity> call() {
                Cursor _cursor = DBUtil.query(PlantDaoImpl.this.database, _statement, false, null);
                try {
                    // Column lookups throw on a missing column before any row is read, so a schema
                    // mismatch fails the whole result rather than a single row.
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    int _cursorIndexOfInGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "inGallery");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfHardy = CursorUtil.getColumnIndexOrThrow(_cursor, "hardy");
                    int _cursorIndexOfPatchPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "patchPositions");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
                    int _cursorIndexOfDistPlants = CursorUtil.getColumnIndexOrThrow(_cursor, "distPlants");
                    int _cursorIndexOfDistRow = CursorUtil.getColumnIndexOrThrow(_cursor, "distRow");
                    int _cursorIndexOfGerminationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "germinationDays");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfSunNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "botanicalName");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "poison");
                    int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "waterNeed");
                    int _cursorIndexOfRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lifeTime");
                    int _cursorIndexOfSoilType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "widthStart");
                    int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "widthEnd");
                    int _cursorIndexOfYieldKg = CursorUtil.getColumnIndexOrThrow(_cursor, "heightStart");
                    int _cursorIndexOfSpacingCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightEnd");
                    int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthStart");
                    int _cursorIndexOfWaterAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthEnd");
                    int _cursorIndexOfIsWatered = CursorUtil.getColumnIndexOrThrow(_cursor, "firebase");
                    int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "phLevel");
                    int _cursorIndexOfTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinks");
                    int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "goodNeighbours");
                    int _cursorIndexOfPhotoPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "badNeighbours");
                    // Rows arrive in whatever order SQLite returns them, since the query has no
                    // ORDER BY.
                    List<PlantEntity> _result = new ArrayList<>(_cursor.getCount());
                    // The loop stops when moveToNext returns false, after the last row or at once
                    // on an empty result.
                    while (_cursor.moveToNext()) {
                        String qualityDistribution = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String isPlanted = _cursor.isNull(_cursorIndexOfImagePath) ? null : _cursor.getString(_cursorIndexOfImagePath);
                        String getPlantById = _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote);
                        String getTagsByPlant = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        Integer _tmp = _cursor.isNull(_cursorIndexOfIsFavourite) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFavourite));
                        Boolean falseVal = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfInGallery) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfInGallery));
                        Boolean inGalleryVal = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                        Integer category = _cursor.isNull(_cursorIndexOfCategory) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategory));
                        Integer _tmp3 = _cursor.isNull(_cursorIndexOfHardy) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHardy));
                        Boolean hardyBool = _tmp3 == null ? null : Boolean.valueOf(_tmp3.intValue() != 0);
                        String positions = _cursor.isNull(_cursorIndexOfPatchPositions) ? null : _cursor.getString(_cursorIndexOfPatchPositions);
                        String latinName = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String createdDateStr = _cursor.isNull(_cursorIndexOfExternalId) ? null : _cursor.getString(_cursorIndexOfExternalId);
                        Integer distPlants = _cursor.isNull(_cursorIndexOfDistPlants) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistPlants));
                        Integer distRow = _cursor.isNull(_cursorIndexOfDistRow) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistRow));
                        String germinationDays = _cursor.isNull(_cursorIndexOfGerminationDays) ? null : _cursor.getString(_cursorIndexOfGerminationDays);
                        PlantEntity _item = new PlantEntity(qualityDistribution, isPlanted, getPlantById, getTagsByPlant, falseVal, inGalleryVal, category, hardyBool, positions, latinName, createdDateStr, distPlants, distRow, germinationDays);
                        // The id is taken straight from the column, so it can later be passed to
                        // getPlantById, setFavourite or setInGallery for the same row.
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        Long _tmp4 = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                        _item.createdAt = PlantDaoImpl.this.dateConverter.fromTimestamp(_tmp4);
                        _item.botanicalName = _cursor.isNull(_cursorIndexOfSunNeed) ? null : _cursor.getString(_cursorIndexOfSunNeed);
                        Integer _tmp5 = _cursor.isNull(_cursorIndexOfIsDeleted) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsDeleted));
                        _item.poison = _tmp5 == null ? null : Boolean.valueOf(_tmp5.intValue() != 0);
                        _item.waterNeed = _cursor.isNull(_cursorIndexOfSortOrder) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSortOrder));
                        _item.lifeTime = _cursor.isNull(_cursorIndexOfRowIndex) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRowIndex));
                        _item.packageId = _cursor.isNull(_cursorIndexOfSoilType) ? null : _cursor.getString(_cursorIndexOfSoilType);
                        _item.widthStart = _cursor.isNull(_cursorIndexOfMinTemp) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMinTemp));
                        _item.widthEnd = _cursor.isNull(_cursorIndexOfHeightCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHeightCm));
                        _item.heightStart = _cursor.isNull(_cursorIndexOfYieldKg) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYieldKg));
                        _item.heightEnd = _cursor.isNull(_cursorIndexOfSpacingCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSpacingCm));
                        _item.seedDepthStart = _cursor.isNull(_cursorIndexOfWeightKg) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWeightKg));
                        _item.seedDepthEnd = _cursor.isNull(_cursorIndexOfWaterAmount) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWaterAmount));
                        Integer _tmp6 = _cursor.isNull(_cursorIndexOfIsWatered) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWatered));
                        // firebase comes back as false for every row here, since the query kept
                        // only firebase = 0 rows.
                        _item.firebase = _tmp6 == null ? null : Boolean.valueOf(_tmp6.intValue() != 0);
                        _item.phLevel = _cursor.isNull(_cursorIndexOfPriority) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPriority));
                        String _tmp7 = _cursor.isNull(_cursorIndexOfTasks) ? null : _cursor.getString(_cursorIndexOfTasks);
                        _item.tasks = PlantDaoImpl.this.stringListConverter.fromString(_tmp7);
                        String _tmp8 = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                        _item.tags = PlantDaoImpl.this.intListConverter.toList(_tmp8);
                        String _tmp9 = _cursor.isNull(_cursorIndexOfPhotoPaths) ? null : _cursor.getString(_cursorIndexOfPhotoPaths);
                        _item.badNeighbours = PlantDaoImpl.this.intListConverter.toList(_tmp9);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing here keeps each recomputation from holding a cursor open.
                    _cursor.close();
                }
            }

            // Releases the pooled query on collection.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the firebase = 0 plant with this id, or null when there is none, such as after
     * deletePlantById removes it. The LiveData updates on any plants_table change.
     */
    @Override
    public LiveData<PlantEntity> getPlantById(final long id) {
        // The firebase = 0 filter means an id from the other row set returns null even when that
        // row exists.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from plants_table WHERE firebase = 0 AND id = ?", 1);
        // The id is bound once, and every recomputation looks up the same plant.
        _statement.bindLong(1, id);
        // The callable returns a single entity rather than a list, so observers receive the plant
        // or null.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"plants_table"}, false, new Callable<PlantEntity>() {
            @Override
            public PlantEntity call() {
                PlantEntity _result;
                Cursor _cursor = DBUtil.query(PlantDaoImpl.this.database, _statement, false, null);
                try {
                    // All 32 columns must exist, as in the list queries, and a missing one throws
                    // before the row is read.
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    int _cursorIndexOfInGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "inGallery");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfHardy = CursorUtil.getColumnIndexOrThrow(_cursor, "hardy");
                    int _cursorIndexOfPatchPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "patchPositions");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
                    int _cursorIndexOfDistPlants = CursorUtil.getColumnIndexOrThrow(_cursor, "distPlants");
                    int _cursorIndexOfDistRow = CursorUtil.getColumnIndexOrThrow(_cursor, "distRow");
                    int _cursorIndexOfGerminationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "germinationDays");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfSunNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "botanicalName");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "poison");
                    int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "waterNeed");
                    int _cursorIndexOfRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lifeTime");
                    int _cursorIndexOfSoilType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "widthStart");
                    int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "widthEnd");
                    int _cursorIndexOfYieldKg = CursorUtil.getColumnIndexOrThrow(_cursor, "heightStart");
                    int _cursorIndexOfSpacingCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightEnd");
                    int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthStart");
                    int _cursorIndexOfWaterAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthEnd");
                    int _cursorIndexOfIsWatered = CursorUtil.getColumnIndexOrThrow(_cursor, "firebase");
                    int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "phLevel");
                    int _cursorIndexOfTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinks");
                    int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "goodNeighbours");
                    int _cursorIndexOfPhotoPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "badNeighbours");
                    // Only the first row is mapped. On an empty result moveToFirst returns false
                    // and _result ends up null.
                    if (_cursor.moveToFirst()) {
                        String qualityDistribution = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String isPlanted = _cursor.isNull(_cursorIndexOfImagePath) ? null : _cursor.getString(_cursorIndexOfImagePath);
                        String getPlantById = _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote);
                        String getTagsByPlant = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        Integer _tmp = _cursor.isNull(_cursorIndexOfIsFavourite) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFavourite));
                        Boolean falseVal = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfInGallery) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfInGallery));
                        Boolean inGalleryVal = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                        Integer category = _cursor.isNull(_cursorIndexOfCategory) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategory));
                        Integer _tmp3 = _cursor.isNull(_cursorIndexOfHardy) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHardy));
                        Boolean hardyBool = _tmp3 == null ? null : Boolean.valueOf(_tmp3.intValue() != 0);
                        String positions = _cursor.isNull(_cursorIndexOfPatchPositions) ? null : _cursor.getString(_cursorIndexOfPatchPositions);
                        String latinName = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String createdDateStr = _cursor.isNull(_cursorIndexOfExternalId) ? null : _cursor.getString(_cursorIndexOfExternalId);
                        Integer distPlants = _cursor.isNull(_cursorIndexOfDistPlants) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistPlants));
                        Integer distRow = _cursor.isNull(_cursorIndexOfDistRow) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistRow));
                        String germinationDays = _cursor.isNull(_cursorIndexOfGerminationDays) ? null : _cursor.getString(_cursorIndexOfGerminationDays);
                        // The row is built exactly as in the list queries: constructor values
                        // first, then the remaining fields.
                        _result = new PlantEntity(qualityDistribution, isPlanted, getPlantById, getTagsByPlant, falseVal, inGalleryVal, category, hardyBool, positions, latinName, createdDateStr, distPlants, distRow, germinationDays);
                        // The id read back equals the one that was bound, because it is the filter
                        // value.
                        _result.id = _cursor.getLong(_cursorIndexOfId);
                        Long _tmp4 = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                        _result.createdAt = PlantDaoImpl.this.dateConverter.fromTimestamp(_tmp4);
                        _result.botanicalName = _cursor.isNull(_cursorIndexOfSunNeed) ? null : _cursor.getString(_cursorIndexOfSunNeed);
                        Integer _tmp5 = _cursor.isNull(_cursorIndexOfIsDeleted) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsDeleted));
                        _result.poison = _tmp5 == null ? null : Boolean.valueOf(_tmp5.intValue() != 0);
                        _result.waterNeed = _cursor.isNull(_cursorIndexOfSortOrder) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSortOrder));
                        _result.lifeTime = _cursor.isNull(_cursorIndexOfRowIndex) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRowIndex));
                        _result.packageId = _cursor.isNull(_cursorIndexOfSoilType) ? null : _cursor.getString(_cursorIndexOfSoilType);
                        _result.widthStart = _cursor.isNull(_cursorIndexOfMinTemp) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMinTemp));
                        _result.widthEnd = _cursor.isNull(_cursorIndexOfHeightCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHeightCm));
                        _result.heightStart = _cursor.isNull(_cursorIndexOfYieldKg) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYieldKg));
                        _result.heightEnd = _cursor.isNull(_cursorIndexOfSpacingCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSpacingCm));
                        _result.seedDepthStart = _cursor.isNull(_cursorIndexOfWeightKg) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWeightKg));
                        _result.seedDepthEnd = _cursor.isNull(_cursorIndexOfWaterAmount) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWaterAmount));
                        Integer _tmp6 = _cursor.isNull(_cursorIndexOfIsWatered) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWatered));
                        _result.firebase = _tmp6 == null ? null : Boolean.valueOf(_tmp6.intValue() != 0);
                        _result.phLevel = _cursor.isNull(_cursorIndexOfPriority) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPriority));
                        String _tmp7 = _cursor.isNull(_cursorIndexOfTasks) ? null : _cursor.getString(_cursorIndexOfTasks);
                        _result.tasks = PlantDaoImpl.this.stringListConverter.fromString(_tmp7);
                        String _tmp8 = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                        _result.tags = PlantDaoImpl.this.intListConverter.toList(_tmp8);
                        String _tmp9 = _cursor.isNull(_cursorIndexOfPhotoPaths) ? null : _cursor.getString(_cursorIndexOfPhotoPaths);
                        _result.badNeighbours = PlantDaoImpl.this.intListConverter.toList(_tmp9);
                    } else {
                        // null reaches observers as the LiveData's value, so they must handle a
                        // missing plant.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released only on collection, like the other bound queries.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Removes every firebase = 1 plant in one transaction, and rows with firebase 0 or NULL
     * remain.
     */
    @Override
    public void deleteDatabasePlants() {
        this.database.assertNotSuspendingTransaction();
        // This statement takes no arguments, so nothing is bound between acquire and execution.
        SupportSQLiteStatement _stmt = this.deleteFirebasePlantsStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteFirebasePlantsStatement.release(_stmt);
        }
    }

    /**
     * Inserts with INSERT OR REPLACE and returns the id of the stored row. When plant.id is 0,
     * nullif turns it into NULL and the returned value is the id SQLite assigned.
     */
    @Override
    public long insertPlantRow(PlantEntity plant) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The id is captured before setTransactionSuccessful and returned only after
            // endTransaction completes in finally. A failed commit therefore surfaces as an
            // exception rather than an id.
            long _result = this.plantInsertAdapter.insertAndReturnId(plant);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Counts plant_in_patch_table rows for one patchId. It watches only that table, so plant edits
     * do not re-run it.
     */
    @Override
    public LiveData<Integer> countByParent(final long patchId) {
        // COUNT(plantId) skips rows whose plantId is NULL. Like the other count, it always yields
        // one row, so 0 rather than null comes back when nothing matches.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(plantId) FROM plant_in_patch_table WHERE patchId =  ?", 1);
        // patchId is bound once for the LiveData's life.
        _statement.bindLong(1, patchId);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"plant_in_patch_table"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer _result = null;
                Cursor _cursor = DBUtil.query(PlantDaoImpl.this.database, _statement, false, null);
                try {
                    // The result is read from column 0 of the single count row.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = Integer.valueOf(_cursor.getInt(0));
                        }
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

    /**
     * Lists firebase = 0 plants whose inGallery matches the flag. A row whose inGallery is NULL
     * matches neither true nor false, so it appears in neither list.
     */
    @Override
    public LiveData<List<PlantEntity>> getPlantsInGallery(final boolean inGallery) {
        // Uses the same firebase = 0 filter as setInGallery, so a flag changed there shows up here
        // on the next re-run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from plants_table WHERE firebase = 0 AND inGallery = ?", 1);
        // The Boolean binds as 1 for true and 0 for false, the same mapping the adapters use when
        // writing.
        _statement.bindLong(1, inGallery ? 1L : 0L);
        // Any plants_table change re-runs this query, including calls to setInGallery.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"plants_table"}, false, new Callable<List<PlantEntity>>() {
            @Override
            public List<PlantEntity> call() {
                Cursor _cursor = DBUtil.query(PlantDaoImpl.this.database, _statement, false, null);
                try {
                    // The full column contract applies here too, and a missing column throws on
                    // the first run.
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    int _cursorIndexOfInGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "inGallery");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfHardy = CursorUtil.getColumnIndexOrThrow(_cursor, "hardy");
                    int _cursorIndexOfPatchPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "patchPositions");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
                    int _cursorIndexOfDistPlants = CursorUtil.getColumnIndexOrThrow(_cursor, "distPlants");
                    int _cursorIndexOfDistRow = CursorUtil.getColumnIndexOrThrow(_cursor, "distRow");
                    int _cursorIndexOfGerminationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "germinationDays");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfSunNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "botanicalName");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "poison");
                    int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "waterNeed");
                    int _cursorIndexOfRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lifeTime");
                    int _cursorIndexOfSoilType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "widthStart");
                    int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "widthEnd");
                    int _cursorIndexOfYieldKg = CursorUtil.getColumnIndexOrThrow(_cursor, "heightStart");
                    int _cursorIndexOfSpacingCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightEnd");
                    int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthStart");
                    int _cursorIndexOfWaterAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthEnd");
                    int _cursorIndexOfIsWatered = CursorUtil.getColumnIndexOrThrow(_cursor, "firebase");
                    int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "phLevel");
                    int _cursorIndexOfTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinks");
                    int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "goodNeighbours");
                    int _cursorIndexOfPhotoPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "badNeighbours");
                    // The list is sized to the cursor's row count and is empty when no plant
                    // matches the flag.
                    List<PlantEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String qualityDistribution = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String isPlanted = _cursor.isNull(_cursorIndexOfImagePath) ? null : _cursor.getString(_cursorIndexOfImagePath);
                        String getPlantById = _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote);
                        String getTagsByPlant = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        Integer _tmp = _cursor.isNull(_cursorIndexOfIsFavourite) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFavourite));
                        Boolean falseVal = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        // inGalleryVal is read back per row. Every row matched the bound flag, so
                        // it equals that flag here.
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfInGallery) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfInGallery));
                        Boolean inGalleryVal = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                        Integer category = _cursor.isNull(_cursorIndexOfCategory) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategory));
                        Integer _tmp3 = _cursor.isNull(_cursorIndexOfHardy) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHardy));
                        Boolean hardyBool = _tmp3 == null ? null : Boolean.valueOf(_tmp3.intValue() != 0);
                        String positions = _cursor.isNull(_cursorIndexOfPatchPositions) ? null : _cursor.getString(_cursorIndexOfPatchPositions);
                        String latinName = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String createdDateStr = _cursor.isNull(_cursorIndexOfExternalId) ? null : _cursor.getString(_cursorIndexOfExternalId);
                        Integer distPlants = _cursor.isNull(_cursorIndexOfDistPlants) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistPlants));
                        Integer distRow = _cursor.isNull(_cursorIndexOfDistRow) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistRow));
                        String germinationDays = _cursor.isNull(_cursorIndexOfGerminationDays) ? null : _cursor.getString(_cursorIndexOfGerminationDays);
                        PlantEntity _item = new PlantEntity(qualityDistribution, isPlanted, getPlantById, getTagsByPlant, falseVal, inGalleryVal, category, hardyBool, positions, latinName, createdDateStr, distPlants, distRow, germinationDays);
                        // id and createdAt are set after construction, in the same order as every
                        // other full-row query.
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        Long _tmp4 = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                        _item.createdAt = PlantDaoImpl.this.dateConverter.fromTimestamp(_tmp4);
                        _item.botanicalName = _cursor.isNull(_cursorIndexOfSunNeed) ? null : _cursor.getString(_cursorIndexOfSunNeed);
                        Integer _tmp5 = _cursor.isNull(_cursorIndexOfIsDeleted) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsDeleted));
                        _item.poison = _tmp5 == null ? null : Boolean.valueOf(_tmp5.intValue() != 0);
                        _item.waterNeed = _cursor.isNull(_cursorIndexOfSortOrder) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSortOrder));
                        _item.lifeTime = _cursor.isNull(_cursorIndexOfRowIndex) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRowIndex));
                        _item.packageId = _cursor.isNull(_cursorIndexOfSoilType) ? null : _cursor.getString(_cursorIndexOfSoilType);
                        _item.widthStart = _cursor.isNull(_cursorIndexOfMinTemp) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMinTemp));
                        _item.widthEnd = _cursor.isNull(_cursorIndexOfHeightCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHeightCm));
                        _item.heightStart = _cursor.isNull(_cursorIndexOfYieldKg) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYieldKg));
                        _item.heightEnd = _cursor.isNull(_cursorIndexOfSpacingCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSpacingCm));
                        _item.seedDepthStart = _cursor.isNull(_cursorIndexOfWeightKg) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWeightKg));
                        _item.seedDepthEnd = _cursor.isNull(_cursorIndexOfWaterAmount) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWaterAmount));
                        Integer _tmp6 = _cursor.isNull(_cursorIndexOfIsWatered) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWatered));
                        _item.firebase = _tmp6 == null ? null : Boolean.valueOf(_tmp6.intValue() != 0);
                        _item.phLevel = _cursor.isNull(_cursorIndexOfPriority) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPriority));
                        String _tmp7 = _cursor.isNull(_cursorIndexOfTasks) ? null : _cursor.getString(_cursorIndexOfTasks);
                        _item.tasks = PlantDaoImpl.this.stringListConverter.fromString(_tmp7);
                        String _tmp8 = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                        _item.tags = PlantDaoImpl.this.intListConverter.toList(_tmp8);
                        String _tmp9 = _cursor.isNull(_cursorIndexOfPhotoPaths) ? null : _cursor.getString(_cursorIndexOfPhotoPaths);
                        _item.badNeighbours = PlantDaoImpl.this.intListConverter.toList(_tmp9);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally on every path.
                    _cursor.close();
                }
            }

            // Released on collection with the rest of the bound queries.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Lists firebase = 0 plants newest first. Rows with a NULL createdDate come last under DESC.
     */
    @Override
    public LiveData<List<PlantEntity>> getPlantsSorted() {
        // No arguments are bound, so this query is fixed for the LiveData's life.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from plants_table WHERE firebase = 0 ORDER BY createdDate DESC", 0);
        // Re-runs on any plants_table change, so a newly inserted plant appears at the top once
        // its createdDate is the latest.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"plants_table"}, false, new Callable<List<PlantEntity>>() {
            @Override
            public List<PlantEntity> call() {
                Cursor _cursor = DBUtil.query(PlantDaoImpl.this.database, _statement, false, null);
                try {
                    // Column lookup happens once per computation, before any row is read.
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    int _cursorIndexOfInGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "inGallery");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfHardy = CursorUtil.getColumnIndexOrThrow(_cursor, "hardy");
                    int _cursorIndexOfPatchPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "patchPositions");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
                    int _cursorIndexOfDistPlants = CursorUtil.getColumnIndexOrThrow(_cursor, "distPlants");
                    int _cursorIndexOfDistRow = CursorUtil.getColumnIndexOrThrow(_cursor, "distRow");
                    int _cursorIndexOfGerminationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "germinationDays");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfSunNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "botanicalName");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "poison");
                    int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "waterNeed");
                    int _cursorIndexOfRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lifeTime");
                    int _cursorIndexOfSoilType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "widthStart");
                    int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "widthEnd");
                    int _cursorIndexOfYieldKg = CursorUtil.getColumnIndexOrThrow(_cursor, "heightStart");
                    int _cursorIndexOfSpacingCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightEnd");
                    int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthStart");
                    int _cursorIndexOfWaterAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthEnd");
                    int _cursorIndexOfIsWatered = CursorUtil.getColumnIndexOrThrow(_cursor, "firebase");
                    int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "phLevel");
                    int _cursorIndexOfTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinks");
                    int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "goodNeighbours");
                    int _cursorIndexOfPhotoPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "badNeighbours");
                    // The list keeps the database's descending createdDate order.
                    List<PlantEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The local names repeat those of the other loops, and each still holds
                        // the column its index points at.
                        String qualityDistribution = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String isPlanted = _cursor.isNull(_cursorIndexOfImagePath) ? null : _cursor.getString(_cursorIndexOfImagePath);
                        String getPlantById = _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote);
                        String getTagsByPlant = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        Integer _tmp = _cursor.isNull(_cursorIndexOfIsFavourite) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFavourite));
                        Boolean falseVal = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfInGallery) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfInGallery));
                        Boolean inGalleryVal = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                        Integer category = _cursor.isNull(_cursorIndexOfCategory) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategory));
                        Integer _tmp3 = _cursor.isNull(_cursorIndexOfHardy) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHardy));
                        Boolean hardyBool = _tmp3 == null ? null : Boolean.valueOf(_tmp3.intValue() != 0);
                        String positions = _cursor.isNull(_cursorIndexOfPatchPositions) ? null : _cursor.getString(_cursorIndexOfPatchPositions);
                        String latinName = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String createdDateStr = _cursor.isNull(_cursorIndexOfExternalId) ? null : _cursor.getString(_cursorIndexOfExternalId);
                        Integer distPlants = _cursor.isNull(_cursorIndexOfDistPlants) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistPlants));
                        Integer distRow = _cursor.isNull(_cursorIndexOfDistRow) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistRow));
                        String germinationDays = _cursor.isNull(_cursorIndexOfGerminationDays) ? null : _cursor.getString(_cursorIndexOfGerminationDays);
                        PlantEntity _item = new PlantEntity(qualityDistribution, isPlanted, getPlantById, getTagsByPlant, falseVal, inGalleryVal, category, hardyBool, positions, latinName, createdDateStr, distPlants, distRow, germinationDays);
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        Long _tmp4 = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                        // The sort runs on the stored long, so the converted dates keep the same
                        // order as the list.
                        _item.createdAt = PlantDaoImpl.this.dateConverter.fromTimestamp(_tmp4);
                        _item.botanicalName = _cursor.isNull(_cursorIndexOfSunNeed) ? null : _cursor.getString(_cursorIndexOfSunNeed);
                        Integer _tmp5 = _cursor.isNull(_cursorIndexOfIsDeleted) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsDeleted));
                        _item.poison = _tmp5 == null ? null : Boolean.valueOf(_tmp5.intValue() != 0);
                        _item.waterNeed = _cursor.isNull(_cursorIndexOfSortOrder) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSortOrder));
                        _item.lifeTime = _cursor.isNull(_cursorIndexOfRowIndex) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRowIndex));
                        _item.packageId = _cursor.isNull(_cursorIndexOfSoilType) ? null : _cursor.getString(_cursorIndexOfSoilType);
                        _item.widthStart = _cursor.isNull(_cursorIndexOfMinTemp) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMinTemp));
                        _item.widthEnd = _cursor.isNull(_cursorIndexOfHeightCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHeightCm));
                        _item.heightStart = _cursor.isNull(_cursorIndexOfYieldKg) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYieldKg));
                        _item.heightEnd = _cursor.isNull(_cursorIndexOfSpacingCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSpacingCm));
                        _item.seedDepthStart = _cursor.isNull(_cursorIndexOfWeightKg) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWeightKg));
                        _item.seedDepthEnd = _cursor.isNull(_cursorIndexOfWaterAmount) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWaterAmount));
                        Integer _tmp6 = _cursor.isNull(_cursorIndexOfIsWatered) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWatered));
                        _item.firebase = _tmp6 == null ? null : Boolean.valueOf(_tmp6.intValue() != 0);
                        _item.phLevel = _cursor.isNull(_cursorIndexOfPriority) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPriority));
                        String _tmp7 = _cursor.isNull(_cursorIndexOfTasks) ? null : _cursor.getString(_cursorIndexOfTasks);
                        // tasks, tags and badNeighbours are decoded per row, so a converter that
                        // throws on bad text fails the whole recomputation.
                        _item.tasks = PlantDaoImpl.this.stringListConverter.fromString(_tmp7);
                        String _tmp8 = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                        _item.tags = PlantDaoImpl.this.intListConverter.toList(_tmp8);
                        String _tmp9 = _cursor.isNull(_cursorIndexOfPhotoPaths) ? null : _cursor.getString(_cursorIndexOfPhotoPaths);
                        _item.badNeighbours = PlantDaoImpl.this.intListConverter.toList(_tmp9);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released on collection.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the firebase = 0 plant with this externalId, or null. When several rows share the
     * id, only the first is used, and without ORDER BY SQLite does not promise which one that is.
     */
    @Override
    public LiveData<PlantEntity> getPlantByExternalId(final String externalId) {
        // Unlike getPlantsByExternalId, this filters to firebase = 0 and yields a single entity.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from plants_table WHERE firebase = 0 AND externalId = ?", 1);
        // Passing a null externalId would throw here, since there is no null branch.
        _statement.bindString(1, externalId);
        // Watches plants_table, so inserting a matching plant later turns a null value into the
        // plant.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"plants_table"}, false, new Callable<PlantEntity>() {
            @Override
            public PlantEntity call() {
                PlantEntity _result;
                Cursor _cursor = DBUtil.query(PlantDaoImpl.this.database, _statement, false, null);
                try {
                    // Throws on a missing column, as in the other single-row query.
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    int _cursorIndexOfInGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "inGallery");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfHardy = CursorUtil.getColumnIndexOrThrow(_cursor, "hardy");
                    int _cursorIndexOfPatchPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "patchPositions");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
                    int _cursorIndexOfDistPlants = CursorUtil.getColumnIndexOrThrow(_cursor, "distPlants");
                    int _cursorIndexOfDistRow = CursorUtil.getColumnIndexOrThrow(_cursor, "distRow");
                    int _cursorIndexOfGerminationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "germinationDays");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfSunNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "botanicalName");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "poison");
                    int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "waterNeed");
                    int _cursorIndexOfRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lifeTime");
                    int _cursorIndexOfSoilType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "widthStart");
                    int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "widthEnd");
                    int _cursorIndexOfYieldKg = CursorUtil.getColumnIndexOrThrow(_cursor, "heightStart");
                    int _cursorIndexOfSpacingCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightEnd");
                    int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthStart");
                    int _cursorIndexOfWaterAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthEnd");
                    int _cursorIndexOfIsWatered = CursorUtil.getColumnIndexOrThrow(_cursor, "firebase");
                    int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "phLevel");
                    int _cursorIndexOfTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinks");
                    int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "goodNeighbours");
                    int _cursorIndexOfPhotoPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "badNeighbours");
                    // An empty result skips mapping, and observers receive null.
                    if (_cursor.moveToFirst()) {
                        String qualityDistribution = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String isPlanted = _cursor.isNull(_cursorIndexOfImagePath) ? null : _cursor.getString(_cursorIndexOfImagePath);
                        String getPlantById = _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote);
                        String getTagsByPlant = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        Integer _tmp = _cursor.isNull(_cursorIndexOfIsFavourite) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFavourite));
                        Boolean falseVal = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfInGallery) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfInGallery));
                        Boolean inGalleryVal = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                        Integer category = _cursor.isNull(_cursorIndexOfCategory) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategory));
                        Integer _tmp3 = _cursor.isNull(_cursorIndexOfHardy) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHardy));
                        Boolean hardyBool = _tmp3 == null ? null : Boolean.valueOf(_tmp3.intValue() != 0);
                        String positions = _cursor.isNull(_cursorIndexOfPatchPositions) ? null : _cursor.getString(_cursorIndexOfPatchPositions);
                        String latinName = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String createdDateStr = _cursor.isNull(_cursorIndexOfExternalId) ? null : _cursor.getString(_cursorIndexOfExternalId);
                        Integer distPlants = _cursor.isNull(_cursorIndexOfDistPlants) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistPlants));
                        Integer distRow = _cursor.isNull(_cursorIndexOfDistRow) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistRow));
                        String germinationDays = _cursor.isNull(_cursorIndexOfGerminationDays) ? null : _cursor.getString(_cursorIndexOfGerminationDays);
                        // Built with the same fourteen-argument constructor, then the eighteen
                        // later fields.
                        _result = new PlantEntity(qualityDistribution, isPlanted, getPlantById, getTagsByPlant, falseVal, inGalleryVal, category, hardyBool, positions, latinName, createdDateStr, distPlants, distRow, germinationDays);
                        _result.id = _cursor.getLong(_cursorIndexOfId);
                        Long _tmp4 = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                        _result.createdAt = PlantDaoImpl.this.dateConverter.fromTimestamp(_tmp4);
                        _result.botanicalName = _cursor.isNull(_cursorIndexOfSunNeed) ? null : _cursor.getString(_cursorIndexOfSunNeed);
                        Integer _tmp5 = _cursor.isNull(_cursorIndexOfIsDeleted) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsDeleted));
                        _result.poison = _tmp5 == null ? null : Boolean.valueOf(_tmp5.intValue() != 0);
                        _result.waterNeed = _cursor.isNull(_cursorIndexOfSortOrder) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSortOrder));
                        _result.lifeTime = _cursor.isNull(_cursorIndexOfRowIndex) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRowIndex));
                        _result.packageId = _cursor.isNull(_cursorIndexOfSoilType) ? null : _cursor.getString(_cursorIndexOfSoilType);
                        _result.widthStart = _cursor.isNull(_cursorIndexOfMinTemp) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMinTemp));
                        _result.widthEnd = _cursor.isNull(_cursorIndexOfHeightCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHeightCm));
                        _result.heightStart = _cursor.isNull(_cursorIndexOfYieldKg) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYieldKg));
                        _result.heightEnd = _cursor.isNull(_cursorIndexOfSpacingCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSpacingCm));
                        _result.seedDepthStart = _cursor.isNull(_cursorIndexOfWeightKg) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWeightKg));
                        _result.seedDepthEnd = _cursor.isNull(_cursorIndexOfWaterAmount) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWaterAmount));
                        Integer _tmp6 = _cursor.isNull(_cursorIndexOfIsWatered) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWatered));
                        _result.firebase = _tmp6 == null ? null : Boolean.valueOf(_tmp6.intValue() != 0);
                        _result.phLevel = _cursor.isNull(_cursorIndexOfPriority) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPriority));
                        String _tmp7 = _cursor.isNull(_cursorIndexOfTasks) ? null : _cursor.getString(_cursorIndexOfTasks);
                        _result.tasks = PlantDaoImpl.this.stringListConverter.fromString(_tmp7);
                        String _tmp8 = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                        _result.tags = PlantDaoImpl.this.intListConverter.toList(_tmp8);
                        String _tmp9 = _cursor.isNull(_cursorIndexOfPhotoPaths) ? null : _cursor.getString(_cursorIndexOfPhotoPaths);
                        _result.badNeighbours = PlantDaoImpl.this.intListConverter.toList(_tmp9);
                    } else {
                        // Null signals that no firebase = 0 row has this externalId.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released on collection.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Empties plant_package_table in one transaction, with no argument bound.
     */
    @Override
    public void deletePlantPackages() {
        this.database.assertNotSuspendingTransaction();
        // Acquired and released around the transaction like every shared statement in this class.
        SupportSQLiteStatement _stmt = this.deleteAllPackagesStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllPackagesStatement.release(_stmt);
        }
    }

    /**
     * Returns the number of rows changed. It is 0 when no firebase = 0 row has this id, so a
     * caller can detect a missed update.
     */
    @Override
    public int setFavourite(long plantId, boolean favourite) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.setFavouriteStatement.acquire();
        // Bind order follows the placeholders: the flag first as 1 or 0, then the id.
        _stmt.bindLong(1, favourite ? 1L : 0L);
        _stmt.bindLong(2, plantId);
        this.database.beginTransaction();
        try {
            // The count is captured inside the transaction and returned only after endTransaction
            // in finally completes.
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.setFavouriteStatement.release(_stmt);
        }
    }

    /**
     * Removes all image rows for one plant in one transaction, and an unknown id removes nothing.
     */
    @Override
    public void deleteImagesByPlantId(final long plantId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteImagesByPlantStatement.acquire();
        _stmt.bindLong(1, plantId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteImagesByPlantStatement.release(_stmt);
        }
    }

    /**
     * Works like setFavourite but sets inGallery, and it returns 0 when no firebase = 0 row has
     * the id.
     */
    @Override
    public int setInGallery(long plantId, boolean inGallery) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.setInGalleryStatement.acquire();
        // Flag first, then id, matching the placeholder order in the UPDATE text.
        _stmt.bindLong(1, inGallery ? 1L : 0L);
        _stmt.bindLong(2, plantId);
        this.database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.setInGalleryStatement.release(_stmt);
        }
    }

    /**
     * Inserts or replaces one image row. No id is returned, so an id that SQLite generates is not
     * visible to the caller from this call.
     */
    @Override
    public void insertImage(PlantImageEntity image) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds the five image fields, and the insert commits with the surrounding
            // transaction.
            this.imageInsertAdapter.insert(image);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The IN list has one placeholder per id. An empty list yields "IN ()", which SQLite accepts
     * and which matches nothing.
     */
    @Override
    public LiveData<List<PlantEntity>> getPlantsByExternalIds(List<String> externalIds) {
        // The SQL text is built per call, because the number of placeholders depends on the list
        // size.
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * from plants_table WHERE firebase = 0 AND externalId IN (");
        // The list's size is read straight away, so externalIds must not be null.
        int _inputSize = externalIds.size();
        // appendPlaceholders writes one question mark per id, separated by commas. For three ids
        // the text ends with IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // 0 + _inputSize is the argument count: no fixed arguments plus one per id, so three ids
        // reserve three bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        // Binding starts at index 1, and this counter advances once per element whether it is null
        // or not.
        int _argIndex = 1;
        // Bind indexes start at 1 and follow list order. Duplicate ids just repeat a
        // placeholder.
        for (String externalId : externalIds) {
            // A null element binds NULL, and externalId IN (NULL) matches no row, so null ids add
            // nothing to the result.
            if (externalId == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, externalId);
            }
            _argIndex++;
        }
        // The list is bound once, so adding ids later needs a new call and a new LiveData.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"plants_table"}, false, new Callable<List<PlantEntity>>() {
            @Override
            public List<PlantEntity> call() {
                Cursor _cursor = DBUtil.query(PlantDaoImpl.this.database, _statement, false, null);
                try {
                    // The full column contract applies, and a missing column throws.
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    int _cursorIndexOfInGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "inGallery");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfHardy = CursorUtil.getColumnIndexOrThrow(_cursor, "hardy");
                    int _cursorIndexOfPatchPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "patchPositions");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
                    int _cursorIndexOfDistPlants = CursorUtil.getColumnIndexOrThrow(_cursor, "distPlants");
                    int _cursorIndexOfDistRow = CursorUtil.getColumnIndexOrThrow(_cursor, "distRow");
                    int _cursorIndexOfGerminationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "germinationDays");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfSunNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "botanicalName");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "poison");
                    int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "waterNeed");
                    int _cursorIndexOfRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lifeTime");
                    int _cursorIndexOfSoilType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "widthStart");
                    int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "widthEnd");
                    int _cursorIndexOfYieldKg = CursorUtil.getColumnIndexOrThrow(_cursor, "heightStart");
                    int _cursorIndexOfSpacingCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightEnd");
                    int _cursorIndexOfWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthStart");
                    int _cursorIndexOfWaterAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "seedDepthEnd");
                    int _cursorIndexOfIsWatered = CursorUtil.getColumnIndexOrThrow(_cursor, "firebase");
                    int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "phLevel");
                    int _cursorIndexOfTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinks");
                    int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "goodNeighbours");
                    int _cursorIndexOfPhotoPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "badNeighbours");
                    // Results follow SQLite's row order, not the order of externalIds, and a plant
                    // appears once even if its id is listed twice.
                    List<PlantEntity> _result = new ArrayList<>(_cursor.getCount());
                    // Each matching row becomes one entity, built exactly as in the other full-row
                    // queries.
                    while (_cursor.moveToNext()) {
                        String qualityDistribution = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String isPlanted = _cursor.isNull(_cursorIndexOfImagePath) ? null : _cursor.getString(_cursorIndexOfImagePath);
                        String getPlantById = _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote);
                        String getTagsByPlant = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        Integer _tmp = _cursor.isNull(_cursorIndexOfIsFavourite) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFavourite));
                        Boolean falseVal = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfInGallery) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfInGallery));
                        Boolean inGalleryVal = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                        Integer category = _cursor.isNull(_cursorIndexOfCategory) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCategory));
                        Integer _tmp3 = _cursor.isNull(_cursorIndexOfHardy) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHardy));
                        Boolean hardyBool = _tmp3 == null ? null : Boolean.valueOf(_tmp3.intValue() != 0);
                        String positions = _cursor.isNull(_cursorIndexOfPatchPositions) ? null : _cursor.getString(_cursorIndexOfPatchPositions);
                        String latinName = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String createdDateStr = _cursor.isNull(_cursorIndexOfExternalId) ? null : _cursor.getString(_cursorIndexOfExternalId);
                        Integer distPlants = _cursor.isNull(_cursorIndexOfDistPlants) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistPlants));
                        Integer distRow = _cursor.isNull(_cursorIndexOfDistRow) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistRow));
                        String germinationDays = _cursor.isNull(_cursorIndexOfGerminationDays) ? null : _cursor.getString(_cursorIndexOfGerminationDays);
                        // The same fourteen constructor values come first, then the remaining
                        // fields.
                        PlantEntity _item = new PlantEntity(qualityDistribution, isPlanted, getPlantById, getTagsByPlant, falseVal, inGalleryVal, category, hardyBool, positions, latinName, createdDateStr, distPlants, distRow, germinationDays);
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        Long _tmp4 = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                        _item.createdAt = PlantDaoImpl.this.dateConverter.fromTimestamp(_tmp4);
                        _item.botanicalName = _cursor.isNull(_cursorIndexOfSunNeed) ? null : _cursor.getString(_cursorIndexOfSunNeed);
                        Integer _tmp5 = _cursor.isNull(_cursorIndexOfIsDeleted) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsDeleted));
                        _item.poison = _tmp5 == null ? null : Boolean.valueOf(_tmp5.intValue() != 0);
                        _item.waterNeed = _cursor.isNull(_cursorIndexOfSortOrder) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSortOrder));
                        _item.lifeTime = _cursor.isNull(_cursorIndexOfRowIndex) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRowIndex));
                        _item.packageId = _cursor.isNull(_cursorIndexOfSoilType) ? null : _cursor.getString(_cursorIndexOfSoilType);
                        _item.widthStart = _cursor.isNull(_cursorIndexOfMinTemp) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMinTemp));
                        _item.widthEnd = _cursor.isNull(_cursorIndexOfHeightCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHeightCm));
                        _item.heightStart = _cursor.isNull(_cursorIndexOfYieldKg) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYieldKg));
                        _item.heightEnd = _cursor.isNull(_cursorIndexOfSpacingCm) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSpacingCm));
                        _item.seedDepthStart = _cursor.isNull(_cursorIndexOfWeightKg) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWeightKg));
                        _item.seedDepthEnd = _cursor.isNull(_cursorIndexOfWaterAmount) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfWaterAmount));
                        Integer _tmp6 = _cursor.isNull(_cursorIndexOfIsWatered) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWatered));
                        _item.firebase = _tmp6 == null ? null : Boolean.valueOf(_tmp6.intValue() != 0);
                        _item.phLevel = _cursor.isNull(_cursorIndexOfPriority) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPriority));
                        String _tmp7 = _cursor.isNull(_cursorIndexOfTasks) ? null : _cursor.getString(_cursorIndexOfTasks);
                        _item.tasks = PlantDaoImpl.this.stringListConverter.fromString(_tmp7);
                        String _tmp8 = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                        _item.tags = PlantDaoImpl.this.intListConverter.toList(_tmp8);
                        String _tmp9 = _cursor.isNull(_cursorIndexOfPhotoPaths) ? null : _cursor.getString(_cursorIndexOfPhotoPaths);
                        _item.badNeighbours = PlantDaoImpl.this.intListConverter.toList(_tmp9);
                        _result.add(_item);
                    }
                    // The result is empty when no firebase = 0 row carries any of the given ids.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released on collection, freeing the variable-size query object.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Lists every package and re-runs when plant_package_table changes.
     */
    @Override
    public LiveData<List<BeldeNoEntity>> getAllPackages() {
        // The query has no filter and no ORDER BY, so rows come in whatever order SQLite returns
        // them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from plant_package_table", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"plant_package_table"}, false, new Callable<List<BeldeNoEntity>>() {
            @Override
            public List<BeldeNoEntity> call() {
                // The _tmp locals are assigned again for every row before use, so no value carries
                // over from the previous row.
                String _tmp;
                String _tmp2;
                String _tmp3;
                String _tmp4;
                String _tmp5;
                Integer _tmp6;
                String _tmp7;
                // Runs without copying the cursor, as in the plant queries.
                Cursor _cursor = DBUtil.query(PlantDaoImpl.this.database, _statement, false, null);
                try {
                    // The index variables carry names of other fields. The column string decides
                    // what is read, for example _cursorIndexOfName reads state and
                    // _cursorIndexOfDescription reads name.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "copy");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "copyLong");
                    int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                    // The list is sized to the row count and is empty when the table is empty.
                    List<BeldeNoEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // id may be read as null when the column is NULL, and it is passed to the
                        // constructor either way.
                        String id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        // Only id goes through the constructor, and the other seven fields are
                        // assigned afterwards, each null when its column is NULL.
                        BeldeNoEntity _item = new BeldeNoEntity(id);
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.state = _tmp;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmp2 = null;
                        } else {
                            _tmp2 = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item.name = _tmp2;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmp3 = null;
                        } else {
                            _tmp3 = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        _item.copy = _tmp3;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmp4 = null;
                        } else {
                            _tmp4 = _cursor.getString(_cursorIndexOfCategory);
                        }
                        _item.copyLong = _tmp4;
                        if (_cursor.isNull(_cursorIndexOfSource)) {
                            _tmp5 = null;
                        } else {
                            _tmp5 = _cursor.getString(_cursorIndexOfSource);
                        }
                        _item.image = _tmp5;
                        // price comes back as an Integer through getInt, or null for NULL.
                        if (_cursor.isNull(_cursorIndexOfQuantity)) {
                            _tmp6 = null;
                        } else {
                            _tmp6 = Integer.valueOf(_cursor.getInt(_cursorIndexOfQuantity));
                        }
                        _item.price = _tmp6;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmp7 = null;
                        } else {
                            _tmp7 = _cursor.getString(_cursorIndexOfNote);
                        }
                        _item.sku = _tmp7;
                        _result.add(_item);
                    }
                    // Every package row is returned, with no filtering here.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released on collection like the plant queries.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
