/* Stand-in for the Google Sign-In entry points of play-services-auth (com.google.android.gms.auth.api.Auth,
 * not in the served AARs): the sign-in API and its GoogleApiClient API, backed by
 * signin.GoogleSignInStandIn, which signs in only an account a test or a run registered. */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStandIn;
import com.google.android.gms.common.api.Api;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = GoogleSignInStandIn.API;
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInStandIn();

    private Auth() {
    }
}
