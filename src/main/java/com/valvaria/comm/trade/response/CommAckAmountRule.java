/*
 * Response that adds three integer amounts, named begin, step and max, to the CommAck result code
 * and message.
 */
package com.valvaria.comm.trade.response;

public class CommAckAmountRule extends CommAck{

	/**
	 * All three stay 0 until their setters run, so an unset amount looks the same as a zero one.
	 */
	private int BeginAmount = 0;
	private int StepAmount = 0;
	private int MaxAmount = 0;
	
	public CommAckAmountRule(int iResult) {
		super(iResult);
	}
	
	public CommAckAmountRule(int iResult, String strMessage) {
		super(iResult, strMessage);
	}
	
	public int getBeginAmount() {
		return BeginAmount;
	}
	public void setBeginAmount(int beginAmount) {
		BeginAmount = beginAmount;
	}
	public int getStepAmount() {
		return StepAmount;
	}
	public void setStepAmount(int stepAmount) {
		StepAmount = stepAmount;
	}
	public int getMaxAmount() {
		return MaxAmount;
	}
	public void setMaxAmount(int maxAmount) {
		MaxAmount = maxAmount;
	}
	
}
