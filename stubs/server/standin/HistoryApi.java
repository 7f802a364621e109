// Part of the stand-in for the app maker's servers: the history reports, filtered from the recorded transactions.
package standin;

class HistoryApi {
    static void register(StandInServer server) throws Exception {
    }
}
