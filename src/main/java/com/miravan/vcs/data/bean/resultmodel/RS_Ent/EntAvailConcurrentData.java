/*
 * Holds one int, avaiConcurrent (sample value 5), behind a getter and setter; it stays 0 until
 * set.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Ent;

public class EntAvailConcurrentData {

     /**
      * avaiConcurrent : 5
      */

     private int avaiConcurrent;

     public int getAvaiConcurrent() {
          return avaiConcurrent;
     }

     public void setAvaiConcurrent(int avaiConcurrent) {
          this.avaiConcurrent = avaiConcurrent;
     }
}
