package util;

import java.util.Random;

/**
 * The app's one source of random numbers.
 */
public final class RandomSource {
  public static final RandomSource random = new RandomSource();

  public final Random generator = new Random();

  // A number from 0 to bound - 1
  public int nextInt(int bound) {
    return generator.nextInt(bound);
  }
}
