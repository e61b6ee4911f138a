/*
 * Holds seven immutable strings and implements the marker a_2, which is the type that request
 * parameters are returned as. The constructor sets every field once.
 */
package app.auth.challenge;

import w5.a_2;

public class AuthRequestParameters implements a_2 {
    public final String accountId;
    public final String firstResult;
    public final String secondResult;
    public final String sessionAccountId;
    public final String thirdResult;
    public final String identifier;
    public final String sessionToken;

    /**
     * All seven arguments are Strings, so a swapped pair still compiles. sessionAccountId comes
     * fourth, between secondResult and thirdResult.
     */
    public AuthRequestParameters(String accountId, String firstResult, String secondResult,
            String sessionAccountId, String thirdResult, String identifier, String sessionToken) {
        this.accountId = accountId;
        this.firstResult = firstResult;
        this.secondResult = secondResult;
        this.sessionAccountId = sessionAccountId;
        this.thirdResult = thirdResult;
        this.identifier = identifier;
        this.sessionToken = sessionToken;
    }
}
