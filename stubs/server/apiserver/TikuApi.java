package apiserver;

/** The API stand-in's routes for question bank. */
final class TikuApi {
    private TikuApi() {
    }

    static void register(ApiServer s) {
    }
}
