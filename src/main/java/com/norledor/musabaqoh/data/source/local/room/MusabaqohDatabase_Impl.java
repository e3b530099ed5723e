/*
 * Sets up the local SQLite store behind MusabaqohDatabase: three tables keyed by text ids, for
 * questions, contributors and a second question set, plus the master table that records the schema
 * identity hash. createOpenHelper gives RoomOpenHelper a delegate that creates, drops, opens and
 * validates these tables, then returns the helper built by the configured factory. The
 * invalidation tracker watches the same three tables, so observers of queries on them learn of
 * writes. clearAllTables empties all three in one transaction, and musabaqohDao lazily builds the
 * one DAO that shares this database instance.
 */
package com.norledor.musabaqoh.data.source.local.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MusabaqohDatabase_Impl extends MusabaqohDatabase {
  /**
   * Cached DAO. It is volatile so that a thread which sees it non-null in musabaqohDao's unlocked
   * check also sees the fully built object.
   */
  private volatile MusabaqohDao _musabaqohDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 1. The two strings after it are the identity hashes that
    // RoomOpenHelper checks the stored value against when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table keys on a non-null text id and leaves every other column nullable. IF NOT
        // EXISTS lets this run on a file that already has the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionEntities` (`question_id` TEXT NOT NULL, `question` TEXT, `name_contributor` TEXT, `choice_a` TEXT, `choice_b` TEXT, `choice_c` TEXT, `choice_d` TEXT, `answer` TEXT, PRIMARY KEY(`question_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContributorEntities` (`contributor_id` TEXT NOT NULL, `name` TEXT, `gender` TEXT, `media` TEXT, PRIMARY KEY(`contributor_id`))");
        // Same column layout as QuestionEntities but a separate table, so the same question_id can
        // hold one row in each.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionTrEntities` (`question_id` TEXT NOT NULL, `question` TEXT, `name_contributor` TEXT, `choice_a` TEXT, `choice_b` TEXT, `choice_c` TEXT, `choice_d` TEXT, `answer` TEXT, PRIMARY KEY(`question_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row. Its hash must match the one
        // given to RoomOpenHelper, or the open is rejected.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '081fb18beb18cf323383b98d04057e5f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables and leaves room_master_table in place. Registered
        // callbacks are then told that the data was destroyed.
        _db.execSQL("DROP TABLE IF EXISTS `QuestionEntities`");
        _db.execSQL("DROP TABLE IF EXISTS `ContributorEntities`");
        _db.execSQL("DROP TABLE IF EXISTS `QuestionTrEntities`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a fresh file and only forwards the event to each registered
      // callback, in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set before any callback runs, so
        // a callback's onOpen can already query and have its writes tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the triggers that keep FTS tables in sync before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. The first table that differs ends validation with a failure naming its
        // entity class and both shapes, so later tables are not checked.
        final HashMap<String, TableInfo.Column> _columnsQuestionEntities = new HashMap<String, TableInfo.Column>(8);
        // In each Column, the boolean is not-null and the int is the primary-key position.
        // question_id is NOT NULL at key position 1, and every other column is nullable with
        // position 0.
        _columnsQuestionEntities.put("question_id", new TableInfo.Column("question_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionEntities.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionEntities.put("name_contributor", new TableInfo.Column("name_contributor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionEntities.put("choice_a", new TableInfo.Column("choice_a", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionEntities.put("choice_b", new TableInfo.Column("choice_b", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionEntities.put("choice_c", new TableInfo.Column("choice_c", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionEntities.put("choice_d", new TableInfo.Column("choice_d", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionEntities.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionEntities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionEntities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionEntities = new TableInfo("QuestionEntities", _columnsQuestionEntities, _foreignKeysQuestionEntities, _indicesQuestionEntities);
        final TableInfo _existingQuestionEntities = TableInfo.read(_db, "QuestionEntities");
        // Equality covers the columns together with the foreign-key and index sets, which are
        // empty for all three tables.
        if (! _infoQuestionEntities.equals(_existingQuestionEntities)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionEntities(com.norledor.musabaqoh.data.source.local.entity.QuestionEntity).\n"
                  + " Expected:\n" + _infoQuestionEntities + "\n"
                  + " Found:\n" + _existingQuestionEntities);
        }
        final HashMap<String, TableInfo.Column> _columnsContributorEntities = new HashMap<String, TableInfo.Column>(4);
        _columnsContributorEntities.put("contributor_id", new TableInfo.Column("contributor_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributorEntities.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributorEntities.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributorEntities.put("media", new TableInfo.Column("media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContributorEntities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContributorEntities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContributorEntities = new TableInfo("ContributorEntities", _columnsContributorEntities, _foreignKeysContributorEntities, _indicesContributorEntities);
        final TableInfo _existingContributorEntities = TableInfo.read(_db, "ContributorEntities");
        if (! _infoContributorEntities.equals(_existingContributorEntities)) {
          return new RoomOpenHelper.ValidationResult(false, "ContributorEntities(com.norledor.musabaqoh.data.source.local.entity.ContributorEntity).\n"
                  + " Expected:\n" + _infoContributorEntities + "\n"
                  + " Found:\n" + _existingContributorEntities);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestionTrEntities = new HashMap<String, TableInfo.Column>(8);
        _columnsQuestionTrEntities.put("question_id", new TableInfo.Column("question_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionTrEntities.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionTrEntities.put("name_contributor", new TableInfo.Column("name_contributor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionTrEntities.put("choice_a", new TableInfo.Column("choice_a", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionTrEntities.put("choice_b", new TableInfo.Column("choice_b", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionTrEntities.put("choice_c", new TableInfo.Column("choice_c", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionTrEntities.put("choice_d", new TableInfo.Column("choice_d", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionTrEntities.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionTrEntities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionTrEntities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionTrEntities = new TableInfo("QuestionTrEntities", _columnsQuestionTrEntities, _foreignKeysQuestionTrEntities, _indicesQuestionTrEntities);
        final TableInfo _existingQuestionTrEntities = TableInfo.read(_db, "QuestionTrEntities");
        if (! _infoQuestionTrEntities.equals(_existingQuestionTrEntities)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionTrEntities(com.norledor.musabaqoh.data.source.local.entity.QuestionTrEntity).\n"
                  + " Expected:\n" + _infoQuestionTrEntities + "\n"
                  + " Found:\n" + _existingQuestionTrEntities);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "081fb18beb18cf323383b98d04057e5f", "eabe93e9fa4d9241c9bba1337775f973");
    // Opens the file under configuration.name with the callback above, so creation, migration and
    // validation all go through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only the three entity
    // tables are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "QuestionEntities","ContributorEntities","QuestionTrEntities");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the transaction and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs commit together, or none do if one throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `QuestionEntities`");
      _db.execSQL("DELETE FROM `ContributorEntities`");
      _db.execSQL("DELETE FROM `QuestionTrEntities`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint first writes logged pages back to the main file. VACUUM then runs
      // only outside a transaction, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MusabaqohDao musabaqohDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists. The second check
    // under the lock stops two threads from each building one.
    if (_musabaqohDao != null) {
      return _musabaqohDao;
    } else {
      synchronized(this) {
        if(_musabaqohDao == null) {
          _musabaqohDao = new MusabaqohDao_Impl(this);
        }
        return _musabaqohDao;
      }
    }
  }
}
