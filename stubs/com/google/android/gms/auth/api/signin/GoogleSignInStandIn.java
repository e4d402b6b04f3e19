/* Stand-in for Google Sign-In (play-services-auth, not in the served AARs), sign-in: no Google account
 * picker exists. The sign-in intent's result yields an account only if a test or a run registered
 * one with GoogleSignInStandIn.setPendingAccount; otherwise the result has status CANCELED. The
 * GoogleApiClient API it provides connects locally (no Play services binding). */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public final class GoogleSignInStandIn implements GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public static final Api<GoogleSignInOptions> API =
            new Api<>("Auth.GOOGLE_SIGN_IN_API", new ClientBuilder(), new Api.ClientKey<LocalClient>());

    private static GoogleSignInAccount pendingAccount;

    /** Test/run hook: the next sign-in result carries this account. */
    public static synchronized void setPendingAccount(GoogleSignInAccount account) {
        pendingAccount = account;
    }

    /**
     * Reads and clears the registered account in one synchronized step, so each setPendingAccount
     * call yields at most one successful result; a later result with no new registration is
     * CANCELED.
     */
    private static synchronized GoogleSignInAccount takePendingAccount() {
        GoogleSignInAccount account = pendingAccount;
        pendingAccount = null;
        return account;
    }

    @Override
    public Intent getSignInIntent(GoogleApiClient client) {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage(client.getContext().getPackageName());
        return intent;
    }

    /**
     * The data intent is ignored here, unlike Google Sign-In, which reads the account and status
     * from the intent the sign-in activity returns; the outcome depends only on the pending
     * account.
     */
    @Override
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        GoogleSignInAccount account = takePendingAccount();
        if (account == null) {
            return new GoogleSignInResult(null, new Status(CommonStatusCodes.CANCELED));
        }
        return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
    }

    private static final class ClientBuilder extends Api.AbstractClientBuilder<LocalClient, GoogleSignInOptions> {
        @Override
        public LocalClient buildClient(Context context, Looper looper, ClientSettings settings,
                GoogleSignInOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new LocalClient(context, looper);
        }
    }

    /**
     * The sign-in API's client: nothing to bind to, so it connects at once, reporting on the
     * client's looper (GoogleApiClient requires its handler thread there).
     */
    private static final class LocalClient implements Api.Client {
        private final Context context;
        private final Handler handler;
        private boolean connected;

        LocalClient(Context context, Looper looper) {
            this.context = context;
            this.handler = new Handler(looper);
        }

        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            connected = true;
            handler.post(() -> callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS));
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public void disconnect(String reason) {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public Intent getSignInIntent() {
            return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public String getEndpointPackageName() {
            return context.getPackageName();
        }

        @Override
        public String getLastDisconnectMessage() {
            return null;
        }

        @Override
        public Set<Scope> getScopesForConnectionlessNonSignIn() {
            return Collections.emptySet();
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
            writer.append(prefix).append("GoogleSignInStandIn connected=").println(connected);
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }
    }
}
