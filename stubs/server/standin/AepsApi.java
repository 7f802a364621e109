// Part of the stand-in for the app maker's servers: AEPS banks, service menu, agent registration and KYC, deposits.
package standin;

class AepsApi {
    static void register(StandInServer server) throws Exception {
    }
}
