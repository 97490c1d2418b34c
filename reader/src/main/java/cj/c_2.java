package cj;

/** Checks of the values that ReaderModule's factories hand on. */
public final class c_2 {
  private c_2() {}

  /** Returns the value a @Provides method gave, which may not be null. */
  public static <T> T d(T reference) {
    if (reference == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return reference;
  }
}
