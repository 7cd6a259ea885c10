/*
 * Lets the user pick a surah and then an ayah from two lists, or find a surah by typing part of
 * its name into an auto-complete box. Each choice is written into the shared QuranVariable
 * singleton (surah, ayyah, page). The row adapters read those same fields back to decide which row
 * is highlighted, so a click is followed by invalidateViews. onCreateView must run first: it
 * builds the adapters and listeners and then calls generateData, which fills surahArr, the surah
 * list and the ayah list for the surah already stored. Surah numbers are 1-based, and list
 * positions are that number minus one.
 */
package com.calvirio.apps.quranandroid2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvirio.apps.quran2.R;
import com.calvirio.apps.quranandroid2.entity.QuranVariable;
import com.calvirio.apps.quranandroid2.entity.Surah;
import com.calvirio.apps.quranandroid2.portrait.BacaQuranSurahActivityPotrait;
import com.calvirio.apps.quranandroid2.utils.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ChooseSurahFragment extends Fragment implements View.OnClickListener {
	
	private ListView ayyahList;
	private ListView surahList;
	
	private AyyahAdapter ayyahAdapter;
	private SurahAdapter surahAdapter;
	
	private AutoCompleteTextView editText;
	
	private LayoutInflater inflater;
	
	private LinearLayout sideMenuButton;
	private LinearLayout sideMenuLayout;
	
	/**
	 * When zero, an ayah list covers the whole surah. Any other value limits it to that juz's
	 * slice of surah.ayat, found through juzzIndex.
	 */
	private int selectedJuzz = 0;
	private boolean sideMenuShowed = false;
	/**
	 * Surah names in the same order as listSurahs, so a position here is also a position there.
	 * The auto-complete filter always searches this list, not the adapter's own contents.
	 */
	private ArrayList<String> surahArr = new ArrayList<String>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        this.inflater = inflater;
		View viewFragment = inflater.inflate(R.layout.choosesurah_fragment, container, false);
		
		ayyahList = (ListView)viewFragment.findViewById(R.id.listAyyah);
	    surahList = (ListView)viewFragment.findViewById(R.id.listSurah);
	    
	    // Both adapters inflate their own row layouts in getView, so the resource id passed here
	    // is not used to draw rows.
	    ayyahAdapter = new AyyahAdapter(getActivity(), R.id.checkPoint);
	    surahAdapter = new SurahAdapter(getActivity(), R.id.checkPoint);
        
	    ayyahList.setAdapter(ayyahAdapter);
	    surahList.setAdapter(surahAdapter);
	    
	    sideMenuButton = (LinearLayout)viewFragment.findViewById(R.id.sideMenu);
	    sideMenuButton.setOnClickListener(this);
	    
	    sideMenuLayout = (LinearLayout)viewFragment.findViewById(R.id.SideMenuLayout);
	    sideMenuLayout.setVisibility(View.INVISIBLE);

	    editText = (AutoCompleteTextView)viewFragment.findViewById(R.id.autoCompleteTextView1);
	    editText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Linear search for the picked name. The first equal entry wins, and an unmatched
				// name leaves positionOK at -1, so the click does nothing.
				String str = (String) parent.getItemAtPosition(position);
				
				int positionOK = -1;
				for (int i=0; i<surahArr.size() && positionOK == -1; i++)
					if (surahArr.get(i).equals(str))
						positionOK = i;
				
				if (positionOK >= 0)
				{
					InputMethodManager in = (InputMethodManager) getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);							
					in.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					
					// positionOK is valid for listSurahs because generateData filled surahArr from
					// that list in the same order.
					Surah surah = QuranVariable.getInstance().listSurahs.get(positionOK);
					
					Log.w("onItemClick "+str, positionOK + ". " + surah.surahName);
					
					// Stores the surah's own 1-based number, not the list position. generateData
					// and SurahAdapter both rely on that convention.
					QuranVariable.getInstance().surah = surah.index;
					surahList.setSelection(positionOK);
					// Rebuilds the ayah list with the same logic as a surah row click. In the zero
					// case a surah with totalAyat 7 lists "1" to "7".
					if (selectedJuzz == 0){
						ayyahAdapter.clear();
						for (int i=1; i<=surah.totalAyat; i++)
							ayyahAdapter.add(String.valueOf(i));
					}else{
						ayyahAdapter.clear();
						// The ayah at ayat[idx] starts the range. The range ends before the next
						// entry, or at totalAyat for the last entry. For example, ayat = {1, 142,
						// 253} with idx 1 lists 142 through 252 inclusive.
						int idx = surah.juzzIndex(selectedJuzz);
						int start = surah.ayat[idx];
						int end = (idx < surah.ayat.length - 1 ? surah.ayat[idx + 1] - 1 : surah.totalAyat);
						for (int i=start; i<=end; i++)
							ayyahAdapter.add(String.valueOf(i));
					}
				}
			}
		});
	    
	    generateData();

		return viewFragment;
	}
	
	public void onClick(View v)
	{
		// One listener serves the side-menu button and every row the adapters create. Rows are
		// told apart by their tag: the string "Ayat", or a Surah object. Any other tag, such as
		// "Page", falls through with no action.
		if (v.equals(sideMenuButton))
		{
			toggleSideMenu();
		}else if (v.getTag() != null){
			Object tag = v.getTag();
			if (tag instanceof String)
			{
				if (((String)tag).equals("Ayat"))
				{
					TextView textView = (TextView) v.findViewById(R.id.ayyah_no);
					// The ayah number is parsed back from the row's text, so this relies on
					// AyyahAdapter having written a plain decimal number there.
					QuranVariable.getInstance().ayyah = Integer.parseInt(textView.getText().toString());
					// Redraws the rows so AyyahAdapter moves the highlight to the newly stored
					// ayah.
					ayyahList.invalidateViews();
					
					// The page is reset before the reader opens. When PAGE_STYLE is PAGESTYLE_PAGING,
					// only the selection is stored and no activity starts.
					QuranVariable.getInstance().page = -1;
					if (QuranVariable.getInstance().PAGE_STYLE != QuranVariable.PAGESTYLE_PAGING)
						startActivity(new Intent(getActivity(), BacaQuranSurahActivityPotrait.class));
				}
			}
			else if (tag instanceof Surah)
			{
				Surah surah = (Surah) tag;
				QuranVariable.getInstance().surah = surah.index;
				// Redraws so SurahAdapter highlights the new surah. Unlike the auto-complete path,
				// the list is not scrolled here.
				surahList.invalidateViews();
				
				if (selectedJuzz == 0){
					ayyahAdapter.clear();
					for (int i=1; i<=surah.totalAyat; i++)
						ayyahAdapter.add(String.valueOf(i));
				}else{
					ayyahAdapter.clear();
					int idx = surah.juzzIndex(selectedJuzz);
					int start = surah.ayat[idx];
					int end = (idx < surah.ayat.length - 1 ? surah.ayat[idx + 1] - 1 : surah.totalAyat);
					for (int i=start; i<=end; i++)
						ayyahAdapter.add(String.valueOf(i));
				}
			}
		} 
	}
	
	/**
	 * INVISIBLE rather than GONE, so the menu keeps its layout space while hidden. sideMenuShowed
	 * must stay in step with the real visibility.
	 */
	public void toggleSideMenu()
	{
		if (sideMenuShowed)
		{
			sideMenuLayout.setVisibility(View.INVISIBLE);
			sideMenuShowed = false;
		}else{
			sideMenuLayout.setVisibility(View.VISIBLE);
			sideMenuShowed = true;
		}
	}
	
	/**
	 * Precondition: listSurahs is loaded, and QuranVariable.surah holds a number from 1 to the
	 * list size. A value of 0 would make get(-1) throw.
	 */
	private void generateData()
	{
	   int i;

	   // Fill Array
	   for (i=0; i<QuranVariable.getInstance().listSurahs.size(); i++)
		   surahArr.add(QuranVariable.getInstance().listSurahs.get(i).surahName);
		
		// Pass it to the adapter to enable it
		ArrayAdapter<String> adapter = new AutoCompleteAdapter(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>(surahArr));
		editText.setAdapter(adapter);

	   ArrayList<Surah> listSurah = QuranVariable.getInstance().listSurahs;

		for (i=0; i<listSurah.size(); i++)
		{
			Surah sura = listSurah.get(i);
			surahAdapter.add(sura);
		}
	  	surahAdapter.notifyDataSetChanged();
	  	
	  	// Converts the stored 1-based number into a list position. For example, surah 2 scrolls to
	  	// row 1.
	  	surahList.setSelection(QuranVariable.getInstance().surah - 1);

		Surah surahItem = QuranVariable.getInstance().listSurahs.get(QuranVariable.getInstance().surah - 1);
		ayyahAdapter.clear();
		for (i=1; i<=surahItem.totalAyat; i++)
			ayyahAdapter.add(String.valueOf(i));
		ayyahAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Number-box rows that highlight the entry whose text equals QuranVariable.page. A page of -1
	 * matches no number written as digits, so then nothing is highlighted.
	 */
	class PageAdapter extends ArrayAdapter<String>
    {
	    public PageAdapter (Context c, int ListItemId)
	    {
	        super(c, ListItemId);
	    }
	   public PageAdapter (Context c, int ListItemId, int texId)
	    {
	        super(c, ListItemId, texId);
	    }
	    
	    @Override
	    public View getView(int position, View cv, ViewGroup p)
	    {
	        String page = getItem(position);
	        TextView textPage;
	        if (cv == null)
	        {
	            // Listener, colour and gravity are set only on a fresh view. Recycled views keep
	            // them, so only text, image and tag are refreshed each time.
	            cv = inflater.inflate(R.layout.ayyah_box, null);
	            textPage = (TextView)cv.findViewById(R.id.ayyah_no);
	            textPage.setGravity(Gravity.CENTER);
	            textPage.setTextColor(getResources().getColorStateList(R.color.list_surah_color));
	            cv.setClickable(true);
	            cv.setFocusable(true);
	            cv.setOnClickListener(ChooseSurahFragment.this);
	        } else{
	        	textPage = (TextView) cv.findViewById(R.id.ayyah_no);
	        }
	        
	        if (page.equals(String.valueOf(QuranVariable.getInstance().page))){
	        	ImageView im = (ImageView) cv.findViewById(R.id.imageAyyahBox);
	        	im.setImageResource(R.drawable.ayyah_select);
	        }
	       else {
	    	   ImageView im = (ImageView) cv.findViewById(R.id.imageAyyahBox);
	        	im.setImageResource(R.drawable.ayyah_unselect);
	    	}
	        
	        textPage.setText(page);
	        // The "Page" tag is not handled by onClick, so tapping these rows changes nothing.
	        cv.setTag("Page");
	        
	        return cv;
	    }
		
	}
	
	/**
	 * Ayah-number rows. Each item is the ayah number as a string, and the row matching
	 * QuranVariable.ayyah is drawn selected.
	 */
	class AyyahAdapter extends ArrayAdapter<String>
    {
	    public AyyahAdapter (Context c, int ListItemId)
	    {
	        super(c, ListItemId);
	    }
	   public AyyahAdapter (Context c, int ListItemId, int texId)
	    {
	        super(c, ListItemId, texId);
	    }
	    
	    @Override
	    public View getView(int position, View cv, ViewGroup p)
	    {
	        String ayat = getItem(position);
	        TextView textAyat;
	        if (cv == null)
	        {
	            cv = inflater.inflate(R.layout.ayyah_box, null);
	            textAyat = (TextView)cv.findViewById(R.id.ayyah_no);
	            textAyat.setGravity(Gravity.CENTER);
	            textAyat.setTextColor(getResources().getColorStateList(R.color.list_ayyah_color));
	            cv.setClickable(true);
	            cv.setFocusable(true);
	            cv.setOnClickListener(ChooseSurahFragment.this);
	        } else{
	        	textAyat = (TextView) cv.findViewById(R.id.ayyah_no);
	        }
	        
	        // A string comparison: ayyah 5 matches the item "5". Both branches set the image
	        // explicitly, because a recycled view may still show the previous state.
	        if (ayat.equals(String.valueOf(QuranVariable.getInstance().ayyah))){
	        	textAyat.setSelected(true);
	        	ImageView im = (ImageView) cv.findViewById(R.id.imageAyyahBox);
	        	im.setImageResource(R.drawable.ayyah_select);
	        }else{
	        	textAyat.setSelected(false);
	        	ImageView im = (ImageView) cv.findViewById(R.id.imageAyyahBox);
	        	im.setImageResource(R.drawable.ayyah_unselect);
	    	}
	        
	        textAyat.setText(ayat);
	        // The tag is set on every call, so a recycled view is routed by onClick according to
	        // its current content.
	        cv.setTag("Ayat");
	        
	        return cv;
	    }
	}

	
	/**
	 * Surah rows showing the number, the name and the ayah count. The row whose 1-based index
	 * equals QuranVariable.surah gets the selected background.
	 */
	class SurahAdapter extends ArrayAdapter<Surah>
    {
	    public SurahAdapter (Context c, int ListItemId)
	    {
	        super(c, ListItemId);
	    }
	   public SurahAdapter (Context c, int ListItemId, int texId)
	    {
	        super(c, ListItemId, texId);
	    }
	    
	    @Override
	    public View getView(int position, View cv, ViewGroup p)
	    {
	        Surah surah = getItem(position);
	        TextView surahTitle, surahCount;
	        if (cv == null)
	        {
	        	cv = inflater.inflate(R.layout.surah_box, null);
	        	surahTitle = (TextView) cv.findViewById(R.id.surahtitle);
	        	surahTitle.setTextColor(getResources().getColorStateList(R.color.list_surah_color));
	        	surahCount = (TextView) cv.findViewById(R.id.surahCount);
	        	surahCount.setTextColor(getResources().getColorStateList(R.color.list_surah_color));
	        	cv.setClickable(true);
	            cv.setFocusable(true);
	            cv.setOnClickListener(ChooseSurahFragment.this);
	        }else {
	        	surahTitle = (TextView) cv.findViewById(R.id.surahtitle);
	        	surahCount = (TextView) cv.findViewById(R.id.surahCount);
	        }
		        	
	        if (surah.index == QuranVariable.getInstance().surah)
	        {
	        	cv.findViewById(R.id.surahFrame).setBackgroundResource(R.drawable.surah_box_select);
	        	surahTitle.setSelected(true);
	        	surahCount.setSelected(true);
	        }
	        else {
	        	cv.findViewById(R.id.surahFrame).setBackgroundResource(R.drawable.surah_box_unselect);
	        	surahTitle.setSelected(false);
	        	surahCount.setSelected(false);
			}
	        
	        surahCount.setText(surah.totalAyat+" ayyah");
	        surahTitle.setText(surah.index + ". " + surah.surahName);
	        // Tagging the whole Surah object lets onClick read index, totalAyat and ayat without a
	        // lookup.
	        cv.setTag(surah);
	        
	        return cv;
	    }
	}
	
	/**
	 * Auto-complete adapter whose filter matches the typed text anywhere in a surah name, ignoring
	 * case, rather than only at the start.
	 */
	class AutoCompleteAdapter extends ArrayAdapter<String>
	{
	    private ArrayFilter mFilter = null;
	    ArrayList<String> items;

	    public AutoCompleteAdapter(Context context, int textViewResourceId)
	    {
	        super(context, textViewResourceId);
	    }
	    
	    public AutoCompleteAdapter(Context context, int textViewResourceId, List<String> objects)
	    {
	        super(context, textViewResourceId, objects);
	        // Copy List
	        items = new ArrayList<String>(objects);
	    }
	    
	    @Override
	    public Filter getFilter()
	    {
	        // Built lazily once and reused for every keystroke.
	        if (mFilter == null) {
	            mFilter = new ArrayFilter();
	        }
	        return mFilter;
	    }
	    
	    private class ArrayFilter extends Filter {

	        /**
	         * Filter runs this on a worker thread and publishResults on the UI thread, so the
	         * adapter is only changed in publishResults.
	         */
	        @Override
	        protected FilterResults performFiltering(CharSequence prefix)
	        {
	            FilterResults results = new FilterResults();
	            // Empty or null input returns every name, so the drop-down shows the full list.
	            if (prefix == null || prefix.length() == 0) {
	            	ArrayList<String> list = new ArrayList<String>(surahArr);	
					synchronized (this) {
						results.values = list;
						results.count = list.size();
					}
	            } else {
	                // Lower-cases both sides using the default locale. For example, "fat" matches
	                // an entry "Al-Fatihah" because "al-fatihah" contains "fat".
	                String prefixString = prefix.toString().toLowerCase();
	                ArrayList<String> newValues = new ArrayList<String>(surahArr.size());
					for (int i = 0; i < surahArr.size(); i++) {
						String item = surahArr.get(i);
						if (item.toLowerCase().contains(prefixString))
						{
							newValues.add(item);
						}
					}
					results.values = newValues;
					results.count = newValues.size();
	            }
	            return results;
	        }
	        
	        @SuppressWarnings("unchecked")
	        @Override
	        protected void publishResults(CharSequence constraint, FilterResults results)
	        {
	            // With no match the adapter's contents are left as they were, and the view is told
	            // the data is invalid.
	            if (results.count == 0)
	                notifyDataSetInvalidated();
	            else {
	            	// The LinkedHashSet drops repeated names but keeps their first-seen order.
	            	// Clear followed by add then replaces the adapter's contents with the filtered
	            	// names.
	            	ArrayList<String> filteredList = new ArrayList<String>(new LinkedHashSet<String>((ArrayList<String>)results.values));
	                clear();
	                for (String c : filteredList)
	                {
	                   add(c);
	                }
	                notifyDataSetChanged();
	            }
	        }
	    }
	}
	
}
