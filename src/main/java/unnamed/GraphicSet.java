/*
 * One of four numbered character-set slots. It holds a fixed index from 0 to 3 and a replaceable
 * CharMap used to translate characters, keeping the given character wherever the map has no entry.
 * The static block builds the message used when the constructor rejects an index.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.m.Toggle;

public class GraphicSet {
     private final int index;
     private static String[] strings;
     private static final String message;

     static {
          if (getStrings() != null) {
               setStrings(new String[3]);
          }
          char[] chars = "".toCharArray();
          int length = chars.length;
          int n = 0;
          // decode the message in place; a length of 1 decodes before the first bounds check
          boolean decode = length == 1;
          while (true) {
               if (decode) {
                    int kv = n % 7;
                    int n4 = kv == 0 ? 41 : (kv == 1 ? 58 : (kv == 2 ? 83 : (kv == 3 ? 118 : (kv == 4 ? 51 : (kv == 5 ? 92 : 119)))));
                    chars[n] = (char)(chars[n] ^ (48 ^ n4));
                    ++n;
                    decode = false;
                    continue;
               }
               if (length <= n) {
                    message = new String(chars).intern();
                    break;
               }
               decode = true;
          }
     }

     public GraphicSet(int n) {
          // Indices outside 0..3 are rejected, so a slot's index always fits the four-slot array
          // of GraphicSetState.
          if (n < 0 || n > 3) {
               throw new IllegalArgumentException(message);
          }
          this.index = n;
          // Slot 1 starts with the map for '0' and every other slot with the map for 'B';
          // GraphicSetState.reset makes the same choice.
          char c = n == 1 ? '0' : 'B';
          this.state = CharMap.of(c);
          if (Toggle.get()) {
               GraphicSet.setStrings(new String[5]);
          }
     }

     public int getIndex() {
          return this.index;
     }

     /**
      * A negative lookup result means no mapping, so the given char is returned instead; e.g. a
      * lookup giving -1 with c = 'a' returns 97.
      */
     public int lookupOrDefault(char c, int n) {
          int n2 = this.state.lookup(n);
          if (n2 < 0) {
               n2 = c;
          }
          return n2;
     }

     public static void setStrings(String[] stringArray) {
          strings = stringArray;
     }

     public static String[] getStrings() {
          return strings;
     }

     private CharMap state;

     public CharMap getState() {
          return this.state;
     }

     public void setState(@NotNull CharMap c) {
          this.state = c;
     }
}
