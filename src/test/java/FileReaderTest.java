/*
 * Passes raw bytes through FileReader to fix its byte order: the low byte comes first and the sign
 * is taken only from the last byte read.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import org.junit.Test;

public class FileReaderTest {

	private static FileReader reader(int[] bytes) {
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++)
			data[i] = (byte) bytes[i];
		return new FileReader(new DataInputStream(new ByteArrayInputStream(data)));
	}

	@Test
	public void shortsAreLittleEndianWithTheSignInTheHighByte() throws IOException {
		assertEquals(0x1234, reader(new int[] {0x34, 0x12}).readShort());
		// 0xff followed by 0x00 gives 255, so the low byte is not sign-extended.
		assertEquals(0xff, reader(new int[] {0xff, 0x00}).readShort());
		assertEquals(-1, reader(new int[] {0xff, 0xff}).readShort());
		// 0x8000 read as a signed 16-bit value is -32768.
		assertEquals(Short.MIN_VALUE, reader(new int[] {0x00, 0x80}).readShort());
	}

	@Test
	public void intsAreLittleEndianWithTheSignInTheTopByte() throws IOException {
		assertEquals(1, reader(new int[] {1, 0, 0, 0}).readInt());
		assertEquals(0x80ff, reader(new int[] {0xff, 0x80, 0, 0}).readInt());
		// Middle bytes of 0x80 and 0xff must keep their place and must not carry a sign into the
		// higher bytes.
		assertEquals(0x00ff8000, reader(new int[] {0, 0x80, 0xff, 0}).readInt());
		assertEquals(-2, reader(new int[] {0xfe, 0xff, 0xff, 0xff}).readInt());
		assertEquals(Integer.MIN_VALUE, reader(new int[] {0, 0, 0, 0x80}).readInt());
	}

	@Test(expected = EOFException.class)
	public void aTruncatedValueEndsTheRead() throws IOException {
		// Three bytes cannot make a four-byte int, so the stream's EOFException comes through.
		reader(new int[] {1, 0, 0}).readInt();
	}
}
