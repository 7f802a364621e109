// Part of the stand-in for the app maker's servers: money transfer senders and beneficiaries, AEPS settlement payouts.
package standin;

class TransferApi {
    static void register(StandInServer server) throws Exception {
    }
}
