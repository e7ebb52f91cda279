/*
 * Defines the Room database for the garden data. It also holds a chain of schema migrations that
 * upgrade the on-device SQLite file one version at a time, starting from stored version 2, and a
 * lazily built instance shared across the process. Callers use the static getDatabase or
 * getInstance, both of which end in Companion.getDatabase. That method builds the database once
 * with every migration registered and caches it in the volatile instance field. Room matches each
 * migration's start and end version against the stored and target versions, so the order in which
 * the fields are declared has no effect.
 */
package de.belvaro.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.action.data.ActionDao;
import app.action.data.CalendarFilterDao;
import app.action.data.FilterSettingsDao;
import app.action.data.GardenDao;
import app.action.data.ReminderDao2;
import app.action.data.PatchDao;
import app.action.data.SearchDao;
import app.action.data.PlantDao;
import app.action.data.TeaserDao;
import app.action.data.ReminderDao;
import app.action.data.TipDao;

/**
 * Abstract because Room generates the concrete subclass that implements the DAO accessors. Each
 * public static Migration field holds only raw SQL, so after the last step runs, the tables must
 * match what Room expects or Room rejects the opened database.
 */
public abstract class GardenDatabase extends RoomDatabase {
   /**
    * Single holder object for the lazy builder. Its monitor is the lock taken in getDatabase, so
    * every thread synchronizes on this one object.
    */
   public static final GardenDatabase.Companion Companion = new GardenDatabase.Companion();
   /**
    * Room keys each migration by its start and end pair. An upgrade from 10 to 13 runs 10_11, then
    * 11_12, then 12_13, wherever they appear in this file.
    */
   public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // The table is dropped rather than altered, so every stored query from version 10 is lost
         // along with its autoincrement id. The new layout makes the query text the primary key,
         // so each query string can be stored only once.
         database.execSQL("DROP TABLE IF EXISTS search_table");
         database.execSQL("CREATE TABLE IF NOT EXISTS search_table (`query` TEXT NOT NULL, PRIMARY KEY(`query`))");
      }
   };
   public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // Dropped and recreated again to add createdDate. Rows saved under version 11 are
         // discarded as well, so the table is empty after this step.
         database.execSQL("DROP TABLE IF EXISTS search_table");
         database.execSQL("CREATE TABLE IF NOT EXISTS search_table (`createdDate` INTEGER, `query` TEXT NOT NULL, PRIMARY KEY(`query`))");
      }
   };
   public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // ADD COLUMN without a default leaves inGallery NULL on every plant row that exists at
         // version 12.
         database.execSQL("ALTER TABLE plants_table ADD COLUMN inGallery INTEGER");
      }
   };
   public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // The new table starts empty. AUTOINCREMENT stops ids of deleted rows from being handed
         // out again.
         database.execSQL("CREATE TABLE IF NOT EXISTS calendar_filter_settings (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `actiontypes` TEXT)");
      }
   };
   public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // The step runs no UPDATE, so plantName is NULL on every action that existed at version
         // 14.
         database.execSQL("ALTER TABLE action_table ADD COLUMN plantName TEXT");
      }
   };
   public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         database.execSQL("ALTER TABLE plants_table ADD COLUMN hardy INTEGER");
      }
   };
   public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // name and imagePath are NOT NULL, so every insert must supply them. createdDate, note
         // and inGallery may be null.
         database.execSQL(
            "CREATE TABLE IF NOT EXISTS patches_table (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdDate` INTEGER, `name` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `note` TEXT, `inGallery` INTEGER)"
         );
      }
   };
   public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // No default is given, so patches that exist at version 17 read NULL for position.
         database.execSQL("ALTER TABLE patches_table ADD COLUMN position INTEGER");
      }
   };
   public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // The composite primary key keeps each patch and plant pair at most once. With NO ACTION,
         // and when SQLite enforces foreign keys, deleting a patch or plant that still has links
         // fails instead of removing the links.
         database.execSQL(
            "CREATE TABLE IF NOT EXISTS plant_in_patch_table (`patchId` INTEGER NOT NULL, `plantId` INTEGER NOT NULL, PRIMARY KEY(`patchId`, `plantId`), FOREIGN KEY(`patchId`) REFERENCES `patches_table`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`plantId`) REFERENCES `plants_table`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )"
         );
         // The composite key already gives an index led by patchId, so only plantId gets its own
         // index. The name follows Room's index_table_column pattern, which Room's schema check
         // compares.
         database.execSQL("CREATE INDEX `index_plant_in_patch_table_plantId` ON `plant_in_patch_table` (`plantId`)");
      }
   };
   public static final Migration MIGRATION_19_20 = new Migration(19, 20) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // These three statements run without a try block. An SQLiteException from any of them
         // leaves migrate, and the upgrade does not complete.
         database.execSQL("ALTER TABLE plants_table ADD COLUMN externalId TEXT");
         database.execSQL("ALTER TABLE plants_table ADD COLUMN description TEXT");
         database.execSQL("ALTER TABLE plants_table ADD COLUMN patchPositions TEXT");
      }
   };
   public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // Steps up to 19_20 let SQL errors propagate and stop the upgrade. From 20_21 onward,
         // errors are caught and discarded.
         database.execSQL("ALTER TABLE plants_table ADD COLUMN note TEXT");
         database.execSQL("ALTER TABLE plants_table ADD COLUMN type TEXT");
      }
   };
   public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // The statements share one catch. If distPlants already exists, its ALTER throws, the
         // exception is discarded, and distRow and germinationDays are never attempted, yet the
         // upgrade moves on to the next step.
         try {
            database.execSQL("ALTER TABLE plants_table ADD COLUMN distPlants INTEGER");
            database.execSQL("ALTER TABLE plants_table ADD COLUMN distRow INTEGER");
            database.execSQL("ALTER TABLE plants_table ADD COLUMN germinationDays TEXT");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_21_22 = new Migration(21, 22) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // An error such as a duplicate column ends this step quietly, and the upgrade continues
         // with 22_23.
         try {
            database.execSQL("ALTER TABLE action_table ADD COLUMN externalPlantId TEXT");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            database.execSQL("ALTER TABLE plants_table ADD COLUMN botanicalName TEXT");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_23_24 = new Migration(23, 24) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Added without a default, so existing plants read NULL rather than 0 for poison.
            database.execSQL("ALTER TABLE plants_table ADD COLUMN poison INTEGER");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_24_25 = new Migration(24, 25) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            database.execSQL("ALTER TABLE plants_table ADD COLUMN waterNeed INTEGER");
            database.execSQL("ALTER TABLE plants_table ADD COLUMN lifeTime INTEGER");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_25_26 = new Migration(25, 26) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Keyed by sku, so the table holds one row per sku. The other columns are nullable.
            database.execSQL(
               "CREATE TABLE IF NOT EXISTS purchase_table (`purchaseState` INTEGER, `purchaseToken` INTEGER, `orderId` TEXT, `isAcknowledged` INTEGER, `sku` TEXT NOT NULL, PRIMARY KEY(`sku`))"
            );
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_26_27 = new Migration(26, 27) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            database.execSQL("ALTER TABLE plants_table ADD COLUMN packageId TEXT");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_27_28 = new Migration(27, 28) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // DEFAULT 1 fills custom with 1 on every action row that exists at version 27.
            database.execSQL("ALTER TABLE action_table ADD COLUMN custom INTEGER DEFAULT 1");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_28_29 = new Migration(28, 29) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Every row holding 1 at version 28 is set to 0. For example, three actions read 1, 1,
            // 1 after 27_28 and 0, 0, 0 after this step, so the default from 27_28 does not
            // survive an upgrade through both.
            database.execSQL("UPDATE action_table SET custom = 0 WHERE custom = 1");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_29_30 = new Migration(29, 30) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Existing actions get singleDate 0, not NULL.
            database.execSQL("ALTER TABLE action_table ADD COLUMN singleDate INTEGER DEFAULT 0");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // Plants from before version 4 keep a NULL createdDate, because no default is given.
         database.execSQL("ALTER TABLE plants_table ADD COLUMN createdDate INTEGER");
      }
   };
   public static final Migration MIGRATION_30_31 = new Migration(30, 31) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Width and height are INTEGER pairs, while seed depth is REAL so fractional values
            // are kept. A failure on any ALTER skips all the ones after it.
            database.execSQL("ALTER TABLE plants_table ADD COLUMN widthStart INTEGER");
            database.execSQL("ALTER TABLE plants_table ADD COLUMN widthEnd INTEGER");
            database.execSQL("ALTER TABLE plants_table ADD COLUMN heightStart INTEGER");
            database.execSQL("ALTER TABLE plants_table ADD COLUMN heightEnd INTEGER");
            database.execSQL("ALTER TABLE plants_table ADD COLUMN seedDepthStart REAL");
            database.execSQL("ALTER TABLE plants_table ADD COLUMN seedDepthEnd REAL");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_31_32 = new Migration(31, 32) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // plantId is a plain NOT NULL integer with no foreign key, so SQLite does not remove
            // image rows when their plant is deleted.
            database.execSQL(
               "CREATE TABLE IF NOT EXISTS plant_images_table (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isFavourite` INTEGER NOT NULL, `imagePath` TEXT NOT NULL, `plantId` INTEGER NOT NULL)"
            );
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_32_33 = new Migration(32, 33) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Same layout as plant_images_table, keyed to patchId and also without a foreign key.
            database.execSQL(
               "CREATE TABLE IF NOT EXISTS patch_images_table (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isFavourite` INTEGER NOT NULL, `imagePath` TEXT NOT NULL, `patchId` INTEGER NOT NULL)"
            );
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_33_34 = new Migration(33, 34) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // If the first ALTER fails, patch_images_table is not altered.
            database.execSQL("ALTER TABLE plant_images_table ADD COLUMN createdDate INTEGER");
            database.execSQL("ALTER TABLE patch_images_table ADD COLUMN createdDate INTEGER");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_34_35 = new Migration(34, 35) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            database.execSQL("ALTER TABLE action_table ADD COLUMN note TEXT");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_35_36 = new Migration(35, 36) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // The primary key is a text id with no autoincrement, so rows must be inserted with an
            // explicit id. Every other column is nullable.
            database.execSQL(
               "CREATE TABLE IF NOT EXISTS teaser_table (`teaserTitle` TEXT, `subline` TEXT, `copy` TEXT, `imagePath` TEXT, `state` TEXT, `targetType` TEXT, `targetId` TEXT, `hiddenByUser` INTEGER, `buttonPrimary` TEXT, `buttonSecondary` TEXT, `id` TEXT NOT NULL, `title` TEXT, PRIMARY KEY(`id`))"
            );
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_36_37 = new Migration(36, 37) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            database.execSQL("ALTER TABLE teaser_table ADD COLUMN sku TEXT");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_37_38 = new Migration(37, 38) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // DEFAULT 0 gives every existing plant the value 0 in this column.
            database.execSQL("ALTER TABLE plants_table ADD COLUMN firebase INTEGER DEFAULT 0");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_38_39 = new Migration(38, 39) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Follows the teaser table pattern: a caller-supplied text id as primary key, with all
            // other columns nullable.
            database.execSQL(
               "CREATE TABLE IF NOT EXISTS plant_package_table (`state` TEXT, `name` TEXT, `copy` TEXT, `copyLong` TEXT, `image` TEXT, `price` INTEGER, `sku` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))"
            );
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_39_40 = new Migration(39, 40) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Same pattern again: a text id key, and months stored as text.
            database.execSQL(
               "CREATE TABLE IF NOT EXISTS tips_table (`state` TEXT, `label` TEXT, `subline` TEXT, `image` TEXT, `type` TEXT, `url` TEXT, `months` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))"
            );
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // Runs without a try block, so a column that already exists stops the upgrade from
         // version 4.
         database.execSQL("ALTER TABLE plants_table ADD COLUMN category INTEGER");
         database.execSQL("ALTER TABLE plants_table ADD COLUMN isFavourite INTEGER");
      }
   };
   public static final Migration MIGRATION_40_41 = new Migration(40, 41) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // SQLite cannot change a foreign key on an existing table, so the link table is
            // rebuilt: create a copy with ON DELETE CASCADE, copy the rows, drop the original,
            // then rename the copy. After this, deleting a patch or plant also removes its link
            // rows when foreign keys are enforced.
            database.execSQL(
               "CREATE TABLE IF NOT EXISTS plant_in_patch_table_tmp (`patchId` INTEGER NOT NULL, `plantId` INTEGER NOT NULL, PRIMARY KEY(`patchId`, `plantId`), FOREIGN KEY(`patchId`) REFERENCES `patches_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`plantId`) REFERENCES `plants_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            );
            // SELECT * depends on both tables having the same columns in the same order, patchId
            // then plantId. A column added to only one of them would make this insert fail.
            database.execSQL("INSERT INTO plant_in_patch_table_tmp SELECT * FROM plant_in_patch_table");
            database.execSQL("DROP TABLE plant_in_patch_table");
            // Dropping the original table also dropped its index. The index is therefore recreated
            // under the same name on the renamed table.
            database.execSQL("ALTER TABLE plant_in_patch_table_tmp RENAME TO plant_in_patch_table");
            database.execSQL("CREATE INDEX `index_plant_in_patch_table_plantId` ON `plant_in_patch_table` (`plantId`)");
            database.execSQL("CREATE INDEX index_Attendance_info_id ON Attendance(info_id)");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_41_42 = new Migration(41, 42) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Same rebuild, now with ON UPDATE CASCADE as well, so changing a patch or plant id
            // rewrites the matching link rows.
            database.execSQL(
               "CREATE TABLE IF NOT EXISTS plant_in_patch_table_tmp (`patchId` INTEGER NOT NULL, `plantId` INTEGER NOT NULL, PRIMARY KEY(`patchId`, `plantId`), FOREIGN KEY(`patchId`) REFERENCES `patches_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`plantId`) REFERENCES `plants_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            );
            database.execSQL("INSERT INTO plant_in_patch_table_tmp SELECT * FROM plant_in_patch_table");
            database.execSQL("DROP TABLE plant_in_patch_table");
            database.execSQL("ALTER TABLE plant_in_patch_table_tmp RENAME TO plant_in_patch_table");
            database.execSQL("CREATE INDEX `index_plant_in_patch_table_plantId` ON `plant_in_patch_table` (`plantId`)");
            database.execSQL("CREATE INDEX index_Attendance_info_id ON Attendance(info_id)");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_42_43 = new Migration(42, 43) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Mirrors the plant and patch image tables, with gardenId as a plain NOT NULL integer.
            database.execSQL(
               "CREATE TABLE IF NOT EXISTS garden_images_table (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isFavourite` INTEGER NOT NULL, `createdDate` INTEGER, `imagePath` TEXT NOT NULL, `gardenId` INTEGER NOT NULL)"
            );
            // id is INTEGER PRIMARY KEY without NOT NULL, which SQLite treats as the rowid. An
            // insert with a null id therefore gets the next rowid.
            database.execSQL("CREATE TABLE IF NOT EXISTS `garden_table` (`id` INTEGER, `name` TEXT NOT NULL, `imagePath` TEXT NOT NULL, PRIMARY KEY(`id`))");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_43_44 = new Migration(43, 44) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Alters the filter_settings layout that 6_7 created; positions starts NULL.
            database.execSQL("ALTER TABLE filter_settings ADD COLUMN positions TEXT");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_44_45 = new Migration(44, 45) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            database.execSQL("ALTER TABLE filter_settings ADD COLUMN lifetimes TEXT");
            // Both columns are text here, while plants_table holds waterNeed and lifeTime as
            // INTEGER from 24_25. If the first ALTER fails, waterNeed is skipped.
            database.execSQL("ALTER TABLE filter_settings ADD COLUMN waterNeed TEXT");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_45_46 = new Migration(45, 46) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // If the plants ALTER fails, the patches ALTER is skipped.
            database.execSQL("ALTER TABLE plants_table ADD COLUMN phLevel INTEGER");
            database.execSQL("ALTER TABLE patches_table ADD COLUMN phLevel INTEGER");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_46_47 = new Migration(46, 47) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Both columns default to 1, so every action existing at version 46 reads 1 in each.
            database.execSQL("ALTER TABLE action_table ADD COLUMN showInCalendar INTEGER DEFAULT 1");
            database.execSQL("ALTER TABLE action_table ADD COLUMN showInChecklist INTEGER DEFAULT 1");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_47_48 = new Migration(47, 48) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Existing actions get -1 here, not NULL or 0.
            database.execSQL("ALTER TABLE action_table ADD COLUMN doneAtDate INTEGER DEFAULT -1");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_48_49 = new Migration(48, 49) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // actionId, plantId and patchId are nullable integers without foreign keys, so SQLite
            // does not remove a reminder row when its action, plant or patch is deleted.
            database.execSQL(
               "CREATE TABLE IF NOT EXISTS reminder_table (`title` TEXT, `text` TEXT, `image` TEXT, `timestamp` INTEGER, `actionId` INTEGER, `plantId` INTEGER, `patchId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
            );
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_49_50 = new Migration(49, 50) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Every existing action gets reminderEnabled 1. reminderDate, added in the next step,
            // starts NULL.
            database.execSQL("ALTER TABLE action_table ADD COLUMN reminderEnabled INTEGER DEFAULT 1");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // First filter_settings layout, with only an id. 6_7 drops and recreates it, so rows
         // stored at version 6 are lost.
         database.execSQL("CREATE TABLE IF NOT EXISTS filter_settings (`id` INTEGER, PRIMARY KEY(`id`))");
      }
   };
   public static final Migration MIGRATION_50_51 = new Migration(50, 51) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            database.execSQL("ALTER TABLE action_table ADD COLUMN reminderDate INTEGER");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_51_52 = new Migration(51, 52) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Nullable text column, NULL on existing plants.
            database.execSQL("ALTER TABLE plants_table ADD COLUMN externalLinks TEXT");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_52_53 = new Migration(52, 53) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Two nullable text columns. A failure on the first skips the second.
            database.execSQL("ALTER TABLE plants_table ADD COLUMN goodNeighbours TEXT");
            database.execSQL("ALTER TABLE plants_table ADD COLUMN badNeighbours TEXT");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_53_54 = new Migration(53, 54) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // Both columns are added as nullable, so existing actions read NULL for both patchName
            // and patchId.
            database.execSQL("ALTER TABLE action_table ADD COLUMN patchName TEXT");
            database.execSQL("ALTER TABLE action_table ADD COLUMN patchId INTEGER");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_54_55 = new Migration(54, 55) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         try {
            // This is the last step registered, so 55 is the highest version these migrations
            // reach.
            database.execSQL("ALTER TABLE calendar_filter_settings ADD COLUMN patchActiontypes TEXT");
         } catch (SQLiteException e) {
         }
      }
   };
   public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // Dropping first is what lets the new layout apply. CREATE IF NOT EXISTS alone would keep
         // the old one-column table.
         database.execSQL("DROP TABLE IF EXISTS filter_settings");
         database.execSQL(
            "CREATE TABLE IF NOT EXISTS filter_settings (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filterFavourites` INTEGER NOT NULL, `categories` TEXT)"
         );
      }
   };
   public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // action_table is first created here, with type as NOT NULL text.
         database.execSQL("CREATE TABLE IF NOT EXISTS action_table (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdDate` INTEGER, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `plantId` INTEGER, `months` TEXT, `singleDateStart` INTEGER, `singleDateEnd` INTEGER)");
      }
   };
   public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // Recreated with type changed to INTEGER and name made nullable. Every action stored at
         // version 8 is deleted by this drop.
         database.execSQL("DROP TABLE IF EXISTS action_table");
         database.execSQL("CREATE TABLE IF NOT EXISTS action_table (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdDate` INTEGER, `name` TEXT, `plantId` INTEGER, `months` TEXT, `singleDateStart` INTEGER, `singleDateEnd` INTEGER, `type` INTEGER NOT NULL)");
      }
   };
   public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // First search table, with an autoincrement id. 10_11 replaces it.
         database.execSQL("CREATE TABLE IF NOT EXISTS search_table (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL)");
      }
   };
   /**
    * volatile, so a thread that reads a non-null reference sees the fully built database. It is
    * written only inside the synchronized block in getDatabase.
    */
   public static volatile GardenDatabase instance;

   public abstract ActionDao actionDao();

   public abstract CalendarFilterDao calendarFilterDao();

   public abstract FilterSettingsDao filterSettingsDao();

   public abstract GardenDao gardenDao();

   public abstract ReminderDao2 reminderDao();

   public abstract PatchDao patchDao();

   public abstract SearchDao searchDao();

   public abstract PlantDao plantDao();

   public abstract TeaserDao teaserDao();

   public abstract ReminderDao purchaseDao();

   public abstract TipDao tipDao();

   /**
    * getDatabase and getInstance both forward to Companion.getDatabase and return the same object
    * on every call, whichever context is passed.
    */
   public static GardenDatabase getDatabase(Context context) {
      return Companion.getDatabase(context);
   }

   public static GardenDatabase getInstance(Context context) {
      return Companion.getDatabase(context);
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Alias that gives the same result as getDatabase.
       */
      public final GardenDatabase getInstance(Context context) {
         return getDatabase(context);
      }

      // Returns the shared database instance, building it with all migrations on first use.
      public final GardenDatabase getDatabase(Context context) {
         // Lock-free fast path: once the database is built, every call returns here.
         GardenDatabase current = GardenDatabase.instance;
         if (current != null) {
            return current;
         }

         GardenDatabase database;
         synchronized (this) {
            // Re-read under the lock, because another thread may have built the database between
            // the first check and acquiring the monitor. Without this, two databases could be
            // built.
            database = GardenDatabase.instance;
            if (database != null) {
               return database;
            }
            // The application context keeps the cached database from holding on to the caller's
            // activity or service. "Garden_database" is the file name, so changing it would make
            // Room create a new file instead of migrating the existing one.
            database = Room.databaseBuilder(context.getApplicationContext(), GardenDatabase.class, "Garden_database")
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_2_3})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_3_4})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_4_5})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_5_6})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_6_7})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_7_8})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_8_9})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_9_10})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_10_11})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_11_12})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_12_13})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_13_14})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_14_15})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_15_16})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_16_17})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_17_18})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_18_19})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_19_20})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_20_21})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_21_22})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_22_23})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_23_24})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_24_25})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_25_26})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_26_27})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_27_28})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_28_29})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_29_30})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_30_31})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_31_32})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_32_33})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_33_34})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_34_35})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_35_36})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_36_37})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_37_38})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_38_39})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_39_40})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_40_41})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_41_42})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_42_43})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_43_44})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_44_45})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_45_46})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_46_47})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_47_48})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_48_49})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_49_50})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_50_51})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_51_52})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_52_53})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_53_54})
                  .addMigrations(new Migration[]{GardenDatabase.MIGRATION_54_55})
                  .build();
            // Published only after build() returns, so other threads never see a half-configured
            // result.
            GardenDatabase.instance = database;
         }

         // Returns the local reference rather than re-reading the field.
         return database;
      }
   }
}
