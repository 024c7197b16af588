package unnamed;

/** Whether the last character written by TextEscaper was plain text or an escaped control character. */
public enum EscapeState {
    NONE,
    PLAIN,
    ESCAPED
}
