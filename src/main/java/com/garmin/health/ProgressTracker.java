/*
 * Reports a progress percentage capped at 90, using one of two modes over shared synchronized
 * state. After adjustBaseline, the percent is the floor of completedAmount over totalAmount.
 * Otherwise it interpolates between startVal and baseVal by current over maxVal; startPhase opens
 * each phase and addCompleted advances it. Until start is called, getPercent returns only the cap,
 * and finish returns a last reading and resets everything for reuse.
 */
package com.garmin.health;

/**
 * For progress tracking. Has an upper bound of MAX_PERCENT.
 * Percents are calculated either from the completed and total amounts or from
 * the progress within the current phase.
 */
public class ProgressTracker
{
    private static final ClassLogger LOG = ClassLogger.forClass(ProgressTracker.class);
    private static final int MAX_PERCENT = 90;
    
    private double baseAmount;
    private double totalAmount;
    private boolean isTotally;
    private boolean started = false;
    
    public synchronized void adjustBaseline(int theTotal, int theBase)
    {
        // Simplifies to totalAmount = theTotal - completedAmount, and switches getPercent to ratio
        // mode.
        totalAmount -= completedAmount + totalAmount - theTotal;
        baseAmount = theBase - (baseAmount + pendingAmount);
        isTotally = true;
    }
    
    private double completedAmount;
    private double pendingAmount;
    private int lastPercentage;
    private int startVal;
    private int baseVal;
    private double maxVal;
    private double current;
    
    public synchronized void addCompleted(int theCompleted)
    {
        completedAmount += theCompleted;
        current += theCompleted;
    }
    
    public synchronized Integer getPercent()
    {
        if(!started) { return MAX_PERCENT; }
        
        int localPercentage;
        
        if (isTotally)
        {
            localPercentage = (int)Math.round(Math.floor((completedAmount/totalAmount) * 100));
        } 
        else
        {
            localPercentage = startVal + (int)Math.round((baseVal-startVal)*(current/maxVal));
        }
        
        // lastPercentage keeps the result from ever going down, and anything outside 0 to 90 is
        // reported as 90.
        if (localPercentage < lastPercentage)
        {
            localPercentage = lastPercentage;
        }
        else
        {
            lastPercentage = localPercentage;
        }
        
        if (localPercentage < 0 || localPercentage > MAX_PERCENT)
        {
            return MAX_PERCENT;
        }
        
        return localPercentage;
    }
    
    public synchronized void startPhase(int theMaxVal,  boolean theAddHalf)
    {
        // Example from baseVal 0 with theAddHalf: the phase runs from 0 to 45, so when
        // addCompleted brings current to half of theMaxVal, getPercent gives 23 (22.5 rounded).
        // Without theAddHalf the phase runs up to 90.
        startVal = baseVal;
        current = 0;
        int remaining = MAX_PERCENT - baseVal;
        if (theAddHalf)
        {
            baseVal += remaining/2;
        }
        else
        {
            baseVal = MAX_PERCENT;
        }
        
        maxVal = theMaxVal;
    }
    
    public synchronized int finish()
    {
        int m = getPercent();

        started = false;
        this.totalAmount = 0;
        this.baseAmount = 0;
        this.isTotally = false;
        this.completedAmount = 0;
        this.pendingAmount = 0;
        this.lastPercentage = 0;
        this.startVal = 0;
        this.baseVal = 0;
        this.maxVal = 0;
        this.current = 0;
        return m;
    }
    
    public synchronized void addPending()
    {
        pendingAmount++;
    }
    /**
     * Must be called before reporting anything else!
     */
    public synchronized void start()
    {
        started = true;
    }
}
