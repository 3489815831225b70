/*
 * Pairs an agreement number with its content text, both held as strings with getters, setters and
 * a toString that prints both.
 */
package com.selbelix.taifung.entity;

public class ProtocolEntity extends BaseEntity {
	private String pactNo;
	private String pactContent;
	
	public String getPactContent() {
		return pactContent;
	}

	public String getPactNo() {
		return pactNo;
	}

	public void setPactContent(String pactContent) {
		this.pactContent = pactContent;
	}

	public void setPactNo(String pactNo) {
		this.pactNo = pactNo;
	}

	@Override
	public String toString() {
		return "ProtocolEntity{" +
				"pactNo='" + pactNo + '\'' +
				", pactContent='" + pactContent + '\'' +
				'}';
	}
}
