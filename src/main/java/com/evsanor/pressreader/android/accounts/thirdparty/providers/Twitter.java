/*
 * Twitter sign-in provider built on GenericSocialSignIn: the constructor gives the base class the
 * id "twitter", the localized titles and a flag, and the getters choose icons and colors.
 * requestLogin gets an access token through TwitterAuthHelper and passes it to
 * authorizeTokenInServices as a single string, reporting any failure to the callback.
 */
package com.evsanor.pressreader.android.accounts.thirdparty.providers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evsanor.pressreader.android.accounts.thirdparty.R;
import com.evsanor.pressreader.android.accounts.thirdparty.helper.TwitterAuthHelper;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository;
import com.evsanor.pressreader.android.socialSignIn.SocialSingInProvider;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class Twitter extends GenericSocialSignIn {

    private TwitterAuthHelper authHelper = new TwitterAuthHelper();

    public Twitter(Context context) {
        super("twitter", context.getString(R.string.auth_twitter),
                context.getString(R.string.onboarding_authorization_twitter),
                true);
    }

    @Override
    public int getOnboardingIconResource() {
        return R.drawable.ic_twitter;
    }

    @Override
    public int getOnboardingColorResource() {
        return R.color.black;
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_twitter;
    }

    @Override
    public int getColorResource() {
        return R.color.black;
    }

    @Override
    public int getBorderColorResource() {
        return R.color.black;
    }

    @Override
    public int getTextColorResource() {
        return R.color.white;
    }

    @Override
    public String getContentDescription(Context context) {
        return context.getString(R.string.onboarding_authorization_twitter_content_description);
    }

    /**
     * Activity results are ignored here; the Twitter outcome arrives through the callback passed
     * to authHelper.requestToken in requestLogin.
     */
    @Override
    public void processSocialSignInResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public Disposable requestLogin(Activity activity, Service service, boolean linkToAccount,
                                   String loginHint,
                                   SocialSingInProvider.SocialSingInProviderCallback callback) {
        try {
            // The activity must be a FragmentActivity; otherwise the ClassCastException is caught
            // below and reported through onError.
            authHelper.requestToken((FragmentActivity) activity, accessToken -> {
                if (accessToken != null) {
                    // Token and secret are joined with "$"; for example token "abc" and secret
                    // "xyz" give "abc$xyz".
                    authorizeTokenInServices(service, getId(),
                            String.format("%s$%s", accessToken.getToken(), accessToken.getTokenSecret()),
                            ClientConfigRepository.AuthType.signup, linkToAccount, callback);
                } else {
                    // A null token is reported with the localized authorization error rather than
                    // a technical message.
                    callback.onError(activity.getString(R.string.error_user_authorization));
                }
                return null;
            });
        } catch (Exception e) {
            Timber.e(e);

            callback.onError(e.getMessage());
        }

        // Returns null, so callers get no Disposable to cancel the request.
        return null;
    }
}
