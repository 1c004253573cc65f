/*
 * Builds XML request envelopes, posts them to the selected PressReader server and parses the XML
 * replies, plus simple GET helpers for downloads and SAX parsing. Static state is shared by every
 * instance: the named server table and current key (set by init), the host resolver that picks and
 * switches hosts, and a synchronized list of server commands gathered from any response. init must
 * run before the first instance is built. A caller creates a helper for one request type, sets the
 * body and flags through the chained setters, then calls sendRequest. The response is parsed into
 * fields, and error codes become events or exceptions.
 */
package com.evsanor.pressreader.android.core.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Bundle;
import android.sax.Element;
import android.sax.RootElement;
import android.sax.TextElementListener;
import android.text.TextUtils;
import android.util.Xml;

import androidx.annotation.Nullable;

import com.google.android.gms.security.ProviderInstaller;
import com.google.android.instantapps.InstantApps;
import com.evsanor.pressreader.android.BuildConfig;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.NDWrapper;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Optional;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.CatalogManager;
import com.evsanor.pressreader.android.core.catalog.Language;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.events.AuthorizedServiceNotValidEvent;
import com.evsanor.pressreader.android.core.events.UnauthorizedServiceNotValidEvent;
import com.evsanor.pressreader.android.core.net.exception.DeviceLimitException;
import com.evsanor.pressreader.android.core.net.exception.ResponseException;
import com.evsanor.pressreader.android.devicemanagement.model.AccountDevice;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.network.config.HostResolver;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.file.FileUtil;
import com.evsanor.pressreader.android.utils.xml.XmlNode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;

import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class HttpRequestHelper {

    private static final String TAG = "HttpRequestHelper";
    /**
     * Picks the host resolver once at class load. getServerUrl waits on it while it is running,
     * and switchToNextServer asks it to move on to another host after a connection failure.
     */
    private static final HostResolver sPRHostResolver = BuildConfig.IS_TESTING_MODE.get() ? new TestHostResolver() : new PRHostResolver();
    /**
     * Maps a server key such as "Productive" to its endpoint path. It is filled only by init and
     * read through sServiceKey.
     */
    private static final HashMap<String, String> sServiceList = new HashMap<>();
    /**
     * Commands collected from every parsed response of every instance. Each access locks the list
     * itself, because SAX listeners, processResponseNode and the static accessors can run on
     * different threads.
     */
    private static final List<NDCommand> mCommands = new LinkedList<>();
    private static final int CONNECTION_CONNECT_TIMEOUT = 30000;
    private static String sServiceKey;
    /**
     * Set by init. The constructor unboxes it, so init must have run before any instance is
     * created.
     */
    private static Boolean sIsInstantApp;
    /**
     * The caller's payload, placed inside the request element after the optional authentication
     * block.
     */
    private String mRequestBody = "";
    private String mRequestType;
    /**
     * The SAX response element. It is exposed through getResponseElement so callers can attach
     * their own listeners before sending.
     */
    private Element mResponseElement;
    private boolean mUseXmlNode;
    private XmlNode mRootNode;
    private RootElement mRootElement;
    private XmlNode mResponseNode;
    /**
     * Zero means no server error. The SAX path resets it when each response element starts, while
     * processResponseNode only sets it when an error-code child is present.
     */
    private int mResponseErrorCode;
    private String mResponseErrorMessage;
    /**
     * When true and a service is passed, the request carries the service's authentication block
     * and sendRequest first checks that the service is valid.
     */
    private boolean mAppendAuthInfo = true;
    private boolean mAppendClientInfo = true;
    /**
     * Filled from user-activations in the response and handed to DeviceLimitException on codes 201
     * and 202.
     */
    private ArrayList<AccountDevice> mAccountDevices = new ArrayList<>();
    private String mUsername = null;

    public HttpRequestHelper(String requestType) {
        this(requestType, false, false);
    }

    public HttpRequestHelper(String requestType, boolean skipResponse) {
        this(requestType, skipResponse, false);
    }

    /**
     * A null or empty request type is rejected with a NullPointerException. With useXmlNode the
     * response goes into an XmlNode tree. Otherwise SAX listeners on the nd root fill the fields
     * while parsing.
     */
    public HttpRequestHelper(String requestType, boolean skipResponse, boolean useXmlNode) {
        // Requests are refused entirely when the app runs as an instant app.
        if (sIsInstantApp)
            throw new RuntimeException("Not supported for instant apps");

        if (TextUtils.isEmpty(requestType))
            throw null;

        mRequestType = requestType;
        mUseXmlNode = useXmlNode;

        if (useXmlNode) {
            mRootNode = new XmlNode();
        } else {
            mRootElement = new RootElement("nd");
            Element command = mRootElement.getChild("command");
            // The wrapper holds the command whose element was opened most recently, so the data
            // listener below attaches its text to that command.
            final NDWrapper<NDCommand> wrapper = new NDWrapper<>();
            // Each command element creates an NDCommand and adds it to the shared list at once,
            // even before its data text is parsed.
            command.setStartElementListener(attributes -> {
                wrapper.value = new NDCommand();
                wrapper.value.setNameFromString(attributes.getValue("name"));
                synchronized (mCommands) {
                    mCommands.add(wrapper.value);
                }
            });

            Element data = command.getChild("data");
            data.setEndTextElementListener(body -> wrapper.value.setData(body));
            mResponseElement = mRootElement.getChild("response");
            // With skipResponse no response listeners are set, so the error code stays 0 and
            // sendRequest never throws a ResponseException for this helper.
            if (!skipResponse) {
                // Clears the results of any earlier response, so a reused helper does not report
                // old errors or devices. mUsername is not cleared here.
                mResponseElement.setStartElementListener(attributes -> {
                    mResponseErrorCode = 0;
                    mResponseErrorMessage = null;
                    mAccountDevices.clear();
                });
                Element responseErrorCode = mResponseElement.getChild("error-code");
                // A non-numeric error-code value throws NumberFormatException from inside the
                // parse, and sendRequest passes it on.
                responseErrorCode.setEndTextElementListener(body -> mResponseErrorCode = Integer.parseInt(body));

                Element responseErrorMessage = mResponseElement.getChild("error-message");
                responseErrorMessage.setEndTextElementListener(body -> mResponseErrorMessage = body);

                // One AccountDevice is created for each activation element. The two timestamps are
                // parsed as ints, so an attribute that is missing or not numeric aborts the parse.
                mResponseElement
                        .getChild("user-activations")
                        .getChild("activation")
                        .setStartElementListener(attributes -> {
                            AccountDevice accountDevice = new AccountDevice(attributes.getValue("activation-number"),
                                    attributes.getValue("client-number"),
                                    attributes.getValue("client-name"),
                                    Integer.parseInt(attributes.getValue("last-active-at")),
                                    Integer.parseInt(attributes.getValue("created-at")));
                            mAccountDevices.add(accountDevice);
                        });

                // The user name under user-activations is kept for the device-limit exception.
                // Only the end text matters, so start does nothing.
                mResponseElement
                        .getChild("user-activations")
                        .getChild("user-name")
                        .setTextElementListener(new TextElementListener() {
                            @Override
                            public void start(Attributes attributes) {
                            }

                            @Override
                            public void end(String username) {
                                mUsername = username;
                            }
                        });
            }
        }
    }

    /**
     * Records the instant-app flag and fills the server table. It selects "Productive", or, when
     * the debug_mode preference is on, the server key saved in preferences.
     */
    public static void init(Context context) {
        sIsInstantApp = InstantApps.isInstantApp(context);
        HashMap<String, String> servicesMap = sServiceList;
        // The productive endpoint comes from a string resource, while the test endpoints are fixed
        // paths.
        servicesMap.put("Productive", context.getString(R.string.server_path));
        servicesMap.put("test/dq", "test/dq/services");
        servicesMap.put("test/andriip", "test/andriip-dq/services");
        servicesMap.put("test/qa", "test/qa/services");

        setCurrentServer("Productive");
        SharedPreferences preferences = context.getSharedPreferences(AppConfiguration.databaseName, 0);
        if (preferences.getBoolean("debug_mode", false)) {
            // A saved key missing from the table leaves getSelectedServiceEndpoint returning null.
            setCurrentServer(preferences.getString("debug_mode.server_mode", "Productive"));
        }

        // If the platform has no TLS SSLContext, Play services is asked to install a security
        // provider. A failure there is only logged.
        try {
            SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e);
            try {
                ProviderInstaller.installIfNeeded(context);
            } catch (Exception e1) {
                Timber.tag("ProviderInstaller").w(e1);
            }
        }
    }

    /**
     * Connect and read timeouts are both 30 s. Redirects are followed.
     */
    private static HttpURLConnection createGETConnection(String urlAddress) throws IOException {
        URL url = new URL(urlAddress);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setInstanceFollowRedirects(true);
        urlConnection.setConnectTimeout(CONNECTION_CONNECT_TIMEOUT);
        urlConnection.setReadTimeout(CONNECTION_CONNECT_TIMEOUT);
        urlConnection.setRequestMethod("GET");
        return urlConnection;
    }

    /**
     * Returns true only when the server answers 200 and the body is written to filepath. Any
     * Throwable is logged and swallowed, and on every failure a partly written or stale file at
     * filepath is deleted.
     */
    public static boolean downloadContent(Service service, String url, File filepath) {
        InputStream input = null;
        HttpURLConnection conn = null;
        boolean result = false;

        try {
            conn = createGETConnection(url);

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                input = conn.getInputStream();
                FileUtil.streamToFile(input, filepath.getAbsolutePath());
                // A successful download counts as proof that the service is reachable.
                if (service != null)
                    service.updateReachableTime();
                result = true;
            }

        } catch (Throwable t) {
            Timber.tag(TAG).e(t, "downloadContent failed from " + url);
        } finally {
            if (!result) {
                filepath.delete();
            }
            FileUtil.closeStream(input);

            if (conn != null)
                conn.disconnect();
        }

        return result;
    }

    /**
     * Parses a GET response with the caller's SAX handler. Only errors from creating the
     * connection propagate. Failures while reading or parsing are logged and swallowed, so the
     * handler may have seen a partial document.
     */
    public static void getContent(String url, ContentHandler handler) throws Exception {
        HttpURLConnection conn = createGETConnection(url);
        InputStream input = null;

        try {
            input = conn.getInputStream();

            // In debug mode the whole body is buffered so it can be logged before it is parsed.
            if (ServiceLocator.getInstance().getUserSettings().isDebugMode()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(input));
                StringBuilder buffer = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null) {
                    buffer.append(line).append('\n');
                }
                String xmlString = buffer.toString();
                Timber.tag(TAG).d(url + "->\n" + xmlString);
                Xml.parse(xmlString, handler);
            } else {
                // Outside debug mode the stream is parsed directly as UTF-8, without buffering.
                Xml.parse(input, Xml.Encoding.UTF_8, handler);
            }
        } catch (Exception e) {
            String logMsg = "getContent failed from " + url;
            Timber.tag(TAG).e(e, logMsg);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }

            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Returns a snapshot copy, so callers can iterate it and call removeCommand without locking or
     * concurrent modification.
     */
    public static List<NDCommand> getCommands() {
        synchronized (mCommands) {
            return new ArrayList<>(mCommands);
        }
    }

    public static void removeCommand(NDCommand command) {
        synchronized (mCommands) {
            mCommands.remove(command);
        }
    }

    /**
     * Returns true if any queued command has the given type. It reads the name field directly
     * under the same lock.
     */
    public static boolean hasCommand(NDCommand.Type type) {
        synchronized (mCommands) {
            for (NDCommand c : mCommands) {
                if (c.mName.equals(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void restoreProductiveServer() {
        setCurrentServer("Productive");
    }

    public static void setCurrentServer(String serviceKey) {
        HttpRequestHelper.sServiceKey = serviceKey;
    }

    /**
     * The order of the names follows HashMap iteration and is not defined.
     */
    public static String[] getServiceList() {
        String[] names = new String[sServiceList.size()];

        int i = 0;
        for (String name : sServiceList.keySet()) {
            names[i] = name;
            i++;
        }

        return names;
    }

    /**
     * Returns null when the current key is not in the table.
     */
    static String getSelectedServiceEndpoint() {
        return sServiceList.get(sServiceKey);
    }

    /**
     * A service's own server URL wins. Otherwise the resolver maps the selected endpoint to a full
     * URL, but only after any resolution in progress has finished.
     */
    public static String getServerUrl(Service service) {
        if (service != null && !TextUtils.isEmpty(service.getServerUrl()))
            return service.getServerUrl();
        HostResolver hostResolver;
        synchronized (sPRHostResolver) {
            // Each wait lasts up to 60 s, or less if the resolver is notified. The loop re-checks
            // isRunning, so it returns only once resolution has stopped. An interrupt is logged
            // and the wait resumes.
            while (sPRHostResolver.isRunning()) {
                try {
                    sPRHostResolver.wait(60000);
                } catch (InterruptedException e) {
                    Timber.e(e);
                }
            }
            hostResolver = sPRHostResolver;
        }

        return hostResolver.getServerUrl(sServiceList.get(sServiceKey));
    }

    public void sendRequest(Service service) throws Exception {
        sendRequest(service, null);
    }

    /**
     * The single timeout is used for both connect and read. The overloads without one use 30000
     * ms.
     */
    public void sendRequest(Service service, int timeout) throws Exception {
        sendRequest(service, null, timeout);
    }

    public void sendRequest(Service service, String overrideUrl) throws Exception {
        sendRequest(service, overrideUrl, CONNECTION_CONNECT_TIMEOUT);
    }

    private void sendRequest(Service service, String overrideUrl, int timeout) throws Exception {
        sendRequest(service, overrideUrl, timeout, timeout);
    }

    /**
     * Posts the formatted request and parses the reply. It updates the service's reachable time
     * and validity, and turns server error codes into events or exceptions. After the reply is
     * handled, any ReloadCatalog command is run.
     */
    public void sendRequest(Service service, String overrideUrl, int sendTimeout, int receiveTimeout) throws Exception {
        // Tags this thread's socket traffic for the platform's network statistics.
        TrafficStats.setThreadStatsTag(1);
        if (!NetworkConnectionManager.isNetworkAvailable()) {
            throw new IOException("No network connection");
        }

        // The validity check applies only when authentication will be appended. Helpers built with
        // setExtendedAuthRequestBody or setAppendAuthInfo(false) skip it.
        if (mAppendAuthInfo && service != null && !service.isValid()) {
            throw new IllegalArgumentException("Service is not valid");
        }

        String urlString;

        // An override URL bypasses the resolver. It also disables switching hosts on a connection
        // failure below.
        if (TextUtils.isEmpty(overrideUrl)) {
            urlString = getServerUrl(service);
        } else {
            urlString = overrideUrl;
        }

        InputStream input = null;
        HttpURLConnection connection = null;

        URL url = new URL(urlString);

        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            connection.setDoOutput(true);

            connection.setConnectTimeout(sendTimeout);
            connection.setReadTimeout(receiveTimeout);

            connection.setRequestProperty("User-Agent", ServiceLocator.getInstance().getGeneralInfo() != null
                    ? ServiceLocator.getInstance().getGeneralInfo().getPressReaderBrowserString() : "");

            long startTS = 0;
            String postData;

            try {
                try (OutputStream os = connection.getOutputStream();
                     OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8")) {
                    // The template holds two %s slots, type and body, so a '%' left in the body
                    // would break this format call.
                    postData = String.format(getRequestTemplate(), mRequestType, getRequestBody(service));
                    writer.write(postData);
                }

                // Credentials are kept out of the log
                Timber.tag(TAG).d(mRequestType + "@" + urlString + " [RQ]: "
                        + postData.replaceAll("<authentication>.*?</authentication>", "<authentication/>"));

                // startTS marks the moment the request was written, so the logged time covers
                // waiting for and reading the response.
                startTS = System.currentTimeMillis();
                input = connection.getInputStream();

                // Outside debug mode, get-titles responses are parsed straight from the stream
                // without logging, which keeps them out of memory as a string.
                if ("get-titles".equals(mRequestType) &&
                        !ServiceLocator.getInstance().getUserSettings().isDebugMode()) {
                    if (mUseXmlNode) {
                        mRootNode.parse(input);
                        processResponseNode();
                    } else {
                        Xml.parse(input, Xml.Encoding.UTF_8, mRootElement.getContentHandler());
                    }
                } else {
                    // The other responses, and get-titles in debug mode, are buffered as text so
                    // they can be logged before parsing. The reader uses the platform's default
                    // charset, not the UTF-8 set for the stream path.
                    String responseString;
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(input))) {
                        StringBuilder buffer = new StringBuilder();
                        String line;

                        // readLine drops line breaks, so each one is appended back to keep
                        // multi-line text in the response intact for the parser.
                        while ((line = in.readLine()) != null) {
                            buffer.append(line).append('\n');
                        }
                        responseString = buffer.toString();
                    }

                    Timber.tag(TAG).i(mRequestType + "@" + urlString + " (wc:" + connection.getHeaderFields().get("wc") + "), "
                            + (System.currentTimeMillis() - startTS) + "ms, [RS]: " + responseString);
                    if (mUseXmlNode) {
                        mRootNode.parse(responseString);
                        processResponseNode();
                    } else {
                        Xml.parse(responseString, mRootElement.getContentHandler());
                    }
                }
            } catch (FileNotFoundException ex) {
                // HttpURLConnection throws FileNotFoundException for some HTTP error statuses,
                // such as 404. The status code and error body are logged before rethrowing.
                Timber.tag(TAG).e(mRequestType + "@" + urlString + " (wc:" + connection.getHeaderFields().get("wc") + ")"
                        + ", [RS]: " + connection.getResponseCode() + "\n" + FileUtil.readStream(connection.getErrorStream()).toString());
                throw ex;
            }
            // Any parsed reply marks the service reachable and valid. If it was invalid,
            // authentication was sent and the server reported no error, reachability is also
            // re-evaluated.
            if (service != null) {
                service.updateReachableTime();
                if (mResponseErrorCode == 0 && !service.isValid() && mAppendAuthInfo) {
                    service.setValid(true);
                    ServiceLocator.getInstance().getServiceReachability().force();
                } else
                    service.setValid(true);
            }
        } catch (SocketTimeoutException | SSLException | ConnectException ex) {
            Timber.e(ex);
            // When the host was chosen by the resolver and it can switch, the same request is
            // retried against the next host. getServerUrl resolves the new URL. The retries stop
            // once tryToSwitch returns false, and then the error is rethrown.
            if (TextUtils.isEmpty(overrideUrl) && switchToNextServer()) {
                Timber.tag(TAG).w("Switching server to "
                        + sPRHostResolver.getServerUrl(sServiceList.get(sServiceKey)) + ", Reason: " + ex.getMessage());
                sendRequest(service, overrideUrl, sendTimeout, receiveTimeout);
                return;
            } else
                throw ex;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
            if (connection != null)
                connection.disconnect();
        }
        // Server errors are handled only after the connection is closed and the service state is
        // updated.
        if (mResponseErrorCode != 0) {
            Timber.tag(TAG).e(mResponseErrorMessage + " (" + mResponseErrorCode + ") on "
                    + mRequestType);

            // For an account service (not a device account), codes 203, 204 and 206 post
            // AuthorizedServiceNotValidEvent and return normally instead of throwing.
            if (service != null && !service.isDeviceAccount()
                    && (mResponseErrorCode == 203 || mResponseErrorCode == 204 || mResponseErrorCode == 206)) {
                RxBus.getDefault().postEvent(new AuthorizedServiceNotValidEvent(service));
                processCommonCommands(service);
                return;
            }
            // Code 204 for a device account or a null service only posts an event when a service
            // exists. It does not throw, so the pending commands are still processed.
            if (mResponseErrorCode == 204) {
                if (service != null) {
                    RxBus.getDefault().postEvent(new UnauthorizedServiceNotValidEvent(service));
                }
            } else if (mResponseErrorCode == 201 || mResponseErrorCode == 202) {
                // Codes 201 and 202 carry the device list and user name parsed from
                // user-activations. Any other non-zero code becomes a ResponseException.
                throw new DeviceLimitException(mResponseErrorCode, mResponseErrorMessage, mAccountDevices, mUsername);
            } else
                throw new ResponseException(mResponseErrorCode, mResponseErrorMessage);
        }

        processCommonCommands(service);
    }

    /**
     * The hash is the CRC32 of the server URL followed by the full request XML, client info and
     * authentication included. A change to any of them, such as locale or host, gives a different
     * hash.
     */
    public String getRequestHash(Service service) {
        String requestId = String.format(getRequestTemplate(), mRequestType, getRequestBody(service));
        return FileUtil.computeCRC32(getServerUrl(service) + requestId);
    }

    /**
     * Builds the envelope in two passes. The first fills the client-info values and turns each %%s
     * into %s. The result keeps two %s slots, for the type and the body, used by the caller's
     * String.format.
     */
    private String getRequestTemplate() {
        String serviceName = ServiceLocator.getInstance().getGeneralInfo().getServiceName();
        ServiceLocator.getInstance().getAppConfiguration().getAppMode();
        String template;

        if (mAppendClientInfo) {
            template = "<?xml version='1.0' encoding='UTF-8'?><nd version='1.0'><client-info>" +
                    "<software>PRAndroid</software>" +
                    "<version>%s</version>" + //appVersion
                    "<app-version>%s</app-version>" + //appVersion
                    "<client-type>PC</client-type>" +
                    "<client-subtype>%s</client-subtype>" +
                    "<system-manufacturer>%s</system-manufacturer>" +
                    "<system-model>%s</system-model>" +
                    "<system-platform>%s</system-platform>" +
                    "<installkey1>%s</installkey1>" + //affiliation
                    "<client-locale-language>%s</client-locale-language>" +
                    "<client-locale-country>%s</client-locale-country>" +
                    "<client-locale-variant>%s</client-locale-variant>" +
                    "<application-id>%s</application-id>" +
                    "<default-service-name>%s</default-service-name>" +
                    "<device-token>%s</device-token>" +
                    "</client-info><request id='0' type='%%s'>%%s</request></nd>";

            // htmlEncode returns null unchanged, and String.format renders a null argument as the
            // text "null".
            template = String.format(template,
                    htmlEncode(ServiceLocator.getInstance().getGeneralInfo().getAppVersion()),
                    htmlEncode(ServiceLocator.getInstance().getGeneralInfo().getAppVersion()),
                    htmlEncode(GlobalConfiguration.isTablet() ? "AndroidTablet" : "AndroidPhone"),
                    htmlEncode(ServiceLocator.getInstance().getGeneralInfo().getSystemManufacturer()),
                    htmlEncode(ServiceLocator.getInstance().getGeneralInfo().getSystemModel()),
                    htmlEncode(ServiceLocator.getInstance().getGeneralInfo().getAndroidOsVersion()),
                    htmlEncode(ServiceLocator.getInstance().getGeneralInfo().getAffiliation()),
                    htmlEncode(Language.convertIsoJava2Net(Locale.getDefault().getLanguage())),
                    htmlEncode(Locale.getDefault().getCountry()),
                    htmlEncode(Locale.getDefault().getVariant()),
                    htmlEncode(ServiceLocator.getInstance().getContext().getPackageName()),
                    htmlEncode(serviceName), htmlEncode(ServiceLocator.getInstance().getUserSettings().getPushId()));
            // The result is used as a format string again, so a '%' in any value above is doubled.
            int requestStart = template.lastIndexOf("<request ");
            // For a model value "50%", the first pass yields "50%", which is doubled here to
            // "50%%", and the second format turns it back into "50%". The request element is left
            // alone so that its two %s slots stay live.
            template = template.substring(0, requestStart).replace("%", "%%") + template.substring(requestStart);
        } else {
            // Without client info the envelope holds only the request element.
            template = "<?xml version='1.0' encoding='UTF-8'?><nd version='1.0'><request id='0' type='%s'>%s</request></nd>";
        }
        return template;
    }

    /**
     * The authentication block goes in front of the caller's body only when both the flag is set
     * and a service is given.
     */
    private String getRequestBody(Service service) {
        String requestBody = mRequestBody;
        if (mAppendAuthInfo && service != null)
            requestBody = buildAuthInfo(service, "") + mRequestBody;

        return requestBody;
    }

    /**
     * cardClientInfo is inserted raw inside the authentication element, after client-number. The
     * activation number is not encoded either.
     */
    private String buildAuthInfo(Service service, String cardClientInfo) {
        String authInfo = "<service-name>%s</service-name>"
                + "<authentication><user-name>%s</user-name>"
                + "<activation-number>%s</activation-number>"
                + "<client-number>%d</client-number>"
                + "%s"
                + "</authentication>";
        // Locale.US keeps the %d client number in ASCII digits whatever the device locale.
        return String.format(Locale.US, authInfo, htmlEncode(service.getName()), htmlEncode(service.getUserName()),
                service.getActivationNumber(), ServiceLocator.getInstance().getGeneralInfo().getClientNumber(),
                cardClientInfo);
    }

    /**
     * Null and empty strings are returned unchanged. Any other string has its XML special
     * characters escaped.
     */
    private String htmlEncode(@Nullable String s) {
        return !TextUtils.isEmpty(s) ? TextUtils.htmlEncode(s) : s;
    }

    /**
     * Runs the blocking request on the io scheduler and emits the XmlNode response, which
     * is set only for helpers built with useXmlNode.
     */
    public Single sendRequestAsync(final Service service) {
        // Any exception from sendRequest is delivered to the subscriber as an error.
        return Single.fromCallable(() -> {
            sendRequest(service);

            return Optional.of(getResponseNode());
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The method is synchronized on the class, so threads that fail at the same time switch the
     * shared resolver one at a time.
     */
    private static synchronized boolean switchToNextServer() {
        return sPRHostResolver.tryToSwitch();
    }

    /**
     * Used in place of the SAX listeners when useXmlNode is set. Each command node must have at
     * least one child, and its first child's value becomes the command data.
     */
    private void processResponseNode() {
        for (XmlNode node : mRootNode.getChildren()) {
            if (node.getName().equals("command")) {
                NDCommand nc = new NDCommand();
                nc.setNameFromString(node.getAttribute("name"));
                XmlNode data = node.getChildren().get(0);
                nc.setData(data.getValue());
                synchronized (mCommands) {
                    mCommands.add(nc);
                }
            } else if (node.getName().equals("response")) {
                mResponseNode = node;
                // The error fields are set only when their child elements exist, so a reused
                // helper keeps earlier values otherwise.
                if (mResponseNode.hasChild("error-code")) {
                    mResponseErrorCode = Integer.parseInt(mResponseNode.getChild("error-code").getValue());
                }
                if (mResponseNode.hasChild("error-message")) {
                    mResponseErrorMessage = mResponseNode.getChild("error-message").getValue();
                }
            }
        }
    }

    public String getRequestType() {
        return mRequestType;
    }

    public Element getResponseElement() {
        return mResponseElement;
    }

    public XmlNode getResponseNode() {
        return mResponseNode;
    }

    /**
     * Handles only the first ReloadCatalog command in the snapshot. It is removed before the
     * update runs, so no other caller runs it again, and any later ones wait for another response.
     */
    private void processCommonCommands(Service service) {
        for (NDCommand command : getCommands()) {
            if (NDCommand.Type.ReloadCatalog.equals(command.getName())) {
                HttpRequestHelper.removeCommand(command);

                CatalogManager.get(service).runUpdateCommand();
                break;
            }
        }
    }

    public HttpRequestHelper setAppendAuthInfo(boolean appendAuthInfo) {
        mAppendAuthInfo = appendAuthInfo;
        return this;
    }

    public HttpRequestHelper setAppendClientInfo(boolean appendClientInfo) {
        mAppendClientInfo = appendClientInfo;
        return this;
    }

    public HttpRequestHelper setRequestBody(String requestBody) {
        mRequestBody = requestBody;
        return this;
    }

    /**
     * Builds the authentication block into the body at once, with the extra card client info. It
     * also turns off automatic authentication, so no second block is added and the validity check
     * in sendRequest is skipped.
     */
    public HttpRequestHelper setExtendedAuthRequestBody(Service service, String cardClientInfo, String body) {
        mAppendAuthInfo = false;
        mRequestBody = buildAuthInfo(service, cardClientInfo) + body;
        return this;
    }

    /**
     * Each bundle entry becomes an element named after its key. The value is stringified with %s,
     * so a null value becomes "null", and then XML-encoded. Keys are not encoded, and the order
     * follows the bundle's key iteration.
     */
    public HttpRequestHelper setRequestBody(Bundle data) {
        StringBuilder requestBody = new StringBuilder();
        for (String key : data.keySet()) {
            requestBody.append(String.format("<%1$s>%2$s</%1$s>", key, htmlEncode(String.format("%s", data.get(key)))));
        }
        mRequestBody = requestBody.toString();
        return this;
    }

    /**
     * A server instruction parsed from a response's command element, holding its type and the raw
     * data text.
     */
    public static class NDCommand {
        private Type mName = Type.Action;
        private String mData;

        public String getData() {
            return mData;
        }

        public Type getName() {
            return mName;
        }

        public void setData(String data) {
            this.mData = data;
        }

        /**
         * Matching ignores case, and the catalog reload command has two accepted spellings. An
         * empty or unknown name leaves the type unchanged, which is Action for a new command.
         */
        void setNameFromString(String name) {
            if (!TextUtils.isEmpty(name)) {
                if ("Alert".equalsIgnoreCase(name)) {
                    mName = Type.Alert;
                } else if ("Action".equalsIgnoreCase(name)) {
                    mName = Type.Action;
                } else if ("reload_catalog".equalsIgnoreCase(name) || "ReloadCatalog".equalsIgnoreCase(name)) {
                    mName = Type.ReloadCatalog;
                }
            }
        }

        public enum Type {
            Alert,
            ReloadCatalog,
            Action
        }
    }
}
