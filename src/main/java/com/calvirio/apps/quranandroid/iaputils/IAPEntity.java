/*
 * Pairs a public string id with a public integer type.
 */
package com.calvirio.apps.quranandroid.iaputils;

public class IAPEntity {

	public String iapId;
	public int iapType;
	public IAPEntity(String iapId, int iapType) {
		super();
		this.iapId = iapId;
		this.iapType = iapType;
	}
}
