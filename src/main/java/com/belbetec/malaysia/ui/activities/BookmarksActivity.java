/*
 * Shows the user's bookmarks as a list of titles read from NewsDbHelper, opens a tapped one in
 * UrlLoader, and lets the user delete one bookmark, delete all, or filter them with a search
 * query. Three parallel lists, paperIds, paperTitles and paperUrls, hold the rows so that a list
 * position indexes the same bookmark in each, while the ArrayAdapter shows paperTitles. The search
 * handlers clear and refill those lists from searchBookmarks; deletions change the database and
 * then recreate the activity, which reloads everything through onCreate.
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

public class BookmarksActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public NewsDbHelper database;
    public ListView listView;
    /**
     * Parallel to paperTitles and paperUrls: index i of each describes the row shown at list
     * position i.
     */
    public ArrayList<Integer> paperIds;
    public ArrayList<String> paperTitles;
    public ArrayList<String> paperUrls;
    /**
     * Last result of searchBookmarks; it may be null, which both search handlers catch.
     */
    public ArrayList<Newspaper> searchResults;
    /**
     * Once set, always an ArrayAdapter over paperTitles; it stays null until the first bookmark
     * row or search result, which is why the search handlers check it before notifying.
     */
    public ListAdapter adapter;
    public MenuItem searchMenuItem;
    public SearchView searchView;
    public FragmentManager fragmentManager;

    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        toolbar = (Toolbar) findViewById(R.id.bookmarks_toolbar);
        setupToolbar();

        database = new NewsDbHelper(this);
        listView = (ListView) findViewById(R.id.bookmarks_listview);
        paperIds = new ArrayList<Integer>();
        paperTitles = new ArrayList<String>();
        paperUrls = new ArrayList<String>();

        // Runs last because it needs database, listView and the three lists created above.
        loadBookmarks();
    }

    /**
     * Fills the three lists from the bookmarks cursor, shows the titles, and installs the tap and
     * long-press handlers; the handlers are attached even when there are no bookmarks.
     */
    public void loadBookmarks() {

        Cursor res = database.getBookmarks();

        // An empty cursor only shows a toast: no adapter is set, so adapter stays null and the
        // list stays blank.
        if (res.getCount() == 0) {
            Toast.makeText(getApplicationContext(),"No bookmarks",Toast.LENGTH_SHORT).show();
        }else{

            while (res.moveToNext()) {
                // Reads column 1 as the paper id, column 2 as the title and column 3 as the URL;
                // column 0 is not read.
                paperIds.add(res.getInt(1));
                paperTitles.add(res.getString(2));
                paperUrls.add(res.getString(3));
                // A new adapter over the same paperTitles list is built and set for every row;
                // with 3 rows three adapters are made, and the last one, showing all 3 titles,
                // stays on the list.
                adapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1, paperTitles);

                listView.setAdapter(adapter);

            }
        }
        res.close();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the parallel lists directly, so they must stay in step with the
                // rows the adapter shows.
                Intent intent = new Intent(getApplicationContext(), UrlLoader.class);
                intent.putExtra("URL", paperUrls.get(position));
                intent.putExtra("PaperTitle", paperTitles.get(position));
                // The keys URL, PaperTitle and paperID are the same ones FavoritesActivity sends
                // to UrlLoader.
                intent.putExtra("paperID", paperIds.get(position));
                startActivity(intent);
            }
        });


        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // position is declared final so the dialog's Yes handler can still read it after
                // the long press has returned.
                AlertDialog.Builder builder = new AlertDialog.Builder(BookmarksActivity.this);
                builder.setTitle("Confirm Remove");
                builder.setMessage("Delete the selected bookmark?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Bookmarks are removed by title, so duplicate titles could remove more
                        // than one row; any deleted row updates the lists.
                        Integer deleteRows = new NewsDbHelper(getApplicationContext()).removeBookmark(paperTitles.get(position));
                        // Only a successful delete touches the lists; recreate then rebuilds the
                        // activity and onCreate reloads all three lists from the database.
                        if( deleteRows > 0 ){
                            paperTitles.remove(position);
                            paperUrls.remove(position);
                            recreate();
                        }
                    }
                });
                // The Cancel handler is empty; pressing it just closes the dialog.
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();

                // Returning true marks the long press as handled, so no ordinary item click is
                // delivered for it.
                return true;
            }
        });

    }
    /**
     * Makes the toolbar the action bar and shows the Up arrow, whose android.R.id.home selection
     * is handled in onOptionsItemSelected.
     */
    public void setupToolbar()
    {
        toolbar.setTitle("Bookmarks");
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bookmarks_menu, menu);


        searchMenuItem = menu.findItem(R.id.action_search_bookmarks);
        // The search field starts collapsed each time the menu is built.
        searchMenuItem.collapseActionView();

        // The menu item's action view must be an androidx SearchView, or this cast throws
        // ClassCastException.
        searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {

                // The lists are cleared rather than replaced, so existing adapters stay bound to
                // the same paperTitles object.
                paperIds.clear();
                paperTitles.clear();
                paperUrls.clear();
                // The shown adapter is backed by paperTitles, so it is told of the clearing.
                if (adapter != null) {
                    ((ArrayAdapter<?>) adapter).notifyDataSetChanged();
                }

                // Every text change queries the database again with the full current text.
                searchResults = database.searchBookmarks(s);

                // A null result from searchBookmarks reaches size and lands in the catch, leaving
                // the lists, and the list shown, empty.
                try{
                    if (searchResults.size() > 0) {
                        for( int i = 0; i < searchResults.size(); i++){
                            paperIds.add(searchResults.get(i).getId());
                            paperTitles.add(searchResults.get(i).getName());
                            paperUrls.add(searchResults.get(i).getUrl());
                            adapter = new ArrayAdapter<String>(BookmarksActivity.this,
                                    android.R.layout.simple_list_item_1, paperTitles);

                            listView.setAdapter(adapter);
                        }

                    }
                }catch (NullPointerException e){
                    Log.e("pTUNES_Error", e.getMessage());
                }

                // Returning false leaves SearchView's own default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                paperIds.clear();
                paperTitles.clear();
                paperUrls.clear();
                if (adapter != null) {
                    ((ArrayAdapter<?>) adapter).notifyDataSetChanged();
                }

                // Submit handler; it also triggers a fragment transaction before searching.
                fragmentManager = BookmarksActivity.this.getSupportFragmentManager();
                fragmentManager.beginTransaction().commit();
                // Unlike the change handler, a null result here shows a No Result Found toast; an
                // empty non-null result shows nothing and leaves the list blank.
                searchResults = database.searchBookmarks(s);
                try{
                    if (searchResults.size() > 0) {
                        for( int i = 0; i < searchResults.size(); i++){
                            paperIds.add(searchResults.get(i).getId());
                            paperTitles.add(searchResults.get(i).getName());
                            paperUrls.add(searchResults.get(i).getUrl());
                            adapter = new ArrayAdapter<String>(BookmarksActivity.this,
                                    android.R.layout.simple_list_item_1, paperTitles);

                            listView.setAdapter(adapter);

                        }

                    }
                }catch (NullPointerException e){
                    Toast.makeText(BookmarksActivity.this, "No Result Found.", Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        });

        return true;
    }

    /**
     * Home finishes the activity and still falls through to the default handling; delete-all asks
     * for confirmation and returns true, consuming the event, even if building the dialog threw.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {

            this.finish();
            super.onBackPressed();
        }
        if( id == R.id.action_bookmarks_delete_all )
        {
            // The helper is final so the Yes handler can use it after this method has returned.
            final NewsDbHelper newsDb = new NewsDbHelper(getApplicationContext());
            try{
                AlertDialog.Builder builder = new AlertDialog.Builder(BookmarksActivity.this);
                builder.setTitle("Confirm Delete");
                builder.setMessage("Do you want to delete all bookmarks?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        newsDb.clearBookmarks();
                        // recreate rebuilds the activity so onCreate reloads the bookmarks from
                        // the database.
                        recreate();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.create().show();
            }catch (Exception e){
                e.printStackTrace();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }



}
