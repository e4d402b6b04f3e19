/* Stand-in for Firebase Authentication (not served by Maven Central): wraps a Facebook access token
   as a credential; FirebaseAuth accepts it only if a test or run registered that token
   (FirebaseAuth.registerFacebookAccount). */
package com.google.firebase.auth;

public class FacebookAuthProvider {
    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new Credential(accessToken);
    }

    static final class Credential extends AuthCredential {
        final String accessToken;

        Credential(String accessToken) {
            this.accessToken = accessToken;
        }
    }
}
