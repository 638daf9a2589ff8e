/*
 * Holds one commandTable row: offset is where the payload starts, and length is its byte count.
 */
package app.schedule;

/** Where the payload of a module data frame with a given command code is kept in DateBuffers.dataTable. */
public class CommandInfo {
    public final short offset;
    public final int length;

    CommandInfo(short offset, int length) {
        this.offset = offset;
        this.length = length;
    }
}
