// Part of the stand-in for the app maker's servers: operators, operator finder, plans, mobile/DTH/datacard/metro recharges.
package standin;

class RechargeApi {
    static void register(StandInServer server) throws Exception {
    }
}
