/*
 * Stores and reads the app's local data with hand-written SQL on a Room database: conversations,
 * chat messages, caller markers, daily share flags, followed users, call logs, muted users, block
 * pairs and offered online calls. Reads open a cursor with db.query inside try-with-resources and
 * map each row through a small read helper into a model object. Most single-statement changes go
 * through write, which compiles, binds and runs the statement inside its own transaction, while
 * the batch inserts reuse one compiled statement for the whole list. Changes that need two
 * statements, such as the delete-then-insert upserts, open an outer transaction and call write
 * inside it, so both steps commit or roll back together. Many interface methods simply forward to
 * one implementation per table, and the block queries are static so BlockDaoImpl can run them
 * against its own database.
 */
package com.evtaza.connectworld.roomdb.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtaza.connectworld.model.CallerChat;
import com.evtaza.connectworld.model.Chat;
import com.evtaza.connectworld.model.User;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;
import com.evtaza.connectworld.roomdb.entitymodel.CallLogEntity;
import com.evtaza.connectworld.roomdb.entitymodel.OnlineCallEntity;
import com.evtaza.connectworld.roomdb.entitymodel.ShareModel;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;
import com.evtaza.connectworld.roomdb.entitymodel.UserSummary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * ChatDao over the tables AppDB_Impl creates. Reads go through RoomDatabase.query and writes run in
 * a Room transaction, so the main-thread check and the invalidation tracker work as for generated
 * DAOs. Tables used:
 * user_tables (User), ChatConversation (Chat), CallerChat, share_table (ShareModel, keyed by the
 * dd/MM/yyyy date), follow_table (UserEntity), call_duration (CallLogEntity), mute_list
 * (UserSummary) and block_list_table (BlockEntity).
 */
public final class ConnectWorldDaoImpl implements ChatDao {
    /**
     * Every query and statement of this object runs on this database; it is also the owner of the
     * transactions that the batch and upsert methods open.
     */
    private final RoomDatabase db;

    /**
     * No tables are touched here; the online_call_list table is created on first use by
     * ensureOnlineCallTable rather than at construction.
     */
    public ConnectWorldDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    // ---- helpers ----

    private boolean exists(String sql, Object... args) {
        // Runs Room's guard against blocking calls inside a suspending transaction, the same check
        // generated DAOs make before each query.
        db.assertNotSuspendingTransaction();
        try (Cursor c = db.query(sql, args)) {
            // SELECT EXISTS yields exactly one row holding 0 or 1, so a row with a non-zero first
            // column means a match; an empty cursor is treated as no match as well.
            return c.moveToFirst() && c.getLong(0) != 0;
        }
    }

    /**
     * Returns the number of rows the statement changed, which updateFlag and updateContact rely
     * on, for example 0 when an UPDATE matched no row.
     */
    private int write(String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement st = db.compileStatement(sql);
        // Each call commits on its own; when the caller already holds a transaction, this one
        // nests inside it and only the outer commit makes the change final.
        db.beginTransaction();
        try {
            // SimpleSQLiteQuery.bind maps each argument by type, binding null as NULL, numbers as
            // integers or reals and a Boolean as 1 or 0, in placeholder order.
            SimpleSQLiteQuery.bind(st, args);
            int changed = st.executeUpdateDelete();
            db.setTransactionSuccessful();
            return changed;
        } finally {
            // The transaction is ended before the statement is closed, and both run even when
            // execution throws, so a failed write leaves no open transaction behind.
            db.endTransaction();
            close(st);
        }
    }

    /**
     * SupportSQLiteStatement is Closeable, so close declares IOException; it is caught here so
     * callers can close in a finally block without a checked exception.
     */
    private static void close(SupportSQLiteStatement st) {
        try {
            st.close();
        } catch (IOException ignored) {
            // closing a compiled statement only frees it
        }
    }

    /**
     * Looks the column up by name so the SELECT * reads below do not depend on column order, and
     * checks isNull first so a NULL column comes back as null.
     */
    private static String text(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getString(i);
    }

    /**
     * Throws when the column is missing, which keeps a renamed column from being read silently as
     * another one.
     */
    private static long number(Cursor c, String column) {
        return c.getLong(c.getColumnIndexOrThrow(column));
    }

    /**
     * Used before binding text columns so that a null model field is stored as an empty string
     * instead of NULL.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Prefers the main field and falls back to its alias; for example userId null and toUserId "7"
     * gives "7", while both null gives null.
     */
    private static String either(String value, String alias) {
        return value != null ? value : alias;
    }

    // ---- user_tables ----

    private static final String INSERT_USER = "INSERT OR REPLACE INTO `user_tables` (`userId`,`name`,`profileImage`,`deviceToken`,`fileType`,`type`,`addedTime`,`adminRead`,`message`,`conversationId`,`zegoUrl`,`energy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Values are bound in the column order of INSERT_USER; the userId goes through nullif, so a
     * userId of 0 is stored as NULL rather than 0.
     */
    private static void bindUser(SupportSQLiteStatement st, User u) {
        SimpleSQLiteQuery.bind(st, new Object[]{u.getUserId(), orEmpty(u.getName()), orEmpty(u.getProfileImage()),
                orEmpty(u.getDeviceToken()), orEmpty(u.getFileType()), orEmpty(u.getType()), orEmpty(u.getAddedTime()),
                u.getAdminRead(), orEmpty(u.getMessage()), u.getConversationId(), orEmpty(u.getZegoUrl()), u.getEnergy()});
    }

    /**
     * The constructor takes the columns in the same order they are bound, with the integer columns
     * narrowed from long to int.
     */
    private static User readUser(Cursor c) {
        return new User(number(c, "userId"), text(c, "name"), text(c, "profileImage"), text(c, "deviceToken"),
                text(c, "fileType"), text(c, "type"), text(c, "addedTime"), (int) number(c, "adminRead"),
                text(c, "message"), (int) number(c, "conversationId"), text(c, "zegoUrl"), text(c, "energy"));
    }

    /**
     * A user kept in CallerChat, whom the chat lists (AddUserRunnable, UserFilterRunnable,
     * StrangerFilterTask) leave out. The stored conversations (user_tables) are not such users.
     */
    @Override
    public boolean hasUser(String userId) {
        // Checks CallerChat rather than user_tables, so a user who only has a stored conversation
        // row is reported as absent.
        return hasEntry(userId);
    }

    @Override
    public boolean containsUser(String userId) {
        return hasUser(userId);
    }

    @Override
    public void insertUser(User user) {
        // Wrapping one user in a list keeps a single insert path, so a single insert gets the same
        // transaction and binding rules as a batch.
        List<User> one = new ArrayList<>();
        one.add(user);
        insertUsers(one);
    }

    @Override
    public void insertUsers(List<User> users) {
        db.assertNotSuspendingTransaction();
        // One compiled statement is reused for every row; clearBindings before each row keeps
        // values of the previous user from carrying over.
        SupportSQLiteStatement st = db.compileStatement(INSERT_USER);
        // The whole list commits at once: if any row fails, none of the list is kept; an empty
        // list commits nothing. INSERT OR REPLACE lets a row with an existing key replace the old
        // one.
        db.beginTransaction();
        try {
            for (User u : users) {
                st.clearBindings();
                bindUser(st, u);
                st.executeInsert();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            close(st);
        }
    }

    @Override
    public User getUserById(long uid) {
        db.assertNotSuspendingTransaction();
        // Only the first matching row is read, and null is returned when no row has that userId.
        try (Cursor c = db.query("SELECT * FROM `user_tables` WHERE `userId` = ?", new Object[]{uid})) {
            return c.moveToFirst() ? readUser(c) : null;
        }
    }

    @Override
    public User getConversationByUserId(long uid) {
        return getUserById(uid);
    }

    @Override
    public void deleteUser(String uid) {
        write("DELETE FROM `user_tables` WHERE `userId` = ?", uid);
    }

    /**
     * Sets the read counter of a conversation row (adminRead); null counts as 0.
     */
    @Override
    public void updateValue(Integer value, String id) {
        // A null counter is bound as 0, so the column is never set to NULL by this method.
        write("UPDATE `user_tables` SET `adminRead` = ? WHERE `userId` = ?", value == null ? 0 : value, id);
    }

    // ---- ChatConversation ----

    private static final String INSERT_CHAT = "INSERT OR REPLACE INTO `ChatConversation` (`chat_id`,`conversation_id`,`addedTime`,`adminRead`,`fileType`,`from`,`message`,`type`,`receiverImage`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";

    /**
     * Column order here matches the Chat constructor; addedTime is read as a number while
     * adminRead is kept as text.
     */
    private static Chat readChat(Cursor c) {
        return new Chat((int) number(c, "chat_id"), text(c, "conversation_id"), number(c, "addedTime"),
                text(c, "adminRead"), text(c, "fileType"), text(c, "from"), text(c, "message"),
                text(c, "type"), text(c, "receiverImage"));
    }

    @Override
    public void insertChat(Chat chat) {
        // Single messages reuse the batch path so both are stored under the same transaction and
        // binding rules.
        List<Chat> one = new ArrayList<>();
        one.add(chat);
        insertChats(one);
    }

    @Override
    public void insertChats(List<Chat> chats) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement st = db.compileStatement(INSERT_CHAT);
        db.beginTransaction();
        try {
            for (Chat ch : chats) {
                st.clearBindings();
                // addedTime goes through nullif in INSERT_CHAT, so a time of 0 is stored as NULL;
                // text fields are stored as empty strings when null.
                SimpleSQLiteQuery.bind(st, new Object[]{ch.getChat_id(), orEmpty(ch.getConversation_id()), ch.getAddedTime(),
                        orEmpty(ch.getAdminRead()), orEmpty(ch.getFileType()), orEmpty(ch.getFrom()), orEmpty(ch.getMessage()),
                        orEmpty(ch.getType()), orEmpty(ch.getReceiverImage())});
                st.executeInsert();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            close(st);
        }
    }

    /**
     * Messages of one conversation, oldest first.
     */
    @Override
    public List<Chat> getChats(String userId) {
        db.assertNotSuspendingTransaction();
        List<Chat> result = new ArrayList<>();
        // Ascending order by addedTime; in SQLite NULL sorts before every value, so messages
        // stored with a zero time come first.
        try (Cursor c = db.query("SELECT * FROM `ChatConversation` WHERE `conversation_id` = ? ORDER BY `addedTime`", new Object[]{userId})) {
            while (c.moveToNext()) {
                result.add(readChat(c));
            }
        }
        return result;
    }

    @Override
    public boolean hasChat(String callId) {
        // Despite the parameter name, the value is compared with conversation_id, so it is true
        // when the conversation has at least one stored message.
        return exists("SELECT EXISTS(SELECT 1 FROM `ChatConversation` WHERE `conversation_id` = ?)", callId);
    }

    /**
     * A message is keyed by its addedTime.
     */
    @Override
    public void updateMessage(String messageId, String content) {
        // The message id is matched against addedTime, so every row sharing that time gets the new
        // content; a null content is stored as an empty string.
        write("UPDATE `ChatConversation` SET `message` = ? WHERE `addedTime` = ?", orEmpty(content), messageId);
    }

    /**
     * Sets the read state of every message of a conversation.
     */
    @Override
    public void setValue(String id, String value) {
        // Matches on conversation_id, so one call changes all messages of that conversation at
        // once.
        write("UPDATE `ChatConversation` SET `adminRead` = ? WHERE `conversation_id` = ?", orEmpty(value), id);
    }

    @Override
    public void clearChats() {
        // Empties ChatConversation only; the conversation rows in user_tables are kept.
        write("DELETE FROM `ChatConversation`");
    }

    // ---- online_call_list ----

    private boolean onlineCallTableReady;

    /** The table is made on first use (it is not part of the generated schema). */
    private void ensureOnlineCallTable() {
        // The flag skips the CREATE statement after the first success on this object; IF NOT
        // EXISTS keeps it harmless when the table was already made by another instance or an
        // earlier run.
        if (!onlineCallTableReady) {
            db.getOpenHelper().getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS `online_call_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `call_id` TEXT UNIQUE, `caller_id` TEXT, `caller_name` TEXT, `status` TEXT)");
            onlineCallTableReady = true;
        }
    }

    @Override
    public void insertOnlineCall(OnlineCallEntity call) {
        ensureOnlineCallTable();
        // INSERT OR IGNORE with the UNIQUE call_id means a second insert for the same call keeps
        // the first row and its current status untouched.
        write("INSERT OR IGNORE INTO `online_call_list` (`call_id`,`caller_id`,`caller_name`,`status`) VALUES (?,?,?,?)",
                call.call_id, call.caller_id, call.caller_name, call.status);
    }

    @Override
    public List<OnlineCallEntity> getAllOnlineCallList() {
        ensureOnlineCallTable();
        db.assertNotSuspendingTransaction();
        List<OnlineCallEntity> result = new ArrayList<>();
        try (Cursor c = db.query("SELECT * FROM `online_call_list` ORDER BY `id`", new Object[0])) {
            while (c.moveToNext()) {
                // The constructor does not take the row id, so it is set afterwards; rows come in
                // insertion order by id.
                OnlineCallEntity e = new OnlineCallEntity(text(c, "call_id"), text(c, "caller_id"), text(c, "caller_name"), text(c, "status"));
                e.id = (int) number(c, "id");
                result.add(e);
            }
        }
        return result;
    }

    @Override
    public void updatedOnlineCallAttenStatus(String status, String callId) {
        ensureOnlineCallTable();
        // Matches on call_id; a call not in the table changes nothing and raises no error.
        write("UPDATE `online_call_list` SET `status` = ? WHERE `call_id` = ?", status, callId);
    }

    @Override
    public void deleteCallDeletedStatusList() {
        ensureOnlineCallTable();
        // Only rows whose status is exactly "Declined" are removed, so "Pending" and "Accepted"
        // calls stay.
        write("DELETE FROM `online_call_list` WHERE `status` = ?", "Declined");
    }

    // ---- CallerChat ----

    @Override
    public void insertCallerChat(CallerChat chat) {
        db.assertNotSuspendingTransaction();
        // The outer transaction makes the delete and the insert below commit together, so a user
        // never ends up with zero or two rows from this call.
        db.beginTransaction();
        try {
            write("DELETE FROM `CallerChat` WHERE `userId` = ?", chat.userId);
            // An id of 0 is bound as NULL through nullif rather than stored as 0.
            write("INSERT INTO `CallerChat` (`id`,`userId`) VALUES (nullif(?, 0),?)", chat.id, chat.userId);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public boolean hasEntry(String id) {
        // One-row EXISTS check on userId; it backs hasUser and containsUser as well.
        return exists("SELECT EXISTS(SELECT 1 FROM `CallerChat` WHERE `userId` = ?)", id);
    }

    @Override
    public void removeById(String id) {
        // Removing the row makes hasUser false again for that user, so the chat lists stop leaving
        // them out.
        write("DELETE FROM `CallerChat` WHERE `userId` = ?", id);
    }

    // ---- share_table ----

    /**
     * share_table keeps dates as dd/MM/yyyy (as the share dialog writes them); a date given as
     * dd-MM-yyyy or ddMMyyyy is looked up in that form.
     */
    static String shareDate(String date) {
        // A null date stays null, which then binds as NULL and matches no share row.
        if (date == null) {
            return null;
        }
        // Only a string of exactly eight digits is split; for example "12345678" becomes
        // "12/34/5678", while seven digits or any other character fall through to the dash
        // replacement.
        if (date.length() == 8 && date.chars().allMatch(Character::isDigit)) {
            return date.substring(0, 2) + "/" + date.substring(2, 4) + "/" + date.substring(4);
        }
        // Dashes become slashes, so "12-34-5678" becomes "12/34/5678"; a date already in slash
        // form comes back unchanged.
        return date.replace('-', '/');
    }

    private static ShareModel readShare(Cursor c) {
        // The integer flag columns are turned into booleans by comparing with 0, so any non-zero
        // value reads as true.
        return new ShareModel((int) number(c, "id"), text(c, "day"), text(c, "date"),
                number(c, "isShare") != 0, number(c, "isEnable") != 0);
    }

    /**
     * True when the share offer for that date is enabled (not used up yet).
     */
    @Override
    public boolean isRequested(String date) {
        // The argument is normalised with shareDate first, so a date given in any of the three
        // accepted forms matches the same row.
        return exists("SELECT EXISTS(SELECT 1 FROM `share_table` WHERE `date` = ? AND `isEnable` = 1)", shareDate(date));
    }

    @Override
    public boolean existsForDate(String date) {
        // Forwards to isRequested, as do hasRecordForDate, hasCallOn and hasDateRecordCompact, so
        // all five answer the same enabled-offer question.
        return isRequested(date);
    }

    @Override
    public boolean hasRecordForDate(String date) {
        return isRequested(date);
    }

    @Override
    public boolean hasCallOn(String date) {
        return isRequested(date);
    }

    @Override
    public boolean hasDateRecordCompact(String date) {
        return isRequested(date);
    }

    /**
     * True when the app was already shared on that date.
     */
    @Override
    public boolean hasDateRecord(String date) {
        // Differs from isRequested only in the flag tested: isShare instead of isEnable.
        return exists("SELECT EXISTS(SELECT 1 FROM `share_table` WHERE `date` = ? AND `isShare` = 1)", shareDate(date));
    }

    /**
     * Enables or disables the share offer of that date; returns the number of rows changed.
     */
    @Override
    public int updateFlag(String id, boolean flag) {
        // The Boolean binds as 1 or 0; a return of 0 means no row has that date, and nothing is
        // inserted in that case.
        return write("UPDATE `share_table` SET `isEnable` = ? WHERE `date` = ?", flag, shareDate(id));
    }

    @Override
    public int countDateRecords(String date, boolean flag) {
        // Returns updateFlag's changed-row count and sets the flag as a side effect.
        return updateFlag(date, flag);
    }

    @Override
    public ShareModel findStatus(String userId) {
        db.assertNotSuspendingTransaction();
        // The argument is treated as a date and normalised with shareDate; LIMIT 1 returns the
        // first row found, or null when there is none.
        try (Cursor c = db.query("SELECT * FROM `share_table` WHERE `date` = ? LIMIT 1", new Object[]{shareDate(userId)})) {
            return c.moveToFirst() ? readShare(c) : null;
        }
    }

    @Override
    public void insertStatus(ShareModel s) {
        // The date is stored exactly as given, while lookups pass their argument through
        // shareDate, so stored rows are expected in dd/MM/yyyy form already.
        write("INSERT OR REPLACE INTO `share_table` (`id`,`day`,`date`,`isShare`,`isEnable`) VALUES (?,?,?,?,?)",
                s.getId(), orEmpty(s.getDay()), orEmpty(s.getDate()), s.isShare(), s.isEnable());
    }

    @Override
    public void deleteStatus(ShareModel status) {
        // Matches by id only, so the other fields of the given model do not matter.
        write("DELETE FROM `share_table` WHERE `id` = ?", status.getId());
    }

    @Override
    public List<ShareModel> getAllStatuses() {
        db.assertNotSuspendingTransaction();
        List<ShareModel> result = new ArrayList<>();
        try (Cursor c = db.query("SELECT * FROM `share_table` ORDER BY `id`", new Object[0])) {
            while (c.moveToNext()) {
                result.add(readShare(c));
            }
        }
        return result;
    }

    // ---- follow_table ----

    private static final String INSERT_CONTACT = "INSERT OR REPLACE INTO `follow_table` (`id`,`from_user_id`,`user_id`,`from_name`,`to_name`,`from_profile _pic`,`to_image`,`pages`,`followorunfollow`,`callDuration`,`spendDiamond`,`user_type`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Array positions follow the column order of INSERT_CONTACT: index 0 is id, 2 is user_id, 4
     * to_name, 6 to_image and 10 spendDiamond, which updateContact relies on.
     */
    private static Object[] contactValues(UserEntity e) {
        return new Object[]{e.id, e.fromUserId, either(e.userId, e.toUserId), e.fromName, either(e.userName, e.name),
                e.fromProfilePic, either(e.profileImage, e.userImage), e.pages, e.followState, e.duration,
                either(e.diamonds, e.coins), e.userType, e.status};
    }

    /**
     * Each stored column is read into its main field; fillAliases then copies user_id, to_name,
     * to_image and spendDiamond into the alias fields.
     */
    private static UserEntity readContact(Cursor c) {
        UserEntity e = new UserEntity();
        e.id = (int) number(c, "id");
        e.fromUserId = text(c, "from_user_id");
        e.userId = text(c, "user_id");
        e.fromName = text(c, "from_name");
        e.userName = text(c, "to_name");
        e.fromProfilePic = text(c, "from_profile _pic");
        e.profileImage = text(c, "to_image");
        e.pages = (int) number(c, "pages");
        e.followState = number(c, "followorunfollow") != 0;
        e.duration = text(c, "callDuration");
        e.diamonds = text(c, "spendDiamond");
        e.userType = text(c, "user_type");
        e.status = text(c, "status");
        e.fillAliases();
        return e;
    }

    private List<UserEntity> contacts(String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        List<UserEntity> result = new ArrayList<>();
        // The cursor is closed by try-with-resources even when reading a row throws; an empty
        // result gives an empty list.
        try (Cursor c = db.query(sql, args)) {
            while (c.moveToNext()) {
                result.add(readContact(c));
            }
        }
        return result;
    }

    /**
     * Updates the row of the entity's user, or inserts it when there is none.
     */
    @Override
    public void updateContact(UserEntity contact) {
        db.assertNotSuspendingTransaction();
        // The outer transaction makes the update and the fallback insert one unit, so two calls
        // cannot both miss and insert the same user here.
        db.beginTransaction();
        try {
            Object[] v = contactValues(contact);
            // All values except id and user_id are overwritten; user_id, taken from index 2,
            // selects the row, and the id of an existing row is kept.
            int changed = write("UPDATE `follow_table` SET `from_user_id` = ?, `from_name` = ?, `to_name` = ?, `from_profile _pic` = ?, `to_image` = ?, `pages` = ?, `followorunfollow` = ?, `callDuration` = ?, `spendDiamond` = ?, `user_type` = ?, `status` = ? WHERE `user_id` = ?",
                    v[1], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[2]);
            // No updated row means no stored user_id matched, so the full row is inserted, with an
            // id of 0 becoming NULL through nullif.
            if (changed == 0) {
                write(INSERT_CONTACT, v);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertContacts(List<? extends UserEntity> contacts) {
        db.assertNotSuspendingTransaction();
        // Same batch pattern as insertUsers: one statement, cleared bindings per row, one
        // transaction for the whole list.
        SupportSQLiteStatement st = db.compileStatement(INSERT_CONTACT);
        db.beginTransaction();
        try {
            for (UserEntity e : contacts) {
                st.clearBindings();
                SimpleSQLiteQuery.bind(st, contactValues(e));
                st.executeInsert();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            close(st);
        }
    }

    @Override
    public List<UserEntity> getContacts(String ownerUid) {
        // Rows whose from_user_id is the owner, in insertion order by id.
        return contacts("SELECT * FROM `follow_table` WHERE `from_user_id` = ? ORDER BY `id`", ownerUid);
    }

    @Override
    public List<UserEntity> getAllContacts() {
        return contacts("SELECT * FROM `follow_table` ORDER BY `id`");
    }

    @Override
    public UserEntity findContact(String userId) {
        // Reads through the list helper and keeps the first row, or returns null when none
        // matches.
        List<UserEntity> found = contacts("SELECT * FROM `follow_table` WHERE `user_id` = ? LIMIT 1", userId);
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public UserEntity getUser(String userId) {
        return findContact(userId);
    }

    /**
     * True when rows of that list page are stored.
     */
    @Override
    public boolean hasPendingRequest(String userId) {
        // The argument is compared with the pages column, so it is true when at least one row is
        // stored for that page value.
        return exists("SELECT EXISTS(SELECT 1 FROM `follow_table` WHERE `pages` = ?)", userId);
    }

    @Override
    public boolean hasFollowPage(String page) {
        return hasPendingRequest(page);
    }

    @Override
    public List<UserEntity> getFollowPage(String page) {
        return contacts("SELECT * FROM `follow_table` WHERE `pages` = ? ORDER BY `id`", page);
    }

    /**
     * Removes the followed user's row (unfollow).
     */
    @Override
    public void clearMessages(String ownerUid) {
        // Matches user_id, so the single row for that user is removed.
        write("DELETE FROM `follow_table` WHERE `user_id` = ?", ownerUid);
    }

    @Override
    public void updateCoins(String userId, String coins) {
        // Sets the spent-diamond text of one user's row; the coins alias of entities already read
        // is not refreshed.
        write("UPDATE `follow_table` SET `spendDiamond` = ? WHERE `user_id` = ?", coins, userId);
    }

    @Override
    public void updateChatStatus(String userId, String status) {
        write("UPDATE `follow_table` SET `status` = ? WHERE `user_id` = ?", status, userId);
    }

    // ---- call_duration ----

    @Override
    public void insertSettings(CallLogEntity s) {
        // Column order follows the entity fields; a localId of 0 is bound as NULL through nullif
        // rather than stored as 0.
        write("INSERT OR REPLACE INTO `call_duration` (`id`,`call_log_id`,`duration`,`call_duration_count`,`coin_spent`,`from_user_type`,`to_user_type`,`call_time`,`call_end_user`,`call_service`,`call_rate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)",
                s.localId, s.callLogId, s.duration, s.callDurationCount, s.coinSpent, s.fromUserType,
                s.toUserType, s.callTime, s.callEndUser, s.callService, s.callRate);
    }

    /**
     * The most recently stored call log, or null.
     */
    @Override
    public CallLogEntity getSettings() {
        db.assertNotSuspendingTransaction();
        // The highest id is taken as the most recent, and an empty table gives null.
        try (Cursor c = db.query("SELECT * FROM `call_duration` ORDER BY `id` DESC LIMIT 1", new Object[0])) {
            if (!c.moveToFirst()) {
                return null;
            }
            CallLogEntity e = new CallLogEntity(text(c, "call_log_id"), text(c, "duration"),
                    (int) number(c, "call_duration_count"), text(c, "coin_spent"), text(c, "from_user_type"),
                    text(c, "to_user_type"), text(c, "call_time"), text(c, "call_end_user"),
                    text(c, "call_service"), text(c, "call_rate"));
            // The constructor does not take the row id, so localId is filled from the id column
            // afterwards.
            e.localId = (int) number(c, "id");
            return e;
        }
    }

    @Override
    public CallLogEntity getCallLog() {
        return getSettings();
    }

    @Override
    public void clearSettings() {
        // Empties call_duration, the same statement deleteAll runs.
        write("DELETE FROM `call_duration`");
    }

    @Override
    public int getCount() {
        db.assertNotSuspendingTransaction();
        try (Cursor c = db.query("SELECT COUNT(*) FROM `call_duration`", new Object[0])) {
            // COUNT(*) always yields one row; the 0 fallback covers only an empty cursor.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    @Override
    public void deleteAll() {
        write("DELETE FROM `call_duration`");
    }

    // ---- mute_list ----

    @Override
    public boolean isMuted(String userId) {
        // EXISTS on userId; isPending and exists forward here, so all three answer whether the
        // user is muted.
        return exists("SELECT EXISTS(SELECT 1 FROM `mute_list` WHERE `userId` = ?)", userId);
    }

    @Override
    public boolean isPending(String userId) {
        return isMuted(userId);
    }

    @Override
    public boolean exists(String userId) {
        return isMuted(userId);
    }

    /**
     * Stores a muted user once; a second insert for the same id replaces the name.
     */
    @Override
    public void insertAttachment(UserSummary summary) {
        db.assertNotSuspendingTransaction();
        // The delete and insert commit together, so one row per userId remains and a second call
        // replaces the stored name.
        db.beginTransaction();
        try {
            write("DELETE FROM `mute_list` WHERE `userId` = ?", summary.userId);
            write("INSERT INTO `mute_list` (`userId`,`name`) VALUES (?,?)", summary.userId, summary.userName);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertSummary(UserSummary summary) {
        insertAttachment(summary);
    }

    @Override
    public void insertUserSummary(UserSummary summary) {
        insertAttachment(summary);
    }

    /**
     * Unmutes the user.
     */
    @Override
    public void deleteById(String id) {
        // Removing the row makes isMuted false for that user; an id not stored changes nothing.
        write("DELETE FROM `mute_list` WHERE `userId` = ?", id);
    }

    // ---- block_list_table ----

    static List<BlockEntity> blocksOf(RoomDatabase db, String userId) {
        // Static so BlockDaoImpl can run the same query on its own database; the user id is bound
        // twice, once per OR branch.
        db.assertNotSuspendingTransaction();
        List<BlockEntity> result = new ArrayList<>();
        try (Cursor c = db.query("SELECT * FROM `block_list_table` WHERE `from_user_id` = ? OR `to_user_id` = ? ORDER BY `id`", new Object[]{userId, userId})) {
            while (c.moveToNext()) {
                // The row id is set after construction since the constructor takes only the three
                // text columns.
                BlockEntity e = new BlockEntity(text(c, "from_user_id"), text(c, "to_user_id"), text(c, "is_block_by_me"));
                e.id = (int) number(c, "id");
                result.add(e);
            }
        }
        return result;
    }

    static boolean isBlocked(RoomDatabase db, String userId) {
        db.assertNotSuspendingTransaction();
        // Same OR match as blocksOf, so it is true when the user is on either side of any row.
        try (Cursor c = db.query("SELECT EXISTS(SELECT 1 FROM `block_list_table` WHERE `from_user_id` = ? OR `to_user_id` = ?)", new Object[]{userId, userId})) {
            return c.moveToFirst() && c.getLong(0) != 0;
        }
    }

    /**
     * Rows where the user blocked someone or was blocked: one row per direction, so two rows mean
     * both sides blocked.
     */
    @Override
    public List<BlockEntity> getMessages(String id) {
        // Forwards to blocksOf, as getBlockedUsers does, so both return every row in either
        // direction.
        return blocksOf(db, id);
    }

    @Override
    public List<BlockEntity> getBlockedUsers(String userId) {
        return blocksOf(db, userId);
    }

    @Override
    public boolean hasMessage(String userId) {
        return isBlocked(db, userId);
    }

    @Override
    public boolean isBlocked(String userId) {
        return isBlocked(db, userId);
    }

    @Override
    public boolean existsBetween(String a, String b) {
        // Direction matters: a row stored as (b, a) does not match (a, b).
        return exists("SELECT EXISTS(SELECT 1 FROM `block_list_table` WHERE `from_user_id` = ? AND `to_user_id` = ?)", a, b);
    }

    @Override
    public boolean isBlocked(String fromUserId, String toUserId) {
        return existsBetween(fromUserId, toUserId);
    }

    @Override
    public void insertBlock(BlockEntity block) {
        // A single block goes through the batch path so it gets the same delete-then-insert rule.
        List<BlockEntity> one = new ArrayList<>();
        one.add(block);
        insertBlocks(one);
    }

    /**
     * A pair already stored is replaced, so each direction is kept once.
     */
    @Override
    public void insertBlocks(List<? extends BlockEntity> blocks) {
        db.assertNotSuspendingTransaction();
        // The whole list commits as one unit; a failure on any pair leaves none of the list
        // stored.
        db.beginTransaction();
        try {
            for (BlockEntity b : blocks) {
                write("DELETE FROM `block_list_table` WHERE `from_user_id` = ? AND `to_user_id` = ?", b.fromUserId, b.toUserId);
                // The row id is left out of the insert, and the block value comes from getStatus,
                // which prefers blockType and falls back to state.
                write("INSERT INTO `block_list_table` (`from_user_id`,`to_user_id`,`is_block_by_me`) VALUES (?,?,?)",
                        b.fromUserId, b.toUserId, b.getStatus());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertMessage(BlockEntity block) {
        insertBlock(block);
    }

    @Override
    public void insertMessages(List<? extends BlockEntity> blocks) {
        insertBlocks(blocks);
    }

    /**
     * Removes every block row involving the user (unblock).
     */
    @Override
    public void deleteMessages(String userId) {
        // Both directions are removed, so afterwards neither isBlocked nor existsBetween reports
        // the user.
        write("DELETE FROM `block_list_table` WHERE `from_user_id` = ? OR `to_user_id` = ?", userId, userId);
    }

    // ---- all tables ----

    @Override
    public void clearAll() {
        // clearAllTables empties the tables of the generated schema, which leaves out
        // online_call_list.
        db.clearAllTables();
        // The table is created if needed so the DELETE below cannot fail on a missing table, and
        // then it is emptied along with the rest.
        ensureOnlineCallTable();
        write("DELETE FROM `online_call_list`");
    }
}
