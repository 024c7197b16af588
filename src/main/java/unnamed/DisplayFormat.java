package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Times as the tables show them. */
public class DisplayFormat {
    public static String format(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(timestamp));
    }
}
