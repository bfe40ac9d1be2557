/*
 * Part of the backend stand-in (see BackendServer): sign-ups, paid sign-ups, résumés.
 */
package backend;

final class SignupApi {
    private SignupApi() {
    }

    static void register(BackendServer s) {
    }
}
