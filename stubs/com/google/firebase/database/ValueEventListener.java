/* Stand-in for the Firebase Realtime Database client (not served by Maven Central): listener for
   the whole value at a location, called back by the in-memory database on the main looper. */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
