/*
 * Runs device authorization for a service and reports the outcome through callbacks. check() picks
 * the target service from the configured server URL or the primary service. If that service
 * exists, it goes to a storage confirmation; otherwise it requests authorization in the background
 * and handles the reply on the main thread. Credential and auth-key sign-ins first deauthorize any
 * matching stored service, and a chooser is shown when the user has several domains. State is
 * shared across calls: isChecking blocks re-entry, mTask holds the current subscription that
 * cancel() disposes, and mResult carries the latest Service to OnAuthorization. Failures become
 * dialogs, or OnAuthorizationError calls in silent mode.
 */
package com.evsanor.pressreader.android.core.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.BaseChecker;
import com.evsanor.pressreader.android.core.DataStorageHelper;
import com.evsanor.pressreader.android.core.NDWrapper;
import com.evsanor.pressreader.android.core.NetworkConnectionChecker;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.net.HttpResponseCodes;
import com.evsanor.pressreader.android.core.net.InfoService;
import com.evsanor.pressreader.android.core.net.exception.DeviceLimitException;
import com.evsanor.pressreader.android.core.net.exception.ResponseException;
import com.evsanor.pressreader.android.devicemanagement.model.AccountDevice;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.settings.SendFeedBack;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Single;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Uses mContext, mOnNegativeResult, mOnDialogDisplayed and mNegativeResultMessage from
 * BaseChecker. The injected fields below are filled by the constructor's inject call, so nothing
 * may touch them before construction finishes.
 */
public class DeviceAuthorizationChecker extends BaseChecker {
    /**
     * Does the network work. Every call here except deactivateDevice and getActivations is wrapped
     * in Single.fromCallable and run on Schedulers.io().
     */
    @Inject
    DeviceAuthorizationManager manager;

    @Inject
    UserSettings mUserSettings;

    @Inject
    ServiceManager mServiceManager;

    @Inject
    GeneralInfo mGeneralInfo;

    @Inject
    NavigationController navigationController;

    /**
     * Set true when check() starts a flow. It is reset by authorized(), handlePreAuthError and the
     * network checker's negative result. While it is true, check() returns immediately.
     */
    private boolean isChecking = false;

    /**
     * When offline with no service, true makes check() notify mOnDialogDisplayed instead of
     * opening the network checker.
     */
    private boolean showWebDialogOnFailed;

    /**
     * In silent mode, errors go to OnAuthorizationError instead of dialogs, and
     * defineStoragePolicy skips its storage question.
     */
    private boolean isSilent;

    private OnAuthorization mOnAuthorization;

    /**
     * Each request overwrites this with its new subscription, so cancel() disposes only the one
     * stored last.
     */
    private Disposable mTask;
    /**
     * Latest Service returned by an authorization call. defineStoragePolicy forwards this value,
     * so it is assigned before that call on the fresh-authorization paths.
     */
    private Service mResult = null;
    private ProgressDialogPresenter mProgressListener;
    private OnAuthorizationError mOnAuthorizationError;

    /**
     * The default chooser shows a list dialog bound to the checker's context. handleServices
     * reports an error if this has been set to null.
     */
    private ServiceChooser serviceChooser = (items, callback) ->
            showChooseServiceDialog(mContext, items, callback);

    /**
     * When empty, the primary service and the default manager.authorize() are used. Otherwise the
     * service is looked up by this URL and server info is fetched first.
     */
    private String mServerUrl;

    public DeviceAuthorizationChecker(Context context) {
        this(context, false, false);
    }

    public DeviceAuthorizationChecker(
            Context context,
            boolean showWebDialogOnFailed,
            boolean isSilent
    ) {
        super(context);

        this.showWebDialogOnFailed = showWebDialogOnFailed;
        this.isSilent = isSilent;

        ServiceLocator.getInstance().getServiceComponent().inject(this);
    }

    public void setServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
    }

    @Override
    public void check() {
        Service service;
        // Re-entry guard: a second call while a flow is pending does nothing.
        if (isChecking) {
            return;
        }
        if (TextUtils.isEmpty(mServerUrl)) {
            service = mServiceManager.getPrimaryService();
        } else {
            service = mServiceManager.getByUrl(mServerUrl);
        }

        // No service means this device is not yet authorized for the target, so an authorization
        // round-trip is needed.
        if (service == null) {
            if (!NetworkConnectionManager.isNetworkAvailable()) {
                // Subclass hook. Returning true ends check() silently, with isChecking left false
                // and no callback fired.
                if (!onNetworkCheckFailed()) {
                    if (showWebDialogOnFailed) {
                        if (mOnDialogDisplayed != null) {
                            mOnDialogDisplayed.onDialogDisplayed();
                        }
                    } else {
                        // Set before opening the network prompt, so a repeated check() during the
                        // prompt is ignored.
                        isChecking = true;

                        ((NetworkConnectionChecker) new NetworkConnectionChecker(mContext)
                                .setPositiveResult(() -> {
                                    // Once connectivity is confirmed, run the same device
                                    // authorization as the online branch.
                                    authorize();
                                })
                                .setNegativeResult(() -> {
                                    // Stop only DeviceAuthorization, return NegativeResult to parent
                                    isChecking = false;
                                    if (mOnNegativeResult != null) {
                                        mOnNegativeResult.onNegativeResult();
                                    }
                                })
                                .setNegativeResultMessage(mNegativeResultMessage))
                                .onCheckFailed();
                    }
                } else {
                    return;
                }
            } else {
                isChecking = true;
                authorize();
            }
        } else {
            // A service already exists, so no request is made. The flow goes straight to the
            // storage decision with isJustLoggedIn false.
            isChecking = true;
            defineStoragePolicy(false);
        }
    }

    /**
     * Disposing stops the pending result and error handlers from running. It does not reset
     * isChecking or hide the progress indicator.
     */
    @Override
    public void cancel() {
        if (mTask != null) {
            mTask.dispose();
            mTask = null;
        }
    }

    /**
     * First step of credential sign-in: fetches the user's available domains in the background.
     * The reply is handled in handleServices on the main thread.
     */
    public void authorize(final String userName, final String password, final String token) {
        showProgressDialog();

        mTask = Single.fromCallable(() -> {
            return manager.getAvailableServices(
                    mServerUrl,
                    userName, password, token);

        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The reply is cast to a map whose keys are domain names and whose values are
                    // display names, which is how handleServices reads it.
                    handleServices(userName, password, token, (HashMap<String, String>) response);
                }, throwable -> {
                    handleAuthorizeError(userName, password, token, throwable);
                });
    }

    /**
     * Convenience overload: serviceName, partnerId, authToken and referralToken are passed as
     * null.
     */
    public void authorize(final String username, final String password,
                          final String token,
                          final String domain) {
        authorize(username, password, token, domain, null, null, null, null);
    }

    public void authorize(final String username, final String password,
                          final String token,
                          final String domain,
                          final String serviceName,
                          final String partnerId,
                          final String authToken,
                          final String referralToken) {
        showProgressDialog();

        // Looked up on the calling thread, before the background work starts.
        final Service service = mServiceManager.getByName(domain);

        // Deauthorizing the old service and authorizing the new one run in one callable, so they
        // happen in that order on the same io thread.
        mTask = Single.fromCallable(() -> {
            if (service != null) {
                manager.deauthorize(service, false);
            }
            return manager.authorize(mServerUrl, domain,
                    username, password, token,
                    serviceName, partnerId, authToken, referralToken);
        })
                .doOnError(throwable -> {
                    // This sits upstream of observeOn, so it runs on the io thread and can make
                    // the blocking fallback call in checkNoActivation.
                    checkNoActivation(mServerUrl, domain);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mResult = response;

                    hideProgressDialog();

                    // Only a registered-user result is reported. Any other result hides the
                    // progress and ends silently, with isChecking unchanged.
                    if (mResult.isRegisteredUser()) {
                        authorized(true, response);
                    }
                }, throwable -> {
                    // Stores the user name on the exception before the error handlers use it.
                    if (throwable instanceof DeviceLimitException) {
                        ((DeviceLimitException) throwable).setUsername(username);
                    }
                    // The retry action calls the four-argument overload, so on retry the last four
                    // values are null.
                    handleAuthErrorWithRetry(throwable, () -> {
                        authorize(username, password, token, domain);
                    });
                });
    }

    /**
     * Runs only when no service is stored at all after a failed sign-in. It then falls back to the
     * two-argument device authorization, logging and swallowing its exception so the original
     * error still reaches the subscriber.
     */
    private void checkNoActivation(String serverUrl, String domain) {
        if (mServiceManager.getServices().isEmpty()) {
            try {
                manager.authorize(serverUrl, domain);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Device authorization without credentials, used by check() and by the retry button of the
     * device error dialog.
     */
    private void authorize() {
        showProgressDialog();

        if (!TextUtils.isEmpty(mServerUrl)) {
            mTask = InfoService.getServiceInfo(null, mServerUrl)
                    .map(response -> {
                        // If a service with the reported name is already stored, it is re-pointed
                        // at mServerUrl and marked valid. Clearing authorization then sends the
                        // flow to authorizeOffline instead of a redirect.
                        Service service = mServiceManager.getByName(response.serviceName);
                        if (service != null) {
                            service.setServerUrl(mServerUrl);
                            service.setValid(true);
                            response.authorization = false;
                        }
                        return response;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The server asks for sign-in, so this check ends and the subclass
                        // redirect hook receives the URL.
                        if (response.authorization) {
                            isChecking = false;
                            hideProgressDialog();
                            onAuthorizationRedirect(mServerUrl);
                        } else {
                            authorizeOffline(response);
                        }
                    }, throwable -> {
                        handlePreAuthError(throwable);
                    });
        } else {
            // Without a server URL, the manager's default authorization is used.
            mTask = Single.fromCallable(() -> {
                return manager.authorize();
            })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        mResult = response;
                        // true because a new authorization has just completed.
                        defineStoragePolicy(true);
                    }, throwable -> {
                        handlePreAuthError(throwable);
                    });
        }
    }

    /**
     * Fire-and-forget wrapper: all handling lives in the side effects of the returned Single. The
     * empty error consumer keeps the already-handled error from reaching RxJava's global error
     * handler.
     */
    public void authorizeByAuthKey(String key, String token) {
        showProgressDialog();

        mTask = authorizeByAuthKeySingle(key, token)
                .subscribe(response -> {

                }, throwable -> {

                });
    }

    /**
     * Returns a cold Single, so nothing runs until it is subscribed, and each subscription repeats
     * the request and its side effects. The primary service is captured when this method is
     * called, not at subscribe time. The service name sent comes from GeneralInfo, not from the
     * stored service.
     */
    public Single<Service> authorizeByAuthKeySingle(final String key, final String token) {
        final Service service = mServiceManager.getPrimaryService();

        return Single.<Service>fromCallable(() -> {
            if (service != null) {
                manager.deauthorize(service, false);
            }
            return manager.authorizeByKey(mServerUrl, mGeneralInfo.getServiceName(), key, token);
        }).doOnError(throwable -> {
            // The fallback runs only when a primary service existed, and it uses that service's
            // stored URL and name rather than mServerUrl.
            if (service != null) {
                checkNoActivation(service.getServerUrl(), service.getName());
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(response -> {
                    // These side effects sit after observeOn, so they run on the main thread.
                    mResult = response;
                    if (mResult.isRegisteredUser()) {
                        authorized(true, response);
                    }
                }).doOnError(throwable -> {
                    // Retrying goes through authorizeByAuthKey, which builds and subscribes a
                    // fresh Single.
                    handleAuthErrorWithRetry(throwable, () -> {
                        authorizeByAuthKey(key, token);
                    });
                });
    }

    /**
     * Authorizes the device for the service name from the server info reply. Success and failure
     * are handled the same way as in the default authorize() branch.
     */
    private void authorizeOffline(InfoService.ServiceInfoResponse serviceInfoResponse) {
        mTask = Single.fromCallable(() -> {
            return manager.authorize(mServerUrl, serviceInfoResponse.serviceName);
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mResult = response;
                    defineStoragePolicy(true);
                }, throwable -> {
                    handlePreAuthError(throwable);
                });
    }

    /**
     * Starts with an OK button that only dismisses. Callers that set another positive button
     * replace it.
     */
    private AlertDialog.Builder createAlertBuilder(String message, int title) {
        return new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(mContext.getString(R.string.btn_ok), (dialog, which) -> dialog.dismiss());
    }

    private boolean isSilent() {
        return isSilent;
    }

    private void defineStoragePolicy(final boolean isJustLoggedIn) {
        hideProgressDialog();

        // Any one of these lets the flow continue without asking: silent mode, writable external
        // storage, or internal storage already accepted.
        if (isSilent() || DataStorageHelper.isExternalStorageWriteable() || mUserSettings.isInternalStorageAvailable()) {
            authorized(isJustLoggedIn, mResult);
        } else {
            // Free space is converted to whole megabytes by integer division. For example,
            // 524288000 bytes / 1048576 = 500, so "500" is shown, and 1572863 bytes shows as 1.
            final long freeMemoryInMb = DataStorageHelper.getAvailableSpaceBytes(DataStorageHelper.getInternalDir(mContext)) / (1024 * 1024);
            String message = mContext.getString(R.string.dlg_confirm_use_internal_memory, Long.toString(freeMemoryInMb));

            // Non-cancelable dialog: only the two buttons close it. The executed flag stops a
            // double tap from calling authorized twice.
            final NDWrapper<Boolean> executed = new NDWrapper<>(false);
            new AlertDialog.Builder(mContext, R.style.Theme_Pressreader_Info_Dialog_Alert)
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(R.string.btn_yes, (dialog, which) -> {
                        if (executed.value) return;
                        executed.value = true;
                        dialog.cancel();
                        mUserSettings.setInternalStorageAvailable(true);
                        authorized(isJustLoggedIn, mResult);
                    })
                    .setNegativeButton(R.string.btn_no, (dialog, which) -> {
                        if (executed.value) return;
                        executed.value = true;
                        dialog.cancel();
                        // Saving false leaves the setting unset, so the question is asked again on
                        // the next check if external storage is still not writable.
                        mUserSettings.setInternalStorageAvailable(false);
                        authorized(isJustLoggedIn, mResult);
                    })
                    .show();
        }
    }

    /**
     * Final step of every success path. It ends the check and hands the result to the listener;
     * subclasses may extend it.
     */
    protected void authorized(final boolean isJustLoggedIn, Service result) {
        isChecking = false;
        if (mOnAuthorization != null) {
            mOnAuthorization.onAuthorization(isJustLoggedIn, result);
        }
    }

    /**
     * Listener setters return this so they can be chained after construction.
     */
    public DeviceAuthorizationChecker setAuthorization(OnAuthorization onAuthorization) {
        mOnAuthorization = onAuthorization;
        return this;
    }

    public DeviceAuthorizationChecker setAuthorizationError(OnAuthorizationError listener) {
        mOnAuthorizationError = listener;
        return this;
    }

    public DeviceAuthorizationChecker setProgressListener(ProgressDialogPresenter progressListener) {
        mProgressListener = progressListener;
        return this;
    }

    private void showProgressDialog() {
        if (mProgressListener != null) {
            mProgressListener.show();
        }
    }

    private void hideProgressDialog() {
        if (mProgressListener != null) {
            mProgressListener.hide();
        }
    }

    /**
     * Runs on the caller's thread and passes the primary service, as looked up at call time, to
     * the manager. The two log lines record that service and the stored service count first.
     */
    public void deactivateDevice(String domain, String partnerId, String authToken) throws Exception {
        Timber.tag("AuthorizationChecker").d(mServiceManager.getPrimaryService() != null ? mServiceManager.getPrimaryService().toString() : "Service is null.");
        Timber.tag("AuthorizationChecker").d("mServiceManager.getServicesCount() == " + mServiceManager.getServicesCount());

        manager.deactivateDevice(mServiceManager.getPrimaryService(), domain, partnerId, authToken);
    }

    /**
     * Runs on the caller's thread; any exception from the manager propagates to the caller.
     */
    public List<AccountDevice> getActivations() throws Exception {
        return manager.getActivations(mServiceManager.getPrimaryService());
    }

    /**
     * Offers a domain unless a stored service for it is registered, valid and belongs to the same
     * user name, compared case-insensitively. For example, with {a, b} returned and a valid
     * registered service "a" for "Bob", signing in as "bob" leaves only b, so b is authorized
     * directly.
     */
    public void handleServices(final String username, final String password, final String token, HashMap<String, String> userDomains) {
        if (userDomains == null) {
            hideProgressDialog();
            onAuthorizationError(new AuthorizationException("No Services"));
            return;
        }
        List<String> availableDomains = new ArrayList<>();
        Service service;
        for (String availableDomain : userDomains.keySet()) {
            service = mServiceManager.getByName(availableDomain);
            if (service == null || !service.isRegisteredUser()
                    || !service.getUserName().equalsIgnoreCase(username)
                    || !service.isValid()) {

                availableDomains.add(availableDomain);
            }
        }

        hideProgressDialog();
        // Domains came back, but every one is already active for this user.
        if (userDomains.size() > 0 && availableDomains.isEmpty()) {
            handleServiceAlreadyActivatedError();
        } else if (availableDomains.size() == 1) {
            authorize(username, password, token, availableDomains.get(0));
        } else {
            // Display names are collected in availableDomains order, so the chosen index maps back
            // to the domain key in the callback.
            String[] domainNames = new String[availableDomains.size()];
            for (int i = 0; i < availableDomains.size(); i++) {
                domainNames[i] = userDomains.get(availableDomains.get(i));
            }
            if (serviceChooser != null) {
                serviceChooser.choose(domainNames, selectedIndex -> {
                    authorize(username, password, token, availableDomains.get(selectedIndex));
                });
            } else {
                onAuthorizationError(new AuthorizationException("serviceChooser is null"));
            }
        }
    }

    /**
     * Static so other screens can reuse it. The executed flag lets the callback run at most once,
     * and closing the dialog without choosing never calls it.
     */
    public static void showChooseServiceDialog(Context context, String[] items, final ServiceChooserCallback callback) {

        final NDWrapper<Boolean> executed = new NDWrapper<>(false);

        new AlertDialog.Builder(context, R.style.Theme_Pressreader_Info_Dialog_Alert)
                .setTitle(context.getString(R.string.authorization_select_service))
                .setItems(items, (dialog1, which) -> {
                    if (executed.value) return;
                    executed.value = true;
                    dialog1.dismiss();
                    callback.onChosen(which);
                })
                .show();
    }

    private void showAlertDialog(String errorMessage) {
        createAlertBuilder(errorMessage, R.string.error_dialog_title).show();
    }

    /**
     * The positive button replaces the OK from createAlertBuilder and opens device management with
     * the given account data. Both Cancel and back-cancel report a negative result to the parent.
     */
    private void showManageDevicesDialog(String message, Bundle accountData) {
        createAlertBuilder(message, R.string.error_access_not_available)
                .setPositiveButton(R.string.manage_devices, (dialog, which) -> {
                    navigationController.openDeviceManagement(NavigationController.getDialogRouter(mContext), accountData, true);
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    if (mOnNegativeResult != null) {
                        mOnNegativeResult.onNegativeResult();
                    }
                })
                .setOnCancelListener(dialog -> {
                    dialog.dismiss();
                    if (mOnNegativeResult != null) {
                        mOnNegativeResult.onNegativeResult();
                    }
                }).show();
    }

    /**
     * Error path for named-domain and auth-key sign-ins. The retry action is offered only through
     * the dialog, never in silent mode.
     */
    private void handleAuthErrorWithRetry(Throwable throwable, final io.reactivex.functions.Action retry) {
        Timber.tag("Authorization").e(throwable);
        hideProgressDialog();

        String errorMessage = getHandleAuthErrorWithRetryMessage(throwable);

        if (isSilent()) {
            onAuthorizationError(new AuthorizationException(errorMessage, throwable));
        } else {
            showAuthErrorWithRetry(errorMessage, throwable, retry);
        }
    }

    /**
     * Maps the error type to a message: connection errors get the connection text, and response
     * errors are resolved by their code. Anything else gets the generic authorization text.
     */
    private String getHandleAuthErrorWithRetryMessage(Throwable throwable) {
        if (throwable instanceof IOException) {
            //Error connection;
            return mContext.getString(R.string.error_connection);
        } else if (throwable instanceof ResponseException) {
            ResponseException responseException = (ResponseException) throwable;
            return getAuthResponseExceptionMessage(responseException.getResponseErrorCode(), responseException);
        }

        return mContext.getString(R.string.error_user_authorization);
    }

    /**
     * Error path for the domain-list request. Only connection errors get a retry that repeats that
     * request.
     */
    private void handleAuthorizeError(String username, String password, String token, Throwable e) {
        Timber.e(e);
        hideProgressDialog();
        String errorMessage = getAuthorizeError(e);
        if (isSilent()) {
            onAuthorizationError(new AuthorizationException(errorMessage, e));
        } else {
            showAuthorizeDialog(errorMessage, username, password, token, e);
        }
    }

    private String getAuthorizeError(Throwable throwable) {
        if (throwable instanceof IOException) {
            //Error connection;
            return mContext.getString(R.string.error_connection);
        }

        return mContext.getString(R.string.error_user_authorization);
    }

    /**
     * Used when every returned domain is already activated for this user name.
     */
    private void handleServiceAlreadyActivatedError() {
        String message = mContext.getString(R.string.error_user_name_is_already_activated);
        if (isSilent()) {
            onAuthorizationError(new AuthorizationException(message));
        } else {
            showAlertDialog(message);
        }
    }

    /**
     * Error path for device authorization without credentials. Unlike the credential paths, it
     * clears isChecking so check() can run again.
     */
    private void handlePreAuthError(Throwable throwable) {
        isChecking = false;
        hideProgressDialog();
        Timber.tag("DeviceAuthorization").e(throwable);
        String errorMessage = getPreAuthErrorMessage(throwable);
        if (isSilent()) {
            onAuthorizationError(new AuthorizationException(errorMessage, throwable));
        } else {
            showPreAuthError(errorMessage, throwable);
        }
    }

    private String getAuthResponseExceptionMessage(int errorCode, ResponseException throwable) {
        // Codes 200 and 201 have fixed messages. For other codes, the server's text is used only
        // when it is non-empty and HttpResponseCodes.isUnknownError accepts the code; otherwise
        // the generic text is used.
        switch (errorCode) {
            case 200:
                return mContext.getString(R.string.error_response_200);
            case 201:
                return mContext.getString(R.string.error_response_201);
        }
        String message = throwable.getMessage();
        if (TextUtils.isEmpty(message) || !HttpResponseCodes.isUnknownError(errorCode)) {
            return mContext.getString(R.string.error_user_authorization);
        }
        return message;
    }

    /**
     * Response errors are prefixed with their code. For example, code 403 with an empty message
     * becomes "403: " plus the device-authorization text. A Throwable that is not an Exception
     * leaves the message empty.
     */
    private String getPreAuthErrorMessage(Throwable throwable) {
        String errorMessage = "";

        if (throwable instanceof IOException) {
            errorMessage = mContext.getString(R.string.error_connection);
        } else if(throwable instanceof ResponseException) {
            String msg = throwable.getMessage();
            if (TextUtils.isEmpty(msg)) {
                msg = mContext.getString(R.string.error_device_authorization);
            }
            errorMessage = ((ResponseException) throwable).getResponseErrorCode() + ": " + msg;
        } else if (throwable instanceof Exception) {
            errorMessage = mContext.getString(R.string.error_device_authorization);
        }

        return errorMessage;
    }

    /**
     * Connection errors get the variant with a feedback button; other Exceptions get the variant
     * with a sign-in button. A Throwable that is not an Exception shows nothing.
     */
    private void showPreAuthError(String errorMessage, Throwable throwable) {
        if (throwable instanceof IOException) {
            //Error connection;
            showDeviceAuthorizationErrorDialog(false, errorMessage);
        } else if (throwable instanceof Exception) {
            showDeviceAuthorizationErrorDialog(true, errorMessage);
        }
    }

    private void showAuthErrorWithRetry(String message, final Throwable throwable, final io.reactivex.functions.Action retry) {
        // For connection errors, Retry runs the supplied action, and any exception it throws is
        // logged instead of rethrown. Cancel disposes the pending task.
        if (throwable instanceof IOException) {
            new AlertDialog.Builder(mContext)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(mContext.getString(R.string.btn_retry),
                            (dialog1, which1) -> {
                                try {
                                    retry.run();
                                } catch (Exception e) {
                                    Timber.tag("Authorization").e(e);
                                }
                            })
                    .setNegativeButton(mContext.getString(R.string.btn_cancel),
                            (dialog1, which1) -> {
                                dialog1.cancel();
                                cancel();
                            })
                    .show();
        } else if (throwable instanceof ResponseException) {
            showAuthResponseException(message, (ResponseException) throwable);
        } else {
            Timber.e(throwable);
            new AlertDialog.Builder(mContext)
                    .setMessage(mContext.getString(R.string.error_user_authorization))
                    .setCancelable(false)
                    .setPositiveButton(mContext.getString(R.string.btn_retry),
                            (dialog1, which) -> dialog1.dismiss())
                    .setNegativeButton(mContext.getString(R.string.btn_cancel),
                            (dialog1, which) -> {
                                dialog1.cancel();
                                cancel();
                            })
                    .show();
        }
    }

    /**
     * Code 201 shows the manage-devices dialog only for a DeviceLimitException, using its attached
     * data. Code 200 shows a plain alert, and other codes show a Retry/Cancel dialog.
     */
    private void showAuthResponseException(String message, ResponseException responseException) {
        switch (responseException.getResponseErrorCode()) {
            case 201: {
                if (responseException instanceof DeviceLimitException) {
                    showManageDevicesDialog(message, ((DeviceLimitException) responseException).getData());
                }
                break;
            }
            case 200: {
                showAlertDialog(message);
                break;
            }
            default: {
                new AlertDialog.Builder(mContext)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(mContext.getString(R.string.btn_retry),
                                (dialog1, which) -> dialog1.dismiss())
                        .setNegativeButton(mContext.getString(R.string.btn_cancel),
                                (dialog1, which) -> {
                                    dialog1.cancel();
                                    cancel();
                                })
                        .show();
                break;
            }
        }
    }

    /**
     * On a connection error, Retry repeats the domain-list request with the same credentials.
     * Other errors get a single OK alert.
     */
    private void showAuthorizeDialog(String message, final String username,
                                     final String password, final String token, Throwable throwable) {
        if (throwable instanceof IOException) {
            // Error connection
            new AlertDialog.Builder(mContext)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(mContext.getString(R.string.btn_retry),
                            (dialog1, which1) -> {
                                dialog1.cancel();
                                authorize(username, password, token);
                            })
                    .setNegativeButton(mContext.getString(R.string.btn_cancel),
                            (dialog1, which1) -> {
                                dialog1.cancel();
                                cancel();
                            })
                    .show();
        } else {
            showAlertDialog(message);
        }
    }

    /**
     * Disposes the current task before notifying the listener, but leaves isChecking unchanged.
     */
    protected void onAuthorizationError(Throwable throwable) {
        cancel();

        if (mOnAuthorizationError != null) {
            mOnAuthorizationError.onAuthorizationError(throwable);
        }
    }

    /**
     * Cancelable dialog with three buttons. The shared executed flag lets only the first of the
     * four handlers act. Retry reruns authorize(), sign-in calls the redirect hook with a null
     * URL, and any exception while building or showing is logged instead of thrown.
     */
    protected void showDeviceAuthorizationErrorDialog(final boolean isOneButton, String errorMessage) {
        final NDWrapper<Boolean> executed = new NDWrapper<>(false);

        try {
            AlertDialog.Builder dlg = new AlertDialog.Builder(mContext)
                    .setTitle(R.string.error_device_authorization)
                    .setOnCancelListener(dialog -> {
                        if (executed.value) return;
                        executed.value = true;
                        dialog.dismiss();
                        cancel();
                    })
                    .setPositiveButton(mContext.getString(R.string.btn_retry), (dialog, which) -> {
                        if (executed.value) return;
                        executed.value = true;
                        dialog.dismiss();
                        authorize();
                    })
                    .setNegativeButton(mContext.getString(R.string.btn_cancel), (dialog, which) -> {
                        if (executed.value) return;
                        executed.value = true;
                        dialog.dismiss();
                        cancel();
                    });

            if (isOneButton) {
                dlg.setNeutralButton(R.string.sing_in, (dialog, which) -> {
                    if (executed.value) return;
                    executed.value = true;
                    dialog.dismiss();
                    onAuthorizationRedirect(null);
                });
                dlg.setMessage(mContext.getString(R.string.error_device_authorization_signin) + "\n" + errorMessage);
            } else {
                dlg.setNeutralButton(R.string.pref_feedback, (dialog, which) -> {
                    if (executed.value) return;
                    executed.value = true;
                    dialog.dismiss();
                    SendFeedBack.INSTANCE.sendFeedback(mContext, null);
                });
                dlg.setMessage(errorMessage);
            }
            dlg.show();
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Subclass hook. The default false lets check() go on to the network prompt.
     */
    protected boolean onNetworkCheckFailed() {
        return false;
    }

    /**
     * Empty by default. It receives the server URL when server info requires sign-in, and null
     * from the dialog's sign-in button.
     */
    protected void onAuthorizationRedirect(@Nullable String serverUrl) {

    }

    /**
     * Passing null makes multi-domain results end in an authorization error instead of a choice.
     */
    public void setServiceChooser(ServiceChooser serviceChooser) {
        this.serviceChooser = serviceChooser;
    }

    /**
     * An implementation shows items and calls the callback with the chosen index; that index is
     * used to look up the domain to authorize.
     */
    public interface ServiceChooser {
        void choose(String[] items, ServiceChooserCallback callback);
    }

    public interface ServiceChooserCallback {
        void onChosen(int selectedIndex);
    }

    /**
     * isJustLoggedIn is true after a fresh authorization. It is false when check() reuses an
     * existing service.
     */
    public interface OnAuthorization {
        void onAuthorization(boolean isJustLoggedIn, Service service);
    }

    public interface OnAuthorizationError {
        void onAuthorizationError(Throwable throwable);
    }

    /**
     * show() is called at the start of each request and hide() when a result or error is handled.
     */
    public interface ProgressDialogPresenter {
        void show();

        void hide();
    }
}
