package oidc;

import com.nimbusds.oauth2.sdk.Scope;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * OpenID Connect scope values.
 */
public class OidcScope
    extends Scope.Value
{


    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = -652181533676125742L;


    /**
     * The {@code openid} scope (required), with the {@code sub} claim.
     */
    public static final OidcScope openidScope =
        new OidcScope("openid", Scope.Value.Requirement.REQUIRED, new String[]{"sub"});


    /**
     * The {@code profile} scope (optional), with the standard profile claims.
     */
    public static final OidcScope profileScope = new OidcScope(
        "profile",
        new String[]{
            "name",
            "family_name",
            "given_name",
            "middle_name",
            "nickname",
            "preferred_username",
            "profile",
            "picture",
            "website",
            "gender",
            "birthdate",
            "zoneinfo",
            "locale",
            "updated_at"});


    /**
     * The {@code email} scope (optional), with the
     * {@code email} and {@code email_verified} claims.
     */
    public static final OidcScope emailScope = new OidcScope(
        "email",
        new String[] {"email", "email_verified"});


    /**
     * The {@code address} scope (optional), with the
     * {@code address} claim.
     */
    public static final OidcScope addressScope = new OidcScope(
        "address",
        new String[] {"address"});


    /**
     * The {@code phone} scope (optional), with the
     * {@code phone_number} and {@code phone_number_verified} claims.
     */
    public static final OidcScope phoneScope = new OidcScope(
        "phone",
        new String[] {"phone_number", "phone_number_verified"});


    /**
     * The {@code offline_access} scope (optional), without associated claims.
     */
    public static final OidcScope offlineAccessScope =
        new OidcScope("offline_access", null);


    /**
     * The claims associated with this scope value, or {@code null}.
     */
    private final Set claimNames;


    /**
     * Creates a new OpenID Connect scope value.
     *
     * @param identifier   The scope identifier.
     * @param occurrence   The scope occurrence.
     * @param claimNames   The associated claim names, or {@code null}.
     */
    private OidcScope(final String identifier,
                      final Scope.Value.Requirement occurrence,
                      final String[] claimNames) {

        // The identifier and the requirement are held by the superclass.
        super(identifier, occurrence);

        // A null array stays null instead of becoming an empty set, so callers must handle null,
        // as offline_access produces.
        if (claimNames != null) {
            // The claim names are copied, so later changes to the caller's array don't reach this
            // scope. Array order is kept, duplicates collapse to one, and the set cannot be
            // modified.
            this.claimNames = Collections.unmodifiableSet(
                new LinkedHashSet(Arrays.asList(claimNames)));
        } else {
            this.claimNames = null;
        }
    }


    /**
     * Creates a new optional OpenID Connect scope value.
     *
     * @param identifier   The scope identifier.
     * @param claimNames   The associated claim names, or {@code null}.
     */
    private OidcScope(final String identifier, final String[] claimNames) {

        // Every scope built this way is OPTIONAL; openid is the only constant built with REQUIRED
        // through the three-argument form.
        this(identifier, Scope.Value.Requirement.OPTIONAL, claimNames);
    }
}
