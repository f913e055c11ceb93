package apiserver;

/**
 * Exercise, question bank, AI practice, learning path and task paths.
 */
class ExerciseApi {

    static void register() {
    }
}
