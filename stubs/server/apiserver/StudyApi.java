package apiserver;

/** The API stand-in's routes for study centre: my courses, timetables, leave, records, catalogues. */
final class StudyApi {
    private StudyApi() {
    }

    static void register(ApiServer s) {
    }
}
