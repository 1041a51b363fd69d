/*
 * Holds a base win record with two independent fields, credits and spins won, and both stay zero
 * until they are set.
 */
package com.h5g.math.util.beans.outcome;

// a win: credits, or free spins
public class Outcome {

  private long creditsValue;

  private int spinsWon;

  public long getCreditsValue() {
    return creditsValue;
  }

  public void setCreditsValue(long creditsValue) {
    this.creditsValue = creditsValue;
  }

  public int getSpinsWon() {
    return spinsWon;
  }

  public void setSpinsWon(int spinsWon) {
    this.spinsWon = spinsWon;
  }

}
