/*
 * Names a translation by id and title, with download state visible only within the package; the
 * two-argument constructor starts it as not finished and totalDownloaded at zero.
 */
package com.calvirio.apps.quranandroid2.entity;

public class TranslationEntity {
	public String transName;
	
	public int transId;
	
	
	boolean finishDownload;
	
	int totalDownloaded;

	public TranslationEntity(int transId, String transName, boolean finishDownload) {
		this.transId = transId;
		this.transName = transName;
		this.finishDownload = finishDownload;
	}
	
	public TranslationEntity(int transId, String transName) {
		this.transId = transId;
		this.transName = transName;
		this.finishDownload = false;
	}
}
