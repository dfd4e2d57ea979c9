package app.bytes;

/**
 * The time limit of a source or sink. Reads and writes on buffers finish at once, so it holds no
 * deadline.
 */
public class Timeout {
}
