// Part of the stand-in for the app maker's servers: mobile verification, login, T-PIN/OTP, registration, forgot password, logout.
package standin;

class AuthApi {
    static void register(StandInServer server) throws Exception {
    }
}
