// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no registry here serves. Nothing is sent anywhere.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Returns nothing and subscribes nowhere in this stub, unlike Firebase, which returns a Task.
     */
    public void subscribeToTopic(String topic) {
    }
}
