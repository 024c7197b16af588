package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class CsiSequence {

  private int paramCount;
  private int[] params = new int[5];
  private char finalChar;
  private ArrayList<Character> intermediates;
  private boolean privateMarker = false;
  private boolean greaterThanMarker = false;
  private final StringBuilder rawText = new StringBuilder();
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  CsiSequence(CharChannel in) throws IOException {
    parse(in);
  }

  // Decodes the packed string of the selected slot once and caches it.
  private static String decodeString(int id, int key) {
    int index = (id ^ 0xffff8c39) & 0xffff;
    if (CsiSequence.decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int mask1;
      switch (chars.length == 0 ? 0 : chars[0] & 255) {
        case 0:
          mask1 = 76;
          break;
        case 1:
          mask1 = 62;
          break;
        case 2:
          mask1 = 75;
          break;
        case 3:
          mask1 = 169;
          break;
        case 4:
          mask1 = 48;
          break;
        case 5:
          mask1 = 234;
          break;
        case 6:
          mask1 = 64;
          break;
        case 7:
          mask1 = 210;
          break;
        case 8:
          mask1 = 42;
          break;
        case 9:
          mask1 = 7;
          break;
        case 10:
          mask1 = 229;
          break;
        case 11:
          mask1 = 45;
          break;
        case 12:
          mask1 = 31;
          break;
        case 13:
          mask1 = 179;
          break;
        case 14:
          mask1 = 37;
          break;
        case 15:
          mask1 = 50;
          break;
        case 16:
          mask1 = 211;
          break;
        case 17:
          mask1 = 244;
          break;
        case 18:
          mask1 = 114;
          break;
        case 19:
          mask1 = 19;
          break;
        case 20:
          mask1 = 212;
          break;
        case 21:
          mask1 = 168;
          break;
        case 22:
          mask1 = 138;
          break;
        case 23:
          mask1 = 151;
          break;
        case 24:
          mask1 = 219;
          break;
        case 25:
          mask1 = 162;
          break;
        case 26:
          mask1 = 140;
          break;
        case 27:
          mask1 = 1;
          break;
        case 28:
          mask1 = 143;
          break;
        case 29:
          mask1 = 177;
          break;
        case 30:
          mask1 = 149;
          break;
        case 31:
          mask1 = 227;
          break;
        case 32:
          mask1 = 220;
          break;
        case 33:
          mask1 = 216;
          break;
        case 34:
          mask1 = 157;
          break;
        case 35:
          mask1 = 191;
          break;
        case 36:
          mask1 = 94;
          break;
        case 37:
          mask1 = 223;
          break;
        case 38:
          mask1 = 170;
          break;
        case 39:
          mask1 = 246;
          break;
        case 40:
          mask1 = 182;
          break;
        case 41:
          mask1 = 35;
          break;
        case 42:
          mask1 = 192;
          break;
        case 43:
          mask1 = 166;
          break;
        case 44:
          mask1 = 60;
          break;
        case 45:
          mask1 = 145;
          break;
        case 46:
          mask1 = 252;
          break;
        case 47:
          mask1 = 236;
          break;
        case 48:
          mask1 = 107;
          break;
        case 49:
          mask1 = 124;
          break;
        case 50:
          mask1 = 160;
          break;
        case 51:
          mask1 = 84;
          break;
        case 52:
          mask1 = 2;
          break;
        case 53:
          mask1 = 59;
          break;
        case 54:
          mask1 = 222;
          break;
        case 55:
          mask1 = 63;
          break;
        case 56:
          mask1 = 61;
          break;
        case 57:
          mask1 = 130;
          break;
        case 58:
          mask1 = 195;
          break;
        case 59:
          mask1 = 3;
          break;
        case 60:
          mask1 = 44;
          break;
        case 61:
          mask1 = 100;
          break;
        case 62:
          mask1 = 122;
          break;
        case 63:
          mask1 = 104;
          break;
        case 64:
          mask1 = 69;
          break;
        case 65:
          mask1 = 34;
          break;
        case 66:
          mask1 = 78;
          break;
        case 67:
          mask1 = 175;
          break;
        case 68:
          mask1 = 99;
          break;
        case 69:
          mask1 = 89;
          break;
        case 70:
          mask1 = 70;
          break;
        case 71:
          mask1 = 18;
          break;
        case 72:
          mask1 = 146;
          break;
        case 73:
          mask1 = 38;
          break;
        case 74:
          mask1 = 176;
          break;
        case 75:
          mask1 = 155;
          break;
        case 76:
          mask1 = 66;
          break;
        case 77:
          mask1 = 238;
          break;
        case 78:
          mask1 = 29;
          break;
        case 79:
          mask1 = 159;
          break;
        case 80:
          mask1 = 14;
          break;
        case 81:
          mask1 = 132;
          break;
        case 82:
          mask1 = 141;
          break;
        case 83:
          mask1 = 188;
          break;
        case 84:
          mask1 = 204;
          break;
        case 85:
          mask1 = 9;
          break;
        case 86:
          mask1 = 58;
          break;
        case 87:
          mask1 = 105;
          break;
        case 88:
          mask1 = 52;
          break;
        case 89:
          mask1 = 165;
          break;
        case 90:
          mask1 = 202;
          break;
        case 91:
          mask1 = 117;
          break;
        case 92:
          mask1 = 95;
          break;
        case 93:
          mask1 = 218;
          break;
        case 94:
          mask1 = 47;
          break;
        case 95:
          mask1 = 184;
          break;
        case 96:
          mask1 = 134;
          break;
        case 97:
          mask1 = 32;
          break;
        case 98:
          mask1 = 82;
          break;
        case 99:
          mask1 = 111;
          break;
        case 100:
          mask1 = 40;
          break;
        case 101:
          mask1 = 13;
          break;
        case 102:
          mask1 = 233;
          break;
        case 103:
          mask1 = 251;
          break;
        case 104:
          mask1 = 72;
          break;
        case 105:
          mask1 = 249;
          break;
        case 106:
          mask1 = 171;
          break;
        case 107:
          mask1 = 12;
          break;
        case 108:
          mask1 = 225;
          break;
        case 109:
          mask1 = 137;
          break;
        case 110:
          mask1 = 230;
          break;
        case 111:
          mask1 = 181;
          break;
        case 112:
          mask1 = 88;
          break;
        case 113:
          mask1 = 242;
          break;
        case 114:
          mask1 = 49;
          break;
        case 115:
          mask1 = 232;
          break;
        case 116:
          mask1 = 85;
          break;
        case 117:
          mask1 = 71;
          break;
        case 118:
          mask1 = 217;
          break;
        case 119:
          mask1 = 0;
          break;
        case 120:
          mask1 = 92;
          break;
        case 121:
          mask1 = 248;
          break;
        case 122:
          mask1 = 167;
          break;
        case 123:
          mask1 = 125;
          break;
        case 124:
          mask1 = 139;
          break;
        case 125:
          mask1 = 255;
          break;
        case 126:
          mask1 = 215;
          break;
        case 127:
          mask1 = 178;
          break;
        case 128:
          mask1 = 23;
          break;
        case 129:
          mask1 = 86;
          break;
        case 130:
          mask1 = 174;
          break;
        case 131:
          mask1 = 93;
          break;
        case 132:
          mask1 = 87;
          break;
        case 133:
          mask1 = 4;
          break;
        case 134:
          mask1 = 133;
          break;
        case 135:
          mask1 = 73;
          break;
        case 136:
          mask1 = 205;
          break;
        case 137:
          mask1 = 183;
          break;
        case 138:
          mask1 = 239;
          break;
        case 139:
          mask1 = 108;
          break;
        case 140:
          mask1 = 154;
          break;
        case 141:
          mask1 = 55;
          break;
        case 142:
          mask1 = 144;
          break;
        case 143:
          mask1 = 5;
          break;
        case 144:
          mask1 = 20;
          break;
        case 145:
          mask1 = 131;
          break;
        case 146:
          mask1 = 196;
          break;
        case 147:
          mask1 = 22;
          break;
        case 148:
          mask1 = 237;
          break;
        case 149:
          mask1 = 127;
          break;
        case 150:
          mask1 = 6;
          break;
        case 151:
          mask1 = 173;
          break;
        case 152:
          mask1 = 103;
          break;
        case 153:
          mask1 = 120;
          break;
        case 154:
          mask1 = 203;
          break;
        case 155:
          mask1 = 152;
          break;
        case 156:
          mask1 = 250;
          break;
        case 157:
          mask1 = 254;
          break;
        case 158:
          mask1 = 153;
          break;
        case 159:
          mask1 = 207;
          break;
        case 160:
          mask1 = 53;
          break;
        case 161:
          mask1 = 30;
          break;
        case 162:
          mask1 = 10;
          break;
        case 163:
          mask1 = 102;
          break;
        case 164:
          mask1 = 46;
          break;
        case 165:
          mask1 = 172;
          break;
        case 166:
          mask1 = 231;
          break;
        case 167:
          mask1 = 148;
          break;
        case 168:
          mask1 = 193;
          break;
        case 169:
          mask1 = 186;
          break;
        case 170:
          mask1 = 98;
          break;
        case 171:
          mask1 = 26;
          break;
        case 172:
          mask1 = 221;
          break;
        case 173:
          mask1 = 80;
          break;
        case 174:
          mask1 = 240;
          break;
        case 175:
          mask1 = 128;
          break;
        case 176:
          mask1 = 101;
          break;
        case 177:
          mask1 = 164;
          break;
        case 178:
          mask1 = 224;
          break;
        case 179:
          mask1 = 121;
          break;
        case 180:
          mask1 = 113;
          break;
        case 181:
          mask1 = 200;
          break;
        case 182:
          mask1 = 123;
          break;
        case 183:
          mask1 = 97;
          break;
        case 184:
          mask1 = 180;
          break;
        case 185:
          mask1 = 136;
          break;
        case 186:
          mask1 = 36;
          break;
        case 187:
          mask1 = 17;
          break;
        case 188:
          mask1 = 51;
          break;
        case 189:
          mask1 = 112;
          break;
        case 190:
          mask1 = 142;
          break;
        case 191:
          mask1 = 24;
          break;
        case 192:
          mask1 = 33;
          break;
        case 193:
          mask1 = 56;
          break;
        case 194:
          mask1 = 194;
          break;
        case 195:
          mask1 = 91;
          break;
        case 196:
          mask1 = 235;
          break;
        case 197:
          mask1 = 57;
          break;
        case 198:
          mask1 = 206;
          break;
        case 199:
          mask1 = 68;
          break;
        case 200:
          mask1 = 106;
          break;
        case 201:
          mask1 = 54;
          break;
        case 202:
          mask1 = 16;
          break;
        case 203:
          mask1 = 150;
          break;
        case 204:
          mask1 = 109;
          break;
        case 205:
          mask1 = 39;
          break;
        case 206:
          mask1 = 241;
          break;
        case 207:
          mask1 = 25;
          break;
        case 208:
          mask1 = 79;
          break;
        case 209:
          mask1 = 96;
          break;
        case 210:
          mask1 = 199;
          break;
        case 211:
          mask1 = 129;
          break;
        case 212:
          mask1 = 119;
          break;
        case 213:
          mask1 = 77;
          break;
        case 214:
          mask1 = 8;
          break;
        case 215:
          mask1 = 11;
          break;
        case 216:
          mask1 = 228;
          break;
        case 217:
          mask1 = 201;
          break;
        case 218:
          mask1 = 208;
          break;
        case 219:
          mask1 = 74;
          break;
        case 220:
          mask1 = 81;
          break;
        case 221:
          mask1 = 243;
          break;
        case 222:
          mask1 = 197;
          break;
        case 223:
          mask1 = 135;
          break;
        case 224:
          mask1 = 65;
          break;
        case 225:
          mask1 = 213;
          break;
        case 226:
          mask1 = 67;
          break;
        case 227:
          mask1 = 90;
          break;
        case 228:
          mask1 = 209;
          break;
        case 229:
          mask1 = 190;
          break;
        case 230:
          mask1 = 27;
          break;
        case 231:
          mask1 = 245;
          break;
        case 232:
          mask1 = 116;
          break;
        case 233:
          mask1 = 115;
          break;
        case 234:
          mask1 = 158;
          break;
        case 235:
          mask1 = 185;
          break;
        case 236:
          mask1 = 214;
          break;
        case 237:
          mask1 = 247;
          break;
        case 238:
          mask1 = 189;
          break;
        case 239:
          mask1 = 198;
          break;
        case 240:
          mask1 = 226;
          break;
        case 241:
          mask1 = 126;
          break;
        case 242:
          mask1 = 147;
          break;
        case 243:
          mask1 = 118;
          break;
        case 244:
          mask1 = 41;
          break;
        case 245:
          mask1 = 110;
          break;
        case 246:
          mask1 = 43;
          break;
        case 247:
          mask1 = 161;
          break;
        case 248:
          mask1 = 83;
          break;
        case 249:
          mask1 = 187;
          break;
        case 250:
          mask1 = 21;
          break;
        case 251:
          mask1 = 163;
          break;
        case 252:
          mask1 = 156;
          break;
        case 253:
          mask1 = 28;
          break;
        case 254:
          mask1 = 15;
          break;
        default:
          mask1 = 253;
      }
      int k1 = (key & 255) - mask1;
      if (k1 < 0) {
        k1 += 256;
      }

      int k2 = ((65535 & key) >>> 8) - mask1;
      if (k2 < 0) {
        k2 += 256;
      }

      for (int i = 0; i < chars.length; ++i) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ k1);
          k1 = ((k1 >>> 3 | k1 << 5) ^ chars[i]) & 255;
        } else {
          chars[i] = (char) (chars[i] ^ k2);
          k2 = ((k2 >>> 3 | k2 << 5) ^ chars[i]) & 255;
        }
      }

      CsiSequence.decodedStrings[index] = (new String(chars)).intern();
    }

    return CsiSequence.decodedStrings[index];
  }

  private void parse(CharChannel chars) throws IOException {
    int digitCount = 0;
    int[] guard = Guard.flags();
    this.paramCount = 0;
    int paramDelta = 0;
    int i = -1;

    char c;
    do {
      c = chars.read();
      this.rawText.append(c);
      ++i;
      if (c == '?' && i == 0) {
        this.privateMarker = true;
        if (guard == null) {
          continue;
        }
      }

      if (c == '>' && i == 0) {
        this.greaterThanMarker = true;
        if (guard == null) {
          continue;
        }
      }

      if (c == ';') {
        if (digitCount <= 0) {
          continue;
        }

        this.paramCount++;
        if (this.paramCount == this.params.length) {
          int[] newParams = new int[this.params.length * 2];
          System.arraycopy(this.params, 0, newParams, 0, this.params.length);
          this.params = newParams;
        }

        this.params[this.paramCount] = 0;
        digitCount = 0;
        if (guard == null) {
          continue;
        }
      }

      if ('0' <= c && c <= '9') {
        this.params[this.paramCount] = this.params[this.paramCount] * 10 + c - '0';
        ++digitCount;
        paramDelta = 1;
        if (guard == null) {
          continue;
        }
      }

      if (':' <= c && c <= '?') {
        this.addIntermediate(c);
        if (guard == null) {
          continue;
        }
      }

      if ('@' <= c && c <= '~') {
        this.finalChar = c;
        if (guard == null) {
          break;
        }
      }

      this.addIntermediate(c);
    } while (guard == null);

    // Once any digit was read, the last parameter counts as well.
    this.paramCount += paramDelta;
  }

  private void addIntermediate(char c) {
    if (this.intermediates == null) {
      this.intermediates = Lists.newArrayList();
    }

    this.intermediates.add(c);
  }

  public boolean write(CharChannel buf) throws IOException {
    int[] guard = Guard.flags();
    if (this.intermediates == null) {
      return false;
    } else {
      char[] toWrite = new char[1024];
      int k = 0;
      Iterator iterator = this.intermediates.iterator();

      while (iterator.hasNext()) {
        Character ch = (Character) iterator.next();
        toWrite[k++] = ch;
        if (guard != null) {
          break;
        }
      }

      toWrite[k++] = '\u001b';
      toWrite[k++] = '[';
      if (this.privateMarker) {
        toWrite[k++] = '?';
      }

      if (this.greaterThanMarker) {
        toWrite[k++] = '>';
      }

      for (int p = 0; p < this.paramCount; ++p) {
        if (p != 0) {
          toWrite[k++] = ';';
        }

        String paramString = Integer.toString(this.params[p]);

        for (int q = 0; q < paramString.length(); ++q) {
          toWrite[k++] = paramString.charAt(q);
          if (guard != null) {
            break;
          }
        }

        if (guard != null) {
          break;
        }
      }

      toWrite[k++] = this.finalChar;
      buf.write(toWrite, k);
      return true;
    }
  }

  int getParamCount() {
    return this.paramCount;
  }

  final int getParamOrDefault(int k, int val) {
    if (k >= this.paramCount) {
      return val;
    } else {
      return this.params[k];
    }
  }

  public String format(String paramString) {
    StringBuilder str = new StringBuilder(paramString);
    this.appendTo(str);
    return str.toString();
  }

  public final void appendTo(StringBuilder sb) {
    int[] guard = Guard.flags();

    sb.append(decodeString(-29640, -14803));
    if (this.privateMarker) {
      sb.append("");
    }

    if (this.greaterThanMarker) {
      sb.append("");
    }

    String delim = "";
    int p = 0;

    while (p < this.paramCount) {
      sb.append(delim);
      sb.append(this.params[p]);
      delim = "";
      ++p;
      if (guard != null) {
        break;
      }
    }

    sb.append(this.finalChar);
    if (this.intermediates != null) {
      sb.append(decodeString(-29639, 22076));
      EscapeState state = EscapeState.NONE;
      Iterator iterator = this.intermediates.iterator();

      do {
        if (!iterator.hasNext()) {
          break;
        }

        Character ch = (Character) iterator.next();
        state = TextEscaper.appendEscaped(sb, state, ch);
      } while (guard == null);
    }

  }

  @Override
  public String toString() {
    StringBuilder str = new StringBuilder();
    this.appendTo(str);
    return str.toString();
  }

  public char getFinalChar() {
    return this.finalChar;
  }

  public boolean isPrivateMarker() {
    return this.privateMarker;
  }

  public boolean isGreaterThanMarker() {
    return this.greaterThanMarker;
  }

  public String getRawText() {
    return this.rawText.toString();
  }

  // Unpacks the length-prefixed chunks of the packed string table.
  static {
    String[] unpacked = {"", ""};
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u000b';
    int pos = -1;

    while (packedLength > 0) {
      ++pos;
      char[] chunk = packed.substring(pos, pos + chunkLength).toCharArray();
      int j = 0;
      do {
        int mask;
        switch (j % 7) {
          case 0:
            mask = 96;
            break;
          case 1:
            mask = 71;
            break;
          case 2:
            mask = 55;
            break;
          case 3:
            mask = 78;
            break;
          case 4:
            mask = 98;
            break;
          case 5:
            mask = 44;
            break;
          default:
            mask = 95;
        }

        chunk[j] = (char) (chunk[j] ^ (42 ^ mask));
        ++j;
      } while (j < chunk.length);

      unpacked[count++] = (new String(chunk)).intern();
      if ((pos += chunkLength) < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }

      break;
    }

    encodedStrings = unpacked;
    decodedStrings = new String[2];
  }
}
