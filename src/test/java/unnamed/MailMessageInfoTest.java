/*
 * Checks that MailMessageInfo hands back the same MimeMessage it was given, read through the
 * subject set here, and reads its static shared value.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Properties;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import org.junit.jupiter.api.Test;

class MailMessageInfoTest {
    @Test
    void holdsAMailMessage() throws Exception {
        // A session built from empty properties is enough here, since the message is only built in
        // memory and is never sent.
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setSubject("report");
        MailMessageInfo info = new MailMessageInfo();
        info.setMessage(message);
        assertEquals("report", info.getMessage().getSubject());
        assertEquals("", MailMessageInfo.getSharedValue());
    }
}
