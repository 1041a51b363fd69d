/*
 * Records one spin: its stops, its blank replacement, its window, a bonus flag and the outcomes
 * appended after construction. Free spins won are summed over all outcomes, and any positive total
 * counts as a bonus trigger.
 */
package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.Collection;

public class SpinRecord {

  private int[] stops;

  private byte[] replacement;

  private byte[][] visibleWindow;

  private boolean isBonus;

  private ArrayList<Outcome> outcomes = new ArrayList<>();

  public SpinRecord(int[] stops, byte[] replacement) {
    this.stops = stops;
    this.replacement = replacement;
  }

  public void setVisibleWindow(byte[][] visibleWindow) {
    this.visibleWindow = visibleWindow;
  }

  public void setIsBonus() {
    isBonus = true;
  }

  public void addOutcome(Outcome outcome) {
    outcomes.add(outcome);
  }

  public void addOutcomes(Collection<? extends Outcome> outcomes) {
    this.outcomes.addAll(outcomes);
  }

  public ArrayList<Outcome> getOutcomes() {
    return outcomes;
  }

  /**
   * Two scatter awards of 8 spins each would sum to 16, and an empty list gives 0, so
   * bonusTriggered is false.
   */
  public int getSpinsWon() {
    return outcomes.stream().mapToInt(Outcome::getSpinsWon).sum();
  }

  public boolean bonusTriggered() {
    return getSpinsWon() > 0;
  }

}
