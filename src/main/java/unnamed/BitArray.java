package unnamed;

/**
 * A simple, fast array of bits, represented compactly by an array of ints internally.
 *
 */
public final class BitArray {
    /**
     * Bits are packed 32 per int: bit i lives in words[i >> 5] at position i & 31, counting from
     * the least significant bit.
     */
    private int size = 0;
    private int[] words = new int[1];

    public BitArray() {
    }

    public int getSize() {
        return this.size;
    }

    public int getSizeInBytes() {
        // Rounds up to whole bytes: 13 bits give (13 + 7) >> 3 = 2.
        return size + 7 >> 3;
    }

    private void ensureCapacity(int size) {
        // Grows only past words.length * 32 bits; for example 33 bits need 2 words.
        if (size > words.length << 5) {
            int[] newBits = newArray(size);
            System.arraycopy(words, 0, newBits, 0, words.length);
            words = newBits;
        }
    }

    /**
     * @param i bit to get
     * @return true iff bit i is set
     */
    public boolean get(int i) {
        return (words[i >> 5] & (1 << (i & 0x1F))) != 0;
    }

    /**
     * Appends the bit
     *
     * @param bit bit to set
     */
    public void appendBit(boolean bit) {
        ensureCapacity(size + 1);
        if (bit) {
            words[size >> 5] |= (1 << (size & 0x1F));
        }
        size++;
    }

    /**
     * Appends the least-significant bits, from value, in order from most-significant to
     * least-significant. For example, appending 6 bits from 0x000001E will append the bits
     * 0, 1, 1, 1, 1, 0 in that order.
     *
     * @param value {@code int} containing bits to append
     * @param numBits bits from value to append
     */
    public void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(size + numBits);
        for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
            // Takes bits from high to low: value 6 with numBits 3 appends 1, 1, 0.
            appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
        }
    }

    public void appendBitArray(BitArray other) {
        int otherSize = other.size;
        ensureCapacity(size + otherSize);
        for (int i = 0; i < otherSize; i++) {
            appendBit(other.get(i));
        }
    }

    public void xor(BitArray other) {
        // Checks word counts, not bit sizes, so 33-bit and 64-bit arrays (2 words each) pass.
        if (words.length != other.words.length) {
            throw new IllegalArgumentException("Sizes don't match");
        }
        for (int i = 0; i < words.length; i++) {
            words[i] ^= other.words[i];
        }
    }

    /**
     * @param bitOffset first bit to start writing
     * @param array array to write into. Bytes are written most-significant bit first.
     * @param offset position in array to start writing
     * @param numBytes how many bytes to write
     */
    public void toBytes(int bitOffset, byte[] array, int offset, int numBytes) {
        for (int i = 0; i < numBytes; i++) {
            int theByte = 0;
            for (int j = 0; j < 8; j++) {
                if (get(bitOffset)) {
                    // The first bit read becomes the byte's most significant bit.
                    theByte |= 1 << (7 - j);
                }
                bitOffset++;
            }
            array[offset + i] = (byte) theByte;
        }
    }

    private static int[] newArray(int size) {
        return new int[(size + 31) >> 5];
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(size);
        for (int i = 0; i < size; i++) {
            // A space precedes each group of 8 bits, including the first.
            if ((i & 0x07) == 0) {
                result.append(' ');
            }
            result.append(get(i) ? 'X' : '.');
        }
        return result.toString();
    }
}
