package unnamed;

import com.google.common.hash.Hashing;

/** The 64-bit hash of a property name that Tokens.seekField compares. */
class Hashes {

    static long hash(String name) {
        return Hashing.farmHashFingerprint64().hashUnencodedChars(name).asLong();
    }
}
