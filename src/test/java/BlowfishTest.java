/*
 * These tests check the Blowfish class with fixed key, plaintext and ciphertext triples, check
 * that decipher undoes cipher, check that replacing one half of the block restarts the rounds, and
 * check that loadKey keeps at most 56 key bytes. Keys and blocks go in and come out as 16 hex
 * digits through the DataPanel converters, so those converters are exercised too.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

/** Pravidla algoritmu s dodanym blowfish.dat. */
public class BlowfishTest {
	/**
	 * A new resource stream is opened on each call, and the table file blowfish.dat must be on the
	 * test classpath. The key is the 8 bytes parsed from hexKey.
	 */
	static Blowfish keyed(String hexKey) throws IOException {
		Blowfish b = new Blowfish();
		b.setKey(BlowfishTest.class.getClassLoader().getResourceAsStream("blowfish.dat"),
			DataPanel.dataFromHex(hexKey));
		return b;
	}

	/**
	 * Hex in, hex out. The block goes through dataFromHex, cipher and dataToHex.
	 */
	static String cipher(Blowfish b, String hex) {
		return DataPanel.dataToHex(b.cipher(DataPanel.dataFromHex(hex)));
	}

	@Test
	public void publishedVectors() throws IOException {
		assertEquals("4EF997456198DD78", cipher(keyed("0000000000000000"), "0000000000000000"));
		assertEquals("51866FD5B85ECB8A", cipher(keyed("FFFFFFFFFFFFFFFF"), "FFFFFFFFFFFFFFFF"));
		assertEquals("61F9C3802281B096", cipher(keyed("0123456789ABCDEF"), "1111111111111111"));
	}

	@Test
	public void decipherInvertsCipher() throws IOException {
		Blowfish b = keyed("0000000000000000");
		assertEquals("0000000000000000", DataPanel.dataToHex(b.decipher(DataPanel.dataFromHex("4EF997456198DD78"))));
		b = keyed("0123456789ABCDEF");
		int[] plain = DataPanel.dataFromHex("4142434445464748");
		assertArrayEquals(plain, b.decipher(b.cipher(plain)));
	}

	/**
	 * After one round from (1, 2), setL1(3) must leave b in the same state as a fresh instance
	 * given setData(3, 2). The right half 2 is kept and the earlier round is dropped. setR1(4) is
	 * checked the same way against setData(3, 4).
	 */
	@Test
	public void newHalfRestartsRounds() throws IOException {
		Blowfish b = keyed("0123456789ABCDEF"), fresh = keyed("0123456789ABCDEF");
		b.setData(1, 2);
		b.nextIteration();
		b.setL1(3);
		fresh.setData(3, 2);
		assertEquals(fresh.getLi1(), b.getLi1());
		assertEquals(fresh.getRi1(), b.getRi1());
		b.setR1(4);
		fresh.setData(3, 4);
		assertEquals(fresh.getLi1(), b.getLi1());
	}

	/**
	 * The bytes run 200 to 259 and are cast to byte, so the last four wrap to 0 to 3. key[0] = 200
	 * shows that bytes are read as unsigned. key[55] = 255 is the last kept byte, and the four
	 * wrapped bytes past 56 are dropped.
	 */
	@Test
	public void keyLongerThan56BytesIsCut() throws IOException {
		byte[] b = new byte[60];
		for (int i = 0; i < 60; i++) b[i] = (byte) (200 + i);
		int[] key = Blowfish.loadKey(60, new ByteArrayInputStream(b));
		assertEquals(56, key.length);
		assertEquals(200, key[0]);
		assertEquals(255, key[55]);
	}
}
