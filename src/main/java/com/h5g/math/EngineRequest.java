/*
 * Carries one spin's bet and an optional gaffe that forces stops and replacements.
 */
package com.h5g.math;

public class EngineRequest {

  private Bet bet;

  // null: no gaffe
  private Gaffe gaffe;

  public Bet getBet() {
    return bet;
  }

  public Gaffe getGaffe() {
    return gaffe;
  }

}
