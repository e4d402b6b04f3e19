/* Stand-in for Firebase Authentication (not served by Maven Central): result of a successful
   signInWithCredential task. */
package com.google.firebase.auth;

public interface AuthResult {
    AdditionalUserInfo getAdditionalUserInfo();
}
