/* Stand-in for the Firebase Realtime Database client (not served by Maven Central): the unchecked
   error thrown for bad paths, values the mapper cannot handle, or a cancelled listener. */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
