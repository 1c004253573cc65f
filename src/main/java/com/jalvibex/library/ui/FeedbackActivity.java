/*
 * Runs an in-app feedback conversation screen. onCreate checks that the library is running, starts
 * the message model, builds the root view and action bar, and then chooses a screen. If no email
 * is stored and none was requested before, it shows an email request fragment on the back stack.
 * Otherwise it shows the conversation fragment at once. When the email fragment pops itself, the
 * back stack listener hides its container and shows the conversation fragment. That fragment
 * listens to the shared message model and feeds a list adapter, marks developer messages read as
 * they scroll into view, and requests more messages when the list nears its top.
 */
package com.jalvibex.library.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jalvibex.library.AnimationEndListener;
import com.jalvibex.library.JalvibexInternalAdapter;
import com.jalvibex.library.R;
import com.jalvibex.library.ModelState;
import com.jalvibex.library.DialogClickListener;
import com.jalvibex.library.JalvibexLog;
import com.jalvibex.library.JalvibexController;
import com.jalvibex.library.data.JalvibexAppearance;
import com.jalvibex.library.IconFactory;
import com.jalvibex.library.UnsupportedSdkDialog;
import com.jalvibex.library.lifecycle.LifecycleEventTypes;
import com.jalvibex.library.MessageModel;
import com.jalvibex.library.MessageSorting;
import com.jalvibex.library.UiThread;
import com.jalvibex.library.ListUtils;
import com.jalvibex.library.resourcestore.Preferences;
import com.jalvibex.library.serverapi.data.feedback.InitialMessage;
import com.jalvibex.library.serverapi.data.feedback.Message;
import com.jalvibex.library.serverapi.data.feedback.MessageType;
import com.jalvibex.library.serverapi.data.feedback.ReceivedMessage;
import com.jalvibex.library.serverapi.data.network.NetworkStatus;
import com.jalvibex.library.ResourceIds;
import com.jalvibex.library.AppContext;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.StringUtils;
import com.jalvibex.library.util.gui.ViewUtils;
import com.jalvibex.library.LayoutBuilder;
import com.jalvibex.library.LifecycleTracker;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The message model is started in onCreate and stopped in onDestroy, so its lifetime follows this
 * activity.
 */
public class FeedbackActivity extends JalvibexBaseActivity {
	private static final boolean sIsVerbose = false;
	private static final String sLogTag = FeedbackActivity.class.getSimpleName();

	private LayoutBuilder mLayoutBuilder;

	private TextView mActionBarTitle;
	private TextView mActionBarSubtitle;
	private Preferences mPreferences;

	/**
	 * The simple class name serves as both the fragment tag and the back stack entry name, so the
	 * email fragment is tagged "RequestEmailFragment".
	 */
	private static String getName(Class<?> clazz) {
		return clazz.getSimpleName();
	}

	/**
	 * Replaces whatever sits in the email container. commitAllowingStateLoss lets the commit go
	 * ahead after instance state was saved instead of throwing, but such a commit is not kept in
	 * the saved state.
	 */
	private void addFragment(Fragment f, boolean addTobackStack) {
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction().replace(ResourceIds.emailFragmentContainer, f, getName(f.getClass()));
		if (addTobackStack) {
			fragmentTransaction.addToBackStack(getName(f.getClass()));
		}
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Only the root background is styled here; a null appearance color leaves the layout's
	 * default.
	 */
	private void applyStyle() {
		JalvibexAppearance appearance = JalvibexController.instance().getAppearance();
		if (appearance.FeedbackBackgroundColor != null) {
			findViewById(ResourceIds.rootContainer).setBackgroundColor(appearance.FeedbackBackgroundColor);
		}
	}

	/**
	 * Builds the title bar in one of two ways: as the platform action bar's custom view, or, when
	 * there is no action bar, as a view inserted at index 0 of the root container so it sits above
	 * the fragment containers. If neither exists, the title fields stay null and the colour step
	 * below skips them through its null checks.
	 */
	private void initializeActionBar() {
		JalvibexAppearance appearance = JalvibexController.instance().getAppearance();

		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowCustomEnabled(true);

			actionBar.setCustomView(mLayoutBuilder.createActionBarView());
			actionBar.getCustomView().findViewById(ResourceIds.actionBarBackButton).setOnClickListener(mActionBarBackButtonClickListener);
			mActionBarTitle = (TextView) actionBar.getCustomView().findViewById(ResourceIds.actionBarTitle);
			mActionBarSubtitle = (TextView) actionBar.getCustomView().findViewById(ResourceIds.actionBarSubtitle);

			// For density class 2 only, the title is set to 17 (TextView treats this as sp), and
			// both labels get small negative top margins given in dp.
			if (DeviceInfoProvider.getInstance().getDensityClass() == 2) {
				mActionBarTitle.setTextSize(17);
				setTopMargin(mActionBarTitle, -1);
				setTopMargin(mActionBarSubtitle, -2);
			}
		} else {
			// Fallback when the theme provides no action bar: the view is built here and inserted
			// as the first child of the root container.
			View view = LayoutBuilder.from(this).createActionBarView();

			ViewGroup actionBarContainer = (ViewGroup) findViewById(ResourceIds.rootContainer);

			if (actionBarContainer != null) {
				actionBarContainer.addView(view, 0);
				view.findViewById(ResourceIds.actionBarBackButton).setOnClickListener(mActionBarBackButtonClickListener);
				mActionBarTitle = (TextView) view.findViewById(ResourceIds.actionBarTitle);
				mActionBarSubtitle = (TextView) view.findViewById(ResourceIds.actionBarSubtitle);
				if (DeviceInfoProvider.getInstance().getDensityClass() == 2) {
					mActionBarTitle.setTextSize(17);
					setTopMargin(mActionBarTitle, -1);
					setTopMargin(mActionBarSubtitle, -2);
				}
			}
		}

		// The subtitle is given the title colour too, and only when both text views were found.
		Integer titleColor = appearance.FeedbackTitleTextColor;
		if ((titleColor != null) && (mActionBarTitle != null) && (mActionBarSubtitle != null)) {
			mActionBarTitle.setTextColor(titleColor.intValue());
			mActionBarSubtitle.setTextColor(appearance.FeedbackTitleTextColor.intValue());
		}
	}

	/**
	 * Returns true when an email fragment is present, so callers skip their normal back handling;
	 * the fragment then animates out and pops itself. The cast holds because only
	 * RequestEmailFragment is placed in this container.
	 */
	private boolean notifyEmailFragmentOnBackPressed() {
		RequestEmailFragment emailFragment = (RequestEmailFragment) getFragmentManager().findFragmentById(ResourceIds.emailFragmentContainer);

		if (emailFragment != null) {
			emailFragment.onBackPressed();
			return true;
		}

		return false;
	}


	/**
	 * The offset is in dp and converted to pixels. Views whose layout params carry no margins are
	 * left unchanged.
	 */
	private void setTopMargin(View view, int i) {
		if(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			p.topMargin = ViewUtils.dipsToPixels(this, i);
			view.setLayoutParams(p);
		}
	}

	/**
	 * Adds the content fragment only if the container is empty, so repeated calls from the back
	 * stack listener or showEmailFragmentIfNeeded keep the existing list. The container is made
	 * visible on every call.
	 */
	private void showContentFragment() {
		if (getFragmentManager().findFragmentById(ResourceIds.contentFragmentContainer) == null) {
			getFragmentManager().beginTransaction().replace(ResourceIds.contentFragmentContainer, new ContentFragment(), "ContentFragment").commitAllowingStateLoss();
		}

		findViewById(ResourceIds.contentFragmentContainer).setVisibility(View.VISIBLE);
	}

	/**
	 * The email prompt appears only when the stored email is null or empty and the requested flag
	 * is unset. The fragment sets that flag when it removes itself. The container check avoids
	 * stacking a second copy when one is already attached, for example one restored after
	 * recreation.
	 */
	private void showEmailFragmentIfNeeded() {
		if (StringUtils.isNullOrEmpty(mPreferences.getEmail())
				&& !mPreferences.wasEmailRequested()) {

			if (getFragmentManager().findFragmentById(ResourceIds.emailFragmentContainer) == null) {
				addFragment(new RequestEmailFragment(), true);
			}
		} else {
			findViewById(ResourceIds.emailFragmentContainer).setVisibility(View.GONE);
			showContentFragment();
		}
	}

	/**
	 * An email fragment consumes the back press. Otherwise the entry count is read before super,
	 * because super pops a back stack entry if there is one and finishes the activity only when
	 * the count is zero; closure is reported only in that case.
	 */
	@Override
	public void onBackPressed() {
		if (notifyEmailFragmentOnBackPressed()) {
			return;
		}

		boolean isLastScreen = getFragmentManager().getBackStackEntryCount() == 0;

		super.onBackPressed();

		if (isLastScreen) {
			JalvibexInternalAdapter.onFeedbackActivityClosed();
		}
	}

	/**
	 * A false isLaunched means the library is not running in this process; the activity records
	 * the restore and finishes before any field is set. After that, the order matters: the model
	 * starts before the fragments attach their listeners, setContentView comes before
	 * initializeActionBar because the fallback path looks up rootContainer, and mPreferences must
	 * be set before showEmailFragmentIfNeeded reads it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!JalvibexInternalAdapter.isLaunched()) {
			//process was removed
			JalvibexInternalAdapter.markRestoredAfterKill(getApplication());
			finish();
			return;
		}

		mLayoutBuilder = LayoutBuilder.from(this);

		JalvibexController.instance().getMessageModel().start();

		// apply basic UI style
		LayoutBuilder.applyTheme(this);

		setContentView(mLayoutBuilder.createRootView());
		ViewUtils.revertEdgeToEdgeForContainerView(findViewById(ResourceIds.rootContainer));
		initializeActionBar();
		applyStyle();

		mPreferences = JalvibexController.instance().getPreferences();

		showEmailFragmentIfNeeded();
		getFragmentManager().addOnBackStackChangedListener(mBackStackChangedListener);
	}

	/**
	 * Stops the model that onCreate started, before the base class tears the activity down.
	 */
	@Override
	protected void onDestroy() {
		JalvibexController.instance().getMessageModel().stop();

		super.onDestroy();
	}

	/**
	 * Runs on every resume, so the network toast, the unsupported SDK dialog and the lifecycle
	 * event can repeat each time the screen returns. Re-reading the date and time formats here
	 * picks up locale or 12/24-hour changes made while the app was away.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (JalvibexController.instance().getNetworkStatus() == NetworkStatus.NotReachable) {
			Toast.makeText(this, R.string.jalvibex_feedback_network_unavailable_toast, Toast.LENGTH_SHORT).show();
		}

		MessageViewHolder.initFormats(this);

		if (JalvibexController.instance().isUnsupportedSdk()) {
			UnsupportedSdkDialog dlg = new UnsupportedSdkDialog(this);
			dlg.setMessageRes(R.string.jalvibex_feedback_wait_for_update);
			dlg.setClickListener(mUnsupportedSdkInfoListener);
			dlg.show();
		}

		LifecycleTracker.getInstance().track(LifecycleEventTypes.AfterFeedbackShown);
	}

	/**
	 * If the email fragment has started its exit animation but has not popped yet, it is popped
	 * synchronously here. This must happen before super saves state, because popBackStackImmediate
	 * throws once state is saved, and a late pop would otherwise restore an already dismissed
	 * prompt.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		final RequestEmailFragment emailFragment = (RequestEmailFragment) getFragmentManager().findFragmentById(ResourceIds.emailFragmentContainer);
		if (emailFragment != null) {
			emailFragment.removeItselfImmediatelyIfNecessary();
		}

		super.onSaveInstanceState(outState);
	}

	/**
	 * The on-screen back arrow. Unlike onBackPressed, it never pops back stack entries; without an
	 * email fragment it reports closure and finishes directly.
	 */
	private final View.OnClickListener mActionBarBackButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (!notifyEmailFragmentOnBackPressed()) {
				JalvibexInternalAdapter.onFeedbackActivityClosed();
				finish();
			}
		}
	};

	/**
	 * Fires on every back stack change but acts only when the stack becomes empty, which happens
	 * after the email fragment pops itself. Adding that fragment raises the count to 1, so the
	 * listener does nothing then.
	 */
	private final FragmentManager.OnBackStackChangedListener mBackStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
		@Override
		public void onBackStackChanged() {
			if (getFragmentManager().getBackStackEntryCount() == 0) {
				findViewById(ResourceIds.emailFragmentContainer).setVisibility(View.GONE);
				showContentFragment();
			}
		}
	};

	/**
	 * Both dialog choices close the feedback screen the same way.
	 */
	private final DialogClickListener mUnsupportedSdkInfoListener = new DialogClickListener() {
		@Override
		public void onPositiveClick() {
			JalvibexInternalAdapter.onFeedbackActivityClosed();
			finish();
		}

		@Override
		public void onNegativeClick() {
			JalvibexInternalAdapter.onFeedbackActivityClosed();
			finish();
		}
	};

	/**
	 * Optional email prompt. Continue stores the typed address, while Skip stores nothing; both
	 * then mark the email as requested, slide the view away and pop the back stack entry.
	 */
	public static class RequestEmailFragment extends Fragment {
		private static final Pattern ROUGH_CHECK_EMAIL_PATTERN = Pattern.compile(".+@.+\\..+");

		/**
		 * Set when removal is requested and cleared after the pop. This lets onSaveInstanceState
		 * finish a pending removal synchronously, and stops the animation-end handler from popping
		 * a second time.
		 */
		private boolean mNeedToRemoveFromBackStack;

		/**
		 * Must run after mEmailEdit is assigned; onViewCreated calls it last.
		 */
		private void applyStyle(View view, Button button) {
			JalvibexAppearance appearance = JalvibexController.instance().getAppearance();

			if (appearance.FeedbackTitleTextColor != null) {
				((TextView) view.findViewById(ResourceIds.emailTitle)).setTextColor(appearance.FeedbackTitleTextColor.intValue());
			}

			if (appearance.FeedbackEmailSkipTextColor != null) {
				button.setTextColor(appearance.FeedbackEmailSkipTextColor.intValue());
			}

			if (appearance.FeedbackEmailBackgroundColor != null) {
				view.setBackgroundColor(appearance.FeedbackEmailBackgroundColor);
			}

			if (appearance.FeedbackInputTextColor != null) {
				mEmailEdit.setTextColor(appearance.FeedbackInputTextColor.intValue());
			}

			if (appearance.FeedbackInputTextHintColor != null) {
				mEmailEdit.setHintTextColor(appearance.FeedbackInputTextHintColor.intValue());
			}

			setContinueButtonBackground();
		}

		private void setContinueButtonBackground() {}

		/**
		 * With a null colour it returns the drawable resource; otherwise it returns a flat
		 * rectangle filled with the colour.
		 */
		private static Drawable getButtonDrawable(Integer color, int resId, Context ctx) {
			if (color == null) {
				return ctx.getDrawable(resId);
			}

			ShapeDrawable dr = new ShapeDrawable(new RectShape());
			dr.getPaint().setColor(color.intValue());
			return dr;
		}

		/**
		 * A null Editable counts as invalid.
		 */
		private static boolean isValidEmail(Editable e) {
			if (e == null) {
				return false;
			}

			return ROUGH_CHECK_EMAIL_PATTERN.matcher(e).matches();
		}

		/**
		 * The requested flag is set first, so even Skip prevents the prompt from returning. The
		 * animation moves the view's top edge down to its bottom over 400 ms, collapsing it to
		 * zero height. The pop then happens on animation end only if the fragment is still
		 * attached and no immediate removal already ran. getView() must be non-null, so this is
		 * valid only while the view exists.
		 */
		private void removeItself() {
			mNeedToRemoveFromBackStack = true;
			setEmailForFeedbackRequested();
			final ObjectAnimator hideAnimation = ObjectAnimator.ofInt(getView(), "top", getView().getTop(), getView().getBottom()).setDuration(400);
			hideAnimation.addListener(new AnimationEndListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					try {
						Activity activity = getActivity();
						if (activity != null && mNeedToRemoveFromBackStack) {
							FragmentManager fragmentManager = activity.getFragmentManager();
							if (fragmentManager != null) {
								fragmentManager.popBackStack();
								mNeedToRemoveFromBackStack = false;
							}
						}
					} catch (Exception e) {
						JalvibexLog.error(sLogTag, "Failed to remove fragment from back stack.", e);
					}
				}
			});
			hideAnimation.start();
		}

		/**
		 * Synchronous counterpart of removeItself, used before state is saved. It pops only when a
		 * removal is pending, and clearing the flag makes the later animation-end callback do
		 * nothing.
		 */
		private void removeItselfImmediatelyIfNecessary() {
			try {
				Activity activity = getActivity();
				if (activity != null && mNeedToRemoveFromBackStack) {
					FragmentManager fragmentManager = activity.getFragmentManager();
					if (fragmentManager != null) {
						fragmentManager.popBackStackImmediate();
						mNeedToRemoveFromBackStack = false;
					}
				}
			} catch (Exception e) {
				JalvibexLog.error(sLogTag, "Failed to remove fragment from back stack.", e);
			}
		}

		/**
		 * Called by the activity for both the system back key and its back arrow, so back always
		 * behaves like Skip.
		 */
		public void onBackPressed() {
			removeItself();
		}

		@Override
		public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
			return LayoutBuilder.from(getActivity()).createEmailView();
		}

		/**
		 * Restores the subtitle that onViewCreated hid. This is done only when the platform action
		 * bar exists, because the fallback title view's subtitle is never hidden.
		 */
		@Override
		public void onDestroy() {
			ActionBar actionBar = getActivity().getActionBar();
			if (actionBar != null) {
				actionBar.getCustomView().findViewById(ResourceIds.actionBarSubtitle).setVisibility(View.VISIBLE);
			}

			super.onDestroy();
		}

		/**
		 * The home item is handled like back, so it also dismisses the prompt through
		 * removeItself.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId()) {
				case android.R.id.home:
					onBackPressed();
					return true;
			}

			return super.onOptionsItemSelected(item);
		}

		/**
		 * This persisted flag is what showEmailFragmentIfNeeded checks on later launches.
		 */
		private void setEmailForFeedbackRequested() {
			JalvibexController core = JalvibexController.instance();

			core.getPreferences().setEmailRequested(true);
		}

		private EditText mEmailEdit;
		private Button mContinueButton;

		/**
		 * The watcher is added before the stored email is put into the field, so validation runs
		 * at once and the Continue state matches the prefilled text. For example, a null stored
		 * email becomes empty text, fails the pattern, and leaves Continue disabled at alpha 0.2.
		 */
		@Override
		public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);

			mContinueButton = (Button) view.findViewById(ResourceIds.emailContinueButton);

			mEmailEdit = (EditText) view.findViewById(ResourceIds.emailInput);
			final TextWatcher emailTextChecker = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					boolean valid = isValidEmail(s);
					mContinueButton.setEnabled(valid);
					// The alpha change is the only visual cue for the disabled state; the button
					// relies on no separate disabled style.
					mContinueButton.setAlpha(valid ? 1.0f : 0.2f);
				}
			};
			mEmailEdit.addTextChangedListener(emailTextChecker);
			mEmailEdit.setText(JalvibexController.instance().getPreferences().getEmail());

			mContinueButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// Saves the address through the controller before dismissing. Validation
					// already happened through the disabled state, so this click only comes with
					// text that matched the pattern.
					JalvibexController.instance().setEmail(ViewUtils.getText(mEmailEdit));
					removeItself();
				}
			});

			Button skipButton = (Button) view.findViewById(ResourceIds.emailSkipButton);

			skipButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					removeItself();
				}
			});

			// Hides the subtitle only on the platform action bar, while the prompt is showing;
			// onDestroy shows it again.
			ActionBar actionBar = getActivity().getActionBar();
			if (actionBar != null) {
				actionBar.getCustomView().findViewById(ResourceIds.actionBarSubtitle).setVisibility(View.GONE);
			}

			applyStyle(view, skipButton);
		}
	}

	/**
	 * Conversation screen: a list backed by MessagesAdapter, an input field and a send button. All
	 * list changes arrive through model listener callbacks.
	 */
	public static class ContentFragment extends Fragment {
		/**
		 * A fetch is requested whenever the first visible position is at or below this value
		 * (positions 0 to 5) and the model is idle without error.
		 */
		private static final int VISIBLE_ITEMS_THRESHOLD = 5;
		private EditText mInputMessageEdit;
		private View mSendButton;
		private ListView mListView;
		private MessagesAdapter mMessagesAdapter;

		/**
		 * The previous visible window, as first index and row count, that read state was last
		 * processed for. A value of -1 means none, so the next pass treats every visible row as
		 * newly visible.
		 */
		private int mPreviousFirstVisibleItem = -1;
		private int mPreviousVisibleItemCount = -1;
		/**
		 * A reused buffer, cleared at the start of each pass and passed to markAsRead.
		 */
		private final ArrayList<ReceivedMessage> mMessagesToMarkRead = new ArrayList<ReceivedMessage>();

		private void applyStyle(View view) {
			JalvibexAppearance appearance = JalvibexController.instance().getAppearance();

			if (appearance.FeedbackInputTextColor != null) {
				mInputMessageEdit.setTextColor(appearance.FeedbackInputTextColor.intValue());
			}

			if (appearance.FeedbackInputTextHintColor != null) {
				mInputMessageEdit.setHintTextColor(appearance.FeedbackInputTextHintColor.intValue());
			}

			if (appearance.FeedbackBottomDelimiterColor != null) {
				View userInputLayout = view.findViewById(ResourceIds.bottomDelimiter);
				userInputLayout.setBackgroundColor(appearance.FeedbackBottomDelimiterColor);
			}
		}

		/**
		 * Skips indices past the end, the status row at position 0 (its item is null), outgoing
		 * InitialMessage rows, messages not from the developer, and messages already read. The
		 * status is set locally at once, so later scroll passes skip that message even before the
		 * model reports back.
		 */
		private void markMessageAsReadIfNeeded(final int index, final List<ReceivedMessage> buffer) {
			if (index >= mMessagesAdapter.getCount()) {
				return;
			}

			Message message = mMessagesAdapter.getMessage(index);
			if (!(message instanceof ReceivedMessage)) {
				return;
			}

			ReceivedMessage prevMsg = (ReceivedMessage) message;
			if ((prevMsg.status != ReceivedMessage.Status.Read) && (prevMsg.type == MessageType.Developer)) {
				buffer.add(prevMsg);
				prevMsg.status = ReceivedMessage.Status.Read;
			}
		}

		/**
		 * Called whenever model callbacks change the adapter, because positions may shift. The
		 * next scroll then re-examines every visible row rather than diffing against stale
		 * indices.
		 */
		private void resetMarkMessagesAsReadState() {
			mPreviousFirstVisibleItem = -1;
			mPreviousVisibleItemCount = -1;
		}

		/**
		 * Marks only rows that became visible since the last call. For example, if the previous
		 * window was first 3, count 4 (rows 3 to 6) and the new one is first 5, count 4 (rows 5 to
		 * 8), only rows 7 and 8 are checked. An unchanged window returns at once.
		 */
		private void updateMessagesReadState(final int firstVisibleItem, final int visibleItemCount) {
			if (mPreviousFirstVisibleItem == firstVisibleItem && mPreviousVisibleItemCount == visibleItemCount) {
				return;
			}

			// When neither edge row is a received message, the call returns without recording the
			// window, so the next call still diffs against the last processed window.
			if (!(mMessagesAdapter.getItem(firstVisibleItem) instanceof ReceivedMessage) &&
					!(mMessagesAdapter.getItem(firstVisibleItem + visibleItemCount - 1) instanceof ReceivedMessage)) {
				return;
			}

			mMessagesToMarkRead.clear();

			// This is an exclusive end: first 5 with count 4 gives 9, so the loop visits rows 5 to
			// 8.
			final int lastVisibleItem = firstVisibleItem + visibleItemCount;
			for (int i = firstVisibleItem; i < lastVisibleItem; i++) {
				// A row is checked on the first pass, or when it lies outside the previous window.
				if (mPreviousFirstVisibleItem == -1 || i < mPreviousFirstVisibleItem || i >= mPreviousFirstVisibleItem + mPreviousVisibleItemCount) {
					markMessageAsReadIfNeeded(i, mMessagesToMarkRead);
				}
			}

			if (mMessagesToMarkRead.size() > 0) {
				JalvibexController.instance().getMessageModel().markAsRead(mMessagesToMarkRead);
			}

			mPreviousFirstVisibleItem = firstVisibleItem;
			mPreviousVisibleItemCount = visibleItemCount;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return LayoutBuilder.from(getActivity()).createContentView();
		}

		/**
		 * Unregisters the listener added in onViewCreated, so the model stops posting updates for
		 * this fragment.
		 */
		@Override
		public void onDestroy() {
			JalvibexController.instance().getMessageModel().removeListener(mModelListener);
			super.onDestroy();
		}

		/**
		 * The adapter is seeded with the model's outgoing messages before the listener is
		 * registered. Received messages enter the list only through listener callbacks.
		 */
		@Override
		public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);

			mInputMessageEdit = (EditText) view.findViewById(ResourceIds.messageInput);

			mSendButton = view.findViewById(ResourceIds.sendButton);
			mSendButton.setOnClickListener(mSendButtonClickListener);

			mListView = (ListView) view.findViewById(ResourceIds.messagesList);
			mListView.setOnScrollListener(mListScrollListener);

			mMessagesAdapter = new MessagesAdapter();
			mMessagesAdapter.setRetryClickListener(mRetryButtonClickListener);
			mListView.setAdapter(mMessagesAdapter);

			MessageModel model = JalvibexController.instance().getMessageModel();
			mMessagesAdapter.addOutgoingMessages(model.getOutgoingMessages());
			model.addListener(mModelListener, true);

			applyStyle(view);
		}

		/**
		 * Null or blank input is ignored, but non-blank text is sent untrimmed. The list is not
		 * updated here; the message appears when the model calls onMessageAdded. The field is
		 * cleared after handing the message to the model.
		 */
		private final View.OnClickListener mSendButtonClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String text = ViewUtils.getText(mInputMessageEdit);

				if (text == null || text.trim().isEmpty()) {
					return;
				}

				InitialMessage message = new InitialMessage();
				message.text = text;
				message.created_on = System.currentTimeMillis();

				JalvibexController.instance().getMessageModel().sendMessage(message);
				mInputMessageEdit.setText(null);
			}
		};

		/**
		 * notifyDataSetChanged rebinds the status row, so it leaves the error view for the model's
		 * new state.
		 */
		private final View.OnClickListener mRetryButtonClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				JalvibexController.instance().getMessageModel().fetchMessages();
				mMessagesAdapter.notifyDataSetChanged();
			}
		};

		private final AbsListView.OnScrollListener mListScrollListener = new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			// Rows are not laid out yet when visibleItemCount is 0, so nothing is done. A fetch is
			// started only when the model is neither refreshing nor loading and holds no error.
			// After an error only the retry button fetches again. The refresh redraws the status
			// row with the new loading state.
			@Override
			public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (visibleItemCount == 0) {
					return;
				}

				updateMessagesReadState(firstVisibleItem, visibleItemCount);

				MessageModel model = JalvibexController.instance().getMessageModel();
				ModelState state = model.getState();
				if (!state.isRefreshing &&
						!state.isLoading &&
						state.error == null &&
						firstVisibleItem <= VISIBLE_ITEMS_THRESHOLD) {
					model.fetchMessages();
					mMessagesAdapter.notifyDataSetChanged();
				}
			}
		};

		/**
		 * Each callback captures its arguments and defers the adapter and list work through
		 * UiThread.post rather than touching them directly.
		 */
		private MessageModel.ModelListener mModelListener = new MessageModel.ModelListener() {
			@Override
			public void onMessageAdded(final InitialMessage msg) {
				final InitialMessage message = msg;
				UiThread.post(new Runnable() {
					@Override
					public void run() {
						// Scrolls to the new last row, which is the message just added, since
						// outgoing messages come after received ones.
						mMessagesAdapter.addOutgoingMessage(message);
						mListView.smoothScrollToPosition(mMessagesAdapter.getCount() - 1);
					}
				});
			}

			@Override
			public void onMessageConfirmed(final InitialMessage oldMsg, final ReceivedMessage newMsg) {
				final InitialMessage oldMessage = oldMsg;
				final ReceivedMessage newMessage = newMsg;
				UiThread.post(new Runnable() {
					@Override
					public void run() {
						resetMarkMessagesAsReadState();
						mMessagesAdapter.confirmMessage(oldMessage, newMessage);
					}
				});
			}

			@Override
			public void onMessagesReceived(final ArrayList<ReceivedMessage> msgs) {
				final ArrayList<ReceivedMessage> messages = msgs;
				UiThread.post(new Runnable() {
					@Override
					public void run() {
						resetMarkMessagesAsReadState();
						mMessagesAdapter.addReceivedMessages(messages, true);
					}
				});
			}

			@Override
			public void onModelChanged() {
				UiThread.post(new Runnable() {
					@Override
					public void run() {
						mMessagesAdapter.notifyDataSetChanged();
					}
				});
			}

			@Override
			public void onMessagesPrepended(final ArrayList<ReceivedMessage> msgs) {
				final ArrayList<ReceivedMessage> messages = msgs;
				UiThread.post(new Runnable() {
					@Override
					public void run() {
						resetMarkMessagesAsReadState();
						boolean isScrollToEnd = mListView.getLastVisiblePosition() == mMessagesAdapter.getCount() - 1 &&
								messages.size() > 0;
						boolean alreadyLoaded = mMessagesAdapter.getCount() > 1;

						mMessagesAdapter.addReceivedMessages(messages, false);

						if (isScrollToEnd) {
							if (alreadyLoaded) {
								mListView.smoothScrollToPosition(mMessagesAdapter.getCount() - 1);
							} else {
								mListView.setSelection(mMessagesAdapter.getCount() - 1);
							}
						}
					}
				});
			}
		};
	}

	/**
	 * Positions map as follows: 0 is the status row, 1 to R are received messages, and the rows
	 * after them are outgoing messages. For example, with 3 received and 2 outgoing, getCount
	 * returns 6 and position 4 maps to outgoing index 4 - (3 + 1) = 0.
	 */
	private static class MessagesAdapter extends BaseAdapter {
		private final ArrayList<ReceivedMessage> receivedMessages = new ArrayList<ReceivedMessage>();
		private final ArrayList<InitialMessage> outgoingMessages = new ArrayList<InitialMessage>();
		private View.OnClickListener retryClickListener;

		public void setRetryClickListener(View.OnClickListener listener) {
			this.retryClickListener = listener;
		}

		void addOutgoingMessage(InitialMessage message) {
			outgoingMessages.add(message);
			notifyDataSetChanged();
		}

		void addOutgoingMessages(List<InitialMessage> messages) {
			outgoingMessages.addAll(messages);
			notifyDataSetChanged();
		}

		/**
		 * Duplicates are found by binary search with TIMESTAMP_COMPARATOR, so the test is only
		 * meaningful while receivedMessages is ordered by that comparator. A negative result means
		 * no equal-comparing element exists. Messages in the same batch are checked only against
		 * the existing list, not against each other.
		 */
		void addReceivedMessages(List<ReceivedMessage> messages, boolean prepend) {
			if (prepend) {
				ArrayList<ReceivedMessage> tmp = new ArrayList<ReceivedMessage>();
				for (ReceivedMessage message : messages) {
					if (ListUtils.binarySearch(receivedMessages, message, MessageSorting.TIMESTAMP_COMPARATOR) < 0) {
						tmp.add(message);
					}
				}
				// a synthetic first message stays on top
				int insertPosition = receivedMessages.size() >= 1 && receivedMessages.get(0).isSynthetic ? 1 : 0;
				receivedMessages.addAll(insertPosition, tmp);
			} else {
				for (ReceivedMessage message : messages) {
					if (ListUtils.binarySearch(receivedMessages, message, MessageSorting.TIMESTAMP_COMPARATOR) < 0) {
						receivedMessages.add(message);
					}
				}
			}

			notifyDataSetChanged();
		}

		/**
		 * The outgoing copy is removed only if a binary search finds it, which likewise assumes
		 * outgoingMessages is in timestamp order. The received copy is appended unless an
		 * equal-comparing one already exists.
		 */
		void confirmMessage(InitialMessage oldMsg, ReceivedMessage newMsg) {
			int index = ListUtils.binarySearch(outgoingMessages, oldMsg, MessageSorting.TIMESTAMP_COMPARATOR);
			if (index >= 0) {
				outgoingMessages.remove(index);
			}

			if (ListUtils.binarySearch(receivedMessages, newMsg, MessageSorting.TIMESTAMP_COMPARATOR) < 0) {
				receivedMessages.add(newMsg);
			}

			notifyDataSetChanged();
		}

		public Message getMessage(int position) {
			return (Message) getItem(position);
		}

		/**
		 * No row is clickable or selectable as a list item; the retry button still gets its own
		 * clicks.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		@Override
		public int getViewTypeCount() {
			// Type 1 is used only by the status row at position 0, and type 0 by every message
			// row, so a recycled view always carries the matching holder in its tag.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return (position == 0) ? 1 : 0;
		}

		@Override
		public int getCount() {
			return 1 + receivedMessages.size() + outgoingMessages.size();
		}

		@Override
		public Object getItem(int position) {
			if (position == 0) {
				return null;
			} else if (position - 1 < receivedMessages.size()) {
				return receivedMessages.get(position - 1);
			} else {
				position -= receivedMessages.size() + 1;
				return outgoingMessages.get(position);
			}
		}

		/**
		 * Returns null for positions 0 and 1, so the first message never shows a banner. Beyond
		 * that, only a received message with versionChangedFrom set gets text, built from the old
		 * version and its environment's app version.
		 */
		private String getVersionChangedText(int position) {
			if (position <= 1) {
				return null;
			}

			Message curMessage = getMessage(position);
			if (curMessage instanceof ReceivedMessage) {
				ReceivedMessage curReceivedMessage = (ReceivedMessage) curMessage;
				if (curReceivedMessage.versionChangedFrom != null) {
					return AppContext.get().getString(R.string.jalvibex_feedback_app_version_changed,
							curReceivedMessage.versionChangedFrom, curReceivedMessage.environment.app.version);
				}
			}

			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Views are reused through the holder in their tag. The status row is rebound to the
		 * model's current state on every call, which is why a plain notifyDataSetChanged refreshes
		 * it.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Message msg = getMessage(position);

			Context ctx = parent.getContext();
			switch (getItemViewType(position)) {
				case 0:
					if (convertView == null) {
						convertView = LayoutBuilder.from(ctx).createMessageRow();
						convertView.setTag(new MessageViewHolder(convertView));
					}

					MessageViewHolder holder = (MessageViewHolder) convertView.getTag();

					holder.bind(msg, getVersionChangedText(position));
					break;

				case 1:
					if (convertView == null) {
						convertView = LayoutBuilder.from(ctx).createStatusRow();
						convertView.setTag(new StatusViewHolder(convertView, retryClickListener));
					}

					StatusViewHolder statusViewHolder = (StatusViewHolder) convertView.getTag();

					statusViewHolder.bindState(JalvibexController.instance().getMessageModel().getState());

					break;
			}

			return convertView;
		}
	}

	/**
	 * Holds the status row's views and binds them to the model state; the retry listener is
	 * attached once, when the row is created.
	 */
	private static class StatusViewHolder {
		private View loadingView;
		private View errorView;
		private View retryButton;
		private TextView statusText;
		private View.OnClickListener retryClickListener;

		StatusViewHolder(View view, final View.OnClickListener retryClickListener) {
			this.retryClickListener = retryClickListener;
			loadingView = view.findViewById(ResourceIds.loadingView);
			errorView = view.findViewById(ResourceIds.errorView);
			retryButton = view.findViewById(ResourceIds.retryButton);
			statusText = (TextView) view.findViewById(ResourceIds.errorText);
			retryButton.setOnClickListener(retryClickListener);

			applyStyle(view);
		}

		private void applyStyle(View view) {
			JalvibexAppearance appearance = JalvibexController.instance().getAppearance();

			if (appearance.FeedbackBottomDelimiterColor != null) {
				View bottomDelimiter = view.findViewById(ResourceIds.bottomDelimiter);
				bottomDelimiter.setBackgroundColor(appearance.FeedbackBottomDelimiterColor);
			}

			if (appearance.FeedbackLoadingBarBackgroundColor != null) {
				view.setBackgroundColor(appearance.FeedbackLoadingBarBackgroundColor);
			}

			if (appearance.FeedbackLoadingTextColor != null) {
				((TextView) view.findViewById(ResourceIds.loadingText)).setTextColor(appearance.FeedbackLoadingTextColor.intValue());
			}

			if (appearance.FeedbackErrorTextColor != null) {
				statusText.setTextColor(appearance.FeedbackErrorTextColor.intValue());
			}
		}

		/**
		 * On error, the loading view is hidden and the error view shown; the retry button appears
		 * only for General errors, which also pick the general message text. Without an error, the
		 * loading view follows isLoading, so isRefreshing alone shows nothing.
		 */
		void bindState(ModelState state) {
			if (state.error != null) {
				loadingView.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);
				retryButton.setVisibility(state.error == ModelState.ErrorType.General ? View.VISIBLE : View.GONE);
				int text = state.error == ModelState.ErrorType.General ? ResourceIds.generalErrorMessage : ResourceIds.otherErrorMessage;
				statusText.setText(text);
			} else {
				errorView.setVisibility(View.GONE);
				loadingView.setVisibility(state.isLoading ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * The formats and calendars are static and shared by every holder, so each formatTimestamp
	 * call reuses and overwrites the same Calendar objects.
	 */
	private static class MessageViewHolder {
		private final TextView messageText;
		private final TextView versionChangedText;
		private final TextView dateText;
		private final View bubble;
		private final ImageView statusIcon;
		private static DateFormat dateFormat;
		private static DateFormat timeFormat;
		private static Calendar messageCalendar;
		private static Calendar todayCalendar;
		/**
		 * The time in milliseconds when todayCalendar and todayDayOfYear were last refreshed.
		 */
		private static long lastTodayUpdate;
		private static int todayDayOfYear;

		/**
		 * Called from onResume; formatTimestamp builds the formats itself if they are still null.
		 */
		static void initFormats(Context ctx) {
			dateFormat = android.text.format.DateFormat.getDateFormat(ctx);
			timeFormat = android.text.format.DateFormat.getTimeFormat(ctx);
		}

		MessageViewHolder(View view) {
			messageText = (TextView) view.findViewById(ResourceIds.messageText);
			versionChangedText = (TextView) view.findViewById(ResourceIds.versionChangedText);
			dateText = (TextView) view.findViewById(ResourceIds.messageDate);
			bubble = view.findViewById(ResourceIds.messageBubble);
			statusIcon = (ImageView) view.findViewById(ResourceIds.messageStatusIcon);

			JalvibexAppearance appearance = JalvibexController.instance().getAppearance();
			if (appearance.FeedbackDateTextColor != null) {
				dateText.setTextColor(appearance.FeedbackDateTextColor.intValue());
			}

			if (appearance.FeedbackVersionChangedTextColor != null) {
				versionChangedText.setTextColor(appearance.FeedbackVersionChangedTextColor.intValue());
			}

			if (appearance.FeedbackVersionChangedBackgroundColor != null) {
				versionChangedText.setBackgroundColor(appearance.FeedbackVersionChangedBackgroundColor);
			}
		}

		/**
		 * Developer messages get the incoming bubble aligned to the start with no right margin.
		 * All other messages get the outgoing bubble aligned to the end, a 20 dp right margin and
		 * a status icon. Text colours default to white when the appearance leaves them unset. A
		 * timestamp of 0 hides the date line. The bubble's parent must use LinearLayout params,
		 * because of the cast.
		 */
		void bind(Message message, String versionChangedText) {
			JalvibexAppearance appearance = JalvibexController.instance().getAppearance();

			if (message.getType() == MessageType.Developer) {
				bubble.setBackground(createIncomingBubble(messageText.getContext(), appearance.FeedbackIncomingBubbleColor));
				messageText.setTextColor((appearance.FeedbackIncomingTextColor != null)
						? appearance.FeedbackIncomingTextColor.intValue() : Color.WHITE);
				ViewGroup.LayoutParams params = messageText.getLayoutParams();
				if (params instanceof FrameLayout.LayoutParams) {
					((FrameLayout.LayoutParams)params).rightMargin = 0;
				}
			} else {
				bubble.setBackground(createOutgoingBubble(messageText.getContext(), appearance.FeedbackOutgoingBubbleColor));
				messageText.setTextColor((appearance.FeedbackOutgoingTextColor != null)
						? appearance.FeedbackOutgoingTextColor.intValue() : Color.WHITE);
				ViewGroup.LayoutParams params = messageText.getLayoutParams();
				if (params instanceof FrameLayout.LayoutParams) {
					((FrameLayout.LayoutParams)params).rightMargin = ViewUtils.dipsToPixels(messageText.getContext(), 20);
				}
			}
			messageText.setText(message.getText());
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bubble.getLayoutParams();
			layoutParams.gravity = (message.getType() == MessageType.Developer) ? Gravity.START : Gravity.END;
			bubble.setLayoutParams(layoutParams);

			if (message.getTimestamp() != 0) {
				dateText.setVisibility(View.VISIBLE);
				dateText.setText(formatTimestamp(message.getTimestamp()));
			} else {
				dateText.setVisibility(View.GONE);
			}

			boolean versionChangedVisibility = versionChangedText != null;
			this.versionChangedText.setVisibility(versionChangedVisibility ? View.VISIBLE : View.GONE);
			if (versionChangedVisibility) {
				this.versionChangedText.setText(versionChangedText);
			}

			if (message.getType() == MessageType.Developer) {
				statusIcon.setVisibility(View.GONE);
			} else {
				// icon variant depends on whether the server has confirmed the message
				byte iconType = (byte) ((message instanceof ReceivedMessage) ? 6 : 7);
				statusIcon.setImageDrawable(IconFactory.createStatusIcon(messageText.getContext(), 0xFF53BDEB, iconType));
				statusIcon.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Starts from the built-in incoming bubble; a tint replaces its RGB while keeping its
		 * alpha.
		 */
		private static Drawable createIncomingBubble(Context ctx, Integer tintColor) {
			Drawable result = LayoutBuilder.createBubble(ctx, 0xFF5F90E3, true);
			if (tintColor != null) {
				result.setColorFilter(new ColorMatrixColorFilter(colorMatrix(tintColor.intValue())));
			}

			return result;
		}

		/**
		 * Same as the incoming bubble, but using the outgoing base colour and orientation flag.
		 */
		private static Drawable createOutgoingBubble(Context ctx, Integer tintColor) {
			Drawable result = LayoutBuilder.createBubble(ctx, 0xFF144D37, false);
			if (tintColor != null) {
				result.setColorFilter(new ColorMatrixColorFilter(colorMatrix(tintColor.intValue())));
			}
			return result;
		}

		/**
		 * A 4x5 ColorMatrix whose RGB rows multiply every channel by zero and add the tint's
		 * channel as an offset, while the alpha row keeps the source alpha. Every pixel therefore
		 * takes the tint's RGB with its original transparency. For example, 0xFF336699 gives
		 * offsets 51, 102 and 153; the tint's own alpha byte is not used.
		 */
		private static float[] colorMatrix(final int rgbColor) {
			return new float[] {
					0, 0, 0, 0, (rgbColor >> 16) & 0xff,
					0, 0, 0, 0, (rgbColor >> 8) & 0xff,
					0, 0, 0, 0, (rgbColor) & 0xff,
					0, 0, 0, 1, 0
			};
		}

		/**
		 * Produces "<date> at <time>", where the date is the today label, the yesterday label or
		 * the locale date format. Day and year are both compared. For example, when today is
		 * day-of-year 1, the cloned calendar minus one day lands on the last day of the previous
		 * year, so a message from that day still reads as yesterday.
		 */
		private static String formatTimestamp(long timestamp) {
			Context context = AppContext.get();

			if (dateFormat == null) {
				dateFormat = android.text.format.DateFormat.getDateFormat(context);
			}

			if (timeFormat == null) {
				timeFormat = android.text.format.DateFormat.getTimeFormat(context);
			}

			if (messageCalendar == null) {
				messageCalendar = Calendar.getInstance();
			}

			messageCalendar.setTimeInMillis(timestamp);

			long currentTimeMillis = System.currentTimeMillis();
			// Today's calendar is rebuilt lazily and refreshed once more than 3,600,000 ms (one
			// hour) have passed, so a crossing of midnight is noticed within an hour of the last
			// refresh.
			if (todayCalendar == null || (currentTimeMillis - lastTodayUpdate) > (60 * 60 * 1000)) {
				if (todayCalendar == null) {
					todayCalendar = Calendar.getInstance();
				}
				else {
					todayCalendar.setTimeInMillis(currentTimeMillis);
				}

				lastTodayUpdate = currentTimeMillis;
				todayDayOfYear = todayCalendar.get(Calendar.DAY_OF_YEAR);
			}

			int messageDayOfYear = messageCalendar.get(Calendar.DAY_OF_YEAR);
			int messageYear = messageCalendar.get(Calendar.YEAR);
			// Cloning keeps the cached today calendar unchanged while a day is subtracted for the
			// yesterday comparison.
			Calendar yesterdayCalendar = (Calendar) todayCalendar.clone();
			yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1);
			String dateString;
			// Messages are compared with today by year and day-of-year.
			if (messageDayOfYear == todayDayOfYear && messageYear == todayCalendar.get(Calendar.YEAR)) {
				dateString = context.getString(ResourceIds.todayLabel);
			} else if (messageDayOfYear == yesterdayCalendar.get(Calendar.DAY_OF_YEAR)
					&& messageYear == yesterdayCalendar.get(Calendar.YEAR)) {
				dateString = context.getString(ResourceIds.yesterdayLabel);
			} else {
				dateString = dateFormat.format(new Date(timestamp));
			}
			return StringUtils.formatWithDefaultLocale("{0} at {1}",
					dateString,
					timeFormat.format(new Date(timestamp)));
		}
	}
}
