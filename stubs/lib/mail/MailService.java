// Stand-in for the mail service that delivers the password-recovery code: it keeps the last code sent to each address.
package mail;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MailService {

    private static final Map<String, String> LAST = new ConcurrentHashMap<>();

    /** "Sends" the code to the address: it becomes the address's last mail. */
    public static void send(String address, String code) {
        LAST.put(address, code);
    }

    /** The code last sent to the address, or null. */
    public static String lastCode(String address) {
        return LAST.get(address);
    }
}
