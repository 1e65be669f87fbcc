/*
 * Wraps one stream for the script loaders, which read every value through it.
 */
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads little-endian values from a DataInputStream.
 */
public class FileReader {

	private DataInputStream dis;

	public FileReader(DataInputStream in) {
		dis = in;
	}

	public byte readByte() throws IOException {
		return dis.readByte();
	}

	public short readShort() throws IOException {
		byte b1 = dis.readByte();
		byte b2 = dis.readByte();
		// Masking stops the low byte's sign extension from reaching the high byte: bytes 0xFF,
		// 0x7F give 0x7FFF, 32767.
		return (short) (0xff & b1 | 0xff00 & (b2 << 8));
	}

	public int readInt() throws IOException {
		byte b1 = dis.readByte();
		byte b2 = dis.readByte();
		byte b3 = dis.readByte();
		byte b4 = dis.readByte();
		// Bytes 0x10, 0x27, 0x00, 0x00 give 0x2710, 10000; the top mask keeps bit 31, so negative
		// values come back intact.
		return (0xff & b1 | 0xff00 & (b2 << 8) | 0xff0000 & (b3 << 16) | 0xff000000 & (b4 << 24));
	}

}
