package apiserver;

/** The API stand-in's routes for downloads: live-replay packages and files. */
final class DownloadApi {
    private DownloadApi() {
    }

    static void register(ApiServer s) {
    }
}
