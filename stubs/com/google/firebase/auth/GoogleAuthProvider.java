/* Stand-in for Firebase Authentication (not served by Maven Central): wraps a Google ID token as a
   credential; FirebaseAuth accepts it only if a test or run registered that token. */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new Credential(idToken);
    }

    static final class Credential extends AuthCredential {
        final String idToken;

        Credential(String idToken) {
            this.idToken = idToken;
        }
    }
}
