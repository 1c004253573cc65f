package com.evsanor.pressreader.android.core.auth;

import android.content.Context;
import android.text.TextUtils;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.auth.migration.Migrator;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.events.CatalogReady;
import com.evsanor.pressreader.android.core.net.AuthService;
import com.evsanor.pressreader.android.core.net.HttpRequestHelper;
import com.evsanor.pressreader.android.core.net.exception.DeviceLimitException;
import com.evsanor.pressreader.android.core.trx.ServiceDbAdapter;
import com.evsanor.pressreader.android.devicemanagement.model.AccountDevice;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.xml.XmlNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * Activates this device on a service of the delivery queue and stores the activation as a Service
 * (the services table, the "services" preferences, ServiceManager), or releases it again.
 * <ul>
 * <li>"authorize-device": an &lt;authentication&gt; block (service name, device user name, client number,
 * and the user's credentials, key or tokens when given) answered by &lt;service .../&gt; with the
 * activation's attributes (name, display-name, client-name, url, application-url, online-view-url,
 * user-name, logon-name, full-name, photo-url, activation-number, activation-id, activation-type 1 for
 * a registered user, account-number);</li>
 * <li>"deauthorize-device" and "get-user-activations" on the activation itself; "deactivate-device" releases
 * another activation of a user's account (a refused authorize-device, code 201/202, lists them);</li>
 * <li>"get-user-services": the services a user may sign in to, &lt;service name display-name/&gt;.</li>
 * </ul>
 * A service on its own server is reached at its server url instead of the platform's.
 */
@Singleton
public class DeviceAuthorizationManager {

    private static final String XML_TAG_PATTERN = "<%1$s>%2$s</%1$s>";

    private final UserSettings mUserSettings;
    private final GeneralInfo mGeneralInfo;
    private final ServiceManager mServiceManager;
    private final Migrator mMigrator;

    @Inject
    public DeviceAuthorizationManager(UserSettings userSettings, GeneralInfo generalInfo,
                                      ServiceManager serviceManager, Migrator migrator) {
        mUserSettings = userSettings;
        mGeneralInfo = generalInfo;
        mServiceManager = serviceManager;
        mMigrator = migrator;
    }

    /** A device account on the app's own service. */
    public Service authorize() throws Exception {
        return authorize(null, mGeneralInfo.getServiceName());
    }

    /** A device account on the domain, at serverUrl when it has a server of its own. */
    public Service authorize(String serverUrl, String domain) throws Exception {
        return authorize(serverUrl, domain, null, null, null, null, null, null, null);
    }

    public Service authorize(String serverUrl, String domain, String userName, String password, String token,
                             String serviceName, String partnerId, String authToken, String referralToken)
            throws Exception {
        StringBuilder credentials = new StringBuilder();
        appendTag(credentials, "user-name", userName);
        appendTag(credentials, "password", password);
        appendTag(credentials, "token", token);
        appendTag(credentials, "social-service-name", serviceName);
        appendTag(credentials, "partner-id", partnerId);
        appendTag(credentials, "auth-token", authToken);
        appendTag(credentials, "referral-token", referralToken);
        return sendAuthorization(serverUrl, domain, credentials.toString());
    }

    /** Signs in with an activation key (a subscriber's key or a gift code). */
    public Service authorizeByKey(String serverUrl, String domain, String key, String token) throws Exception {
        StringBuilder credentials = new StringBuilder();
        appendTag(credentials, "activation-key", key);
        appendTag(credentials, "token", token);
        return sendAuthorization(serverUrl, domain, credentials.toString());
    }

    /**
     * Releases the activation (a failure of the request is only logged) and forgets the service. The
     * online token of a primary device account is kept to carry its settings over to the account
     * signed in next (Migrator).
     */
    public void deauthorize(Service service, boolean notify) {
        if (service == null) {
            return;
        }
        if (service.isPrimary() && service.isDeviceAccount()) {
            try {
                mMigrator.setFrom(AuthService.getOnlineToken(service));
            } catch (AuthService.TokenRetrievalException e) {
                Timber.e(e);
                mMigrator.setFrom(null);
            }
        }
        try {
            HttpRequestHelper helper = new HttpRequestHelper("deauthorize-device", false, true);
            helper.sendRequest(service);
        } catch (Exception e) {
            Timber.e(e);
        }
        mServiceManager.remove(service.getName(), notify);
    }

    /** Releases an activation (a device of the device list) on the user's account, to free a place for this device. */
    public void deactivateDevice(Service service, String activationNumber, String clientNumber, String userName) throws Exception {
        StringBuilder body = new StringBuilder();
        appendTag(body, "activation-number", activationNumber);
        appendTag(body, "client-number", clientNumber);
        appendTag(body, "user-name", userName);
        HttpRequestHelper helper = new HttpRequestHelper("deactivate-device", false, true);
        helper.setRequestBody(body.toString());
        helper.sendRequest(service);
    }

    /** The devices activated on the service's account. */
    public List<AccountDevice> getActivations(Service service) throws Exception {
        HttpRequestHelper helper = new HttpRequestHelper("get-user-activations", false, true);
        helper.sendRequest(service);
        return activations(helper.getResponseNode());
    }

    /** The &lt;user-activations&gt; of a reply: of get-user-activations, or of a refused authorize-device. */
    private static List<AccountDevice> activations(XmlNode response) {
        List<AccountDevice> devices = new ArrayList<>();
        if (response != null && response.hasChild("user-activations")) {
            for (XmlNode node : response.getChild("user-activations").getChildren()) {
                if ("activation".equals(node.getName())) {
                    devices.add(new AccountDevice(attr(node, "activation-number"),
                            attr(node, "client-number"),
                            attr(node, "client-name"),
                            Integer.parseInt(attr(node, "last-active-at")),
                            Integer.parseInt(attr(node, "created-at"))));
                }
            }
        }
        return devices;
    }

    /** The services the user may sign in to: name to display name. */
    public HashMap<String, String> getAvailableServices(String serverUrl, String userName, String password,
                                                        String token) throws Exception {
        StringBuilder credentials = new StringBuilder();
        appendTag(credentials, "user-name", userName);
        appendTag(credentials, "password", password);
        appendTag(credentials, "token", token);
        HttpRequestHelper helper = new HttpRequestHelper("get-user-services", false, true);
        helper.setAppendAuthInfo(false);
        helper.setRequestBody(String.format(XML_TAG_PATTERN, "authentication", credentials));
        helper.sendRequest(null, TextUtils.isEmpty(serverUrl) ? null : serverUrl);

        HashMap<String, String> services = new HashMap<>();
        XmlNode response = helper.getResponseNode();
        if (response != null) {
            for (XmlNode node : response.getChildren()) {
                if ("service".equals(node.getName())) {
                    String displayName = attr(node, "display-name");
                    services.put(attr(node, "name"), displayName != null ? displayName : attr(node, "name"));
                }
            }
        }
        return services;
    }

    private Service sendAuthorization(String serverUrl, String domain, String credentials) throws Exception {
        StringBuilder body = new StringBuilder();
        appendTag(body, "service-name", domain);
        appendTag(body, "device-username", mGeneralInfo.getDeviceUserName());
        body.append(String.format(Locale.US, XML_TAG_PATTERN, "client-number", mGeneralInfo.getClientNumber()));
        body.append(credentials);

        HttpRequestHelper helper = new HttpRequestHelper("authorize-device", false, true);
        helper.setAppendAuthInfo(false);
        helper.setRequestBody(String.format(XML_TAG_PATTERN, "authentication", body));
        try {
            helper.sendRequest(null, TextUtils.isEmpty(serverUrl) ? null : serverUrl);
        } catch (DeviceLimitException e) {
            // The device limit: the helper reads the account's activations only from a SAX reply, so they are taken here.
            XmlNode refusal = helper.getResponseNode();
            throw new DeviceLimitException(e.getResponseErrorCode(), e.getMessage(), activations(refusal),
                    refusal.getChild("user-activations").getChild("user-name").getValue());
        }

        XmlNode response = helper.getResponseNode();
        if (response == null || !response.hasChild("service")) {
            throw new AuthorizationException("No service in the authorization reply");
        }
        Service service = toService(response.getChild("service"), domain);
        service.setServerUrl(TextUtils.isEmpty(serverUrl) ? null : serverUrl);
        String from = mMigrator.getFrom();
        mMigrator.setFrom(null);
        // Watched before the account is stored, as storing it starts its catalogue's first load.
        boolean xmlCatalog = !ServiceLocator.getInstance().getAppConfiguration().getFeatures().isOnlineServicesCatalogEnabled();
        Maybe<CatalogReady> catalogReady = RxBus.getDefault().observerFor(CatalogReady.class)
                .filter(event -> event.getCatalog().getService().getId() == service.getId())
                .firstElement()
                .cache();
        Disposable watch = catalogReady.subscribe();
        store(service);

        if (from != null && service.isPrimary() && service.isRegisteredUser()) {
            // The migration marks the previous account's followed titles in the new account's catalogue
            // (setFavoriteLocalOnly), which the catalogue's first load clears and writes anew: it runs once that
            // load is in. Without an XML catalogue (online services catalogue) nothing is loaded, and it runs at once.
            Runnable migrate = () -> {
                mMigrator.setFrom(from);
                mMigrator.setTo(service);
                mMigrator.migrate();
                mMigrator.setFrom(null);
            };
            if (xmlCatalog) {
                catalogReady.subscribe(event -> migrate.run(), Timber::e);
            } else {
                watch.dispose();
                migrate.run();
            }
        } else {
            watch.dispose();
        }
        return service;
    }

    private Service toService(XmlNode node, String domain) {
        Service service = new Service();
        String name = attr(node, "name");
        service.setName(TextUtils.isEmpty(name) ? domain : name);
        service.setDisplayName(attr(node, "display-name"));
        service.setClientName(orEmpty(attr(node, "client-name")));
        service.setUrl(orEmpty(attr(node, "url")));
        service.setApplicationUrl(orEmpty(attr(node, "application-url")));
        service.setOnlineViewUrl(attr(node, "online-view-url"));
        service.setUserName(orEmpty(attr(node, "user-name")));
        service.setLogonName(attr(node, "logon-name"));
        service.setUserFullName(attr(node, "full-name"));
        service.setProfilePhotoUrl(attr(node, "photo-url"));
        service.setActivationNumber(orEmpty(attr(node, "activation-number")));
        service.setActivationId(attr(node, "activation-id"));
        service.setActivationType("1".equals(attr(node, "activation-type"))
                ? Service.ActivationTypes.RegisteredUser : Service.ActivationTypes.DeviceAccount);
        try {
            String accountNumber = attr(node, "account-number");
            service.setAccountNumber(TextUtils.isEmpty(accountNumber) ? 0 : Long.parseLong(accountNumber));
        } catch (NumberFormatException e) {
            Timber.e(e);
            service.setAccountNumber(-1);
        }
        return service;
    }

    /** As ServiceManager loads it back: the row, the flags in the "services" preferences, primary as there. */
    private void store(Service service) {
        service.setPrimary(ServiceLocator.getInstance().getAppConfiguration().getAppMode().isSmartEdition()
                || mGeneralInfo.getServiceName().equalsIgnoreCase(service.getName()));
        service.setId(ServiceDbAdapter.insert(service));
        mServiceManager.getContext().getSharedPreferences("services", Context.MODE_PRIVATE)
                .edit()
                .putString(service.getName() + "_url", service.getServerUrl())
                .putBoolean(service.getName() + "_optout", service.isOptOut())
                .putBoolean(service.getName() + "_offline", service.isOffline())
                .apply();
        mServiceManager.put(service);
    }

    private static void appendTag(StringBuilder builder, String tag, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.append(String.format(XML_TAG_PATTERN, tag, TextUtils.htmlEncode(value)));
        }
    }

    /** The attribute, null when the element has none (XmlNode gives ""). */
    private static String attr(XmlNode node, String name) {
        String value = node.getAttribute(name);
        return TextUtils.isEmpty(value) ? null : value;
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }
}
