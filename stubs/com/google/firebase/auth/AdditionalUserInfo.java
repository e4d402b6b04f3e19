/* Stand-in for Firebase Authentication (not served by Maven Central): extra facts about a sign-in. */
package com.google.firebase.auth;

public interface AdditionalUserInfo {
    /** True the first time this account signs in during the process. */
    boolean isNewUser();
}
