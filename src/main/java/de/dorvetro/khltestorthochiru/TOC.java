/*
 * Shows the titles from the string array seiten as a plain list. A tap opens webscreen with the
 * URL extra "file" and the tapped row as a page number, plus the row count.
 */
package de.dorvetro.khltestorthochiru;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;


public class TOC extends ListActivity{

		 @Override public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
		 	    setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.seiten)));}

		 @Override protected void onListItemClick(ListView l, View v, int position, long id) {
		 	    Intent intent = new Intent(this, webscreen.class);
		 	    intent.putExtra(webscreen.URL, "file");
		 	    // Position is zero-based, so the second row (position 1) becomes page 2. The count
		 	    // tells webscreen which page is the last.
		 	    intent.putExtra("numbers", new int[] {position + 1, l.getCount()});
		 	    startActivity(intent);}
}
