package unnamed;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * The tokens of a JSON text, read one at a time by Jackson's streaming parser. Codes: 2 integer,
 * 3 decimal, 4 string, 6 true, 7 false, 8 null, 12 '{', 13 '}', 14 '[', 15 ']', 16 ',',
 * 19 field name, 20 end of text, 1 anything else. A comma stands between the members of an
 * object and between the items of an array.
 */
class Tokens {
    private static final int COMMA = 16;
    private static final int FIELD_NAME = 19;
    private static final int END = 20;
    private static final JsonFactory factory = new JsonFactory();

    private final JsonParser parser;
    private int token;
    private JsonToken pending;

    Tokens(String text) {
        try {
            this.parser = factory.createParser(text);
        } catch (IOException e) {
            throw new ParseException(e.getMessage());
        }
        next();
    }

    public int token() {
        return this.token;
    }

    public void next() {
        JsonToken next = this.pending;
        this.pending = null;
        if (next == null) {
            boolean afterValue = (this.token >= 2 && this.token <= 8) || this.token == 13 || this.token == 15;
            next = read();
            if (afterValue && next != null && next != JsonToken.END_OBJECT && next != JsonToken.END_ARRAY) {
                this.pending = next;
                this.token = COMMA;
                return;
            }
        }
        this.token = code(next);
    }

    public void nextToken(int expected) {
        next();
    }

    /**
     * From '{' or ',' of an object, moves to the value of the field whose name has the hash and
     * answers 3. A field holding an object or array answers 1 or 2 at its '{' or '[' when deep,
     * and is skipped otherwise. At the end of the object it moves past '}' and answers -1.
     */
    public int seekField(long hash, boolean deep) {
        if (this.token == END) {
            return -1;
        }
        if (this.token == 13 || this.token == 15) {
            next();
            return -1;
        }
        if (this.token != 12 && this.token != COMMA) {
            throw new UnsupportedOperationException(info());
        }
        while (true) {
            next();
            if (this.token == 13) {
                next();
                return -1;
            }
            if (this.token != FIELD_NAME) {
                throw new ParseException("field name expected, " + info());
            }
            boolean match = Hashes.hash(textValue()) == hash;
            next();
            if (match) {
                return 3;
            }
            if (this.token == 12 || this.token == 14) {
                if (deep) {
                    return this.token == 12 ? 1 : 2;
                }
                try {
                    this.parser.skipChildren();
                } catch (IOException e) {
                    throw new ParseException(e.getMessage());
                }
                this.token = this.token == 12 ? 13 : 15;
            }
            next();
            if (this.token == 13) {
                next();
                return -1;
            }
        }
    }

    public Object integerValue() {
        try {
            return this.parser.getNumberValue();
        } catch (IOException e) {
            throw new ParseException(e.getMessage());
        }
    }

    public Object decimalValue() {
        try {
            return this.parser.getDecimalValue();
        } catch (IOException e) {
            throw new ParseException(e.getMessage());
        }
    }

    public String textValue() {
        try {
            return this.parser.getText();
        } catch (IOException e) {
            throw new ParseException(e.getMessage());
        }
    }

    /** Skips to the end of the innermost object or array that is open, then moves past it. */
    public void skip(boolean valid) {
        int depth = this.pending == JsonToken.START_OBJECT || this.pending == JsonToken.START_ARRAY ? 1 : 0;
        this.pending = null;
        while (true) {
            JsonToken next = read();
            if (next == null) {
                this.token = END;
                return;
            }
            if (next.isStructStart()) {
                depth++;
            } else if (next.isStructEnd() && depth-- == 0) {
                this.token = code(next);
                next();
                return;
            }
        }
    }

    public String info() {
        JsonLocation at = this.parser.currentLocation();
        return "line " + at.getLineNr() + ", column " + at.getColumnNr() + ", token " + this.token;
    }

    private JsonToken read() {
        try {
            return this.parser.nextToken();
        } catch (IOException e) {
            throw new ParseException(e.getMessage());
        }
    }

    private static int code(JsonToken token) {
        if (token == null) {
            return END;
        }
        switch (token) {
        case VALUE_NUMBER_INT:
            return 2;
        case VALUE_NUMBER_FLOAT:
            return 3;
        case VALUE_STRING:
            return 4;
        case VALUE_TRUE:
            return 6;
        case VALUE_FALSE:
            return 7;
        case VALUE_NULL:
            return 8;
        case START_OBJECT:
            return 12;
        case END_OBJECT:
            return 13;
        case START_ARRAY:
            return 14;
        case END_ARRAY:
            return 15;
        case FIELD_NAME:
            return FIELD_NAME;
        default:
            return 1;
        }
    }
}
