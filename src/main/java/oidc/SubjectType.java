package oidc;

import com.nimbusds.oauth2.sdk.ParseException;

import java.util.Locale;

import util.StringHelper;

/**
 * Subject identifier type (pairwise or public).
 */
public enum SubjectType {


    /**
     * Pairwise.
     */
    PAIRWISE,


    /**
     * Public.
     */
    PUBLIC;


    /**
     * Parses a subject type string.
     *
     * @param subjectTypeString The subject type string. Must not be
     *                          {@code null} or empty.
     *
     * @return The subject type.
     *
     * @throws ParseException If the subject type string is invalid.
     */
    public static SubjectType parse(final String subjectTypeString)
            throws ParseException {

        if (StringHelper.isNullOrEmpty(subjectTypeString)) {
            throw new ParseException("Null or empty subject type string");
        }

        // The comparison is case-sensitive, so "Pairwise" or "PUBLIC" ends in the unknown-type
        // exception.
        if ("pairwise".equals(subjectTypeString)) {
            return PAIRWISE;
        }

        if ("public".equals(subjectTypeString)) {
            return PUBLIC;
        }

        throw new ParseException("Unknown subject type: " + subjectTypeString);
    }


    @Override
    public String toString() {
        // Locale.ROOT keeps the output at "pairwise" or "public" whatever the default locale, so
        // the result parses back through parse.
        return super.toString().toLowerCase(Locale.ROOT);
    }
}
