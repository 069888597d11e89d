/*
 * Derives five body-composition estimates from one BiometricsInput and writes them into a
 * BodyCompositionResult. Both estimate methods first check every input against an inclusive range
 * and require the type to be exactly kTypeMan or kTypeWoman. If any check fails they return false
 * without touching the result. Otherwise they compute an intermediate target_V_ref by their own
 * linear formula and derive the same outputs from it, clamping two of them to fixed bounds. The
 * range fields are read on every call, so changing them on an instance changes which inputs are
 * accepted.
 */
package com.garmin.health;

public class BodyCompositionEstimator {

    // Coefficients of the second formula
    double interceptB = 17.78;
    double srSquaredCoeffB = 9.85;
    double forceCoeffB = 0.3736;
    double hrCoeffB = 0.0238;
    double typeCoeffB = 4.292;
    double speedCoeffB = 0.1531;

    int kMinSpeed = 1; // speed must be in [kMinSpeed, kMaxSpeed]
    int kMaxSpeed = 120;

    double kMinSR = 0.1; // SR must be in [kMinSR, kMaxSR]
    double kMaxSR = 2.9;

    int kMinForce = 5; // force must be in [kMinForce, kMaxForce]
    int kMaxForce = 180;

    int kMinHR = 199; // HR must be in [kMinHR, kMaxHR]
    int kMaxHR = 2000;

    int kTypeMan = 1;
    int kTypeWoman = 0;

    /**
     * Estimates with the first formula.
     * 
     * @param biometricInput the input values
     * @param result receives the estimated values
     * @return false if any input is out of range
     */
    public boolean estimateFormulaA(BiometricsInput biometricInput, BodyCompositionResult result) {
        // Any failed check falls through to return false and leaves the result as it was. Bounds
        // are inclusive, so speed 120 passes and 121 fails.
        int kType = biometricInput.type;
        if ((kType == kTypeMan) || (kType == kTypeWoman)) {

            int kSpeed = biometricInput.speed;
            if (kSpeed >= kMinSpeed && kSpeed <= kMaxSpeed) {

                float kSR = biometricInput.sr;
                if (kSR >= (float) kMinSR && kSR <= (float) kMaxSR) {

                    float kForce = biometricInput.force;
                    if (kForce >= kMinForce && kForce <= kMaxForce) {

                        int kHR = biometricInput.hr;
                        if (kHR >= kMinHR && kHR <= kMaxHR) {

                            // Calculations
                            double target_V_ref;
                            // Speed exactly 40 takes this branch. Example: type 1, speed 30, SR
                            // 1.0, force 100 and HR 500 give 37.5 + 29.45 - 10 - 5.4 - 2.58 =
                            // 48.97.
                            if (kSpeed <= 40)
                                target_V_ref = kForce * 0.375 + (kSR * kSR * 9.85 + 19.6)
                                        - kHR * 0.02 - kType * 5.4 - kSpeed * 0.086;
                            else
                                target_V_ref = kForce * 0.375 + (kSR * kSR * 9.85 + 19.6)
                                        - kHR * 0.014 - kType * 6.6 - kSpeed * 0.09;

                            // Force is the divisor for the ratios below; the force check keeps it
                            // at 5 or more, so these divisions never hit zero.
                            double weight = kForce;

                            result.totalFatBurned = 1.0 - target_V_ref / weight;
                            // A negative value becomes 0.06, which the next check then raises to
                            // 0.07, so anything at or below 0.07 ends at 0.07. With the example, 1
                            // - 48.97/100 = 0.5103 is kept.
                            if (result.totalFatBurned < 0.0) {
                                result.totalFatBurned = 0.06;
                            }
                            if (result.totalFatBurned >= 0 && result.totalFatBurned <= 0.07) {
                                result.totalFatBurned = 0.07;
                            }

                            result.fatEnergy = 0.73 * target_V_ref / weight;
                            // Bounded to [0.2, 0.75]; the example gives 0.73 * 0.4897 ≈ 0.357,
                            // which lies inside the bounds.
                            if (result.fatEnergy < 0.2)
                                result.fatEnergy = 0.2;
                            if (result.fatEnergy > 0.75)
                                result.fatEnergy = 0.75;

                            // kTypeWoman is 0, so the 6.6 deduction applies only to kTypeMan. The
                            // example gives 7.8 + 27.7 - 6.6 - 2.94 = 25.96.
                            result.cpe = kSR * 7.8 + (weight * 0.244 + 3.3) - kType * 6.6 - 0.098 * kSpeed;

                            // SR is at least 0.1 after its check, so the divisor is at least 0.01;
                            // the example gives 100 / 1 = 100.
                            result.strokeWork = kForce / (kSR * kSR);

                            // Women get a base of 5.0 and men 6.0, and speeds above 40 use the
                            // steeper 0.04 slope. The example man at speed 30 gets 2.4485 + 6.0 -
                            // 0.9 = 7.5485.
                            if (kType == kTypeWoman) {
                                if (kSpeed > 40) {
                                    result.wastedEnergy = target_V_ref * 0.05 + 5.0 - kSpeed * 0.04;
                                } else {
                                    result.wastedEnergy = target_V_ref * 0.05 + 5.0 - kSpeed * 0.03;
                                }
                            } else {
                                if (kSpeed > 40) {
                                    result.wastedEnergy = target_V_ref * 0.05 + 6.0 - kSpeed * 0.04;
                                } else {
                                    result.wastedEnergy = target_V_ref * 0.05 + 6.0 - kSpeed * 0.03;
                                }
                            }

                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Estimates with the second formula.
     * 
     * @param bioInput the input values
     * @param result receives the estimated values
     * @return false if any input is out of range
     */
    public boolean estimateFormulaB(BiometricsInput bioInput, BodyCompositionResult result) {
        // Applies the same checks and output steps as estimateFormulaA; only target_V_ref differs,
        // and it uses one formula for all speeds.
        int kType = bioInput.type;
        if ((kType == kTypeMan) || (kType == kTypeWoman)) {

            int kSpeed = bioInput.speed;
            if (kSpeed >= kMinSpeed && kSpeed <= kMaxSpeed) {

                float kSR = bioInput.sr;
                if (kSR >= (float) kMinSR && kSR <= (float) kMaxSR) {

                    float kForce = bioInput.force;
                    if (kForce >= kMinForce && kForce <= kMaxForce) {

                        int kHR = bioInput.hr;
                        if (kHR >= kMinHR && kHR <= kMaxHR) {

                            // Calculations
                            float srSquared = kSR * kSR;
                            double weight = kForce;
                            double type = kType;
                            double speed = kSpeed;
                            // srSquared was formed in float precision before widening. With the
                            // same example inputs, 37.36 + 27.63 - 11.9 - 4.292 - 4.593 = 44.205,
                            // so totalFatBurned becomes 0.55795 and fatEnergy about 0.323.
                            double target_V_ref = 0.3736 * weight + (srSquared * 9.85 + 17.78)
                                    - kHR * 0.0238 - 4.292 * type - 0.1531 * speed;

                            result.totalFatBurned = 1.0 - target_V_ref / weight;
                            if (result.totalFatBurned < 0.0) {
                                result.totalFatBurned = 0.06;
                            }
                            if (result.totalFatBurned >= 0 && result.totalFatBurned <= 0.07) {
                                result.totalFatBurned = 0.07;
                            }

                            result.fatEnergy = 0.73 * target_V_ref / weight;
                            if (result.fatEnergy < 0.2)
                                result.fatEnergy = 0.2;
                            if (result.fatEnergy > 0.75)
                                result.fatEnergy = 0.75;

                            // cpe and strokeWork do not use target_V_ref, so they equal
                            // estimateFormulaA's values for the same inputs; the example again
                            // gives 25.96 and 100.
                            result.cpe = kSR * 7.8 + (weight * 0.244 + 3.3) - type * 6.6 - 0.098 * speed;

                            result.strokeWork = kForce / srSquared;

                            if (kType == kTypeWoman) {
                                if (kSpeed > 40) {
                                    result.wastedEnergy = target_V_ref * 0.05 + 5.0 - speed * 0.04;
                                } else {
                                    result.wastedEnergy = target_V_ref * 0.05 + 5.0 - 0.03 * speed;
                                }
                            } else {
                                if (kSpeed > 40) {
                                    result.wastedEnergy = target_V_ref * 0.05 + 6.0 - speed * 0.04;

                                } else {
                                    result.wastedEnergy = target_V_ref * 0.05 + 6.0 - 0.03 * speed;
                                }
                            }

                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }
}
