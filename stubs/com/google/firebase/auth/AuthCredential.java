/* Stand-in for Firebase Authentication (not served by Maven Central): a sign-in credential handed
   to FirebaseAuth.signInWithCredential (phone code or Google ID token). */
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {
    }
}
