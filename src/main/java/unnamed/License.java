package unnamed;

/**
 * The licence state. There is no key and no way to register: the program runs as the
 * unregistered trial, so the trial limits stay in force.
 */
public class License {
    public boolean isRegistered() {
        return false;
    }

    public boolean isTrial() {
        return true;
    }

    public boolean isPremium() {
        return false;
    }

    public boolean isUnlimited() {
        return false;
    }
}
