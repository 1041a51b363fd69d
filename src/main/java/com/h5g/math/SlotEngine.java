/*
 * Holds the configuration that engines share: symbol types, base and bonus reel strips, paylines,
 * window height and the longest paying run. It also holds the random source. Subclasses build
 * derived data in initializeEngine and then serve doSpin and calculate. Main calls
 * initializeEngine right after Gson has filled these fields.
 */
package com.h5g.math;

import java.util.Random;

public abstract class SlotEngine {

  // symbols[i] is the type of symbol i
  private int[] symbols;

  // [reel][position] = symbol index
  private byte[][] reelStrips;

  private byte[][] bonusReelStrips;

  // [line][reel] = row
  private byte[][] paylines;

  // rows in view
  private int numberOfStops;

  private int maxOfAKind;

  /**
   * Marked transient, so Gson neither reads nor writes this field.
   */
  private transient Random rng = new Random();

  public abstract void initializeEngine();

  public abstract EngineResponse doSpin(EngineRequest request);

  public abstract String calculate();

  public int[] getSymbols() {
    return symbols;
  }

  public int getNumberOfSymbols() {
    return symbols.length;
  }

  public byte[][] getReelStrips() {
    return reelStrips;
  }

  public byte[][] getBonusReelStrips() {
    return bonusReelStrips;
  }

  public byte[][] getPaylines() {
    return paylines;
  }

  public int getNumberOfReels() {
    return reelStrips.length;
  }

  public int getNumberOfStops() {
    return numberOfStops;
  }

  public int getMaxOfAKind() {
    return maxOfAKind;
  }

  public Random getRng() {
    return rng;
  }

}
