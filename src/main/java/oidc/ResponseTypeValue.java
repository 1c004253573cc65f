package oidc;

import com.nimbusds.oauth2.sdk.ResponseType;

import identifier.IdentifierBase;

/**
 * Identifier value, compared by its string form.
 */
public final class ResponseTypeValue
        extends IdentifierBase
{


    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1484679928325180239L;


    /**
     * Returns {@code true} if the specified response type equals one of
     * the {@link ResponseType} constants checked below.
     *
     * @param responseTypeValue The response type.
     *
     * @return {@code true} on a match, {@code false} otherwise.
     */
    public static boolean isIdTokenResponseType(final ResponseType responseTypeValue) {
        // Calls equals on the argument, so a null argument throws NullPointerException instead of
        // returning false.
        return responseTypeValue.equals(ResponseType.f_3) ||
               responseTypeValue.equals(ResponseType.e) ||
               responseTypeValue.equals(ResponseType.g) ||
               responseTypeValue.equals(ResponseType.i);
    }


    @Override
    public boolean equals(final Object object) {
        // Null and other types fail instanceof and give false; two instances with equal string
        // forms are equal.
        return object instanceof ResponseTypeValue &&
               toString().equals(object.toString());
    }
}
