// Part of the stand-in for the app maker's servers: the distributor side: members, wallets, fund requests, banks, tokens, login history.
package standin;

class DistributorApi {
    static void register(StandInServer server) throws Exception {
    }
}
