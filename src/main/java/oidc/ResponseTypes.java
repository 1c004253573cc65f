package oidc;

import com.nimbusds.oauth2.sdk.ResponseType;

/**
 * Constant OpenID response type values.
 */
public abstract class ResponseTypes
{


    /**
     * The response type value {@code id_token}.
     */
    public static final ResponseType.Value idTokenType =
            new ResponseType.Value("id_token");

    /**
     * The response type value {@code none}.
     */
    public static final ResponseType.Value noneType =
            new ResponseType.Value("none");

}
