package unnamed;

import org.jetbrains.annotations.NotNull;
import org.m.Toggle;

public class ChannelBank {
     private final Channel[] channels;
     private Channel current;
     private Channel next;
     private Channel pending;

     public ChannelBank() {
          String[] strings = Channel.getStrings();
          this.channels = new Channel[4];
          int n = 0;
          while (n < this.channels.length) {
               this.channels[n] = new Channel(n++);
               if (strings != null) break;
          }
          this.reset();
     }

     public void applyState(@NotNull Channel channel, char c) {
          channel.setState(CharMap.of(c));
     }

     public void setChannelState(int channelIndex, CharMap state) {
          Channel channel = this.getChannel(channelIndex);
          channel.setState(state);
     }

     @NotNull
     public Channel getCurrent() {
          Channel channel = this.current;
          if (this.pending != null) {
               channel = this.pending;
               this.pending = null;
          }
          return channel;
     }

     @NotNull
     public Channel getNext() {
          return this.next;
     }

     @NotNull
     public Channel getChannel(int n) {
          return this.channels[n % 4];
     }

     public char transform(char c) {
          return CharCodec.transform(c, this.getCurrent(), this.getNext());
     }

     public void setPending(int channelIndex) {
          this.pending = this.getChannel(channelIndex);
     }

     public void reset() {
          String[] strings = Channel.getStrings();
          int n = 0;
          while (n < this.channels.length) {
               Channel channel = this.channels[n];
               char c = n == 1 ? '0' : 'B';
               channel.setState(CharMap.of(c));
               ++n;
               if (strings == null) continue;
               boolean bl = Toggle.get();
               Toggle.set(bl);
               break;
          }
          this.current = this.channels[0];
          this.next = this.channels[1];
          this.pending = null;
     }

     public void setCurrent(int n) {
          this.current = this.getChannel(n);
     }

     public void setNext(int channelIndex) {
          this.next = this.getChannel(channelIndex);
     }

     public int getPendingIndex() {
          return this.pending != null ? this.pending.getIndex() : -1;
     }
}
