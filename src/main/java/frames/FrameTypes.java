package frames;

/** config.FrameTypes under the name ConnectionManager imports. */
public abstract class FrameTypes extends config.FrameTypes {
}
