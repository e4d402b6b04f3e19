/*
 * Declares the operations callers run against the local tables: boolean existence checks, inserts
 * of single rows or lists, lookups by id, owner or page, single-column updates and bulk clears. As
 * an interface it holds no queries itself, and AppDB hands out an instance through getChatDao and
 * its aliases. The online call methods form a small cycle: store a ringing call, set its attend
 * status, list the stored calls and drop the declined ones.
 */
package com.evtaza.connectworld.roomdb.dao;

import com.evtaza.connectworld.model.CallerChat;
import com.evtaza.connectworld.model.Chat;
import com.evtaza.connectworld.model.User;
import com.evtaza.connectworld.roomdb.entitymodel.BlockEntity;
import com.evtaza.connectworld.roomdb.entitymodel.CallLogEntity;
import com.evtaza.connectworld.roomdb.entitymodel.OnlineCallEntity;
import com.evtaza.connectworld.roomdb.entitymodel.ShareModel;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;
import com.evtaza.connectworld.roomdb.entitymodel.UserSummary;

import java.util.List;

/**
 * Data access object for the local Room database.
 */
public interface ChatDao {
    boolean isRequested(String userId);

    boolean isPending(String userId);

    boolean hasUser(String userId);

    void updateContact(UserEntity contact);

    boolean isMuted(String userId);

    boolean existsBetween(String a, String b);

    boolean hasPendingRequest(String userId);

    boolean hasChat(String callId);

    boolean hasEntry(String id);

    void insertChat(Chat chat);

    void insertChats(List<Chat> chats);

    void insertUser(User user);

    void insertUsers(List<User> users);

    List<Chat> getChats(String userId);

    User getUserById(long uid);

    void deleteUser(String uid);

    void deleteById(String id);

    void removeById(String id);

    void updateValue(Integer value, String id);

    int updateFlag(String id, boolean flag);

    List<UserEntity> getContacts(String ownerUid);

    /**
     * The wildcard lets callers pass a list of any UserEntity subtype without copying it into a
     * List<UserEntity>; insertBlocks and insertMessages take their lists the same way.
     */
    void insertContacts(List<? extends UserEntity> contacts);

    UserEntity findContact(String userId);

    ShareModel findStatus(String userId);

    void insertCallerChat(CallerChat chat);

    void insertStatus(ShareModel statusEntity);

    void deleteStatus(ShareModel status);

    List<ShareModel> getAllStatuses();

    void insertSettings(CallLogEntity settings);

    CallLogEntity getSettings();

    List<UserEntity> getAllContacts();

    void insertAttachment(UserSummary attachmentId);

    void clearChats();

    void clearMessages(String ownerUid);

    void clearSettings();

    void clearAll();

    void updateMessage(String messageId, String content);

    void setValue(String id, String value);

    List<BlockEntity> getMessages(String id);

    void insertBlock(BlockEntity block);

    void insertBlocks(List<? extends BlockEntity> blocks);

    int getCount();

    void deleteAll();

    // The names below are the ones the callers use for the same tables (block_list_table,
    // follow_table, mute_list, share_table, user_tables, call_duration).

    boolean hasMessage(String userId);

    boolean isBlocked(String userId);

    /**
     * Overload of the one-argument check that takes both a sender and a receiver id, in that
     * order.
     */
    boolean isBlocked(String fromUserId, String toUserId);

    List<BlockEntity> getBlockedUsers(String userId);

    void insertMessage(BlockEntity block);

    void insertMessages(List<? extends BlockEntity> blocks);

    void deleteMessages(String userId);

    UserEntity getUser(String userId);

    void updateCoins(String userId, String coins);

    void updateChatStatus(String userId, String status);

    boolean hasFollowPage(String page);

    List<UserEntity> getFollowPage(String page);

    boolean exists(String userId);

    void insertSummary(UserSummary summary);

    void insertUserSummary(UserSummary summary);

    boolean containsUser(String userId);

    /**
     * Takes the same long id and returns the same User type as getUserById, while deleteUser names
     * a user by a String.
     */
    User getConversationByUserId(long uid);

    CallLogEntity getCallLog();

    /**
     * This and the next four date checks share one String-to-boolean signature, so only the name
     * picks which one runs.
     */
    boolean existsForDate(String date);

    boolean hasRecordForDate(String date);

    boolean hasCallOn(String date);

    boolean hasDateRecord(String date);

    boolean hasDateRecordCompact(String date);

    int countDateRecords(String date, boolean flag);

    // online_call_list: the online calls offered to this host.

    /** Stores a ringing call once (by its call_id). */
    void insertOnlineCall(OnlineCallEntity call);

    List<OnlineCallEntity> getAllOnlineCallList();

    /** Sets the attend status ("Accepted", "Declined") of the stored call. */
    void updatedOnlineCallAttenStatus(String status, String callId);

    /** Drops the stored calls whose status is "Declined". */
    void deleteCallDeletedStatusList();
}
