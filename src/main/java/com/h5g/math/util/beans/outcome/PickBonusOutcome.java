package com.h5g.math.util.beans.outcome;

import java.util.ArrayList;

public class PickBonusOutcome extends Outcome {

  // positions picked, in order, among the options shown
  private ArrayList<Integer> picked;

  private ArrayList<Integer> options;

  /**
   * The lists are kept as given; the credits are set through setCreditsValue.
   */
  public PickBonusOutcome(ArrayList<Integer> picked, ArrayList<Integer> options) {
    this.picked = picked;
    this.options = options;
  }

}
