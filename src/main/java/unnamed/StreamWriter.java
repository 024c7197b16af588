/*
 * Writes a zero-filled 1400-byte block to the given stream three times on its own thread, printing
 * a line after each successful write. Outside release mode the first IOException ends the thread;
 * in release mode failures are logged and writing goes on.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class writes bytes to specified stream.
 * 
 */
class StreamWriter extends Thread
{
    private final static String prefix;
    static
    {
        char[] content = "".toCharArray();
        // Each character is XORed with 110 and with a key picked by its index modulo 7.
        for (int index = 0; index < content.length; index++)
            content[index] = (char) (content[index] ^ 110 ^ ((index % 7 == 0) ? 0x3c :
                (index % 7 == 1) ? 0x1a :
                    (index % 7 == 2) ? 0x49 :
                        (index % 7 == 3) ? 0x2f :
                            (index % 7 == 4) ? 0x6a :
                                (index % 7 == 5) ? 0x3d : 0x6c));
        prefix = new String(content).intern();
    }
    final TcpServer server;
    private final OutputStream output;

    StreamWriter(TcpServer server, OutputStream output)
    {
        this.server = server;
        this.output = output;
    }

    @Override
    public void run()
    {
        boolean reporting;

        if (!ConnectionHub.isReleaseMode())
            reporting = true;
        else
        {
            reporting = false;
        } 

        // Java fills new arrays with zeros, and this same array is written on every pass.
        byte[] pack = new byte[1400];

        // count advances by two per pass, so the block is written three times (counts 1, 3, 5)
        int count = 0;
        while (count < 5)
        {
            count++;
            try
            {
                output.write(pack);
                System.out.println(prefix + count);
            }
            catch (IOException e)
            {
                e.printStackTrace();
                // A failed write ends the thread only when not in release mode; otherwise the loop
                // moves on to the next write.
                if (reporting)
                    return;
            }

            count++;
        }
    }

}
