/*
 * Reads a slice of an indexed value from start to end inclusive, taking each step-th element.
 * Negative bounds count back from the length.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class IndexRange implements Codec
{
  private final int start;
  private final int end;
  private final int step;

  public IndexRange(int start, int end, int step)
  {
    this.start = start;
    this.end = end;
    this.step = step;
  }

  @Override
  public Object read(Source source, Object root, Object current)
  {
    int flag = ParseException.flag();
    int len = Lengths.DEFAULT.read(source, root, current).intValue();
    // A negative start is clamped to 0, but a negative end is not.
    int start = this.start >= 0 ? this.start : Math.max(0, this.start + len);
    int end = this.end >= 0 ? this.end : this.end + len;
    // For example, with start -3, end -1, step 1 and len 5, the bounds become 2 and 4, so count is
    // 3 and indices 2, 3 and 4 are read. If count is negative, the method returns null.
    int count = (end - start) / this.step + 1;
    if (count < 0) return null;
    List subList = new ArrayList(count);
    // The loop stops at end or at len, whichever comes first.
    for (int i = start; (i <= end) && (i < len); i += this.step) {
      subList.add(source.read(current, i));
      if (flag != 0) {
        break;
      }
    }
    return subList;
  }

  @Override
  public void readInto(Source source, Input input, Target result)
  {
    throw new UnsupportedOperationException();
  }
}
