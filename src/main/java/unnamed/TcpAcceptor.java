/*
 * Accepts clients on the server's socket and hands each to the server. Any IOException, including
 * one from handling a client, is printed and accepting resumes.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

class TcpAcceptor extends Thread
{
    final TcpServer server;

    TcpAcceptor(TcpServer server)
    {
        this.server = server;
    }

    @Override
    public void run()
    {
        while (true)
        {
            try
            {
                while (true)
                {
                    Socket s = server.serverSocket.accept();
                    server.handleClient(s);
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                // Only a closed socket ends this thread.
                if (server.serverSocket.isClosed()) return;
            }
        }
    }
}
