package apiserver;

/**
 * Profile, settings, message, share and feedback paths.
 */
class MineApi {

    static void register() {
    }
}
