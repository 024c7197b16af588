package unnamed;

/** Prompts on a terminal and reads the line typed there. */
public interface LineReader {

    /** Reads a line without showing what is typed, as for a password. */
    String readLine(String prompt);

    String readLineWithDefault(String prompt, String defaultValue);

    void printLine(String data);
}
