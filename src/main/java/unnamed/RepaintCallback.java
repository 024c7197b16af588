/*
 * Implements Refreshable by repainting the GraphView passed to the constructor.
 */
package unnamed;

class RepaintCallback implements Refreshable {
    final GraphView owner;

    RepaintCallback(GraphView theOwner) {
        this.owner = theOwner;
    }

	@Override
	public void refresh() {
		owner.repaint();
	}
}
