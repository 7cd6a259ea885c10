/*
 * Runs a case-insensitive substring search over the translation text of every surah and shows the
 * hits in an expandable list grouped by surah. The keyboard's search action calls performSearch,
 * which rebuilds searchResult: one SearchHeader for each surah that has a hit, holding one
 * SearchChildren for each matching ayah, with a snippet split into before, match and after.
 * SearchAdapter reads searchResult directly, so notifyDataSetChanged after the rebuild is what
 * refreshes the list. Clicking a child writes its surah and ayah into the QuranVariable singleton
 * and opens the portrait reader.
 */
package com.calvirio.apps.quranandroid2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calvirio.apps.quran2.R;
import com.calvirio.apps.quranandroid2.entity.QuranVariable;
import com.calvirio.apps.quranandroid2.portrait.BacaQuranSurahActivityPotrait;
import com.calvirio.apps.quranandroid2.utils.Log;
import com.calvirio.apps.quranandroid2.utils.QuranGenerator;

import java.util.ArrayList;

public class SearchFragment extends Fragment implements ExpandableListView.OnChildClickListener
{
	private static final String tag = "SearchFragment";
	/**
	 * Snippet length in characters, counted from the snippet's start, before the search for a
	 * closing space begins.
	 */
	private static final int sentenceSize = 45;
	
	EditText editText;
	ExpandableListView listView;
	
	protected ArrayList<SearchHeader> searchResult = new ArrayList<SearchFragment.SearchHeader>();
	SearchAdapter adapter = new SearchAdapter();
	
	LayoutInflater inflater;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.search_fragment, container, false);
		
		editText = (EditText) view.findViewById(R.id.editSearch);
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean handled = false;
				// Only the search action is consumed. Returning false for other actions leaves
				// them to the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					performSearch(editText.getText().toString());
					handled = true;
				}
				
				return handled;
			}
		});
		listView = (ExpandableListView) view.findViewById(R.id.expandableListView1);
		listView.setOnChildClickListener(this);
		listView.setAdapter(adapter);
		
		return view;
	}
	
	public void performSearch (String searchStr)
	{
		// Cleared first, so each search replaces the previous results instead of adding to them.
		searchResult.clear();
		
		InputMethodManager in = (InputMethodManager) getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);							
		in.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		Log.w(tag, "performSearch : " + searchStr);
		
		// Surah numbers 1 to 114 are passed as i+1, and each surah's translation is fetched in the
		// currently chosen translasiLanguage.
		for (int i=0; i<114; i++)
		{
			SearchHeader headerItem = null;
			ArrayList<String> arrSurah = QuranGenerator.getTranslations(getActivity(), i+1, QuranVariable.getInstance().translasiLanguage);
			for (int j=0; j<arrSurah.size(); j++)
			{
				String currentStr = arrSurah.get(j);
				
				//search current sentences
				int positionFind = currentStr.toLowerCase().indexOf(searchStr.toLowerCase());
				if (positionFind != -1)
				{
					// The header is created on the first hit only, so surahs without hits never
					// appear and groups stay in surah order.
					if (headerItem == null)
					{
						headerItem = new SearchHeader(i + 1);
						searchResult.add(headerItem);
					}
					
					//Find the previous text sentence
					int first_space = currentStr.lastIndexOf(" ", (positionFind - 22 > 0 ? positionFind - 22 : positionFind - 2));
					if (first_space < 0)
						first_space = 0;
					
					// "..." is added only when text was cut off in front. A cut snippet then
					// begins with the found space itself.
					String strBefore = (first_space > 0 ? "..." : "") + currentStr.substring(first_space , positionFind);
					
					//Find the continued text sentence
					int lastSpace = currentStr.indexOf(" ", (currentStr.length() - first_space > sentenceSize ? first_space + sentenceSize : currentStr.length()));
					if (lastSpace <= 0)
						lastSpace = currentStr.length();
					String strAfter = "";
					// If the match itself reaches past lastSpace, strAfter stays empty. A trailing
					// "..." is added only when at least two characters remain beyond lastSpace.
					if (positionFind + searchStr.length() < lastSpace)
						strAfter = currentStr.substring(positionFind+searchStr.length(), lastSpace) + (lastSpace < currentStr.length() -1 ? "..." : "");
					
					// Taken from the ayah text rather than from searchStr, so the highlighted word
					// keeps the text's own case.
					String subString = currentStr.substring(positionFind, positionFind+searchStr.length());
					// The ayah number is the list position plus one.
					headerItem.allChildren.add(new SearchChildren(i + 1, j + 1, subString, strBefore, strAfter));
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	class SearchAdapter extends BaseExpandableListAdapter
	{
		public boolean hasStableIds()
		{
			return false;
		}

		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
		{
			SearchChildren entity = getChild(groupPosition, childPosition);
	        TextView textNumber, textBookmark;
	        if (convertView == null)
	        {
	            convertView = inflater.inflate(R.layout.search_child, null);
	            textNumber = (TextView) convertView.findViewById(R.id.textNumber);
	            
	            textBookmark = (TextView)convertView.findViewById(R.id.TextBookmark);
	            textBookmark.setTextColor(getResources().getColorStateList(R.color.list_ayyah_color));
	        } else{
	        	textBookmark = (TextView) convertView.findViewById(R.id.TextBookmark);
	        	textNumber = (TextView) convertView.findViewById(R.id.textNumber);
	        }
	        
	        textNumber.setText(""+entity.ayyah);
	        // The text around the match is drawn dark grey, and the match white and bold, through
	        // Html.fromHtml.
	        String text = "<font color=#454545>" + entity.prev + "</font>";
	        text += "<font color=#ffffff><b>" + entity.textString + "</b></font>";
	        text += "<font color=#454545>" + entity.after + "</font>";
	        
	        textBookmark.setText(Html.fromHtml(text));
	        
	        return convertView;
		}

		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
		{
			SearchHeader entity = getGroup(groupPosition);
			
			TextView surahTitle, surahCount;
	        if (convertView == null)
	        {
	        	convertView = inflater.inflate(R.layout.surah_box, null);
	        	surahCount = (TextView)convertView.findViewById(R.id.surahCount);
	        	surahTitle = (TextView)convertView.findViewById(R.id.surahtitle);
	        	surahTitle.setTextColor(getResources().getColorStateList(R.color.list_ayyah_color));
	        }
	        else{
	        	surahCount = (TextView)convertView.findViewById(R.id.surahCount);
	        	surahTitle = (TextView) convertView.findViewById(R.id.surahtitle);
	        }
	        
	        // Selected control 
	        if (isExpanded)
	        {
	        	convertView.findViewById(R.id.surahFrame).setBackgroundResource(R.drawable.search_header_exp);
	        	surahCount.setTextColor(Color.WHITE);
	        	surahTitle.setTextColor(Color.WHITE);
	        } else{
	        	convertView.findViewById(R.id.surahFrame).setBackgroundResource(R.drawable.search_header);
	        	surahCount.setTextColor(0xff777c85);
	        	surahTitle.setTextColor(0xff777c85);
	        }
	        surahCount.setText(""+entity.allChildren.size()+" ayyah");
	        // surahInt is 1-based, so one is subtracted to index listSurahs.
	        surahTitle.setText(entity.surahInt+". "+QuranVariable.getInstance().listSurahs.get(entity.surahInt - 1).surahName);
	        
			return convertView;
		}

		public int getChildrenCount(int groupPosition)
		{
			return searchResult.get(groupPosition).allChildren.size();
		}

		public long getChildId(int groupPosition, int childPosition)
		{
			// Every id is 0 and hasStableIds is false, so the list cannot use ids to keep track of
			// items.
			return 0;
		}

		public long getGroupId(int groupPosition)
		{
			return 0;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition)
		{
			return true;
		}

		public SearchChildren getChild(int groupPosition, int childPosition)
		{
			return searchResult.get(groupPosition).allChildren.get(childPosition);
		}

		public SearchHeader getGroup(int groupPosition)
		{
			return searchResult.get(groupPosition);
		}

		public int getGroupCount()
		{
			return searchResult.size();
		}
	}

	protected class SearchHeader
	{
		public int surahInt;
		public ArrayList<SearchChildren> allChildren = new ArrayList<SearchFragment.SearchChildren>();
		
		public SearchHeader (int inSurah)
		{
			surahInt = inSurah;
		}
	}
	
	protected class SearchChildren
	{
		public int surrah;
		public int ayyah;
		public String textString;
		public String prev;
		public String after;
		
		public SearchChildren(int inSurah, int inAyyah, String inString, String inBefore, String inAfter)
		{
			this.surrah = inSurah;
			this.ayyah = inAyyah;
			this.prev = inBefore;
			this.after = inAfter;
			this.textString = inString; 
		}
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
	{
		SearchChildren entity = adapter.getChild(groupPosition, childPosition);
		Log.w(tag, "ON CLICK CLICK "+ entity.surrah +":"+entity.ayyah);
		// Both values are 1-based, matching how performSearch stored them.
		QuranVariable.getInstance().surah = entity.surrah;
		QuranVariable.getInstance().ayyah = entity.ayyah;
		startActivity(new Intent(getActivity(), BacaQuranSurahActivityPotrait.class));
		// Returning false reports the click as unhandled to the ExpandableListView, even though
		// the reader has already been started.
		return false;
	}
}
