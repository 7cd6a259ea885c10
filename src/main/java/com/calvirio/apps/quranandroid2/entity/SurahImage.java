/*
 * Groups the ayat entries of one page; toString joins each entry's string form and puts a newline
 * after every one.
 */
package com.calvirio.apps.quranandroid2.entity;

import java.util.ArrayList;

public class SurahImage {
	
	public int pageNo;
	
	public ArrayList<NewAyat> ayats = new ArrayList<NewAyat>();

	@Override
	public String toString(){
		String allstr = "";
		for(int i = 0;i<this.ayats.size();i++){
			allstr += this.ayats.get(i).toString()+"\n";
		}
		return allstr;
	}
}
