package apiserver;

/** The API stand-in's routes for my tab: profile, notices, collections, teachers, services, notes, questions, materials. */
final class MyApi {
    private MyApi() {
    }

    static void register(ApiServer s) {
    }
}
