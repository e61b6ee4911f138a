/*
 * Challenge prompt kinds; the tests map an unrecognised request type to INVALID.
 */
package app.auth.challenge;

public enum PromptType {
    TEXT, SINGLE_SELECT, MULTI_SELECT, OOB, HTML, INVALID
}
