/*
 * Keeps an ordered list of frames with a cursor, a retry counter for the current frame and a send
 * counter for the whole sequence, so a sender can step through frames and a receiver can collect
 * the parts of a split message. Moving or rewinding the cursor zeroes the retry count; the send
 * count is only incremented here.
 */
package com.elterio.protocol;

import java.util.ArrayList;

public final class FrameSequence
{
	  private ArrayList<Frame> frames = new ArrayList<Frame>();
	  private int sendCount = 0;
	  private int frameIndex = 0;
	  private int retryCount = 0; 
	  private int maxRetries = 3;
	  private int maxSends = 3;

  public final boolean nextFrame() {
    this.frameIndex += 1;
    retryCount =0;
    return this.frameIndex < this.frames.size();
  }
  
  public final void incRetry() {
    this.retryCount += 1;
      
  }
  public final void incSendCount(){
	  sendCount++;
  }

  public final int getRetryCount() {
    return retryCount;
  }
  public final boolean isRetryExhausted() {
    return retryCount>=maxRetries;
  }
  public final boolean isSendExhausted() {
    return sendCount>=maxSends;
  }

  public final boolean hasMoreFrames() {
    // False once the cursor reaches the last frame, e.g. index 2 of three.
    return frameIndex < frames.size() - 1;
  }

  public final boolean resetIfComplete() {
    // Equality only happens after nextFrame has stepped one past the last frame.
    if (this.frameIndex == this.frames.size()) {
      this.frameIndex = 0;
      retryCount =0;
      return true;
    }
    return false;
  }

  public final int getSize() {
    return this.frames.size();
  }

  public final String joinFlags() {
    String flag = "";
    for (int i = 0; i < this.frames.size(); ++i) {
      flag = flag + this.frames.get(i).getFlag();
    }
    return flag;
  }

  public final void clearFrames() {
    this.frameIndex = 0;
    retryCount =0;
    this.frames.clear();
  }

  public final void resetIndex() {
    this.frameIndex = 0;
    retryCount =0;
  }

  public final boolean isSequenceValid() {
    boolean valid = this.frames.size() > 0;
    if (valid) {
      // Only the ends are compared: a first frame with index 03 counts as complete once the last
      // frame has sequence 02.
      valid = Integer.parseInt(this.frames.get(0).getIndex(), 16) - 1 == Integer.parseInt(this.frames.get(this.frames.size() - 1).getSequence(), 16);
    }
    return valid;
  }

  public final void addFrame(Frame frame) {
    this.frames.add(frame);
  }

  public final String getFrameText(int index) {
    return this.frames.get(index).getFullHex();
  }

  public final Frame getFrame(int index) {
    return this.frames.get(index);
  }

  public final int getIndex() {
    return this.frameIndex;
  }
}
