/*
 * Builds fixed 20-byte command packets and converts between longs and four big-endian bytes. Each
 * buildPacket overload pads the missing command bytes with zeros and ends in the six-byte version.
 * That version lays out the 0xA8 header, six command bytes, twelve zero bytes and a checksum.
 */
package unnamed;

public class PacketBuilder {

	public static byte[] buildPacket(byte first) {
		return buildPacket(first, (byte) 0);
	}
	
	public static byte[] buildPacket(byte first, byte second) {
		return buildPacket(first, second, (byte) 0);
	}
	
	public static byte[] buildPacket(byte first, byte second, byte third) {
		return buildPacket(first, second, third, (byte) 0);
	}
	
	public static byte[] buildPacket(byte first, byte second, byte third, byte fourth) {
		return buildPacket(first, second, third, fourth,(byte) 0);
	}
	
	public static byte[] buildPacket(byte first, byte second, byte third, byte fourth,byte fifth) {
		return buildPacket(first, second, third, fourth,fifth,(byte) 0);
	}
	
	public static byte[] buildPacket(byte first, byte second, byte third, byte fourth, byte fifth, byte sixth) {
		byte body[]= {(byte)0xA8, first, second, third, fourth, fifth,sixth, 0,0,0,0,0,0,0,0,0,0,0,0,0};
		// The checksum runs over the packet with its last byte at zero, so it is the sum of the
		// first 19 bytes modulo 256. For example, buildPacket((byte)1) gives 0xA8 + 1 = 0xA9.
		byte crc = checksum(body);
		return new byte[] {(byte)0xA8, first, second, third, fourth, fifth,sixth, 0,0,0,0,0,0,0,0,0,0,0,0,crc};
	}

	public static byte checksum(final byte[] data) {
		int sum = 0;
		for(int i=0; i<data.length; i++) {
			sum += data[i]&0xFF;
		}
		return (byte)(sum & 0xFF);
	}
	
	// 高字节在前,低字节在后
	public static byte[] longToBytes(long accumulativeRuntimeValue){
		byte[] bytes = new byte[4];
		// Only the low 32 bits are kept, so 0x12345678 becomes 12 34 56 78.
		bytes[3] = (byte)(0xFF & (accumulativeRuntimeValue>>0));
		bytes[2] = (byte)(0xFF & (accumulativeRuntimeValue>>8));
		bytes[1] = (byte)(0xFF & (accumulativeRuntimeValue>>16));
		bytes[0] = (byte)(0xFF & (accumulativeRuntimeValue>>24));
		return bytes;
	}
	
	// 高字节在前,低字节在后
	public static long bytesToLong(byte dataType1,byte dataType2,byte dataType3,byte dataType4){
		// The four leading zeros make the result an unsigned 32-bit value, so FF FF FF FF gives
		// 4294967295 and never a negative number.
		byte[] data = new byte[] {0, 0, 0, 0, dataType1, dataType2, dataType3, dataType4};
		long value = 0;       
	    for (int i = 0; i <8; i++) { 
	           value <<= 8; 
	           value |= (data[i]  & 0xff); 
	        }
		return value;
	}

}
