/*
 * Sets AddCommentView's injected CommentDataService field for Dagger. The constructor or create
 * keeps a Provider; injectMembers asks that Provider for a value on every call and stores it
 * through the static injectMCommentService. AddCommentView asks the service component to inject it
 * from its init block (skipped in the layout editor), so the lateinit field is set before post can
 * use it.
 */
package com.evsanor.pressreader.android.reading.nativeflow.comments;

import com.evsanor.pressreader.android.reading.nativeflow.dataservice.CommentDataService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AddCommentView_MembersInjector implements MembersInjector<AddCommentView> {
  /**
   * Asked for a value on each injectMembers call; whether that is the same instance every time
   * depends on how the binding is scoped.
   */
  private final Provider<CommentDataService> mCommentServiceProvider;

  public AddCommentView_MembersInjector(Provider<CommentDataService> mCommentServiceProvider) {
    this.mCommentServiceProvider = mCommentServiceProvider;
  }

  public static MembersInjector<AddCommentView> create(Provider<CommentDataService> mCommentServiceProvider) {
    return new AddCommentView_MembersInjector(mCommentServiceProvider);
  }

  @Override
  public void injectMembers(AddCommentView instance) {
    injectMCommentService(instance, mCommentServiceProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentView.mCommentService")
  public static void injectMCommentService(AddCommentView instance, CommentDataService mCommentService) {
    // Writes the field directly, which works only because a Kotlin lateinit var exposes its
    // backing field with the setter's visibility.
    instance.mCommentService = mCommentService;
  }
}
