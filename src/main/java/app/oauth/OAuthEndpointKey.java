package app.oauth;

import app.id.Identifier;

/** Named keys for identifers for OAuth2 endpoints. */
public final class OAuthEndpointKey extends Identifier {

    /**
     * This value is fixed so that serialized keys stay readable across builds.
     */
    private static final long serialVersionUID = 1L;

    /** The key for the OAuth2 Authorisation Endpoint identifier. */
    public static final OAuthEndpointKey AUTHORIZATION_ENDPOINT = new OAuthEndpointKey(
            "authorization_endpoint");

    /** The key for the OAuth2 Authorisation Request parameter identifier. */
    public static final OAuthEndpointKey AUTHORIZATION_REQUEST = new OAuthEndpointKey("ar");

    /** The key for the Pushed Authorisation Request Endpoint identifier. */
    public static final OAuthEndpointKey PUSHED_AUTHORIZATION_REQUEST_ENDPOINT = new OAuthEndpointKey(
            "pushed_authorization_request_endpoint");

    /**
     * Creates a new OAuth2 endpoint key.
     *
     * @param name The name of the endpoint key.
     */
    public OAuthEndpointKey(final String name) {

        super(name);
    }

    @Override
    public boolean equals(final Object object) {
        // Only OAuthEndpointKey instances can be equal, and equality rests on the toString() of
        // both objects.
        return object instanceof OAuthEndpointKey &&
                toString().equals(object.toString());
    }
}
