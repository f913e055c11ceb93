package apiserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the SMS gateway: a text "sent" to a phone is written to the server log
 * (System.out) and kept in an outbox that tests can read.
 */
public class SmsGateway {

    public static class Sms {
        public final String phone;
        public final String text;
        public final String code;

        Sms(String phone, String text, String code) {
            this.phone = phone;
            this.text = text;
            this.code = code;
        }
    }

    private static final List<Sms> outbox = new ArrayList<>();

    static synchronized void send(String phone, String text, String code) {
        outbox.add(new Sms(phone, text, code));
        System.out.println("[apiserver] SMS to " + phone + ": " + text);
    }

    /**
     * The code in the last text sent to this phone, or null.
     */
    public static synchronized String lastCode(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).phone.equals(phone)) {
                return outbox.get(i).code;
            }
        }
        return null;
    }

    public static synchronized List<Sms> outbox() {
        return new ArrayList<>(outbox);
    }

    static synchronized void clear() {
        outbox.clear();
    }
}
