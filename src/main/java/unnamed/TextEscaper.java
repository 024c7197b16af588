package unnamed;

/** Writes characters into readable debug text, control characters as <ESC>, ^C or a hex code. */
public class TextEscaper {

    public static EscapeState appendEscaped(StringBuilder sb, EscapeState state, char c) {
        if (c >= ' ' && c != 127 && !Character.isISOControl(c)) {
            if (state == EscapeState.ESCAPED) {
                sb.append(' ');
            }
            sb.append(c);
            return EscapeState.PLAIN;
        }
        if (state != EscapeState.NONE) {
            sb.append(' ');
        }
        if (c == 27) {
            sb.append("<ESC>");
        } else if (c < ' ') {
            sb.append('^').append((char) (c + '@'));
        } else {
            sb.append(String.format("\\u%04x", (int) c));
        }
        return EscapeState.ESCAPED;
    }
}
