package oidc;

import com.nimbusds.oauth2.sdk.ParseException;
import com.nimbusds.oauth2.sdk.TokenErrorResponse;
import com.nimbusds.oauth2.sdk.TokenResponse;

import http.ServerResponse;

/**
 * Parses OpenID Connect token responses.
 */
public abstract class OidcResponseParser {

    /**
     * Parses a token response from the authorisation server.
     * @param httpResponse The HTTP response.
     * @return An access token response, or an error response.
     * @throws ParseException If the response couldn't be parsed.
     */
    public static TokenResponse parse(final ServerResponse httpResponse)
    throws ParseException
    {
        TokenResponse response;
        // Only exactly 200 counts as success; any other status, including other 2xx codes such as
        // 201, is parsed as an error response.
        if (httpResponse.getStatusCode() == 200) {
            // expect access token response
            response = OidcTokenResponse.parse(httpResponse);
        }
        else {
            // assume its an error response
            response = TokenErrorResponse.parse(httpResponse);
        }
        return response;
    }

}
