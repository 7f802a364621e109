// Part of the stand-in for the app maker's servers: BBPS billers, bill fetch and payment, credit card bills.
package standin;

class BillApi {
    static void register(StandInServer server) throws Exception {
    }
}
