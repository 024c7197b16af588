/*
 * Converts between an octal file mode and nine separate permission flags, each paired with a Mixed
 * flag for use when several files are shown at once. The int constructor splits the low nine bits
 * of the mode into flags. Setters change the flags, and computeMode folds them back into mode
 * while keeping the bits above 0777. getMode reflects setter changes only after computeMode has
 * run.
 */
package unnamed;

/** The nine permission bits of a file, each of which may be "mixed" across several files. */
public class CheckState {
    /**
     * Each permission has a value and a Mixed flag. The int constructor sets only the values, so
     * the Mixed flags start false and are changed only through their setters.
     */
    boolean ownerRead;
    boolean ownerReadMixed;
    boolean ownerWrite;
    boolean ownerWriteMixed;
    boolean ownerExecute;
    boolean ownerExecuteMixed;
    boolean groupRead;
    boolean groupReadMixed;
    boolean groupWrite;
    boolean groupWriteMixed;
    boolean groupExecute;
    boolean groupExecuteMixed;
    boolean otherRead;
    boolean otherReadMixed;
    boolean otherWrite;
    boolean otherWriteMixed;
    boolean otherExecute;
    boolean otherExecuteMixed;
    /**
     * The mode as given, including any type or special bits above 0777, which computeMode carries
     * over unchanged.
     */
    int mode;

    /**
     * Leaves every flag false and mode zero, so computeMode gives 0 until some flags are set.
     */
    public CheckState() {
    }

    public CheckState(int mode) {
        this.mode = mode;
        // The masks are octal. Mode 0755 gives owner read, write and execute, and gives group and
        // other read and execute only.
        this.ownerRead = (mode & 0400) != 0;
        this.ownerWrite = (mode & 0200) != 0;
        this.ownerExecute = (mode & 0100) != 0;
        this.groupRead = (mode & 040) != 0;
        this.groupWrite = (mode & 020) != 0;
        this.groupExecute = (mode & 010) != 0;
        this.otherRead = (mode & 04) != 0;
        this.otherWrite = (mode & 02) != 0;
        this.otherExecute = (mode & 01) != 0;
    }

    /** Puts the bits back into the mode, keeping the bits above them. */
    public void computeMode() {
        // The low nine bits are masked off first, so a flag that a setter cleared really clears.
        // For example, 0100644 with ownerWrite set to false gives 0100000 | 0400 | 040 | 04 =
        // 0100444.
        int bits = this.mode & ~0777;
        if (this.ownerRead) {
            bits |= 0400;
        }
        if (this.ownerWrite) {
            bits |= 0200;
        }
        if (this.ownerExecute) {
            bits |= 0100;
        }
        if (this.groupRead) {
            bits |= 040;
        }
        if (this.groupWrite) {
            bits |= 020;
        }
        if (this.groupExecute) {
            bits |= 010;
        }
        if (this.otherRead) {
            bits |= 04;
        }
        if (this.otherWrite) {
            bits |= 02;
        }
        if (this.otherExecute) {
            bits |= 01;
        }
        // Mixed flags play no part here: a mixed permission is written as whatever its value flag
        // holds.
        this.mode = bits;
    }

    /**
     * Returns the constructor's mode until computeMode has been called after any setter.
     */
    public int getMode() {
        return this.mode;
    }

    /**
     * The accessors below each read or write one field and never touch mode.
     */
    public boolean isOwnerRead() {
        return this.ownerRead;
    }

    public void setOwnerRead(boolean value) {
        this.ownerRead = value;
    }

    public boolean isOwnerReadMixed() {
        return this.ownerReadMixed;
    }

    public void setOwnerReadMixed(boolean value) {
        this.ownerReadMixed = value;
    }

    public boolean isOwnerWrite() {
        return this.ownerWrite;
    }

    public void setOwnerWrite(boolean value) {
        this.ownerWrite = value;
    }

    public boolean isOwnerWriteMixed() {
        return this.ownerWriteMixed;
    }

    public void setOwnerWriteMixed(boolean value) {
        this.ownerWriteMixed = value;
    }

    public boolean isOwnerExecute() {
        return this.ownerExecute;
    }

    public void setOwnerExecute(boolean value) {
        this.ownerExecute = value;
    }

    public boolean isOwnerExecuteMixed() {
        return this.ownerExecuteMixed;
    }

    public void setOwnerExecuteMixed(boolean value) {
        this.ownerExecuteMixed = value;
    }

    public boolean isGroupRead() {
        return this.groupRead;
    }

    public void setGroupRead(boolean value) {
        this.groupRead = value;
    }

    public boolean isGroupReadMixed() {
        return this.groupReadMixed;
    }

    public void setGroupReadMixed(boolean value) {
        this.groupReadMixed = value;
    }

    public boolean isGroupWrite() {
        return this.groupWrite;
    }

    public void setGroupWrite(boolean value) {
        this.groupWrite = value;
    }

    public boolean isGroupWriteMixed() {
        return this.groupWriteMixed;
    }

    public void setGroupWriteMixed(boolean value) {
        this.groupWriteMixed = value;
    }

    public boolean isGroupExecute() {
        return this.groupExecute;
    }

    public void setGroupExecute(boolean value) {
        this.groupExecute = value;
    }

    public boolean isGroupExecuteMixed() {
        return this.groupExecuteMixed;
    }

    public void setGroupExecuteMixed(boolean value) {
        this.groupExecuteMixed = value;
    }

    public boolean isOtherRead() {
        return this.otherRead;
    }

    public void setOtherRead(boolean value) {
        this.otherRead = value;
    }

    public boolean isOtherReadMixed() {
        return this.otherReadMixed;
    }

    public void setOtherReadMixed(boolean value) {
        this.otherReadMixed = value;
    }

    public boolean isOtherWrite() {
        return this.otherWrite;
    }

    public void setOtherWrite(boolean value) {
        this.otherWrite = value;
    }

    public boolean isOtherWriteMixed() {
        return this.otherWriteMixed;
    }

    public void setOtherWriteMixed(boolean value) {
        this.otherWriteMixed = value;
    }

    public boolean isOtherExecute() {
        return this.otherExecute;
    }

    public void setOtherExecute(boolean value) {
        this.otherExecute = value;
    }

    public boolean isOtherExecuteMixed() {
        return this.otherExecuteMixed;
    }

    public void setOtherExecuteMixed(boolean value) {
        this.otherExecuteMixed = value;
    }
}
