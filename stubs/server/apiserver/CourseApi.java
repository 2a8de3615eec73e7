package apiserver;

/** The API stand-in's routes for course browsing, course detail, comments, orders. */
final class CourseApi {
    private CourseApi() {
    }

    static void register(ApiServer s) {
    }
}
