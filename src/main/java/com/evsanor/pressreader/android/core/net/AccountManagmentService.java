/*
 * Sends account requests for a Service and exposes most of them as Rx Completable or Single
 * values. JSON calls through JsonRequestHelper cover the v1/accounts/current endpoints for
 * notifications, password, email, profile and deletion. XML calls through HttpRequestHelper cover
 * registration, sign-up, user settings and credit card updates. getCurrentProfile combines the
 * fetched JSON into a UserInfo, saves it with ServiceDbAdapter, sets it on the service and posts
 * ServiceUserInfoChangedEvent. saveCurrentProfile sends only the parts of the profile that
 * changed, one after another.
 */
package com.evsanor.pressreader.android.core.net;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.NDWrapper;
import com.evsanor.pressreader.android.core.Optional;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.events.ServiceUserInfoChangedEvent;
import com.evsanor.pressreader.android.core.trx.ServiceDbAdapter;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.registration.AccountUpdateData;
import com.evsanor.pressreader.android.registration.RegistrationFieldData;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.xml.XmlNode;
import com.evsanor.pressreader.android.view.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

public class AccountManagmentService {

    /**
     * The first argument is the tag name, used twice, and the second is the content:
     * format(pattern, "status", "ok") gives "<status>ok</status>"; the content is inserted without
     * escaping, so callers encode it where needed.
     */
    private static final String XML_TAG_PATTERN = "<%1$s>%2$s</%1$s>";

    /**
     * Builds a UserInfo with empty text fields that carries only the two flags, so
     * getUserNotificationJson sends just those; the PUT response is dropped and only success or
     * failure is reported.
     */
    public static Completable saveUserNotifications(Service service, Boolean userNotifications, Boolean emailsNotifications) {
        UserInfo userInfo = new UserInfo("", "", "", "", userNotifications, emailsNotifications);
        return new JsonRequestHelper(service, "v1/accounts/current/notificationsettings")
                .setRequestBody(userInfo.getUserNotificationJson())
                .put().ignoreElement();
    }

    /**
     * Sends the notification JSON of a complete UserInfo; used by saveCurrentProfile.
     */
    private static Completable saveUserNotifications(Service service, UserInfo userInfo) {
        return new JsonRequestHelper(service, "v1/accounts/current/notificationsettings")
                .setRequestBody(userInfo.getUserNotificationJson())
                .put().ignoreElement();
    }

    /**
     * Adds currentPassword whenever it is non-null, even if empty, but adds newPassword only when
     * non-empty; fromSingle completes when the PUT succeeds and drops its value.
     */
    public static Completable changeUserPassword(Service service, String oldPassword, String newPassword) {
        JsonObject body = new JsonObject();
        if (oldPassword != null) {
            body.addProperty("currentPassword", oldPassword);
        }
        if (!TextUtils.isEmpty(newPassword)) {
            body.addProperty("newPassword", newPassword);
        }

        return Completable.fromSingle(new JsonRequestHelper(service, "v1/accounts/current/password").setRequestBody(body).put());
    }

    public static Completable deleteAccount(Service service) {
        return new JsonRequestHelper(service, "v1/accounts/current").delete().ignoreElement();
    }

    /**
     * Device accounts fetch only the UserService profile. Other accounts zip three requests, so
     * the UserInfo is built only when all three succeed, and any single failure fails the result;
     * the casts are needed because the helpers return raw Single.
     */
    public static Single<UserInfo> getCurrentProfile(final Service service) {
        if (service.isDeviceAccount()) {
            return UserService.getCurrentProfile().map(userProfileJsonObject ->
                    updateDeviceProfile(service, (JsonElement) userProfileJsonObject));
        }

        return Single.zip(getUserProfile(service),
                getUserNotificationSettings(service),
                UserService.getCurrentProfile(),
                (userProfileAsJson, userNotificationSettingsAsJson, userCurrentProfileAsJson) -> updateProfile(service,
                        (JsonElement) userProfileAsJson, (JsonElement) userNotificationSettingsAsJson,
                        (JsonElement) userCurrentProfileAsJson));
    }

    private static Single getUserNotificationSettings(Service service) {
        return new JsonRequestHelper(service, "v1/accounts/current/notificationsettings").get();
    }

    private static Single getUserProfile(Service service) {
        return new JsonRequestHelper(service, "v1/accounts/current/profile").get();
    }

    /**
     * Builds a UserInfo with null profile and notification parts. It saves to the database, then
     * sets the UserInfo on the service, then posts the event, so listeners reading the service
     * after the event find the new info.
     */
    private static UserInfo updateDeviceProfile(Service service, JsonElement userProfileJsonObject) throws Exception {
        UserInfo userInfo = new UserInfo(null, null, userProfileJsonObject.getAsJsonObject());

        ServiceDbAdapter.updateUserProfile(service.getId(), userInfo.toJson());
        service.setUserInfo(userInfo);
        RxBus.getDefault().postEvent(new ServiceUserInfoChangedEvent(service));
        return userInfo;
    }

    /**
     * getAsJsonObject throws when an element is not a JSON object, which fails the zipped Single
     * before anything is saved.
     */
    private static UserInfo updateProfile(Service service, JsonElement userProfileAsJson, JsonElement userNotificationSettingsAsJson, JsonElement userCurrentAsJson) throws Exception {
        UserInfo userInfo = new UserInfo(userProfileAsJson.getAsJsonObject(),
                userNotificationSettingsAsJson.getAsJsonObject(),
                userCurrentAsJson.getAsJsonObject());

        ServiceDbAdapter.updateUserProfile(service.getId(), userInfo.toJson());
        service.setUserInfo(userInfo);
        RxBus.getDefault().postEvent(new ServiceUserInfoChangedEvent(service));
        return userInfo;
    }

    /**
     * An absent response or an empty status gives an error whose message is the status text.
     * Otherwise the status must start with "ok" in any case: "OK: done" passes and "error" fails.
     */
    private static CompletableSource checkRegistrationStatus(Optional optional) throws Exception {
        String status;
        if (optional.getValue() == null) {
            status = "";
        } else {
            status = ((XmlNode) optional.getValue()).getChild("status").getValue();
        }

        if (TextUtils.isEmpty(status) || !status.toLowerCase().startsWith("ok")) {
            return Completable.error(new RuntimeException(status));
        }

        return Completable.complete();
    }

    /**
     * Ignores the response, so sign-up completes whenever the request itself succeeds.
     */
    private static CompletableSource completeSignUp(Optional optional) throws Exception {
        return Completable.complete();
    }

    /**
     * Sends the email as logonName to the primary service.
     */
    public static Completable recoverPassword(String email) {
        JsonObject payload = new JsonObject();
        payload.addProperty("logonName", email);

        return new JsonRequestHelper(ServiceLocator.getInstance().getServiceManager().getPrimaryService(), "auth/RecoverPassword")
                .setRequestBody(payload)
                .post()
                .ignoreElement();
    }

    /**
     * Builds an authentication element from device details plus each form field with a non-empty
     * value, HTML-encoding the user-supplied text; the advertising and vendor ids go in as they
     * are. A missing primary service gives an empty activation number, and the response must then
     * pass checkRegistrationStatus.
     */
    public static Completable registerAccount(SparseArray<RegistrationFieldData> fields) {
        GeneralInfo settings = ServiceLocator.getInstance().getGeneralInfo();
        Service service = ServiceLocator.getInstance().getServiceManager().getPrimaryService();

        StringBuilder builder = new StringBuilder();

        HttpRequestHelper httpRequestHelper = new HttpRequestHelper("register-account", false, true);
        httpRequestHelper.setAppendAuthInfo(false);
        builder.append(String.format(XML_TAG_PATTERN, "device-username", TextUtils.htmlEncode(settings.getDeviceUserName())));
        builder.append(String.format(XML_TAG_PATTERN, "carrier-id", TextUtils.htmlEncode(settings.getNetworkOperatorName())));
        // Locale.US keeps the formatted client number the same whatever the device locale is.
        builder.append(String.format(Locale.US, XML_TAG_PATTERN, "client-number", settings.getClientNumber()));
        builder.append(String.format(XML_TAG_PATTERN, "activation-number", service != null ? service.getActivationNumber() : ""));
        builder.append("<advertising-id>" + settings.getAAId() + "</advertising-id>");
        builder.append("<vendor-id>" + settings.getAndroidId() + "</vendor-id>");

        // SparseArray keeps its keys sorted, so fields appear in key order, not in insertion
        // order.
        for (int i = 0; i < fields.size(); ++i) {
            RegistrationFieldData fieldView = fields.valueAt(i);

            String value = fieldView.getXmlEntryValue();
            if (!TextUtils.isEmpty(value)) {
                builder.append(String.format(XML_TAG_PATTERN, fieldView.getXmlEntryName(), TextUtils.htmlEncode(value)));
            }

        }

        httpRequestHelper.setRequestBody(String.format(XML_TAG_PATTERN, "authentication", builder.toString()));

        return httpRequestHelper.sendRequestAsync(service)
                .flatMapCompletable(optional -> checkRegistrationStatus((Optional) optional));
    }

    /**
     * Completes at once when nothing changed. Otherwise concat sends profile, then email, then
     * notifications in that order, and stops at the first failure, so later changes are not sent.
     */
    public static Completable saveCurrentProfile(Service service, UserInfo prevUserInfo, UserInfo newUserInfo) {
        boolean emailChanged = newUserInfo.isEmailChanged(prevUserInfo);
        boolean infoChanged = newUserInfo.isInfoChanged(prevUserInfo);
        boolean notificationChanged = newUserInfo.isUserNotificationChanged(prevUserInfo);

        if (!emailChanged && !infoChanged && !notificationChanged) {
            return Completable.complete();
        }

        List<Completable> completables = new ArrayList<>();
        if (infoChanged) {
            Completable updateUserInfo = saveUserInfo(service, newUserInfo);
            completables.add(updateUserInfo);
        }

        if (emailChanged) {
            Completable updateUserEmail = saveUserEmail(service, newUserInfo);
            completables.add(updateUserEmail);
        }

        if (notificationChanged) {
            Completable updateUserNotifications = saveUserNotifications(service, newUserInfo);
            completables.add(updateUserNotifications);
        }

        return Completable.concat(completables);
    }

    private static Completable saveUserEmail(Service service, UserInfo userInfo) {
        return new JsonRequestHelper(service, "v1/accounts/current/email")
                .setRequestBody(userInfo.getEmailJson())
                .put().ignoreElement();
    }

    private static Completable saveUserInfo(Service service, UserInfo userInfo) {
        return new JsonRequestHelper(service, "v1/accounts/current/profile")
                .setRequestBody(userInfo.getUserInfoJson())
                .put().ignoreElement();
    }

    /**
     * The password change runs only after the email save completes, and it is skipped if the email
     * save fails.
     */
    public static Completable setEmailAndUserPassword(Service service, String email, String oldPassword, String newPassword) {
        return saveUserEmail(service, UserInfo.createFromEmail(email)).andThen(setUserPassword(service, oldPassword, newPassword));
    }

    public static Completable setUserPassword(Service service, String oldPassword, String newPassword) {
        return changeUserPassword(service, oldPassword, newPassword);
    }

    /**
     * Sends a blocking request that throws on failure and ignores the response.
     */
    public static void setUserSettings(Bundle bundle, Service service) throws Exception {
        HttpRequestHelper helper = new HttpRequestHelper("set-user-settings");
        helper.setRequestBody(bundle);
        helper.sendRequest(service);
    }

    /**
     * Builds the same body as registerAccount but as a sign-up request, and completes without
     * checking the returned status.
     */
    public static Completable signUp(SparseArray<RegistrationFieldData> fields) {
        GeneralInfo settings = ServiceLocator.getInstance().getGeneralInfo();
        Service service = ServiceLocator.getInstance().getServiceManager().getPrimaryService();

        StringBuilder builder = new StringBuilder();

        HttpRequestHelper httpRequestHelper = new HttpRequestHelper("sign-up", false, true);
        httpRequestHelper.setAppendAuthInfo(false);
        builder.append(String.format(XML_TAG_PATTERN, "device-username", TextUtils.htmlEncode(settings.getDeviceUserName())));
        builder.append(String.format(XML_TAG_PATTERN, "carrier-id", TextUtils.htmlEncode(settings.getNetworkOperatorName())));
        builder.append(String.format(Locale.US, XML_TAG_PATTERN, "client-number", settings.getClientNumber()));
        builder.append(String.format(XML_TAG_PATTERN, "activation-number", service != null ? service.getActivationNumber() : ""));
        builder.append("<advertising-id>" + settings.getAAId() + "</advertising-id>");
        builder.append("<vendor-id>" + settings.getAndroidId() + "</vendor-id>");

        for (int i = 0; i < fields.size(); ++i) {
            RegistrationFieldData fieldView = fields.valueAt(i);

            String value = fieldView.getXmlEntryValue();
            if (!TextUtils.isEmpty(value)) {
                builder.append(String.format(XML_TAG_PATTERN, fieldView.getXmlEntryName(), TextUtils.htmlEncode(value)));
            }

        }

        httpRequestHelper.setRequestBody(String.format(XML_TAG_PATTERN, "authentication", builder.toString()));

        return httpRequestHelper.sendRequestAsync(service)
                .flatMapCompletable(optional -> completeSignUp((Optional) optional));
    }

    /**
     * Runs synchronously and never throws. A request failure returns a single BILLING_ERROR_CODE
     * entry with the exception message, and a status not starting with "OK" in any case adds
     * another entry. Otherwise status is "ok", so callers must check errorCodes; pair values go
     * into the XML without encoding.
     */
    @Deprecated
    public static UpdateAccountStatus updateCreditCard(Service service, AccountUpdateData updateData, boolean isTrial) {
        final NDWrapper<String> libXml = new NDWrapper<>();

        HttpRequestHelper httpRequestHelper = new HttpRequestHelper("update-credit-card");
        httpRequestHelper.setAppendAuthInfo(false);
        StringBuilder builder = new StringBuilder();

        builder.append(String.format(XML_TAG_PATTERN, "device-username", TextUtils.htmlEncode(ServiceLocator.getInstance().getGeneralInfo().getDeviceUserName())));
        builder.append(String.format(XML_TAG_PATTERN, "carrier-id", TextUtils.htmlEncode(ServiceLocator.getInstance().getGeneralInfo().getNetworkOperatorName())));
        builder.append(String.format(Locale.US, XML_TAG_PATTERN, "client-number", ServiceLocator.getInstance().getGeneralInfo().getClientNumber()));
        builder.append(String.format(XML_TAG_PATTERN, "activation-number", service.getActivationNumber()));

        for (Pair<String, String> pair : updateData.getUpdateData()) {
            builder.append(String.format(XML_TAG_PATTERN, pair.first, pair.second));
        }

        if (isTrial) {
            builder.append(String.format(XML_TAG_PATTERN, "is-for-trial", "1"));
        }

        httpRequestHelper.setRequestBody(String.format(XML_TAG_PATTERN, "authentication", builder.toString()));

        // Registered before sendRequest so that the status text is captured into libXml while the
        // response is parsed.
        httpRequestHelper.getResponseElement().getChild("status").setEndTextElementListener(element -> libXml.value = element);

        UpdateAccountStatus result = new UpdateAccountStatus();

        result.errorCodes = new ArrayList<>();

        try {
            httpRequestHelper.sendRequest(service);
        } catch (Exception e) {
            Timber.e(e);
            result.errorCodes.add(new Pair<>(UpdateAccountStatus.BILLING_ERROR_CODE, e.getMessage()));
            return result;
        }

        if (TextUtils.isEmpty(libXml.value) || !libXml.value.toUpperCase().startsWith("OK")) {
            result.errorCodes.add(new Pair<>(UpdateAccountStatus.BILLING_ERROR_CODE, "Unable to update credit info"));
        }

        result.status = "ok";
        return result;
    }

    /**
     * Result of updateCreditCard, which sets only status and errorCodes; pendingOrderId and
     * challengeUrl are left null there.
     */
    public static class UpdateAccountStatus {

        /**
         * Code used for every error entry that updateCreditCard adds.
         */
        public static final int BILLING_ERROR_CODE = 606;

        public String status;
        public String pendingOrderId;
        public String challengeUrl;
        public List<Pair<Integer, String>> errorCodes;
    }
}
