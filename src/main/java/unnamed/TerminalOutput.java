package unnamed;

/** The terminal text that prompts and typed answers are written to. */
public interface TerminalOutput {

    void print(String text);

    void append(String text);

    void newLine();

    void moveCursorBack();

    /** 0 erases from the cursor to the end of the line, 1 from its start to the cursor, 2 all of it. */
    void eraseLine(int mode);
}
