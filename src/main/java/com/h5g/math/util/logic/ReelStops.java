/*
 * Produces reel stops either at random, as one uniform index per strip, or from a gaffe whose
 * stops are wrapped into each strip's range. A bonus spin with no gaffe entry falls back to random
 * stops.
 */
package com.h5g.math.util.logic;

import com.h5g.math.Gaffe;

import java.util.Random;

public class ReelStops {

  public static int[] randomStops(Random rng, int numberOfReels, byte[][] reelStrips) {
    int[] stops = new int[numberOfReels];
    // nextInt draws from 0 up to the strip length minus one, so each stop is in range and equally
    // likely.
    for (int reel = 0; reel < numberOfReels; reel++)
      stops[reel] = rng.nextInt(reelStrips[reel].length);
    return stops;
  }

  public static int[] gaffeBaseStops(Gaffe gaffe, byte[][] reelStrips) {
    return wrap(gaffe.getBaseStops(), reelStrips);
  }

  // the gaffe's stops for this bonus spin, else random ones
  public static int[] gaffeBonusStops(Gaffe gaffe, byte[][] reelStrips, int spin, Random rng, int numberOfReels) {
    int[][] bonusStops = gaffe.getBonusStops();
    // Random stops are used when the gaffe has no bonus stops or too few of them for this spin
    // index.
    return (bonusStops != null && spin < bonusStops.length) ? wrap(bonusStops[spin], reelStrips)
        : randomStops(rng, numberOfReels, reelStrips);
  }

  // each stop within its strip
  private static int[] wrap(int[] stops, byte[][] reelStrips) {
    int[] wrapped = new int[stops.length];
    // floorMod also wraps negative stops: on a strip of 20, -1 becomes 19 and 23 becomes 3.
    for (int reel = 0; reel < stops.length; reel++)
      wrapped[reel] = Math.floorMod(stops[reel], reelStrips[reel].length);
    return wrapped;
  }

}
