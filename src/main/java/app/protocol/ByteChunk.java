/*
 * Plain holder for a byte array plus an offset and a length.
 */
package app.protocol;

public class ByteChunk {
    int offset;
    int length;
    byte[] data;
}
