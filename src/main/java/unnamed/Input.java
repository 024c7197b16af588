/*
 * Turns the tokens of one JSON text into nested JsonObject, JsonArray and plain values by
 * recursive descent. A single Tokens lexer serves the whole text and every nested call, so each
 * parseValue call starts at the current token and leaves the lexer on the token after the value it
 * read.
 */
package unnamed;

/** Reads whole values from the tokens of a JSON text into JsonObject and JsonArray trees. */
class Input {
    final Tokens lexer;

    Input(String text) {
        this.lexer = new Tokens(text);
    }

    /** Reads the value at the current token and moves past it. */
    public Object parseValue() {
        Tokens tokens = this.lexer;
        Object value;
        // The lexer's token code picks the kind of value; any code not listed here throws
        // ParseException with the lexer's info().
        switch (tokens.token()) {
        case 2:
            value = tokens.integerValue();
            break;
        case 3:
            value = tokens.decimalValue();
            break;
        case 4:
            value = tokens.textValue();
            break;
        case 6:
            value = Boolean.TRUE;
            break;
        case 7:
            value = Boolean.FALSE;
            break;
        case 8:
            value = null;
            break;
        case 12: {
            JsonObject object = new JsonObject();
            tokens.next();
            // Members are read until token 13, so an empty object ends at once; a token 16 before
            // a member is skipped, and a repeated name replaces the earlier value but keeps its
            // first place in the map.
            while (tokens.token() != 13) {
                if (tokens.token() == 16) {
                    tokens.next();
                }
                String name = tokens.textValue();
                tokens.next();
                object.put(name, parseValue());
            }
            value = object;
            break;
        }
        case 14: {
            JsonArray array = new JsonArray();
            tokens.next();
            while (tokens.token() != 15) {
                if (tokens.token() == 16) {
                    tokens.next();
                }
                array.add(parseValue());
            }
            value = array;
            break;
        }
        default:
            throw new ParseException("value expected, " + tokens.info());
        }
        // Moves past the value's last token, for objects and arrays the closing one, so the caller
        // sees what follows.
        tokens.next();
        return value;
    }
}
