package unnamed;

/**
 * A variation of a status component that keeps a link to the
 * {@link StatusOwner} that created it
 */
class TaggedStatus extends StatusComponent {
		
	/**
	 * Set once in the constructor and never reassigned, so the component stays tied to its
	 * creator.
	 */
	final StatusOwner owner;

	/**
	 * Initializes a new instance of the {@link TaggedStatus} class
	 * @param ownedBy The object that spawned the component
	 * and to which it is linked
	 * @param text The default text of the component
	 */
	TaggedStatus(StatusOwner ownedBy, String text) {
		super(text);
		this.owner = ownedBy;
	}
}
