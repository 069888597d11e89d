/*
 * One component of a FIT field: the bits that the field's raw value packs for another field of the
 * same message (number, bit count, scale, offset, and whether the target accumulates).
 */
package com.garmin.health;

public class ComponentDefinition {
   protected int fieldNum;
   protected boolean accumulate;
   protected int bits;
   protected double scale;
   protected double offset;

   public ComponentDefinition(int fieldNum, boolean accumulate, int bits, double scale, double offset) {
      this.fieldNum = fieldNum;
      this.accumulate = accumulate;
      this.bits = bits;
      this.scale = scale;
      this.offset = offset;
   }

   public int getFieldNum() {
      return fieldNum;
   }

   public int getBits() {
      return bits;
   }
}
