/*
 * Searches the local newspaper database while the user types or submits in an action bar search
 * view, and lists the matches. Both query callbacks call searchNewspapers, store the list in
 * results, build an adapter over it and attach it to the recycler view. onCreateOptionsMenu runs
 * after onCreate and relies on dbHelper and resultsRecyclerView already being set there. Tapping a
 * match raises that newspaper's count in the database, then opens UrlLoader with its id, address
 * and name as extras.
 */
package com.belbetec.malaysia.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.newsdb.NewsDbHelper;
import app.newspaper.model.Newspaper;
import app.newspaper.ui.NewspaperAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.belbetec.newsalbania.R;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity {

    public RecyclerView resultsRecyclerView;
    public NewspaperAdapter adapter;
    public MenuItem searchMenuItem;
    public SearchView searchView;
    public FragmentManager fragmentManager;
    /**
     * The latest search result, replaced on every query and read by setupAdapter when it builds
     * the adapter.
     */
    public ArrayList<Newspaper> results;
    public NewsDbHelper dbHelper;

    public void setupRecyclerView(){
        resultsRecyclerView = (RecyclerView)findViewById(R.id.search_recyclerview);
        resultsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        resultsRecyclerView.setLayoutManager(linearLayoutManager);
        resultsRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Builds a new adapter over the current results, so it has to run after results is assigned.
     * The favorite listener is empty, so the favorite control does nothing on this screen.
     */
    public void setupAdapter(){
        adapter = new NewspaperAdapter(results, this, new NewspaperAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Newspaper newspaper) {
                // The count is raised before UrlLoader is started, so each tap is recorded even if
                // the next screen does not open.
                dbHelper.incrementNewspaperCount(newspaper.getId());

                Intent intent = new Intent(SearchActivity.this, UrlLoader.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if a UrlLoader already sits in this task, the
                // activities above it are closed instead of another copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // "paperID", "URL" and "PaperTitle" are the extra keys the receiving screen has to
                // read to get this newspaper's data.
                intent.putExtra("paperID", newspaper.getId());
                intent.putExtra("URL", newspaper.getUrl());
                intent.putExtra("PaperTitle", newspaper.getName());
                startActivity(intent);
            }
        }, new NewspaperAdapter.OnFavoriteClickListener() {
            @Override
            public void onFavoriteClick(Newspaper newspaper) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        dbHelper = new NewsDbHelper(this);

        Toolbar mToolbar = (Toolbar)findViewById(R.id.search_activity_toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setupRecyclerView();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        // Expanding the action view straight away opens the search field as soon as the menu is
        // built, with no tap on the search icon needed.
        searchMenuItem.expandActionView();
        searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Runs a database search on every change of the text, including the change to an
                // empty query.
                results = dbHelper.searchNewspapers(query);

                try{
                    // An empty list changes nothing, so the previous matches stay on screen. A
                    // null list reaches the catch below, which logs, shows "No result found." and
                    // hides the list.
                    if (results.size() > 0) {
                        resultsRecyclerView.setVisibility(View.VISIBLE);
                        for (int i=0; i<results.size(); i++){
                            setupAdapter();
                            resultsRecyclerView.setAdapter(adapter);
                        }
                    }
                }catch (NullPointerException e){
                    Log.e("lUMO_Error", String.valueOf(e));
                    Toast.makeText(SearchActivity.this, "No result found.",Toast.LENGTH_SHORT).show();
                    resultsRecyclerView.setVisibility(View.GONE);

                }
                // Returning false leaves the SearchView's default handling of the text change in
                // place.
                return false;
            }
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The transaction is committed with no operations added to it.
                fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().commit();

                // Submit repeats the same database search as typing, so the list shows the same
                // matches either way.
                results = dbHelper.searchNewspapers(query);

                try{
                    if (results.size() > 0) {
                        resultsRecyclerView.setVisibility(View.VISIBLE);
                        for (int i=0; i<results.size(); i++){
                            setupAdapter();
                            resultsRecyclerView.setAdapter(adapter);
                        }
                    }

                }catch (NullPointerException e){
                    Toast.makeText(SearchActivity.this,"No result found." ,Toast.LENGTH_SHORT).show();
                    resultsRecyclerView.setVisibility(View.GONE);
                }

                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up ends this activity the same way the back button does here.
        if (item.getItemId() == android.R.id.home) {
            finish();
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
