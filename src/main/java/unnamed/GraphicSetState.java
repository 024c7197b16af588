/*
 * Tracks four GraphicSet slots and which of them translate characters. current is the usual slot,
 * next a second one, and pending a one-shot override that the next getCurrent call returns and
 * then clears. transform hands both selected slots to CharCodec. reset restores each slot's
 * starting map and the default selection.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.m.Toggle;

public class GraphicSetState {
     private final GraphicSet[] channels;
     private GraphicSet current;
     private GraphicSet next;
     private GraphicSet pending;

     public GraphicSetState() {
          String[] strings = GraphicSet.getStrings();
          this.channels = new GraphicSet[4];
          int n = 0;
          while (n < this.channels.length) {
               // n++ passes the index before incrementing it, so slot k gets index k.
               this.channels[n] = new GraphicSet(n++);
               if (strings != null) break;
          }
          this.reset();
     }

     public void applyState(@NotNull GraphicSet channel, char c) {
          channel.setState(CharMap.of(c));
     }

     public void setChannelState(int channelIndex, CharMap state) {
          GraphicSet channel = this.getGraphicSet(channelIndex);
          channel.setState(state);
     }

     @NotNull
     public GraphicSet getCurrent() {
          GraphicSet channel = this.current;
          // Reading has a side effect: after setPending(2), the first call returns slot 2 and
          // later calls return current again; use getPendingIndex to look without clearing.
          if (this.pending != null) {
               channel = this.pending;
               this.pending = null;
          }
          return channel;
     }

     @NotNull
     public GraphicSet getNext() {
          return this.next;
     }

     @NotNull
     public GraphicSet getGraphicSet(int n) {
          // Indices wrap modulo 4, e.g. 6 selects slot 2.
          return this.channels[n % 4];
     }

     public char transform(char c) {
          return CharCodec.transform(c, this.getCurrent(), this.getNext());
     }

     public void setPending(int channelIndex) {
          this.pending = this.getGraphicSet(channelIndex);
     }

     public void reset() {
          String[] strings = GraphicSet.getStrings();
          int n = 0;
          while (n < this.channels.length) {
               GraphicSet channel = this.channels[n];
               char c = n == 1 ? '0' : 'B';
               channel.setState(CharMap.of(c));
               ++n;
               if (strings == null) continue;
               boolean bl = Toggle.get();
               Toggle.set(bl);
               break;
          }
          // Once the maps are restored, slot 0 becomes current and slot 1 next, and any pending
          // override is dropped.
          this.current = this.channels[0];
          this.next = this.channels[1];
          this.pending = null;
     }

     public void setCurrent(int n) {
          this.current = this.getGraphicSet(n);
     }

     public void setNext(int channelIndex) {
          this.next = this.getGraphicSet(channelIndex);
     }

     public int getPendingIndex() {
          return this.pending != null ? this.pending.getIndex() : -1;
     }
}
