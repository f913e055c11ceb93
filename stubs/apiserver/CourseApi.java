package apiserver;

/**
 * Course, video, download, search, package and VIP paths.
 */
class CourseApi {

    static void register() {
    }
}
