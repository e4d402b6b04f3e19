/*
 * Sets up the Room database for nine tables. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates, drops and validates those tables, then hands the finished configuration to the
 * configured factory. createInvalidationTracker, clearAllTables and the validation maps each name
 * the same tables, so a schema change has to be made in every one of them. Opening the database
 * stores it in the shared mDatabase field and starts the invalidation tracker before user
 * callbacks run. getChatDao builds one ChatDao on first use and caches it for all later callers.
 */
package com.evtaza.connectworld.roomdb.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.roomdb.dao.ConnectWorldDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Opens the database for the nine tables below, checks an existing file against the expected
 * layout and hands out one ChatDao. The nine table names appear in the create, drop and delete
 * statements and in the list passed to InvalidationTracker, and all four must stay in step.
 */
public final class AppDB_Impl extends AppDB {
  /**
   * Holds the cached DAO for getChatDao. It is volatile so that a thread taking the unlocked fast
   * path sees a fully published instance written by another thread inside the synchronized block.
   */
  public volatile ChatDao chatDao;

  /**
   * Builds the callback first and the helper second. The helper is what Room later opens, and at
   * that point the delegate methods below run in Room's fixed sequence of create or migrate,
   * validate, then open.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 17 passed to Delegate is the schema version that Room compares with the version stored
    // in the file. The first string after the delegate is the same value that createAllTables
    // writes into room_master_table, so those two literals must stay identical.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(17) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // userId is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids that never reuse a
        // value from a deleted row. energy is the only column in this table without NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_tables` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `profileImage` TEXT NOT NULL, `deviceToken` TEXT NOT NULL, `fileType` TEXT NOT NULL, `type` TEXT NOT NULL, `addedTime` TEXT NOT NULL, `adminRead` INTEGER NOT NULL, `message` TEXT NOT NULL, `conversationId` INTEGER NOT NULL, `zegoUrl` TEXT NOT NULL, `energy` TEXT)");
        // In this table the primary key is addedTime, not chat_id. Two rows with the same
        // addedTime therefore collide, while chat_id values may repeat freely.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatConversation` (`chat_id` INTEGER NOT NULL, `conversation_id` TEXT NOT NULL, `addedTime` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adminRead` TEXT NOT NULL, `fileType` TEXT NOT NULL, `from` TEXT NOT NULL, `message` TEXT NOT NULL, `type` TEXT NOT NULL, `receiverImage` TEXT NOT NULL)");
        // messageCount is the only nullable column here, and onValidateSchema marks it with false
        // for the same reason.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_count` (`Date` TEXT NOT NULL, `messageCount` INTEGER, `userId` INTEGER NOT NULL, `uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CallerChat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT)");
        // Unlike the other eight tables, id is declared through a separate PRIMARY KEY clause
        // without AUTOINCREMENT. SQLite may therefore hand out a rowid again after the highest row
        // is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `share_table` (`id` INTEGER NOT NULL, `day` TEXT NOT NULL, `date` TEXT NOT NULL, `isShare` INTEGER NOT NULL, `isEnable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The column "from_profile _pic" contains a space. The backquotes keep it one identifier,
        // and the expected map in onValidateSchema uses the same spelling, so both must change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `follow_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `from_user_id` TEXT, `user_id` TEXT, `from_name` TEXT, `to_name` TEXT, `from_profile _pic` TEXT, `to_image` TEXT, `pages` INTEGER NOT NULL, `followorunfollow` INTEGER NOT NULL, `callDuration` TEXT, `spendDiamond` TEXT, `user_type` TEXT, `status` TEXT)");
        // This is the only index in the schema. user_id is nullable and SQLite lets NULLs repeat
        // in a unique index, so only a second row with the same non-null user_id breaks the
        // constraint.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_follow_table_user_id` ON `follow_table` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `call_duration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `call_log_id` TEXT, `duration` TEXT, `call_duration_count` INTEGER NOT NULL, `coin_spent` TEXT, `from_user_type` TEXT, `to_user_type` TEXT, `call_time` TEXT, `call_end_user` TEXT, `call_service` TEXT, `call_rate` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `mute_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `name` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `block_list_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `from_user_id` TEXT, `to_user_id` TEXT, `is_block_by_me` TEXT)");
        // room_master_table is created here but is not part of the nine-table list. dropAllTables,
        // clearAllTables and the invalidation tracker leave it alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row key is a fixed literal, so INSERT OR REPLACE overwrites one row on every
        // creation instead of adding new rows.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '050049e487472caa5c29b5d5e58f7368')");
      }

      // Drops all nine tables. IF EXISTS keeps a statement from failing when its table was never
      // created. Each registered callback is then told of the destructive migration; a null
      // entry in mCallbacks throws NullPointerException.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // The order of drops does not matter, since no table declares a foreign key.
        db.execSQL("DROP TABLE IF EXISTS `user_tables`");
        db.execSQL("DROP TABLE IF EXISTS `ChatConversation`");
        db.execSQL("DROP TABLE IF EXISTS `chat_count`");
        db.execSQL("DROP TABLE IF EXISTS `CallerChat`");
        db.execSQL("DROP TABLE IF EXISTS `share_table`");
        db.execSQL("DROP TABLE IF EXISTS `follow_table`");
        db.execSQL("DROP TABLE IF EXISTS `call_duration`");
        db.execSQL("DROP TABLE IF EXISTS `mute_list`");
        db.execSQL("DROP TABLE IF EXISTS `block_list_table`");
        // mCallbacks is null when no callbacks were registered. The loop reads the size once, so
        // it assumes the list does not change while callbacks run.
        if (AppDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Each registered callback is told that the database was created.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Uses the same null check and index loop as dropAllTables, so callbacks run in the order
        // they were registered.
        if (AppDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDB_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // mDatabase is set to db before internalInitInvalidationTracker and the callbacks run, so all
      // of them run with it already in place. A null entry in mCallbacks throws
      // NullPointerException here, when onOpen is called on it.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        AppDB_Impl.this.mDatabase = db;
        AppDB_Impl.this.internalInitInvalidationTracker(db);
        if (AppDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDB_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Left empty because no step here is needed after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // This passes db to DBUtil.dropFtsSyncTriggers and does nothing else.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks the nine tables in the same order as createAllTables and returns at the first one
      // that differs, so a report names only that table even if later ones are also wrong. A
      // missing table reads back as an empty TableInfo, which never equals a filled one and so
      // fails the check.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase db) {
        // In each Column entry the third argument is true exactly where the CREATE statement says NOT
        // NULL, and the fourth is 1 only on the PRIMARY KEY column. For example, userId is
        // "INTEGER", true, 1, while energy, the one nullable column here, is "TEXT", false, 0. The
        // map size 12 is the column count. Editing a CREATE statement without mirroring it here
        // makes that table fail the check.
        final HashMap<String, TableInfo.Column> _columnsUserTables = new HashMap<String, TableInfo.Column>(12);
        _columnsUserTables.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
        _columnsUserTables.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUserTables.put("profileImage", new TableInfo.Column("profileImage", "TEXT", true, 0, null, 1));
        _columnsUserTables.put("deviceToken", new TableInfo.Column("deviceToken", "TEXT", true, 0, null, 1));
        _columnsUserTables.put("fileType", new TableInfo.Column("fileType", "TEXT", true, 0, null, 1));
        _columnsUserTables.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsUserTables.put("addedTime", new TableInfo.Column("addedTime", "TEXT", true, 0, null, 1));
        _columnsUserTables.put("adminRead", new TableInfo.Column("adminRead", "INTEGER", true, 0, null, 1));
        _columnsUserTables.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsUserTables.put("conversationId", new TableInfo.Column("conversationId", "INTEGER", true, 0, null, 1));
        _columnsUserTables.put("zegoUrl", new TableInfo.Column("zegoUrl", "TEXT", true, 0, null, 1));
        _columnsUserTables.put("energy", new TableInfo.Column("energy", "TEXT", false, 0, null, 1));
        // Empty sets mean no foreign keys and no indices are expected. An index or foreign key
        // added to user_tables outside this class therefore makes the check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTables = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTables = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTables = new TableInfo("user_tables", _columnsUserTables, _foreignKeysUserTables, _indicesUserTables);
        final TableInfo _existingUserTables = TableInfo.read(db, "user_tables");
        if (! _infoUserTables.equals(_existingUserTables)) {
          // The message puts the expected layout before the one read from the file, so the
          // differing column shows up by comparing the two dumps.
          return new RoomOpenHelper.ValidationResult(false, "user_tables(com.evtaza.connectworld.model.User).\n"
                  + " Expected:\n" + _infoUserTables + "\n"
                  + " Found:\n" + _existingUserTables);
        }
        // Here the 1 in the primary-key position sits on addedTime, matching the PRIMARY KEY in
        // the CREATE statement; chat_id has 0.
        final HashMap<String, TableInfo.Column> _columnsChatConversation = new HashMap<String, TableInfo.Column>(9);
        _columnsChatConversation.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", true, 0, null, 1));
        _columnsChatConversation.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("addedTime", new TableInfo.Column("addedTime", "INTEGER", true, 1, null, 1));
        _columnsChatConversation.put("adminRead", new TableInfo.Column("adminRead", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("fileType", new TableInfo.Column("fileType", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("from", new TableInfo.Column("from", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("receiverImage", new TableInfo.Column("receiverImage", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatConversation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatConversation = new TableInfo("ChatConversation", _columnsChatConversation, _foreignKeysChatConversation, _indicesChatConversation);
        final TableInfo _existingChatConversation = TableInfo.read(db, "ChatConversation");
        if (! _infoChatConversation.equals(_existingChatConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatConversation(com.evtaza.connectworld.model.Chat).\n"
                  + " Expected:\n" + _infoChatConversation + "\n"
                  + " Found:\n" + _existingChatConversation);
        }
        // The map size 4 is the column count. messageCount gets false because it is the one
        // nullable column in chat_count.
        final HashMap<String, TableInfo.Column> _columnsChatCount = new HashMap<String, TableInfo.Column>(4);
        _columnsChatCount.put("Date", new TableInfo.Column("Date", "TEXT", true, 0, null, 1));
        _columnsChatCount.put("messageCount", new TableInfo.Column("messageCount", "INTEGER", false, 0, null, 1));
        _columnsChatCount.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsChatCount.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatCount = new TableInfo("chat_count", _columnsChatCount, _foreignKeysChatCount, _indicesChatCount);
        final TableInfo _existingChatCount = TableInfo.read(db, "chat_count");
        if (! _infoChatCount.equals(_existingChatCount)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_count(com.evtaza.connectworld.roomdb.entitymodel.ChatCount).\n"
                  + " Expected:\n" + _infoChatCount + "\n"
                  + " Found:\n" + _existingChatCount);
        }
        // Only id is NOT NULL here, so userId gets false. TEXT is the declared type even though
        // the same name is INTEGER in user_tables and chat_count.
        final HashMap<String, TableInfo.Column> _columnsCallerChat = new HashMap<String, TableInfo.Column>(2);
        _columnsCallerChat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCallerChat.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallerChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallerChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallerChat = new TableInfo("CallerChat", _columnsCallerChat, _foreignKeysCallerChat, _indicesCallerChat);
        final TableInfo _existingCallerChat = TableInfo.read(db, "CallerChat");
        if (! _infoCallerChat.equals(_existingCallerChat)) {
          return new RoomOpenHelper.ValidationResult(false, "CallerChat(com.evtaza.connectworld.model.CallerChat).\n"
                  + " Expected:\n" + _infoCallerChat + "\n"
                  + " Found:\n" + _existingCallerChat);
        }
        // The 1 on id matches the separate PRIMARY KEY(`id`) clause. The check cannot see the
        // missing AUTOINCREMENT, so that difference from other tables is not tested.
        final HashMap<String, TableInfo.Column> _columnsShareTable = new HashMap<String, TableInfo.Column>(5);
        _columnsShareTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShareTable.put("day", new TableInfo.Column("day", "TEXT", true, 0, null, 1));
        _columnsShareTable.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsShareTable.put("isShare", new TableInfo.Column("isShare", "INTEGER", true, 0, null, 1));
        _columnsShareTable.put("isEnable", new TableInfo.Column("isEnable", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShareTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShareTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShareTable = new TableInfo("share_table", _columnsShareTable, _foreignKeysShareTable, _indicesShareTable);
        final TableInfo _existingShareTable = TableInfo.read(db, "share_table");
        if (! _infoShareTable.equals(_existingShareTable)) {
          return new RoomOpenHelper.ValidationResult(false, "share_table(com.evtaza.connectworld.roomdb.entitymodel.ShareModel).\n"
                  + " Expected:\n" + _infoShareTable + "\n"
                  + " Found:\n" + _existingShareTable);
        }
        // The map holds 13 entries, one per column of follow_table. Only id, pages and
        // followorunfollow are NOT NULL; every other entry has false.
        final HashMap<String, TableInfo.Column> _columnsFollowTable = new HashMap<String, TableInfo.Column>(13);
        _columnsFollowTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFollowTable.put("from_user_id", new TableInfo.Column("from_user_id", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("from_name", new TableInfo.Column("from_name", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("to_name", new TableInfo.Column("to_name", "TEXT", false, 0, null, 1));
        // The key and the column name both keep the space, exactly as written in the CREATE
        // statement.
        _columnsFollowTable.put("from_profile _pic", new TableInfo.Column("from_profile _pic", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("to_image", new TableInfo.Column("to_image", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("pages", new TableInfo.Column("pages", "INTEGER", true, 0, null, 1));
        _columnsFollowTable.put("followorunfollow", new TableInfo.Column("followorunfollow", "INTEGER", true, 0, null, 1));
        _columnsFollowTable.put("callDuration", new TableInfo.Column("callDuration", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("spendDiamond", new TableInfo.Column("spendDiamond", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("user_type", new TableInfo.Column("user_type", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFollowTable = new HashSet<TableInfo.ForeignKey>(0);
        // The set is sized 1 because follow_table is the only table with an expected index.
        final HashSet<TableInfo.Index> _indicesFollowTable = new HashSet<TableInfo.Index>(1);
        // The index name and its unique flag (true) repeat the CREATE UNIQUE INDEX statement in createAllTables.
        // A change on either side makes follow_table fail the check.
        _indicesFollowTable.add(new TableInfo.Index("index_follow_table_user_id", true, Arrays.asList("user_id")));
        final TableInfo _infoFollowTable = new TableInfo("follow_table", _columnsFollowTable, _foreignKeysFollowTable, _indicesFollowTable);
        final TableInfo _existingFollowTable = TableInfo.read(db, "follow_table");
        if (! _infoFollowTable.equals(_existingFollowTable)) {
          return new RoomOpenHelper.ValidationResult(false, "follow_table(com.evtaza.connectworld.roomdb.entitymodel.FollowingUserModel).\n"
                  + " Expected:\n" + _infoFollowTable + "\n"
                  + " Found:\n" + _existingFollowTable);
        }
        // The map holds 11 entries. call_duration_count is the only NOT NULL column apart from id.
        final HashMap<String, TableInfo.Column> _columnsCallDuration = new HashMap<String, TableInfo.Column>(11);
        _columnsCallDuration.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCallDuration.put("call_log_id", new TableInfo.Column("call_log_id", "TEXT", false, 0, null, 1));
        _columnsCallDuration.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
        _columnsCallDuration.put("call_duration_count", new TableInfo.Column("call_duration_count", "INTEGER", true, 0, null, 1));
        _columnsCallDuration.put("coin_spent", new TableInfo.Column("coin_spent", "TEXT", false, 0, null, 1));
        _columnsCallDuration.put("from_user_type", new TableInfo.Column("from_user_type", "TEXT", false, 0, null, 1));
        _columnsCallDuration.put("to_user_type", new TableInfo.Column("to_user_type", "TEXT", false, 0, null, 1));
        _columnsCallDuration.put("call_time", new TableInfo.Column("call_time", "TEXT", false, 0, null, 1));
        _columnsCallDuration.put("call_end_user", new TableInfo.Column("call_end_user", "TEXT", false, 0, null, 1));
        _columnsCallDuration.put("call_service", new TableInfo.Column("call_service", "TEXT", false, 0, null, 1));
        _columnsCallDuration.put("call_rate", new TableInfo.Column("call_rate", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallDuration = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallDuration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallDuration = new TableInfo("call_duration", _columnsCallDuration, _foreignKeysCallDuration, _indicesCallDuration);
        final TableInfo _existingCallDuration = TableInfo.read(db, "call_duration");
        if (! _infoCallDuration.equals(_existingCallDuration)) {
          return new RoomOpenHelper.ValidationResult(false, "call_duration(com.evtaza.connectworld.roomdb.entitymodel.CallOfflineData).\n"
                  + " Expected:\n" + _infoCallDuration + "\n"
                  + " Found:\n" + _existingCallDuration);
        }
        // Three columns: id is the primary key, and userId and name are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsMuteList = new HashMap<String, TableInfo.Column>(3);
        _columnsMuteList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMuteList.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsMuteList.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMuteList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMuteList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMuteList = new TableInfo("mute_list", _columnsMuteList, _foreignKeysMuteList, _indicesMuteList);
        final TableInfo _existingMuteList = TableInfo.read(db, "mute_list");
        if (! _infoMuteList.equals(_existingMuteList)) {
          return new RoomOpenHelper.ValidationResult(false, "mute_list(com.evtaza.connectworld.roomdb.entitymodel.MutedUserModel).\n"
                  + " Expected:\n" + _infoMuteList + "\n"
                  + " Found:\n" + _existingMuteList);
        }
        // Four columns: id is the primary key, and the other three are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsBlockListTable = new HashMap<String, TableInfo.Column>(4);
        _columnsBlockListTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBlockListTable.put("from_user_id", new TableInfo.Column("from_user_id", "TEXT", false, 0, null, 1));
        _columnsBlockListTable.put("to_user_id", new TableInfo.Column("to_user_id", "TEXT", false, 0, null, 1));
        _columnsBlockListTable.put("is_block_by_me", new TableInfo.Column("is_block_by_me", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockListTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockListTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockListTable = new TableInfo("block_list_table", _columnsBlockListTable, _foreignKeysBlockListTable, _indicesBlockListTable);
        final TableInfo _existingBlockListTable = TableInfo.read(db, "block_list_table");
        if (! _infoBlockListTable.equals(_existingBlockListTable)) {
          return new RoomOpenHelper.ValidationResult(false, "block_list_table(com.evtaza.connectworld.roomdb.entitymodel.BlockListModel).\n"
                  + " Expected:\n" + _infoBlockListTable + "\n"
                  + " Found:\n" + _existingBlockListTable);
        }
        // Reached only when all nine comparisons matched. The null message is used because there
        // is nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "050049e487472caa5c29b5d5e58f7368", "e60871b00604769eed527f31f0812176");
    // The context check runs after the callback is built but before any helper is made. So a null
    // context throws IllegalArgumentException before the factory is asked for a helper.
    final Context _context = config.context;
    final String _name = config.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The database file name comes from config.name. A null name gives the in-memory database that
    // SupportSQLiteOpenHelper uses for that case.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The actual helper type is chosen by whichever factory the configuration carries; this method
    // only supplies the name and the callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Both maps are passed empty. The nine names must list every table created in createAllTables, in the same
   * order.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches changes only on these names, so a table missing from this list would not
    // notify observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_tables","ChatConversation","chat_count","CallerChat","share_table","follow_table","call_duration","mute_list","block_list_table");
  }

  /**
   * Deletes every row from all nine tables between beginTransaction and setTransactionSuccessful.
   * Then, in finally, it calls endTransaction, runs a FULL WAL checkpoint and runs VACUUM when
   * inTransaction returns false. Because these steps
   * sit in finally, they also run when a DELETE throws. The order of the DELETEs does not matter,
   * since every foreign-key set checked in onValidateSchema is empty.
   */
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless main-thread queries were allowed, so
    // this method must run on a worker thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the RoomDatabase methods rather than on _db, and is
      // paired with super.endTransaction in finally.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_tables`");
      _db.execSQL("DELETE FROM `ChatConversation`");
      _db.execSQL("DELETE FROM `chat_count`");
      _db.execSQL("DELETE FROM `CallerChat`");
      _db.execSQL("DELETE FROM `share_table`");
      _db.execSQL("DELETE FROM `follow_table`");
      _db.execSQL("DELETE FROM `call_duration`");
      _db.execSQL("DELETE FROM `mute_list`");
      _db.execSQL("DELETE FROM `block_list_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint result is not needed, so its cursor is closed at once to release it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. When the caller still holds an outer
      // transaction, inTransaction stays true and the VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * ChatDao is mapped to an empty list, so Room is told this DAO needs no type converters.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Returns a new empty set on each call, since no auto-migration spec is declared.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * The argument is ignored and the list is always empty, just as getRequiredAutoMigrationSpecs always returns an empty set.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList with no arguments yields a fixed-size empty list, so adding to it throws
    // UnsupportedOperationException.
    return Arrays.asList();
  }

  @Override
  public ChatDao getChatDao() {
    // Fast path with no lock: once chatDao is set, every call returns the same instance.
    if (chatDao != null) {
      return chatDao;
    } else {
      synchronized(this) {
        // Checks again inside the lock so that two threads arriving together build only one
        // ConnectWorldDaoImpl. The loser then returns the winner's instance.
        if(chatDao == null) {
          chatDao = new ConnectWorldDaoImpl(this);
        }
        return chatDao;
      }
    }
  }
}
