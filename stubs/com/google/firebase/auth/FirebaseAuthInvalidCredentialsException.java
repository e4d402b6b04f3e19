/* Stand-in for Firebase Authentication (not served by Maven Central): thrown (as a task or
   callback failure) for a credential, code or phone number the stand-in does not accept. */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
