// Stand-in for com.google.firebase:firebase-auth (see FirebaseAuth): the signed-in Firebase user.
package com.google.firebase.auth;

public class FirebaseUser {
  private final String uid;

  FirebaseUser(String uid) {
    this.uid = uid;
  }

  public String getUid() {
    return uid;
  }

  public boolean isAnonymous() {
    return false;
  }
}
