/*
 * Supplies forced stops and blank replacements, one set for the base spin and indexed sets for
 * bonus spins, used in place of random draws.
 */
package com.h5g.math;

public class Gaffe {

  private int[] baseStops;

  private byte[] replacement;

  // entry i is for bonus spin i
  private int[][] bonusStops;

  private byte[][] bonusReplacements;

  public int[] getBaseStops() {
    return baseStops;
  }

  public byte[] getReplacement() {
    return replacement;
  }

  public int[][] getBonusStops() {
    return bonusStops;
  }

  public byte[][] getBonusReplacements() {
    return bonusReplacements;
  }

}
