/*
 * Converts between raw bytes and standard Base64 text, using the alphabet A–Z, a–z, 0–9, '+' and
 * '/' with '=' padding. The String and charset overloads all reduce to encodeBytes or decodeBytes,
 * moving between text and bytes through a named character set. The one-argument overloads take
 * their default charset name from lookupString. The static initializer fills a table of nine
 * scrambled strings, and lookupString unscrambles an entry the first time it is asked for and
 * caches the result. The exception messages, the default charset names and the public charset
 * field all come from that table.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * <p>Encodes and decodes to and from Base64 notation.</p>
 */

public class Base64 {
    /**
     * Set once at class load from table slot 4.
     */
    public static final String charset;
    /**
     * Scrambled entries, indexed 0 to 8 by lookupString after it remaps its index argument.
     */
    private static final String[] stringTable;
    /**
     * Unscrambled strings, one per stringTable slot, each filled the first time lookupString reads
     * that slot.
     */
    private static final String[] stringCache;

    static {
        // Unpacks the scrambled string table: two packed blocks of length-prefixed chunks, each XOR-ed with a seed
        String[] decoded = new String[9];
        // Number of entries written so far, which is also the next slot to fill; the array takes
        // at most nine.
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first chunk of a block has no length prefix, so its length is fixed here; each later
        // chunk takes its length from the character just before it.
        int chunkLength = 23;
        // Starts at -1 so the increment at the top of the loop lands on index 0 for the first
        // chunk, and on the first data character just after the prefix for each later chunk.
        int position = -1;
        int seed = 82;
        boolean secondBlock = false;
        while (packedLength > 0) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask repeats every seven characters within a chunk and is XOR-ed with the
                // block seed; in the first block, index 8 gives 8 % 7 = 1, mask 20, and key 82 ^
                // 20 = 70.
                switch (index % 7) {
                    case 0: mask = 32; break;
                    case 1: mask = 20; break;
                    case 2: mask = 30; break;
                    case 3: mask = 30; break;
                    case 4: mask = 41; break;
                    case 5: mask = 117; break;
                    default: mask = 3; break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            // Interned so that equal entries share one instance.
            decoded[count++] = new String(chars).intern();
            // This now points just past the chunk, at the next chunk's length prefix if one is
            // there; that character's numeric value becomes the next chunk length.
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // At the end of a block, stop after the second one, or else reset every cursor for the
            // second block.
            if (secondBlock) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            // The second block's first chunk is 'A', that is 65 characters long, and is unmasked
            // with seed 39.
            chunkLength = 'A';
            position = -1;
            seed = 39;
            secondBlock = true;
        }
        stringTable = decoded;
        stringCache = new String[9];
        // This must come after both arrays are assigned, because lookupString reads them; -8197
        // maps to slot 4.
        charset = lookupString(-8197, 6843);
    }

    /**
     * Encode a byte array into Base64 notation.
     *
     * @param source The data to convert.
     * @throws IllegalArgumentException If source array is null.
     */
    public static String encodeToString(byte[] source) throws UnsupportedEncodingException {
        // Uses the charset name in slot 5, which differs from the slot 6 default used by
        // encodeString, decodeToString and decodeString.
        return encodeToString(source, lookupString(-8198, -3798));
    }

    /**
     * Encode a byte array into Base64 notation.
     *
     * @param source The data to convert.
     * @param encoding The encoding to use for the returned string.
     * @throws IllegalArgumentException If source array is null.
     */
    public static String encodeToString(byte[] source, String encoding) throws UnsupportedEncodingException {
        // A null source throws with the message in slot 0; otherwise the ASCII bytes from
        // encodeBytes are read back as text in the given encoding.
        if (source != null) {
            return new String(encodeBytes(source), encoding);
        } else {
            throw new IllegalArgumentException(lookupString(-8193, -24719));
        }
    }

    /**
     * Encode a String into a byte array.
     *
     * @param toEncode String to encode.
     */
    public static byte[] encodeString(String toEncode) throws UnsupportedEncodingException {
        // The default charset name comes from slot 6.
        return encodeString(toEncode, lookupString(-8199, -12257));
    }

    /**
     * Encode a String into a byte array.
     *
     * @param toEncode String to encode.
     * @param charsetName Character set to use.
     */
    public static byte[] encodeString(String toEncode, String charsetName) throws UnsupportedEncodingException {
        if (toEncode != null) {
            // getBytes throws UnsupportedEncodingException for an unknown charset name before any
            // encoding starts.
            return encodeBytes(toEncode.getBytes(charsetName));
        } else {
            // The message comes from slot 2.
            throw new IllegalArgumentException(lookupString(-8195, -24276));
        }
    }

    /**
     * Encodes a byte array into Base64 notation.
     *
     * @param source The data to convert
     * @return the encoded data
     */
    public static final byte[] encodeBytes(byte[] source) {
        if (source == null) {
            // The message in slot 8 is shared with decodeBytes.
            throw new IllegalArgumentException(lookupString(-8201, 27778));
        }

        // Each started group of three bytes gives four characters, padding included; 4 bytes give
        // (4 + 2) / 3 * 4 = 8, and an empty array gives 0.
        byte[] encoded = new byte[(source.length + 2) / 3 * 4];
        int j = 0;
        int i;

        // Covers only complete triples; with 4 bytes it runs once at i = 0 and leaves i = 3 for
        // the tail.
        for (i = 0; i < source.length - 2; i += 3) {
            // Splits 24 bits into four 6-bit values; the masks remove the sign extension from
            // byte-to-int promotion. For example, 77, 97, 110 give 19, 22, 5, 46.
            encoded[j++] = (byte) (source[i] >>> 2 & 0x3F);
            encoded[j++] = (byte) (source[i + 1] >>> 4 & 0xF | source[i] << 4 & 0x3F);
            encoded[j++] = (byte) (source[i + 2] >>> 6 & 0x3 | source[i + 1] << 2 & 0x3F);
            encoded[j++] = (byte) (source[i + 2] & 0x3F);
        }

        // One or two bytes remain here; the missing low bits are filled with zeros.
        if (i < source.length) {
            encoded[j++] = (byte) (source[i] >>> 2 & 0x3F);
            if (i < source.length - 1) {
                // With two leftover bytes there are three characters, and the third holds the low
                // 4 bits of the second byte shifted left by 2.
                encoded[j++] = (byte) (source[i + 1] >>> 4 & 0xF | source[i] << 4 & 0x3F);
                encoded[j++] = (byte) (source[i + 1] << 2 & 0x3F);
            } else {
                // With one leftover byte there are two characters, and the second holds its low 2
                // bits shifted left by 4.
                encoded[j++] = (byte) (source[i] << 4 & 0x3F);
            }
        }

        // Maps each 6-bit value to its alphabet byte in place; only the first j entries hold
        // values, and the rest are left for padding. Tracing the example above, 19, 22, 5, 46
        // become 'T', 'W', 'F', 'u'.
        for (int k = 0; k < j; k++) {
            if (encoded[k] < 26) {
                encoded[k] += 65;
            } else if (encoded[k] < 52) {
                encoded[k] = (byte) (encoded[k] + 97 - 26);
            } else if (encoded[k] < 62) {
                encoded[k] = (byte) (encoded[k] + 48 - 52);
            } else if (encoded[k] < 63) {
                // 62 becomes '+' (43) and 63 becomes '/' (47).
                encoded[k] = 43;
            } else {
                encoded[k] = 47;
            }
        }

        // Pads with '=' (61): one for two leftover bytes, two for one leftover byte, none when the
        // input length is a multiple of three.
        while (j < encoded.length) {
            encoded[j++] = 61;
        }

        return encoded;
    }

    /**
     * Decodes data from Base64 notation into a String.
     *
     * @param encodedText the encoded data
     * @return the decoded data
     */
    public static String decodeToString(byte[] encodedText) throws UnsupportedEncodingException {
        // The default charset name comes from slot 6.
        return decodeToString(encodedText, lookupString(-8199, -12257));
    }

    /**
     * Decodes data from Base64 notation into a String.
     *
     * @param encodedText the encoded data
     * @param charsetName The name of the character set of the returned string
     * @return the decoded data
     */
    public static String decodeToString(byte[] encodedText, String charsetName) throws UnsupportedEncodingException {
        if (encodedText != null) {
            // Decoded bytes are read as text in the named charset; a null input throws with the
            // message in slot 1.
            return new String(decodeBytes(encodedText), charsetName);
        } else
            throw new IllegalArgumentException(lookupString(-8194, 32381));
    }

    /**
     * Decodes a byte array from Base64 format.
     *
     * @param encodedText String to decode
     * @return Decoded array of byte
     */
    public static final byte[] decodeString(String encodedText) throws UnsupportedEncodingException {
        return decodeString(encodedText, lookupString(-8199, -12257));
    }

    /**
     * Decodes a byte array from Base64 format.
     *
     * @param encodedText String to decode
     * @param charsetName The name of the character set used to read the string's bytes
     * @return Decoded array of byte
     */
    public static final byte[] decodeString(String encodedText, String charsetName) throws IllegalArgumentException, UnsupportedEncodingException {
        // The message comes from slot 3.
        if (null == encodedText)
            throw new IllegalArgumentException(lookupString(-8196, 24799));

        // The string's bytes in the named charset are treated as Base64 characters.
        return decodeBytes(encodedText.getBytes(charsetName));
    }

    /**
     * Decodes an array of bytes from Base64 format.
     *
     * @param encoded Array containing character data
     * @throws IllegalArgumentException if source is null or the data ends in an incomplete group
     * @return newly decoded array
     */
    public static final byte[] decodeBytes(byte[] encoded) throws IllegalArgumentException {
        if (encoded == null)
            throw new IllegalArgumentException(lookupString(-8201, 27778));
        // Holds the 6-bit value of each input character; only the first length entries are used
        // after padding is stripped.
        byte[] decoded = new byte[encoded.length];
        int length = encoded.length;
        // Strips trailing '=' (61) but always keeps at least one byte, so an input made only of
        // padding is reduced to length 1.
        while (length - 1 > 0 && encoded[length - 1] == 61)
            length--;
        // a single character left after stripping the padding decodes to nothing
        if (length - 1 == 0)
            return new byte[0];
        // Byte count for the unpadded characters; "TWE=" gives length 3 and 3 * 3 / 4 = 2 bytes,
        // and "TQ==" gives 2 * 3 / 4 = 1.
        byte[] output = new byte[length * 3 / 4];
        for (int i = 0; i < length; i++) {
            // This reverses the encoder's mapping: '+' is 62, '/' is 63, digits add 4, upper case
            // subtracts 65, and lower case subtracts 71.
            if (encoded[i] == 43)
                decoded[i] = 62;
            else if (encoded[i] == 47)
                decoded[i] = 63;
            else if (encoded[i] < 58)
                decoded[i] = (byte) (encoded[i] + 52 - 48);
            else if (encoded[i] < 91)
                decoded[i] = (byte) (encoded[i] - 65);
            else if (encoded[i] < 123) {
                decoded[i] = (byte) (encoded[i] + 26 - 97);
            }
        }

        int inputFrom = 0;
        int outputFrom = 0;
        // Decodes only whole groups of four characters, stopping at the largest multiple of three
        // output bytes. For "TWE=", output.length is 2, so this loop is skipped and the tail
        // handles all of it.
        while (inputFrom < length && outputFrom < output.length / 3 * 3) {
            // Reassembles three bytes from four 6-bit values; the masks keep only the bits each
            // value contributes.
            output[outputFrom++] = (byte) (decoded[inputFrom] << 2 & 0xfc | decoded[inputFrom + 1] >>> 4 & 0x3);
            output[outputFrom++] = (byte) (decoded[inputFrom + 1] << 4 & 0xf0 | decoded[inputFrom + 2] >>> 2 & 0xf);
            output[outputFrom++] = (byte) (decoded[inputFrom + 2] << 6 & 0xc0 | decoded[inputFrom + 3] & 0x3f);
            inputFrom += 4;
        }
        // A leftover of three characters gives two bytes, and two characters give one byte. A
        // single leftover character cannot form a byte, so five unpadded characters decode four,
        // then throw with the message in slot 7.
        if (inputFrom < length) {
            if (inputFrom < length - 2)
            {
                output[outputFrom++] = (byte) (decoded[inputFrom] << 2 & 0xfc | decoded[inputFrom + 1] >>> 4 & 0x3);
                output[outputFrom++] = (byte) (decoded[inputFrom + 1] << 4 & 0xf0 | decoded[inputFrom + 2] >>> 2 & 0xf);
            } else {
                if (inputFrom < length - 1)
                {
                    output[outputFrom++] = (byte) (decoded[inputFrom] << 2 & 0xfc | decoded[inputFrom + 1] >>> 4 & 0x3);
                } else
                    throw new IllegalArgumentException(lookupString(-8200, -26951));
            }
        }
        return output;
    }

    private static Exception passThrough(Exception e) {
        return e;
    }

    /**
     * Maps index to a slot by XOR with 0xffffdfff and keeping 16 bits, so -8193 through -8201
     * become slots 0 through 8; -8199 gives 6. It unscrambles the slot once using key and caches
     * it, so later calls for that slot ignore key.
     */
    private static String lookupString(int index, int key) {
        if (stringCache[(index = (index ^ 0xffffdfff) & 0xffff)] == null) {
            if (stringTable[index] == null) return "";
            // The offset is chosen from a fixed 256-entry table by the low byte of the entry's
            // first scrambled character, before anything is unscrambled; 255 falls to the default.
            char[] data = stringTable[index].toCharArray(); int offset; switch (data[0] & 255) {
                case 0: offset = 198; break; case 1: offset = 212; break; case 2: offset = 146; break; case 3: offset = 94; break; case 4: offset = 220; break; case 5: offset = 90; break; case 6: offset = 251; break;
                case 7: offset = 105; break; case 8: offset = 172; break; case 9: offset = 117; break; case 10: offset = 203; break; case 11: offset = 240; break; case 12: offset = 254; break; case 13: offset = 197; break;
                case 14: offset = 181; break; case 15: offset = 139; break; case 16: offset = 147; break; case 17: offset = 247; break; case 18: offset = 255; break; case 19: offset = 36; break; case 20: offset = 205; break;
                case 21: offset = 16; break; case 22: offset = 223; break; case 23: offset = 145; break; case 24: offset = 111; break; case 25: offset = 10; break; case 26: offset = 249; break; case 27: offset = 153; break;
                case 28: offset = 114; break; case 29: offset = 167; break; case 30: offset = 159; break; case 31: offset = 238; break; case 32: offset = 158; break; case 33: offset = 3; break; case 34: offset = 202; break;
                case 35: offset = 107; break; case 36: offset = 179; break; case 37: offset = 180; break; case 38: offset = 207; break; case 39: offset = 143; break; case 40: offset = 204; break; case 41: offset = 174; break;
                case 42: offset = 12; break; case 43: offset = 40; break; case 44: offset = 187; break; case 45: offset = 89; break; case 46: offset = 160; break; case 47: offset = 210; break; case 48: offset = 178; break;
                case 49: offset = 75; break; case 50: offset = 215; break; case 51: offset = 166; break; case 52: offset = 28; break; case 53: offset = 84; break; case 54: offset = 221; break; case 55: offset = 227; break;
                case 56: offset = 129; break; case 57: offset = 24; break; case 58: offset = 226; break; case 59: offset = 6; break; case 60: offset = 97; break; case 61: offset = 222; break; case 62: offset = 200; break;
                case 63: offset = 20; break; case 64: offset = 248; break; case 65: offset = 213; break; case 66: offset = 218; break; case 67: offset = 237; break; case 68: offset = 68; break; case 69: offset = 171; break;
                case 70: offset = 11; break; case 71: offset = 67; break; case 72: offset = 1; break; case 73: offset = 95; break; case 74: offset = 23; break; case 75: offset = 27; break; case 76: offset = 184; break;
                case 77: offset = 83; break; case 78: offset = 217; break; case 79: offset = 219; break; case 80: offset = 229; break; case 81: offset = 134; break; case 82: offset = 70; break; case 83: offset = 102; break;
                case 84: offset = 133; break; case 85: offset = 48; break; case 86: offset = 109; break; case 87: offset = 37; break; case 88: offset = 163; break; case 89: offset = 9; break; case 90: offset = 234; break;
                case 91: offset = 14; break; case 92: offset = 123; break; case 93: offset = 231; break; case 94: offset = 103; break; case 95: offset = 140; break; case 96: offset = 149; break; case 97: offset = 45; break;
                case 98: offset = 165; break; case 99: offset = 101; break; case 100: offset = 115; break; case 101: offset = 77; break; case 102: offset = 32; break; case 103: offset = 131; break; case 104: offset = 186; break;
                case 105: offset = 61; break; case 106: offset = 72; break; case 107: offset = 228; break; case 108: offset = 47; break; case 109: offset = 128; break; case 110: offset = 104; break; case 111: offset = 65; break;
                case 112: offset = 85; break; case 113: offset = 161; break; case 114: offset = 74; break; case 115: offset = 58; break; case 116: offset = 241; break; case 117: offset = 100; break; case 118: offset = 91; break;
                case 119: offset = 132; break; case 120: offset = 252; break; case 121: offset = 59; break; case 122: offset = 81; break; case 123: offset = 21; break; case 124: offset = 185; break; case 125: offset = 253; break;
                case 126: offset = 51; break; case 127: offset = 26; break; case 128: offset = 124; break; case 129: offset = 55; break; case 130: offset = 43; break; case 131: offset = 71; break; case 132: offset = 250; break;
                case 133: offset = 148; break; case 134: offset = 192; break; case 135: offset = 173; break; case 136: offset = 34; break; case 137: offset = 76; break; case 138: offset = 33; break; case 139: offset = 127; break;
                case 140: offset = 108; break; case 141: offset = 29; break; case 142: offset = 30; break; case 143: offset = 236; break; case 144: offset = 239; break; case 145: offset = 243; break; case 146: offset = 155; break;
                case 147: offset = 119; break; case 148: offset = 92; break; case 149: offset = 50; break; case 150: offset = 142; break; case 151: offset = 137; break; case 152: offset = 42; break; case 153: offset = 39; break;
                case 154: offset = 35; break; case 155: offset = 135; break; case 156: offset = 144; break; case 157: offset = 17; break; case 158: offset = 56; break; case 159: offset = 242; break; case 160: offset = 245; break;
                case 161: offset = 199; break; case 162: offset = 52; break; case 163: offset = 87; break; case 164: offset = 122; break; case 165: offset = 170; break; case 166: offset = 15; break; case 167: offset = 41; break;
                case 168: offset = 18; break; case 169: offset = 31; break; case 170: offset = 169; break; case 171: offset = 120; break; case 172: offset = 211; break; case 173: offset = 22; break; case 174: offset = 182; break;
                case 175: offset = 156; break; case 176: offset = 46; break; case 177: offset = 4; break; case 178: offset = 57; break; case 179: offset = 63; break; case 180: offset = 54; break; case 181: offset = 8; break;
                case 182: offset = 110; break; case 183: offset = 164; break; case 184: offset = 69; break; case 185: offset = 118; break; case 186: offset = 13; break; case 187: offset = 7; break; case 188: offset = 2; break;
                case 189: offset = 176; break; case 190: offset = 209; break; case 191: offset = 38; break; case 192: offset = 206; break; case 193: offset = 0; break; case 194: offset = 183; break; case 195: offset = 216; break;
                case 196: offset = 188; break; case 197: offset = 214; break; case 198: offset = 44; break; case 199: offset = 191; break; case 200: offset = 79; break; case 201: offset = 136; break; case 202: offset = 138; break;
                case 203: offset = 106; break; case 204: offset = 190; break; case 205: offset = 88; break; case 206: offset = 64; break; case 207: offset = 154; break; case 208: offset = 25; break; case 209: offset = 208; break;
                case 210: offset = 93; break; case 211: offset = 80; break; case 212: offset = 244; break; case 213: offset = 201; break; case 214: offset = 49; break; case 215: offset = 177; break; case 216: offset = 157; break;
                case 217: offset = 73; break; case 218: offset = 62; break; case 219: offset = 168; break; case 220: offset = 141; break; case 221: offset = 126; break; case 222: offset = 189; break; case 223: offset = 235; break;
                case 224: offset = 230; break; case 225: offset = 196; break; case 226: offset = 66; break; case 227: offset = 195; break; case 228: offset = 96; break; case 229: offset = 112; break; case 230: offset = 151; break;
                case 231: offset = 152; break; case 232: offset = 98; break; case 233: offset = 175; break; case 234: offset = 82; break; case 235: offset = 162; break; case 236: offset = 53; break; case 237: offset = 233; break;
                case 238: offset = 116; break; case 239: offset = 193; break; case 240: offset = 232; break; case 241: offset = 246; break; case 242: offset = 121; break; case 243: offset = 113; break; case 244: offset = 86; break;
                case 245: offset = 224; break; case 246: offset = 19; break; case 247: offset = 130; break; case 248: offset = 99; break; case 249: offset = 78; break; case 250: offset = 225; break; case 251: offset = 5; break;
                case 252: offset = 194; break; case 253: offset = 150; break; case 254: offset = 60; break; default: offset = 125;
            }
            // Both key bytes are reduced by the offset modulo 256; key 6843 has a low byte of 187
            // and a high byte of 26, before the offset is subtracted.
            int low = (key & 255) - offset; if (low < 0) low += 256; int high = ((key & 65535) >>> 8) - offset; if (high < 0) high += 256;
            // even characters are unscrambled with the low key byte, odd ones with the high byte; each key rolls on the result
            for (int i = 0; i < data.length; i++) {
                // The rolling step is an 8-bit rotate right by 3, XOR-ed with the character just
                // recovered. Each character therefore depends on all earlier ones of the same
                // parity, and one wrong key byte garbles the rest of that half.
                if (i % 2 == 0) { data[i] = (char) (data[i] ^ low); low = ((low >>> 3 | low << 5) ^ data[i]) & 255; }
                else { data[i] = (char) (data[i] ^ high); high = ((high >>> 3 | high << 5) ^ data[i]) & 255; }
            }
            // Interned and cached so that later calls return the same instance without
            // unscrambling again.
            stringCache[index] = new String(data).intern();
        }
        return stringCache[index];
    }
}
