package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The hosts reached directly rather than through the proxy, in the order they were added. */
public class DirectHosts {
    private final List<String> hosts = new ArrayList<String>();

    public void add(final String host) {
        this.hosts.add(host);
    }

    public void remove(final String host) {
        this.hosts.remove(host);
    }

    public String[] items() {
        return this.hosts.toArray(new String[0]);
    }

    @Override
    public Object clone() {
        final DirectHosts copy = new DirectHosts();
        copy.hosts.addAll(this.hosts);
        return copy;
    }
}
