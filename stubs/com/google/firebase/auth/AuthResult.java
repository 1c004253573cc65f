// Stand-in for com.google.firebase:firebase-auth (see FirebaseAuth): the result of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
  FirebaseUser getUser();
}
