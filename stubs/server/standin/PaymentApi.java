// Part of the stand-in for the app maker's servers: add money: payment types, gateway keys and orders, wallet credit after a paid result.
package standin;

class PaymentApi {
    static void register(StandInServer server) throws Exception {
    }
}
