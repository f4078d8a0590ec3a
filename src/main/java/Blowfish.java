import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Implementation of Blowfish cipher algorithm<br>
 *
 * Blowfish is simple symmetric cipher algorithm. Encryption and decryption uses
 * the same key. For more details see description of methods
 */
public class Blowfish {

  // boxes
  Sbox[] sboxes = new Sbox[4];
  // Blowfish has 18 keys, derived from generator key
  long[] keys;

  /**
   * L1 and R1 are the input block halves. Li and Ri are the current round's input, and Li1 and Ri1
   * its output.
   */
  long L1, R1;
  long Li, Ri;
  long Li1, Ri1;

  // actual iteration counter, 0 for the first iteration
  int iterCount;

  long pre, s1, s2, s3, s4;

  public Blowfish() {
    sboxes[0] = new Sbox();
    sboxes[1] = new Sbox();
    sboxes[2] = new Sbox();
    sboxes[3] = new Sbox();
    keys = new long[18];
    Random r = new Random();
    for (int i = 0; i < 18; i++) {
      keys[i] = random(r);
    }
    iterCount = 0;
  }

  /** Conversion java-specific: signed long to unsigned long */
  public static long random(Random r) {
    // try manually convert to unsigned long
    long r1 = r.nextLong();
    // 0..1.
    double r2 = ((double)r1 - (double)Long.MIN_VALUE) / ((double)Long.MAX_VALUE - (double)Long.MIN_VALUE);
    // 0..2**32
    double r3 = r2 * ((double)Integer.MAX_VALUE - (double)Integer.MIN_VALUE + 1.0);
    // round to whole number
    long r4 = (long) (r3 + 0.5);
    // The result lies in 0 to 2^32 inclusive, since r2 may reach 1.0.
    return r4;
  }

  /**
   * function F = (S1(a) + S2(b)) ^ S3(c) + S4(d)
   * boxes should be previously set or loaded
   */
  public long F(long X) {
    // Splits a 32-bit value into bytes, with d least significant and a most significant.
    int d = (int) (X & 0xff);
    X = X >> 8;
    int c = (int) (X & 0xff);
    X = X >> 8;
    int b = (int) (X & 0xff);
    X = X >> 8;
    int a = (int) (X & 0xff);

    s1 = sboxes[0].transform(a);
    s2 = sboxes[1].transform(b);
    s3 = sboxes[2].transform(c);
    s4 = sboxes[3].transform(d);

    return plus(plus(s1, s2) ^ s3, s4);
  }


  private void doIteration() {
    // Results land in Li1 and Ri1. Li and Ri stay at this round's input until a caller copies them
    // forward.
    Ri1 = Li ^ keys[iterCount];
    Li1 = F(Ri1) ^ Ri;
  }

  // *****************************************************************************
  // konverzni pomocne funkce
  // konverze poli int[] po 8 cislech (v po 8-bitech) na dve 32-bit cisla long

  public static long[] intsToLongs(int[] a) {
    // Needs at least 8 entries of 0 to 255, first most significant: {1,2,3,4,...} gives x[0] =
    // 0x01020304.
    long[] x = new long[2];
    x[0] = a[0];
    x[0] = (x[0] << 8) | a[1];
    x[0] = (x[0] << 8) | a[2];
    x[0] = (x[0] << 8) | a[3];
    x[1] = a[4];
    x[1] = (x[1] << 8) | a[5];
    x[1] = (x[1] << 8) | a[6];
    x[1] = (x[1] << 8) | a[7];
    return x;
  }

  /**
   * Inverse of intsToLongs. Only the low 32 bits of each argument are used.
   */
  public static int[] longsToInts(long a, long b) {
    int[] x = new int[8];
    for (int i = 0; i < 4; i++) {
      x[7-i] = (int) (b & 0xff);
      x[3-i] = (int) (a & 0xff);
      b = b >> 8;
      a = a >> 8;
    }
    return x;
  }


  // *****************************************************************************
  // some get/set functions
  // Public interface of algorithm, except encyption/decryption functions

  public int[] getData()
    { return longsToInts(L1, R1); }

  /**
   * Restarts at round 0 and computes it at once, so the round getters are valid right after.
   */
  public void setData(long L1, long R1) {
    this.L1 = L1;
    this.R1 = R1;
    this.Li = L1;
    this.Ri = R1;
    iterCount = 0;
    doIteration();
  }

  public void setData(int[] a) {
    long[] data = intsToLongs(a);
    setData(data[0], data[1]);
  }

  public void setL1(long L1) {
    setData(L1, R1);
  }

  public void setR1(long R1) {
    setData(L1, R1);
  }


  public long getLi()
    { return Li; }

  public long getRi()
    { return Ri; }

  public long getIthKey(int i)
    { return keys[i]; }

  public long getKi()
    { return keys[iterCount]; }

  public long getS1() {return s1;}
  public long getS2() {return s2;}
  public long getS3() {return s3;}
  public long getS4() {return s4;}

  public long getLi1() {return Li1; }
  public long getRi1() {return Ri1; }

  public long getFinalL() { return Ri ^ keys[16]; }
  public long getFinalR() { return Li ^ keys[17]; }

  /**
   * @return Iteration number (from 1 to 16), that is iteration number of
   * variables getLi() and getRi()
   */
  public int getIteration() {
    return iterCount + 1;
  }

  /** Need own plus (+) function to produce 2**32 modulus and work with long data type */
  public static long plus(long a, long b) {
    // Keeps the low 32 bits: plus(0xffffffffL, 1) is 0.
    return (a + b) & 0xffffffffL;
  }

  /**
   * Begin/Do next (e)/decryption iteration<br>
   * This method increases iteration counter (up to 15),
   * Li = Li+1 and Ri = Ri+1, and prints error message, when
   * all 16 iterations are already done.
   */
  public void nextIteration() {
    // During encryption rounds iterCount indexes keys 0 to 15, so 15 is the last round.
    if (iterCount >= 15) {
      System.out.println("Blowfish: všech 16 iterací již provedeno");
      return;
    }
    iterCount++;
    Li = Li1;
    Ri = Ri1;
    doIteration();
  }

  /** Return to previous iteration */
  public void previousIteration() {
    // Recomputing round iterCount (counted from 1) leaves the state one round earlier.
    if (iterCount <= 0) return;
    iteration(iterCount);
  }

  /**
   *
   * @param iter Iteration to do
   */
  public void iteration(int iter) {
    // Replays from L1 and R1, since only one round is held at a time. Afterwards iterCount is iter
    // - 1 and Li1, Ri1 hold the output of round iter.
    if ((iter < 1) || (iter > 16)) return;
    Li = L1;
    Ri = R1;
    iterCount = 0;
    // jump to iteration (begin now at L(iter-1), R(iter-1))
    for (int i = 1; i < iter; i++) {
      doIteration();
      Li = Li1;
      Ri = Ri1;
      iterCount++;
    }
    // and finally make it
    doIteration();
  }

  public int[] getPostIteration(boolean cipher) {
    // Encryption whitens with keys 16 and 17, decryption with keys 1 and 0, and the halves are
    // returned swapped.
    long L = Li1 ^ keys[cipher ? 16 : 1];
    long R = Ri1 ^ keys[cipher ? 17 : 0];
    return longsToInts(R, L);
  }

  /**
   * Encryption
   * @param plain array of integer, first is the most-significant part
   */
  public int[] cipher(int[] plain) {
    setData(plain);
    iteration(16);
    return getPostIteration(true);
  }

  /**
   * Decryption
   * @param crypted array of integer, first is the most-significant part
   */
  public int[] decipher(int[] crypted) {
    setData(crypted);
    // Counting down from 17, the sixteen rounds use keys 17 to 2. The round that setData computed
    // with keys[0] is overwritten by the first pass.
    iterCount = 17;
    for (int i = 1; i < 16; i++) {
      doIteration();
      Li = Li1;
      Ri = Ri1;
      iterCount--;
    }
    doIteration();
    return getPostIteration(false);
  }

  // *****************************************************************************

  private long xoring(long data, int[] key, int keyI) {
    long crypt = key[keyI];
    keyI++;
    if (keyI == key.length) keyI = 0;
    crypt = (crypt << 8) | key[keyI];
    keyI++;
    if (keyI == key.length) keyI = 0;
    crypt = (crypt << 8) | key[keyI];
    keyI++;
    if (keyI == key.length) keyI = 0;
    crypt = (crypt << 8) | key[keyI];
    keyI++;
    if (keyI == key.length) keyI = 0;
    return data ^ crypt;
  }

  /** Load array of integers from InputStream in */
  public static int[] loadKey(long len, InputStream in) throws IOException {
    // key maybe only to 448 bits (=56 bytes)
    int keyLen = (int) Math.min(len, 56);
    int[] result = new int[keyLen];
    if (keyLen == 0) return result;
    for (int i = 0; i < keyLen; i++)
      result[i] = in.read();
    return result;
  }

  /** Load key from file f and return it as array of integers */
  public static int[] loadKey(File f) throws IOException, FileNotFoundException
    { return loadKey(f.length(), new FileInputStream(f)); }

  /**
   * Filling the keys and sboxes arrays from Blowfish generator binary file in,
   * and xoring the keys with supplied key key.
   */
  public void setKey(InputStream in, int[] key) throws IOException {
    // The stream must supply 18 key words and then 4 x 256 box words, 4 bytes each, most
    // significant first: 4168 bytes in total.
    long high, low;
    long[] sb = new long[256];
    // load original Blowfish keys
    for (int i = 0; i < 18; i++) {
      high = ((in.read() << 8) | in.read());
      low = ((in.read() << 8) | in.read());
      keys[i] = (high << 16) | low;
    }
    // load original Blowfish sboxes
    for (int i = 0; i < 4; i++) {
      for (int j = 0; j < 256; j++) {
        high = ((in.read() << 8) | in.read());
        low = ((in.read() << 8) | in.read());
        sb[j] = (high << 16) | low;
      }
      sboxes[i].setConfiguration(sb);
    }
    in.close();

    // xoring the keys with supplied key
    if (key.length != 0) {
      int keyI = 0;
      for (int i = 0; i < 18; i++) {
        keys[i] = xoring(keys[i], key, keyI);
        // Each key word takes four bytes, wrapping around the user key. With a 5-byte key, words
        // start at indices 0, 4, 3, 2 and so on.
        keyI = (keyI + 4) % key.length;
      }
    }

    // replace the keys by repeatedly encrypting, starting from a zero block
    long[] bl = intsToLongs(cipher(longsToInts(0, 0)));
    keys[0] = bl[0];
    keys[1] = bl[1];
    for (int i = 0; i < 8; i++) {
      // getPostIteration repeats the previous block here, because keys[16] and keys[17] are only
      // rewritten after the last call.
      bl = intsToLongs(cipher(getPostIteration(true)));
      keys[2 + 2*i] = bl[0];
      keys[3 + 2*i] = bl[1];
    }

    // continue encrypting to replace the sbox entries
    for (int i = 0; i < 4; i++) {
      long[] B = sboxes[i].getConfiguration();
      for (int j = 0; j < 128; j++) {
        bl = intsToLongs(cipher(longsToInts(bl[0], bl[1])));
        B[j<<1] = bl[0];
        B[(j<<1)+1] = bl[1];
      }
      sboxes[i].setConfiguration(B);
    }
  }
}
