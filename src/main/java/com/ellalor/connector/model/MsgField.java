package com.ellalor.connector.model;

/**
 * One field of a fixed-layout record. The length's integer part is the width and its decimal part
 * the number of decimals, so 8.2 is 8 wide with 2 decimals.
 */
public class MsgField {

	private String backName;
	private String type;
	private double length;
	private Object value;

	public String getBackName() {
		return backName;
	}

	public void setBackName(String backName) {
		this.backName = backName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getLength() {
		return length;
	}

	public void setLength(double length) {
		this.length = length;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

}
