/*
 * Shows the reading history stored by NewsDbHelper as a list of titles. Tapping an entry opens it
 * in UrlLoader, a long press removes one entry, and a menu item clears the whole history. Three
 * parallel lists (paperIds, paperTitles, paperUrls) hold one row per shown entry at the same
 * index, and every click handler reads its extras by list position, so the lists are filled and
 * cleared together. onCreate must create the lists and the helper before loadHistory runs. The
 * search box refills the same lists from searchHistory on every change and on submit, and removing
 * or clearing rebuilds the screen through recreate().
 */
package com.belbetec.malaysia.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import app.newsdb.NewsDbHelper;
import app.newspaper.model.Newspaper;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.belbetec.newsalbania.R;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity {
	/**
	 * Used for loading and searching, while removing and clearing each open their own helper
	 * instance.
	 */
	public NewsDbHelper database;
	public ListView listView;
	public ListAdapter adapter;
	/**
	 * Parallel to paperTitles and paperUrls: index i in each list describes the same shown row.
	 */
	public ArrayList<Integer> paperIds;
	public ArrayList<String> paperTitles;
	public ArrayList<String> paperUrls;

	public SearchView searchView;

	public MenuItem searchMenuItem;

	public FragmentManager fragmentManager;

	public Toolbar toolbar;

	/**
	 * Result of the latest searchHistory call, replaced on each query change or submit.
	 */
	public ArrayList<Newspaper> searchResults;

	/**
	 * Reads every history row into the three lists, then attaches the click handlers. It appends
	 * without clearing, so it relies on the empty lists that onCreate creates.
	 */
	public void loadHistory() {
		Cursor cursor = database.getHistory();
		// An empty history only shows a toast, and the listeners are still attached to a list with
		// no adapter.
		if (cursor.getCount() == 0) {
			Toast.makeText(getApplicationContext(), "No history found", Toast.LENGTH_SHORT).show();
		} else {
			while (cursor.moveToNext()) {
				// Columns are read by index: 1 holds the id, 2 the title and 3 the url.
				paperIds.add(cursor.getInt(1));
				paperTitles.add(cursor.getString(2));
				paperUrls.add(cursor.getString(3));
				// The adapter wraps paperTitles itself, so the adapter set last shows every title
				// added so far.
				adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paperTitles);
				listView.setAdapter(adapter);
			}
		}
		cursor.close();
		// Item click listener
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
				Intent i = new Intent(getApplicationContext(), UrlLoader.class);
				i.putExtra("URL", paperUrls.get(position));
				i.putExtra("PaperTitle", paperTitles.get(position));
				i.putExtra("paperID", paperIds.get(position));
				startActivity(i);
			}
		});
		// Long item click listener
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
				AlertDialog.Builder builder = new AlertDialog.Builder(HistoryActivity.this);
				builder.setTitle("Confirm Remove");
				builder.setMessage("Are you sure you want to remove this from your history?");
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The row is matched by the title at this position, not by its id, and the
						// returned count decides whether the screen changes.
						Integer removed = new NewsDbHelper(getApplicationContext()).removeHistory(paperTitles.get(position));
						// Lists are only touched when a row was removed. recreate() then rebuilds
						// the screen and reloads the lists from the database.
						if (removed > 0) {
							paperTitles.remove(position);
							paperUrls.remove(position);
							recreate();
						}
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.create().show();
				return true;
			}
		});
	}

	/**
	 * Runs after onCreate has found the toolbar. The null check skips the Up button setup when no
	 * action bar is available.
	 */
	public void setupHistoryToolbar() {
		toolbar.setTitle("History");
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: layout, toolbar, helper, list view and empty lists all exist before
		// loadHistory uses them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		toolbar = (Toolbar) findViewById(R.id.history_toolbar);
		setupHistoryToolbar();
		database = new NewsDbHelper(this);
		listView = (ListView) findViewById(R.id.history_listview);
		paperIds = new ArrayList<>();
		paperTitles = new ArrayList<>();
		paperUrls = new ArrayList<>();
		loadHistory();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_history, menu);
		searchMenuItem = menu.findItem(R.id.action_search_history);
		searchMenuItem.collapseActionView();
		searchView = (SearchView) searchMenuItem.getActionView();
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextChange(String query) {
				// Clearing first means an empty result leaves the list empty instead of showing
				// rows from the last query.
				paperIds.clear();
				paperTitles.clear();
				paperUrls.clear();
				// The shown adapter is backed by paperTitles, so it is told of the clearing.
				if (adapter != null) {
					((ArrayAdapter<?>) adapter).notifyDataSetChanged();
				}
				// For example, typing "ne" then "new" calls searchHistory twice, and the lists end
				// up holding only the second result set.
				searchResults = database.searchHistory(query);
				try {
					// If searchHistory returns null, size() throws and the catch below logs it, and
					// the adapter shows the cleared list.
					if (searchResults.size() > 0) {
						for (int i = 0; i < searchResults.size(); i++) {
							// Copies id, name and url from each Newspaper, so a tap during a
							// search opens the matched row.
							paperIds.add(searchResults.get(i).getId());
							paperTitles.add(searchResults.get(i).getName());
							paperUrls.add(searchResults.get(i).getUrl());
							adapter = new ArrayAdapter<>(
									HistoryActivity.this,
									android.R.layout.simple_list_item_1, paperTitles);
							listView.setAdapter(adapter);
						}
					}
				} catch (NullPointerException e) {
					Log.e("nEWSAPP_Error", e.getMessage());
				}
				// Returning false leaves the search view's default handling in place.
				return false;

			}

			@Override
			public boolean onQueryTextSubmit(String query) {
				paperIds.clear();
				paperTitles.clear();
				paperUrls.clear();
				if (adapter != null) {
					((ArrayAdapter<?>) adapter).notifyDataSetChanged();
				}
				fragmentManager = getSupportFragmentManager();
				// Commits an empty transaction, which changes no fragments.
				fragmentManager.beginTransaction().commit();
				searchResults = database.searchHistory(query);
				try {
					if (searchResults.size() > 0) {
						for (int i = 0; i < searchResults.size(); i++) {
							paperIds.add(searchResults.get(i).getId());
							paperTitles.add(searchResults.get(i).getName());
							paperUrls.add(searchResults.get(i).getUrl());
							adapter = new ArrayAdapter<>(HistoryActivity.this, android.R.layout.simple_list_item_1, paperTitles);
							listView.setAdapter(adapter);
						}
					}
				} catch (NullPointerException e) {
					// Unlike onQueryTextChange, a null result here is reported to the user instead
					// of being logged.
					Toast.makeText(HistoryActivity.this, "No Result Found.", Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		});
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The Up button closes the screen the same way Back does.
		if (id == android.R.id.home) {
			finish();
			super.onBackPressed();

		}
		if (id == R.id.action_clear_history) {
			// Created before the dialog so the Yes handler can still use it after this method has
			// returned.
			final NewsDbHelper dbHelper = new NewsDbHelper(getApplicationContext());
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Confirm Clear");
				builder.setMessage("Do you want to clear your reading history?");
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dbHelper.clearHistory();
						// recreate() runs onCreate again, so loadHistory reads the emptied table
						// and shows the "No history found" toast.
						recreate();
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				});
				builder.create().show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
