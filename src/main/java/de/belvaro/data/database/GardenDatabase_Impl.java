/*
 * Implements the app's Room database: it supplies an SQLite open helper whose callback creates 16
 * tables plus Room's master table, checks an existing file's schema table by table, and turns on
 * foreign keys each time the file is opened. The identity hash that createAllTables writes into
 * room_master_table is the same string handed to RoomOpenHelper. The list of 16 tables appears in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so a schema change has to be made in all of them. clearAllTables empties those tables in one
 * transaction and then compacts the file. Each DAO accessor creates its implementation once,
 * passing this database, and caches it in a volatile field under a lock on this instance.
 */
package de.belvaro.data.database;

import app.action.data.ActionDaoImpl;
import app.action.data.CalendarFilterDao;
import app.action.data.CalendarFilterDaoImpl;
import app.action.data.FilterSettingsDao;
import app.action.data.FilterSettingsDaoImpl;
import app.action.data.GardenDao;
import app.action.data.GardenDaoImpl;
import app.action.data.ActionDao;
import app.action.data.PatchDaoImpl;
import app.action.data.PlantDaoImpl;
import app.action.data.PatchDao;
import app.action.data.PurchaseDaoImpl;
import app.action.data.ReminderDao;
import app.action.data.ReminderDao2;
import app.action.data.ReminderDaoImpl;
import app.action.data.SearchDao;
import app.action.data.SearchDaoImpl;
import app.action.data.TeaserDao;
import app.action.data.TeaserDaoImpl;
import app.action.data.TipDao;
import app.action.data.TipDaoImpl;
import app.action.data.PlantDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Concrete GardenDatabase holding one cached field per DAO accessor, eleven in all. Each DAO
 * implementation is constructed with this instance as its only argument.
 */
public final class GardenDatabase_Impl extends GardenDatabase {
  /**
   * Null until gardenDao() first runs. It is volatile because the accessor reads it outside the
   * lock, and volatile guarantees that a thread seeing a non-null reference also sees the object
   * fully constructed inside the synchronized block.
   */
  public volatile GardenDao _gardenDao;

  /**
   * Cache for plantDao(), filled once under the lock on this instance like the other DAO fields.
   */
  public volatile PlantDao _plantDao;

  /**
   * Cache for patchDao(); null until that accessor first creates a PatchDaoImpl.
   */
  public volatile PatchDao _patchDao;

  /**
   * Cache for filterSettingsDao(); null until its first call.
   */
  public volatile FilterSettingsDao _filterSettingsDao;

  /**
   * Cache for actionDao(); null until its first call.
   */
  public volatile ActionDao _actionDao;

  /**
   * Cache for searchDao(); null until its first call.
   */
  public volatile SearchDao _searchDao;

  /**
   * Cache for calendarFilterDao(); null until its first call.
   */
  public volatile CalendarFilterDao _calendarFilterDao;

  /**
   * Declared with type ReminderDao but filled by purchaseDao() with a PurchaseDaoImpl; the field
   * name follows the accessor, not the declared type.
   */
  public volatile ReminderDao _purchaseDao;

  /**
   * Cache for teaserDao(); null until its first call.
   */
  public volatile TeaserDao _teaserDao;

  /**
   * Cache for tipDao(); null until its first call.
   */
  public volatile TipDao _tipDao;

  /**
   * Declared as ReminderDao2 and filled by reminderDao() with a ReminderDaoImpl.
   */
  public volatile ReminderDao2 _reminderDao;

  /**
   * Builds the SQLite open helper for this database. The RoomOpenHelper callback receives schema
   * version 55 and two hash strings. The first hash is the same literal that createAllTables
   * writes into room_master_table, and Room compares the stored value against it when an existing
   * file is opened, so the two literals must stay equal.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate receives schema version 55, which Room compares with the version stored in the
    // file to decide whether migrations have to run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(55) {
      // Creates the 16 entity tables, one index and Room's master row on a fresh file. Every
      // statement uses IF NOT EXISTS, so running it on a file that already has a table leaves that
      // table and its rows as they are, without error.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Unlike most tables here, id is a nullable INTEGER primary key without AUTOINCREMENT.
        // onValidateSchema expects exactly this (notNull false, key position 1), so adding NOT
        // NULL in only one of the two places makes validation fail.
        db.execSQL("CREATE TABLE IF NOT EXISTS `garden_table` (`id` INTEGER, `name` TEXT NOT NULL, `imagePath` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Only name, imagePath and id are NOT NULL. The 32 columns must match the 32 entries that
        // onValidateSchema expects for plants_table, including REAL as the type of the two
        // seed-depth columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `plants_table` (`name` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `note` TEXT, `type` TEXT, `isFavourite` INTEGER, `inGallery` INTEGER, `category` INTEGER, `hardy` INTEGER, `patchPositions` TEXT, `description` TEXT, `externalId` TEXT, `distPlants` INTEGER, `distRow` INTEGER, `germinationDays` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdDate` INTEGER, `botanicalName` TEXT, `poison` INTEGER, `waterNeed` INTEGER, `lifeTime` INTEGER, `packageId` TEXT, `widthStart` INTEGER, `widthEnd` INTEGER, `heightStart` INTEGER, `heightEnd` INTEGER, `seedDepthStart` REAL, `seedDepthEnd` REAL, `firebase` INTEGER, `phLevel` INTEGER, `externalLinks` TEXT, `goodNeighbours` TEXT, `badNeighbours` TEXT)");
        // filterFavourites is the only NOT NULL data column; the list-like settings such as
        // categories and lifetimes are stored as nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `filter_settings` (`filterFavourites` INTEGER NOT NULL, `categories` TEXT, `positions` TEXT, `lifetimes` TEXT, `waterNeed` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // type is the only NOT NULL data column. plantId and patchId are plain INTEGER columns
        // with no foreign key, so deleting a plant or patch leaves its action rows in place;
        // plantName and patchName are stored beside the ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS `action_table` (`type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdDate` INTEGER, `name` TEXT, `plantName` TEXT, `plantId` INTEGER, `patchName` TEXT, `patchId` INTEGER, `months` TEXT, `externalPlantId` TEXT, `singleDateStart` INTEGER, `singleDateEnd` INTEGER, `custom` INTEGER, `singleDate` INTEGER, `note` TEXT, `showInCalendar` INTEGER, `showInChecklist` INTEGER, `doneAtDate` INTEGER, `reminderEnabled` INTEGER, `reminderDate` INTEGER)");
        // Keyed by the query text itself, so the table holds at most one row for each distinct
        // query string.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_table` (`query` TEXT NOT NULL, `createdDate` INTEGER, PRIMARY KEY(`query`))");
        // Two nullable TEXT columns and an auto-increment id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_filter_settings` (`actiontypes` TEXT, `patchActiontypes` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // As in plants_table, only name, imagePath and the auto-increment id are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `patches_table` (`name` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `note` TEXT, `inGallery` INTEGER, `position` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdDate` INTEGER, `phLevel` INTEGER)");
        // Join table between patches and plants; the composite key allows each (patchId, plantId)
        // pair once. Both foreign keys cascade, so deleting or changing the id of a patch or plant
        // deletes or updates its link rows, but only on connections where onOpen has switched
        // foreign keys on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `plant_in_patch_table` (`patchId` INTEGER NOT NULL, `plantId` INTEGER NOT NULL, PRIMARY KEY(`patchId`, `plantId`), FOREIGN KEY(`patchId`) REFERENCES `patches_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`plantId`) REFERENCES `plants_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The composite primary key already serves lookups that start with patchId; this index
        // serves lookups and cascade checks by plantId alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_plant_in_patch_table_plantId` ON `plant_in_patch_table` (`plantId`)");
        // Keyed by sku, so the table keeps at most one row for each sku; purchaseToken is stored
        // as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`sku` TEXT NOT NULL, `purchaseState` INTEGER, `purchaseToken` INTEGER, `orderId` TEXT, `isAcknowledged` INTEGER, PRIMARY KEY(`sku`))");
        // plantId is NOT NULL but has no foreign key, so image rows are not removed when their
        // plant is deleted; the same holds for patch_images_table and garden_images_table below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `plant_images_table` (`imagePath` TEXT NOT NULL, `plantId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isFavourite` INTEGER NOT NULL, `createdDate` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `patch_images_table` (`imagePath` TEXT NOT NULL, `patchId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isFavourite` INTEGER NOT NULL, `createdDate` INTEGER)");
        // Keyed by a TEXT id rather than an integer; the other 12 columns are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `teaser_table` (`id` TEXT NOT NULL, `title` TEXT, `teaserTitle` TEXT, `subline` TEXT, `copy` TEXT, `imagePath` TEXT, `state` TEXT, `targetType` TEXT, `targetId` TEXT, `hiddenByUser` INTEGER, `buttonPrimary` TEXT, `buttonSecondary` TEXT, `sku` TEXT, PRIMARY KEY(`id`))");
        // Keyed by a TEXT id; onValidateSchema checks this table under the entity name
        // BeldeNoEntity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `plant_package_table` (`id` TEXT NOT NULL, `state` TEXT, `name` TEXT, `copy` TEXT, `copyLong` TEXT, `image` TEXT, `price` INTEGER, `sku` TEXT, PRIMARY KEY(`id`))");
        // Keyed by a TEXT id; months is held as nullable TEXT, as in action_table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tips_table` (`id` TEXT NOT NULL, `state` TEXT, `label` TEXT, `subline` TEXT, `image` TEXT, `type` TEXT, `url` TEXT, `months` TEXT, PRIMARY KEY(`id`))");
        // Same shape as the plant and patch image tables, with gardenId as its NOT NULL owner
        // column and no foreign key to garden_table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `garden_images_table` (`imagePath` TEXT NOT NULL, `gardenId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isFavourite` INTEGER NOT NULL, `createdDate` INTEGER)");
        // actionId, plantId and patchId are nullable and carry no foreign keys, so a reminder row
        // outlives the action, plant or patch it refers to.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminder_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `text` TEXT, `image` TEXT, `timestamp` INTEGER, `actionId` INTEGER, `plantId` INTEGER, `patchId` INTEGER)");
        // Room's own bookkeeping table. It is left out of dropAllTables, clearAllTables and the
        // invalidation tracker list, so its row survives both kinds of wipe.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row at id 42 and overwrites any earlier hash,
        // so the file is stamped with the same string passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '78a52a147f3083be7a83d3e5b1a4b23a')");
      }

      // Drops the 16 entity tables, leaving room_master_table in place, then tells each registered
      // callback about the destructive migration. A table missing from this list would keep its
      // old schema and rows, because createAllTables skips tables that already exist.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `garden_table`");
        db.execSQL("DROP TABLE IF EXISTS `plants_table`");
        db.execSQL("DROP TABLE IF EXISTS `filter_settings`");
        db.execSQL("DROP TABLE IF EXISTS `action_table`");
        db.execSQL("DROP TABLE IF EXISTS `search_table`");
        db.execSQL("DROP TABLE IF EXISTS `calendar_filter_settings`");
        db.execSQL("DROP TABLE IF EXISTS `patches_table`");
        db.execSQL("DROP TABLE IF EXISTS `plant_in_patch_table`");
        db.execSQL("DROP TABLE IF EXISTS `purchase_table`");
        db.execSQL("DROP TABLE IF EXISTS `plant_images_table`");
        db.execSQL("DROP TABLE IF EXISTS `patch_images_table`");
        db.execSQL("DROP TABLE IF EXISTS `teaser_table`");
        db.execSQL("DROP TABLE IF EXISTS `plant_package_table`");
        db.execSQL("DROP TABLE IF EXISTS `tips_table`");
        db.execSQL("DROP TABLE IF EXISTS `garden_images_table`");
        db.execSQL("DROP TABLE IF EXISTS `reminder_table`");
        // mCallbacks is null when no callbacks were registered; the index loop then calls each
        // callback in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Only forwards the creation of a new file to each registered callback, in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs each time the file is opened, whether it was just created or already existed.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeps the connection in the shared mDatabase field before the tracker setup and
        // callbacks that follow.
        mDatabase = db;
        // SQLite leaves foreign key enforcement off on each new connection, so without this the
        // CASCADE rules on plant_in_patch_table would not fire.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Initializes change tracking on this connection for the tables named in
        // createInvalidationTracker; it happens before any callback's onOpen runs.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing has to be prepared before migrations for this schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      // Runs after migrations have been applied.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes Room's full-text-search sync triggers from the file; none of the 16 tables
        // created here is declared as an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks an existing file against the expected schema one table at a time, in the same order
      // as createAllTables. For each table it builds the expected TableInfo, reads the actual one
      // with TableInfo.read and compares them. The first mismatch returns a failed result whose
      // message names the table, its entity class and both descriptions; later tables are then not
      // checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacity equals the column count. Column arguments are name, SQL type, notNull, primary
        // key position (0 for none) and default value; here garden id is nullable at key position
        // 1, matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsGardenTable = new HashMap<String, TableInfo.Column>(3);
        _columnsGardenTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGardenTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGardenTable.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: garden_table declares no foreign keys or indices, and the table read from
        // the file must have none either to compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGardenTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGardenTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGardenTable = new TableInfo("garden_table", _columnsGardenTable, _foreignKeysGardenTable, _indicesGardenTable);
        final TableInfo _existingGardenTable = TableInfo.read(db, "garden_table");
        // equals compares columns, foreign keys and indices, so changing a type, nullability or
        // key position in only one of the CREATE statement and these entries makes the whole
        // validation fail.
        if (! _infoGardenTable.equals(_existingGardenTable)) {
          return new RoomOpenHelper.ValidationResult(false, "garden_table(de.belvaro.data.entities.GardenEntity).\n"
                  + " Expected:\n" + _infoGardenTable + "\n"
                  + " Found:\n" + _existingGardenTable);
        }
        // 32 entries, one for each plants_table column; a column added to the CREATE statement
        // must be added here too.
        final HashMap<String, TableInfo.Column> _columnsPlantsTable = new HashMap<String, TableInfo.Column>(32);
        _columnsPlantsTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("inGallery", new TableInfo.Column("inGallery", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("category", new TableInfo.Column("category", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("hardy", new TableInfo.Column("hardy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("patchPositions", new TableInfo.Column("patchPositions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("externalId", new TableInfo.Column("externalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("distPlants", new TableInfo.Column("distPlants", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("distRow", new TableInfo.Column("distRow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("germinationDays", new TableInfo.Column("germinationDays", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is NOT NULL at key position 1 because the CREATE statement declares it AUTOINCREMENT
        // NOT NULL, unlike garden_table.
        _columnsPlantsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("botanicalName", new TableInfo.Column("botanicalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("poison", new TableInfo.Column("poison", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("waterNeed", new TableInfo.Column("waterNeed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("lifeTime", new TableInfo.Column("lifeTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("packageId", new TableInfo.Column("packageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("widthStart", new TableInfo.Column("widthStart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("widthEnd", new TableInfo.Column("widthEnd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("heightStart", new TableInfo.Column("heightStart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("heightEnd", new TableInfo.Column("heightEnd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL in both places; writing INTEGER here alone would fail validation of every existing
        // file.
        _columnsPlantsTable.put("seedDepthStart", new TableInfo.Column("seedDepthStart", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("seedDepthEnd", new TableInfo.Column("seedDepthEnd", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("firebase", new TableInfo.Column("firebase", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("phLevel", new TableInfo.Column("phLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("externalLinks", new TableInfo.Column("externalLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("goodNeighbours", new TableInfo.Column("goodNeighbours", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantsTable.put("badNeighbours", new TableInfo.Column("badNeighbours", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlantsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlantsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlantsTable = new TableInfo("plants_table", _columnsPlantsTable, _foreignKeysPlantsTable, _indicesPlantsTable);
        final TableInfo _existingPlantsTable = TableInfo.read(db, "plants_table");
        // A mismatch here stops validation before filter_settings and the later tables are read.
        if (! _infoPlantsTable.equals(_existingPlantsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "plants_table(de.belvaro.data.entities.PlantEntity).\n"
                  + " Expected:\n" + _infoPlantsTable + "\n"
                  + " Found:\n" + _existingPlantsTable);
        }
        // filterFavourites is expected NOT NULL; the four list columns are nullable TEXT, and id
        // is the key.
        final HashMap<String, TableInfo.Column> _columnsFilterSettings = new HashMap<String, TableInfo.Column>(6);
        _columnsFilterSettings.put("filterFavourites", new TableInfo.Column("filterFavourites", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterSettings.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterSettings.put("positions", new TableInfo.Column("positions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterSettings.put("lifetimes", new TableInfo.Column("lifetimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterSettings.put("waterNeed", new TableInfo.Column("waterNeed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilterSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilterSettings = new TableInfo("filter_settings", _columnsFilterSettings, _foreignKeysFilterSettings, _indicesFilterSettings);
        final TableInfo _existingFilterSettings = TableInfo.read(db, "filter_settings");
        if (! _infoFilterSettings.equals(_existingFilterSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "filter_settings(de.belvaro.data.entities.FilterSettingsEntity).\n"
                  + " Expected:\n" + _infoFilterSettings + "\n"
                  + " Found:\n" + _existingFilterSettings);
        }
        // 20 entries, matching the 20 columns of action_table.
        final HashMap<String, TableInfo.Column> _columnsActionTable = new HashMap<String, TableInfo.Column>(20);
        // type is the only NOT NULL column besides the id.
        _columnsActionTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("plantName", new TableInfo.Column("plantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("plantId", new TableInfo.Column("plantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("patchName", new TableInfo.Column("patchName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("patchId", new TableInfo.Column("patchId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("months", new TableInfo.Column("months", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("externalPlantId", new TableInfo.Column("externalPlantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("singleDateStart", new TableInfo.Column("singleDateStart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("singleDateEnd", new TableInfo.Column("singleDateEnd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("custom", new TableInfo.Column("custom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("singleDate", new TableInfo.Column("singleDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("showInCalendar", new TableInfo.Column("showInCalendar", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("showInChecklist", new TableInfo.Column("showInChecklist", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("doneAtDate", new TableInfo.Column("doneAtDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("reminderEnabled", new TableInfo.Column("reminderEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("reminderDate", new TableInfo.Column("reminderDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected, matching the plain plantId and patchId columns.
        final HashSet<TableInfo.ForeignKey> _foreignKeysActionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActionTable = new TableInfo("action_table", _columnsActionTable, _foreignKeysActionTable, _indicesActionTable);
        final TableInfo _existingActionTable = TableInfo.read(db, "action_table");
        if (! _infoActionTable.equals(_existingActionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "action_table(de.belvaro.data.entities.ActionEntity).\n"
                  + " Expected:\n" + _infoActionTable + "\n"
                  + " Found:\n" + _existingActionTable);
        }
        // Two columns: the TEXT key and its creation time.
        final HashMap<String, TableInfo.Column> _columnsSearchTable = new HashMap<String, TableInfo.Column>(2);
        // query is NOT NULL and the sole key at position 1.
        _columnsSearchTable.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchTable.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchTable = new TableInfo("search_table", _columnsSearchTable, _foreignKeysSearchTable, _indicesSearchTable);
        final TableInfo _existingSearchTable = TableInfo.read(db, "search_table");
        if (! _infoSearchTable.equals(_existingSearchTable)) {
          return new RoomOpenHelper.ValidationResult(false, "search_table(de.belvaro.data.entities.SearchEntity).\n"
                  + " Expected:\n" + _infoSearchTable + "\n"
                  + " Found:\n" + _existingSearchTable);
        }
        // Three columns; only the auto-increment id is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCalendarFilterSettings = new HashMap<String, TableInfo.Column>(3);
        _columnsCalendarFilterSettings.put("actiontypes", new TableInfo.Column("actiontypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarFilterSettings.put("patchActiontypes", new TableInfo.Column("patchActiontypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarFilterSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarFilterSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarFilterSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarFilterSettings = new TableInfo("calendar_filter_settings", _columnsCalendarFilterSettings, _foreignKeysCalendarFilterSettings, _indicesCalendarFilterSettings);
        final TableInfo _existingCalendarFilterSettings = TableInfo.read(db, "calendar_filter_settings");
        if (! _infoCalendarFilterSettings.equals(_existingCalendarFilterSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar_filter_settings(de.belvaro.data.entities.CalendarFilterSettingsEntity).\n"
                  + " Expected:\n" + _infoCalendarFilterSettings + "\n"
                  + " Found:\n" + _existingCalendarFilterSettings);
        }
        // Eight columns; name, imagePath and id are the NOT NULL ones.
        final HashMap<String, TableInfo.Column> _columnsPatchesTable = new HashMap<String, TableInfo.Column>(8);
        _columnsPatchesTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchesTable.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchesTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchesTable.put("inGallery", new TableInfo.Column("inGallery", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchesTable.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchesTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchesTable.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchesTable.put("phLevel", new TableInfo.Column("phLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatchesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPatchesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPatchesTable = new TableInfo("patches_table", _columnsPatchesTable, _foreignKeysPatchesTable, _indicesPatchesTable);
        final TableInfo _existingPatchesTable = TableInfo.read(db, "patches_table");
        if (! _infoPatchesTable.equals(_existingPatchesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "patches_table(de.belvaro.data.entities.PatchEntity).\n"
                  + " Expected:\n" + _infoPatchesTable + "\n"
                  + " Found:\n" + _existingPatchesTable);
        }
        // Key positions 1 and 2 follow the order in PRIMARY KEY(patchId, plantId); swapping them
        // in only one of the two places fails validation.
        final HashMap<String, TableInfo.Column> _columnsPlantInPatchTable = new HashMap<String, TableInfo.Column>(2);
        _columnsPlantInPatchTable.put("patchId", new TableInfo.Column("patchId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantInPatchTable.put("plantId", new TableInfo.Column("plantId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // Two expected foreign keys, one to each parent table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlantInPatchTable = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns, so both actions are CASCADE here, as in the CREATE
        // statement.
        _foreignKeysPlantInPatchTable.add(new TableInfo.ForeignKey("patches_table", "CASCADE", "CASCADE", Arrays.asList("patchId"), Arrays.asList("id")));
        _foreignKeysPlantInPatchTable.add(new TableInfo.ForeignKey("plants_table", "CASCADE", "CASCADE", Arrays.asList("plantId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlantInPatchTable = new HashSet<TableInfo.Index>(1);
        // Non-unique index on plantId with the same name as in CREATE INDEX; name, uniqueness and
        // column list all take part in the comparison.
        _indicesPlantInPatchTable.add(new TableInfo.Index("index_plant_in_patch_table_plantId", false, Arrays.asList("plantId")));
        final TableInfo _infoPlantInPatchTable = new TableInfo("plant_in_patch_table", _columnsPlantInPatchTable, _foreignKeysPlantInPatchTable, _indicesPlantInPatchTable);
        final TableInfo _existingPlantInPatchTable = TableInfo.read(db, "plant_in_patch_table");
        if (! _infoPlantInPatchTable.equals(_existingPlantInPatchTable)) {
          return new RoomOpenHelper.ValidationResult(false, "plant_in_patch_table(de.belvaro.data.entities.PlantInPatchEntity).\n"
                  + " Expected:\n" + _infoPlantInPatchTable + "\n"
                  + " Found:\n" + _existingPlantInPatchTable);
        }
        // Five columns, keyed by the NOT NULL sku at position 1.
        final HashMap<String, TableInfo.Column> _columnsPurchaseTable = new HashMap<String, TableInfo.Column>(5);
        _columnsPurchaseTable.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseTable.put("purchaseState", new TableInfo.Column("purchaseState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected as INTEGER, matching the CREATE statement.
        _columnsPurchaseTable.put("purchaseToken", new TableInfo.Column("purchaseToken", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseTable.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseTable.put("isAcknowledged", new TableInfo.Column("isAcknowledged", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseTable = new TableInfo("purchase_table", _columnsPurchaseTable, _foreignKeysPurchaseTable, _indicesPurchaseTable);
        final TableInfo _existingPurchaseTable = TableInfo.read(db, "purchase_table");
        if (! _infoPurchaseTable.equals(_existingPurchaseTable)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_table(de.belvaro.data.entities.PurchaseEntity).\n"
                  + " Expected:\n" + _infoPurchaseTable + "\n"
                  + " Found:\n" + _existingPurchaseTable);
        }
        // imagePath, plantId, id and isFavourite are all expected NOT NULL; only createdDate may
        // be null.
        final HashMap<String, TableInfo.Column> _columnsPlantImagesTable = new HashMap<String, TableInfo.Column>(5);
        _columnsPlantImagesTable.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantImagesTable.put("plantId", new TableInfo.Column("plantId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantImagesTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantImagesTable.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlantImagesTable.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign key is expected from plantId to plants_table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlantImagesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlantImagesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlantImagesTable = new TableInfo("plant_images_table", _columnsPlantImagesTable, _foreignKeysPlantImagesTable, _indicesPlantImagesTable);
        final TableInfo _existingPlantImagesTable = TableInfo.read(db, "plant_images_table");
        if (! _infoPlantImagesTable.equals(_existingPlantImagesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "plant_images_table(de.belvaro.data.entities.PlantImageEntity).\n"
                  + " Expected:\n" + _infoPlantImagesTable + "\n"
                  + " Found:\n" + _existingPlantImagesTable);
        }
        // Same five columns as plant_images_table, with patchId as the owner column.
        final HashMap<String, TableInfo.Column> _columnsPatchImagesTable = new HashMap<String, TableInfo.Column>(5);
        _columnsPatchImagesTable.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchImagesTable.put("patchId", new TableInfo.Column("patchId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchImagesTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchImagesTable.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchImagesTable.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatchImagesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPatchImagesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPatchImagesTable = new TableInfo("patch_images_table", _columnsPatchImagesTable, _foreignKeysPatchImagesTable, _indicesPatchImagesTable);
        final TableInfo _existingPatchImagesTable = TableInfo.read(db, "patch_images_table");
        if (! _infoPatchImagesTable.equals(_existingPatchImagesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "patch_images_table(de.belvaro.data.entities.PatchImageEntity).\n"
                  + " Expected:\n" + _infoPatchImagesTable + "\n"
                  + " Found:\n" + _existingPatchImagesTable);
        }
        // 13 entries, keyed by the TEXT id at position 1; every other column is nullable.
        final HashMap<String, TableInfo.Column> _columnsTeaserTable = new HashMap<String, TableInfo.Column>(13);
        _columnsTeaserTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeaserTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeaserTable.put("teaserTitle", new TableInfo.Column("teaserTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeaserTable.put("subline", new TableInfo.Column("subline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeaserTable.put("copy", new TableInfo.Column("copy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeaserTable.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeaserTable.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeaserTable.put("targetType", new TableInfo.Column("targetType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeaserTable.put("targetId", new TableInfo.Column("targetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeaserTable.put("hiddenByUser", new TableInfo.Column("hiddenByUser", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeaserTable.put("buttonPrimary", new TableInfo.Column("buttonPrimary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeaserTable.put("buttonSecondary", new TableInfo.Column("buttonSecondary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeaserTable.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeaserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeaserTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeaserTable = new TableInfo("teaser_table", _columnsTeaserTable, _foreignKeysTeaserTable, _indicesTeaserTable);
        final TableInfo _existingTeaserTable = TableInfo.read(db, "teaser_table");
        if (! _infoTeaserTable.equals(_existingTeaserTable)) {
          return new RoomOpenHelper.ValidationResult(false, "teaser_table(de.belvaro.data.entities.TeaserEntity).\n"
                  + " Expected:\n" + _infoTeaserTable + "\n"
                  + " Found:\n" + _existingTeaserTable);
        }
        // Expected columns of plant_package_table, checked under the entity name BeldeNoEntity.
        final HashMap<String, TableInfo.Column> _columnsBeldeNoTable = new HashMap<String, TableInfo.Column>(8);
        _columnsBeldeNoTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeldeNoTable.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeldeNoTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeldeNoTable.put("copy", new TableInfo.Column("copy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeldeNoTable.put("copyLong", new TableInfo.Column("copyLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeldeNoTable.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // price is the only INTEGER column in this table.
        _columnsBeldeNoTable.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeldeNoTable.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeldeNoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeldeNoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeldeNoTable = new TableInfo("plant_package_table", _columnsBeldeNoTable, _foreignKeysBeldeNoTable, _indicesBeldeNoTable);
        final TableInfo _existingBeldeNoTable = TableInfo.read(db, "plant_package_table");
        if (! _infoBeldeNoTable.equals(_existingBeldeNoTable)) {
          return new RoomOpenHelper.ValidationResult(false, "plant_package_table(de.belvaro.data.entities.BeldeNoEntity).\n"
                  + " Expected:\n" + _infoBeldeNoTable + "\n"
                  + " Found:\n" + _existingBeldeNoTable);
        }
        // Eight columns, keyed by the TEXT id; every other column is nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsTipsTable = new HashMap<String, TableInfo.Column>(8);
        _columnsTipsTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsTable.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsTable.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsTable.put("subline", new TableInfo.Column("subline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsTable.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsTable.put("months", new TableInfo.Column("months", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTipsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTipsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTipsTable = new TableInfo("tips_table", _columnsTipsTable, _foreignKeysTipsTable, _indicesTipsTable);
        final TableInfo _existingTipsTable = TableInfo.read(db, "tips_table");
        if (! _infoTipsTable.equals(_existingTipsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "tips_table(de.belvaro.data.entities.TipEntity).\n"
                  + " Expected:\n" + _infoTipsTable + "\n"
                  + " Found:\n" + _existingTipsTable);
        }
        // Same five columns as the other image tables, with gardenId as the NOT NULL owner column.
        final HashMap<String, TableInfo.Column> _columnsGardenImagesTable = new HashMap<String, TableInfo.Column>(5);
        _columnsGardenImagesTable.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGardenImagesTable.put("gardenId", new TableInfo.Column("gardenId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGardenImagesTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGardenImagesTable.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGardenImagesTable.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGardenImagesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGardenImagesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGardenImagesTable = new TableInfo("garden_images_table", _columnsGardenImagesTable, _foreignKeysGardenImagesTable, _indicesGardenImagesTable);
        final TableInfo _existingGardenImagesTable = TableInfo.read(db, "garden_images_table");
        if (! _infoGardenImagesTable.equals(_existingGardenImagesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "garden_images_table(de.belvaro.data.entities.GardenImageEntity).\n"
                  + " Expected:\n" + _infoGardenImagesTable + "\n"
                  + " Found:\n" + _existingGardenImagesTable);
        }
        // Eight columns; only the auto-increment id is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsReminderTable = new HashMap<String, TableInfo.Column>(8);
        _columnsReminderTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderTable.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderTable.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderTable.put("actionId", new TableInfo.Column("actionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderTable.put("plantId", new TableInfo.Column("plantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderTable.put("patchId", new TableInfo.Column("patchId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected for actionId, plantId or patchId.
        final HashSet<TableInfo.ForeignKey> _foreignKeysReminderTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReminderTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReminderTable = new TableInfo("reminder_table", _columnsReminderTable, _foreignKeysReminderTable, _indicesReminderTable);
        final TableInfo _existingReminderTable = TableInfo.read(db, "reminder_table");
        if (! _infoReminderTable.equals(_existingReminderTable)) {
          return new RoomOpenHelper.ValidationResult(false, "reminder_table(de.belvaro.data.entities.ReminderEntity).\n"
                  + " Expected:\n" + _infoReminderTable + "\n"
                  + " Found:\n" + _existingReminderTable);
        }
        // Reached only when all 16 tables matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "78a52a147f3083be7a83d3e5b1a4b23a", "290732f7df091ab6c05133147f84e56e");
    // The configuration carries the context, the file name from the Room configuration and the
    // RoomOpenHelper callback that runs the create, open, migrate and validate steps above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the database builder decides which SQLite
    // helper implementation is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes can be reported to observers. The two maps are empty because no
   * table has an FTS shadow table and no views are declared. A table created in createAllTables
   * but left out here would have its changes go unreported.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "garden_table","plants_table","filter_settings","action_table","search_table","calendar_filter_settings","patches_table","plant_in_patch_table","purchase_table","plant_images_table","patch_images_table","teaser_table","plant_package_table","tips_table","garden_images_table","reminder_table");
  }

  /**
   * Must be called off the main thread; it takes the writable connection and holds one transaction
   * for all the deletes.
   */
  @Override
  public void clearAllTables() {
    // Empties every table in one transaction, with foreign keys checked only at its end.
    assertNotMainThread();
    // Opens the file through the helper if it is not open yet.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      // Foreign key checks are deferred to commit, so the order of the delete list cannot fail the
      // transaction midway, for example when patches_table is emptied before plant_in_patch_table.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // The same 16 tables as createAllTables; room_master_table is kept, so the identity hash
      // survives the wipe.
      for (String _table : new String[] {"garden_table","plants_table","filter_settings","action_table","search_table","calendar_filter_settings","patches_table","plant_in_patch_table","purchase_table","plant_images_table","patch_images_table","teaser_table","plant_package_table","tips_table","garden_images_table","reminder_table"}) {
        // DELETE removes the rows but keeps the tables and their index; AUTOINCREMENT counters are
        // not reset, so new ids continue above the highest id used before.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      // Without this mark, endTransaction rolls back and every row stays.
      setTransactionSuccessful();
    } finally {
      // Runs even after an exception, committing or rolling back the deletes.
      endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main database file;
      // the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        // Rebuilds the file to release the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Tells Room which type converters each DAO needs from the builder.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each of the eleven DAOs maps to an empty list, so none of them requires a converter supplied
    // through the builder.
    _typeConvertersMap.put(GardenDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PlantDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PatchDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FilterSettingsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ActionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SearchDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CalendarFilterDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ReminderDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TeaserDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TipDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ReminderDao2.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Returns the one GardenDaoImpl for this database, creating it on first use by double-checked
   * locking. Example: two threads both see null; the first to take the lock creates the DAO, the
   * second then finds it set and returns the same instance.
   */
  @Override
  public GardenDao gardenDao() {
    // Fast path without locking once the DAO exists.
    if (_gardenDao != null) {
      return _gardenDao;
    } else {
      // Locks on the database instance, the same monitor that every DAO accessor here uses, so
      // only one DAO at a time is created.
      synchronized(this) {
        // Checked again inside the lock, because another thread may have created the DAO between
        // the first check and taking the lock.
        if(_gardenDao == null) {
          // The DAO is given this database instance.
          _gardenDao = new GardenDaoImpl(this);
        }
        // Returned while the lock is still held, so a thread that created the DAO returns that
        // same instance.
        return _gardenDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as gardenDao(), producing the one PlantDaoImpl.
   */
  @Override
  public PlantDao plantDao() {
    if (_plantDao != null) {
      return _plantDao;
    } else {
      synchronized(this) {
        if(_plantDao == null) {
          _plantDao = new PlantDaoImpl(this);
        }
        return _plantDao;
      }
    }
  }

  /**
   * Same lazy, locked creation, producing the one PatchDaoImpl.
   */
  @Override
  public PatchDao patchDao() {
    if (_patchDao != null) {
      return _patchDao;
    } else {
      synchronized(this) {
        if(_patchDao == null) {
          _patchDao = new PatchDaoImpl(this);
        }
        return _patchDao;
      }
    }
  }

  /**
   * Same lazy, locked creation, producing the one FilterSettingsDaoImpl.
   */
  @Override
  public FilterSettingsDao filterSettingsDao() {
    if (_filterSettingsDao != null) {
      return _filterSettingsDao;
    } else {
      synchronized(this) {
        if(_filterSettingsDao == null) {
          _filterSettingsDao = new FilterSettingsDaoImpl(this);
        }
        return _filterSettingsDao;
      }
    }
  }

  /**
   * Same lazy, locked creation, producing the one ActionDaoImpl.
   */
  @Override
  public ActionDao actionDao() {
    if (_actionDao != null) {
      return _actionDao;
    } else {
      synchronized(this) {
        if(_actionDao == null) {
          _actionDao = new ActionDaoImpl(this);
        }
        return _actionDao;
      }
    }
  }

  /**
   * Same lazy, locked creation, producing the one SearchDaoImpl.
   */
  @Override
  public SearchDao searchDao() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDaoImpl(this);
        }
        return _searchDao;
      }
    }
  }

  /**
   * Same lazy, locked creation, producing the one CalendarFilterDaoImpl.
   */
  @Override
  public CalendarFilterDao calendarFilterDao() {
    if (_calendarFilterDao != null) {
      return _calendarFilterDao;
    } else {
      synchronized(this) {
        if(_calendarFilterDao == null) {
          _calendarFilterDao = new CalendarFilterDaoImpl(this);
        }
        return _calendarFilterDao;
      }
    }
  }

  /**
   * Returns the cached ReminderDao-typed field, creating it once under the lock.
   */
  @Override
  public ReminderDao purchaseDao() {
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          // The instance stored here is a PurchaseDaoImpl, assigned to the ReminderDao-typed
          // field.
          _purchaseDao = new PurchaseDaoImpl(this);
        }
        return _purchaseDao;
      }
    }
  }

  /**
   * Same lazy, locked creation, producing the one TeaserDaoImpl.
   */
  @Override
  public TeaserDao teaserDao() {
    if (_teaserDao != null) {
      return _teaserDao;
    } else {
      synchronized(this) {
        if(_teaserDao == null) {
          _teaserDao = new TeaserDaoImpl(this);
        }
        return _teaserDao;
      }
    }
  }

  /**
   * Same lazy, locked creation, producing the one TipDaoImpl.
   */
  @Override
  public TipDao tipDao() {
    if (_tipDao != null) {
      return _tipDao;
    } else {
      synchronized(this) {
        if(_tipDao == null) {
          _tipDao = new TipDaoImpl(this);
        }
        return _tipDao;
      }
    }
  }

  /**
   * Returns the ReminderDao2 accessor, creating it once under the lock like the others.
   */
  @Override
  public ReminderDao2 reminderDao() {
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          // The instance stored here is a ReminderDaoImpl, assigned to the ReminderDao2-typed
          // field.
          _reminderDao = new ReminderDaoImpl(this);
        }
        return _reminderDao;
      }
    }
  }
}
