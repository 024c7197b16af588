package unnamed;

/** Draws a session tab's terminal. */
public class Renderer {
}
