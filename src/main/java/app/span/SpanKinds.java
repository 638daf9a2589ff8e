/*
 * Groups empty abstract classes. Each of the seven lettered kinds extends the member-less
 * SpanKindBase, so they differ only by type.
 */
package app.span;

public interface SpanKinds {
  public static abstract class SpanKindD extends SpanKindBase {
  }

  public static abstract class SpanKindF extends SpanKindBase {
  }

  public static abstract class SpanKindE extends SpanKindBase {
  }

  public static abstract class SpanKindH extends SpanKindBase {
  }

  public static abstract class SpanKindG extends SpanKindBase {
  }

  public static abstract class SpanKindC extends SpanKindBase {
  }

  public static abstract class SpanKindB extends SpanKindBase {
  }

  public static abstract class SpanKindBase {
  }
}
