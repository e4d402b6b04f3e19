/* Stand-in for Firebase Performance Monitoring (not served by Maven Central): measures nothing and
   hands the connection back unchanged. */
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
