package oidc;

import com.nimbusds.oauth2.sdk.AccessTokenResponse;
import com.nimbusds.oauth2.sdk.ParseException;

import net.minidev.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import http.ServerResponse;
import tokens.TokenSet;

/**
 * OpenID Connect token success response, carrying the tokens and any
 * custom parameters.
 */
public class OidcTokenResponse extends AccessTokenResponse {


    /**
     * The ID token.
     */
    private final TokenSet idToken;


    /**
     * Creates a new OpenID Connect token response.
     *
     * @param idToken    The ID token.
     */
    public OidcTokenResponse(final TokenSet idToken) {

        // Null custom parameters; parse uses this constructor when nothing is left after the
        // standard names are removed.
        this(idToken, null);
    }


    /**
     * Creates a new OpenID Connect token response.
     *
     * @param idToken  The ID token.
     * @param customParams  Custom parameters, {@code null} if none.
     */
    public OidcTokenResponse(final TokenSet idToken, final Map customParams) {

        // The token set goes to the superclass as well as into the field below.
        super(idToken, customParams);

        this.idToken = idToken;
    }


    /**
     * Parses an OpenID Connect token response from the specified HTTP response.
     *
     * @param httpResponse The HTTP response, expected with status code 200.
     *
     * @return The OpenID Connect token response.
     *
     * @throws ParseException If the OpenID Connect token response couldn't
     *                        be parsed.
     */
    public static OidcTokenResponse parse(final ServerResponse httpResponse)
            throws ParseException {

        // The status check comes before the body is read as JSON.
        httpResponse.ensureStatusCode(200);
        return parse(httpResponse.getBodyAsJSONObject());
    }


    /**
     * Parses an OpenID Connect token response from the specified JSON object.
     *
     * @param jsonObject The JSON object.
     *
     * @return The OpenID Connect token response.
     *
     * @throws ParseException If the OpenID Connect token response couldn't
     *                        be parsed.
     */
    public static OidcTokenResponse parse(final JSONObject jsonObject)
            throws ParseException {

        final TokenSet idToken = TokenSet.parse(jsonObject);

        // A copy, so removing names below leaves the caller's JSON object unchanged.
        final Map customParams = new HashMap(jsonObject);

        // Whatever the token set lists as its own parameter names is removed. For example,
        // access_token, token_type and foo, with the first two listed, leave only foo.
        for (final String stdParam : (Set<String>) idToken.getParameterNames())  {
            customParams.remove(stdParam);
        }

        // An empty remainder becomes null custom parameters, not an empty map.
        if (customParams.isEmpty()) {
            return new OidcTokenResponse(idToken);
        } else {
            return new OidcTokenResponse(idToken, customParams);
        }
    }


    /**
     * Already a success response, so it returns itself with the narrower type.
     */
    @Override
    public OidcTokenResponse toSuccessResponse() {
        return this;
    }
}
