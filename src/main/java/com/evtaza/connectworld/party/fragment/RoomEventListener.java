/*
 * Handles each message added under the room's chat node, dispatching on its type string. Seven
 * chat-like types go into the chat adapter with host and mention flags and digit masking. Type 2
 * also anchors and plays a gift animation, 4 and 5 update the join/leave line, and 18 plays an
 * emoji on the sender's seat. A second dispatch then handles mute, request and stream types aimed
 * at the current user, split by whether they hold a seat. All state read or written lives on the
 * PartyViewFragment passed in, apart from the shared GlobalFlags.
 */
package com.evtaza.connectworld.party.fragment;

import android.animation.Animator;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.gson.Gson;
import com.milky.lite.R;
import com.opensource.svgaplayer.SVGACallback;
import com.evtaza.connectworld.gift.model.Gift;
import com.evtaza.connectworld.party.adapter.EmojiAnimationListener;
import com.evtaza.connectworld.party.adapter.PartySeatStateAdapter;
import com.evtaza.connectworld.party.model.PartyMessage;
import com.evtaza.connectworld.party.model.UserProfile;
import com.evtaza.connectworld.party.utils.GlobalFlags;
import com.evtaza.connectworld.utils.AppUtils;

public class RoomEventListener implements ChildEventListener {
    public final PartyViewFragment partyFragment;
    public RoomEventListener(PartyViewFragment partyFragment) {this.partyFragment = partyFragment;}
    @Override
    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
        if (dataSnapshot.exists()){
            // When seatAvailable is set, the message is skipped entirely and the else branch
            // clears the flag. Exactly one added child is ignored each time the flag is raised.
            if (!partyFragment.seatAvailable) {
                PartyMessage chatItem = dataSnapshot.getValue(PartyMessage.class);
                Log.e("Check_OnlineCall", "onChildAdded Type : " + chatItem.type + " ownerId : " + partyFragment.ownerId);
                // Owners get all seven of these types into the chat list; other viewers get five,
                // since 17 and 26 are left out for them below.
                if (chatItem.type.equals("1") || chatItem.type.equals("17") ||
                        chatItem.type.equals("14") ||
                        chatItem.type.equals("22") ||
                        chatItem.type.equals("15") ||
                        chatItem.type.equals("26") ||
                        chatItem.type.equals("10")) {
                    // pendingTag is the viewer's own @-handle: the host name for the owner and the
                    // user name otherwise. It is rebuilt for every message.
                    if (partyFragment.isOwner) {
                        partyFragment.pendingTag = "@" + partyFragment.hostName;
                    } else {
                        partyFragment.pendingTag = "@" + partyFragment.userName;
                    }
                    Log.e("Check_Message", "onChildAdded UserID : " + chatItem.user_id + " ownerId : " + partyFragment.ownerId);
                    if (partyFragment.ownerId.equals(chatItem.user_id)) {
                        chatItem.isHost = true;
                    }
                    // A plain substring test: with pendingTag "@ab", a message containing "@abc"
                    // is also marked as a mention.
                    if (chatItem.message.contains(partyFragment.pendingTag)) {
                        chatItem.isMentioned = true;
                    }
                    if (partyFragment.isOwner) {
                        // Every character matched by \p{N} or one of the listed code-point ranges
                        // becomes "*", so "call 555" turns into "call ***". The masked text
                        // replaces the message only for type 1; the other types keep their text.
                        String NN = String.valueOf(chatItem.message).replaceAll("\\p{N}|[\u2070-\u2079]|[\u2080-\u2089]|[\u2460-\u2468]|[\u2474-\u247c]|[\u2488-\u2491]|[\u24f5-\u24fe]|[\u2776-\u277f]|[\u24eb-\u24f4]|[\u2780-\u2789]|[\u278a-\u2793]|[\u24ff]|[\u3220-\u3229]|[\u3251-\u3259]|[\u2469-\u2473]|[\u32b1-\u32be]|[\u2474-\u247d]|[\u2488-\u249b]|[\u24b6-\u24cf]|[\u24d0-\u24e9]", "*");
                        if (chatItem.type.equals("1")) {
                            chatItem.message = NN;
                        }
                        partyFragment.chatAdapter.addItem(chatItem);
                    } else {
                        if (chatItem.type.equals("1") ||
                                chatItem.type.equals("14") ||
                                chatItem.type.equals("22") ||
                                chatItem.type.equals("15") ||
                                chatItem.type.equals("10")) {
                            String NN = String.valueOf(chatItem.message).replaceAll("\\p{N}|[\u2070-\u2079]|[\u2080-\u2089]|[\u2460-\u2468]|[\u2474-\u247c]|[\u2488-\u2491]|[\u24f5-\u24fe]|[\u2776-\u277f]|[\u24eb-\u24f4]|[\u2780-\u2789]|[\u278a-\u2793]|[\u24ff]|[\u3220-\u3229]|[\u3251-\u3259]|[\u2469-\u2473]|[\u32b1-\u32be]|[\u2474-\u247d]|[\u2488-\u249b]|[\u24b6-\u24cf]|[\u24d0-\u24e9]", "*");
                            if (chatItem.type.equals("1")) {
                                chatItem.message = NN;
                            }
                            partyFragment.chatAdapter.addItem(chatItem);
                        }
                    }
                    // While guestRequestSent is true, new messages are counted on the
                    // newMessageLayout banner instead of scrolling. For non-owners, types 17 and
                    // 26 are not counted because they were never added. When the flag is false,
                    // the list scrolls to its last item for any of the seven types.
                    if (partyFragment.guestRequestSent) {
                        if (partyFragment.isOwner || !(chatItem.type.equals("17") || chatItem.type.equals("26"))) {
                        partyFragment.unreadCount++;
                        if (partyFragment.unreadCount > 0) {
                            partyFragment.binding.newMessageLayout.setVisibility(View.VISIBLE);
                        }
                        partyFragment.binding.newMessageLayout.setMessageCount(partyFragment.unreadCount);
                        }
                    } else {
                        partyFragment.binding.partyChatRecyclerView
                                .smoothScrollToPosition(partyFragment.chatMessages.size() - 1);
                    }
                } else if (chatItem.type.equals("4")) {
                    // Type 4 shows the join line. The name and the suffix are each wrapped by
                    // formatColoredText in their own color and rendered together with
                    // Html.fromHtml.
                    partyFragment.binding.itemMsgLJoining.setVisibility(View.VISIBLE);
                    String name = partyFragment.firebaseHelper.formatColoredText(chatItem.user_name, "#FFD700");
                    String suffix = partyFragment.firebaseHelper.formatColoredText(" : has enter the room", "#FFFFFF");
                    partyFragment.binding.itemMsgLJoining.setText(Html.fromHtml(name + suffix));
                } else if (chatItem.type.equals("5")) {
                    // Type 5 only replaces the text; the line's visibility stays as the last type
                    // 4 left it.
                    String name = partyFragment.firebaseHelper.formatColoredText(chatItem.user_name, "#FFD700");
                    String suffix = partyFragment.firebaseHelper.formatColoredText(" : has left the room", "#FFFFFF");
                    partyFragment.binding.itemMsgLJoining.setText(Html.fromHtml(name + suffix));
                } else if (chatItem.type.equals("2")) {
                    try {
                        View itemView;
                        // When fromSeat is positive, the gift animation starts from the sender's
                        // seat view, looked up by gift.fromUserId; otherwise it starts from the
                        // host image. A missing seat holder throws, and the catch falls back to
                        // the host image too.
                        if (chatItem.fromSeat > 0L) {
                            PartySeatStateAdapter seatAdapter = partyFragment.seatAdapter;
                            itemView = seatAdapter.viewHolderMap.get(String.valueOf(chatItem.gift.fromUserId)).itemView;
                        } else {
                            itemView = partyFragment.binding.rlPartyUserImg;
                        }
                        partyFragment.anchorView = itemView;
                    } catch (Exception e) {
                        partyFragment.anchorView = partyFragment.binding.rlPartyUserImg;
                        e.printStackTrace();
                    }
                    try {
                        // Seat numbers in the message are 1-based and the fragment stores 0-based
                        // indices, so fromSeat 3 gives index 2 and fromSeat 0 gives -1. Both are
                        // saved on the fragment before animateGiftToSeat runs.
                        int fromIndex = partyFragment.giftFromIndex = (int) (chatItem.fromSeat - 1L);
                        int toIndex = partyFragment.giftToIndex = (int) (chatItem.toSeat - 1L);
                        partyFragment.animateGiftToSeat(chatItem, partyFragment.anchorView, fromIndex, toIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("Check_JKPartyMessage", "onChildAdded GIFT Animation : " + chatItem.gift.animation + " Animation Type : " + chatItem.gift.animationType);
                    try {
                        // The gift details travel as a JSON string in user_list. If Gson cannot
                        // parse it, the gift bar is skipped, but the animation and chat steps
                        // below still run.
                        Gift receivedGift = new Gson().fromJson(chatItem.user_list, Gift.class);
                        partyFragment.binding.giftControlLayout.showGift(receivedGift);
                    } catch (Exception e) {
                        Log.e("Check_JKPartyMessage", "onChildAdded GIFT Catch : " + e.getMessage());
                    }

                    // Only gifts with the animation flag get the full-screen overlay, and an open
                    // gift fragment is dismissed before it appears.
                    if (chatItem.gift.animation) {
                        partyFragment.binding.giftConstraint.setVisibility(View.VISIBLE);
                        if (partyFragment.giftFragment.isAdded()) {
                            partyFragment.giftFragment.dismiss();
                        }
                        Log.e("Check_GiftData", "realtimeChat multipleGift 1 : " + partyFragment.unusedIndex);
                        // Only one full-screen gift animation plays at a time
                        if (partyFragment.unusedIndex == 0) {
                            // unusedIndex serves as a busy marker. It is set to 1 here and reset
                            // to 0 when the Lottie or SVGA animation finishes, or at once when
                            // there is no playable file. A gift arriving while it is 1 still goes
                            // into chat but is not animated.
                            partyFragment.unusedIndex = partyFragment.unusedIndex + 1;
                            Log.e("Check_GiftData", "realtimeChat multipleGift 2 : " + partyFragment.unusedIndex);
                            // The type must equal "lotty" or "svga" exactly, and an empty
                            // animation_file sends the gift to the final else branch.
                            if (chatItem.gift.animationType.equals("lotty") && !"".equals(chatItem.gift.animation_file)) {
                                partyFragment.binding.partyGiftLottie.setVisibility(View.VISIBLE);
                                partyFragment.binding.partyGiftLottie.setAnimationFromUrl(chatItem.gift.animation_file);
                                // Old listeners are removed first, so each gift's end is handled
                                // by one listener and the reset runs once.
                                partyFragment.binding.partyGiftLottie.removeAllAnimatorListeners();
                                partyFragment.binding.partyGiftLottie.addAnimatorListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(@NonNull Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(@NonNull Animator animator) {
                                        // On end, the overlay and Lottie view are hidden, playback
                                        // is stopped, and the busy marker is released for the next
                                        // gift.
                                        partyFragment.binding.giftConstraint.setVisibility(View.GONE);
                                        partyFragment.binding.partyGiftLottie.setVisibility(View.GONE);
                                        partyFragment.binding.partyGiftLottie.pauseAnimation();
                                        partyFragment.binding.partyGiftLottie.cancelAnimation();
                                        partyFragment.unusedIndex = 0;
                                    }

                                    @Override
                                    public void onAnimationCancel(@NonNull Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(@NonNull Animator animator) {

                                    }
                                });
                                partyFragment.binding.partyGiftLottie.playAnimation();
                            } else if (chatItem.gift.animationType.equals("svga") && !"".equals(chatItem.gift.animation_file)) {
                                partyFragment.binding.partyGiftsvga.setVisibility(View.VISIBLE);
                                AppUtils.loadSvgFromUrl(chatItem.gift.animation_file, partyFragment.binding.partyGiftsvga);
                                // The SVGA path resets the same state in onFinished, hiding the
                                // view and overlay and releasing the busy marker; the other
                                // callbacks do nothing.
                                partyFragment.binding.partyGiftsvga.setCallback(new SVGACallback() {

                                    @Override
                                    public void onPause() {

                                    }

                                    @Override
                                    public void onFinished() {
                                        partyFragment.binding.partyGiftsvga.setVisibility(View.GONE);
                                        partyFragment.binding.giftConstraint.setVisibility(View.GONE);
                                        partyFragment.unusedIndex = 0;
                                    }

                                    @Override
                                    public void onRepeat() {

                                    }

                                    @Override
                                    public void onStep(int i, double v) {

                                    }
                                });
                            } else {
                                // With no playable file, the overlay is hidden and the marker
                                // released immediately.
                                partyFragment.binding.giftConstraint.setVisibility(View.GONE);
                                partyFragment.unusedIndex = 0;
                            }
                        }
                    }
                    // Gift messages are always added to chat and scrolled to, even while
                    // guestRequestSent is true, unlike the chat types above.
                    partyFragment.chatAdapter.addItem(chatItem);
                    partyFragment.binding.partyChatRecyclerView
                            .smoothScrollToPosition(partyFragment.chatMessages.size() - 1);
                } else if (chatItem.type.equals("18")) {
                    PartySeatStateAdapter seatAdapter = partyFragment.seatAdapter;
                    String userId = chatItem.user_id;
                    String emoji = chatItem.emoji;
                    try {
                        // The emoji plays on the sender's seat, found by user_id in the adapter's
                        // view-holder map. If that user has no seat holder, the lookup throws and
                        // the catch skips the emoji. EmojiAnimationListener is attached with the
                        // adapter and the user id.
                        seatAdapter.viewHolderMap.get(userId).emojiAnimation.setVisibility(View.VISIBLE);
                        seatAdapter.viewHolderMap.get(userId).emojiAnimation.setAnimationFromUrl(emoji);
                        seatAdapter.viewHolderMap.get(userId).emojiAnimation.playAnimation();
                        LottieAnimationView emojiView = seatAdapter.viewHolderMap.get(userId).emojiAnimation;
                        emojiView.addAnimatorListener(new EmojiAnimationListener(seatAdapter, userId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (chatItem.type.equals("19")) {
                    if (partyFragment.userId.equals(chatItem.user_id)) {
                        UserProfile profile = new UserProfile();
                        profile.user_id = partyFragment.userId;
                        profile.user_name = partyFragment.userName;
                        profile.user_image = partyFragment.userImage;
                        profile.level = partyFragment.userLevel;
                        profile.gender = partyFragment.userGender;
                        profile.wallet = 0;
                        profile.age = "25";
                    }
                }
                // This dispatch runs after the one above for every processed message, so a type
                // can act in both; type 22, for instance, is also listed in chat. Viewers holding
                // a seat (mySeatNo above 0) handle 21, and seatless ones handle 22 to 25.
                if (partyFragment.mySeatNo > 0) {
                    if (chatItem.type.equals("21")) {
                        if (partyFragment.userId.equals(chatItem.user_id)) {
                            // parseBoolean yields true only for "true" in any letter case, so any
                            // other message text, null included, counts as unmuted.
                            partyFragment.mutedByHost = Boolean.parseBoolean(chatItem.message);
                            if (partyFragment.mutedByHost) {
                                // setMicMuteUi takes the opposite sense of mutedByHost: false when
                                // muted, true when unmuted. muteMicrophone then receives the
                                // host's choice.
                                partyFragment.setMicMuteUi(false);
                                Toast.makeText(partyFragment.getActivity(),
                                        partyFragment.activity.getResources().
                                                getString(R.string.muted_by_host),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                partyFragment.setMicMuteUi(true);
                                Toast.makeText(partyFragment.getActivity(),
                                        partyFragment.activity.getResources().
                                                getString(R.string.unmuted_by_host),
                                        Toast.LENGTH_SHORT).show();
                            }
                            partyFragment.muteMicrophone(partyFragment.mutedByHost);
                        }
                    }
                } else {
                    if (chatItem.type.equals("22")) {
                        if (partyFragment.userId.equals(chatItem.user_id)) {
                            // This is the same shared flag BlockUserListener sets; type 23 clears
                            // it for the same user.
                            GlobalFlags.isEnabled = true;
                            Toast.makeText(partyFragment.activity,
                                    partyFragment.activity.getResources().
                                            getString(R.string.muted_by_host),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (chatItem.type.equals("23")) {
                        if (partyFragment.userId.equals(chatItem.user_id)) {
                            GlobalFlags.isEnabled = false;
                        }
                    } else if (chatItem.type.equals("24")) {
                        if (partyFragment.userId.equals(chatItem.user_id)) {
                            Log.e("InviteDeclinedParty",  "True" );
                            // A declined request hides the loading state, starts the guest request
                            // timer, resets the apply state to 0 and the invite label to "Join",
                            // and closes any open gift dialog. The log line just before the reset
                            // prints the state prior to it.
                            partyFragment.hideRequestLoading();
                            partyFragment.startGuestRequestTimer();
                            Log.e("Check_Apply_Guest", "Guest == >" + partyFragment.guestApplyState);
                            partyFragment.guestApplyState = 0;
                            partyFragment.binding.tvPartyInviteManage.setText("Join");
                            if (partyFragment.giftDialog.isAdded()){
                                partyFragment.giftDialog.dismiss();
                            }
                            Toast.makeText(partyFragment.getActivity(),
                                    "Party Join Request Declined",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (chatItem.type.equals("25")) {
                        if (partyFragment.userId.equals(chatItem.user_id)) {
                            partyFragment.stopPublishStream(chatItem.message);
                        }
                    }
                }
            }
            else {
                // Clears the flag so the next added child is processed normally.
                partyFragment.seatAvailable=false;
            }
        }
    }

    /**
     * Edits, removals, moves and cancellation are ignored, so only newly added messages affect the
     * screen.
     */
    @Override
    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
    }

    @Override
    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
    }

    @Override
    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String previousChildName) {

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
