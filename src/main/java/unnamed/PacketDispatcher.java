/*
 * A thread that takes datagrams off the hub's inbox queue one at a time and hands each to the
 * hub's dispatchPacket until it is interrupted. Whether a null taken from the queue is skipped
 * depends on ConnectionHub's release mode.
 */
package unnamed;

import java.net.DatagramPacket;

/**
 * This class just retrieves received datagram packets and announce them to interested party. 
 * 
 */
class PacketDispatcher extends Thread
{
    private final static String message;

    /**
     * Builds the text logged for an ArrayIndexOutOfBoundsException by XORing each char with 66 and
     * with a salt that cycles through seven values by position.
     */
    static
    {
        char[] content = "".toCharArray();
        for (int index = 0; index < content.length; index++)
            content[index] = (char) (content[index] ^ 66 ^ ((index % 7 == 0) ? 0x50 :
                (index % 7 == 1) ? 0x58 :
                    (index % 7 == 2) ? 0x1b :
                        (index % 7 == 3) ? 0x05 :
                            (index % 7 == 4) ? 0x4a :
                                (index % 7 == 5) ? 0x72 : 0x62));
        message = new String(content).intern();
    }

    final ConnectionHub endpoint;

    PacketDispatcher(ConnectionHub endpoint)
    {
        this.endpoint = endpoint;
    }

    @Override
    public void run()
    {
        boolean debugMode;
        if (!ConnectionHub.isReleaseMode()) debugMode = true;
        else
        {
            debugMode = false;
        } 

        // Runs until take is interrupted; a failure in dispatch is reported and the loop goes on
        // with the next packet.
        while (true)
        {
            DatagramPacket packet = null;
            try
            {
                packet = endpoint.inbox.take();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
                return;
            }
            // in release mode a missing packet is still passed on
            if (packet == null && debugMode)
            {
                continue;
            }
            try
            {
                endpoint.dispatchPacket(packet);
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                Logger.log(message);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
