package apiserver;

/** The API stand-in's routes for live classes, replays, recorded lessons: play data, evaluations, notes, study time. */
final class LiveApi {
    private LiveApi() {
    }

    static void register(ApiServer s) {
    }
}
