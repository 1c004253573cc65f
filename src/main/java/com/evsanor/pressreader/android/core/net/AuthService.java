/*
 * Gets a service's auth ticket by a "get-auth-ticket" request and exchanges it for an
 * online-services access token. Both are cached in two maps keyed by service name and activation
 * number. getOnlineToken returns a cached non-empty token, or else takes the cached or fetched
 * ticket, calls the token URL and caches the AccessToken it gets back. A refreshed ticket drops
 * the cached token, so the next getOnlineToken exchanges the new ticket. getOnlineTokenAsync runs
 * the same lookup on the io scheduler.
 */
package com.evsanor.pressreader.android.core.net;

import android.text.TextUtils;

import com.evsanor.pressreader.android.core.NDWrapper;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.resources.ResourceUrl;
import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The online services' access token of a service: a DQ "get-auth-ticket" request gives the service's
 * ticket, the online services' auth call ({@link ResourceUrl.OnlineServices#getTokenUrl}) turns it into
 * the token. Both are kept per activation until a refresh is asked for.
 */
public final class AuthService {

    /**
     * Each map is guarded by locking on itself, never both at once. No lock is held during network
     * calls, so two threads can fetch at the same time, and the later put wins.
     */
    private static final Map<String, String> sTickets = new HashMap<>();
    private static final Map<String, String> sTokens = new HashMap<>();

    private AuthService() {
    }

    public static class TokenRetrievalException extends Exception {
        public TokenRetrievalException(String message) {
            super(message);
        }

        public TokenRetrievalException(Throwable cause) {
            super(cause);
        }
    }

    /** The service's auth ticket from the delivery queue; refresh asks for a new one (and drops the token). */
    public static String getAuthTicket(boolean refresh, Service service) throws Exception {
        // Without a service no request is made and null is returned.
        if (service == null) {
            return null;
        }
        String key = key(service);
        synchronized (sTickets) {
            // containsKey, not a null check: whatever value an earlier request cached, even empty,
            // is served until a refresh.
            if (!refresh && sTickets.containsKey(key)) {
                return sTickets.get(key);
            }
        }
        final NDWrapper<String> ticket = new NDWrapper<>();
        HttpRequestHelper requestHelper = new HttpRequestHelper("get-auth-ticket");
        requestHelper.getResponseElement().getChild("ticket").setEndTextElementListener(body -> ticket.value = body);
        requestHelper.sendRequest(service);
        synchronized (sTickets) {
            sTickets.put(key, ticket.value);
        }
        // Dropping the token forces the next getOnlineToken to exchange this new ticket instead of
        // reusing a token tied to the old one.
        synchronized (sTokens) {
            sTokens.remove(key);
        }
        return ticket.value;
    }

    public static String getOnlineToken(Service service) throws TokenRetrievalException {
        if (service == null) {
            throw new TokenRetrievalException("No service");
        }
        String key = key(service);
        synchronized (sTokens) {
            String token = sTokens.get(key);
            // An empty cached token counts as missing and leads to a new exchange.
            if (!TextUtils.isEmpty(token)) {
                return token;
            }
        }
        try {
            String ticket = getAuthTicket(false, service);
            if (TextUtils.isEmpty(ticket)) {
                throw new TokenRetrievalException("No auth ticket for " + key);
            }
            String url = ResourceUrl.ONLINE_SERVICES.getTokenUrl(service, ticket);
            if (TextUtils.isEmpty(url)) {
                throw new TokenRetrievalException("No online services url");
            }
            // The token URL is used as the whole address, with an empty method and no service
            // context. setNoToken keeps an accessToken parameter off it, and blockingGet waits on
            // this thread for the io-scheduled call.
            JsonElement response = new JsonRequestHelper(url, null, "")
                    .setNoToken()
                    .get()
                    .blockingGet();
            String token = JsonHelper.getAsStringIgnoreCase(response, "AccessToken");
            if (TextUtils.isEmpty(token)) {
                throw new TokenRetrievalException("No access token for " + key);
            }
            synchronized (sTokens) {
                sTokens.put(key, token);
            }
            return token;
        } catch (TokenRetrievalException e) {
            // Rethrown as is, so the messages above are not wrapped a second time.
            throw e;
        } catch (Exception e) {
            // Every other failure, such as network, HTTP error or parsing, is logged and wrapped,
            // so callers handle one checked exception type.
            Timber.e(e);
            throw new TokenRetrievalException(e);
        }
    }

    /** Kept per activation, so a service signed in anew gets a new ticket and token. */
    private static String key(Service service) {
        // For example, a service named "X" with activation number 3 gives the key "X/3".
        return service.getName() + "/" + service.getActivationNumber();
    }

    public static Single<String> getOnlineTokenAsync(Service service) {
        // Nothing runs until subscription, and a TokenRetrievalException reaches the subscriber as
        // onError.
        return Single.fromCallable(() -> getOnlineToken(service)).subscribeOn(Schedulers.io());
    }
}
