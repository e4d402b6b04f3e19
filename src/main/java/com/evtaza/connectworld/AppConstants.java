package com.evtaza.connectworld;

import androidx.lifecycle.MutableLiveData;

import com.evtaza.connectworld.listener.LiveNotificationListener;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.model.LevelModel;
import com.evtaza.connectworld.model.NotificationModelResponse;
import com.evtaza.connectworld.model.SettingsModel;
import com.evtaza.connectworld.model.UserDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide settings and shared state. The fields are plain static fields so Java reads them as
 * AppConstants.x and Kotlin as AppConstants.x alike. The settings request (Utils.SettingsAsync)
 * fills the values that come from the server; everything else is state the screens share.
 */
public class AppConstants {

    // ---- hosts: every endpoint points at this machine ----

    /** Backend base URL, ending in "/". Overridable with the system property connectworld.baseUrl. */
    public static String baseUrl = withSlash(System.getProperty("connectworld.baseUrl", "http://127.0.0.1:8080/"));

    /** Root of the realtime database stand-in; one database per URL below. */
    private static final String RTDB = "http://127.0.0.1:8080/rtdb/";

    public static String CHAT_DATABASE_URL = RTDB + "chat";
    public static String liveDetailsDatabaseUrl = RTDB + "live-details";
    public static String callsDatabaseUrl = RTDB + "calls";
    public static String liveChatDatabaseUrl = RTDB + "live-chat";
    public static String livePremiumDatabaseUrl = RTDB + "live-premium";
    public static String luckyCoinDatabaseUrl = RTDB + "lucky-coin";
    public static String luckyDatabaseUrl = RTDB + "lucky-game";
    public static String menusDatabaseUrl = RTDB + "menus";
    public static String subscriptionInviteDatabaseUrl = RTDB + "subscription-invite";
    public static String paymentStatusDatabaseUrl = RTDB + "payment-status";
    public static String pkRequestDatabaseUrl = RTDB + "pk-request";
    /** Call logs live in the calls database (node calllog_detail_v4). */
    public static String callLogDbUrl = callsDatabaseUrl;
    /** Database of the per-user live/online status nodes (same as liveDetailsDatabaseUrl). */
    public static String liveRoomId = liveDetailsDatabaseUrl;
    /** Database the party screen marks its users live in (same as liveDetailsDatabaseUrl). */
    public static String liveUsersNode = liveDetailsDatabaseUrl;
    /** Party rooms: nodes party-room (seats, audience, admin data, blocked users). */
    public static String partyRoomDatabaseUrl = RTDB + "party-room";
    /** Party rooms: each room's chat, under the owner's user id. */
    public static String partyChatDatabaseUrl = RTDB + "party-chat";
    /** Party rooms: seat requests, node party-invite-list. */
    public static String partyInviteDatabaseUrl = RTDB + "party-invite";

    // ---- node paths inside those databases ----
    public static String luckyDetailsPath = "lucky-coin-details";
    public static String globalWinGameDetailsPath = "global-win-game-details";
    public static String luckyGamePath = "lucky-game";
    public static String luckyResultPath = "lucky-result";
    public static String liveMenusInviteDetailsPath = "live-menus-invite-details";

    // ---- pages served by the backend ----
    public static String defaultProfileImageUrl = baseUrl + "images/default_profile.png";
    public static String privacyPolicyUrl = baseUrl + "privacy_policy.html";
    public static String newPrivacyPolicyUrl = baseUrl + "privacy_policy.html";
    public static String termsConditionUrl = baseUrl + "terms_conditions.html";

    // ---- keys of the block-list push message ----
    public static String blockFromUserIdKey = "from_user_id";
    public static String blockToUserIdKey = "to_user_id";
    public static String isBlockedByMeKey = "is_blocked_by_me";

    // ---- values stored under the "inapp_purchase_state" preference ----
    /** Nothing pending: billing is set up again only when the stored state differs from this. */
    public static String inAppPurchaseState = "completed";
    public static String inAppPurchaseSuccessState = "completed";
    public static String coHostImageKey = "completed";
    /** Saved just before a billing flow launches. */
    public static String inappPurchaseState = "initiated";
    public static String coHostIdKey = "initiated";
    /** Saved when consuming/acknowledging a purchase failed. */
    public static String coHostNameKey = "failed";

    // ---- "IsFrom" extras of the follow list screen ----
    public static String followerTab = "followers";
    public static String figuresTab = "following";

    // ---- app-update modes ----
    public static String appType = "";
    public static String liteAppType = "lite";
    public static String immediateRedeemType = "";
    public static String flexibleWithdrawType = "flexible";
    public static SettingsModel.ForceUpdate forceUpdate;
    public static SettingsModel.LiteUpdate liteUpdate;

    // ---- server settings (flags are "enable" when on) ----
    public static String apiKey = "";
    public static String appPackageKey = "";
    public static String appVersionCode = "";
    public static String deviceToken = "";
    public static String lastPaymentId = "";
    public static String lastOrderId = "";
    public static String lastTransactionId = "";
    public static String sessionToken = "";
    public static String countryCodeKey = "";
    public static String giftFlag = "";
    public static String giftStatus = "";
    public static String homeTab = "";
    public static String inAppCompletedEvent = "";
    public static String inAppInitiateEvent = "";
    public static String purchaseChannel = "";
    public static String selectedLanguage = "";
    public static String settingsData = "";
    public static String userEmail = "";
    public static String userLevel = "0";
    public static int maxBlockLevel = 0;
    public static boolean settingsLoaded = false;
    public static boolean isSettingsLoaded = false;
    public static boolean isAutoPlayEnabled = false;
    public static SettingsModel.InAppPromo inAppPromo;
    public static SettingsModel.ReferDetails referDetails;
    public static SettingsModel.SpecialOffer specialOffer;
    public static List<SettingsModel.RazorPayCredential> razorPayCredentials = new ArrayList<>();
    public static List<String> languageList = new ArrayList<>();
    public static List<String> stringListV = new ArrayList<>();
    public static List<String> followerIds = new ArrayList<>();
    public static List<LevelModel> levels = new ArrayList<>();

    /** Level name ("Lv0", "Lv1", ...) to its badge drawable; filled by MilkyApplication. */
    public static HashMap<String, Integer> levelDrawableMap = new HashMap<>();

    // ---- auth-token pieces (tier = token length picked at random) ----
    public static int[] tierAmounts = {40, 50, 60};
    public static String[] optionLabelsA = {"A1", "A2", "A3", "A4", "A5"};
    public static String[] optionLabelsB = {"B1", "B2", "B3", "B4", "B5"};
    public static String[] optionLabelsC = {"C1", "C2", "C3", "C4", "C5"};

    // ---- list layout ----
    /** Index of the full-width banner slot in the discover lists. */
    public static int maxRetries = 4;
    /** Milliseconds a tapped call/profile view stays disabled. */
    public static long minBalanceLimit = 1000L;
    /** Milliseconds a tapped live view stays disabled. */
    public static long viewEnableDelay = 1000L;

    // ---- shared state ----
    /** Incoming calls waiting to be shown (one entry per call_log_key). */
    public static ArrayList<CallDetailsModel> callDetails = new ArrayList<>();
    public static ArrayList<NotificationModelResponse> notifications = new ArrayList<>();
    public static ArrayList<String> recentSearches = new ArrayList<>();
    public static ArrayList<String> liveMemberList = new ArrayList<>();
    public static Map<String, Object> subscriptionStateEventValues = new HashMap<>();
    public static MutableLiveData<UserDetail> USER_OBJ = new MutableLiveData<>();
    public static LiveNotificationListener appEventListener;

    public static String currentCountry = "";
    public static String currentMode = "";
    public static String currentRoomId = "";
    public static String currentUserId = "";
    public static String lastErrorMessage = "";
    public static String lastWarningMessage = "";
    public static String latestVersion = "";
    public static String menuHistoryId = "";
    public static String onlineStatus = "";
    public static String selectedFilter = "";
    public static String selectedPlanType = "";
    public static String streamTitle = "";
    public static String trackingEventKey = "";
    public static String userDisplayName = "";
    public static String userExtraInfo = "";
    public static String userGender = "";
    public static String userPhone = "";

    public static int coinBalance = 0;
    public static int currentLiveId = 0;
    public static int liveMemberCount = 0;
    public static int loginRetryCounter = 0;
    public static int pageSize = 0;
    public static int trackingEventCount = 0;
    public static int unreadCount = 0;
    public static int unseenMessageCount = 0;
    public static int userCoins = 0;

    public static boolean dbUpdated = false;
    public static boolean isAdsEnabled = false;
    public static boolean isAlertShowing = false;
    public static boolean isBlocked = false;
    public static boolean isCallActive = false;
    public static boolean isChatEnabled = false;
    public static boolean isDebugMode = false;
    public static boolean isDialogShowing = false;
    public static boolean isFirstCall = false;
    public static boolean isFirstLaunch = false;
    public static boolean isGiftEnabled = false;
    public static boolean isGuestFlag = false;
    public static boolean isLoadingCalls = false;
    public static boolean isLoadingChats = false;
    public static boolean isLoadingLive = false;
    public static boolean isLoadingPayments = false;
    public static boolean isLoadingPlans = false;
    public static boolean isLoadingProfile = false;
    public static boolean isMaintenanceMode = false;
    public static boolean isMicEnabled = false;
    public static boolean isMuted = false;
    /** True until the first live start has been timed; only that start counts as new. */
    public static boolean isNewLive = true;
    public static boolean isNotificationsOn = false;
    public static boolean isOnlineFlag = false;
    public static boolean isPermissionRequestInProgress = false;
    public static boolean isSocketConnected = false;
    public static boolean isStreamingEnabled = false;
    public static boolean isTestMode = false;
    public static boolean isVerifiedUser = false;
    public static boolean isWhatsappShare = false;

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
