/*
 * Holds OpenID Connect provider metadata: the OAuth endpoint URIs from
 * AuthorizationServerEndpointMetadata plus the userinfo, session-check iframe and end-session
 * URIs. parse reads the base endpoints through the superclass parser, copies them onto a new
 * instance, then reads the three extra URIs from the same JSON. toJSONObject reverses this by
 * extending the superclass output with whichever extra fields are set. RESERVED_KEYS combines the
 * superclass's registered parameter names with the three extra keys.
 */
package app.oauth;

import com.nimbusds.oauth2.sdk.ParseException;

import java.net.URI;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.json.JSONObjectUtils;
import app.metadata.AuthorizationServerEndpointMetadata;
import net.minidev.json.JSONObject;

public class OidcProviderMetadata
        extends AuthorizationServerEndpointMetadata
        implements MetadataWriter {

    /**
     * Raw Set of parameter names, fixed when the class loads and read-only afterwards.
     */
    private static final Set RESERVED_KEYS;

    static {
        Set set = new HashSet(AuthorizationServerEndpointMetadata.getRegisteredParameterNames());
        set.add("userinfo_endpoint");
        set.add("check_session_iframe");
        set.add("end_session_endpoint");
        // Wrapped as unmodifiable so that callers of getReservedKeys cannot change the shared set.
        RESERVED_KEYS = Collections.unmodifiableSet(set);
    }

    private URI userInfoEndpoint;

    private URI checkSessionIframe;

    private URI endSessionEndpoint;

    /**
     * Leaves every endpoint null; fields are filled later by setters or by parse.
     */
    public OidcProviderMetadata() {
    }

    /**
     * Copies ten endpoint URIs from existing base metadata. The three OpenID fields stay null, so
     * an object built this way serialises without them.
     */
    public OidcProviderMetadata(AuthorizationServerEndpointMetadata metadata) {
        setAuthorizationEndpointURI(metadata.getAuthorizationEndpointURI());
        setTokenEndpointURI(metadata.getTokenEndpointURI());
        setRegistrationEndpointURI(metadata.getRegistrationEndpointURI());
        setIntrospectionEndpointURI(metadata.getIntrospectionEndpointURI());
        setRevocationEndpointURI(metadata.getRevocationEndpointURI());
        setDeviceAuthorizationEndpointURI(metadata.getDeviceAuthorizationEndpointURI());
        setBackChannelAuthenticationEndpointURI(metadata.getBackChannelAuthenticationEndpointURI());
        setPushedAuthorizationRequestEndpointURI(metadata.getPushedAuthorizationRequestEndpointURI());
        setRequestObjectEndpoint(metadata.getRequestObjectEndpoint());
        setFederationRegistrationEndpointURI(metadata.getFederationRegistrationEndpointURI());
    }

    public static OidcProviderMetadata parse(JSONObject jsonObject)
            throws ParseException {
        // Any ParseException from the superclass parser propagates before the OpenID fields are
        // read.
        AuthorizationServerEndpointMetadata oauth2ProviderMetadata = AuthorizationServerEndpointMetadata.parse(jsonObject);
        OidcProviderMetadata oidcProviderMetadata = new OidcProviderMetadata();
        // Sets the same ten endpoints as the copying constructor, with federation set before the
        // request object endpoint here.
        oidcProviderMetadata.setAuthorizationEndpointURI(oauth2ProviderMetadata.getAuthorizationEndpointURI());
        oidcProviderMetadata.setTokenEndpointURI(oauth2ProviderMetadata.getTokenEndpointURI());
        oidcProviderMetadata.setRegistrationEndpointURI(oauth2ProviderMetadata.getRegistrationEndpointURI());
        oidcProviderMetadata.setIntrospectionEndpointURI(oauth2ProviderMetadata.getIntrospectionEndpointURI());
        oidcProviderMetadata.setRevocationEndpointURI(oauth2ProviderMetadata.getRevocationEndpointURI());
        oidcProviderMetadata.setDeviceAuthorizationEndpointURI(oauth2ProviderMetadata.getDeviceAuthorizationEndpointURI());
        oidcProviderMetadata.setBackChannelAuthenticationEndpointURI(oauth2ProviderMetadata.getBackChannelAuthenticationEndpointURI());
        oidcProviderMetadata.setPushedAuthorizationRequestEndpointURI(oauth2ProviderMetadata.getPushedAuthorizationRequestEndpointURI());
        oidcProviderMetadata.setFederationRegistrationEndpointURI(oauth2ProviderMetadata.getFederationRegistrationEndpointURI());
        oidcProviderMetadata.setRequestObjectEndpoint(oauth2ProviderMetadata.getRequestObjectEndpoint());
        // The extra URIs are read from the original JSON rather than from the parsed base
        // metadata, with null as the fallback.
        oidcProviderMetadata.userInfoEndpoint = JSONObjectUtils.getURI(jsonObject,
                "userinfo_endpoint",
                null);
        oidcProviderMetadata.checkSessionIframe = JSONObjectUtils.getURI(jsonObject, "check_session_iframe", null);
        oidcProviderMetadata.endSessionEndpoint = JSONObjectUtils.getURI(jsonObject, "end_session_endpoint", null);
        return oidcProviderMetadata;
    }

    public static Set getReservedKeys() {
        return RESERVED_KEYS;
    }

    @Override
    public JSONObject toJSONObject() {
        // Starts from the superclass map so base endpoints keep their serialisation. The three
        // extras are added only when non-null, so absent fields are left out rather than written
        // as null.
        JSONObject o = super.toJSONObject();
        if (getUserInfoEndpoint() != null) {
            // URIs are stored as strings, the form parse reads them back from.
            o.put("userinfo_endpoint", getUserInfoEndpoint().toString());
        }
        if (getCheckSessionIframe() != null) {
            o.put("check_session_iframe", getCheckSessionIframe().toString());
        }
        if (getEndSessionEndpoint() != null) {
            o.put("end_session_endpoint", getEndSessionEndpoint().toString());
        }
        return o;
    }

    public URI getCheckSessionIframe() {
        return checkSessionIframe;
    }

    public URI getEndSessionEndpoint() {
        return endSessionEndpoint;
    }

    public URI getUserInfoEndpoint() {
        return userInfoEndpoint;
    }
}
