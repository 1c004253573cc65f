// Stand-in for com.google.firebase:firebase-auth, which no registry serves: the members the app calls.
// Nothing is sent to Firebase; a custom-token sign-in makes a local user whose uid is the token.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
  private static final FirebaseAuth INSTANCE = new FirebaseAuth();
  private FirebaseUser currentUser;

  public static FirebaseAuth getInstance() {
    return INSTANCE;
  }

  public FirebaseUser getCurrentUser() {
    return currentUser;
  }

  public Task<AuthResult> signInWithCustomToken(String token) {
    FirebaseUser user = new FirebaseUser(token);
    currentUser = user;
    return Tasks.forResult(() -> user);
  }

  public void signOut() {
    currentUser = null;
  }
}
