package com.evtaza.connectworld.roomdb.db;

import android.content.Context;

import androidx.room.i;
import androidx.room.k;

import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.roomdb.dao.ConnectWorldDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Opens the database for the nine tables below, checks an existing file against the expected
 * layout and hands out one ChatDao. The nine table names appear in the create, drop and delete
 * statements and in the list passed to i, and all four must stay in step.
 */
public final class AppDB_Impl extends AppDB {
  /**
   * This is volatile so that a thread reading a non-null value in getChatDao without taking the
   * lock sees a fully built instance.
   */
  public volatile ChatDao chatDao;

  @Override
  public androidx.sqlite.db.c e(androidx.room.c config) {
    final androidx.room.k _openCallback = new androidx.room.k(config, new androidx.room.k.a_2(17) {
      // Every table is created with IF NOT EXISTS, so running this against a file that already
      // holds some of them leaves those tables and their rows as they are.
      @Override
      public void a(androidx.sqlite.db.b_2 db) {
        db.i("CREATE TABLE IF NOT EXISTS `user_tables` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `profileImage` TEXT NOT NULL, `deviceToken` TEXT NOT NULL, `fileType` TEXT NOT NULL, `type` TEXT NOT NULL, `addedTime` TEXT NOT NULL, `adminRead` INTEGER NOT NULL, `message` TEXT NOT NULL, `conversationId` INTEGER NOT NULL, `zegoUrl` TEXT NOT NULL, `energy` TEXT)");
        db.i("CREATE TABLE IF NOT EXISTS `ChatConversation` (`chat_id` INTEGER NOT NULL, `conversation_id` TEXT NOT NULL, `addedTime` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adminRead` TEXT NOT NULL, `fileType` TEXT NOT NULL, `from` TEXT NOT NULL, `message` TEXT NOT NULL, `type` TEXT NOT NULL, `receiverImage` TEXT NOT NULL)");
        db.i("CREATE TABLE IF NOT EXISTS `chat_count` (`Date` TEXT NOT NULL, `messageCount` INTEGER, `userId` INTEGER NOT NULL, `uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.i("CREATE TABLE IF NOT EXISTS `CallerChat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT)");
        db.i("CREATE TABLE IF NOT EXISTS `share_table` (`id` INTEGER NOT NULL, `day` TEXT NOT NULL, `date` TEXT NOT NULL, `isShare` INTEGER NOT NULL, `isEnable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The column "from_profile _pic" contains a space. The backquotes keep it one identifier,
        // and the expected map in g uses the same spelling, so both must change together.
        db.i("CREATE TABLE IF NOT EXISTS `follow_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `from_user_id` TEXT, `user_id` TEXT, `from_name` TEXT, `to_name` TEXT, `from_profile _pic` TEXT, `to_image` TEXT, `pages` INTEGER NOT NULL, `followorunfollow` INTEGER NOT NULL, `callDuration` TEXT, `spendDiamond` TEXT, `user_type` TEXT, `status` TEXT)");
        // user_id is nullable, and SQLite lets a unique index hold any number of NULL rows. So
        // only non-null user_id values are forced to be distinct.
        db.i("CREATE UNIQUE INDEX IF NOT EXISTS `index_follow_table_user_id` ON `follow_table` (`user_id`)");
        db.i("CREATE TABLE IF NOT EXISTS `call_duration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `call_log_id` TEXT, `duration` TEXT, `call_duration_count` INTEGER NOT NULL, `coin_spent` TEXT, `from_user_type` TEXT, `to_user_type` TEXT, `call_time` TEXT, `call_end_user` TEXT, `call_service` TEXT, `call_rate` TEXT)");
        db.i("CREATE TABLE IF NOT EXISTS `mute_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `name` TEXT)");
        db.i("CREATE TABLE IF NOT EXISTS `block_list_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `from_user_id` TEXT, `to_user_id` TEXT, `is_block_by_me` TEXT)");
        db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42 however often this runs.
        db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '050049e487472caa5c29b5d5e58f7368')");
      }

      // Drops all nine tables. IF EXISTS keeps a statement from failing when its table was never
      // created. The loop afterwards only checks that every entry of f is non-null and throws
      // NullPointerException at the first null one.
      @Override
      public void b(androidx.sqlite.db.b_2 db) {
        db.i("DROP TABLE IF EXISTS `user_tables`");
        db.i("DROP TABLE IF EXISTS `ChatConversation`");
        db.i("DROP TABLE IF EXISTS `chat_count`");
        db.i("DROP TABLE IF EXISTS `CallerChat`");
        db.i("DROP TABLE IF EXISTS `share_table`");
        db.i("DROP TABLE IF EXISTS `follow_table`");
        db.i("DROP TABLE IF EXISTS `call_duration`");
        db.i("DROP TABLE IF EXISTS `mute_list`");
        db.i("DROP TABLE IF EXISTS `block_list_table`");
        if (AppDB_Impl.this.f != null) {
          for (int _i = 0, _size = AppDB_Impl.this.f.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDB_Impl.this.f.get(_i));
          }
        }
      }

      // This runs the same non-null check over f and does nothing with db.
      @Override
      public void c(androidx.sqlite.db.b_2 db) {
        if (AppDB_Impl.this.f != null) {
          for (int _i = 0, _size = AppDB_Impl.this.f.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDB_Impl.this.f.get(_i));
          }
        }
      }

      // The field a is set to db before l and the entries of f are called, so all of them run with
      // it already in place. A null entry in f throws NullPointerException here, when a is called
      // on it.
      @Override
      public void d(androidx.sqlite.db.b_2 db) {
        AppDB_Impl.this.a = db;
        AppDB_Impl.this.l(db);
        if (AppDB_Impl.this.f != null) {
          for (int _i = 0, _size = AppDB_Impl.this.f.size(); _i < _size; _i++) {
            AppDB_Impl.this.f.get(_i).a(db);
          }
        }
      }

      @Override
      public void e(androidx.sqlite.db.b_2 db) {
      }

      // This passes db to androidx.room.util.b_2.a and does nothing else.
      @Override
      public void f(androidx.sqlite.db.b_2 db) {
        androidx.room.util.b_2.a(db);
      }

      // Compares each of the nine tables, in create order, with the layout read from db. The first
      // mismatch returns false, with the expected and found layouts in the message. True comes
      // back only when all nine match, and then the message is null.
      @Override
      public k.b_2 g(
          androidx.sqlite.db.b_2 db) {
        // In each a_2 entry the third argument is true exactly where the CREATE statement says NOT
        // NULL, and the fourth is 1 only on the PRIMARY KEY column. For example, userId is
        // "INTEGER", true, 1, while energy, the one nullable column here, is "TEXT", false, 0. The
        // map size 12 is the column count. Editing a CREATE statement without mirroring it here
        // makes that table fail the check.
        final HashMap<String, androidx.room.util.c.a_2> _columnsUserTables = new HashMap<String, androidx.room.util.c.a_2>(12);
        _columnsUserTables.put("userId", new androidx.room.util.c.a_2("userId", "INTEGER", true, 1, null, 1));
        _columnsUserTables.put("name", new androidx.room.util.c.a_2("name", "TEXT", true, 0, null, 1));
        _columnsUserTables.put("profileImage", new androidx.room.util.c.a_2("profileImage", "TEXT", true, 0, null, 1));
        _columnsUserTables.put("deviceToken", new androidx.room.util.c.a_2("deviceToken", "TEXT", true, 0, null, 1));
        _columnsUserTables.put("fileType", new androidx.room.util.c.a_2("fileType", "TEXT", true, 0, null, 1));
        _columnsUserTables.put("type", new androidx.room.util.c.a_2("type", "TEXT", true, 0, null, 1));
        _columnsUserTables.put("addedTime", new androidx.room.util.c.a_2("addedTime", "TEXT", true, 0, null, 1));
        _columnsUserTables.put("adminRead", new androidx.room.util.c.a_2("adminRead", "INTEGER", true, 0, null, 1));
        _columnsUserTables.put("message", new androidx.room.util.c.a_2("message", "TEXT", true, 0, null, 1));
        _columnsUserTables.put("conversationId", new androidx.room.util.c.a_2("conversationId", "INTEGER", true, 0, null, 1));
        _columnsUserTables.put("zegoUrl", new androidx.room.util.c.a_2("zegoUrl", "TEXT", true, 0, null, 1));
        _columnsUserTables.put("energy", new androidx.room.util.c.a_2("energy", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.c.b_2> _foreignKeysUserTables = new HashSet<androidx.room.util.c.b_2>(0);
        final HashSet<androidx.room.util.c.d> _indicesUserTables = new HashSet<androidx.room.util.c.d>(0);
        final androidx.room.util.c _infoUserTables = new androidx.room.util.c("user_tables", _columnsUserTables, _foreignKeysUserTables, _indicesUserTables);
        final androidx.room.util.c _existingUserTables = androidx.room.util.c.a(db, "user_tables");
        if (! _infoUserTables.equals(_existingUserTables)) {
          return new k.b_2(false, "user_tables(com.evtaza.connectworld.model.User).\n"
                  + " Expected:\n" + _infoUserTables + "\n"
                  + " Found:\n" + _existingUserTables);
        }
        final HashMap<String, androidx.room.util.c.a_2> _columnsChatConversation = new HashMap<String, androidx.room.util.c.a_2>(9);
        _columnsChatConversation.put("chat_id", new androidx.room.util.c.a_2("chat_id", "INTEGER", true, 0, null, 1));
        _columnsChatConversation.put("conversation_id", new androidx.room.util.c.a_2("conversation_id", "TEXT", true, 0, null, 1));
        // In this table the primary key is addedTime, not chat_id. So addedTime carries the 1 and
        // chat_id carries 0.
        _columnsChatConversation.put("addedTime", new androidx.room.util.c.a_2("addedTime", "INTEGER", true, 1, null, 1));
        _columnsChatConversation.put("adminRead", new androidx.room.util.c.a_2("adminRead", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("fileType", new androidx.room.util.c.a_2("fileType", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("from", new androidx.room.util.c.a_2("from", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("message", new androidx.room.util.c.a_2("message", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("type", new androidx.room.util.c.a_2("type", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("receiverImage", new androidx.room.util.c.a_2("receiverImage", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.c.b_2> _foreignKeysChatConversation = new HashSet<androidx.room.util.c.b_2>(0);
        final HashSet<androidx.room.util.c.d> _indicesChatConversation = new HashSet<androidx.room.util.c.d>(0);
        final androidx.room.util.c _infoChatConversation = new androidx.room.util.c("ChatConversation", _columnsChatConversation, _foreignKeysChatConversation, _indicesChatConversation);
        final androidx.room.util.c _existingChatConversation = androidx.room.util.c.a(db, "ChatConversation");
        if (! _infoChatConversation.equals(_existingChatConversation)) {
          return new k.b_2(false, "ChatConversation(com.evtaza.connectworld.model.Chat).\n"
                  + " Expected:\n" + _infoChatConversation + "\n"
                  + " Found:\n" + _existingChatConversation);
        }
        final HashMap<String, androidx.room.util.c.a_2> _columnsChatCount = new HashMap<String, androidx.room.util.c.a_2>(4);
        _columnsChatCount.put("Date", new androidx.room.util.c.a_2("Date", "TEXT", true, 0, null, 1));
        _columnsChatCount.put("messageCount", new androidx.room.util.c.a_2("messageCount", "INTEGER", false, 0, null, 1));
        _columnsChatCount.put("userId", new androidx.room.util.c.a_2("userId", "INTEGER", true, 0, null, 1));
        _columnsChatCount.put("uniqueId", new androidx.room.util.c.a_2("uniqueId", "INTEGER", true, 1, null, 1));
        final HashSet<androidx.room.util.c.b_2> _foreignKeysChatCount = new HashSet<androidx.room.util.c.b_2>(0);
        final HashSet<androidx.room.util.c.d> _indicesChatCount = new HashSet<androidx.room.util.c.d>(0);
        final androidx.room.util.c _infoChatCount = new androidx.room.util.c("chat_count", _columnsChatCount, _foreignKeysChatCount, _indicesChatCount);
        final androidx.room.util.c _existingChatCount = androidx.room.util.c.a(db, "chat_count");
        if (! _infoChatCount.equals(_existingChatCount)) {
          return new k.b_2(false, "chat_count(com.evtaza.connectworld.roomdb.entitymodel.ChatCount).\n"
                  + " Expected:\n" + _infoChatCount + "\n"
                  + " Found:\n" + _existingChatCount);
        }
        final HashMap<String, androidx.room.util.c.a_2> _columnsCallerChat = new HashMap<String, androidx.room.util.c.a_2>(2);
        _columnsCallerChat.put("id", new androidx.room.util.c.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCallerChat.put("userId", new androidx.room.util.c.a_2("userId", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.c.b_2> _foreignKeysCallerChat = new HashSet<androidx.room.util.c.b_2>(0);
        final HashSet<androidx.room.util.c.d> _indicesCallerChat = new HashSet<androidx.room.util.c.d>(0);
        final androidx.room.util.c _infoCallerChat = new androidx.room.util.c("CallerChat", _columnsCallerChat, _foreignKeysCallerChat, _indicesCallerChat);
        final androidx.room.util.c _existingCallerChat = androidx.room.util.c.a(db, "CallerChat");
        if (! _infoCallerChat.equals(_existingCallerChat)) {
          return new k.b_2(false, "CallerChat(com.evtaza.connectworld.model.CallerChat).\n"
                  + " Expected:\n" + _infoCallerChat + "\n"
                  + " Found:\n" + _existingCallerChat);
        }
        final HashMap<String, androidx.room.util.c.a_2> _columnsShareTable = new HashMap<String, androidx.room.util.c.a_2>(5);
        _columnsShareTable.put("id", new androidx.room.util.c.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsShareTable.put("day", new androidx.room.util.c.a_2("day", "TEXT", true, 0, null, 1));
        _columnsShareTable.put("date", new androidx.room.util.c.a_2("date", "TEXT", true, 0, null, 1));
        _columnsShareTable.put("isShare", new androidx.room.util.c.a_2("isShare", "INTEGER", true, 0, null, 1));
        _columnsShareTable.put("isEnable", new androidx.room.util.c.a_2("isEnable", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.c.b_2> _foreignKeysShareTable = new HashSet<androidx.room.util.c.b_2>(0);
        final HashSet<androidx.room.util.c.d> _indicesShareTable = new HashSet<androidx.room.util.c.d>(0);
        final androidx.room.util.c _infoShareTable = new androidx.room.util.c("share_table", _columnsShareTable, _foreignKeysShareTable, _indicesShareTable);
        final androidx.room.util.c _existingShareTable = androidx.room.util.c.a(db, "share_table");
        if (! _infoShareTable.equals(_existingShareTable)) {
          return new k.b_2(false, "share_table(com.evtaza.connectworld.roomdb.entitymodel.ShareModel).\n"
                  + " Expected:\n" + _infoShareTable + "\n"
                  + " Found:\n" + _existingShareTable);
        }
        final HashMap<String, androidx.room.util.c.a_2> _columnsFollowTable = new HashMap<String, androidx.room.util.c.a_2>(13);
        _columnsFollowTable.put("id", new androidx.room.util.c.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFollowTable.put("from_user_id", new androidx.room.util.c.a_2("from_user_id", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("user_id", new androidx.room.util.c.a_2("user_id", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("from_name", new androidx.room.util.c.a_2("from_name", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("to_name", new androidx.room.util.c.a_2("to_name", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("from_profile _pic", new androidx.room.util.c.a_2("from_profile _pic", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("to_image", new androidx.room.util.c.a_2("to_image", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("pages", new androidx.room.util.c.a_2("pages", "INTEGER", true, 0, null, 1));
        _columnsFollowTable.put("followorunfollow", new androidx.room.util.c.a_2("followorunfollow", "INTEGER", true, 0, null, 1));
        _columnsFollowTable.put("callDuration", new androidx.room.util.c.a_2("callDuration", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("spendDiamond", new androidx.room.util.c.a_2("spendDiamond", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("user_type", new androidx.room.util.c.a_2("user_type", "TEXT", false, 0, null, 1));
        _columnsFollowTable.put("status", new androidx.room.util.c.a_2("status", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.c.b_2> _foreignKeysFollowTable = new HashSet<androidx.room.util.c.b_2>(0);
        final HashSet<androidx.room.util.c.d> _indicesFollowTable = new HashSet<androidx.room.util.c.d>(1);
        // The index name and its unique flag (true) repeat the CREATE UNIQUE INDEX statement in a.
        // A change on either side makes follow_table fail the check.
        _indicesFollowTable.add(new androidx.room.util.c.d("index_follow_table_user_id", true, Arrays.asList("user_id")));
        final androidx.room.util.c _infoFollowTable = new androidx.room.util.c("follow_table", _columnsFollowTable, _foreignKeysFollowTable, _indicesFollowTable);
        final androidx.room.util.c _existingFollowTable = androidx.room.util.c.a(db, "follow_table");
        if (! _infoFollowTable.equals(_existingFollowTable)) {
          return new k.b_2(false, "follow_table(com.evtaza.connectworld.roomdb.entitymodel.FollowingUserModel).\n"
                  + " Expected:\n" + _infoFollowTable + "\n"
                  + " Found:\n" + _existingFollowTable);
        }
        final HashMap<String, androidx.room.util.c.a_2> _columnsCallDuration = new HashMap<String, androidx.room.util.c.a_2>(11);
        _columnsCallDuration.put("id", new androidx.room.util.c.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCallDuration.put("call_log_id", new androidx.room.util.c.a_2("call_log_id", "TEXT", false, 0, null, 1));
        _columnsCallDuration.put("duration", new androidx.room.util.c.a_2("duration", "TEXT", false, 0, null, 1));
        _columnsCallDuration.put("call_duration_count", new androidx.room.util.c.a_2("call_duration_count", "INTEGER", true, 0, null, 1));
        _columnsCallDuration.put("coin_spent", new androidx.room.util.c.a_2("coin_spent", "TEXT", false, 0, null, 1));
        _columnsCallDuration.put("from_user_type", new androidx.room.util.c.a_2("from_user_type", "TEXT", false, 0, null, 1));
        _columnsCallDuration.put("to_user_type", new androidx.room.util.c.a_2("to_user_type", "TEXT", false, 0, null, 1));
        _columnsCallDuration.put("call_time", new androidx.room.util.c.a_2("call_time", "TEXT", false, 0, null, 1));
        _columnsCallDuration.put("call_end_user", new androidx.room.util.c.a_2("call_end_user", "TEXT", false, 0, null, 1));
        _columnsCallDuration.put("call_service", new androidx.room.util.c.a_2("call_service", "TEXT", false, 0, null, 1));
        _columnsCallDuration.put("call_rate", new androidx.room.util.c.a_2("call_rate", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.c.b_2> _foreignKeysCallDuration = new HashSet<androidx.room.util.c.b_2>(0);
        final HashSet<androidx.room.util.c.d> _indicesCallDuration = new HashSet<androidx.room.util.c.d>(0);
        final androidx.room.util.c _infoCallDuration = new androidx.room.util.c("call_duration", _columnsCallDuration, _foreignKeysCallDuration, _indicesCallDuration);
        final androidx.room.util.c _existingCallDuration = androidx.room.util.c.a(db, "call_duration");
        if (! _infoCallDuration.equals(_existingCallDuration)) {
          return new k.b_2(false, "call_duration(com.evtaza.connectworld.roomdb.entitymodel.CallOfflineData).\n"
                  + " Expected:\n" + _infoCallDuration + "\n"
                  + " Found:\n" + _existingCallDuration);
        }
        final HashMap<String, androidx.room.util.c.a_2> _columnsMuteList = new HashMap<String, androidx.room.util.c.a_2>(3);
        _columnsMuteList.put("id", new androidx.room.util.c.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMuteList.put("userId", new androidx.room.util.c.a_2("userId", "TEXT", false, 0, null, 1));
        _columnsMuteList.put("name", new androidx.room.util.c.a_2("name", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.c.b_2> _foreignKeysMuteList = new HashSet<androidx.room.util.c.b_2>(0);
        final HashSet<androidx.room.util.c.d> _indicesMuteList = new HashSet<androidx.room.util.c.d>(0);
        final androidx.room.util.c _infoMuteList = new androidx.room.util.c("mute_list", _columnsMuteList, _foreignKeysMuteList, _indicesMuteList);
        final androidx.room.util.c _existingMuteList = androidx.room.util.c.a(db, "mute_list");
        if (! _infoMuteList.equals(_existingMuteList)) {
          return new k.b_2(false, "mute_list(com.evtaza.connectworld.roomdb.entitymodel.MutedUserModel).\n"
                  + " Expected:\n" + _infoMuteList + "\n"
                  + " Found:\n" + _existingMuteList);
        }
        final HashMap<String, androidx.room.util.c.a_2> _columnsBlockListTable = new HashMap<String, androidx.room.util.c.a_2>(4);
        _columnsBlockListTable.put("id", new androidx.room.util.c.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsBlockListTable.put("from_user_id", new androidx.room.util.c.a_2("from_user_id", "TEXT", false, 0, null, 1));
        _columnsBlockListTable.put("to_user_id", new androidx.room.util.c.a_2("to_user_id", "TEXT", false, 0, null, 1));
        _columnsBlockListTable.put("is_block_by_me", new androidx.room.util.c.a_2("is_block_by_me", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.c.b_2> _foreignKeysBlockListTable = new HashSet<androidx.room.util.c.b_2>(0);
        final HashSet<androidx.room.util.c.d> _indicesBlockListTable = new HashSet<androidx.room.util.c.d>(0);
        final androidx.room.util.c _infoBlockListTable = new androidx.room.util.c("block_list_table", _columnsBlockListTable, _foreignKeysBlockListTable, _indicesBlockListTable);
        final androidx.room.util.c _existingBlockListTable = androidx.room.util.c.a(db, "block_list_table");
        if (! _infoBlockListTable.equals(_existingBlockListTable)) {
          return new k.b_2(false, "block_list_table(com.evtaza.connectworld.roomdb.entitymodel.BlockListModel).\n"
                  + " Expected:\n" + _infoBlockListTable + "\n"
                  + " Found:\n" + _existingBlockListTable);
        }
        return new k.b_2(true, null);
      }
    }, "050049e487472caa5c29b5d5e58f7368", "e60871b00604769eed527f31f0812176");
    // The context check runs after the callback is built but before any helper is made. So a null
    // context throws IllegalArgumentException before config.a is asked for a helper.
    final Context _context = config.b;
    final String _name = config.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final androidx.sqlite.db.c.b_2 _sqliteConfig = new androidx.sqlite.db.c.b_2(_context, _name, _openCallback, false);
    final androidx.sqlite.db.c _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Both maps are passed empty. The nine names must list every table created in a, in the same
   * order.
   */
  @Override
  public i d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new i(this, _shadowTablesMap, _viewTables, "user_tables","ChatConversation","chat_count","CallerChat","share_table","follow_table","call_duration","mute_list","block_list_table");
  }

  /**
   * Deletes every row from all nine tables between the calls to j and o. Then, in finally, it
   * calls k, runs a FULL WAL checkpoint and runs VACUUM when H0 returns false. Because these steps
   * sit in finally, they also run when a DELETE throws. The order of the DELETEs does not matter,
   * since every foreign-key set checked in g is empty.
   */
  @Override
  public void c() {
    super.a();
    final androidx.sqlite.db.b_2 _db = super.c_3.getWritableDatabase();
    try {
      super.a();
      super.j();
      _db.i("DELETE FROM `user_tables`");
      _db.i("DELETE FROM `ChatConversation`");
      _db.i("DELETE FROM `chat_count`");
      _db.i("DELETE FROM `CallerChat`");
      _db.i("DELETE FROM `share_table`");
      _db.i("DELETE FROM `follow_table`");
      _db.i("DELETE FROM `call_duration`");
      _db.i("DELETE FROM `mute_list`");
      _db.i("DELETE FROM `block_list_table`");
      super.o();
    } finally {
      super.k();
      _db.u0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.H0()) {
        // VACUUM rebuilds the file so the space freed by the deletes is given back.
        _db.i("VACUUM");
      }
    }
  }

  /**
   * ChatDao is listed with an empty list, so no classes are attached to it.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> h() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.a_2>> g() {
    final HashSet<Class<? extends androidx.room.migration.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.a_2>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * The argument is ignored and the list is always empty, just as g always returns an empty set.
   */
  @Override
  public List<androidx.room.migration.b_2> f(
      Map<Class<? extends androidx.room.migration.a_2>, androidx.room.migration.a_2> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * The first caller builds one ConnectWorldDaoImpl under the lock on this, and later callers
   * return the field without locking. The second null check stops two threads that both missed the
   * fast path from building two instances.
   */
  @Override
  public ChatDao getChatDao() {
    if (chatDao != null) {
      return chatDao;
    } else {
      synchronized(this) {
        if(chatDao == null) {
          chatDao = new ConnectWorldDaoImpl(this);
        }
        return chatDao;
      }
    }
  }
}
