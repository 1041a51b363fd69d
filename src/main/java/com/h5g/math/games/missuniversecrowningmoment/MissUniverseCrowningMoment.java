/*
 * Runs one slot spin: picks reel stops, fills a visible window, applies a weighted symbol
 * replacement, then scores line wins and bonus scatters. When enough pick-bonus symbols land, it
 * builds and resolves a tiered pick bonus, and when the scatter evaluation awards spins it plays
 * that many extra spins on the bonus strips. A gaffe in the request can fix the stops and
 * replacements. The paytable built by initializeEngine is read by both doSpin and calculate, so
 * initialization must come first; calculate reports exact hit probabilities for the base and bonus
 * reel sets.
 */
package com.h5g.math.games.missuniversecrowningmoment;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.PickBonusOutcome;
import com.h5g.math.util.calculators.LinesCalculation;
import com.h5g.math.util.evaluators.LinesEvaluation;
import com.h5g.math.util.evaluators.ScattersEvaluation;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.Replacement;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class MissUniverseCrowningMoment extends SlotEngine {

  // Input variables
  private short[][] pays;

  /**
   * Replacement schemas for base spins, chosen with schemaWeights and adjusted by perturbs.
   */
  private byte[][] schemas;

  /**
   * Replacement schemas for bonus spins, chosen with bonusSchemaWeights.
   */
  private byte[][] bonusSchemas;

  private short[][][] perturbs;

  /**
   * Weights used together with schemas when a replacement is drawn at random.
   */
  private ArrayList<Integer> schemaWeights;

  private ArrayList<Integer> bonusSchemaWeights;

  /**
   * Per-tier table of credit values, drawn without replacement; each value is multiplied by the
   * total bet when picked.
   */
  private WeightedTable creditWeights;

  /**
   * Per-tier table of continue values; a picked continue pays its value times the total bet and
   * ends that tier.
   */
  private WeightedTable continueWeights;

  /**
   * Per-tier table of multiplier values, drawn only for the last tier.
   */
  private WeightedTable multiplierWeights;

  private int bonusSymbolType;

  /**
   * Symbol index passed to performReplacement to mark the positions that replacement acts on.
   */
  private int blankSymbolIndex;

  /**
   * Symbol whose count in the window decides whether the pick bonus starts.
   */
  private int pickBonusSymbolIndex;

  /**
   * The pick bonus starts when the symbol count is at least this number.
   */
  private int numPickBonusSymbolsToTrigger;

  /**
   * Passed to the scatter evaluation, which sets how many bonus spins are won.
   */
  private int[] bonusSpinAwards;

  /**
   * Its length sets the number of tiers, and the continue, whammy and multiplier arrays are
   * indexed by the same tier. The last entry is never read, because the last tier uses multipliers
   * instead of credits.
   */
  private int[] creditSymbolCountByTier;

  private int[] continueSymbolCountByTier;

  private int[] multiplierSymbolCountByTier;

  private int[] whammySymbolCountByTier;

  // Computed/cached variables
  private EvalStruct[][][][][][] paytable;

  // overridden methods
  @Override
  public void initializeEngine() {
    // Built once here and reused by every spin and by calculate.
    paytable = LinesEvaluation.generatePaytable(getSymbols(), getPays(), getNumberOfReels(), getMaxOfAKind());
  }

  @Override
  public EngineResponse doSpin(EngineRequest request) {
    // init the reply
    EngineResponse response = new EngineResponse();

    // base game
    // stops
    int stops[] = (request.getGaffe() != null) ? ReelStops.gaffeBaseStops(request.getGaffe(), getReelStrips())
        : ReelStops.randomStops(getRng(), getNumberOfReels(), getReelStrips());

    // The replacement is gaffed only when the gaffe also carries one, so fixed stops can still get
    // a random replacement.
    byte replacement[] = (request.getGaffe() != null && request.getGaffe().getReplacement() != null)
        ? request.getGaffe().getReplacement()
        : Replacement.randomReplacement(getRng(), getNumberOfReels(), getSchemas(), getPerturbs(),
            getSchemaWeights());

    byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops, getReelStrips(), getNumberOfReels(),
        getNumberOfStops());
    // Replacement runs after the window is built and before any evaluation, so wins are scored on
    // the replaced symbols.
    Replacement.performReplacement(visibleWindow, replacement, getBlankSymbolIndex());

    SpinRecord baseSpin = new SpinRecord(stops, replacement);
    baseSpin.setVisibleWindow(visibleWindow);
    baseSpin.addOutcomes(LinesEvaluation.evaluate(visibleWindow, request.getBet(), getPaylines(), paytable, getPays()));
    baseSpin.addOutcomes(ScattersEvaluation.evaluateBonus(visibleWindow, getSymbols(), getBonusSymbolType(),
        getBonusSpinAwards()));

    // determine if we trigger a pick bonus
    if (VisibleWindow.countSymbolAppearances(visibleWindow, getPickBonusSymbolIndex()) >= getNumPickBonusSymbolsToTrigger()) {

      // optionsList collects every value shown in every tier in shuffled order, while pickedList
      // holds indices into it. The value sign encodes the kind: negative for continue, zero for
      // whammy, positive for credit or multiplier.
      ArrayList<Integer> optionsList = new ArrayList<>();
      ArrayList<Integer> pickedList = new ArrayList<>();

      boolean hitWhammy = false;
      // Number of options in earlier tiers, which turns positions within a tier into indices into
      // optionsList.
      int pickedOffset = 0;
      long pickCredits = 0L;

      for (int tier = 0; tier < getCreditSymbolCountByTier().length; tier++) {
        ArrayList<Integer> thisTier = new ArrayList<>();

        // continue symbols
        for (int i = 0; i < getContinueSymbolCountByTier()[tier]; i++)
          thisTier.add(-1);
        // whammies
        for (int i = 0; i < getWhammySymbolCountByTier()[tier]; i++)
          thisTier.add(0);
        // multipliers on the last tier, credit symbols otherwise
        for (int i = 0; i < ((tier == getCreditSymbolCountByTier().length - 1)
            ? getMultiplierSymbolCountByTier()[tier]
            : getCreditSymbolCountByTier()[tier]); i++)
          thisTier.add(1);

        // pull weights
        // setup the continue and multiplier/credit weights
        int[] negatives = getContinueWeights().drawValuesWithoutReplacement(tier, getRng(),
            getContinueSymbolCountByTier()[tier]);
        // The last tier draws multipliers and every other tier draws credits, matching the
        // placeholder counts added above.
        int[] positives = (tier == getCreditSymbolCountByTier().length - 1)
            ? getMultiplierWeights().drawValuesWithoutReplacement(tier, getRng(),
                getMultiplierSymbolCountByTier()[tier])
            : getCreditWeights().drawValuesWithoutReplacement(tier, getRng(),
                getCreditSymbolCountByTier()[tier]);

        // Separate cursors into the drawn arrays, so each drawn value is used exactly once.
        int negativeCounter = 0;
        int positiveCounter = 0;

        // fill in the weights in the list
        for (int i = 0; i < thisTier.size(); i++) {
          // The 1 placeholders take drawn positive values and the -1 placeholders take negated
          // continue values, while whammies stay 0.
          if (thisTier.get(i) == 1)
            thisTier.set(i, positives[positiveCounter++]);
          else if (thisTier.get(i) == -1)
            thisTier.set(i, -negatives[negativeCounter++]);
        }

        // shuffle this tier
        Collections.shuffle(thisTier, new Random(getRng().nextInt()));

        // add up the total picks until we hit a whammy
        if (!hitWhammy) {
          // Picks are revealed in shuffled order starting at position 0 and go on until a
          // continue, whammy or multiplier is reached, or the tier runs out.
          for (int pick = 0; pick < thisTier.size(); pick++) {
            pickedList.add(pickedOffset + pick);

            // if we picked a continue symbol then award it and move to the next tier
            if (thisTier.get(pick) < 0) {
              // Example: with a total bet of 100, a continue of -3 adds 300 and play moves on to
              // the next tier.
              pickCredits += request.getBet().getTotalBet() * -thisTier.get(pick);
              break;
            }
            // if we picked a whammy then we're done
            else if (thisTier.get(pick) == 0) {
              // Later tiers are still built, shuffled and added to optionsList, but they are never
              // picked.
              hitWhammy = true;
              break;
            }
            // if we hit the last tier then it's a multiplier
            else if (tier == getCreditSymbolCountByTier().length - 1) {
              // The multiplier scales everything won so far, so 500 credits with a x2 pick gives
              // 1000; with no credits yet the result stays 0.
              pickCredits *= thisTier.get(pick);
              break;
            }
            // otherwise it's a straight credit
            else {
              // A credit adds its value times the bet and picking continues in the same tier.
              pickCredits += request.getBet().getTotalBet() * thisTier.get(pick);
            }
          } // end pick
        } // end hit whammy check

        // Advances by the whole tier size, whether or not the tier was picked.
        pickedOffset += thisTier.size();

        // always add the options we showed
        optionsList.addAll(thisTier);

      } // end tier loop

      // Records the chosen indices and all shown values together with the credit total.
      PickBonusOutcome pickBonus = new PickBonusOutcome(pickedList, optionsList);

      pickBonus.setCreditsValue(pickCredits);

      baseSpin.addOutcome(pickBonus);

    } // end determination of pick bonus trigger

    // add the base spin to the response
    response.addSpin(baseSpin);

    // bonus game
    // loop over the number of spins we have won and add a spin for each
    if (baseSpin.bonusTriggered()) {
      // Plays one bonus spin for each spin awarded by the base scatter evaluation.
      for (int spin = 0; spin < baseSpin.getSpinsWon(); spin++) {
        // stops
        stops = (request.getGaffe() != null)
            ? ReelStops.gaffeBonusStops(request.getGaffe(), getBonusReelStrips(), spin, getRng(), getNumberOfReels())
            : ReelStops.randomStops(getRng(), getNumberOfReels(), getBonusReelStrips());

        // A gaffed bonus replacement is looked up by the spin index.
        replacement = (request.getGaffe() != null)
            ? Replacement.gaffeBonusReplacement(request.getGaffe(), spin, getRng(), getNumberOfReels(),
                getBonusSchemas(),
                getPerturbs(), getBonusSchemaWeights())
            : Replacement.randomReplacement(getRng(), getNumberOfReels(), getBonusSchemas(),
                getPerturbs(),
                getBonusSchemaWeights());

        visibleWindow = VisibleWindow.generateVisibleWindow(stops, getBonusReelStrips(), getNumberOfReels(),
            getNumberOfStops());
        Replacement.performReplacement(visibleWindow, replacement, getBlankSymbolIndex());

        // setup the bonus spin
        SpinRecord bonusSpin = new SpinRecord(stops, replacement);
        bonusSpin.setIsBonus();
        bonusSpin.setVisibleWindow(visibleWindow);
        // Bonus spins score lines only, with the base paytable, so no scatter or pick bonus is
        // evaluated on them.
        bonusSpin.addOutcomes(
            LinesEvaluation.evaluate(visibleWindow, request.getBet(), getPaylines(), paytable, getPays()));

        response.addSpin(bonusSpin);
      }
    } // end bonus game triggered

    return response;
  }

  /**
   * Builds a text report of hit probabilities for the base reels, then for the bonus reels.
   */
  @Override
  public String calculate() {
    StringBuilder theString = new StringBuilder();

    theString.append("BASE HIT PROBABILITIES:\n").append(ArrayHelper.prettyPrintHitsTable(
        LinesCalculation.calculateWithReplacement(getNumberOfSymbols(), getMaxOfAKind(), getReelStrips(), getSchemas(),
            getBlankSymbolIndex(), paytable, getPerturbs(), getSchemaWeights())));

    // Uses the bonus strips, schemas and weights but the same paytable as the base game.
    theString.append("\nBONUS HIT PROBABILITIES:\n").append(
        ArrayHelper.prettyPrintHitsTable(LinesCalculation.calculateWithReplacement(getNumberOfSymbols(),
            getMaxOfAKind(), getBonusReelStrips(), getBonusSchemas(), getBlankSymbolIndex(), paytable, getPerturbs(),
            getBonusSchemaWeights())));

    return theString.toString();
  }

  public short[][] getPays() {
    return pays;
  }

  public byte[][] getSchemas() {
    return schemas;
  }

  public byte[][] getBonusSchemas() {
    return bonusSchemas;
  }

  public int getBonusSymbolType() {
    return bonusSymbolType;
  }

  public int getBlankSymbolIndex() {
    return blankSymbolIndex;
  }

  public short[][][] getPerturbs() {
    return perturbs;
  }

  public int[] getBonusSpinAwards() {
    return bonusSpinAwards;
  }

  public ArrayList<Integer> getSchemaWeights() {
    return schemaWeights;
  }

  public ArrayList<Integer> getBonusSchemaWeights() {
    return bonusSchemaWeights;
  }

  public int getPickBonusSymbolIndex() {
    return pickBonusSymbolIndex;
  }

  public int getNumPickBonusSymbolsToTrigger() {
    return numPickBonusSymbolsToTrigger;
  }

  /**
   * The returned array's length is the number of pick tiers.
   */
  public int[] getCreditSymbolCountByTier() {
    return creditSymbolCountByTier;
  }

  public int[] getContinueSymbolCountByTier() {
    return continueSymbolCountByTier;
  }

  public int[] getMultiplierSymbolCountByTier() {
    return multiplierSymbolCountByTier;
  }

  public int[] getWhammySymbolCountByTier() {
    return whammySymbolCountByTier;
  }

  public WeightedTable getCreditWeights() {
    return creditWeights;
  }

  public WeightedTable getContinueWeights() {
    return continueWeights;
  }

  public WeightedTable getMultiplierWeights() {
    return multiplierWeights;
  }

  /**
   * Setters store the given reference as is, with no copy.
   */
  public void setPays(short[][] pays) {
    this.pays = pays;
  }

  public void setSchemas(byte[][] schemas) {
    this.schemas = schemas;
  }

  public void setBonusSchemas(byte[][] bonusSchemas) {
    this.bonusSchemas = bonusSchemas;
  }

  public void setBonusSymbolType(int bonusSymbolType) {
    this.bonusSymbolType = bonusSymbolType;
  }

  public void setBlankSymbolIndex(int blankSymbolIndex) {
    this.blankSymbolIndex = blankSymbolIndex;
  }

  public void setPerturbs(short[][][] perturbs) {
    this.perturbs = perturbs;
  }

  public void setBonusSpinAwards(int[] bonusSpinAwards) {
    this.bonusSpinAwards = bonusSpinAwards;
  }

  public void setSchemaWeights(ArrayList<Integer> schemaWeights) {
    this.schemaWeights = schemaWeights;
  }

  public void setBonusSchemaWeights(ArrayList<Integer> bonusSchemaWeights) {
    this.bonusSchemaWeights = bonusSchemaWeights;
  }

  public void setPickBonusSymbolIndex(int pickBonusSymbolIndex) {
    this.pickBonusSymbolIndex = pickBonusSymbolIndex;
  }

  public void setNumPickBonusSymbolsToTrigger(int numPickBonusSymbolsToTrigger) {
    this.numPickBonusSymbolsToTrigger = numPickBonusSymbolsToTrigger;
  }

  public void setCreditSymbolCountByTier(int[] creditSymbolCountByTier) {
    this.creditSymbolCountByTier = creditSymbolCountByTier;
  }

  public void setContinueSymbolCountByTier(int[] continueSymbolCountByTier) {
    this.continueSymbolCountByTier = continueSymbolCountByTier;
  }

  public void setMultiplierSymbolCountByTier(int[] multiplierSymbolCountByTier) {
    this.multiplierSymbolCountByTier = multiplierSymbolCountByTier;
  }

  public void setWhammySymbolCountByTier(int[] whammySymbolCountByTier) {
    this.whammySymbolCountByTier = whammySymbolCountByTier;
  }

  public void setCreditWeights(WeightedTable creditWeights) {
    this.creditWeights = creditWeights;
  }

  public void setContinueWeights(WeightedTable continueWeights) {
    this.continueWeights = continueWeights;
  }

  public void setMultiplierWeights(WeightedTable multiplierWeights) {
    this.multiplierWeights = multiplierWeights;
  }

}
