/*
 * Collects the helpers behind the party-room screens. It maps level strings to badge drawables,
 * loads images with Glide, plays SVGA level frames, asks for camera and microphone access, and
 * writes party data to Firebase Realtime Database. Every database write first goes through
 * getFirebaseReference, which stores what it builds in the shared reference field. Seat state
 * lives under party-room/<host>/SettingData: resetSeat overwrites a seat whole, while
 * saveUserSettingData and updateSeatSetting merge fields and tag each write with modifyField. Chat
 * entries go under fresh push keys in a chat table named after the host id. The pushKey, level and
 * svgaParser fields are overwritten by each call on the same instance.
 */
package com.evtaza.connectworld.party.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.milky.lite.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.permissionx.guolindev.PermissionMediator;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.gift.model.Gift;
import com.evtaza.connectworld.party.listener.CameraAudioPermissionListener;
import com.evtaza.connectworld.party.listener.RefreshListener;
import com.evtaza.connectworld.party.model.PartyInviteUser;
import com.evtaza.connectworld.party.model.SeatState;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class PartyUtils {

    /**
     * Set by each getFirebaseReference call and returned from it; if a lookup throws, the value
     * from the previous call is kept and returned (null on a fresh instance).
     */
    public DatabaseReference reference;
    /**
     * Key of the most recent sendUserMessage entry; sendGiftMessage uses a local key and leaves
     * this untouched.
     */
    public String pushKey;
    /**
     * Reassigned to the shared parser on every playSvgaFromAssets call.
     */
    public SVGAParser svgaParser;
    /**
     * Last level parsed by showLevelAnimation, or 0 when that text was not a number.
     */
    public int level;

    /**
     * Buckets are five levels wide: 0 alone, then 1-5, 6-10 and so on up to 46-50. For example,
     * "Lv23" loses its first two characters, parses to 23 and lands in 21-25. Text with fewer than
     * three characters or a non-numeric tail throws before any bucket is tried.
     */
    public int getFemaleLevelImage(String level) {
        Log.e("Check_JKParty", "getFemaleLevelImage Level : " + level);
        int finalLevel = 0;
        // The level string carries a two-character prefix before the number
        String numberString = level.substring(2);
        int levelInt = Integer.parseInt(numberString);
        if (levelInt == 0) {
            finalLevel = R.drawable.charm_lv0;
        } else if (levelInt > 0 && levelInt <= 5) {
            finalLevel = R.drawable.charm_lv1_5;
        } else if (levelInt > 5 && levelInt <= 10) {
            finalLevel = R.drawable.charm_lv6_10;
        } else if (levelInt > 10 && levelInt <= 15) {
            finalLevel = R.drawable.charm_lv11_15;
        } else if (levelInt > 15 && levelInt <= 20) {
            finalLevel = R.drawable.charm_lv16_20;
        } else if (levelInt > 20 && levelInt <= 25) {
            finalLevel = R.drawable.charm_lv21_25;
        } else if (levelInt > 25 && levelInt <= 30) {
            finalLevel = R.drawable.charm_lv26_30;
        } else if (levelInt > 30 && levelInt <= 35) {
            finalLevel = R.drawable.charm_lv31_35;
        } else if (levelInt > 35 && levelInt <= 40) {
            finalLevel = R.drawable.charm_lv36_40;
        } else if (levelInt > 40 && levelInt <= 45) {
            finalLevel = R.drawable.charm_lv41_45;
        } else if (levelInt > 45 && levelInt <= 50) {
            finalLevel = R.drawable.charm__lv46_50;
        }
        // 0 is never a valid resource id, so it marks a level above 50 or below 0.
        return finalLevel;
    }

    /**
     * Requests camera and microphone together through PermissionX, and the outcome reaches
     * permissionListener via PermissionGrantCallback. The activity must be a FragmentActivity,
     * because the cast throws otherwise.
     */
    public void requestCameraAudioPermission(Activity activity, CameraAudioPermissionListener permissionListener) {
        Log.e("Check_JKPartyMessage", "getPermission");
        // Sets the shared AppConstants debug flag on every permission request, before the request
        // is made.
        AppConstants.isDebugMode = true;
        PermissionMediator permissionX = new PermissionMediator((FragmentActivity) activity);
        permissionX.permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .request(new PermissionGrantCallback(permissionListener));
    }

    /**
     * With clearTable true the whole table is removed and user_id is ignored. With it false, only
     * the child named user_id is removed, and a null or empty id removes nothing.
     */
    public void clearFirebaseData(String dbUrl, String table, String user_id, boolean clearTable) {
        Log.e("Check_PartyListener", "clearFBDB userID : " + user_id + " table : " + table);
        DatabaseReference databaseReference = getFirebaseReference(dbUrl, table);
        if (!clearTable) {
            if (user_id != null && !"".equals(user_id)) {
                databaseReference.child(user_id).removeValue();
            }
        } else {
            databaseReference.removeValue();
        }
    }

    /**
     * Divides by the screen density, so 300 px at density 3.0 gives 100 dp; this is the inverse of
     * dpToPx.
     */
    public float pxToDp(Activity activity, float px) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        float dp = px / displayMetrics.density;
        Log.e("Check_Value", "DpValues : " + dp);
        return dp;
    }

    /**
     * Numbers below 1000, negatives included, come back as plain digits. Larger ones are divided
     * by 1000 and printed with at most two decimals in the default locale, so 1234 gives "1.23K"
     * and 5000 gives "5K". A null argument throws on unboxing.
     */
    public String formatNumberK(Long number) {
        if (number < 1000) return String.valueOf(number);

        // Float division keeps the fraction that integer division would drop, so 1500 gives 1.5
        // rather than 1.
        float newNumber = number / 1000F;
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        Log.e("Check_Player", "CommonMethod Number : " + number + " K : " + newNumber);
        return decimalFormat.format(newNumber) + "K";
    }

    /**
     * An empty url selects the default database instance; any other url selects the instance at
     * that address. table is the child path under the root, and the reference field comment covers
     * what a failed lookup returns.
     */
    public DatabaseReference getFirebaseReference(String url, String table) {
        try {
            if (url.equals(null) || url.equals("")) {
                reference = FirebaseDatabase.getInstance().getReference(table);
            } else {
                reference = FirebaseDatabase.getInstance(url).getReference(table);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reference;
    }

    /**
     * Wraps text in an HTML font tag for views that render HTML; both values go in as given, so
     * ("Hi", "#FF0000") gives <font color='#FF0000'>Hi</font>.
     */
    public String formatColoredText(String text, String color) {
        return "<font color='" + color + "'>" + text + "</font>";
    }

    /**
     * Uses the same five-wide buckets and string rules as getFemaleLevelImage, but picks the reach
     * drawables. getBadgeImage also routes through here.
     */
    public int getMaleLevelImage(String level){
        Log.e("Check_JKParty", "getMaleLevelImage Level : " + level);
        int finalLevel = 0;
        String numberString = level.substring(2);
        int levelInt = Integer.parseInt(numberString);
        Log.e("Check_JKParty", "getMaleLevelImage numberString : " + numberString + " level : " + levelInt);
        if (levelInt == 0) {
            finalLevel = R.drawable.reach_lv0;
        } else if (levelInt > 0 && levelInt <= 5) {
            finalLevel = R.drawable.reach_lv1_5;
        } else if (levelInt > 5 && levelInt <= 10) {
            finalLevel = R.drawable.reach_lv6_10;
        } else if (levelInt > 10 && levelInt <= 15) {
            finalLevel = R.drawable.reach_lv11_15;
        } else if (levelInt > 15 && levelInt <= 20) {
            finalLevel = R.drawable.reach_lv16_20;
        } else if (levelInt > 20 && levelInt <= 25) {
            finalLevel = R.drawable.reach_lv21_25;
        } else if (levelInt > 25 && levelInt <= 30) {
            finalLevel = R.drawable.reach_lv26_30;
        } else if (levelInt > 30 && levelInt <= 35) {
            finalLevel = R.drawable.reach_lv31_35;
        } else if (levelInt > 35 && levelInt <= 40) {
            finalLevel = R.drawable.reach_lv36_40;
        } else if (levelInt > 40 && levelInt <= 45) {
            finalLevel = R.drawable.reach_lv41_45;
        } else if (levelInt > 45 && levelInt <= 50) {
            finalLevel = R.drawable.reach_lv45_50;
        }
        return finalLevel;
    }

    /**
     * The level badge drawable for a numeric level (the same buckets as getMaleLevelImage); 0 when
     * the level is outside 0-50.
     */
    public int getBadgeImage(int level) {
        return getMaleLevelImage("Lv" + level);
    }

    /**
     * Shows a 40%-size thumbnail first, then the centre-cropped image, caching both original and
     * transformed data on disk. The application context ties the request to the app's lifecycle
     * rather than the calling screen's.
     */
    public void loadImage(Context context, AppCompatImageView imageView, String url) {
        Glide.with(context.getApplicationContext())
                .load(url)
                .thumbnail(0.4f)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Makes the same request as loadImage, aimed at a circular view.
     */
    public void loadCircleImage(Context context, CircleImageView imageView, String url) {
        Glide.with(context.getApplicationContext())
                .load(url)
                .thumbnail(0.4f)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Works like loadImage, except that a failed load shows the party background drawable instead.
     */
    public void loadImageWithPlaceholder(Context context, AppCompatImageView imageView, String url) {
        Glide.with(context.getApplicationContext())
                .load(url)
                .thumbnail(0.4f)
                .error(R.drawable.party_background)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Opens this app's system details page in a new, cleared task, then finishes the calling
     * activity.
     */
    public void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        // CLEAR_TASK only takes effect together with NEW_TASK, which is why both flags are set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setData(uri);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Deletes party-room/<party_id>/AudienceList/<user_id>. Both ids must be non-null and
     * non-empty or nothing is written, and exceptions from building the path are caught and
     * printed.
     */
    public void removeAudience(String party_id, String user_id) {
        Log.e("Check_SwipeListener", "removeAudience hostID : " + party_id + " user_id : " + user_id);
        DatabaseReference databaseReference = getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "party-room");
        try {
            if (party_id != null && user_id != null) {
                if (!"".equals(party_id) && !"".equals(user_id)) {
                    databaseReference.child(party_id).child("AudienceList").child(user_id).removeValue().addOnCompleteListener(
                            MemberRemoveListener.INSTANCE
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes one user from party-room/<party_id>/blocked-user-list (the room's chat-muted users).
     * Nothing is written unless both ids are non-null and non-empty.
     */
    public void removeBlockedUser(String party_id, String user_id) {
        DatabaseReference databaseReference = getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "party-room");
        if (party_id != null && user_id != null && !"".equals(party_id) && !"".equals(user_id)) {
            databaseReference.child(party_id).child("blocked-user-list").child(user_id).removeValue()
                    .addOnCompleteListener(RemoveMuteOrBlockedListener.INSTANCE);
        }
    }

    /**
     * Example: 100 dp at density 3.0 gives 300 px.
     */
    public float dpToPx(Activity activity, float dp) {
        return dp * activity.getResources().getDisplayMetrics().density;
    }

    /**
     * When host_id equals user_id, the host's whole invite node is removed; otherwise only that
     * user's entry under the host goes. A null or empty host_id, or a null user_id, writes
     * nothing. The table reference is handed to the completion listener for the per-user case.
     */
    public void removePartyInvite(String host_id, String user_id) {
        DatabaseReference call_log_reference = getFirebaseReference(AppConstants.partyInviteDatabaseUrl, "party-invite-list");
        try {
            Log.e("GuestCheckList", "removePartyInviteDB ownerID ==> " + host_id + " userID ==> " + user_id);
            if (host_id != null && !"".equals(host_id) && user_id != null) {
                Log.e("GuestCheckList", "removePartyInviteDB Case ==> " + (host_id == user_id));
                if (host_id.equals(user_id)) {
                    call_log_reference.child(host_id).removeValue()
                            .addOnCompleteListener(CallLogRecordListener.INSTANCE);
                } else {
                    Log.e("GuestCheckList", "removePartyInviteDB Snap ==> " + call_log_reference.toString());
                    call_log_reference.child(host_id).child(user_id).removeValue()
                            .addOnCompleteListener(new RemovePartyInviteListener(call_log_reference));
                }
            }
        } catch (Exception e) {
            Log.e("Insert call Log Data", "Error : " + e.getMessage());
        }
    }

    /**
     * Writes one chat entry under a fresh push key in the chat database, in the table named by
     * hostID. The Gift object goes in as a nested value, and fromSeat and toSeat are stored as
     * numbers.
     */
    public void sendGiftMessage(String hostID, String user_id, String user_name, String user_image, String user_type, String message, String type, Gift gift, String userList, long fromSeat, long toSeat) {
        Log.e("Check_JKPartyMessage", "CommonMethods sendMessage hostID : " + hostID);
        DatabaseReference databaseReference = getFirebaseReference(AppConstants.partyChatDatabaseUrl, hostID);
        // push() makes a unique, time-ordered key on the client without a network round trip, so
        // each message lands in its own child.
        String push_key = databaseReference.push().getKey();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("user_id", user_id);
        hashMap.put("user_name", user_name);
        hashMap.put("user_image", user_image);
        hashMap.put("user_type", user_type);
        hashMap.put("message", message);
        hashMap.put("type", type);
        hashMap.put("fromSeat", fromSeat);
        hashMap.put("toSeat", toSeat);
        hashMap.put("gift", gift);
        hashMap.put("user_list", userList);

        try {
            // These checks run after the reference and key are built, so they guard only the write
            // itself.
            if (hostID != null && push_key != null) {
                Log.e("Check_JKPartyMessage", "CommonMethods sendMessage TRY hostID : " + hostID);
                databaseReference.child(push_key)
                        .updateChildren(hashMap).addOnCompleteListener(MemberSendListener.INSTANCE);
            }
        } catch (Exception e) {
            Log.e("Check_JKPartyMessage", "CommonMethods sendMessage Catch : " + e.getMessage());
        }
    }

    /**
     * Has the same shape as sendGiftMessage, with level and gender in place of the gift fields.
     * emoji is stored only when non-null and non-empty, so readers must treat a missing emoji key
     * as none. The new key stays readable in pushKey after the call.
     */
    public void sendUserMessage(String hostID, String user_id, String user_name, String user_image, String user_type, String level, String gender, String message, String type, String emoji) {
        Log.e("Check_FB", "CommonMethods sendMessage gender : " + gender + " type : " + type);
        DatabaseReference databaseReference = getFirebaseReference(AppConstants.partyChatDatabaseUrl, hostID);
        pushKey = databaseReference.push().getKey();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("user_id", user_id);
        hashMap.put("user_name", user_name);
        hashMap.put("user_image", user_image);
        hashMap.put("user_type", user_type);
        hashMap.put("level", level);
        hashMap.put("gender", gender);
        hashMap.put("message", message);
        hashMap.put("type", type);
        if (emoji != null && !emoji.equals("")) hashMap.put("emoji", emoji);

        try {
            if (hostID != null && pushKey != null) {
                databaseReference.child(pushKey)
                        .updateChildren(hashMap).addOnCompleteListener(MemberInsertListener.INSTANCE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses level leniently: null, empty or non-numeric text becomes 0, so "abc" shows the lowest
     * frame. Any exception while drawing is caught and printed.
     */
    public void showLevelAnimation(String level, String gender, SVGAImageView frame_svg, AppCompatImageView frame_img) {

        try {
            this.level = Integer.parseInt(level);
        } catch (Exception e) {
            this.level = 0;
        }

        try {
            updateLevelFrame(this.level, gender, frame_svg, frame_img);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Merges the user's profile into party-room/<hostID>/SettingData/<seatKey>, resets its gift
     * count to 0 and tags modifyField as user_id. A null or empty hostID skips the seat write, but
     * the host check below still runs. userConfig.user_id must not be null, because that check
     * calls equals on it outside any try.
     */
    public void saveUserSettingData(String hostID, String seatKey, PartyInviteUser userConfig) {
        DatabaseReference databaseReference = getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "party-room");
        Map<String, Object> user_config = new HashMap<>();
        user_config.put("user_id", userConfig.user_id);
        user_config.put("user_name", userConfig.user_name);
        user_config.put("user_image", userConfig.user_image);
        user_config.put("user_type", userConfig.user_type);
        user_config.put("level", userConfig.level);
        user_config.put("gender", userConfig.gender);
        user_config.put("location", userConfig.location);
        user_config.put("PartyMode", userConfig.PartyMode);
        user_config.put("gift", 0);
        user_config.put("modifyField", "user_id");

        try {
            if (hostID != null && !"".equals(hostID)) {
                databaseReference.child(hostID).child("SettingData")
                        .child(seatKey).updateChildren(user_config)
                        .addOnCompleteListener(CallLogPersistListener.INSTANCE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The map is merged into RoomAdminData, so other fields there keep their values.
        Map<String, Object> hostConfig = new HashMap<>();
        hostConfig.put("status", true);

        // The host also marks the room admin data as active
        if (userConfig.user_id.equals(hostID)) {
            try {
                databaseReference.child(hostID).child("RoomAdminData")
                        .updateChildren(hostConfig).addOnCompleteListener(CallLogSaveListener.INSTANCE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Decodes the named asset in the background; on success it binds the result to frame and
     * starts playback from frame 0. A decode error leaves the view unchanged.
     */
    public void playSvgaFromAssets(String fileName, SVGAImageView frame) {
        svgaParser = SVGAParser.Companion.shareParser();
        svgaParser.decodeFromAssets(fileName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {

                frame.setVideoItem(svgaVideoEntity);
                frame.stepToFrame(0, true);
            }

            @Override
            public void onError() {
            }
        }, null);
    }

    /**
     * Male levels use static drawables up to 30 and SVGA assets from 31; female levels switch to
     * SVGA from 11. Each branch shows one view and hides the other so the two never overlap. For
     * example, male 35 hides frame_img and plays the 30-40 asset. A negative level matches no
     * branch and leaves both views as they were.
     */
    public void updateLevelFrame(int level, String gender, SVGAImageView frame_svg, AppCompatImageView frame_img) {
        Log.e("frameLog", "level => " + level + " gender => " + gender);
        try {
            if (gender != null && gender.equals("male")) {
                if (level >= 0 && level <= 10) {
                    frame_img.setVisibility(View.VISIBLE);
                    frame_svg.setVisibility(View.GONE);
                    frame_img.setImageResource(R.drawable.male_level1);
                } else if (level >= 11 && level <= 20) {
                    frame_img.setVisibility(View.VISIBLE);
                    frame_svg.setVisibility(View.GONE);
                    frame_img.setImageResource(R.drawable.male_level2);
                } else if (level >= 21 && level <= 30) {
                    frame_img.setVisibility(View.VISIBLE);
                    frame_svg.setVisibility(View.GONE);
                    frame_img.setImageResource(R.drawable.male_level3);
                } else if (level >= 31 && level <= 40) {
                    frame_img.setVisibility(View.GONE);
                    frame_svg.setVisibility(View.VISIBLE);
                    playSvgaFromAssets("lvl30-40.svga", frame_svg);
                } else if (level >= 41) {
                    frame_img.setVisibility(View.GONE);
                    frame_svg.setVisibility(View.VISIBLE);
                    playSvgaFromAssets("4.0.svga", frame_svg);

                }
            } else {
                if (level >= 0 && level <= 10) {
                    frame_img.setVisibility(View.VISIBLE);
                    frame_svg.setVisibility(View.GONE);
                    frame_img.setImageResource(R.drawable.female_level1);
                } else if (level >= 11 && level <= 20) {
                    frame_img.setVisibility(View.GONE);
                    frame_svg.setVisibility(View.VISIBLE);
                    playSvgaFromAssets("femalelvl30.svga", frame_svg);
                } else if (level >= 21) {
                    frame_img.setVisibility(View.GONE);
                    frame_svg.setVisibility(View.VISIBLE);
                    playSvgaFromAssets("femalelvl40.svga", frame_svg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single button only calls refreshListener.onRefresh() and dismisses the dialog; it does
     * not open settings itself. Cancelling goes to DialogCancelListener.
     */
    public void showPermissionDeniedDialog(Activity activity, final RefreshListener refreshListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle("Grant Access");
        alertDialog.setMessage("In order to make party, " + activity.getResources().getString(com.milky.lite.R.string.app_name) + " needs access to your Camera and Microphone. Go to Settings to enable");
        alertDialog.setButton("Go to settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                refreshListener.onRefresh();
            }
        });
        alertDialog.setOnCancelListener(DialogCancelListener.INSTANCE);
        alertDialog.show();
    }

    /**
     * Merges one field into party-room/<host_id>/SettingData/Seat<seatno> and records which field
     * in modifyField, so ("Lock", true) writes isLocked=true and modifyField="Lock". An unknown
     * field_name leaves the map empty, so no field changes.
     */
    public void updateSeatSetting(String host_id, SeatState seatState, String field_name, Object data) {
        DatabaseReference databaseReference = getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "party-room");
        Map<String, Object> data_map = new HashMap();
        switch (field_name) {
            case "Mute":
                data_map.put("isMute", data);
                data_map.put("modifyField", "Mute");
                break;
            case "Lock":
                data_map.put("isLocked", data);
                data_map.put("modifyField", "Lock");
                break;
            case "Moderate":
                data_map.put("isModerated", data);
                data_map.put("modifyField", "Moderate");
                break;
            case "AdminMute":
                data_map.put("isAdminMute", data);
                data_map.put("modifyField", "AdminMute");
                break;
            case "Mode":
                // The modifyField tag for this case is PartyMode, not the case name Mode.
                data_map.put("PartyMode", data);
                data_map.put("modifyField", "PartyMode");
                break;
            case "Gift":
                // data must be a Long here; an Integer throws ClassCastException outside any try.
                // The server adds the amount itself, so gifts sent at the same time are not lost.
                data_map.put("gift", ServerValue.increment((Long) data));
                data_map.put("modifyField", "Gift");
                break;
        }
        try {
            if (host_id != null && !"".equals(host_id)) {
                databaseReference.child(host_id).child("SettingData")
                        .child("Seat" + seatState.seatno).updateChildren(data_map)
                        .addOnCompleteListener(ParticularFieldUpdateListener.INSTANCE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole seat node with setValue, so user fields written by saveUserSettingData
     * are dropped. The seat returns to unmuted, unlocked, unmoderated Audio mode with 0 gifts, and
     * modifyField "empty" marks the reset.
     */
    public void resetSeat(String hostId, long seatno) {
        DatabaseReference databaseReference = getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "party-room");
        Map<String, Object> data_map = new HashMap<>();
        data_map.put("isMute", false);
        data_map.put("isAdminMute", false);
        data_map.put("isLocked", false);
        data_map.put("isModerated", false);
        data_map.put("PartyMode", "Audio");
        data_map.put("seatno", seatno);
        data_map.put("gift", 0);
        data_map.put("modifyField", "empty");

        try {
            if (hostId != null && !"".equals(hostId)) {
                databaseReference.child(hostId).child("SettingData")
                        .child("Seat" + seatno).setValue(data_map)
                        .addOnCompleteListener(PartyRoomDbListener.INSTANCE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
