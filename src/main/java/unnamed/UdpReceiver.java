/*
 * Receives datagrams from the hub's UDP socket in an endless loop, queuing each one in the hub's
 * inbox for later processing.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;

/**
 * Thread, reading UDP packets from socket and placing it to queue for later processing.
 * 
 */
class UdpReceiver extends Thread
{
    final ConnectionHub endpoint;

    UdpReceiver(ConnectionHub endpoint)
    {
        this.endpoint = endpoint;
    }

    @Override
    public void run()
    {
        for (;;)
        {
            // A new buffer is needed for each packet, because the queued packet keeps using its
            // buffer.
            byte[] buffer = new byte[1500];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try
            {
                ConnectionHub.getSocket(endpoint).receive(packet);
                endpoint.inbox.add(packet);
            }
            catch (IOException e)
            {
                e.printStackTrace();
                // Only a closed socket ends the loop; other errors wait five seconds before
                // retrying.
                if (ConnectionHub.getSocket(endpoint).isClosed()) return;
                try {Thread.sleep(5000);}
                catch (InterruptedException e1) {e1.printStackTrace();}
            }
        }
    }
}
