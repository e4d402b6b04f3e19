/* Stand-in for Firebase Authentication (not served by Maven Central): signs in only accounts that
   a test or a run registered first (registerPhone, registerGoogleAccount, registerFacebookAccount); every other credential
   fails with FirebaseAuthInvalidCredentialsException. Nothing goes over the network. Results
   arrive on the Android main looper, as with the real client. */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, String> phoneCodes = new HashMap<>();
    private final Map<String, FirebaseUser> phoneUsers = new HashMap<>();
    private final Map<String, FirebaseUser> googleUsers = new HashMap<>();
    private final Map<String, FirebaseUser> facebookUsers = new HashMap<>();
    private final Map<String, String> verifications = new HashMap<>();
    private final Set<String> signedInBefore = new HashSet<>();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Hook for a test or run: phoneNumber can receive smsCode, and entering it signs in as uid. */
    public static void registerPhone(String phoneNumber, String smsCode, String uid) {
        synchronized (INSTANCE) {
            String number = normalize(phoneNumber);
            INSTANCE.phoneCodes.put(number, smsCode);
            INSTANCE.phoneUsers.put(number, new FirebaseUser(uid, null, null, null));
        }
    }

    /** Hook for a test or run: a Google ID token that signs in as this account. */
    public static void registerGoogleAccount(String idToken, String uid, String displayName, String email, String photoUrl) {
        synchronized (INSTANCE) {
            INSTANCE.googleUsers.put(idToken, new FirebaseUser(uid, displayName, email, photoUrl));
        }
    }

    /** Hook for a test or run: a Facebook access token that signs in as this account. */
    public static void registerFacebookAccount(String accessToken, String uid, String displayName, String email, String photoUrl) {
        synchronized (INSTANCE) {
            INSTANCE.facebookUsers.put(accessToken, new FirebaseUser(uid, displayName, email, photoUrl));
        }
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> result = new TaskCompletionSource<>();
        FirebaseUser user;
        boolean newUser;
        try {
            synchronized (this) {
                user = userFor(credential);
                newUser = signedInBefore.add(user.getUid());
            }
        } catch (FirebaseAuthInvalidCredentialsException e) {
            post(() -> result.setException(e));
            return result.getTask();
        }
        AdditionalUserInfo info = () -> newUser;
        post(() -> {
            currentUser = user;
            result.setResult(() -> info);
        });
        return result.getTask();
    }

    private FirebaseUser userFor(AuthCredential credential) throws FirebaseAuthInvalidCredentialsException {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String number = verifications.get(phone.verificationId);
            if (number == null) {
                throw new FirebaseAuthInvalidCredentialsException("The verification ID used to create the phone auth credential is invalid.");
            }
            if (!phoneCodes.get(number).equals(phone.getSmsCode())) {
                throw new FirebaseAuthInvalidCredentialsException("The sms verification code used to create the phone auth credential is invalid.");
            }
            return phoneUsers.get(number);
        }
        if (credential instanceof GoogleAuthProvider.Credential) {
            FirebaseUser user = googleUsers.get(((GoogleAuthProvider.Credential) credential).idToken);
            if (user != null) return user;
        }
        if (credential instanceof FacebookAuthProvider.Credential) {
            FirebaseUser user = facebookUsers.get(((FacebookAuthProvider.Credential) credential).accessToken);
            if (user != null) return user;
        }
        throw new FirebaseAuthInvalidCredentialsException("The supplied auth credential is malformed or has expired.");
    }

    /** Used by PhoneAuthProvider: a new verification id for a registered number, else a failure. */
    void sendCode(String phoneNumber, PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
        String verificationId = null;
        synchronized (this) {
            String number = normalize(phoneNumber);
            if (phoneCodes.containsKey(number)) {
                verificationId = UUID.randomUUID().toString();
                verifications.put(verificationId, number);
            }
        }
        if (verificationId != null) {
            String id = verificationId;
            post(() -> callbacks.onCodeSent(id, new PhoneAuthProvider.ForceResendingToken()));
        } else {
            post(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "No code can be sent to the phone number " + phoneNumber + ".")));
        }
    }

    private static String normalize(String phoneNumber) {
        return phoneNumber == null ? "" : phoneNumber.replaceAll("[\\s()-]", "");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
