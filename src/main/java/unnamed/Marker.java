package unnamed;

/** Two shares drawn by StatsBarPanel: a high (bad) share and a low (good) one, in percent. */
public interface Marker {
    float getHighPercent();

    float getLowPercent();

    int getLowCount();
}
