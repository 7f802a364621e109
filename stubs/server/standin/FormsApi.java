// Part of the stand-in for the app maker's servers: PAN (UTI/NSDL) tokens and status, PAN and IFSC verification.
package standin;

class FormsApi {
    static void register(StandInServer server) throws Exception {
    }
}
