/*
 * Signs a user in with Google through Play services and hands the account to the backend.
 * requestLogin keeps the activity (weakly), service, callback and link flag in fields, builds a
 * GoogleApiClient, then either handles an already available sign-in result or starts the sign-in
 * activity under RC_SIGN_IN, whose result the host must pass to processSocialSignInResult.
 * handleSignInResult turns a successful account into a JSON profile, and authPersonInServices
 * sends it through ExternalSystemsService and reports onAuthorized or onError. mSignInClicked
 * blocks overlapping attempts, while getActivity and cleanup drop state once the activity is gone
 * or finishing.
 */
package com.evsanor.pressreader.android.accounts.thirdparty.providers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.accounts.thirdparty.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.ExternalSystemsService;
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.permissions.PermissionHelper;
import com.evsanor.pressreader.android.socialSignIn.SocialSingInProvider;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import timber.log.Timber;

import scheduling.SchedulerSource;

public class Google implements SocialSingInProvider {

    /**
     * Shared by the resolution intent and the sign-in activity; processSocialSignInResult reacts
     * to no other request code.
     */
    private static final int RC_SIGN_IN = 3215;

    private SocialSingInProvider.SocialSingInProviderCallback callback;
    private GoogleApiClient googleClient;
    /**
     * Set when an attempt starts and cleared by handleSignInResult, cleanup, or a connection
     * failure that cannot be resolved; while it is true, requestLogin returns before building a
     * client.
     */
    private boolean mSignInClicked;
    /**
     * True while a resolution intent from a connection failure is outstanding, so a second failure
     * does not launch another one.
     */
    private boolean mIntentInProgress;
    private Service service;
    /**
     * Read only through getActivity, which also drops the reference once the activity is
     * finishing.
     */
    private WeakReference<Activity> activityWeakReference;
    private boolean mPrimary;
    private boolean linkToAccount;

    @Override
    public void setPrimary(boolean primary) {
        mPrimary = primary;
    }

    @Override
    public boolean isPrimary() {
        return mPrimary;
    }

    @Override
    public String getId() {
        return "google";
    }

    @Override
    public String getTitle() {
        return ServiceLocator.getInstance().getContext().getString(R.string.auth_google);
    }

    @Override
    public String getOnboardingTitle() {
        return ServiceLocator.getInstance().getContext().getString(R.string.onboarding_authorization_google);
    }

    @Override
    public int getOnboardingColorResource() {
        return R.color.google_color;
    }

    @Override
    public int getOnboardingIconResource() {
        return R.drawable.ic_google_icon;
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_logo_googleg_48_dp;
    }

    @Override
    public int getColorResource() {
        return R.color.google_plus_signin_bg;
    }

    @Override
    public int getBorderColorResource() {
        return R.color.google_plus_signin_border;
    }

    @Override
    public int getTextColorResource() {
        return R.color.google_plus_signin_text;
    }

    @Override
    public String getContentDescription(Context context) {
        return context.getString(R.string.onboarding_authorization_google_content_description);
    }

    @Override
    public Disposable requestLogin(Activity activity, Service service, boolean linkToAccount,
                                   String loginHint,
                                   SocialSingInProvider.SocialSingInProviderCallback callback) {
        // These fields are stored before the mSignInClicked check, so a repeated call during a
        // pending attempt still replaces the activity, service and callback that attempt will use.
        activityWeakReference = new WeakReference<>(activity);
        this.service = service;
        this.callback = callback;
        this.linkToAccount = linkToAccount;

        if (mSignInClicked) return null;

        // A client left from an earlier attempt is disconnected before being replaced; any error
        // is only logged.
        if (this.googleClient != null) {
            try {
                this.googleClient.disconnect();
            } catch (Throwable e) {
                Timber.e(e);
            }
        }

        mSignInClicked = true;

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.m)
                .b().a();

        this.googleClient = new GoogleApiClient.Builder(activity)
                .b(Auth.c, gso)
                .d(connectionResult -> {
                    // Connection failures take one of three paths: the activity is gone, so state
                    // is reset; a resolution can be started; or an error is shown and the guard
                    // cleared so the user can retry.
                    Activity ac = getActivity();
                    if (ac == null) {
                        cleanup();
                    } else if (!mIntentInProgress && connectionResult.Y()) {
                        try {
                            mIntentInProgress = true;
                            activity.startIntentSenderForResult(connectionResult.S().getIntentSender(),
                                    RC_SIGN_IN, null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            Timber.e(e);

                            // Sending the resolution intent failed, so the flag is released and
                            // the client reconnects to report again.
                            mIntentInProgress = false;
                            googleClient.connect();
                        } catch (Throwable t) {
                            mIntentInProgress = false;
                            Timber.e(t);
                        }
                    } else {
                        showError(connectionResult.M());

                        mSignInClicked = false;
                    }
                }).e();

        GoogleSignInApi googleSingInApi = Auth.f;

        OptionalPendingResult pendingResult = googleSingInApi.a(googleClient);
        // If pendingResult.b() is true the result is handled at once; otherwise a result callback
        // is registered and the sign-in activity is launched, and its result comes back through
        // processSocialSignInResult.
        if (pendingResult.b()) {
            handleSignInResult((GoogleSignInResult) pendingResult.a());
        } else {
            pendingResult.setResultCallback(result -> {
                if (((GoogleSignInResult) result).b()) handleSignInResult((GoogleSignInResult) result);
            });

            activity.startActivityForResult(googleSingInApi.b(googleClient),
                    RC_SIGN_IN);
        }
        // Every path returns null, so callers get no Disposable to cancel.
        return null;
    }

    @Override
    public Disposable requestPermission(Activity activity, Service service,
                                        SocialSingInProvider.SocialSingInProviderCallback callback) {
        // Equivalent to requestLogin with linkToAccount true, which adds linkToCurrentAccount to
        // the JSON sent to the backend.
        return requestLogin(activity, service, true, null, callback);
    }

    private void callRequestPermissions() {
        Activity ac = getActivity();
        if (ac != null) {
            ac.requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS},
                    124);
        }
    }

    @Override
    public void onRequestPermissionsResult() {
        Activity ac = getActivity();
        // Login is retried only if GET_ACCOUNTS is now granted, reusing the service, link flag and
        // callback saved by the last requestLogin.
        if (ac != null && PermissionHelper.INSTANCE.hasPermission(
                ac,
                Manifest.permission.GET_ACCOUNTS))
            requestLogin(ac, service, linkToAccount, null, callback);
    }

    @Override
    public void processSocialSignInResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, as are those arriving after a successful
        // sign-in has set googleClient to null.
        if (requestCode == RC_SIGN_IN && googleClient != null) {
            mIntentInProgress = false;

            GoogleSignInApi googleSingInApi = Auth.f;

            GoogleSignInResult result = googleSingInApi.c(data);
            handleSignInResult(result);
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        Activity ac = getActivity();
        if (ac == null) {
            cleanup();
        } else {
            // The guard is cleared before the result is checked, so a failed or cancelled sign-in
            // also allows a new attempt.
            mSignInClicked = false;
            if (result.b()) {
                GoogleSignInAccount acct = result.a();

                JsonObject data = new JsonObject();
                data.addProperty("Provider", getId());
                // AuthType is always sent as signup, whether or not the call links to an existing
                // account.
                data.addProperty("AuthType", ClientConfigRepository.AuthType.signup.name());
                data.addProperty("Id", acct.getId());
                data.addProperty("Email", acct.M());
                data.addProperty("FirstName", acct.Y());
                data.addProperty("LastName", acct.S());
                data.addProperty("DisplayName", acct.F());

                // The profile image is optional and is omitted from the JSON when absent.
                if (acct.a0() != null) {
                    data.addProperty("ProfileImageUrl", acct.a0().toString());
                }

                if (this.linkToAccount) {
                    data.addProperty("linkToCurrentAccount", true);
                }

                try {
                    // The client is disconnected and cleared before the backend call, so a late
                    // RC_SIGN_IN result no longer reaches handleSignInResult.
                    this.googleClient.disconnect();
                } catch (Throwable e) {
                    Timber.e(e);
                }
                this.googleClient = null;

                authPersonInServices(service, data, callback);
            } else {
                // 12501: sign-in was cancelled, no error is shown
                if (result.getStatus().M() != 12501) {
                    // Falls back to the status's toString when S() is null; showError itself drops
                    // empty messages.
                    showError(result.getStatus().S() != null
                            ? result.getStatus().S()
                            : result.getStatus().toString()
                    );
                }
            }
        }
    }

    protected void authPersonInServices(Service service, JsonObject data,
                                        SocialSingInProviderCallback callback) {
        // Results are observed on SchedulerSource.scheduler(), so both callbacks run there.
        ExternalSystemsService.authorizePerson(service, data)
                .G(SchedulerSource.scheduler())
                .P(
                        res -> {
                            JsonElement result = (JsonElement) res;
                            if (result != null) {
                                JsonObject obj = result.getAsJsonObject();
                                JsonElement authKey = obj.get("authKey");
                                // Either key casing counts, and a missing key means false; for
                                // example {"authKey":"k","IsUserNew":true} leads to
                                // onAuthorized("k", true).
                                boolean isNew = obj.has("isUserNew") && obj.get("isUserNew").getAsBoolean()
                                        || obj.has("IsUserNew") && obj.get("IsUserNew").getAsBoolean();

                                if (authKey != null && !authKey.isJsonNull()) {
                                    callback.onAuthorized(authKey.getAsString(), isNew);
                                    return;
                                }
                            }

                            // Reached for a null response or a missing or JSON-null authKey; the
                            // callback then gets onError with no message.
                            callback.onError(null);
                        },
                        err -> {
                            Throwable e = (Throwable) err;
                            Timber.e(e);
                            callback.onError(e.getMessage());
                        }
                );
    }

    private Activity getActivity() {
        Activity ac = null;

        if (activityWeakReference != null)
            ac = activityWeakReference.get();

        // A finishing activity counts as gone: the reference is dropped so later calls return null
        // without checking again.
        if (ac != null && ac.isFinishing()) {
            activityWeakReference = null;
            ac = null;
        }

        return ac;
    }

    private void cleanup() {
        activityWeakReference = null;

        // googleClient is disconnected but kept; the next requestLogin disconnects it again and
        // replaces it.
        if (googleClient != null) {
            try {
                googleClient.disconnect();
            } catch (Throwable e) {
                Timber.e(e);
            }
        }

        mSignInClicked = false;
        mIntentInProgress = false;
    }

    private void showError(String technicalMessage) {
        Activity ac = getActivity();
        // Logs the technical message under the class name but shows the user only a generic toast;
        // nothing happens when the activity is gone or the message is empty.
        if (ac != null && !ac.isFinishing() && !TextUtils.isEmpty(technicalMessage)) {
            Timber.tag(getClass().getSimpleName()).e(technicalMessage);
            Toast.makeText(ac, ac.getString(R.string.error_unexpected_error), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
