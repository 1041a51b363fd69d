package com.h5g.math.util;

import java.util.Random;

public class WeightedTable {

  // table i is values[i] with weights[i]
  private int[][] values;

  private int[][] weights;

  // count values of the table, each drawn by weight from those not drawn yet
  public int[] drawValuesWithoutReplacement(int table, Random rng, int count) {
    // A copy, so zeroing the drawn weights leaves the table's own weights as they were.
    int[] left = weights[table].clone();
    int total = 0;
    for (int weight : left)
      total += weight;
    int[] drawn = new int[count];
    for (int i = 0; i < count; i++) {
      int index = 0;
      // Walks the running weights: with weights 3,1, a pick of 3 lands on index 1. A zero weight
      // is never chosen.
      for (int pick = rng.nextInt(total); pick >= left[index]; index++)
        pick -= left[index];
      drawn[i] = values[table][index];
      // Once all weight is drawn, total is 0 and nextInt throws, so count must not exceed the
      // entries with positive weight.
      total -= left[index];
      left[index] = 0;
    }
    return drawn;
  }

}
