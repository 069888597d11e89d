package com.garmin.health;

/**
 * An interface for storing and loading data in indexed slots.
 */
public interface ChunkStore {
   
   /**
    * Returns the capacity of the Store.
    * @return capacity
    */
   int capacity();
   
   /**
    * Returns the size of the Store.
    * @return size
    */
   int size();
   
   /**
    * Stores the provided data in the slot that is specified.
    * @param slot 
    * @param data 
    * @return whether the action succeeded
    */
   boolean store(int slot, byte[] data);
   
   /**
    * Loads the data for the specified slot.
    * @param slot 
    * @return the retrieved data
    */
   byte[] load(int slot);
}
