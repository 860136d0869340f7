package com.fendetro.app;

/**
 * Computes MD5 digests of strings as 32 uppercase hex characters. Every call reuses this
 * instance's state, count and buffer, so one instance must not hash from two threads at once.
 */
public final class IdGenerator {
    private long[] state;      // state (ABCD)
    private long[] count;      // number of bits, modulo 2^64 (lsb first)
    private byte[] buffer;     // input buffer
    private byte[] digest;     // calculated 16-byte digest
    private String hexDigest;

    private static byte[] padding;

    static {
        // Padding is a single 0x80 byte followed by zeros. update takes only as many bytes as are
        // needed, which is at most 64.
        IdGenerator.padding = new byte[64];
        IdGenerator.padding[0] = -128;
    }

    public IdGenerator() {
        state = new long[4];
        count = new long[2];
        buffer = new byte[64];
        digest = new byte[16];

        reset();
    }

    /**
     * Widens a byte to 0..255 so the shifts in transform do not spread the sign bit. For example,
     * -1 becomes 255.
     */
    private static long toUnsigned(byte b) {
        return b<0 ? b&0xff : b;
    }

    /**
     * Round-one step. Values are held in longs, but only their low 32 bits matter: the rotation
     * works on (int)a, and add and bitwise operations never carry high bits downward.
     */
    private static long roundF(long a, long b, long c, long d, long x, long s, long ac) {
        a += ((b&c|d&(~ b))+x+ac);
        return ((int)a<<(int)s|(int)a>>>(int)(32-s))+b;
    }

    /**
     * Restores the standard MD5 starting words and zeroes the bit count. hash calls this
     * first so one instance can hash repeatedly.
     */
    private void reset() {
        count[0]=0L;
        count[1]=0L;
        state[0] = 1732584193L;
        state[1] = 4023233417L;
        state[2] = 2562383102L;
        state[3] = 271733878L;
    }

    /**
     * Mixes one 64-byte block into state. buf must hold at least 64 bytes, and its words are read
     * little-endian.
     */
    private void transform(byte[] buf) {
        long a=state[0], b=state[1], c=state[2], d=state[3];

        long[] x=new long[16];
        for (int i=0, j=0; i<64; i+=4) {
            x[j]=toUnsigned(buf[i]) | toUnsigned(buf[i+1])<<8
                    | toUnsigned(buf[i+2])<<16 | toUnsigned(buf[i+3])<<24;
            ++j;
        }
        /* Round 1 */

        // Let [abcd k s i] denote the operation
        // a = b + ((a + F(b,c,d) + X[k] + T[i]) <<< s).
        // [ABCD  0  7  1]  [DABC  1 12  2]  [CDAB  2 17  3]  [BCDA  3 22  4]
        // [ABCD  4  7  5]  [DABC  5 12  6]  [CDAB  6 17  7]  [BCDA  7 22  8]
        // [ABCD  8  7  9]  [DABC  9 12 10]  [CDAB 10 17 11]  [BCDA 11 22 12]
        // [ABCD 12  7 13]  [DABC 13 12 14]  [CDAB 14 17 15]  [BCDA 15 22 16]
        a = roundF(a, b, c, d, x[ 0], 7,        0xd76aa478L);
        d = roundF(d, a, b, c, x[ 1], 12,       0xe8c7b756L);
        c = roundF(c, d, a, b, x[ 2], 17,       0x242070dbL);
        b = roundF(b, c, d, a, x[ 3], 22,       0xc1bdceeeL);
        a = roundF(a, b, c, d, x[ 4], 7,        0xf57c0fafL);
        d = roundF(d, a, b, c, x[ 5], 12,       0x4787c62aL);
        c = roundF(c, d, a, b, x[ 6], 17,       0xa8304613L);
        b = roundF(b, c, d, a, x[ 7], 22,       0xfd469501L);
        a = roundF(a, b, c, d, x[ 8], 7,        0x698098d8L);
        d = roundF(d, a, b, c, x[ 9], 12,       0x8b44f7afL);
        c = roundF(c, d, a, b, x[10], 17,       0xffff5bb1L);
        b = roundF(b, c, d, a, x[11], 22,       0x895cd7beL);
        a = roundF(a, b, c, d, x[12], 7,        0x6b901122L);
        d = roundF(d, a, b, c, x[13], 12,       0xfd987193L);
        c = roundF(c, d, a, b, x[14], 17,       0xa679438eL);
        b = roundF(b, c, d, a, x[15], 22,       0x49b40821L);

        // Let [abcd k s i] denote the operation
        // a = b + ((a + G(b,c,d) + X[k] + T[i]) <<< s).
        // [ABCD  1  5 17]  [DABC  6  9 18]  [CDAB 11 14 19]  [BCDA  0 20 20]
        // [ABCD  5  5 21]  [DABC 10  9 22]  [CDAB 15 14 23]  [BCDA  4 20 24]
        // [ABCD  9  5 25]  [DABC 14  9 26]  [CDAB  3 14 27]  [BCDA  8 20 28]
        // [ABCD 13  5 29]  [DABC  2  9 30]  [CDAB  7 14 31]  [BCDA 12 20 32]
        a = roundG(a, b, c, d, x[ 1], 5,        0xf61e2562L);
        d = roundG(d, a, b, c, x[ 6], 9,        0xc040b340L);
        c = roundG(c, d, a, b, x[11], 14,       0x265e5a51L);
        b = roundG(b, c, d, a, x[ 0], 20,       0xe9b6c7aaL);
        a = roundG(a, b, c, d, x[ 5], 5,        0xd62f105dL);
        d = roundG(d, a, b, c, x[10], 9,        0x02441453L);
        c = roundG(c, d, a, b, x[15], 14,       0xd8a1e681L);
        b = roundG(b, c, d, a, x[ 4], 20,       0xe7d3fbc8L);
        a = roundG(a, b, c, d, x[ 9], 5,        0x21e1cde6L);
        d = roundG(d, a, b, c, x[14], 9,        0xc33707d6L);
        c = roundG(c, d, a, b, x[ 3], 14,       0xf4d50d87L);
        b = roundG(b, c, d, a, x[ 8], 20,       0x455a14edL);
        a = roundG(a, b, c, d, x[13], 5,        0xa9e3e905L);
        d = roundG(d, a, b, c, x[ 2], 9,        0xfcefa3f8L);
        c = roundG(c, d, a, b, x[ 7], 14,       0x676f02d9L);
        b = roundG(b, c, d, a, x[12], 20,       0x8d2a4c8aL);

        // Let [abcd k s t] denote the operation
        // a = b + ((a + H(b,c,d) + X[k] + T[i]) <<< s).
        // [ABCD  5  4 33]  [DABC  8 11 34]  [CDAB 11 16 35]  [BCDA 14 23 36]
        // [ABCD  1  4 37]  [DABC  4 11 38]  [CDAB  7 16 39]  [BCDA 10 23 40]
        // [ABCD 13  4 41]  [DABC  0 11 42]  [CDAB  3 16 43]  [BCDA  6 23 44]
        // [ABCD  9  4 45]  [DABC 12 11 46]  [CDAB 15 16 47]  [BCDA  2 23 48]
        a = roundH(a, b, c, d, x[ 5], 4,        0xfffa3942L);
        d = roundH(d, a, b, c, x[ 8], 11,       0x8771f681L);
        c = roundH(c, d, a, b, x[11], 16,       0x6d9d6122L);
        b = roundH(b, c, d, a, x[14], 23,       0xfde5380cL);
        a = roundH(a, b, c, d, x[ 1], 4,        0xa4beea44L);
        d = roundH(d, a, b, c, x[ 4], 11,       0x4bdecfa9L);
        c = roundH(c, d, a, b, x[ 7], 16,       0xf6bb4b60L);
        b = roundH(b, c, d, a, x[10], 23,       0xbebfbc70L);
        a = roundH(a, b, c, d, x[13], 4,        0x289b7ec6L);
        d = roundH(d, a, b, c, x[ 0], 11,       0xeaa127faL);
        c = roundH(c, d, a, b, x[ 3], 16,       0xd4ef3085L);
        b = roundH(b, c, d, a, x[ 6], 23,       0x04881d05L);
        a = roundH(a, b, c, d, x[ 9], 4,        0xd9d4d039L);
        d = roundH(d, a, b, c, x[12], 11,       0xe6db99e5L);
        c = roundH(c, d, a, b, x[15], 16,       0x1fa27cf8L);
        b = roundH(b, c, d, a, x[ 2], 23,       0xc4ac5665L);

        // Let [abcd k s t] denote the operation
        // a = b + ((a + I(b,c,d) + X[k] + T[i]) <<< s).
        // [ABCD  0  6 49]  [DABC  7 10 50]  [CDAB 14 15 51]  [BCDA  5 21 52]
        // [ABCD 12  6 53]  [DABC  3 10 54]  [CDAB 10 15 55]  [BCDA  1 21 56]
        // [ABCD  8  6 57]  [DABC 15 10 58]  [CDAB  6 15 59]  [BCDA 13 21 60]
        // [ABCD  4  6 61]  [DABC 11 10 62]  [CDAB  2 15 63]  [BCDA  9 21 64]
        a = roundI(a, b, c, d, x[ 0], 6,        0xf4292244L);
        d = roundI(d, a, b, c, x[ 7], 10,       0x432aff97L);
        c = roundI(c, d, a, b, x[14], 15,       0xab9423a7L);
        b = roundI(b, c, d, a, x[ 5], 21,       0xfc93a039L);
        a = roundI(a, b, c, d, x[12], 6,        0x655b59c3L);
        d = roundI(d, a, b, c, x[ 3], 10,       0x8f0ccc92L);
        c = roundI(c, d, a, b, x[10], 15,       0xffeff47dL);
        b = roundI(b, c, d, a, x[ 1], 21,       0x85845dd1L);
        a = roundI(a, b, c, d, x[ 8], 6,        0x6fa87e4fL);
        d = roundI(d, a, b, c, x[15], 10,       0xfe2ce6e0L);
        c = roundI(c, d, a, b, x[ 6], 15,       0xa3014314L);
        b = roundI(b, c, d, a, x[13], 21,       0x4e0811a1L);
        a = roundI(a, b, c, d, x[ 4], 6,        0xf7537e82L);
        d = roundI(d, a, b, c, x[11], 10,       0xbd3af235L);
        c = roundI(c, d, a, b, x[ 2], 15,       0x2ad7d2bbL);
        b = roundI(b, c, d, a, x[ 9], 21,       0xeb86d391L);

        // Adding rather than assigning chains this block onto the earlier ones. The extra high
        // bits this leaves in the longs are ignored by the 32-bit casts and by encodeWords.
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }

    /**
     * Feeds length bytes of data, hashing each full 64-byte block and keeping the rest in buffer
     * for the next call. The number of bytes already waiting in buffer comes from count[0].
     */
    private void update(byte[] data, int length) {
        byte[] tempBuff = new byte[64];
        int i;
        //Compute number of bytes mod 64
        int index = (int)(count[0]>>> 3&0x3F);
        //update number of bits
        if ((count[0] += length << 3) < length << 3) {
            // If the sum wrapped below the bits just added, count[0] overflowed, so carry one into
            // count[1].
            ++count[1];
        }
        // Bits of length<<3 that do not fit in 32 bits go into the high word.
        count[1] += length >>> 29;
        //number of bytes we need to fill in buffer
        int firstPart = 64 - index;
        //transform as many times as possible
        if (length >= firstPart) {
            //fill buffer first and transform
            copyBytes(buffer, data, index, 0, firstPart);
            transform(buffer);
            //transform chunks of 64 bytes
            for (i=firstPart; i+63<length; i+=64) {
                copyBytes(tempBuff, data, 0, i, 64);
                transform(tempBuff);
            }
            // The buffer was emptied into transform, so leftover bytes start at offset 0.
            index = 0;
        } else {
            // Too short to complete a block, so everything is appended after the bytes already
            // buffered.
            i = 0;
        }
        //buffer remaining input
        copyBytes(buffer, data, index, i, length-i);
    }


    private static void copyBytes(byte[] target, byte[] source,
                                  int targetIndex, int sourceIndex, int length) {
        for (int i=0; i<length; ++i) {
            target[targetIndex+i] = source[sourceIndex+i];
        }
    }

    /**
     * Writes each word's low 32 bits as four little-endian bytes. length counts bytes and must be
     * a multiple of 4; for example, 16 bytes come from 4 words.
     */
    private static void encodeWords(byte[] target, long[] source, int length) {
        for (int i=0, j=0; i<length; i +=4) {
            target[i] = (byte)(source[j] & 0xffL);
            target[i+1] = (byte)(source[j]>>> 8 & 0xffL);
            target[i+2] = (byte)(source[j]>>> 16 & 0xffL);
            target[i+3] = (byte)(source[j]>>> 24 & 0xffL);
            j++;
        }
    }

    private static long roundG(long a, long b, long c, long d, long x, long s, long ac) {
        a += (b&d|c&(~ d))+x+ac;
        return ((int)a<<(int)s|(int)a>>>(int)(32-s))+b;
    }

    private static long roundH(long a, long b, long c, long d, long x, long s, long ac) {
        a += (b^c^d)+x+ac;
        return ((int)a<<(int)s|(int)a>>>(int)(32-s))+b;
    }

    private static long roundI(long a, long b, long c, long d, long x, long s, long ac) {
        a += (c^(b|(~ d)))+x+ac;
        return ((int)a<<(int)s|(int)a>>>(int)(32-s))+b;
    }

    public final String hash(String str) {
        reset();

        update(str.getBytes(), str.getBytes().length);

        // The bit length is captured before padding, because padding goes through update and would
        // raise count.
        byte[] bits = new byte[8];
        encodeWords(bits, count, 8);

        int index = (int)(count[0]>>> 3&0x3f);
        // Pads so the data ends 8 bytes short of a 64-byte boundary, leaving room for the length.
        // With 3 bytes buffered, 53 padding bytes reach 56; with 60 buffered, 60 bytes reach 120.
        int paddingLength = (index < 56) ? (56-index) : (120-index);
        update(IdGenerator.padding, paddingLength);
        // append the original length in bits
        update(bits, 8);
        // store state in digest
        encodeWords(digest, state, 16);

        hexDigest = "";
        // Two hex digits per byte, high nibble first. Masking after the shift keeps negative bytes
        // in range, so -1 gives FF.
        for (int i=0; i<16; ++i) {
            hexDigest += "0123456789ABCDEF".charAt(digest[i]>>4&0x0F);
            hexDigest += "0123456789ABCDEF".charAt(digest[i]&0x0F);
        }

        return hexDigest;
    }
}
