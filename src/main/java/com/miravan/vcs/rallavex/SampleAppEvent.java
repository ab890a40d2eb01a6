package com.miravan.vcs.rallavex;

/**
 * SampleAppEvent class represents an event.
 */
public class SampleAppEvent {
  private boolean mDirty = false;
  /**
   * Counts setExpired calls; TimeOut() becomes true on the sixth call.
   */
  private int mExpired = 0;
  private static final int TIMEOUT = 5;

  public SampleAppEvent() {
    mExpired = 0;
    mDirty = false;
  }

  /**
   * mark Event State dirty.
   */
  public void setDirty() {
    this.mDirty = true;
  }

  /**
   * Return whether Event State is dirty.
   * @return whether Event State is dirty.
   */
  public boolean isDirty() {
    return this.mDirty;
  }

  public void setExpired() {
    this.mExpired++;
  }

  /**
   * Return whether the event has expired more often than allowed.
   * @return whether the event timed out.
   */
  public boolean TimeOut() {
    return this.mExpired > TIMEOUT;
  }

  /**
   * Like equals, this uses only mDirty, so equal events hash equally. mExpired is ignored by both,
   * and any two events with the same dirty flag compare equal.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = prime + Boolean.toString(mDirty).hashCode();
    return result;
  }

  /**
   * Check whether two objects equal.
   * @param obj input object for comparison.
   * @return return equal or not.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    SampleAppEvent other = (SampleAppEvent) obj;
    if (mDirty != other.mDirty) {
      return false;
    }
    return true;
  }
}
