/* Stand-in for the Firebase Realtime Database client (not served by Maven Central): an error
   reported to a listener or a completion callback. The in-memory database has no server and no
   security rules, so it creates none today; the type is kept for the app's callbacks. */
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
