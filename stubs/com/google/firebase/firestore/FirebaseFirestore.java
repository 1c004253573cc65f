package com.google.firebase.firestore;

/**
 * Stand-in for Firebase Firestore (firebase-firestore), which no registry here serves. The app only
 * provides the instance (NetworkModule.providesFirebaseFirestore); nothing in it reads or writes
 * documents, so the stand-in holds just the one instance.
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }
}
