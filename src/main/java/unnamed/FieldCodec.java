/*
 * Resolves one named field against a Source, in either single or repeated form, and also writes it
 * or checks that it is present. The constructor hashes the name once, and that hash is what
 * seekField compares during token reads. read asks the source directly, while readInto walks the
 * lexer of an Input and stores what it captures in a Target. If the current token is 14, readInto
 * scans each element in turn and calls itself on nested elements. Otherwise it seeks the field by
 * hash, either once or, when repeated, until seekField returns -1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class FieldCodec implements Codec
{
  private final String name;
  /**
   * Computed with Hashes.hash in the constructor so that token scanning matches on this number
   * instead of comparing strings.
   */
  private final long nameHash;
  /**
   * Picks list semantics in every method: a collected list in read, an accumulating array in
   * readInto, writeAll in write, and the flag passed to hasValue.
   */
  private final boolean repeated;
  /**
   * Prepended to tokens.info() in the ParseException thrown when a list is malformed.
   */
  private static final String MESSAGE_PREFIX;

  // decodes the message prefix at class load
  static
  {
    // Each character is XORed with 88 ^ key, where key cycles through seven values by index % 7.
    // The do-while body runs at least once, so the chars.length check stops the first pass from
    // indexing into an array with no elements.
    char[] chars = "".toCharArray();
    int index = 0;
    do {
      int key;
      switch (index % 7) {
      case 0:
        key = 74;
        break;
      case 1:
        key = 15;
        break;
      case 2:
        key = 85;
        break;
      case 3:
        key = 46;
        break;
      case 4:
        key = 38;
        break;
      case 5:
        key = 113;
        break;
      default:
        key = 49;
        break;
      }
      if (chars.length > 0) chars[index] = (char) (chars[index] ^ (88 ^ key));
      index++;
    } while (index < chars.length);
    MESSAGE_PREFIX = new String(chars).intern();
  }

  public FieldCodec(String name, boolean repeated)
  {
    this.name = name;
    this.nameHash = Hashes.hash(name);
    this.repeated = repeated;
  }

  @Override
  public Object read(Source source, Object root, Object current)
  {
    // Repeated reads hand a fresh list to source.read to fill with every match. Single reads look
    // the value up by name and hash.
    if (this.repeated) {
      List fields = new ArrayList();
      source.read(current, this.name, fields);
      return fields;
    }
    return source.read(current, this.name, this.nameHash);
  }

  @Override
  public void readInto(Source source, Input input, Target result)
  {
    int flag = ParseException.flag();
    Tokens tokens = input.lexer;
    // A repeated target gets one shared JsonArray, so that recursive calls append to the same
    // object.
    if ((this.repeated) && (result.value == null)) result.value = new JsonArray();
    if (tokens.token() == 14) {
      // With an empty name the method returns before consuming the token.
      if ("".equals(this.name))
      {
        return;
      }
      tokens.next();
      JsonArray array;
      // A non-repeated read builds a private array. It is published to result only if it is
      // non-empty when the list closes.
      if (this.repeated) {
        array = (JsonArray) result.value;
        if (flag != 0) {
          array = new JsonArray();
        }
      } else {
        array = new JsonArray();
      }
      while (true) {
        switch (tokens.token()) {
        // Tokens 2 through 8 are stepped over as elements that hold no field.
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          tokens.next();
          break;
        // For token 12, repeated mode recurses into the element. Otherwise seekField looks for the
        // field inside it, and match 3 means the value starts at the current token.
        case 12: {
          if (this.repeated) {
            readInto(source, input, result);
            if (flag == 0) {
              break;
            }
          }
          int match = tokens.seekField(this.nameHash, this.repeated);
          if (match == 3) {
            Object v;
            switch (tokens.token()) {
            case 2:
              v = tokens.integerValue();
              tokens.next();
              if (flag == 0) {
                break;
              }
            case 4:
              v = tokens.textValue();
              tokens.next();
              if (flag == 0) {
                break;
              }
            default:
              v = input.parseValue();
            }
            array.add(v);
            // If token 13 follows the value, the element has ended, so the loop continues.
            // Otherwise the rest of the element is skipped.
            if (tokens.token() == 13) {
              tokens.next();
              if (flag == 0) {
                continue;
              }
            }
            tokens.skip(false);
            if (flag == 0) {
              break;
            }
          } else if ((match == -1) && (flag == 0)) {
            continue;
          }
          if (this.repeated) {
            throw new UnsupportedOperationException(tokens.info());
          }
          tokens.skip(false);
          break;
        }
        case 14:
          if (this.repeated) {
            readInto(source, input, result);
            if (flag == 0) {
              break;
            }
          }
          tokens.skip(false);
          if (flag != 0) {
            tokens.next();
          }
          break;
        default:
          break;
        }
        // Token 15 closes the list. Token 16 moves on to the next element, and any other token
        // raises a ParseException.
        if (tokens.token() == 15) {
          tokens.next();
          if (flag == 0) {
            if (this.repeated) {
              return;
            }
            if (array.size() <= 0) {
              return;
            }
            result.value = array;
            return;
          }
        }
        if (tokens.token() == 16) {
          tokens.next();
          if (flag == 0) {
            continue;
          }
        }
        throw new ParseException(MESSAGE_PREFIX + tokens.info());
      }
    }
    if (!this.repeated) {
      int match = tokens.seekField(this.nameHash, this.repeated);
      // A single field is read only when seekField returns 3 and the target is capturing. Integer,
      // decimal and text tokens are read directly, and anything else goes through parseValue.
      if ((match != 3) || (!result.capturing)) {
        return;
      }
      Object v;
      switch (tokens.token()) {
      case 2:
        v = tokens.integerValue();
        tokens.nextToken(16);
        if (flag == 0) {
          break;
        }
      case 3:
        v = tokens.decimalValue();
        tokens.nextToken(16);
        if (flag == 0) {
          break;
        }
      case 4:
        v = tokens.textValue();
        tokens.nextToken(16);
        if (flag == 0) {
          break;
        }
      default:
        v = input.parseValue();
      }
      if (result.capturing) result.value = v;
      return;
    }

    while (true) {
      // Repeated mode keeps seeking until seekField returns -1. Matches 1 and 2 recurse into
      // nested content.
      int match = tokens.seekField(this.nameHash, this.repeated);
      if ((match == -1) && (flag == 0))
      {
        return;
      }
      if (match == 3) {
        if (result.capturing) {
          Object v;
          switch (tokens.token()) {
          case 2:
            v = tokens.integerValue();
            tokens.nextToken(16);
            if (flag == 0) {
              break;
            }
          case 3:
            v = tokens.decimalValue();
            tokens.nextToken(16);
            if (flag == 0) {
              break;
            }
          case 4:
            v = tokens.textValue();
            tokens.nextToken(16);
            if (flag == 0) {
              break;
            }
          default:
            v = input.parseValue();
          }
          if (result.capturing) {
            if (result.value instanceof List) {
              List list = (List) result.value;
              // If the first value found is itself a list, it replaces the empty list instead of
              // being nested. For example, with an empty result.value and v = [1,2], result.value
              // becomes [1,2], and later values are appended to it.
              if ((list.size() == 0) && (v instanceof List)) {
                result.value = v;
                if (flag != 0) {
                  list.add(v);
                }
              } else {
                list.add(v);
              }
              if (flag != 0) {
                result.value = v;
              }
            } else {
              result.value = v;
            }
          }
        }
      } else if ((match == 1) || (match == 2)) {
        readInto(source, input, result);
      }
      if (flag != 0) {
        return;
      }
    }
  }

  public void write(Source source, Object target, Object value)
  {
    int flag = ParseException.flag();
    if (this.repeated) {
      // Repeated fields are written through writeAll. Single fields go through write.
      source.writeAll(target, this.name, this.nameHash, value);
      if (flag == 0)
      {
        return;
      }
    }
    source.write(target, this.name, this.nameHash, value);
  }

  public boolean hasValue(Source source, Object value)
  {
    return source.hasValue(value, this.name, this.repeated);
  }
}
