/*
 * Holds a spin's stake as credits per line and lines played; the total bet is their product.
 */
package com.h5g.math;

public class Bet {

  private long lineBet;

  private int lines;

  public long getLineBet() {
    return lineBet;
  }

  public int getLines() {
    return lines;
  }

  public long getTotalBet() {
    return lineBet * lines;
  }

}
