package unnamed;

/** What a table row tells of its record besides its label: its amount. */
public class RowInfo {
    private final Amount amount;

    public RowInfo(Amount amount) {
        this.amount = amount;
    }

    public Amount getAmount() {
        return this.amount;
    }
}
