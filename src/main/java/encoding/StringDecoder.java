package encoding;

/** Stand-in for a hidden-string decoder: it is crypto.StringDecoder under another name and decodes nothing. */
public class StringDecoder extends crypto.StringDecoder {
}
