package apiserver;

/** The API stand-in's routes for start-up: server time, version, devices, crash logs, play records (issue 2). */
final class StartApi {
    private StartApi() {
    }

    static void register(ApiServer s) {
    }
}
