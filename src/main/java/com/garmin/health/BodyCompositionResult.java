package com.garmin.health;

/**
 * The five estimates that BodyCompositionEstimator fills in place: totalFatBurned is the body fat share,
 * fatEnergy the body water share, cpe the muscle mass, strokeWork the body mass index and
 * wastedEnergy the bone mass.
 */
public class BodyCompositionResult {
    public double totalFatBurned;
    public double fatEnergy;
    public double cpe;
    public double strokeWork;
    public double wastedEnergy;

    public BodyCompositionResult(double totalFatBurned, double fatEnergy, double cpe, double strokeWork,
                                 double wastedEnergy) {
        this.totalFatBurned = totalFatBurned;
        this.fatEnergy = fatEnergy;
        this.cpe = cpe;
        this.strokeWork = strokeWork;
        this.wastedEnergy = wastedEnergy;
    }
}
