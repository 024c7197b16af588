package unnamed;

/**
 * Holds a public level counter and a private flag; at class load flag is 0, so checkFlag returns
 * 97 and the static block sets flag to 66.
 */
public class ModeFlags {

	public static int level = 0;

	public static void setFlag(final int flag) {
		ModeFlags.flag = flag;
	}

	public static int getFlag() {
		return flag;
	}

	private static int flag;
	
	public static int checkFlag(){
		if(getFlag() == 0)
			return 97;
		return 0;
	}
	
	static {
		if (checkFlag() != 0)
			setFlag(66);
	}
}
