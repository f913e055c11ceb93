package apiserver;

/**
 * Order, payment, cart, coupon, wallet, cash-back and credits-store paths.
 */
class CommerceApi {

    static void register() {
    }
}
