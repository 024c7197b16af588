package unnamed;

import java.io.IOException;
import java.net.Socket;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.client.ProxyClient;

/** Sockets through an HTTP proxy's CONNECT tunnel. */
public class HttpTunnel {
    /**
     * A socket to targetHost:targetPort through the HTTP proxy at proxyHost:proxyPort; user and pass
     * answer the proxy's Basic challenge, if it sends one.
     */
    public static Socket createSocket(final String targetHost, final int targetPort, final String proxyHost,
            final int proxyPort, final String user, final String pass) throws IOException, HttpException {
        return new ProxyClient().tunnel(new HttpHost(proxyHost, proxyPort), new HttpHost(targetHost, targetPort),
                new UsernamePasswordCredentials(StringUtils.defaultString(user), StringUtils.defaultString(pass)));
    }
}
